/*
 * Fills a copy of a spreadsheet template with one row per LucrareProgramata2 item from a list.
 * begin opens the template and makes the writable copy, export writes a run-date line and then the
 * rows, and end saves and closes. They share the workbook fields and must run in that order. From
 * left to right, each row holds status, number, the three getDen... names, the getNivelTensiune
 * and getMediu values, the getParametriTitlu text, a location cell and the scheduled interval.
 */
package ro.melsatia.common.utils;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Adresa;
import ro.melsatia.common.types.LucrareProgramata2;
import ro.melsatia.common.types.NivelTensiune;

public class RaportLucrariProgramateExcelExporter {
	
	private Workbook template;

	private WritableWorkbook writableWorkbook;

	private WritableSheet sheet;

	/**
	 * Same setup as the other exporters: the template is read with jxl, a writable copy is created
	 * at outputPath, and its first sheet is kept for export.
	 */
	public void begin(String templatePath, String outputPath) throws BiffException, IOException {
		this.template = Workbook.getWorkbook(new File(templatePath));
		this.writableWorkbook = Workbook.createWorkbook(new File(outputPath), this.template);
		this.sheet = this.writableWorkbook.getSheet(0);
	}

	public void export(List lucrari) throws WriteException, DatabaseException {
		int fr=4;
		int rowIndex = 4;
		String dateText = AppConstants.formatDateWhitH(new Date());
		if (!StringUtils.isZeroLength(dateText)) {
			// The run date lands in A3 before the empty check, so an empty list still produces a
			// dated sheet.
			this.sheet.addCell(new Label(0, 2, v("Rulat la data : " + dateText)));
		}
		if (lucrari == null || lucrari.size() == 0)
			return;
	
		// Item i goes to row index i + 4 (Excel row i + 5), so the first item fills row 5. Every
		// element must be a LucrareProgramata2, or the cast throws ClassCastException.
		for (int i = 0; i < lucrari.size(); i++) {
			LucrareProgramata2 lp = (LucrareProgramata2) lucrari.get(i);

			// index starts at -1 so the first ++index writes column 0. Each cell below takes the
			// next column, which ties the column order to the order of these calls.
			int index = -1;

			final long numar = lp.getNumar();
			final String status = lp.getStatus();
			final String f = lp.getDenFiliala();
			final String s = lp.getDenSucursala();
			final String c = lp.getDenCentru();
			final String nt = lp.getNivelTensiune();
			final String m = lp.getMediu();	

			final StringBuffer instalatiiAfectate = lp.getParametriTitlu();			
			

			this.sheet.addCell(new Label(++index, i + 4, status));
			// The number is written as a numeric cell, unlike the text Labels around it.
			this.sheet.addCell(new jxl.write.Number(++index, i + 4,numar));
			this.sheet.addCell(new Label(++index, i + 4,f));
			this.sheet.addCell(new Label(++index, i + 4,s));
			this.sheet.addCell(new Label(++index, i + 4,c));
			this.sheet.addCell(new Label(++index, i + 4,nt));
			this.sheet.addCell(new Label(++index, i + 4,m));
			this.sheet.addCell(new Label(++index, i + 4, instalatiiAfectate.toString()));
			
			// The location cell (column 8) is filled from addresses only for levels that
			// NivelTensiune.is matches as JT or MT; any other level gets a single space.
			if (NivelTensiune.is(nt, "JT") || NivelTensiune.is(nt, "MT")) {
				List adrese = null;
				if (adrese != null && adrese.size() > 0) {
					StringBuffer localizareGeo = new StringBuffer();
					// Each address adds locality, artery type and street separated by spaces, with
					// a comma between addresses but none after the last.
					for (int j = 0; j < adrese.size(); j++) {
						Adresa adresa = (Adresa) adrese.get(j);
						localizareGeo.append(adresa.getLocalitate()).append(' ');
						localizareGeo.append(adresa.getTipArtera()).append(' ');
						localizareGeo.append(adresa.getDenStrada()).append(' ');
						if (!StringUtils.isZeroLength(adresa.getNr()))
							localizareGeo.append("nr. ").append(adresa.getNr());
						if (!StringUtils.isZeroLength(adresa.getBloc()))
							localizareGeo.append("bl. ").append(adresa.getNr());
						if (j < adrese.size() - 1)
							localizareGeo.append(',');
					}
					// An empty result is written as a single space, like the other no-location
					// cases.
					this.sheet.addCell(new Label(++index, i + 4, localizareGeo.length() == 0 ? " " : localizareGeo.toString()));
				} else {
					this.sheet.addCell(new Label(++index, i + 4, " "));
				}
			} else {
				this.sheet.addCell(new Label(++index, i + 4, " "));
			}
			
			

			StringBuffer strDataProgramare = new StringBuffer();
			// If either end of the interval is null, the buffer stays empty and column 9 gets an
			// empty label.
			if(lp.getDataProgramataStart() !=null && lp.getDataProgramataStop()!=null){
				// Integer division by 86,400,000 ms counts whole 24-hour spans, not calendar days.
				// For example, 22:00 to 06:00 the next day is 8 hours, which gives 0, so it shows
				// as the start date with both times in brackets. Spans of 24 hours or more show
				// both full values joined by " - ".
				long difZile = (lp.getDataProgramataStop().getTime() - lp.getDataProgramataStart().getTime()) / (24 * 60 * 60 * 1000); 
				if (difZile == 0) {
					strDataProgramare.append(AppConstants.formatDate(lp.getDataProgramataStart()));
					strDataProgramare.append('[').append(AppConstants.formatOraMinute(lp.getDataProgramataStart())).append(" - ").append(AppConstants.formatOraMinute(lp.getDataProgramataStop())).append(']');
				} else {
				strDataProgramare.append(AppConstants.format(lp.getDataProgramataStart())).append(" - ").append(AppConstants.format(lp.getDataProgramataStop()));
				}
			}
			this.sheet.addCell(new Label(++index, i + 4,strDataProgramare.toString()));

			StringBuffer strDataIncepere = new StringBuffer();
			if ("IN LUCRU".equals(lp.getStatus())) {
				strDataIncepere.append(AppConstants.formatDate(lp.getDataLucrareStart())).append(" [").append(AppConstants.formatOraMinute(lp.getDataLucrareStart())).append(
						" - ...");
			} else if ("INCHEIATA".equals(lp.getStatus())) {
				if(lp.getDataLucrareStart() !=null && lp.getDataLucrareStop()!=null){
				long difZile = (lp.getDataLucrareStart().getTime() - lp.getDataLucrareStop().getTime()) / (24 * 60 * 60 * 1000); 
					if (difZile == 0) {
					strDataIncepere.append(AppConstants.formatDate(lp.getDataLucrareStart())).append(" [").append(AppConstants.formatOraMinute(lp.getDataLucrareStart())).append(" - ").append(
						AppConstants.formatOraMinute(lp.getDataLucrareStop())).append("] ");
					} else {
						strDataIncepere.append(AppConstants.format(lp.getDataLucrareStart())).append(" - ").append(AppConstants.format(lp.getDataLucrareStop()));
					}
			} }
		}
		
		
	}

	/**
	 * The template is closed first; the finally block closes the output workbook even when write
	 * throws.
	 */
	public void end() throws IOException, WriteException {
		this.template.close();
		try {
			this.writableWorkbook.write();
		} finally {
			this.writableWorkbook.close();
		}
	}

	/**
	 * Maps null to an empty string.
	 */
	private String v(String strValue) {
		return strValue == null ? "" : strValue;
	}

	private String v(int intValue) {
		return String.valueOf(intValue);
	}

	private String v(long longValue) {
		return String.valueOf(longValue);
	}

	private String v(double doubleValue) {
		return String.valueOf(doubleValue);
	}

	private String v(Timestamp dateVaue) {
		return AppConstants.format(dateVaue);
	}

}
