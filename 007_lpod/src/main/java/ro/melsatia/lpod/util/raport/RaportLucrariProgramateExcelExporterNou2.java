/*
 * Fills the first sheet of a copy of an Excel template with a report of scheduled works, using the
 * JXL library. Calls must come in order: begin opens the template and creates the output workbook,
 * initiateRowIndex sets the first sheet row, export runs the query, and end writes the file. The
 * query runs through AccessDB with this object as row listener, so each result row passes through
 * consumeRow into exportRow. One database row can become several sheet rows, one per scheduled
 * interval, and rowIndex carries the next free row across all of them.
 */
package ro.melsatia.lpod.util.raport;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.apache.log4j.Logger;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.AccessDBRowListener;
import ro.melsatia.common.db.LucrareProgramataAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Adresa;
import ro.melsatia.common.types.NivelTensiune;
import ro.melsatia.common.utils.IntervalLucrare;
import ro.melsatia.common.utils.LucrareProgramataUtils;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.lpod.obj.CategoriiInstalatii;

public class RaportLucrariProgramateExcelExporterNou2 implements AccessDBRowListener {

	private static final Logger LOG = Logger.getLogger(RaportLucrariProgramateExcelExporterNou2.class);
	/**
	 * Kept open until end, because the output workbook is created from it.
	 */
	private jxl.Workbook template;
	private WritableWorkbook _w;
	private WritableSheet sheet;
	/**
	 * Next sheet row to fill. export never resets it, so a second export call keeps writing below
	 * the rows of the first.
	 */
	private int rowIndex;

	public void begin(String templatePath, String outputPath) throws BiffException, IOException {
		template = jxl.Workbook.getWorkbook(new File(templatePath));
		// The output starts as a copy of the template, so headers and formatting already in the
		// template are kept and cells are only added.
		_w = Workbook.createWorkbook(new File(outputPath), template);
		sheet = _w.getSheet(0);
	}

	public void export(String sql) throws WriteException, DatabaseException {
		// AccessDB calls consumeRow on this object for each row of the result.
		AccessDB.executeSql(sql, "Raport lucrari programate", this);
	}

	public void initiateRowIndex(int rowIdx) {
		this.rowIndex = rowIdx;
	}

