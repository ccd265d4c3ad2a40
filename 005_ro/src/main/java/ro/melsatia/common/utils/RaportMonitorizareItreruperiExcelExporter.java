/*
 * Fills a copy of a spreadsheet template with a table given as a list of rows, each row itself a
 * list of values. begin, export and end share the workbook fields and must be called in that
 * order. export writes a run-date line and then the rows.
 */
package ro.melsatia.common.utils;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import jxl.Workbook;
import jxl.format.CellFormat;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.apache.log4j.Logger;

import ro.melsatia.common.constants.AppConstants;

public class RaportMonitorizareItreruperiExcelExporter {
	final Logger LOG = Logger.getLogger(RaportMonitorizareItreruperiExcelExporter.class);
	private Workbook template;

	private WritableWorkbook writableWorkbook;

	private WritableSheet sheet;

	public void begin(String templatePath, String outputPath) throws BiffException, IOException {
		this.template = Workbook.getWorkbook(new File(templatePath));
		this.writableWorkbook = Workbook.createWorkbook(new File(outputPath), this.template);
		this.sheet = this.writableWorkbook.getSheet(0);
	}

	public void export(List intreruperi) throws WriteException {
		// All data cells reuse the format of the template cell at column 6, row 5 (G6).
		CellFormat cellFormat = this.sheet.getCell(6, 5).getCellFormat();
		int startXpoz = 3;
		int StartYpoz = 5;
		int y = 5;
		int x = 3;
		String dateText = AppConstants.formatDateWhitH(new Date());
		if (!StringUtils.isZeroLength(dateText)) {
			this.sheet.addCell(new Label(0, 2, v("Rulat la data : " + dateText)));
		}
		if (intreruperi == null || intreruperi.size() == 0)
			return;
		// Rows start at row index 5 (Excel row 6) and columns at index 3 (D). Each outer element
		// must be a List, and each value is written as its toString, so a null value throws
		// NullPointerException.
		Iterator iter = intreruperi.iterator();
		while (iter.hasNext()) {
			List temp = (List) iter.next();
			Iterator tempIter = temp.iterator();
			while (tempIter.hasNext()) {
				this.sheet.addCell(new Label(x++, y, tempIter.next().toString(), cellFormat));
			}
			// Resetting x to column 3 and moving y down one keeps rows consecutive even when inner
			// lists differ in length. A second row of two values lands in D7 and E7, and an empty
			// inner list leaves a blank row.
			x = 3;
			y++;

		}
	}

	/**
	 * The template is closed first; the finally block closes the output workbook even if write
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
