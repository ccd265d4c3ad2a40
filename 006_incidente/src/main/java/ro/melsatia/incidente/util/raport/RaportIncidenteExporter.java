/*
 * Builds a two-sheet Excel incident report with the jxl library: sheet 0 has one row per
 * functional assembly, and sheet 1 has cause groups, each followed by its own causes. The calls
 * must run in order: begin() creates the workbook at outputPath, setHeader() builds the cell
 * formats and writes each sheet's title block and two-row column header, export() fills the data
 * rows, and end() writes and closes the file. The header methods store where data starts on each
 * sheet in rowIndex1 and rowIndex2, which the export methods read. The sheet pointer _s and the
 * cursor currentRowIndex are shared, and every header and export method resets both on entry.
 */
package ro.melsatia.incidente.util.raport;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.Number;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.db.RaportByCauzeRow;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.types.RaportRow_01;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.StringUtils;

public class RaportIncidenteExporter
{
	/**
	 * Target file: begin() creates the workbook for it, but content is only written there by
	 * end().
	 */
	private final String outputPath;
	/**
	 * Null until begin() runs; every later method dereferences it, so calling any of them first
	 * throws NullPointerException.
	 */
	private WritableWorkbook _w;
	/**
	 * Sheet being written: the header methods point it at the sheet they create, and the export
	 * methods pick sheet 0 or 1 by index.
	 */
	private WritableSheet _s;
	/**
	 * Cell formats are assigned only in setHeader, before it calls the two header methods that use
	 * them.
	 */
	private WritableCellFormat _titleCellFormat;
	private WritableCellFormat _headerCellFormat;
	private WritableCellFormat _rowFormat;
	private WritableCellFormat _rowFormatCentered;
	private WritableCellFormat _rowFormatRight;
	
	
	/**
	 * First data row on sheet 0, one past the second header row. With all three categories named
	 * and a non-empty date, the preamble fills rows 0–6, the header takes rows 7–8 and data starts
	 * at 9.
	 */
	private int rowIndex1 = 0;
	/**
	 * First data row on sheet 1, computed the same way by setHeaderCauze.
	 */
	private int rowIndex2 = 0;
	/**
	 * Write cursor shared by the header and export methods; each one resets it before writing.
	 */
	private int currentRowIndex = 0;
	
	
	public RaportIncidenteExporter(String outputPath)
	{
		this.outputPath = outputPath;
	}
	
	public void begin() throws IOException, WriteException
	{
		_w = Workbook.createWorkbook(new File(outputPath));
	}	
	
	/**
	 * _rowFormatCentered and _rowFormatRight are built from _rowFormat through the copy
	 * constructor, so changing their alignment leaves the base format unchanged. The header format
	 * wraps text, so the "\n" in the energy heading starts a second line inside the cell.
	 */
	public void setHeader(String title, Category filiala, Category sucursala, Category centru) throws WriteException
	{


		_titleCellFormat = new WritableCellFormat (new WritableFont (
				WritableFont.ARIAL, 12, WritableFont.NO_BOLD, false));
		_headerCellFormat = new WritableCellFormat (new WritableFont (
				WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false));
		_headerCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN); 	
		_headerCellFormat.setWrap(true); 
		_headerCellFormat.setAlignment(Alignment.CENTRE);
		_headerCellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
		_rowFormat = new WritableCellFormat (new WritableFont (
				WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false));
		_rowFormatCentered = new WritableCellFormat(_rowFormat); 
		_rowFormatCentered.setAlignment(Alignment.CENTRE);
		_rowFormatRight = new WritableCellFormat(_rowFormat); 
		_rowFormatRight.setAlignment(Alignment.RIGHT);
		