	/**
	 * Any failure is logged with its stack trace and then rethrown as a RuntimeException that
	 * carries only the message.
	 */
	public void consumeRow(Object[] row) {
		try {
			exportRow(row);
		} catch (Throwable e) {
			LOG.error("eroare la export row", e);
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Reads the row by position, so the query must return 31 columns (indices 0 to 30) in exactly
	 * the order the index steps below follow. Text columns are cast to String, so a non-string
	 * value there throws.
	 */
	public void exportRow(Object[] row) throws WriteException, DatabaseException {
		int index = -1;
		// inc ID lucrare
		index++;
		long id = ObjectUtils.getLongValue(row[index], 0L);
		// inc NR
		index++;
		long numar = ObjectUtils.getLongValue(row[index], 0L);
		// inc DENUMIRE
		index++;
		// Null descriptive text becomes "-". Null equipment parts below become "" instead, so the
		// join further down can skip them.
		String denumire = ObjectUtils.getStringValue(row[index] == null ? "-" : (String) row[index]);
		// inc CATEGORIE
		String categorie = ObjectUtils.getStringValue(row[++index] == null ? "-" : (String) row[index]);
		// inc NIVEL TENSIUNE
		String nivelTensiune = ObjectUtils.getStringValue(row[++index] == null ? "-" : (String) row[index]);
		// inc MOTIV
		String motiv = ObjectUtils.getStringValue(row[++index] == null ? "-" : (String) row[index]);
		// inc STATIE_PRINC
		String statiePrincipala = ObjectUtils.getStringValue(row[++index] == null ? "" : (String) row[index]);
		// inc STATIE
		String statie = ObjectUtils.getStringValue(row[++index] == null ? "" : (String) row[index]);
		// inc LINIE
		String linie = ObjectUtils.getStringValue(row[++index] == null ? "" : (String) row[index]);
		// inc POST TRAFO
		String post = ObjectUtils.getStringValue(row[++index] == null ? "" : (String) row[index]);
		// inc TRAFO
		String trafo = ObjectUtils.getStringValue(row[++index] == null ? "" : (String) row[index]);
		// inc BOBINA
		String bobina = ObjectUtils.getStringValue(row[++index] == null ? "" : (String) row[index]);
		// inc CELULA
		String celula = ObjectUtils.getStringValue(row[++index] == null ? "" : (String) row[index]);
		// inc BARA
		String bara = ObjectUtils.getStringValue(row[++index] == null ? "" : (String) row[index]);
		// inc DER
		String der = ObjectUtils.getStringValue(row[++index] == null ? "" : (String) row[index]);
		// inc EXPLICATII
		String explicatii = ObjectUtils.getStringValue(row[++index] == null ? "" : (String) row[index]);
		// inc CAT INST
		index++;
		// Null installation category and installation ids default to -1 rather than 0.
		long catInst = ObjectUtils.getLongValue(row[index], -1L);
		// inc INST
		index++;
		long inst = ObjectUtils.getLongValue(row[index], -1L);
		// inc DEN_INST
		String denInst = ObjectUtils.getStringValue(row[++index] == null ? "-" : (String) row[index]);
		// inc ca_it
		index++;
		long ca_it = ObjectUtils.getLongValue(row[index], 0L);
		// inc ca_mt
		index++;
		long ca_mt = ObjectUtils.getLongValue(row[index], 0L);
		// inc ca_jt
		index++;
		long ca_jt = ObjectUtils.getLongValue(row[index], 0L);
		// inc data programare start
		index++;
		// Date columns are cast directly and may be null; the interval code below turns a null
		// into a zero timestamp.
		Date dataProgrStart = (Date) row[index];
		// inc data programare stop
		index++;
		Date dataProgrStop = (Date) row[index];
		// inc durata totala (valoarea nu este folosita)
		index++;
		ObjectUtils.getLongValue(row[index], 0L);
		// inc data INT start
		index++;
		Date dataIntrStart = (Date) row[index];
		// inc data INT stop
		index++;
		Date dataIntrStop = (Date) row[index];
		// inc durata totala INT
		index++;
		long durataTotalaIntr = ObjectUtils.getLongValue(row[index], 0L);
		// inc countAdrese
		index++;
		long countAdrese = ObjectUtils.getLongValue(row[index], 0L);
		// inc countIntervaleProgr
		index++;
		long countIntervaleProgr = ObjectUtils.getLongValue(row[index], 0L);
		// inc countIntervaleIntrCons
		index++;
		long countIntervaleIntrCons = ObjectUtils.getLongValue(row[index], 0L);

		// The first interval always comes from the main programming dates. Extra intervals are
		// appended after it, so the main one is always listed first.
		List ilp = new LinkedList();

		IntervalLucrare ilDefault = new IntervalLucrare();
		ilDefault.setDataStart(new Timestamp(dataProgrStart != null ? dataProgrStart.getTime() : 0L));
		ilDefault.setDataStop(new Timestamp(dataProgrStop != null ? dataProgrStop.getTime() : 0L));
		ilp.add(ilDefault);

		// se parcurg toate intervalele suplimentare de programare
		if(countIntervaleProgr > 0) {
			// The database is only queried when the row reports extra intervals. Only intervals of
			// type "ILPR" are kept.
			List ilpSuplimentare = LucrareProgramataUtils.filterListaIntervaleByTip(LucrareProgramataAccessDB.getIntervaleLucrare(id),"ILPR");
			ilp.addAll(ilpSuplimentare);
		}

		// Writes one sheet row per interval and repeats every other column. Example: the main
		// interval plus 2 extra ones gives 3 rows, and rowIndex moves on by 3.
		for (int k = 0; k < ilp.size(); k++) {
			IntervalLucrare il = (IntervalLucrare)ilp.get(k);
			// Reset so that the first ++index below writes column 0 again for each interval.
			index = -1;
			StringBuffer instalatiiAfectate = new StringBuffer();
			// For "JT" the text is category, installation name and denInst. Otherwise the
			// non-empty equipment parts are joined with commas, always starting with
			// statiePrincipala, even when it is empty. The join order (station, line, post, coil,
			// transformer, bar, cell, der) differs from the order the parts are read in.
			if (NivelTensiune.is(nivelTensiune, "JT")) {
				instalatiiAfectate.append(CategoriiInstalatii.Helper.getCategoriiInstalatie((int) catInst, "-")).append(", ").append(CategoriiInstalatii.Helper.getDenumireInstalatie((int) inst, "-")).append(' ').append(denInst);
			} else {
				instalatiiAfectate.append(statiePrincipala);
				if (!StringUtils.isZeroLength(statie)) {
					instalatiiAfectate.append(',').append(statie);
				}
				if (!StringUtils.isZeroLength(linie)) {
					instalatiiAfectate.append(',').append(linie);
				}
				if (!StringUtils.isZeroLength(post)) {
					instalatiiAfectate.append(',').append(post);
				}
				if (!StringUtils.isZeroLength(bobina)) {
					instalatiiAfectate.append(',').append(bobina);
				}
				if (!StringUtils.isZeroLength(trafo)) {
					instalatiiAfectate.append(',').append(trafo);
				}
				if (!StringUtils.isZeroLength(bara)) {
					instalatiiAfectate.append(',').append(bara);
				}
				if (!StringUtils.isZeroLength(celula)) {
					instalatiiAfectate.append(',').append(celula);
				}
				if (!StringUtils.isZeroLength(der)) {
					instalatiiAfectate.append(',').append(der);
				}
				if (!StringUtils.isZeroLength(explicatii)) {
					instalatiiAfectate.append(",expl:").append(explicatii);
				}
			}

			sheet.addCell(new jxl.write.Number(++index, rowIndex, numar));				//A = 0
			sheet.addCell(new Label(++index, rowIndex, denumire));				//B = 1
			sheet.addCell(new Label(++index, rowIndex, categorie));				//C = 2
			sheet.addCell(new Label(++index, rowIndex, nivelTensiune));			//D = 3
			sheet.addCell(new Label(++index, rowIndex, motiv));					//E = 4
			sheet.addCell(new Label(++index, rowIndex, instalatiiAfectate.toString()));         //F = 5
			index++;
			// Because of how the operators group, the cell is left blank for any level other than
			// "JT" or "MT", and also whenever countAdrese is 0 or less. Otherwise the addresses
			// are read again for each interval.
			if (!NivelTensiune.is(nivelTensiune, "JT") && (!NivelTensiune.is(nivelTensiune, "MT")) || countAdrese <= 0) {
				sheet.addCell(new Label(index, rowIndex, " "));														//G = 6
			} else {
				List adrese = LucrareProgramataAccessDB.getAdreseLucrare(id);
				if (adrese != null && adrese.size() > 0) {
					StringBuffer localizareGeo = new StringBuffer();
					for (int j = 0; j < adrese.size(); j++) {
						Adresa adresa = (Adresa) adrese.get(j);
						// Addresses are joined by a bare ','.
						localizareGeo.append(AppConstants.format(adresa.getLocalitate2())).append(' ');
						localizareGeo.append(AppConstants.format(adresa.getTipArtera())).append(' ');
						localizareGeo.append(AppConstants.format(adresa.getDenStrada())).append(' ');
						if (!StringUtils.isZeroLength(adresa.getNr())) {
							localizareGeo.append("nr. ").append(AppConstants.format(adresa.getNr())).append(' ');
						}
						if (!StringUtils.isZeroLength(adresa.getBloc())) {
							localizareGeo.append("bl. ").append(AppConstants.format(adresa.getBloc()));
						}
						if (j < adrese.size() - 1) {
							localizareGeo.append(',');
						}
					}
					// A single space is written instead of an empty string when no address text
					// was built.
					sheet.addCell(new Label(index, rowIndex, localizareGeo.length() == 0 ? " " : localizareGeo.toString()));	//G = 6
				} else {
					sheet.addCell(new Label(index, rowIndex, " "));										//G = 6
				}
			}

			sheet.addCell(new jxl.write.Number(++index, rowIndex, ca_it));				//H = 7
			sheet.addCell(new jxl.write.Number(++index, rowIndex, ca_mt));				//I = 8
			sheet.addCell(new jxl.write.Number(++index, rowIndex, ca_jt));				//J = 9
			sheet.addCell(new Label(++index, rowIndex, AppConstants.formatDataTime(il.getDataStart())));		//K = 10
			sheet.addCell(new Label(++index, rowIndex, AppConstants.formatDataTime(il.getDataStop())));		//L = 11
			// Whole minutes between start and stop; seconds are dropped. Example: 08:00 to 13:30
			// gives 330 minutes, written as "5h 30'".
			long durataProgr = (il.getDataStop().getTime() - il.getDataStart().getTime())/1000/60; 
			sheet.addCell(new Label(++index, rowIndex, (durataProgr/60) + "h " + (durataProgr % 60) + '\'')); 	            //M = 12

			// When extra interruption intervals exist, each cell holds the main interruption date
			// followed by each "II" interval date, one per line, with the lines separated by "\r".
			if (countIntervaleIntrCons > 0) {
				List ilp_ = LucrareProgramataUtils.filterListaIntervaleByTip(LucrareProgramataAccessDB.getIntervaleLucrare(id),"II");
				String br = "\r";
				StringBuffer buffer1 = new StringBuffer(AppConstants.formatDataTime(dataIntrStart)).append(br);
				StringBuffer buffer2 = new StringBuffer(AppConstants.formatDataTime(dataIntrStop)).append(br);
				for (int j = 0; j < ilp_.size(); j++) {
					IntervalLucrare intervalLucrare = (IntervalLucrare) ilp_.get(j);
					if (j > 0) {
						buffer1.append(br);
						buffer2.append(br);
					}
					buffer1.append(AppConstants.formatDataTime(intervalLucrare.getDataStart()));
					buffer2.append(AppConstants.formatDataTime(intervalLucrare.getDataStop()));
				}
				sheet.addCell(new Label(++index, rowIndex, buffer1.toString()));		//N = 13
				sheet.addCell(new Label(++index, rowIndex, buffer2.toString()));		//O = 14
			} else {
				sheet.addCell(new Label(++index, rowIndex, AppConstants.formatDataTime(dataIntrStart)));		//N = 13
				sheet.addCell(new Label(++index, rowIndex, AppConstants.formatDataTime(dataIntrStop)));		//O = 14
			}
			// durataTotalaIntr is split as minutes. Example: 95 gives "1h 35'".
			sheet.addCell(new Label(++index, rowIndex, (durataTotalaIntr/60) + "h " + (durataTotalaIntr % 60) + '\''));	//P = 15
			rowIndex++;
		}
	}

	/**
	 * The template is closed first. The output is written inside try and closed in finally, so it
	 * is closed even when write fails.
	 */
	public void end() throws IOException, WriteException {
		template.close();
		try {
			_w.write();
		} finally {
			_w.close();
		}
	}

}
