/*
 * Writes a daily report workbook with JExcelAPI. It has a "Raport" summary sheet that receives
 * every row, plus one extra sheet per consecutive run of rows sharing getLocatie. Calls must
 * follow the order begin, then optional setTitle, then export, then end. begin creates the
 * workbook, the first sheet and the cell formats, and end writes and closes the file. Row cursors
 * for the summary sheet and the current location sheet are fields kept between calls.
 */
package ro.melsatia.lpod.util.raport;

import java.io.File;
import java.io.IOException;
import java.util.List;

import jxl.CellView;
import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.CellFormat;
import jxl.format.Colour;
import jxl.format.VerticalAlignment;
import jxl.write.BorderLineStyle;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.CategoryOD;
import ro.melsatia.common.types.RaportOdRow;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.StringUtils;

public class RaportInformareZilnicaExcelExporter
{
	private final String outputPath;
	private WritableWorkbook _w;
	private WritableSheet _firstSheet;
	/**
	 * Next free row on the summary sheet. setTitle and export share it, so the title stays above
	 * the data.
	 */
	private int _firstSheetRowIndex = 0;

	/**
	 * The formats are static, so all instances share them and every begin call replaces them.
	 */
	private static CellFormat _titleCellFormat;
	private static WritableCellFormat _headerCellFormat;
	private static WritableCellFormat _dataCellFormat;
	private static WritableCellFormat _dataCellFormatNumber;
	private static CellView _cv;

	/**
	 * Next sheet position: begin takes 0 for the summary sheet, and each new location sheet takes
	 * the following index.
	 */
	private int sheetIndex = 0;
	/**
	 * Sheet and row cursor for the location group being written, replaced whenever export meets a
	 * new location.
	 */
	private WritableSheet _currentSheet;
	private int _currentSheetRowIndex = 0;

	public RaportInformareZilnicaExcelExporter(String outputPath)
	{
		this.outputPath =  outputPath;
	}

	public void begin() throws IOException, WriteException
	{
		// The target file is named here, but no contents are written until end calls write.
		_w = Workbook.createWorkbook(new File(outputPath));
		_firstSheet = _w.createSheet("Raport", sheetIndex++);

		// setTitle and export use these formats, so begin must run before them.
		initFormat();
	}