		// Order matters: the Ansambluri sheet is created at index 0 and the Cauze sheet at index
		// 1, and the export methods look them up by those indexes.
		setHeaderAnsambluri(title,filiala,sucursala, centru);
		setHeaderCauze(title,filiala,sucursala, centru);
	}
	
	/**
	 * Creates sheet 0 and writes the preamble and a two-row header. The resulting columns are: 0
	 * code, 1 assembly, 2–3 incident counts, 4–5 incident duration, 6–7 unavailability duration, 8
	 * mean duration, 9 energy, 10–13 costs.
	 */
	public void setHeaderAnsambluri (String title, Category filiala, Category sucursala, Category centru) throws WriteException
	{

		_s = _w.createSheet("Sit. inc. pe ans. funct.", 0);
		currentRowIndex = 0;
		// Starts at -1 so each col++ that comes before a write gives the target index, and the
		// first column written is 0.
		int col = -1;
		String _data = AppConstants.formatDateWhitH(new java.util.Date());
		

		_s.addCell(new Label(0, currentRowIndex++, title, _titleCellFormat));
		_s.addCell(new Label(0, currentRowIndex++, ""));
		// Each location line is written only for a non-null category with a non-empty name.
		// Together with the date lines, this puts the header at any row from 2 to 7.
		if (filiala != null && !StringUtils.isZeroLength(filiala.getName()))
		{
			_s.addCell(new Label(0, currentRowIndex++, v("Filiala: " + filiala.getName()), _titleCellFormat));
		}
		if (sucursala != null && !StringUtils.isZeroLength(sucursala.getName()))
		{
			_s.addCell(new Label(0, currentRowIndex++, v("Sucursala: " + sucursala.getName()), _titleCellFormat));
		}
		if (centru != null && !StringUtils.isZeroLength(centru.getName()))
		{
			_s.addCell(new Label(0, currentRowIndex++, v("C.E.: " + centru.getName()), _titleCellFormat));
		}
		// The blank line and the run-date line appear only when the formatted current date is
		// non-empty.
		if (!StringUtils.isZeroLength(_data))
		{
			_s.addCell(new Label(0, currentRowIndex++, "")); 
			_s.addCell(new Label(0, currentRowIndex++, v("Rulat la data : " + _data)));
		}
		
		// Single headings are merged down across both header rows. Grouped headings are merged
		// across on the first row, with their sub-labels in the second row.
		col++;
		_s.addCell(new Label(col, currentRowIndex, "Cod", _headerCellFormat ));
		_s.mergeCells(col, currentRowIndex, col, currentRowIndex+1);
		col++;
		_s.addCell(new Label(col, currentRowIndex, "Ansamblu", _headerCellFormat ));
		_s.mergeCells(col, currentRowIndex, col, currentRowIndex+1);
		
		col++;
		_s.addCell(new Label(col, currentRowIndex, "Nr. incidente", _headerCellFormat ));
		_s.mergeCells(col, currentRowIndex, col+1, currentRowIndex);
		_s.addCell(new Label(col, currentRowIndex+1, "Total", _headerCellFormat ));
		_s.addCell(new Label(col+1, currentRowIndex+1, "Cu det.", _headerCellFormat ));

		// Advances by two because the previous group covers two columns.
		col++;col++;
		_s.addCell(new Label(col, currentRowIndex, "Durata inc.", _headerCellFormat ));
		_s.mergeCells(col, currentRowIndex, col+1, currentRowIndex);
		_s.addCell(new Label(col, currentRowIndex+1, "Total", _headerCellFormat ));
		_s.addCell(new Label(col+1, currentRowIndex+1, "Cu det.", _headerCellFormat ));
		
		col++;col++;
		_s.addCell(new Label(col, currentRowIndex, "Durata indisp.", _headerCellFormat ));
		_s.mergeCells(col, currentRowIndex, col+1, currentRowIndex); 
		_s.addCell(new Label(col, currentRowIndex+1, "Total", _headerCellFormat ));
		_s.addCell(new Label(col+1, currentRowIndex+1, "Cu det.", _headerCellFormat ));
		
		col++;col++;
		_s.addCell(new Label(col, currentRowIndex, "Durata medie incident", _headerCellFormat ));
		_s.mergeCells(col, currentRowIndex, col, currentRowIndex+1);

		col++;
		_s.addCell(new Label(col, currentRowIndex, "Energie nelivr. \n (kWh)", _headerCellFormat ));
		_s.mergeCells(col, currentRowIndex, col, currentRowIndex+1);
		
		col++;
		// The costs group spans four columns, col through col+3 (10–13 here), with one sub-label
		// per column.
		_s.addCell(new Label(col, currentRowIndex, "Cheltuieli.", _headerCellFormat ));
		_s.mergeCells(col, currentRowIndex, col+3, currentRowIndex);
		_s.addCell(new Label(col, currentRowIndex+1, "Ment.", _headerCellFormat ));
		_s.addCell(new Label(col+1, currentRowIndex+1, "Daune", _headerCellFormat ));
		_s.addCell(new Label(col+2, currentRowIndex+1, "Exploatare", _headerCellFormat ));
		_s.addCell(new Label(col+3, currentRowIndex+1, "Total", _headerCellFormat ));
		
		// Widens the assembly description column, index 1.
		_s.setColumnView(1, 50);
		// The +2 skips both header rows so that data starts below the sub-labels.
		rowIndex1 = currentRowIndex + 2; 
	}
	
	
	/**
	 * Creates sheet 1 with the same preamble. Its header is shifted one column right by the extra
	 * cause-code column: 0 group code, 1 cause code, 2 cause, 3–4 counts, 5–6, 7–8, 9 mean, 10
	 * energy, 11–14 costs.
	 */
	public void setHeaderCauze (String title, Category filiala, Category sucursala, Category centru) throws WriteException
	{


		_s = _w.createSheet("Sit. inc. pe cauze ", 1);
		int col = -1;
		currentRowIndex = 0;
		String _data = AppConstants.formatDateWhitH(new java.util.Date());
		

		_s.addCell(new Label(0, currentRowIndex++, title, _titleCellFormat));
		_s.addCell(new Label(0, currentRowIndex++, ""));
		if (filiala != null && !StringUtils.isZeroLength(filiala.getName()))
		{
			_s.addCell(new Label(0, currentRowIndex++, v("Filiala: " + filiala.getName()), _titleCellFormat));
		}
		if (sucursala != null && !StringUtils.isZeroLength(sucursala.getName()))
		{
			_s.addCell(new Label(0, currentRowIndex++, v("Sucursala: " + sucursala.getName()), _titleCellFormat));
		}
		if (centru != null && !StringUtils.isZeroLength(centru.getName()))
		{
			_s.addCell(new Label(0, currentRowIndex++, v("C.E.: " + centru.getName()), _titleCellFormat));
		}
		if (!StringUtils.isZeroLength(_data))
		{
			_s.addCell(new Label(0, currentRowIndex++, ""));
			_s.addCell(new Label(0, currentRowIndex++, v("Rulat la data : " + _data)));
		}
		
		col++;
		_s.addCell(new Label(col, currentRowIndex, "Cod grupa", _headerCellFormat ));
		_s.mergeCells(col, currentRowIndex, col, currentRowIndex+1);
		
		
		col++;
		_s.addCell(new Label(col, currentRowIndex, "Cod cauza", _headerCellFormat ));
		_s.mergeCells(col, currentRowIndex, col, currentRowIndex+1);
		col++;
		_s.addCell(new Label(col, currentRowIndex, "Cauza", _headerCellFormat ));
		_s.mergeCells(col, currentRowIndex, col, currentRowIndex+1);
		
		col++;
		_s.addCell(new Label(col, currentRowIndex, "Nr. incidente", _headerCellFormat ));
		_s.mergeCells(col, currentRowIndex, col+1, currentRowIndex);
		_s.addCell(new Label(col, currentRowIndex+1, "Total", _headerCellFormat ));
		_s.addCell(new Label(col+1, currentRowIndex+1, "Cu det.", _headerCellFormat ));

		col++;col++;
		_s.addCell(new Label(col, currentRowIndex, "Durata inc.", _headerCellFormat ));
		_s.mergeCells(col, currentRowIndex, col+1, currentRowIndex);
		_s.addCell(new Label(col, currentRowIndex+1, "Total", _headerCellFormat ));
		_s.addCell(new Label(col+1, currentRowIndex+1, "Cu det.", _headerCellFormat ));
		
		col++;col++;
		_s.addCell(new Label(col, currentRowIndex, "Durata indisp.", _headerCellFormat ));
		_s.mergeCells(col, currentRowIndex, col+1, currentRowIndex);
		_s.addCell(new Label(col, currentRowIndex+1, "Total", _headerCellFormat ));
		_s.addCell(new Label(col+1, currentRowIndex+1, "Cu det.", _headerCellFormat ));
		
		col++;col++;
		_s.addCell(new Label(col, currentRowIndex, "Durata medie", _headerCellFormat ));
		_s.mergeCells(col, currentRowIndex, col, currentRowIndex+1);

		col++;
		_s.addCell(new Label(col, currentRowIndex, "Energie nelivr. \n (kWh)", _headerCellFormat ));
		_s.mergeCells(col, currentRowIndex, col, currentRowIndex+1);
		
		col++;
		_s.addCell(new Label(col, currentRowIndex, "Cheltuieli.", _headerCellFormat ));
		_s.mergeCells(col, currentRowIndex, col+3, currentRowIndex);
		_s.addCell(new Label(col, currentRowIndex+1, "Ment.", _headerCellFormat ));
		_s.addCell(new Label(col+1, currentRowIndex+1, "Daune", _headerCellFormat ));
		_s.addCell(new Label(col+2, currentRowIndex+1, "Exploatare", _headerCellFormat ));
		_s.addCell(new Label(col+3, currentRowIndex+1, "Total", _headerCellFormat ));
		

		// Widens the cause description column, index 2.
		_s.setColumnView(2, 50);
		
		rowIndex2 = currentRowIndex + 2; 
	}
	
	
	/**
	 * Needs setHeader to have run, because both export methods start at the row indexes it stored.
	 */
	public void export(RaportRow_01[] rows, RaportByCauzeRow[] rowsGrupa, RaportByCauzeRow[] rowsCauza) throws WriteException, DatabaseException 
	{
		exportAnsambluri(rows);
		exportCauze(rowsGrupa, rowsCauza);
	}
	
	/**
	 * Writes one row per array element from rowIndex1 downward; a null array writes nothing.
	 * Looking up a code can throw DatabaseException partway through, leaving the rows already
	 * added in place.
	 */
	public void exportAnsambluri(RaportRow_01[] rows) throws WriteException, DatabaseException 
	{
		_s = _w.getSheet(0);
		currentRowIndex = rowIndex1;
		int i=0,col;
		Nomenclator nom = null;
		
		if (null != rows)
		for (i=0; i < rows.length; i++)
		{
			col = -1;
			
			// An id of -1 gets an empty code cell with no lookup. Any other id is looked up in
			// NomAccessDB, and the cell shows its code, or empty text if no entry is found.
			if (rows[i].ansamblu.getId() == -1)
			{
				col++;
				_s.addCell(new Label(col, currentRowIndex, v("")));
			}
			else 
			{
				col++;		
				_s.addCell(new Label(col, currentRowIndex, v((nom = NomAccessDB.getNom (rows[i].ansamblu.getId())) != null ? String.valueOf(nom.getCod()) : ""), _rowFormatCentered));
			}
			
			col++;
			_s.addCell(new Label(col, currentRowIndex, v(rows[i].ansamblu.getDescriere())));
			
			col++;
			// Counts, energy and costs go into numeric Number cells; durations become text Labels.
			_s.addCell(new Number(col, currentRowIndex, rows[i].t_nr_incidente));
			
			col++;
			_s.addCell(new Number(col, currentRowIndex, rows[i].wd_nr_incidente));
			
			col++;
			// Splits the value by 60 into a quotient followed by "h" and a remainder followed by
			// an apostrophe; for an integer value of 135 the text is "2h 15'". Being text, these
			// cells can't be summed in the sheet.
			_s.addCell(new Label(col, currentRowIndex, v(rows[i].t_durata_incidente/60 + "h " + rows[i].t_durata_incidente%60 + '\''), _rowFormatRight));
			
			col++;
			_s.addCell(new Label(col, currentRowIndex, v(rows[i].wd_durata_incidente/60 + "h " + rows[i].wd_durata_incidente%60 + '\''), _rowFormatRight));
			
			col++;
			_s.addCell(new Label(col, currentRowIndex, v(rows[i].t_durata_indisp/60 + "h " + rows[i].t_durata_indisp%60 + '\''), _rowFormatRight));
			
			col++;
			_s.addCell(new Label(col, currentRowIndex, v(rows[i].wd_durata_indisp/60 + "h " + rows[i].wd_durata_indisp%60 + '\''), _rowFormatRight));
			
			col++;
			_s.addCell(new Label(col, currentRowIndex, v(rows[i].durata_medie/60 + "h " + rows[i].durata_medie%60 + '\''), _rowFormatRight));
			
			col++;
			_s.addCell(new Number(col, currentRowIndex, rows[i].t_energ_nelivr));
			
			col++;
			// Each cost goes through AppConstants.format3 and then back to a double with
			// ObjectUtils.getDoubleValue before it is stored as a numeric cell.
			_s.addCell(new Number (col, currentRowIndex, ObjectUtils.getDoubleValue( AppConstants.format3(rows[i].chelt_ment)) ));
			
			col++;
			_s.addCell(new Number (col, currentRowIndex, ObjectUtils.getDoubleValue( AppConstants.format3(rows[i].chelt_daune)) ));
			
			col++;
			_s.addCell(new Number (col, currentRowIndex, ObjectUtils.getDoubleValue(AppConstants.format3(rows[i].chelt_altele)) ));
			
			col++;
			_s.addCell(new Number (col, currentRowIndex, ObjectUtils.getDoubleValue(AppConstants.format3(rows[i].t_chelt_totale)) ));
			
			// Moves to the next row; this sheet writes no totals or separator rows.
			currentRowIndex++;
		}
	}
	
	/**
	 * Writes each group row followed by that group's causes. Index j is never reset, so rowsCauza
	 * must list causes grouped by cauzaGrupa id, in the same group order as rowsGrupa. With groups
	 * [A,B] and causes [A1,A2,B1] the output is A, A1, A2, B, B1. With causes [B1,A1], the output
	 * is A, B, B1, and A1 is never written.
	 */
	public void exportCauze(RaportByCauzeRow[] rowsGrupa, RaportByCauzeRow[] rowsCauza) throws WriteException, DatabaseException 
	{
		_s = _w.getSheet(1);
		currentRowIndex = rowIndex2;
		int i=0,j=0,col;
		Nomenclator nom = null;
		
		// Both arrays must be non-null; if either is null the sheet keeps only its header.
		if (null != rowsGrupa && null != rowsCauza)
		for (i=0; i < rowsGrupa.length; i++)
		{
			col = -1;
			
			// Uses the same -1 and lookup rule as the assembly code, applied to the group id.
			String codGrupa = (rowsGrupa[i].cauzaGrupa.getId() == -1) 
					? "" 
					: String.valueOf((nom = NomAccessDB.getNom (rowsGrupa[i].cauzaGrupa.getId())) != null ? String.valueOf(nom.getCod()) : "");
			_s.addCell(new Label(++col, currentRowIndex, v(codGrupa), _rowFormatCentered));
			// On a group row the cause-code cell stays empty and the group description goes in the
			// cause column.
			_s.addCell(new Label(++col, currentRowIndex, v("")));
			_s.addCell(new Label(++col, currentRowIndex, v(rowsGrupa[i].cauzaGrupa.getDescriere())));
			_s.addCell(new Number(++col, currentRowIndex, rowsGrupa[i].t_nr_incidente));			
			_s.addCell(new Number(++col, currentRowIndex, rowsGrupa[i].wd_nr_incidente));
			// Uses the same by-60 duration text as sheet 0, with a trailing space and the default
			// alignment instead of right-aligned.
			_s.addCell(new Label(++col, currentRowIndex, v(rowsGrupa[i].t_durata_incidente/60 + "h " + rowsGrupa[i].t_durata_incidente%60 + "' ")));
			_s.addCell(new Label(++col, currentRowIndex, v(rowsGrupa[i].wd_durata_incidente/60 + "h " + rowsGrupa[i].wd_durata_incidente%60 + "' ")));			
			_s.addCell(new Label(++col, currentRowIndex, v(rowsGrupa[i].t_durata_indisp/60 + "h " + rowsGrupa[i].t_durata_indisp%60 + "' ")));
			_s.addCell(new Label(++col, currentRowIndex, v(rowsGrupa[i].wd_durata_indisp/60 + "h " + rowsGrupa[i].wd_durata_indisp%60 + "' ")));
			_s.addCell(new Label(++col, currentRowIndex, v(rowsGrupa[i].durata_medie/60 + "h " + rowsGrupa[i].durata_medie%60 + "' ")));
			_s.addCell(new Number(++col, currentRowIndex, rowsGrupa[i].t_energ_nelivr));			
			_s.addCell(new Number(++col, currentRowIndex, ObjectUtils.getDoubleValue(AppConstants.format3(rowsGrupa[i].chelt_ment))));
			_s.addCell(new Number(++col, currentRowIndex, ObjectUtils.getDoubleValue(AppConstants.format3(rowsGrupa[i].chelt_daune))));
			_s.addCell(new Number(++col, currentRowIndex, ObjectUtils.getDoubleValue(AppConstants.format3(rowsGrupa[i].chelt_altele))));
			_s.addCell(new Number(++col, currentRowIndex, ObjectUtils.getDoubleValue(AppConstants.format3(rowsGrupa[i].t_chelt_totale))));
			
			currentRowIndex++;
			
			// causes of the current group follow consecutively after it
			while( j < rowsCauza.length)
			{
				// Stops at the first cause from another group and leaves it in j for the next
				// group row.
				if (rowsCauza[j].cauzaGrupa.getId() != rowsGrupa[i].cauzaGrupa.getId())
					break;
				
				col = -1;
				// Cause rows leave the group-code column empty, so they read as nested under the
				// group row above them.
				_s.addCell(new Label(++col, currentRowIndex, v(""))); 
				col++;
				// The cause code uses the -1 and lookup rule on the cause id and is written
				// without the centered format.
				_s.addCell(new Label(col, currentRowIndex, v((rowsCauza[j].cauza.getId() == -1) ? "" : (String.valueOf((nom = NomAccessDB.getNom (rowsCauza[j].cauza.getId())) != null ? String.valueOf(nom.getCod()) : "")) )));
				_s.addCell(new Label(++col, currentRowIndex, v(rowsCauza[j].cauza.getDescriere())));
				_s.addCell(new Number(++col, currentRowIndex, rowsCauza[j].t_nr_incidente));			
				_s.addCell(new Number(++col, currentRowIndex, rowsCauza[j].wd_nr_incidente));
				_s.addCell(new Label(++col, currentRowIndex, v(rowsCauza[j].t_durata_incidente/60 + "h " + rowsCauza[j].t_durata_incidente%60 + "' ")));
				_s.addCell(new Label(++col, currentRowIndex, v(rowsCauza[j].wd_durata_incidente/60 + "h " + rowsCauza[j].wd_durata_incidente%60 + "' ")));			
				_s.addCell(new Label(++col, currentRowIndex, v(rowsCauza[j].t_durata_indisp/60 + "h " + rowsCauza[j].t_durata_indisp%60 + "' ")));
				_s.addCell(new Label(++col, currentRowIndex, v(rowsCauza[j].wd_durata_indisp/60 + "h " + rowsCauza[j].wd_durata_indisp%60 + "' ")));
				_s.addCell(new Label(++col, currentRowIndex, v(rowsCauza[j].durata_medie/60 + "h " + rowsCauza[j].durata_medie%60 + "' ")));
				_s.addCell(new Number(++col, currentRowIndex, rowsCauza[j].t_energ_nelivr));			
				_s.addCell(new Number(++col, currentRowIndex, ObjectUtils.getDoubleValue(AppConstants.format3(rowsCauza[j].chelt_ment))));
				_s.addCell(new Number(++col, currentRowIndex, ObjectUtils.getDoubleValue(AppConstants.format3(rowsCauza[j].chelt_daune))));
				_s.addCell(new Number(++col, currentRowIndex, ObjectUtils.getDoubleValue(AppConstants.format3(rowsCauza[j].chelt_altele))));
				_s.addCell(new Number(++col, currentRowIndex, ObjectUtils.getDoubleValue(AppConstants.format3(rowsCauza[j].t_chelt_totale))));
				
				currentRowIndex++;
				j++;
			}
		}
	}
	
	/**
	 * Turns null into empty text, so descriptions that are null produce blank cells.
	 */
	private String v(String strValue)
	{
		return (strValue == null ? "" : strValue);
	}
	
	private String v(int intValue)
	{
		return String.valueOf(intValue);
	}
	
	private String v(long longValue)
	{
		return String.valueOf(longValue);
	}
	
	private String v(double doubleValue)
	{
		return String.valueOf(doubleValue);
	}
	
	private String v(Timestamp dateVaue)
	{
		// Formats the timestamp with AppConstants.format.
		return AppConstants.format(dateVaue);
	}

	/**
	 * Writes the workbook to outputPath and then closes it. The finally block closes it even when
	 * write() throws, and that exception still reaches the caller.
	 */
	public void end() throws IOException, WriteException 
	{
		try
		{
			_w.write();
		}
		finally
		{
			_w.close();
		}
	}
}
