/*
 * Keeps per-session state under fixed attribute names: the logged-in User, the current LP/OD
 * application id, pagination settings, the checked categories and a list of selected
 * installations. Getters fill in defaults when an attribute is absent: "guest", an empty JSP name,
 * 10 lines per page, begin index 1, and a new CategoryCheckData. The installations list is created
 * and stored on first read, so callers change that same session list. resetPaginationData moves
 * back to the first line but keeps the lines-per-page setting.
 */
package ro.melsatia.common.utils;

import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import ro.melsatia.common.types.CategoryCheckData;
import ro.melsatia.common.types.User;

public class SessionUtils {

	private static final Logger LOG = Logger.getLogger(SessionUtils.class);
	
	public static void setUserLogat(HttpSession session, User user) {
		// The attribute key is "username" but it holds the whole User object, which getUserLogat
		// reads back from the same key.
		session.setAttribute("username", user);
	}

	public static User getUserLogat(HttpSession session) {
		Object obj = session.getAttribute("username");
		// instanceof is false for null, so a session with no login yields null here and "guest" in
		// getUsername.
		if (obj instanceof User)
			return (User) obj;
		else
			return null;
	}

	public static String getUsername(HttpSession session) {
		User user = getUserLogat(session);
		return user != null ? user.getUsername() : "guest";
	}

	public static void setCurrentLpodApp(HttpSession session, String app) {
		session.setAttribute("current.lpod.app", app);
	}

	public static String getCurrentLpodApp(HttpSession session) {
		return (String) session.getAttribute("current.lpod.app");
	}

	public static String getPaginationJsp(HttpSession session) {
		String jsp = (String) session.getAttribute("paginare_jsp");

		return jsp == null ? "" : jsp;
	}

	public static long getNrLines(HttpSession session) {
		Long nrLines = (Long) session.getAttribute("paginare_nr_lines");

		return nrLines != null ? nrLines.longValue() : 10L;
	}

	public static void setNrLines(HttpSession session, long nrLines) {
		session.setAttribute("paginare_nr_lines", new Long(nrLines));
	}

	public static long getBeginIndex(HttpSession session) {
		Long beginIndex = (Long) session.getAttribute("paginare_begin_index");

		return beginIndex != null ? beginIndex.longValue() : 1L;
	}

	public static void setBeginIndex(HttpSession session, long beginIndex) {
		session.setAttribute("paginare_begin_index", new Long(beginIndex));
	}

	public static void resetPaginationData(HttpSession session, String newJsp) {
		// Only the begin index and the JSP are reset; paginare_nr_lines keeps the page size the
		// user chose.
		session.setAttribute("paginare_begin_index", new Long(1L));
		session.setAttribute("paginare_jsp", newJsp);
	}

	/**
	 * Stores the currently checked categories in session
	 * 
	 * @param session
	 * @param checkData
	 */
	public static void setCategoriiSelectate(HttpSession session, CategoryCheckData checkData){
		session.setAttribute("categoriileSelectate", checkData);
	}
	
	public static CategoryCheckData getCategoriiSelectate(HttpSession session) {
		CategoryCheckData data = null;

		try {
			// If the attribute holds another type, the ClassCastException is swallowed and data
			// stays null.
			data = (CategoryCheckData) session.getAttribute("categoriileSelectate");
		} catch (Exception e) {
		}

		// The empty CategoryCheckData returned on a miss is not stored, so changes to it are lost
		// unless setCategoriiSelectate is called.
		if (data == null)
			return new CategoryCheckData();
		else
			return data;
	}

	public static List getListaInstalatiiSelectate(HttpSession session){
		List list = (List) session.getAttribute("instalatiiSelectate");
		
		// The new list is stored before it is returned, so items added by the caller stay in the
		// session.
		if(list == null){
			list = new LinkedList();
			session.setAttribute("instalatiiSelectate", list);
		}
		return list;
	}
}
