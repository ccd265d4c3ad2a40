/*
 * Builds a one-sheet Excel indicator report with the JExcel API and writes it to outputPath.
 * Callers must call begin to create the workbook and sheet, then setHeader, then addLine once per
 * row, then end to write and close the file. currentRowIndex is shared by these calls, so each
 * call writes below the rows written before it.
 */
package ro.melsatia.incidente.util.raport;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import jxl.Workbook;
import jxl.format.CellFormat;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.utils.StringUtils;

public class RaportIndicatoriExcelExporter 
{
	private final String outputPath;

	private WritableWorkbook _w;
	private WritableSheet _s;
	private CellFormat _headerCellFormat;
	
	/**
	 * Next free row on the sheet, moved forward by setHeader and addLine.
	 */
	private int currentRowIndex = 0;
	
	public RaportIndicatoriExcelExporter(String outputPath)
	{
		this.outputPath = outputPath;
	}
	
	public void begin() throws IOException, WriteException
	{
		// The workbook is only built in memory here; nothing is written to the file until end
		// calls write.
		_w = Workbook.createWorkbook(new File(this.outputPath));
		_s = _w.createSheet("Raport Indicatori", 0);
	}
	
	public void setHeader(String title) throws WriteException
	{
		_headerCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD, false));
		int i = 0;
		
		// The title goes on row 0 and a blank row follows on row 1.
		_s.addCell(new Label(0, currentRowIndex++, title, _headerCellFormat));
		_s.addCell(new Label(0, currentRowIndex++, "", _headerCellFormat));
		
		String _data;
		_data = AppConstants.formatDateWhitH(new Date());
		
		// If the formatted run date is empty, its row is skipped, so the column headings land on
		// row 2 instead of row 3.
		if(!StringUtils.isZeroLength(_data))
			_s.addCell(new Label(0, currentRowIndex++, v("Rulat la data : " + _data), _headerCellFormat));
		
		_s.addCell(new Label(i++, currentRowIndex, "Nr.", _headerCellFormat));
		_s.addCell(new Label(i++, currentRowIndex, "Indicator", _headerCellFormat));
		_s.addCell(new Label(i++, currentRowIndex, "Cauza intreruperii", _headerCellFormat));
		_s.addCell(new Label(i++, currentRowIndex, "Rural/Urban", _headerCellFormat));
		_s.addCell(new Label(i++, currentRowIndex, "Tipul utilizatorului", _headerCellFormat));
		_s.addCell(new Label(i++, currentRowIndex, "Nivel tensiune", _headerCellFormat));
		_s.addCell(new Label(i++, currentRowIndex, "Valoarea realizata anual", _headerCellFormat));
		
		// Only column 2, the cause of the interruption, is widened.
		_s.setColumnView(2, 50);
		
		// Moves past the heading row so that the first addLine writes directly below it.
		currentRowIndex ++;
				
	}
	
	public void addLine(int nrCrt, String indicator, String cauza, String mediul, String tipUtilizator,
			String nivelTensiune, String valoareRealizata) throws WriteException 
	{
		int i = 0;
		// Values fill columns 0 to 6 in the same order as the headings, as plain unformatted text,
		// including the row number.
		_s.addCell(new Label(i++, currentRowIndex, String.valueOf(nrCrt)));
		_s.addCell(new Label(i++, currentRowIndex, indicator));
		_s.addCell(new Label(i++, currentRowIndex, cauza));
		_s.addCell(new Label(i++, currentRowIndex, mediul));
		_s.addCell(new Label(i++, currentRowIndex, tipUtilizator));
		_s.addCell(new Label(i++, currentRowIndex, nivelTensiune));
		_s.addCell(new Label(i++, currentRowIndex, valoareRealizata));
		currentRowIndex ++;
	}
	
	public void end() throws IOException, WriteException
	{
		try
		{
			_w.write();
		}
		finally
		{
			// Closing in finally releases the workbook even when write throws.
			_w.close();
		}
	}
	
	
	
	/**
	 * A null value becomes empty label text.
	 */
	private String v(String strValue)
	{
		return strValue == null ? "" : strValue;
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
		return AppConstants.format(dateVaue);
	}
}
