/*
 * Fills a spreadsheet report from a template. begin opens the template and creates an output copy
 * of it, export writes equipment figures into the first sheet and cause figures into the second,
 * and end writes the file. The calls must come in that order, since export fills the writable
 * workbook that begin creates. On both sheets each group row is followed by its detail rows, with
 * a blank row between groups; group codes sit one column left of detail codes, and column 0 stays
 * empty.
 */
package ro.melsatia.incidente.util.raport;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.Number;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.db.RaportByCauzeRow;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.types.RaportRow_01;
import ro.melsatia.common.utils.StringUtils;

public class RaportEchipamenteExcelExporter {

	/**
	 * Read-only template workbook, kept open until end closes it.
	 */
	private Workbook template;
	/**
	 * Writable copy of the template that export fills and end writes to disk.
	 */
	private WritableWorkbook _w;
	private WritableSheet sheet;

	/**
	 * Must run before export, which reads sheets from the workbook created here.
	 */
	public void begin(String templatePath, String outputPath)
			throws BiffException, IOException {

		template = Workbook.getWorkbook(new File(templatePath));
		_w = Workbook.createWorkbook(new File(outputPath), template);
	}

	public void export(RaportByCauzeRow[] rows1, RaportByCauzeRow[] rows2,
			RaportRow_01[] rowsAnsamble,RaportRow_01[] rowsComponente) throws WriteException, DatabaseException {

		String _data = AppConstants.formatDateWhitH(new Date());
		int fr = 5;
		// Data starts at row index 5, below the template's header rows.
		int row = 5;

		Nomenclator nom = null;

		sheet = _w.getSheet(0);

		// The run date goes into cell (0,2) unless formatting yields an empty string.
		if (!StringUtils.isZeroLength(_data))
			sheet.addCell(new Label(0, 2, v("Rulat la data : " + _data)));

		// If either array is null, the first sheet keeps only the date.
		if(null != rowsAnsamble && null!=rowsComponente) {

			for(int i = 0; i<rowsAnsamble.length; i++) {

				int column = 0;

				// Adding one here and once after each group leaves an empty row between groups:
				// one assembly with two components uses rows 5, 6 and 7, and the next assembly
				// starts at 9.
				if(i>0)
					row = row + 1;

				// An id of -1, or no nomenclator entry for the id, gives an empty code.
				String codAnsamblu = rowsAnsamble[i].ansamblu.getId() == -1
					? ""
					: String.valueOf(  (nom = NomAccessDB.getNom(rowsAnsamble[i].ansamblu.getId())) != null  ? String.valueOf(nom.getCod()) : "");

				String echipament = rowsAnsamble[i].ansamblu.getDescriere();



				sheet.addCell(new Label(++column, row, codAnsamblu));
				sheet.addCell(new Label(++column, row, ""));
				sheet.addCell(new Label(++column, row, echipament));
				sheet.addCell(new Number(++column, row,
						rowsAnsamble[i].t_nr_incidente));
				// The duration is split into hours and remainder, so 135 gives "2h 15'"; the cell
				// is blank on the "Totale" row.
				sheet.addCell(new Label(++column, row,
						("Totale".equals(rowsAnsamble[i].ansamblu.getDescriere())
								? ""
								: ( rowsAnsamble[i].t_durata_indisp / 60 + "h "
										+ rowsAnsamble[i].t_durata_indisp % 60 + '\''))));

				sheet.addCell(new Number(++column, row,
						rowsAnsamble[i].chelt_ment));
				sheet.addCell(new Number(++column, row,
						rowsAnsamble[i].chelt_daune));
				sheet.addCell(new Number(++column, row,
						rowsAnsamble[i].chelt_altele));
				sheet.addCell(new Number(++column, row,
						rowsAnsamble[i].t_chelt_totale));

				row++;

				// Every component whose assembly id matches is written, wherever it sits in the
				// array, so the whole component array is scanned for each assembly.
				for(int j=0; j<rowsComponente.length; j++) {

					if(rowsComponente[j].ansamblu.getId() != rowsAnsamble[i].ansamblu.getId())
						continue;

					column = 0;

					sheet.addCell(new Label(++column, row, ""));

					sheet.addCell(new Label(++column, row, rowsComponente[j].componenta.getId()==-1
							? "" : String.valueOf( (nom = NomAccessDB.getNom(rowsComponente[j].componenta.getId())) != null
									? String.valueOf(nom.getCod()):"")));

					sheet.addCell(new Label(++column, row, rowsComponente[j].componenta.getDescriere()));

					sheet.addCell(new Number(++column, row,
							rowsComponente[j].t_nr_incidente));

					// Blank when the component's assembly description is "Totale", not its own
					// description.
					sheet.addCell(new Label(++column, row,
							("Totale".equals(rowsComponente[j].ansamblu
									.getDescriere()) ? "" : ( rowsComponente[j].t_durata_indisp / 60
									+ "h " + rowsComponente[j].t_durata_indisp % 60 + '\''))));

					sheet.addCell(new Number(++column, row,
							rowsComponente[j].chelt_ment));
					sheet.addCell(new Number(++column, row,
							rowsComponente[j].chelt_daune));
					sheet.addCell(new Number(++column, row,
							rowsComponente[j].chelt_altele));
					sheet.addCell(new Number(++column, row,
							rowsComponente[j].t_chelt_totale));

					row++;

				}

			}
		}

		// Cause groups and their causes go to the second sheet, again starting at row 5.
		sheet = _w.getSheet(1);

		int j = 0;
		row = 5;

		// Null cause arrays end export here, after the first sheet is already filled.
		if (null == rows1 || null == rows2)
			return;

		// A single cursor j into rows2 is shared across all groups.
		for (int i = 0; i < rows1.length; i++) {

			int column = 0;

			if(i>0)
				row = row + 1;



			String codGrupa = rows1[i].cauzaGrupa.getId() == -1
					? ""
					: String.valueOf(  (nom = NomAccessDB.getNom(rows1[i].cauzaGrupa.getId())) != null
							? String.valueOf(nom.getCod()) : "");

			sheet.addCell(new Label(++column, row, codGrupa));
			sheet.addCell(new Label(++column, row, ""));
			sheet.addCell(new Label(++column, row, rows1[i].cauzaGrupa.getDescriere()));
			sheet.addCell(new Number(++column, row,
					rows1[i].t_nr_incidente));
			sheet.addCell(new Label(++column, row,
					("Totale".equals(rows1[i].cauzaGrupa.getDescriere())
							? ""
							: ( rows1[i].t_durata_indisp / 60 + "h "
									+ rows1[i].t_durata_indisp % 60 + "' "))));

			sheet.addCell(new Number(++column, row, rows1[i].chelt_ment));
			sheet.addCell(new Number(++column, row, rows1[i].chelt_daune));
			sheet.addCell(new Number(++column, row, rows1[i].chelt_altele));
			sheet.addCell(new Number(++column, row,
					rows1[i].t_chelt_totale));

			row++;

			// rows2 is expected to be ordered by group, in the same order as rows1
			while (j < rows2.length
					&& rows2[j].cauzaGrupa.getId() == rows1[i].cauzaGrupa
							.getId()) {

				column = 0;

				sheet.addCell(new Label(++column, row, ""));

				sheet.addCell(new Label(++column, row, rows2[j].cauza.getId()==-1
						? ""
						: String.valueOf( (nom = NomAccessDB.getNom(rows2[j].cauza.getId())) != null
								? String.valueOf(nom.getCod()):"")));

				sheet.addCell(new Label(++column, row, rows2[j].cauza.getDescriere()));

				sheet.addCell(new Number(++column, row,
						rows2[j].t_nr_incidente));
				// Detail durations are always shown, with no "Totale" check.
				sheet.addCell(new Label(++column, row,
						(rows2[j].t_durata_indisp / 60 + "h "
								+ rows2[j].t_durata_indisp % 60 + '\'')));

				sheet.addCell(new Number(++column, row,
						rows2[j].chelt_ment));
				sheet.addCell(new Number(++column, row,
						rows2[j].chelt_daune));
				sheet.addCell(new Number(++column, row,
						rows2[j].chelt_altele));
				// j is advanced in this last cell, so the next pass reads the following cause.
				sheet.addCell(new Number(++column, row,
						rows2[j++].t_chelt_totale));

				row++;
			}

		}

	}

	public void end() throws IOException, WriteException {

		template.close();
		// The output is closed in finally, so its file is released even when write throws.
		try {
			_w.write();
		} finally {
			_w.close();
		}
	}

	/**
	 * Turns null into an empty string, so a Label never gets null text.
	 */
	private String v(String strValue) {

		if (strValue == null)
			return "";
		else
			return strValue;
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

	/**
	 * Formatting is delegated to AppConstants.format.
	 */
	private String v(Timestamp dateVaue) {
		return AppConstants.format(dateVaue);
	}

}
