/*
 * Fills a copy of a spreadsheet template with 56 indicator values taken from a map keyed "1" to
 * "56". begin opens the template and creates the writable copy at the output path. export writes a
 * run-date line and then the values down one column. end writes and closes the copy. The three
 * must be called in that order on the same instance, because they share the template, the writable
 * workbook and its first sheet. Keys 1 to 50 appear as formatted decimals and keys 51 to 56 as
 * whole numbers, all as text cells.
 */
package ro.melsatia.common.utils;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;

import jxl.Workbook;
import jxl.format.CellFormat;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import ro.melsatia.common.constants.AppConstants;

public class RaportIndicatoriDirtyExcelExporter {

	/**
	 * Read-only template opened by begin; end closes it before anything else.
	 */
	private Workbook template;

	/**
	 * Copy of the template bound to the output file; nothing reaches that file until end calls
	 * write.
	 */
	private WritableWorkbook writableWorkbook;

	/**
	 * First sheet of the copy, the only sheet export writes to.
	 */
	private WritableSheet sheet;

	/**
	 * Reads the template at templatePath with jxl, creates a workbook at outputPath that starts as
	 * a copy of it, and keeps sheet 0, so the template's layout must be on its first sheet. This
	 * must run before export or end, which otherwise work on null fields.
	 */
	public void begin(String templatePath, String outputPath) throws BiffException, IOException {
		this.template = Workbook.getWorkbook(new File(templatePath));
		this.writableWorkbook = Workbook.createWorkbook(new File(outputPath), this.template);
		this.sheet = this.writableWorkbook.getSheet(0);
	}

	public void export(HashMap indicatori) throws WriteException {
		// Every value cell reuses the format of the template cell at column 6, row 4 (G5), so all
		// written values share that cell's look.
		CellFormat cellFormat = this.sheet.getCell(6, 4).getCellFormat();
		// y starts at row index 4 (Excel row 5) and each write moves it down one, so key k lands
		// at row index k + 3: key "1" at F5, key "10" at F14, key "56" at F60.
		int y = 4;
		int x = 5;
		// temp carries the decimal indicators 1 to 50 and temp2 the whole-number ones 51 to 56;
		// both are overwritten at each step.
		double temp = 0;
		long temp2 = 0;
		String dateText = AppConstants.formatDateWhitH(new Date());
		if (!StringUtils.isZeroLength(dateText)) {
			// The run date goes into column 0, row 2 (A3) as text. This happens before the empty
			// check below, so even a report with no data carries it.
			this.sheet.addCell(new Label(0, 2, v("Rulat la data : " + dateText)));
		}
		// With a null or empty map, every value cell keeps what the template holds.
		if (indicatori == null || indicatori.size() == 0)
			return;
		

		// Each value is read through toString and then parsed, so map entries may be strings or
		// numbers but keys must be the strings "1" to "56". A missing key gives null, and toString
		// then throws NullPointerException. Non-numeric text throws NumberFormatException. Either
		// failure stops the export with the earlier cells already added to the sheet.
		temp = Double.parseDouble(indicatori.get("1").toString());
		// The value becomes a text Label in column 5 (F) formatted by AppConstants.format3, not a
		// numeric cell, and y moves to the next row.
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("2").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("3").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("4").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("5").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("6").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("7").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("8").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("9").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("10").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		
		// No row is skipped between groups: key "11" goes straight to F15 after key "10" at F14.
		temp = Double.parseDouble(indicatori.get("11").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("12").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("13").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("14").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("15").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("16").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("17").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("18").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("19").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("20").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		
		temp = Double.parseDouble(indicatori.get("21").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));

		temp = Double.parseDouble(indicatori.get("22").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		
		temp = Double.parseDouble(indicatori.get("23").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("24").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("25").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("26").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("27").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("28").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("29").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("30").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		
		temp = Double.parseDouble(indicatori.get("31").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("32").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("33").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("34").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("35").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("36").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("37").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("38").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("39").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("40").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		
		
		// The row count continues unbroken here, so key "41" lands at F45.
		temp = Double.parseDouble(indicatori.get("41").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("42").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("43").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("44").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("45").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("46").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("47").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("48").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("49").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		temp = Double.parseDouble(indicatori.get("50").toString());
		this.sheet.addCell(new Label(5, y++, AppConstants.format3(temp), cellFormat));
		
		
		
		// Keys 51 to 56 are parsed with Long.parseLong, so a value such as "3.0" throws
		// NumberFormatException. They are written as plain digits via Long.toString in F55 to F60,
		// with the same format.
		temp2 = Long.parseLong(indicatori.get("51").toString());
		this.sheet.addCell(new Label(5, y++, Long.toString(temp2), cellFormat));
		temp2 = Long.parseLong(indicatori.get("52").toString());
		this.sheet.addCell(new Label(5, y++, Long.toString(temp2), cellFormat));
		temp2 = Long.parseLong(indicatori.get("53").toString());
		this.sheet.addCell(new Label(5, y++, Long.toString(temp2), cellFormat));
		temp2 = Long.parseLong(indicatori.get("54").toString());
		this.sheet.addCell(new Label(5, y++, Long.toString(temp2), cellFormat));
		temp2 = Long.parseLong(indicatori.get("55").toString());
		this.sheet.addCell(new Label(5, y++, Long.toString(temp2), cellFormat));
		temp2 = Long.parseLong(indicatori.get("56").toString());
		this.sheet.addCell(new Label(5, y++, Long.toString(temp2), cellFormat));
		

	}

	/**
	 * The template is closed first. write sits inside try so that the finally block closes the
	 * output workbook even when write throws. Calling this without begin fails on the null
	 * template.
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
	 * Maps null to an empty string so a Label never receives null text.
	 */
	private String v(String strValue) {
		return strValue == null ? "" : strValue;
	}
	

	/**
	 * The int, long and double overloads are plain String.valueOf conversions with no rounding.
	 */
	private String v(int intValue) {
		return String.valueOf(intValue);
	}

	private String v(long longValue) {
		return String.valueOf(longValue);
	}

	private String v(double doubleValue) {
		return String.valueOf(doubleValue);
	}
	

	/**
	 * Timestamps are rendered by AppConstants.format.
	 */
	private String v(Timestamp dateVaue) {
		return AppConstants.format(dateVaue);
	}
}
