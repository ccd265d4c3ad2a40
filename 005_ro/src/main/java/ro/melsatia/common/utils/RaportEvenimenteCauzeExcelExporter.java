/*
 * Fills a copy of an Excel template, using jxl, with counts of deranjamente records for a date
 * range and an organisation scope. The counts are broken down by defective element and by cause,
 * and followed by a list of category and element rows taken from the matrix argument. Calls must
 * run in order: begin opens the template and the output and picks the first sheet, export writes
 * cells, and end saves and closes. The three fields are set only by begin, so calling export or
 * end before it throws NullPointerException.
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
import ro.melsatia.common.constants.DeranjamentConstants;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.db.framework.ReportStatement;

public class RaportEvenimenteCauzeExcelExporter {

	public RaportEvenimenteCauzeExcelExporter() {

	}

	private Workbook template;

	private WritableWorkbook _w;

	private WritableSheet sheet;

	/**
	 * The output file is created as a copy of the template, and only its first sheet is written.
	 */
	public void begin(String templatePath, String outputPath) throws BiffException, IOException {

		template = Workbook.getWorkbook(new File(templatePath));

		_w = Workbook.createWorkbook(new File(outputPath), template);

		sheet = _w.getSheet(0);

	}

	public void export(long filialaId, long sucursalaId, long centruId, List matrix, Timestamp dataStartx, Timestamp dataStopx) throws WriteException, DatabaseException {
		
		// Writes the run time into column 0, row 2 (both zero-based, as in jxl Label).
		String _data = AppConstants.formatDateWhitH(new Date());
		if (!StringUtils.isZeroLength(_data)) {
			sheet.addCell(new Label(0, 2, v("Rulat la data : " + _data)));
		}
		
		// With an empty or null matrix, only the run time is written; the summary counts below are
		// skipped too.
		if(matrix == null || matrix.size() == 0) return;
		
		long total = 0;
		long totalDeranjamente = 0;
		long currentValue = 0;
		
		// The by-category statement has no CAT_INSTALATII restriction, while countDeranjamente is
		// limited to categories 1 and 2.
		ReportStatement countDeranjamenteByCategorie = new ReportStatement("SELECT /*+ INDEX(DERANJAMENTE  EMID_SHOW_DERANJAMENTE) */ COUNT(*) FROM deranjamente")
			.addOrSetFilter("DATA_ANUNTARE", ">=", dataStartx)	
			.addOrSetFilter("DATA_ANUNTARE", "<=", dataStopx);

		ReportStatement countDeranjamente = new ReportStatement("SELECT /*+ INDEX(DERANJAMENTE  EMID_SHOW_DERANJAMENTE) */ COUNT(*) FROM deranjamente")
		.addStringCriteria("AND CAT_INSTALATII IN (1, 2)")
		.addOrSetFilter("DATA_ANUNTARE", ">=", dataStartx)	
		.addOrSetFilter("DATA_ANUNTARE", "<=", dataStopx);
		
		// The most specific scope wins: centru over sucursala over filiala. If none is positive,
		// all records in the date range are counted.
		if (centruId > 0){
			countDeranjamente.addOrSetFilter("SECTIE_ID", "=", Long.valueOf(centruId));
			countDeranjamenteByCategorie.addOrSetFilter("SECTIE_ID", "=", Long.valueOf(centruId));
		}
		else if (sucursalaId > 0){
			countDeranjamente.addOrSetFilter("SUCURSALA_ID", "=", Long.valueOf(sucursalaId));
			countDeranjamenteByCategorie.addOrSetFilter("SUCURSALA_ID", "=", Long.valueOf(sucursalaId));
		}
		else if (filialaId > 0){
			countDeranjamente.addOrSetFilter("FILIALA_ID", "=", Long.valueOf(filialaId));
			countDeranjamenteByCategorie.addOrSetFilter("FILIALA_ID", "=", Long.valueOf(filialaId));
		}
		
		// The same statement is reused with a new EL_DEFECT value for each count. Cells go in
		// column 3, rows 3 to 6, and row 7 holds their sum; row 4 merges EL_DEFECT 2 and 3.
		currentValue = countDeranjamente
					.addOrSetFilter("EL_DEFECT", "=",  new Integer(1))
					.getLongResult();
		sheet.addCell(new Label(3, 3, Long.toString(currentValue)));
		totalDeranjamente += currentValue;
		currentValue = countDeranjamente
		.addOrSetFilter("EL_DEFECT", "=",  new Integer(2))
		.getLongResult();
		currentValue += countDeranjamente
		.addOrSetFilter("EL_DEFECT", "=",  new Integer(3))
		.getLongResult();
		
		sheet.addCell(new Label(3, 4, Long.toString(currentValue)));
		totalDeranjamente += currentValue;
		
		currentValue = countDeranjamente
							.addOrSetFilter("EL_DEFECT", "=", new Integer(4))
							.getLongResult();
		sheet.addCell(new Label(3, 5, Long.toString(currentValue)));
		totalDeranjamente += currentValue;
		
		currentValue = countDeranjamente
									.addOrSetFilter("EL_DEFECT", "=",new Integer(5))
									.getLongResult();
		sheet.addCell(new Label(3, 6, Long.toString(currentValue)));
		totalDeranjamente += currentValue;
		
		sheet.addCell(new Label(3, 7, Long.toString(totalDeranjamente)));
		
		
		
		// The EL_DEFECT filter must be removed first, or the cause counts would still be limited
		// to the last defect value, 5.
		countDeranjamente.removeFilter("EL_DEFECT");
		totalDeranjamente = 0;
		currentValue = countDeranjamente.addOrSetFilter("CAUZA", "=", new Integer(3))
		  .getLongResult();
		sheet.addCell(new Label(3, 8, Long.toString(currentValue)));
		totalDeranjamente += currentValue;
		currentValue = countDeranjamente.addOrSetFilter("CAUZA", "=", new Integer(4))
		  .getLongResult();
		sheet.addCell(new Label(3, 9, Long.toString(currentValue)));
		totalDeranjamente += currentValue;
		currentValue = countDeranjamente.addOrSetFilter("CAUZA", "=", new Integer(5))
		  .getLongResult();
		sheet.addCell(new Label(3, 10, Long.toString(currentValue)));
		totalDeranjamente += currentValue;
		// Rows 11 and 12 are written blank, so the template's cells there are cleared.
		sheet.addCell(new Label(3, 11, ""));
		sheet.addCell(new Label(3, 12, ""));
		
		currentValue = countDeranjamente.addOrSetFilter("CAUZA", "=", new Integer(7))
		  .getLongResult();		
		sheet.addCell(new Label(3, 13, Long.toString(currentValue)));
		totalDeranjamente += currentValue;
		currentValue = countDeranjamente.addOrSetFilter("CAUZA", "=", new Integer(2))
		  .getLongResult();		
		sheet.addCell(new Label(3, 14, Long.toString(currentValue)));
		totalDeranjamente += currentValue;
		currentValue = countDeranjamente.addOrSetFilter("CAUZA", "=", new Integer(8))
		  .getLongResult();		
		sheet.addCell(new Label(3, 15, Long.toString(currentValue)));
		totalDeranjamente += currentValue;
		currentValue = countDeranjamente.addOrSetFilter("CAUZA", "=", new Integer(9))
		  .getLongResult();		
		sheet.addCell(new Label(3, 16, Long.toString(currentValue)));
		totalDeranjamente += currentValue;
		
		// The remaining causes are counted as the rest bucket in row 17. In SQL, NOT IN also
		// leaves out rows whose CAUZA is NULL. Row 18 holds the sum of rows 8 to 17.
		countDeranjamente.removeFilter("CAUZA");
		currentValue = countDeranjamente.addStringCriteria(" AND CAUZA NOT IN(3,4,5,7,2,8,9)").getLongResult();		
		
		sheet.addCell(new Label(3, 17, Long.toString(currentValue)));
		totalDeranjamente += currentValue;
		
		
		sheet.addCell(new Label(3, 18, Long.toString(totalDeranjamente)));
		
		// Each matrix entry is an Object[] of category index, element index and count, each parsed
		// from its toString. Output starts at row 21. Since currentCategory begins as "nedefinit",
		// the first entry opens a category header unless its name is "nedefinit".
		String currentCategory = "nedefinit";
		int row = 21;
		int t = 0;
		for (int i = 0; i < matrix.size(); i++) {
			int col = 0;
			Object[] arr = (Object[]) matrix.get(i);

			// A non-numeric value throws NumberFormatException and stops the export part way.
			int indexCategoriaInstalatii = Integer.parseInt(arr[0].toString());
			int indexElementulDefect = Integer.parseInt(arr[1].toString());
			int count = Integer.parseInt(arr[2].toString());
			total += count;
			String strCatInstalatii = "unknown";
			String strElementulDefect = "unknown";

			// Category -1 labels both columns as unselected. Indexes outside the constant arrays
			// keep the label "unknown".
			if (indexCategoriaInstalatii == -1) { // cat instalatii
													// neselectat/neidentificat
				strCatInstalatii = "neselectata";
				strElementulDefect = "neselectat";
			}
			else if ((indexCategoriaInstalatii >= 0) && (indexCategoriaInstalatii < DeranjamentConstants.ARR_CAT_INSTALATII.length)) {
				strCatInstalatii = DeranjamentConstants.ARR_CAT_INSTALATII[indexCategoriaInstalatii];

				if (indexElementulDefect == -1) { // elementul defect
													// neidentificat
					strElementulDefect = "neselectat";
				}
				else {
					if (indexCategoriaInstalatii < DeranjamentConstants.ARR_ELEMENTE_DEFECTE.length) {
						if ((indexElementulDefect >= 0) && (indexElementulDefect < DeranjamentConstants.ARR_ELEMENTE_DEFECTE[indexCategoriaInstalatii].length)) {
							strElementulDefect = DeranjamentConstants.ARR_ELEMENTE_DEFECTE[indexCategoriaInstalatii][indexElementulDefect];
						}
					}
				}
			}

			boolean beenthere = false;

			// When the category changes, a header row is written with the name, a blank cell, and
			// that category's count from a fresh query. If rows of one category are not adjacent,
			// the header is written again.
			if (!currentCategory.equalsIgnoreCase(strCatInstalatii)) {
				currentCategory = strCatInstalatii;
				
				sheet.addCell(new Label(col++, row + t, currentCategory));
				sheet.addCell(new Label(col++, row + t, ""));
				
				sheet.addCell(new Label(col++, row + t, Long.toString( countDeranjamenteByCategorie
						.addOrSetFilter("CAT_INSTALATII", "=",
						new Integer(indexCategoriaInstalatii)).getLongResult())));
				
				beenthere = true;
				t++;
			}

			// Both branches put the element name in column 1 and the count in column 2 on the row
			// after any header. For example, entries (1,0,5) and (1,2,3) give a header at row 21,
			// elements at rows 22 and 23, and TOTAL 8 at row 24.
			if (!beenthere) {
				sheet.addCell(new Label(col++, row + t, ""));
				sheet.addCell(new Label(col++, row + t, strElementulDefect));
				
				sheet.addCell(new Label(col++, row + t, Long.toString(count)));
				t++;
			} else {
				sheet.addCell(new Label(1, row + t, strElementulDefect));
				
				sheet.addCell(new Label(2, row + t, Long.toString(count)));
				t++;
			}
		}
		// The TOTAL row sums only the matrix counts, not the summary counts above.
		sheet.addCell(new Label(1, row + t, "TOTAL"));
		
		sheet.addCell(new Label(2, row + t, Long.toString(total)));
		
	}

	/**
	 * The template is closed first. The write sits in try so the output workbook is closed even if
	 * writing fails.
	 */
	public void end() throws IOException, WriteException {
		template.close();
		try {
			_w.write();
		} finally {
			_w.close();
		}
	}

	/**
	 * The v overloads turn values into cell text, with null strings becoming empty.
	 */
	private String v(String strValue) {
		return (strValue == null ? "" : strValue);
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
