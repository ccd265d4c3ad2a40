/*
 * Reads and writes the incident module's per-user state in the HTTP session. Each organisational
 * level (filiala, sucursala, centru, formatia) has an id attribute and a paired Category
 * attribute. The Category is looked up from CategoryAccessDB at the moment the id is set, so a
 * setter must run before the matching getters return anything but -1 or null. Each remove method
 * clears both attributes of its level together. The class also keeps the report type, the report
 * filter defaults, the array of selected events taken from request checkboxes, the filter type,
 * and the filter objects that the search actions update.
 */
package ro.melsatia.incidente;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import ro.melsatia.common.constants.SessionConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.FiltruEvenimente;
import ro.melsatia.common.types.FiltruIncidente;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;

public class IncidenteSessionUtils extends SessionUtils {
	private static final Logger LOG = Logger.getLogger(IncidenteSessionUtils.class);
	/**
	 * Session attribute keys. Each level has an id key holding a Long and a second key holding its
	 * resolved Category.
	 */
	public interface IncidenteSessionConstants extends SessionConstants {
		String FILIALA_ID = "ie.filialaId";

		String SUCURSALA_ID = "ie.sucursalaId";

		String CENTRU_ID = "ie.centruId";

		String FORMATIA_ID = "ie.formatieId";

		String FILIALA_CURENTTA = "ie.filiala_curenta";

		String SUCURSALA_CURENTA = "ie.sucursala_curenta";

		String CENTRU_CURENT = "ie.centru_curent";

		String FORMATIA_CURENTA = "ie.formatie_curenta";
	}

	/**
	 * Returns -1 when no id is stored; the cast expects the Long that setFilialaId writes.
	 */
	public static long getFilialaId(HttpSession session) {
		Long sFilialaId = (Long) session
				.getAttribute(IncidenteSessionConstants.FILIALA_ID);
		return (sFilialaId != null ? sFilialaId.longValue() : -1);
	}

	/**
	 * Writes the id and the Category from getCategory in the same call, so the two attributes stay
	 * in step. An id of zero or less stores an empty Category.
	 */
	public static void setFilialaId(HttpSession session, long filialaId) {
		session.setAttribute(IncidenteSessionConstants.FILIALA_ID, new Long(
				filialaId));
		session.setAttribute(
				IncidenteSessionConstants.FILIALA_CURENTTA,
				getCategory(filialaId));
	}

	/**
	 * Returns null when the attribute is absent, because casting null does not throw. A new empty
	 * Category comes back only when the stored object is not a Category.
	 */
	public static Category getFiliala(HttpSession session) {
		Object obj = session
				.getAttribute(IncidenteSessionConstants.FILIALA_CURENTTA);
		try {
			return (Category) obj;
		} catch (java.lang.Exception ex) {

		}
		return new Category();
	}

	/**
	 * Clears both attributes, so getFilialaId then yields -1 and getFiliala yields null.
	 */
	public static void removeFiliala(HttpSession session) {
		session.removeAttribute(IncidenteSessionConstants.FILIALA_ID);
		session.removeAttribute(IncidenteSessionConstants.FILIALA_CURENTTA);
	}

	/**
	 * Same -1 default as getFilialaId, for the sucursala level.
	 */
	public static long getSucursalaId(HttpSession session) {
		Long sSucursalaId = (Long) session
				.getAttribute(IncidenteSessionConstants.SUCURSALA_ID);
		return (sSucursalaId != null ? sSucursalaId.longValue() : -1);
	}

	public static void removeSucursala(HttpSession session) {
		session.removeAttribute(IncidenteSessionConstants.SUCURSALA_ID);
		session.removeAttribute(IncidenteSessionConstants.SUCURSALA_CURENTA);
	}

	public static void setSucursalaId(HttpSession session, long sucursalaId) {
		session.setAttribute(IncidenteSessionConstants.SUCURSALA_ID, new Long(
				sucursalaId));
		session.setAttribute(IncidenteSessionConstants.SUCURSALA_CURENTA,
				getCategory(sucursalaId));
	}

	public static Category getSucursala(HttpSession session) {
		Object obj = session
				.getAttribute(IncidenteSessionConstants.SUCURSALA_CURENTA);
		try {
			return (Category) obj;
		} catch (java.lang.Exception ex) {

		}
		return new Category();
	}

	/**
	 * Same -1 default as getFilialaId, for the centru level.
	 */
	public static long getCentruId(HttpSession session) {
		Long sCentruId = (Long) session
				.getAttribute(IncidenteSessionConstants.CENTRU_ID);
		return (sCentruId != null ? sCentruId.longValue() : -1);
	}

	public static void removeCentru(HttpSession session) {
		session.removeAttribute(IncidenteSessionConstants.CENTRU_ID);
		session.removeAttribute(IncidenteSessionConstants.CENTRU_CURENT);
	}

