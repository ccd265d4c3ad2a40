/*
 * Static helpers that keep call-center state in the HTTP session under fixed attribute keys: the
 * selected filiala, sucursala, centru and formatie, report parameters, a list of selected event
 * ids, the current complaint, pagination data and several search filters. Each of the four levels
 * is stored twice, as a Long id and as the Category looked up for that id. Each level's set and
 * remove methods write or clear both keys together. Missing values are handled per getter: ids
 * fall back to -1, some getters return a new empty object, and others return null.
 */
package ro.melsatia.callcenter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.obj.FiltruDeranjamente;
import ro.melsatia.callcenter.obj.FiltruLittleIncidente;
import ro.melsatia.callcenter.obj.FiltruLucrariProgramate;
import ro.melsatia.common.constants.SessionConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.CategoryCheckData;
import ro.melsatia.common.types.FiltruEvenimente;
import ro.melsatia.common.types.FiltruIncidente;
import ro.melsatia.common.types.Reclamatie;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;

public class CallcenterSessionUtils extends SessionUtils {
	private final static Logger LOG = Logger.getLogger(CallcenterSessionUtils.class);

	/**
	 * Each *_ID key holds a Long, and the matching FILIALA_CURENTTA, SUCURSALA_CURENTA,
	 * CENTRU_CURENT or FORMATIA_CURENTA key holds the Category for that id; the setters and
	 * removers below keep the two in step.
	 */
	public interface CallcenterSessionConstants extends SessionConstants {
		String FILIALA_ID="cc.filialaId";
		String SUCURSALA_ID="cc.sucursalaId";
		String CENTRU_ID="cc.centruId";
		String FORMATIA_ID="cc.formatieId";

		String FILIALA_CURENTTA="cc.filiala_curenta";
		String SUCURSALA_CURENTA="cc.sucursala_curenta";
		String CENTRU_CURENT="cc.centru_curent";
		String FORMATIA_CURENTA="cc.formatie_curenta";

		String CURRENT_APP="cc.currentApp";
	}

	/**
	 * Returns -1 when no id is stored; a value of another type under this key makes the cast throw
	 * ClassCastException.
	 */
	public static long getFilialaId(HttpSession session) {
		Long sFilialaId = (Long)session.getAttribute(CallcenterSessionConstants.FILIALA_ID);
		return (sFilialaId != null ? sFilialaId.longValue() : -1);
	}

	/**
	 * Stores the id and, in the same call, the Category found for it. An id of 0 or less, or a
	 * failed lookup, stores an empty Category rather than nothing.
	 */
	public static void setFilialaId(HttpSession session, long filialaId) {
		session.setAttribute(
			CallcenterSessionConstants.FILIALA_ID,
			new Long(filialaId)
		);

		session.setAttribute(
			CallcenterSessionConstants.FILIALA_CURENTTA, 
			getCategory(filialaId)
		);
	}

	/**
	 * Sets showAsLink on the Category object held in the session itself, so the flag stays set on
	 * it. If the stored value is not a Category, the ClassCastException is caught and logged at
	 * debug level, and a new empty Category is returned.
	 */
	public static Category getFiliala(HttpSession session) {
		Object obj = session.getAttribute(CallcenterSessionConstants.FILIALA_CURENTTA);

		try {
			Category c = (Category)obj;
			// Unlike the other three level getters, a missing value comes back here as null, not
			// as an empty Category.
			if(c==null)return c;
			
			c.setShowAsLink(true);
			return c;
		} catch(Exception ex) {
			LOG.debug(ex.getMessage());
		}
		return new Category();
	}

	/**
	 * After this call getFilialaId returns -1 and getFiliala returns null.
	 */
	public static void removeFiliala(HttpSession session) {
		session.removeAttribute(CallcenterSessionConstants.FILIALA_ID);
		session.removeAttribute(CallcenterSessionConstants.FILIALA_CURENTTA);
	}

	public static long getSucursalaId(HttpSession session) {
		Long sSucursalaId = (Long)session.getAttribute(CallcenterSessionConstants.SUCURSALA_ID);
		return (sSucursalaId != null ? sSucursalaId.longValue() : -1);
	}

	public static void removeSucursala(HttpSession session) {
		session.removeAttribute(CallcenterSessionConstants.SUCURSALA_ID);
		session.removeAttribute(CallcenterSessionConstants.SUCURSALA_CURENTA);
	}

	public static void setSucursalaId(HttpSession session, long sucursalaId) {
		session.setAttribute(
			CallcenterSessionConstants.SUCURSALA_ID, 
			new Long(sucursalaId)
		);
		session.setAttribute(
			CallcenterSessionConstants.SUCURSALA_CURENTA, 
			getCategory(sucursalaId)
		);
	}

