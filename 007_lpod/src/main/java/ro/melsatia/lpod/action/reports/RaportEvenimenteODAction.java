/*
 * Builds the dispatcher events report for a time window and a location scope taken from the
 * session. actionPerformed reads the dates, defaulting to the configured hour yesterday up to the
 * same hour today. It builds a location filter and an event filter and queries
 * EvenimentDispecerAccessDB only when the window is at most 90 whole days. It then drops rows that
 * have no event id. When toExport=1 it writes the rows with RaportEvenimenteDispecerExporter into
 * the repository folder and streams that file as a download. The list, the dates and the error
 * flag are set on the request in both cases.
 */
package ro.melsatia.lpod.action.reports;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.AppException;
import ro.melsatia.common.AppProperties;
import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.AppPropertiesAccessDB;
import ro.melsatia.common.db.EvenimentDispecerAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.db.sqlBuilder.Criteria;
import ro.melsatia.common.db.sqlBuilder.Filter;
import ro.melsatia.common.db.sqlBuilder.MatchCriteria;
import ro.melsatia.common.db.sqlBuilder.OR;
import ro.melsatia.common.types.CategoryCheckData;
import ro.melsatia.common.types.CategoryOD;
import ro.melsatia.common.types.RaportOdRow;
import ro.melsatia.common.utils.DateUtils;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.RequestUtils;
import ro.melsatia.lpod.LpodSessionUtils;
import ro.melsatia.lpod.util.raport.RaportEvenimenteDispecerExporter;

public class RaportEvenimenteODAction extends AbstractMigrationAction {
    // -------------------------------------------------------------
    // Constants
    // -------------------------------------------------------------
    private static final Logger LOG = Logger.getLogger(RaportEvenimenteODAction.class);
    /**
     * Used to parse the data_start / data_stop parameters and the default dates, and to format
     * dates for display, so the form must send values such as "07:00 01.02.2024".
     */
    static final String FORMAT = "HH:mm dd.MM.yyyy";

    private static final SimpleDateFormat _df = new SimpleDateFormat("yyyyMMdd");