	public static void setCentruId(HttpSession session, long centruId) {
		session.setAttribute(IncidenteSessionConstants.CENTRU_ID, new Long(
				centruId));
		session.setAttribute(IncidenteSessionConstants.CENTRU_CURENT,
				getCategory(centruId));
	}

	/**
	 * Unlike the other level getters, it sets showAsLink(true) on the Category read from the
	 * session before returning it. A null attribute is returned as null without that step.
	 */
	public static Category getCentru(HttpSession session) {
		Object obj = session
				.getAttribute(IncidenteSessionConstants.CENTRU_CURENT);
		try {
			Category c = (Category) obj;
			if (c == null) {
				return c;
			}
			c.setShowAsLink(true);
			return c;
		} catch (java.lang.Exception ex) {

		}
		return new Category();
	}

	/**
	 * Same -1 default as getFilialaId, for the formatia level.
	 */
	public static long getFormatiaId(HttpSession session) {
		Long sFormatiaId = (Long) session
				.getAttribute(IncidenteSessionConstants.FORMATIA_ID);
		return (sFormatiaId != null ? sFormatiaId.longValue() : -1);
	}

	public static void removeFormatia(HttpSession session) {
		session.removeAttribute(IncidenteSessionConstants.FORMATIA_ID);
		session.removeAttribute(IncidenteSessionConstants.FORMATIA_CURENTA);
	}

	public static void setFormatiaId(HttpSession session, long formatiaId) {
		session.setAttribute(IncidenteSessionConstants.FORMATIA_ID, new Long(
				formatiaId));
		session.setAttribute(IncidenteSessionConstants.FORMATIA_CURENTA,
				getCategory(formatiaId));
	}

	public static Category getFormatia(HttpSession session) {
		Object obj = session
				.getAttribute(IncidenteSessionConstants.FORMATIA_CURENTA);
		try {
			return (Category) obj;
		} catch (java.lang.Exception ex) {

		}
		return new Category();
	}


	/**
	 * Never returns null. Ids of zero or less skip the lookup, and a failed (logged) or empty
	 * lookup yields an empty Category.
	 */
	private static Category getCategory(long id) {
		Category category = null;
		try {
			if (id > 0) {
				category = CategoryAccessDB.getById(id);
			}
		} catch (java.lang.Exception ex) {
			LOG.error("Category lookup failed for id " + id, ex);
		}
		if (category == null) {
			category = new Category();
		}
		return category;
	}
	
	public static void setTipRaport(HttpSession session, String tip) {
		session.setAttribute("tipRaport", tip);
	}
	
	/**
	 * A missing report type reads as the empty string, so callers can compare without a null
	 * check.
	 */
	public static String getTipRaport(HttpSession session) {
		String tip = (String)session.getAttribute("tipRaport");
		return (tip == null ? "" : tip);
	}

	
	/**
	 * Puts every report filter key into its unset state: numeric filters become -1, code and name
	 * filters become empty strings, and filiala, sucursala and centru become empty Categories. The
	 * keys mirror those AdaugaFiltruAction writes from the filter form.
	 */
	public static void resetParametriRaport(HttpSession session) {
		session.setAttribute("f_clasificare", new Long(-1));
		session.setAttribute("f_clasificare_incident", new Long(-1));
		session.setAttribute("f_ansamblu", new Long(-1));
		session.setAttribute("f_echipamentComponenta", new Long(-1));
		session.setAttribute("f_statie", new Long(-1));
		session.setAttribute("f_bobina", new Long(-1));
		session.setAttribute("f_celula", new Long(-1));
		session.setAttribute("f_bara", new Long(-1));
		session.setAttribute("f_formatie", new Long(-1));
		session.setAttribute("f_linie", new Long(-1));
		session.setAttribute("f_derivatie", new Long(-1));
		session.setAttribute("f_pa_pt", new Long(-1));
		session.setAttribute("f_trafo", new Long(-1));

		session.setAttribute("f_statie_cod", "");
		session.setAttribute("f_bobina_cod", "");
		session.setAttribute("f_celula_cod", "");
		session.setAttribute("f_bara_cod", "");
		session.setAttribute("f_formatie_cod", "");
		session.setAttribute("f_linie_cod", "");
		session.setAttribute("f_derivatie_cod", "");
		session.setAttribute("f_pa_pt_cod", "");
		session.setAttribute("f_trafo_cod", "");

		session.setAttribute("f_statie_den", "");
		session.setAttribute("f_bobina_den", "");
		session.setAttribute("f_celula_den", "");
		session.setAttribute("f_bara_den", "");
		session.setAttribute("f_formatie_den", "");
		session.setAttribute("f_linie_den", "");
		session.setAttribute("f_derivatie_den", "");
		session.setAttribute("f_pa_pt_den", "");
		session.setAttribute("f_trafo_den", "");

		session.setAttribute("f_nr_componente_afectate", new Long(-1));
		session.setAttribute("f_mod_tr_neutru", new Long(-1));
		session.setAttribute("f_manifestare", new Long(-1));
		session.setAttribute("f_prilej", new Long(-1));
		session.setAttribute("f_grupa", new Long(-1));
		session.setAttribute("f_cauza", new Long(-1));
		session.setAttribute("f_fenomen_meteo", new Long(-1));
		session.setAttribute("f_nivel_tensiune", new Long(-1));
		session.setAttribute("f_forta_majora", new Long(-1));

		session.setAttribute("filiala", new Category());
		session.setAttribute("sucursala", new Category());
		session.setAttribute("centru", new Category());
	}
	