	/**
	 * Returns a new empty Category when none is stored; there is no catch, so a value of another
	 * type throws ClassCastException.
	 */
	public static Category getSucursala(HttpSession session) {
		Category c = (Category)session.getAttribute(CallcenterSessionConstants.SUCURSALA_CURENTA);

		if(c!=null) {
			c.setShowAsLink(true);
			return c;
		}

		return new Category();
	}

	public static long getCentruId(HttpSession session) {
		Long sessionId = (Long)session.getAttribute(CallcenterSessionConstants.CENTRU_ID);
		return (sessionId != null ? sessionId.longValue() : -1);
	}

	public static void removeCentru(HttpSession session) { 
		session.removeAttribute(CallcenterSessionConstants.CENTRU_ID);
		session.removeAttribute(CallcenterSessionConstants.CENTRU_CURENT);
	}

	public static void setCentruId(HttpSession session, long centruId) {
		session.setAttribute(
			CallcenterSessionConstants.CENTRU_ID, 
			new Long(centruId)
		);
		session.setAttribute(
			CallcenterSessionConstants.CENTRU_CURENT, 
			getCategory(centruId)
		);
	}

	/**
	 * Follows the same pattern as getSucursala, for the centru level.
	 */
	public static Category getCentru(HttpSession session) {
		Category c = (Category)session.getAttribute(CallcenterSessionConstants.CENTRU_CURENT);
		if(c!=null) {
			c.setShowAsLink(true);
			return c;
		}
		return new Category();
	}

	public static long getFormatiaId(HttpSession session) {
		Long sFormatiaId = (Long)session.getAttribute(CallcenterSessionConstants.FORMATIA_ID);
		return (sFormatiaId != null ? sFormatiaId.longValue() : -1);
	}

	public static void removeFormatia(HttpSession session) { 
		session.removeAttribute(CallcenterSessionConstants.FORMATIA_ID);
		session.removeAttribute(CallcenterSessionConstants.FORMATIA_CURENTA);
	}

	public static void setFormatiaId(HttpSession session, long formatiaId) {
		session.setAttribute(
			CallcenterSessionConstants.FORMATIA_ID, 
			new Long(formatiaId)
		);
		session.setAttribute(
			CallcenterSessionConstants.FORMATIA_CURENTA, 
			getCategory(formatiaId)
		);
	}

	/**
	 * Follows the same pattern as getSucursala, for the formatie level.
	 */
	public static Category getFormatia(HttpSession session) {
		Category c = (Category)session.getAttribute(CallcenterSessionConstants.FORMATIA_CURENTA);

		if(c!=null) {
			c.setShowAsLink(true);
			return c;
		}
		return new Category();
	}

	/**
	 * Ids of 0 or less, including the -1 default, skip the database. Lookup exceptions are
	 * logged, and the result is never null.
	 */
	private static Category getCategory(long id) {
		Category category = null;

		try {
			if(id > 0) category = CategoryAccessDB.getById(id);
		} catch(Exception ex) {
			LOG.error("Category lookup failed for id " + id, ex);
		}

		if(category == null) category = new Category();
		return category;
	}
	
	public static void setTipRaport(HttpSession session, String tip) {
		session.setAttribute("tipRaport", tip);
	}

	/**
	 * Returns an empty string instead of null when no report type was set.
	 */
	public static String getTipRaport(HttpSession session) {
		String tip=(String)session.getAttribute("tipRaport");
		return tip==null?"":tip;
	}
	
	/**
	 * Writes defaults instead of removing the attributes, so later reads always find a value: -1
	 * for each f_* filter, and empty Category objects for filiala, sucursala and centru. These
	 * three plain keys are separate from the cc.* keys that the level setters use.
	 */
	public static void resetParametriRaport(HttpSession session) {
		session.setAttribute("f_clasificare",new Long(-1));
		session.setAttribute("f_clasificare_incident",new Long(-1));
		session.setAttribute("f_ansamblu",new Long(-1));
		session.setAttribute("f_echipamentComponenta",new Long(-1));
		session.setAttribute("f_statie",new Long(-1));
		session.setAttribute("f_bobina",new Long(-1));
		session.setAttribute("f_celula",new Long(-1));
		session.setAttribute("f_bara",new Long(-1));
		session.setAttribute("f_formatie",new Long(-1));
		session.setAttribute("f_linie",new Long(-1));
		session.setAttribute("f_derivatie",new Long(-1));
		session.setAttribute("f_pa_pt",new Long(-1));
		session.setAttribute("f_trafo",new Long(-1));
		session.setAttribute("f_nr_componente_afectate",new Long(-1));
		session.setAttribute("f_mod_tr_neutru",new Long(-1));
		session.setAttribute("f_manifestare",new Long(-1));
		session.setAttribute("f_prilej",new Long(-1));
		session.setAttribute("f_grupa",new Long(-1));
		session.setAttribute("f_cauza",new Long(-1));
		session.setAttribute("f_fenomen_meteo",new Long(-1));
		session.setAttribute("f_nivel_tensiune",new Long(-1));
		session.setAttribute("f_forta_majora",new Long(-1));
		session.setAttribute("filiala",new Category());
		session.setAttribute("sucursala",new Category());
		session.setAttribute("centru",new Category());
	}

