/*
 * Builds the daily information report for a time window and a location scope from the session. The
 * rows can also be narrowed by whether DATA_REVENIRE_SN is set. actionPerformed builds an event
 * filter and a location filter, queries EvenimentDispecerAccessDB when the window is at most 90
 * whole days, and looks up the display location. When toExport=1 it first clears older dated
 * folders under the repository path. It then writes an Excel file into today's folder, streams it
 * as a download and returns. Otherwise it sets the list, location, dates and flags on the request
 * for the page.
 */
package ro.melsatia.lpod.action.reports;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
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
import ro.melsatia.common.utils.DateUtils;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.RequestUtils;
import ro.melsatia.lpod.LpodSessionUtils;
import ro.melsatia.lpod.db.CategoryODAccessDB;
import ro.melsatia.lpod.util.raport.RaportInformareZilnicaExcelExporter;

public class RaportInformareZilnicaODAction extends AbstractMigrationAction
{
	//-------------------------------------------------------------
	// Constants
	//-------------------------------------------------------------
	private static final Logger LOG = Logger.getLogger(RaportInformareZilnicaODAction.class);
	/**
	 * Parses the data_start / data_stop parameters and the default dates, and formats dates for
	 * display and for the export file name.
	 */
	static final  String FORMAT = "HH:mm dd.MM.yyyy";


