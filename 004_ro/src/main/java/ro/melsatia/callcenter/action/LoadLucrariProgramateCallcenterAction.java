/*
 * Lists scheduled works filtered by status, location and a date interval, either as a paged page
 * or as a downloaded Excel report. Request parameters are assembled into a single SQL condition
 * string placed in a Filter, and that filter drives the count, the paged list and the full export
 * list alike. Exporting also removes report folders from other days under the public "raport"
 * path, fills an Excel template into today's folder and streams the file back in the response.
 */
package ro.melsatia.callcenter.action;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ro.melsatia.callcenter.db.LucrareProgramataAccessDB;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.framework.Filter;
import ro.melsatia.common.utils.IOUtils;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.RaportLucrariProgramateExcelExporter;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;

public class LoadLucrariProgramateCallcenterAction extends AbstractAction {

	/**
	 * This formatter is shared across requests, and because SimpleDateFormat is not thread-safe,
	 * the export code formats with a clone of it.
	 */
	private static final SimpleDateFormat _df = new SimpleDateFormat("yyyyMMdd");

	@Override
	public String execute() throws Exception {
		// Only toExport=1 triggers the export; any other value shows the page.
		boolean doExport = ObjectUtils.getIntValue(request.getParameter("toExport"), 0) == 1;

		String stare = StringUtils.getNullSafe(request.getParameter("stare"));
		if (StringUtils.isZeroLength(stare)) {
			stare = "toate";
		}

		StringBuffer sqlCond = new StringBuffer();

		String value = "";
		boolean isState = false;
		// Since stare is a single string, at most one of these branches matches, so value ends up
		// holding at most one quoted status. "toate" or an unknown stare adds no status condition.
		// For example, stare=terminate produces " AND STATUS IN ( 'INCHEIATA' )".
		if ("inlucru".equals(stare)) {
			value = " 'IN LUCRU' ";
			isState = true;
		}
		if ("terminate".equals(stare)) {
			value = value + (isState ? "," : "") + " 'INCHEIATA' ";
			isState = true;
		}
		if ("programate".equals(stare)) {
			value = value + (isState ? "," : "") + " 'PROGRAMATA' ";
			isState = true;
		}
		if (isState) {
			sqlCond.append(" AND STATUS IN (" + value + ")");
		}

		// id locatie selectata
		long idLocatieSelectata = ObjectUtils.getLongValue(request.getParameter("idLocatieLucrare"));

		// Durata lucrarii
		String durataInterval = ObjectUtils.getStringValue(request.getParameter("durataInterval"));
		// An empty value falls back to the scheduled interval. Any other unrecognised value makes
		// the column choice below throw a RuntimeException.
		if (StringUtils.isZeroLength(durataInterval)) {
			durataInterval = "durata_progr";
		}

		// Date interval.
		Date dataStart = ObjectUtils.getDateValue(request.getParameter("data-start"), "dd.MM.yyyy HH:mm");
		// Without a usable start date the range starts at 07:00 today, and likewise the stop date
		// falls back to 19:00 today.
		if (dataStart == null) {
			dataStart = getDefaultStartDate();
		}
		Date dataStop = ObjectUtils.getDateValue(request.getParameter("data-stop"), "dd.MM.yyyy HH:mm");
		if (dataStop == null) {
			dataStop = getDefaultStopDate();
		}

		String columnStartLucrare = null;
		String columnLucrareStop = null;
		// The interval kind selects which start and stop columns of lp are compared: intervention,
		// work or scheduled dates. The same kind later selects the TIP code (II, IL or ILPR) of
		// the stored interval rows.
		if (durataInterval.equals("durata_intr")) {
			columnStartLucrare = "lp.DATA_INTR_START";
			columnLucrareStop = "lp.DATA_INTR_STOP";
		} else if (durataInterval.equals("durata_lucrare")) {
			columnStartLucrare = "lp.DATA_START";
			columnLucrareStop = "lp.DATA_STOP";
		} else if (durataInterval.equals("durata_progr")) {
			columnStartLucrare = "lp.DATA_PROGRAMARE_START";
			columnLucrareStop = "lp.DATA_PROGRAMARE_STOP";
		} else {
			throw new RuntimeException("durataColumn nu a putut fi determinata:" + durataInterval);
		}

		String value_data_start = AppConstants.formatx(dataStart);
		String value_data_stop = AppConstants.formatx(dataStop);

		// formuleaza conditia pentru data
		if (dataStart != null && dataStop != null) {
			// A work matches when its start or its stop falls within the range, when the range
			// start lies inside the work's own span, or when one of its stored intervals of the
			// matching type overlaps in the same three ways. For example, a work from 06:00 to
			// 20:00 with a filter of 07:00–19:00 matches only through the third test.
			sqlCond.append(" AND (");
			sqlCond.append(columnStartLucrare).append(" BETWEEN TO_DATE('" + value_data_start + "', 'DD.MM.YYYY HH24:MI' ) ").append("AND TO_DATE('" + value_data_stop
					+ "', 'DD.MM.YYYY HH24:MI' ) ");
			sqlCond.append("OR ").append(columnLucrareStop).append(" BETWEEN TO_DATE('" + value_data_start + "', 'DD.MM.YYYY HH24:MI' ) ").append(
					"AND TO_DATE('" + value_data_stop + "', 'DD.MM.YYYY HH24:MI' ) ");
			sqlCond.append("OR ").append("TO_DATE('" + value_data_start + "', 'DD.MM.YYYY HH24:MI' ) ").append(" BETWEEN ").append(columnStartLucrare).append(" AND ").append(
					columnLucrareStop);

			// includem si cele care au cel putin un interval de asta data
			sqlCond.append(" OR ( select count(*) ").append(" FROM LPD_INTERVAL_LUCRARE intv ").append(" WHERE ").append(
					" (intv.DATA_START BETWEEN TO_DATE('" + value_data_start + "', 'DD.MM.YYYY HH24:MI' ) AND TO_DATE('" + value_data_stop
							+ "', 'DD.MM.YYYY HH24:MI' ) ").append(
					" OR intv.DATA_STOP  BETWEEN TO_DATE('" + value_data_start + "', 'DD.MM.YYYY HH24:MI' ) AND TO_DATE('" + value_data_stop
							+ "', 'DD.MM.YYYY HH24:MI' ) ").append(
					" OR TO_DATE('" + value_data_start + "', 'DD.MM.YYYY HH24:MI' )  BETWEEN intv.DATA_START AND intv.DATA_STOP) ");

			if (durataInterval.equals("durata_intr")) {
				sqlCond.append("AND intv.TIP = 'II' ");
			} else if (durataInterval.equals("durata_lucrare")) {
				sqlCond.append("AND intv.TIP = 'IL' ");
			} else if (durataInterval.equals("durata_progr")) {
				sqlCond.append("AND intv.TIP = 'ILPR' ");
			} else {
				throw new RuntimeException("durataColumn nu a putut fi determinata:" + durataInterval);
			}
			// The subquery is tied to the outer row through the lp alias, which the date columns
			// above also use.
			sqlCond.append(" AND intv.FK_ID_LUCRARE = lp.id) > 0 ");
			sqlCond.append(" )");
		}

		// The location test is a prefix match, so a selected id of 12 also matches a location id
		// starting with 123. An id of zero or less applies no location filter.
		if (idLocatieSelectata > 0) {
			sqlCond.append(" AND GET_LOCATIE_INREGISTRARE_ID( lp.FILIALA_ID, lp.SUCURSALA_ID, lp.CENTRU_ID) LIKE '").append(idLocatieSelectata).append("%' ");
		}

		// Sorting defaults to NUMAR descending, and pages hold 20 rows; the export ignores paging
		// and fetches rows from 0 to totalCount.
		SortData sd = SortController.getSortData(request, "NUMAR", "DESC");
		PaginationData pd = PaginationController.getPaginationData(request, 20);

		Filter filter = new Filter();
		filter.addStringCriteria(sqlCond.toString());
		int totalCount = (int) LucrareProgramataAccessDB.getCount(filter);

		// se exporta
		if (doExport) {
			String root = AppConstants.PUBLIC_RESOURCE_PATH + File.separator + "raport";
			String folder = ((SimpleDateFormat) _df.clone()).format(new Date());
			File file, file1, f;
			// Every entry in the report root whose name is not today's yyyyMMdd is deleted.
			// Directories are emptied of their direct entries first, because File.delete removes
			// only empty directories.
			File[] folders = new File(root).listFiles();
			if (folders != null) {
				for (int i = 0; i < folders.length; ++i) {
					file = folders[i];
					if (!file.getName().equals(folder)) {
						File[] d = file.listFiles();
						if (d != null) {
							for (int j = 0; j < d.length; ++j) {
								file1 = d[j];
								file1.delete();
							}
						}
						file.delete();
					}
				}
			}

			f = new File(root, folder);
			if (!f.exists()) {
				f.mkdirs();
			}

			String strDataStart = AppConstants.format(dataStart);
			String strDataStop = AppConstants.format(dataStop);
			// The millisecond suffix keeps repeated exports of the same interval from sharing a
			// file name within today's folder.
			String fileName = "Lucrari programate " + strDataStart + " - " + strDataStop + '_' + System.currentTimeMillis() + ".xls";
			String privatePath = root + File.separator + folder + File.separator + fileName;

			f = new File(privatePath);
			if (f.exists()) {
				f.delete();
			}

			String templatePath = AppConstants.PRIVATE_PATH + File.separator + "template" + File.separator + "Lucrari Programate.xls";
			RaportLucrariProgramateExcelExporter exporter = new RaportLucrariProgramateExcelExporter();
			// end() sits in a finally block, so it runs even when fetching or writing the rows
			// throws.
			exporter.begin(templatePath, privatePath);
			try {
				exporter.export(LucrareProgramataAccessDB.getList(filter, sd.getColumnName(), sd.getDirection(), 0L, totalCount));
			} finally {
				exporter.end();
			}

			response.setContentType("application/x-download");
			// The file name is quoted because it contains spaces.
			response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");

			InputStream in = null;
			OutputStream out = response.getOutputStream();

			// The input file is closed in finally, while the response stream is only flushed;
			// returning "excel" signals that the body has already been written.
			try {
				in = new FileInputStream(privatePath);
				IOUtils.copy(in, out);
			} finally {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.flush();
				}
			}

			return "excel";
		} else {
			// Only the current page is fetched, and its row count together with the total count
			// feeds the pagination data the view uses.
			List list = LucrareProgramataAccessDB.getList(filter, sd.getColumnName(), sd.getDirection(), pd.getStartIndex(), pd.getQueryEndIndex());
			pd.setResultRowCount(list.size());
			pd.setTotalRowsCount(totalCount);

			// The effective filter values, including any defaults, are echoed back so the page
			// shows what was actually applied.
			request.setAttribute("durataInterval", durataInterval);
			request.setAttribute("dataStart", dataStart);
			request.setAttribute("dataStop", dataStop);
			request.setAttribute("idLocatieSelectata", idLocatieSelectata);
			request.setAttribute("stare", stare);
			request.setAttribute("sd", sd);
			request.setAttribute("pd", pd);
			request.setAttribute("list", list);
			request.setAttribute("categs", CategoryAccessDB.getAllCategoriesArboreView(""));

			return "view";
		}
	}

	/**
	 * Returns 07:00 of the current day in the JVM's default time zone, as the companion method
	 * below does for 19:00.
	 */
	public Date getDefaultStartDate() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 7);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	public Date getDefaultStopDate() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 19);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}
}