	/**
	 * Acts only when the saveEvenimenteSelectate parameter is exactly "true". Each checkbox value
	 * is then read with ObjectUtils.getLongValue, default -1, and the id equal to
	 * selectedEvenimentId becomes -1. Example: checkboxes "5","9","7" with selectedEvenimentId 7
	 * store {5, 9, -1}. Returns true only when at least one checkbox was sent.
	 */
	public static boolean saveListaEvenimenteSelectate(HttpServletRequest request, long selectedEvenimentId) {
		boolean result = false;
		long[] arrLong = null;

		if(ObjectUtils.getStringValue(request.getParameter("saveEvenimenteSelectate")).equals("true")) {
			String[] arr = request.getParameterValues("checkbox");
			if(arr != null && arr.length > 0) {
				arrLong = new long[arr.length];
				for(int i=0; i<arr.length; i++) 
				{
					arrLong[i] = ObjectUtils.getLongValue(arr[i], -1); 
					// The matching entry is set to -1 rather than removed, so the array keeps one
					// entry per submitted checkbox.
					if((arrLong[i] != -1) && ((arrLong[i]== selectedEvenimentId))) arrLong[i] = -1;
				}
				result = true; 
			}
		}
		
		// Every other outcome, including a missing flag or no checkboxes, removes any list stored
		// by an earlier request.
		if(arrLong != null) request.getSession().setAttribute("evenimenteSelectate", arrLong); // salvam lista de id-uri
		else request.getSession().removeAttribute("evenimenteSelectate"); // stergem lista se id-uri din sesiune

		return result;
	}

	/**
	 * Returns null when saveListaEvenimenteSelectate has stored no list.
	 */
	public static long[] getListaEvenimente(HttpSession session) {
		return (long[])session.getAttribute("evenimenteSelectate");
	}

	public static ro.melsatia.common.types.Reclamatie getReclamatie(HttpSession session) {
		Object obj = session.getAttribute("reclamatie");
		// A value of another type yields null instead of throwing.
		if(obj instanceof ro.melsatia.common.types.Reclamatie) return (ro.melsatia.common.types.Reclamatie)obj;
		return null;
	}

	public static void setReclamatie(HttpSession session, Reclamatie reclamatie) {
		session.setAttribute("reclamatie", reclamatie);
	}

	public static void removeReclamatie(HttpSession session) {
		session.removeAttribute("reclamatie");
	}

	/**
	 * Pagination defaults when nothing is stored: an empty JSP name, 10 lines per page and a begin
	 * index of 1.
	 */
	public static String getPaginationJsp(HttpSession session) {
		String jsp = (String)session.getAttribute("paginare_jsp");
		return (jsp != null ? jsp : "");
	}

	public static long getNrLines(HttpSession session) {
		Long nrLines = (Long)session.getAttribute("paginare_nr_lines");
		return (nrLines != null ? nrLines.longValue() : 10);
	}

	public static void setNrLines(HttpSession session, long nrLines) {
		session.setAttribute("paginare_nr_lines", new Long(nrLines));
	}

	public static long getBeginIndex(HttpSession session) {
		Long beginIndex = (Long)session.getAttribute("paginare_begin_index");
		return (beginIndex != null ? beginIndex.longValue() : 1);
	}

	public static void setBeginIndex(HttpSession session, long beginIndex) {
		session.setAttribute("paginare_begin_index", new Long(beginIndex));
	}

	/**
	 * Restarts paging at index 1 for the given JSP; the stored lines-per-page value is kept.
	 */
	public static void resetPaginationData(HttpSession session, String newJsp) {
		session.setAttribute("paginare_begin_index", new Long(1));
		session.setAttribute("paginare_jsp", newJsp);
	}

	public static void setCategoriiSelectate(HttpSession session, CategoryCheckData checkData) {
		session.setAttribute("categoriileSelectate", checkData);
	}

