/*
 * Fills the first sheet of an Excel copy of a template with a top-installations report, using the
 * jxl library. Calls must come in order: begin loads the template and creates the writable output,
 * export writes the cells, and end closes the template, then writes and closes the output. The
 * three fields are set only in begin and are shared by the other two methods.
 */
package ro.melsatia.incidente.util;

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
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.StringUtils;

public class RaportTop10InstalatiiExcelExporter {

	private Workbook template;

	private WritableWorkbook _w;
	private WritableSheet sheet;

	public RaportTop10InstalatiiExcelExporter() {
	}

	public void begin(String templatePath, String outputPath)
			throws BiffException, IOException {

		// the template used to generate the report
		template = Workbook.getWorkbook(new File(templatePath));

		// create the workspace from the template
		_w = Workbook.createWorkbook(new File(outputPath), template);

		// retrieve the first sheet
		sheet = _w.getSheet(0);
	}

	public void export(List result) throws WriteException, DatabaseException {

		String _data = AppConstants.formatDateWhitH(new Date());
		if (!StringUtils.isZeroLength(_data)) {
			// Column 0, row 2 (zero-based) receives the run timestamp, even when the result list
			// turns out to be empty.
			sheet.addCell(new Label(0, 2, v("Rulat la data : " + _data)));
		}

		if ( (result == null) || (result.size() == 0)) {
			return;
		}

		int fr = 5;
		int rowIndex = 5;

		// se completeaza fisierul Excel cu informatiile

		for (int i = 0; i < result.size(); i++) {

			// Each row is an Object[] with at least 13 entries read by position; a null entry from
			// index 3 to 12 throws NullPointerException on toString.
			Object[] objects = (Object[]) result.get(i);

			String numeFiliala = (String) objects[0];
			String numeSucursala = (String) objects[1];
			String numeCentru = (String) objects[2];

			int tipInstalatie = Integer.parseInt(objects[3].toString());

			String denTipInstalatie = "-";
			switch (tipInstalatie) {
			case 1:
				denTipInstalatie = "Statie";
				break;
			case 2:
				denTipInstalatie = "Linie";
				break;
			case 3:
				denTipInstalatie = "PA-PT";
				break;
			case 4:
				denTipInstalatie = "Bobina";
				break;
			case 5:
				denTipInstalatie = "Celula";
				break;
			case 6:
				denTipInstalatie = "Bara";
				break;
			case 7:
				denTipInstalatie = "Derivatie";
				break;
			case 8:
				denTipInstalatie = "Trafo";
				break;
			default:
				denTipInstalatie = "necunoscut";
			}

			String nrEchipament = objects[4].toString();
			String descInstalatie = objects[5].toString();
			long countIncidente = ObjectUtils.getLongValue(objects[6].toString());
			// The value is parsed as an int and then widened, so a decimal or an out-of-range
			// value throws NumberFormatException.
			long durataIncidente = Integer.parseInt(objects[7].toString());
			double energieNelivrata = Double.parseDouble(objects[8].toString());

			double costMent = Double.parseDouble(objects[9].toString());
			double costDaune = Double.parseDouble(objects[10].toString());
			double costExpl = Double.parseDouble(objects[11].toString());
			double costTotal = Double.parseDouble(objects[12].toString());

			// Pre-incrementing from -1 makes the first cell column 0. Each element fills columns 0
			// to 10 of row i + 5, so the first element lands on zero-based row 5 and the third on
			// row 7.
			int index = -1;

			// The rank is the 1-based list position, so the list must already be in report order.
			sheet.addCell(new jxl.write.Number(++index, i + rowIndex, (i + 1)));
			sheet.addCell(new jxl.write.Label(++index, i + rowIndex, descInstalatie));

			sheet.addCell(new jxl.write.Label(++index, i + rowIndex, numeSucursala));
			sheet.addCell(new jxl.write.Label(++index, i + rowIndex, numeCentru));

			sheet.addCell(new jxl.write.Number(++index, i + rowIndex, countIncidente));
			sheet.addCell(new jxl.write.Number(++index, i + rowIndex, durataIncidente));
			sheet.addCell(new jxl.write.Number(++index, i + rowIndex, energieNelivrata));

			sheet.addCell(new jxl.write.Number(++index, i + rowIndex, costMent));
			sheet.addCell(new jxl.write.Number(++index, i + rowIndex, costDaune));
			sheet.addCell(new jxl.write.Number(++index, i + rowIndex, costExpl));
			sheet.addCell(new jxl.write.Number(++index, i + rowIndex, costTotal));
		}

	}

	public void end() throws IOException, WriteException {

		template.close();

		try {
			// The finally block closes the output workbook even when write throws.
			_w.write();
		} finally {
			_w.close();
		}
	}

	/**
	 * Maps null to an empty string. The other overloads convert numbers with String.valueOf and
	 * timestamps through AppConstants.format.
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