	//-------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------
	protected void actionPerformed() throws Exception
	{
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

	    // 1 keeps only events that have DATA_REVENIRE_SN set and 0 keeps only those without it.
	    // Any other value, including the default -1, adds no condition.
	    int dataRevenireSN = ObjectUtils.getIntValue(request.getParameter("dataRevenireSN"), -1);
        // Only a sucursala without a centru lets fara_dedl choose between an exact match and a
        // prefix match. Otherwise faraDEDL is true.
        boolean checkBifaDedl = ((sucursala != null) && (sucursala.getId() > 0)) && ((centruExploatare == null) || (centruExploatare.getId() <= 0));
        boolean faraDEDL = false;
        if (checkBifaDedl)
        {
            faraDEDL = 1 == ObjectUtils.getIntValue(request.getParameter("fara_dedl"), 0);
        }
        else
        {
            faraDEDL = true;
        }

	    if (dataRevenireSN == 1) {
	        // The fixed SQL fragment has no placeholders, so bind returns index unchanged. The
	        // next criterion's parameters then start at the same position.
	        evenimentFilter.addCriteria(new Criteria() {
              public String getSql() {
                  return "DATA_REVENIRE_SN IS NOT NULL ";
              }

              public int bind(PreparedStatement ps, int index) throws SQLException {
                  return index;
              }
          });
	    }
	    else if (dataRevenireSN == 0) {
	        evenimentFilter.addCriteria(new Criteria() {
              public String getSql() {
                  return "DATA_REVENIRE_SN IS NULL ";
              }

              public int bind(PreparedStatement ps, int index) throws SQLException {
                  return index;
              }
          });
	    }

	    // Both bounds are inclusive on DATA_PRODUCERE.
	    evenimentFilter.addCriteria(new MatchCriteria("DATA_PRODUCERE", ">=", new Timestamp(dataStart.getTime())));
	    evenimentFilter.addCriteria(new MatchCriteria("DATA_PRODUCERE", "<=", new Timestamp(dataStop.getTime())));

	    long idLocatie = -1; // sa avem un raport pe filiala, toti
	    CategoryCheckData checkData = LpodSessionUtils.getCategoriiSelectate(getSession());

		  // Ticked sucursale and centre override the session hierarchy. Their ids are OR-ed on the
		  // registration-location expression, and nothing is added when none were collected.
		  // idLocatie then stays -1.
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
				// The order matters: centru overwrites sucursala, which overwrites filiala, so
				// idLocatie ends at the deepest selected level.
				if ((filiala != null) && (filiala.getId() > 0)) {
				        evenimentFilter.addCriteria(new MatchCriteria("FILIALA_ID", "=", filiala.getId()));
				        idLocatie = filiala.getId();
				}

				if ((sucursala != null) && (sucursala.getId() > 0)) {
				        evenimentFilter.addCriteria(new MatchCriteria("SUCURSALA_ID", "=", sucursala.getId()));
				        idLocatie = sucursala.getId();
				}

				if ((centruExploatare != null) && (centruExploatare.getId() > 0)) {
				        evenimentFilter.addCriteria(new MatchCriteria("CENTRU_ID", "=", centruExploatare.getId()));
				        idLocatie = centruExploatare.getId();
				}

				// An exact "l.ID =" match is used only on the checkbox path. Otherwise a prefix
				// such as "1012%" includes every location id starting with those digits. With no
				// filiala, "%" matches all.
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

		// Whole days are counted by integer division, so 90 days and 23 hours passes while 91 days
		// sets error and skips the query.
		if (((dataStop.getTime() - dataStart.getTime()) / (24*3600*1000)) > 90L) {
		    error = true;
		}
		else {
		    result = EvenimentDispecerAccessDB.raportInformareZilnica(locatieFilter, evenimentFilter);
		}

		String value_data_start = formatDate(dataStart);
        String value_data_stop  = formatDate(dataStop);
        // The lookup may find nothing, for example with idLocatie -1. An empty CategoryOD stands
        // in so that getName below can be called without a null check.
        CategoryOD locatie = CategoryODAccessDB.getById(idLocatie);

        if (locatie == null) {
            locatie = new CategoryOD();
        }

        if (!error && (RequestUtils.getInt(request, "toExport", 0) == 1)) {
	        LOG.debug("____________________ before root");
	        String root = AppProperties.getInstance().getProperty("repository.path");
	        LOG.debug("____________________ after root");

	      //creez folder cu data curenta
	        String folder = DateUtils.format(new Date(), "yyyyMMdd");

	      //sterg fisierele vechi, din foldere cu data != data curenta
	        File[] folders = new File(root).listFiles();
	        // Every entry in root whose name differs from today's yyyyMMdd folder is removed. Its
	        // direct children are deleted first because File.delete only removes empty
	        // directories. A plain file has no children, since listFiles returns null, and is
	        // deleted directly.
	        if (folders != null) {
	            for (int i = 0; i < folders.length; i++) {
	                File file = folders[i];
	                if (!file.getName().equals(folder)) {
	                    File[] d = file.listFiles();
	                    if (d != null) {
	                        for (int j=0;j < d.length; j++) {
	                            File file1 = d[j];
	                            file1.delete();
	                        }
	                    }

	                    file.delete();
	                }
	            }
	          }

            // mkdir creates only this one level, so the repository root must already exist.
            File f = new File(root, folder);
            if (!f.exists()) f.mkdir();

	        // formatDate applies FORMAT, so the name ends with the current time as "HH:mm
	        // dd.MM.yyyy" before ".xls".
	        String fileName = "InformareZilnica-"+ locatie.getName() +"-" + formatDate(new Date(System.currentTimeMillis())) +".xls";
	        String privatePath = root + File.separator + folder + File.separator + fileName;

	        // begin is called before the try and end is called in finally. The exporter is
	        // therefore ended even when the title or export step throws.
	        RaportInformareZilnicaExcelExporter exporter = new RaportInformareZilnicaExcelExporter(privatePath);
	        exporter.begin();
	        try {
	            exporter.setTitle("Informare zilnica "+ AppConstants.format(dataStop) +" "+ locatie.getName());
	            exporter.export(result, filiala, idLocatie);
	        } finally {
	            exporter.end();
	        }

	        File file = new File(privatePath);
	        // Turns a failed write into an AppException before any download headers are sent.
	        if (! file.exists()) throw new AppException("Fisierul nu exista : "+ file.getAbsolutePath());

	        response.setContentType("application/x-download");
	        response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");

	        InputStream in = null;
	        OutputStream out = response.getOutputStream();
			// Copy errors are logged and swallowed. The response stream is flushed but left open.
			try {
	        in = new FileInputStream(file);
	        copy(in, out);
			} catch(Exception ex) {
	            ex.printStackTrace();
	            LOG.error("Eroare la transmitere continut pentru donwload ", ex);
			} finally {
			    if (in != null) in.close();
			    if (out != null) out.flush();
			}
	        // Returning here skips the request attributes below, so an export request prepares no
	        // page data.
	        return;
	    }

	request.setAttribute("result", result);
										// The page also receives the resolved location id and the
										// dataRevenireSN choice, so it can show the current filter
										// state.
										request.setAttribute("idLocatie", idLocatie);
	        request.setAttribute("dataStart", dataStart);
	        request.setAttribute("dataStop", dataStop);
	        request.setAttribute("dataRevenireSN", dataRevenireSN);

	        // error is true only when the window exceeded 90 days, in which case result is the
	        // empty list.
	        request.setAttribute("error", error);
	    }

	    /**
	     * Byte-by-byte unbuffered copy until end of stream. The caller closes the streams.
	     */
	    public static void copy(InputStream is, OutputStream os) throws IOException
	    {
		    int nextChar;

		    while( (nextChar = is.read()) != -1)
		        os.write(nextChar);
	    }

	    // min 7:00 zi anterioara pana in aceeasi ora azi, interval custom
	    public Date getDefaultStartDate() throws DatabaseException  {
	        // Yesterday's date is combined with the configured OD.ORA_START_RAPORT_INF_ZIL hour
	        // (default "07:00") and parsed with FORMAT. The 07:00 set on the calendar only fixes
	        // the day.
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
	        // Same as the start date but for today, giving a default 24-hour window that ends at
	        // the configured hour.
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
	        // Null yields an empty string, so the display and the file name never receive a null
	        // date.
	        if (date == null) {
	            return "";
	        } else {
	                return DateUtils.format(date, FORMAT);
	        }
	    }
	}