	public static CategoryCheckData getCategoriiSelectate(HttpSession session) {
		CategoryCheckData data = null;
		try {
			// astfel evitam exceptia in cazul cand obiectul din atributul categoriileSelectate nu este de tipul CategoryCheckData
			data = (CategoryCheckData)session.getAttribute("categoriileSelectate");
		} catch(Exception ex) {
		}

		// A missing attribute and a wrong-typed one both end here with a new CategoryCheckData
		// that is not stored, so changes to it are lost unless passed to setCategoriiSelectate.
		if(data == null) return new CategoryCheckData();
		return data;
	}

	/**
	 * Requires setTipFiltru to have been called first; with no tipFiltru attribute the unboxing
	 * throws NullPointerException.
	 */
	public static boolean isFiltruIncidente(HttpSession session) {
		Long tip = (Long)session.getAttribute("tipFiltru");
		return (SessionConstants.FILTER_TYPE_INCIDENTE == tip.longValue());
	}

	public static boolean isFiltruEchipamente(HttpSession session) {
		Long tip = (Long)session.getAttribute("tipFiltru");
		return (SessionConstants.FILTER_TYPE_ECHIPAMENTE == tip.longValue());
	}

	/**
	 * The int is stored as a Long because the isFiltru methods cast the attribute to Long.
	 */
	public static void setTipFiltru(HttpSession session, int tipFiltru) {
		session.setAttribute("tipFiltru", new Long(tipFiltru));
	}

	/**
	 * Catching Throwable makes a wrong-typed attribute return null, the same as a missing one.
	 */
	public static FiltruIncidente getFiltruIncidente(HttpSession session) {
		try {
			return (FiltruIncidente)session.getAttribute("filtruIncidente");
		} catch(Throwable th) {
		}
		return null;
	}

	public static FiltruEvenimente getFiltruEvenimente(HttpSession session) {
		try {
			return (FiltruEvenimente)session.getAttribute("filtruEvenimente");
		} catch(Throwable th) {
		}
		return null;
	}

	/**
	 * Equipment filters use the FiltruIncidente type but are kept under their own key, separate
	 * from filtruIncidente.
	 */
	public static FiltruIncidente getFiltruEchipamente(HttpSession session) {
		try {
			return (FiltruIncidente)session.getAttribute("filtruEchipamente");
		} catch(Throwable th) {
		}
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

	public static FiltruDeranjamente getFiltruDeranjamente(HttpSession session) {
		try {
			return (FiltruDeranjamente)session.getAttribute("filtruDeranjamente");
		} catch(Throwable th) {
		}
		return null;
	}

	public static void setFiltruDeranjamente(HttpSession session, FiltruDeranjamente filtru) {
		session.setAttribute("filtruDeranjamente", filtru);
	}

	public static void removeFiltruDeranjamente(HttpSession session) {
		session.removeAttribute("filtruDeranjamente");
	}

	/**
	 * A missing filter gives a new one that is not stored. Unlike getFiltruLucrariProgramate, a
	 * wrong-typed attribute is not caught here.
	 */
	public static FiltruLittleIncidente getFiltruLittleIncidente(HttpSession session) {
		FiltruLittleIncidente filtru = (FiltruLittleIncidente)session.getAttribute("filtruLittleIncidente");
		if(filtru == null) filtru = new FiltruLittleIncidente();
		return filtru;
	}

	public static void setFiltruLittleIncidente(HttpSession session, FiltruLittleIncidente filtru) {
		session.setAttribute("filtruLittleIncidente", filtru);
	}

	public static void removeFiltruLittleIncidente(HttpSession session) {
		session.removeAttribute("filtruLittleIncidente");
	}

	/**
	 * Any failure while reading the attribute, including a wrong type, falls back to a new filter
	 * that is not stored.
	 */
	public static FiltruLucrariProgramate getFiltruLucrariProgramate(HttpSession session) {
		FiltruLucrariProgramate filtru = null;
		
		try {
			filtru = (FiltruLucrariProgramate)session.getAttribute("filtruLucrariProgramate");
		} catch(Throwable th) {
			filtru = null;
		}

		if(filtru == null) filtru = new FiltruLucrariProgramate();
		return filtru;
	}

	public static void setFiltruLucrariProgramate(HttpSession session, FiltruLucrariProgramate filtru) {
		session.setAttribute("filtruLucrariProgramate", filtru);
	}

	public static void removeFiltruLucrariProgramate(HttpSession session) {
		session.removeAttribute("filtruLucrariProgramate");
	}

}