    // -------------------------------------------------------------
    // Methods
    // -------------------------------------------------------------
    protected void actionPerformed() throws Exception {

        // The three session categories narrow the scope from filiala down to centru. Any of them
        // may be null or carry an id of 0 or less, which means not selected.
        CategoryOD filiala = LpodSessionUtils.OD.getFiliala(getSession());
        CategoryOD sucursala = LpodSessionUtils.OD.getSucursala(getSession());
        CategoryOD centruExploatare = LpodSessionUtils.OD.getCentru(getSession());
        Filter locatieFilter = new Filter();
        Filter evenimentFilter = new Filter();

        // setare implicite pentru data start / stop la prima intrare pe formular
        Date dataStart = ObjectUtils.getDateValue(request.getParameter("data_start"), FORMAT);
        if (dataStart == null) dataStart = getDefaultStartDate();
        
        Date dataStop = ObjectUtils.getDateValue(request.getParameter("data_stop"), FORMAT);
        if (dataStop == null) dataStop = getDefaultStopDate();


        // True only when a sucursala is selected without a centru. Only in that case does the
        // fara_dedl checkbox decide between an exact location match and a prefix match. In every
        // other case faraDEDL is forced to true.
        boolean checkBifaDedl = ((sucursala != null) && (sucursala.getId() > 0)) && ((centruExploatare == null) || (centruExploatare.getId() <= 0));
        boolean faraDEDL;

        if (checkBifaDedl)
        {
            faraDEDL = 1 == ObjectUtils.getIntValue(request.getParameter("fara_dedl"), 0);
        }
        else
        {
            faraDEDL = true;
        }

        long idLocatie = -1;
        // Both bounds are inclusive, so an event produced exactly at dataStart or at dataStop is
        // included.
        evenimentFilter.addCriteria(new MatchCriteria("DATA_PRODUCERE", ">=", new Timestamp(dataStart.getTime())));
        evenimentFilter.addCriteria(new MatchCriteria("DATA_PRODUCERE", "<=", new Timestamp(dataStop.getTime())));
        
        CategoryCheckData checkData = LpodSessionUtils.getCategoriiSelectate(getSession());
        // Locations ticked in the session take precedence over the filiala/sucursala/centru
        // selection. Each ticked sucursala or centru id becomes an equality on the
        // registration-location expression, and all of them are OR-ed. If nothing is collected, no
        // location criterion is added. idLocatie stays -1 on this path.
        if(checkData.someDataChecked()){
        	List<Criteria> criterias = new LinkedList<Criteria>();
        	long[] ids = checkData.getIdSucursale();
        	if(ids.length>0){
        		for(int i=0;i<ids.length; i++){
        			long id = ids[i];
        			criterias.add(new MatchCriteria("GET_LOCATIE_INREGISTRARE_ID(FILIALA_ID, SUCURSALA_ID, CENTRU_ID)", "=", id));
        		}
        	}
        	ids = checkData.getIdCentre();
        	if(ids.length>0){
        		for(int i=0;i<ids.length; i++){
        			long id = ids[i];
        			criterias.add(new MatchCriteria("GET_LOCATIE_INREGISTRARE_ID(FILIALA_ID, SUCURSALA_ID, CENTRU_ID)", "=", id));
        		}
        	}
        	Criteria checkCriteria = (criterias.size() > 0) ? new OR(criterias.toArray(new Criteria[criterias.size()])) : null;
        	if(checkCriteria != null){
        		locatieFilter.addCriteria(checkCriteria);
        	}
        }else{
	        // Each later level overwrites idLocatie, so the most specific selection wins. For
	        // example, filiala 10 with sucursala 1012 and no centru ends with idLocatie 1012.
	        if ((filiala != null) && (filiala.getId() > 0)) {
	            evenimentFilter.addCriteria(new MatchCriteria("FILIALA_ID", "=", filiala.getId()));
	
	            idLocatie = filiala.getId();
	            LOG.debug("ID LOCATIE FILIALA: "+ idLocatie);
	        }
	
	        if ((sucursala != null) && (sucursala.getId() > 0)) {
	            evenimentFilter.addCriteria(new MatchCriteria("SUCURSALA_ID", "=", sucursala.getId()));
	            idLocatie = sucursala.getId();
	            LOG.debug("ID LOCATIE SUCURSALA: "+ idLocatie);
	        }
	
	        if ((centruExploatare != null) && (centruExploatare.getId() > 0)) {
	            evenimentFilter.addCriteria(new MatchCriteria("CENTRU_ID", "=", centruExploatare.getId()));
	            idLocatie = centruExploatare.getId();
	            LOG.debug("IF LOCATIE CENTRU: "+ idLocatie);
	        }
	
	        // With the checkbox path active, "l.ID = 1012" matches only that location. Otherwise
	        // "l.ID LIKE '1012%'" also matches every id whose digits start with 1012. Without a
	        // filiala, "%" matches every location.
	        if ((filiala != null) && (filiala.getId() >= 0)) {
	            if (checkBifaDedl && faraDEDL) {
	                locatieFilter.addCriteria(new MatchCriteria("l.ID", "=", String.valueOf(idLocatie)));
	            } else {
	                locatieFilter.addCriteria(new MatchCriteria("l.ID", "LIKE", idLocatie + "%"));
	            }
	        } else {
	            locatieFilter.addCriteria(new MatchCriteria("l.ID", "LIKE", "%"));
	        }
        }

        List result = new LinkedList();
        boolean error = false;

        // The integer division by 86,400,000 ms counts whole days. A window of 90 days and 23
        // hours gives 90 and passes, while 91 days gives 91 and sets error, leaving result empty.
        if (((dataStop.getTime() - dataStart.getTime()) / (24 * 3600 * 1000)) > 90L) {
            error = true;
        } else {
            result = EvenimentDispecerAccessDB.raportInformareZilnica(locatieFilter, evenimentFilter);
        }

        int startIndex = 0;
        // The first returned row is dropped only when idLocatie still equals the filiala id. This
        // happens when neither sucursala nor centru narrowed the scope. filiala is dereferenced
        // here without a null check.
        if ((filiala.getId() == idLocatie) && (result.size() >= 1)) {
            result.remove(0);
        }

        // i advances only when no row was removed, because remove(i) shifts the next row into
        // index i. Every row whose idEveniment is 0 or less is removed.
        for (int i=0; i < result.size(); ) {
            RaportOdRow row = (RaportOdRow) result.get(i);
            boolean isEmptyRow = row.getIdEveniment() <= 0;

            if (isEmptyRow) {
                result.remove(i);
            } else {
                i++; //doar in cazul in care linia curenta nu a fost eliminata
            }
        }

        String value_data_start = formatDate(dataStart);
        String value_data_stop = formatDate(dataStop);

        // An export happens only for a valid window, so a request over 90 days never produces a
        // file.
        if (!error && (RequestUtils.getInt(request, "toExport", 0) == 1)) {
            LOG.debug("____________________ before root");

            String root = AppProperties.getInstance().getProperty("repository.path");

            LOG.debug("____________________ after root");

            String strDataStart = AppConstants.format(dataStart);
            String strDataStop = AppConstants.format(dataStop);
            // The millisecond timestamp keeps repeated exports for the same period from reusing
            // one file name.
            String fileName = "Evenimente in perioada " + strDataStart + " - " + strDataStop + '_' + System.currentTimeMillis() + ".doc";

            String privatePath = root + File.separator + fileName;
            File f = new File(privatePath);

            RaportEvenimenteDispecerExporter exporter = new RaportEvenimenteDispecerExporter();
            exporter.setTitle("Evenimente in perioada " + value_data_start + " - " + value_data_stop);
            // The exporter writes RTF content to privatePath under a .doc name. The existence
            // check below turns a silent write failure into an AppException.
            exporter.exportToRtf(result, privatePath);

            if (!f.exists()) {
                throw new AppException("Fisierul nu exista : " + f.getAbsolutePath());
            }

            // The headers are set before any body bytes are written, because they cannot change
            // once the output is committed.
            response.setContentType("application/x-download");
            response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + '"');

            InputStream in = null;
            // The response stream is only flushed, never closed. Copy errors are logged and
            // swallowed, so the request attributes below are still set after a download.
            OutputStream out = response.getOutputStream();

            try {
                in = new FileInputStream(f);
                copy(in, out);
            } catch (Exception ex) {
                ex.printStackTrace();
                LOG.error("Eroare la transmitere continut pentru donwload ", ex);
            } finally {
                if (in != null) {
                    in.close();
                }

                if (out != null) {
                    out.flush();
                }
            }
        }