	/**
	 * Stores a selection only when saveEvenimenteSelectate equals "true" and at least one checkbox
	 * value is posted; in that case it returns true. In every other case the evenimenteSelectate
	 * attribute is removed and the method returns false. Each value is read with a -1 default, and
	 * the entry equal to selectedEvenimentId is also set to -1, so the array keeps its length and
	 * readers must skip -1. Example: checkboxes "5", "9", "7" with selectedEvenimentId 7 store {5,
	 * 9, -1}.
	 */
	public static boolean saveListaEvenimenteSelectate(HttpServletRequest request, long selectedEvenimentId) {
		boolean result = false;
		long[] arrLong = null;
		if (ObjectUtils.getStringValue(request.getParameter("saveEvenimenteSelectate")).equals("true")) {
			String[] arr = request.getParameterValues("checkbox");
			if (arr != null && arr.length > 0) {
				arrLong = new long[arr.length];
				for (int i = 0; i < arr.length; i++) {
					arrLong[i] = ObjectUtils.getLongValue(arr[i], -1L);
					if (arrLong[i] != -1L && arrLong[i] == selectedEvenimentId) {
						arrLong[i] = -1;
					}
				}
				result = true;
			}
		}
		if (arrLong != null) {
			request.getSession().setAttribute("evenimenteSelectate", arrLong);
		} else {
			request.getSession().removeAttribute("evenimenteSelectate");
		}
		return result;
	}
	
	/**
	 * Returns null when nothing was saved or the last save call removed the attribute.
	 */
	public static long[] getListaEvenimente(HttpSession session) {
		return (long[]) session.getAttribute("evenimenteSelectate");
	}
	
	/**
	 * setTipFiltru must have run first. A missing tipFiltru leaves tip null, and unboxing it
	 * throws NullPointerException.
	 */
	public static boolean isFiltruIncidente(HttpSession session) {
		Long tip = (Long) session.getAttribute("tipFiltru");
		return SessionConstants.FILTER_TYPE_INCIDENTE == tip.longValue(); 
	}
	
	public static boolean isFiltruEchipamente(HttpSession session) {
		Long tip = (Long) session.getAttribute("tipFiltru");
		return SessionConstants.FILTER_TYPE_ECHIPAMENTE == tip.longValue(); 
	}
	
	/**
	 * Stored as a Long because isFiltruIncidente and isFiltruEchipamente cast the attribute to
	 * Long.
	 */
	public static void setTipFiltru(HttpSession session, int tipFiltru) {
		session.setAttribute("tipFiltru", new Long(tipFiltru));
	}
	
	/**
	 * Returns null when no filter is stored, and also when the stored object is not a
	 * FiltruIncidente, since the catch swallows the cast failure.
	 */
	public static FiltruIncidente getFiltruIncidente(HttpSession session) {
		try {
			return (FiltruIncidente) session.getAttribute("filtruIncidente");
		} catch (Throwable th) {}
		return null;
	}
	
	public static FiltruEvenimente getFiltruEvenimente(HttpSession session) {
		try {
			return (FiltruEvenimente) session.getAttribute("filtruEvenimente");
		} catch (Throwable th) {}
		return null;
	}
	
	/**
	 * Equipment searches reuse the FiltruIncidente type under their own key, so incident and
	 * equipment filters never overwrite each other.
	 */
	public static FiltruIncidente getFiltruEchipamente(HttpSession session) {
		try {
			return (FiltruIncidente) session.getAttribute("filtruEchipamente");
		} catch (Throwable th) {}
		return null;
	}
	
	public static void setFiltruIncidente(HttpSession session, FiltruIncidente filtru) {
		session.setAttribute("filtruIncidente", filtru);
	}
	
	public static void setFiltruEvenimente(HttpSession session, FiltruEvenimente filtru) {
		session.setAttribute("filtruEvenimente", filtru);
	}
	
	public static void setFiltruEchipamente(HttpSession session, FiltruIncidente filtru) {
		session.setAttribute("filtruEchipamente", filtru);
	}
	
	public static void removeFiltruIncidente(HttpSession session) {
		session.removeAttribute("filtruIncidente");
	}
	
	public static void removeFiltruEchipamente(HttpSession session) {
		session.removeAttribute("filtruEchipamente");
	}
	
}