	private void initFormat()
	{
		_titleCellFormat = new WritableCellFormat( new WritableFont(WritableFont.ARIAL, 14) );

		_headerCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false));
		_dataCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false));
		_dataCellFormatNumber = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false));

		// The style setters declare WriteException. Any failure is swallowed, leaving later
		// formats possibly unstyled while the report is still produced.
		try
		{
			_dataCellFormat.setWrap(true);
			_dataCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
			_dataCellFormat.setAlignment(Alignment.LEFT);
			_dataCellFormatNumber.setAlignment(Alignment.RIGHT);
			_dataCellFormatNumber.setBorder(Border.ALL, BorderLineStyle.THIN);
			_dataCellFormat.setVerticalAlignment(VerticalAlignment.TOP);
			_dataCellFormatNumber.setVerticalAlignment(VerticalAlignment.TOP);

			_headerCellFormat.setBackground(Colour.GREY_25_PERCENT);
			_headerCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
		}
		catch (Throwable th)
		{

		}

		_cv = new CellView();
		_cv.setAutosize(true);
	}

	public void setTitle(String title) throws WriteException
	{
		// The title is one merged cell over columns 0 to 10. The empty label after it leaves a
		// blank row, so when the title sits at row 0, data starts at row 2.
		_firstSheet.addCell( new Label(0, _firstSheetRowIndex, title, _titleCellFormat) );
		_firstSheet.mergeCells(0, _firstSheetRowIndex, 10, _firstSheetRowIndex);
		_firstSheetRowIndex++;

		_firstSheet.addCell(new Label(0, _firstSheetRowIndex, ""));
		_firstSheetRowIndex++;
	}

	public void export(List result, CategoryOD filiala, long idLocatieCurenta) throws WriteException
	{
		// A null list writes nothing, and an empty list skips the loop, so it writes nothing
		// either.
		if (result == null) return;

		String currentSucursala = "";
		boolean isEmptyRow;

		int startIndex = 0;
		// When filiala's id equals idLocatieCurenta, the list's first element is not written.
		if ((filiala != null) && (filiala.getId() == idLocatieCurenta)) startIndex = 1;

		for (int i = startIndex; i < result.size(); i++)
		{
			RaportOdRow row = (RaportOdRow) result.get(i);
			// A row with an event id of 0 or less only changes the header suffix. It is still
			// written as a data line below.
			isEmptyRow = row.getIdEveniment() <= 0;
			
			// Groups form where getLocatie changes between consecutive rows, so unsorted input
			// creates another sheet each time a location reappears. Once currentSucursala holds
			// null, the next comparison throws NullPointerException.
			if (!currentSucursala.equals(row.getLocatie()))
			{
				currentSucursala = row.getLocatie();

				// Each group gets a blank separator row on the summary sheet only. The new
				// location sheet starts its header at row 0.
				_firstSheetRowIndex = writeBlankLine(_firstSheet, _firstSheetRowIndex);

				_currentSheet = _w.createSheet(currentSucursala, sheetIndex++);
				_currentSheetRowIndex = 0;

				// The header text comes from the group's first row, for example "X" becomes "X -
				// fara evenimente" when that row has no event.
				_firstSheetRowIndex = writeHeader(_firstSheet, _firstSheetRowIndex, row.getLocatie() + (isEmptyRow?" - fara evenimente":""));
				_currentSheetRowIndex = writeHeader(_currentSheet, _currentSheetRowIndex, row.getLocatie() + (isEmptyRow?" - fara evenimente":""));
			}

			// Every row goes to both the summary sheet and its location sheet, each with its own
			// row cursor.
			_firstSheetRowIndex = writeLine(_firstSheet, _firstSheetRowIndex, row);
			_currentSheetRowIndex = writeLine(_currentSheet, _currentSheetRowIndex, row);
		}
	}

	/**
	 * Writes a location banner merged over columns 0 to 14, then 16 captions in columns 0 to 15,
	 * and returns rowIndex + 2.
	 */
	private int writeHeader(WritableSheet sheet, int rowIndex, String locatie) throws WriteException
	{
		int i = 0;

		sheet.addCell(new Label(0, rowIndex, locatie, _headerCellFormat));
		sheet.mergeCells(0, rowIndex, 14, rowIndex);
		rowIndex++;

		sheet.addCell(new Label(i++, rowIndex, "Data", _headerCellFormat));
		// i has already moved past the column just written, so i - 1 addresses it. JExcelAPI
		// widths are in characters.
		sheet.setColumnView(i - 1, 12);
		sheet.addCell(new Label(i++, rowIndex, "Ora", _headerCellFormat));
		sheet.setColumnView(i - 1, 4);
		sheet.addCell(new Label(i++, rowIndex, "Min", _headerCellFormat));
		sheet.setColumnView(i - 1, 4);
		sheet.addCell(new Label(i++, rowIndex, "Data revenire SN", _headerCellFormat));
		sheet.setColumnView(i - 1, 16);
		// Tip Locatie, Pi, Consumatori and Gestionar get no setColumnView call and keep the
		// default width.
		sheet.addCell(new Label(i++, rowIndex, "Tip Locatie", _headerCellFormat));
		sheet.addCell(new Label(i++, rowIndex, "U [kV]", _headerCellFormat));
		sheet.setColumnView(i - 1, 5);
		sheet.addCell(new Label(i++, rowIndex, "Denumire locatie", _headerCellFormat));
		sheet.setColumnView(i - 1, 40);
		sheet.addCell(new Label(i++, rowIndex, "Descriere eveniment", _headerCellFormat));
		sheet.setColumnView(i - 1, 40);
		sheet.addCell(new Label(i++, rowIndex, "Defect", _headerCellFormat));
		sheet.setColumnView(i - 1, 30);

		sheet.addCell(new Label(i++, rowIndex, "Semnalizari", _headerCellFormat));
		sheet.setColumnView(i - 1, 20);

		sheet.addCell(new Label(i++, rowIndex, "Pi [MW]", _headerCellFormat));
		sheet.addCell(new Label(i++, rowIndex, "Ore", _headerCellFormat));
		sheet.setColumnView(i - 1, 4);
		sheet.addCell(new Label(i++, rowIndex, "Min", _headerCellFormat));
		sheet.setColumnView(i - 1, 4);
		sheet.addCell(new Label(i++, rowIndex, "Consumatori intrerupti", _headerCellFormat));
		sheet.addCell(new Label(i++, rowIndex, "Gestionar", _headerCellFormat));
		sheet.addCell(new Label(i++, rowIndex, "Observatii suplimentare", _headerCellFormat));
		sheet.setColumnView(i - 1, 20);

		rowIndex++;

		return rowIndex;
	}

	/**
	 * Fills columns in the same order as the writeHeader captions, both counting i from 0, so
	 * adding or moving a column means changing both methods.
	 */
	private int writeLine(WritableSheet sheet, int rowIndex, RaportOdRow row) throws WriteException
	{
		int i = 0;

		sheet.addCell(new Label(i++, rowIndex, AppConstants.formatx(row.getDataEveniment()), _dataCellFormat));
		sheet.addCell(new Label(i++, rowIndex, AppConstants.formatOra(row.getDataEveniment()), _dataCellFormatNumber));
		sheet.addCell(new Label(i++, rowIndex, AppConstants.formatMinute(row.getDataEveniment()), _dataCellFormatNumber));
		sheet.addCell(new Label(i++, rowIndex, AppConstants.formatDataTime(row.getDataRevenireSN()), _dataCellFormat));

		String temp = null;

		temp = AppConstants.format(row.getTipLocatie());
		// A secondary value goes into the same cell after a newline. _dataCellFormat wraps text,
		// so both lines show.
		if (!StringUtils.isZeroLength(row.getTipLocatie2())) temp += ('\n' + AppConstants.format(row.getTipLocatie2()));
		sheet.addCell(new Label(i++, rowIndex, temp, _dataCellFormat));

		temp = AppConstants.format(row.getU());
		if (!StringUtils.isZeroLength(row.getU2())) temp += ('\n' + AppConstants.format(row.getU2()));

		sheet.addCell(new Label(i++, rowIndex, temp, _dataCellFormat));
		temp = AppConstants.format(row.getDenLocatie());
		if (!StringUtils.isZeroLength(row.getDenLocatie2())) temp += ('\n' + AppConstants.format(row.getDenLocatie2()));
		sheet.addCell(new Label(i++, rowIndex, temp, _dataCellFormat));
		// Carriage returns are removed so CRLF breaks leave only a newline inside the wrapped
		// cell.
		sheet.addCell(new Label(i++, rowIndex, StringUtils.replace(row.getDescriereEveniment(), '\r', ""), _dataCellFormat));
		sheet.addCell(new Label(i++, rowIndex, StringUtils.replace(row.getDefect(), '\r', ""), _dataCellFormat));

		sheet.addCell(new Label(i++, rowIndex, StringUtils.replace(row.getSemnalizari(), '\r', ""), _dataCellFormat));

		// 1000 kW = 1 MW
		double pi = ObjectUtils.getDoubleValue(row.getPi(), 0.0) / 1000;

		// The fallback here is 0.0 rather than -1.0, so a Pi that getDoubleValue cannot use shows
		// as 0 MW; 1250 kW gives 1.25 before format2.
		sheet.addCell(new Label(i++, rowIndex, AppConstants.format2(pi), _dataCellFormatNumber));
		// Duration minutes split into hours and remainder, so 135 is written as 2 and 15. Numbers
		// go in as text Labels, not numeric cells.
		sheet.addCell(new Label(i++, rowIndex, String.valueOf(row.getDurataEveniment() / 60), _dataCellFormatNumber));
		sheet.addCell(new Label(i++, rowIndex, String.valueOf(row.getDurataEveniment() % 60), _dataCellFormatNumber));
		sheet.addCell(new Label(i++, rowIndex, String.valueOf(row.getConsumatori()), _dataCellFormatNumber));

		sheet.addCell(new Label(i++, rowIndex, AppConstants.format(row.getGestionar()), _dataCellFormat));
		sheet.addCell(new Label(i++, rowIndex, StringUtils.replace(row.getObservatii(), '\r', ""), _dataCellFormat));

		rowIndex++;

		return rowIndex;
	}

	private int writeBlankLine(WritableSheet sheet, int rowIndex) throws WriteException
	{
		// An empty Label marks the row as used so the cursor moves past it.
		sheet.addCell(new Label(0, rowIndex, ""));
		rowIndex++;

		return  rowIndex;
	}

	public void end() throws IOException, WriteException
	{
		try
		{
			// write must precede close, and finally runs close even when write throws.
			_w.write();
		}
		finally
		{
			_w.close();
		}
	}
}