        //'result' = lista cu evenimentele gasite
        request.setAttribute("result", result);
        // These attributes are set on every path, including after an export, because the export
        // block does not return.
        request.setAttribute("dataStart", dataStart);
        request.setAttribute("dataStop", dataStop);

        //informatie pentru jsp daca lista finala este prea mare (sunt mai mult de 90 de zile intre data inceput - data sfarsit)
        request.setAttribute("error", new Boolean(error));
    }

    /**
     * Copies one byte at a time, with no buffering, until read returns -1. It closes neither
     * stream, so the caller owns both.
     */
    public static void copy(InputStream is, OutputStream os) throws IOException {
        int nextChar;

        while ((nextChar = is.read()) != -1)
            os.write(nextChar);
    }

    // min 7:00 zi anterioara pana in aceeasi ora azi, interval custom
    public Date getDefaultStartDate() throws DatabaseException  {
        // The calendar is moved to yesterday at 07:00. The string parsed with FORMAT is the
        // configured OD.ORA_START_RAPORT_INF_ZIL hour (default "07:00") followed by
        // AppConstants.format of that day.
        Calendar c = Calendar.getInstance();
        String ora = AppPropertiesAccessDB.getValue("OD.ORA_START_RAPORT_INF_ZIL", "07:00");
        c.add(Calendar.DATE, -1);
        c.set(Calendar.HOUR_OF_DAY, 7);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return DateUtils.parse(ora + " " + AppConstants.format(c.getTime()), FORMAT, null);
      }

      // min 7:00 azi pana in aceeasi ora mai tarziu
      public Date getDefaultStopDate() throws DatabaseException {
          // Same construction as the start date but for today, so by default the window spans
          // exactly 24 hours ending at the configured hour.
          Calendar c = Calendar.getInstance();
          String ora = AppPropertiesAccessDB.getValue("OD.ORA_START_RAPORT_INF_ZIL", "07:00");
          c.set(Calendar.HOUR_OF_DAY, 7);
          c.set(Calendar.MINUTE, 0);
          c.set(Calendar.SECOND, 0);
          c.set(Calendar.MILLISECOND, 0);
          return DateUtils.parse(ora + " " + AppConstants.format(c.getTime()), FORMAT, null);
      }

    /**
     * returneaza String corespunzator formatului de afisare pentru un Date
     */
    public String formatDate(Date date) {
        // A null date becomes an empty string instead of being passed to DateUtils.format.
        if (date == null) {
            return "";
        } else {
            return DateUtils.format(date, FORMAT);
        }
    }

}
