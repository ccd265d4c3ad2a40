/*
 * Typed accessors for the LPOD module's per-session state, all stored as HttpSession attributes
 * under the keys in LpodSessionConstants: the current filiala, sucursala, centru and formatia, the
 * current app name, saved filters and selected categories. There are two parallel schemes. The
 * nested OD class keeps CategoryOD objects under od.* keys and falls back to CategoryOD.DEFAULT.
 * The outer methods keep an id Long together with a Category looked up from the database under
 * lpod.* keys. Each outer setter writes both halves of its pair, each remove clears both, and the
 * id getters return -1 when nothing is stored.
 */
package ro.melsatia.lpod;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.SessionConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.CategoryCheckData;
import ro.melsatia.common.types.CategoryOD;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.lpod.db.CategoryODAccessDB;
import ro.melsatia.lpod.obj.FiltruComanda;
import ro.melsatia.lpod.obj.FiltruLucrareProgramata;

public class LpodSessionUtils extends SessionUtils {
    private static final Logger LOG = Logger.getLogger(LpodSessionUtils.class);

    /**
     * Holds the CategoryOD hierarchy for the OD screens, kept apart from the lpod.* id/Category
     * entries of the outer class; the two are never synchronised by this code.
     */
    public static class OD {
        /**
         * Returns the most specific level that is set, checking centru, then sucursala, then
         * filiala. A level is skipped only when it is null or is the CategoryOD.DEFAULT instance
         * itself, since the test compares references. An unset session therefore ends in DEFAULT.
         */
        public static CategoryOD getCurrentLocation(HttpSession session) {
            CategoryOD centru = getCentru(session);
            if(centru != null && centru != CategoryOD.DEFAULT) {
                return centru;
            }

            CategoryOD sucursala = getSucursala(session);
            if(sucursala != null && sucursala != CategoryOD.DEFAULT) {
                return sucursala;
            }

            CategoryOD filiala = getFiliala(session);
            if(filiala != null && filiala != CategoryOD.DEFAULT) {
                return filiala;
            }

            return CategoryOD.DEFAULT;
        }

        /**
         * Returns the session value if one is present. Otherwise, and only when
         * AppConstants.runAtFiliala() holds, it asks CategoryODAccessDB.getFilila(). The looked-up
         * value is not stored in the session, so every call without a session entry repeats the
         * query. A DatabaseException is logged at debug level and treated as a miss, so the result
         * is never null.
         */
        public static CategoryOD getFiliala(HttpSession session) {
            CategoryOD c = (CategoryOD)session.getAttribute(LpodSessionConstants.OD_FILIALA_CURENTTA);
            if(c != null) {
                return c;
            }

            if(AppConstants.runAtFiliala()) {
                try {
                    c = CategoryODAccessDB.getFilila();
                } catch(DatabaseException e) {
                    LOG.debug("Database exception: " + e.getMessage());
                    e.printStackTrace();
                }
            }

            if(c == null) {
                c = CategoryOD.DEFAULT;
            }

            return c;
        }

        /**
         * Unlike getFiliala there is no database fallback: an absent attribute yields
         * CategoryOD.DEFAULT. The same holds for getCentru.
         */
        public static CategoryOD getSucursala(HttpSession session) {
            CategoryOD c = (CategoryOD)session.getAttribute(LpodSessionConstants.OD_SUCURSALA_CURENTA);
            if(c != null) {
                return c;
            }
            return CategoryOD.DEFAULT;
        }

        public static CategoryOD getCentru(HttpSession session) {
            CategoryOD c = (CategoryOD)session.getAttribute(LpodSessionConstants.OD_CENTRU_CURENT);
            if(c != null) {
                return c;
            }
            return CategoryOD.DEFAULT;
        }

        /**
         * Uses the same centru, sucursala, filiala order as getCurrentLocation, but a level counts
         * as set only when its id is positive. Any stored category with id 0 or below, default or
         * not, is passed over. Example: centru id 0 and sucursala id 12 return the sucursala.
         */
        public static CategoryOD getLocatieCurenta(HttpSession session) {
            CategoryOD centru = getCentru(session);
            if(centru != null && centru.getId() > 0) {
                return centru;
            }

            CategoryOD sucursala = getSucursala(session);
            if(sucursala != null && sucursala.getId() > 0) {
                return sucursala;
            }

            CategoryOD filiala = getFiliala(session);
            if(filiala != null && filiala.getId() > 0) {
                return filiala;
            }

            return CategoryOD.DEFAULT;
        }

        /**
         * Stores the object as given. Per the servlet API a null value behaves like removal, after
         * which the OD getters fall back to DEFAULT.
         */
        public static void setFiliala(CategoryOD c, HttpSession session) {
            session.setAttribute(LpodSessionConstants.OD_FILIALA_CURENTTA, c);
        }

        public static void setSucursala(CategoryOD c, HttpSession session) {
            session.setAttribute(LpodSessionConstants.OD_SUCURSALA_CURENTA, c);
        }

        public static void setCentru(CategoryOD c, HttpSession session) {
            session.setAttribute(LpodSessionConstants.OD_CENTRU_CURENT, c);
        }

        public static void removeFiliala(HttpSession session) {
            session.removeAttribute(LpodSessionConstants.OD_FILIALA_CURENTTA);
        }

        public static void removeSucursala(HttpSession session) {
            session.removeAttribute(LpodSessionConstants.OD_SUCURSALA_CURENTA);
        }

        public static void removeCentru(HttpSession session) {
            session.removeAttribute(LpodSessionConstants.OD_CENTRU_CURENT);
        }
    }

    /**
     * Returns -1 when no id is stored. A present attribute must be a Long, as setFilialaId writes
     * it; any other type makes the cast throw ClassCastException.
     */
    public static long getFilialaId(HttpSession session) {
        Long sFilialaId = (Long) session.getAttribute(LpodSessionConstants.FILIALA_ID);

        return sFilialaId != null ? sFilialaId.longValue() : -1;
    }

    /**
     * Writes the id and its Category together so that getFilialaId and getFiliala agree. The
     * Category comes from getCategory, so this call reaches the database for positive ids.
     */
    public static void setFilialaId(HttpSession session, long filialaId) {
        session.setAttribute(LpodSessionConstants.FILIALA_ID, new Long(filialaId));
        session.setAttribute(LpodSessionConstants.FILIALA_CURENTTA, getCategory(filialaId));
    }

    /**
     * Returns null when the attribute is absent, unlike getSucursala, getCentru and getFormatia,
     * which return Category.DEFAULT. A stored value of another type makes the cast throw, and that
     * case is caught and yields a new empty Category.
     */
    public static Category getFiliala(HttpSession session) {
        Object obj = session.getAttribute(LpodSessionConstants.FILIALA_CURENTTA);

        try {
            Category c = (Category) obj;

            if(c == null){
            	return c;
            }

            return c;
        } catch(Exception ex) {
            return new Category();
        }
    }

    public static void removeFiliala(HttpSession session) {
        session.removeAttribute(LpodSessionConstants.FILIALA_ID);
        session.removeAttribute(LpodSessionConstants.FILIALA_CURENTTA);
    }

    /**
     * Same -1 convention as getFilialaId; the pair is written by setSucursalaId and cleared by
     * removeSucursala.
     */
    public static long getSucursalaId(HttpSession session) {
        Long sSucursalaId = (Long) session.getAttribute(LpodSessionConstants.SUCURSALA_ID);

        return sSucursalaId != null ? sSucursalaId.longValue() : -1;
    }

    public static void removeSucursala(HttpSession session) {
        session.removeAttribute(LpodSessionConstants.SUCURSALA_ID);
        session.removeAttribute(LpodSessionConstants.SUCURSALA_CURENTA);
    }

    public static void setSucursalaId(HttpSession session, long sucursalaId) {
        session.setAttribute(LpodSessionConstants.SUCURSALA_ID, new Long(sucursalaId));
        session.setAttribute(LpodSessionConstants.SUCURSALA_CURENTA, getCategory(sucursalaId));
    }

    /**
     * The instanceof test covers both a missing attribute and one of another type, so this never
     * returns null and never throws on a bad type.
     */
    public static Category getSucursala(HttpSession session) {
        Object obj = session.getAttribute(LpodSessionConstants.SUCURSALA_CURENTA);

        if(obj instanceof Category) {
            return (Category) obj;
        }

        return Category.DEFAULT;
    }

    public static long getCentruId(HttpSession session) {
        Long sCentruId = (Long) session.getAttribute(LpodSessionConstants.CENTRU_ID);
        return sCentruId != null ? sCentruId.longValue() : -1;
    }

    public static void removeCentru(HttpSession session) {
        session.removeAttribute(LpodSessionConstants.CENTRU_ID);
        session.removeAttribute(LpodSessionConstants.CENTRU_CURENT);
    }

    /**
     * Like the other id setters, this stores a Category even for an id of zero or below, in which
     * case it is a new empty Category rather than DEFAULT.
     */
    public static void setCentruId(HttpSession session, long centruId) {
        session.setAttribute(LpodSessionConstants.CENTRU_ID, new Long(centruId));
        session.setAttribute(LpodSessionConstants.CENTRU_CURENT, getCategory(centruId));
    }

    public static Category getCentru(HttpSession session) {
        Object obj = session.getAttribute(LpodSessionConstants.CENTRU_CURENT);

        if(obj instanceof Category) {
            return (Category) obj;
        }

        return Category.DEFAULT;
    }

    public static long getFormatiaId(HttpSession session) {
        Long sFormatiaId = (Long) session.getAttribute(LpodSessionConstants.FORMATIA_ID);

        return sFormatiaId != null ? sFormatiaId.longValue() : -1;
    }

    public static void removeFormatia(HttpSession session) {
        session.removeAttribute(LpodSessionConstants.FORMATIA_ID);
        session.removeAttribute(LpodSessionConstants.FORMATIA_CURENTA);
    }

    public static void setFormatiaId(HttpSession session, long formatiaId) {
        session.setAttribute(LpodSessionConstants.FORMATIA_ID, new Long(formatiaId));
        session.setAttribute(LpodSessionConstants.FORMATIA_CURENTA, getCategory(formatiaId));
    }

    /**
     * Returns DEFAULT only while nothing is stored. After setFormatiaId with a non-positive id it
     * returns the empty Category that getCategory built.
     */
    public static Category getFormatia(HttpSession session) {
        Object obj = session.getAttribute(LpodSessionConstants.FORMATIA_CURENTA);

        if(obj instanceof Category) {
            return (Category) obj;
        }

        return Category.DEFAULT;
    }

    /**
     * Ids of zero or below skip the lookup. Any lookup failure is logged and, like a miss,
     * yields a new empty Category, so callers never receive null.
     */
    private static Category getCategory(long id) {
        Category category = null;

        try {
            if(id > 0) {
                category = CategoryAccessDB.getById(id);
            }
        } catch(Exception ex) {
            LOG.error("Category lookup failed for id " + id, ex);
        }

        if(category == null) {
            category = new Category();
        }

        return category;
    }

    public static void setCurrentApp(HttpSession session, String app) {
        session.setAttribute(LpodSessionConstants.CURRENT_APP, app);
    }

    /**
     * Returns null when no app has been set.
     */
    public static String getCurrentApp(HttpSession session) {
        return (String) session.getAttribute(LpodSessionConstants.CURRENT_APP);
    }

    /**
     * Returns null when no filter is stored; unlike getFiltruLucrareProgramata, no default object
     * is created.
     */
    public static FiltruComanda getFiltruComanda(HttpSession session){
    	return (FiltruComanda)session.getAttribute(LpodSessionConstants.FILTRU_COMENZI_SAP);
    }

    public static void setFiltruComanda(HttpSession session, FiltruComanda filtru){
    	session.setAttribute(LpodSessionConstants.FILTRU_COMENZI_SAP, filtru);
    }

	/**
	 * The literal key "filtruLucrariProgramate" is not in LpodSessionConstants, so all three
	 * methods below must use the same string.
	 */
	public static FiltruLucrareProgramata getFiltruLucrareProgramata(HttpSession session) {
		Object fl = session.getAttribute("filtruLucrariProgramate");
		// A missing or wrongly typed attribute is replaced by a new empty filter that is stored at
		// once. Later calls therefore get the same object, and changes made to it persist without
		// calling the setter.
		if (fl == null || !(fl instanceof FiltruLucrareProgramata)) {
			fl = new FiltruLucrareProgramata();
			session.setAttribute("filtruLucrariProgramate", fl);
		}
		return (FiltruLucrareProgramata)fl;
	}

	public static void setFiltruLucrareProgramata(HttpSession session, FiltruLucrareProgramata filtru) {
		session.setAttribute("filtruLucrariProgramate", filtru);
	}

	public static void removeFiltruLucrareProgramata(HttpSession session) {
		session.removeAttribute("filtruLucrariProgramate");
	}
    
    /**
     * Attribute keys. The lpod.* keys back the outer id/Category pairs, with each *_ID key paired
     * with a *_CURENT* key holding the matching Category. The od.* keys back the OD class.
     */
    public interface LpodSessionConstants extends SessionConstants {
        final String FILIALA_ID = "lpod.filialaId";
        final String SUCURSALA_ID = "lpod.sucursalaId";
        final String CENTRU_ID = "lpod.centruId";
        final String FORMATIA_ID = "lpod.formatieId";
        final String FILIALA_CURENTTA = "lpod.filiala_curenta";
        final String SUCURSALA_CURENTA = "lpod.sucursala_curenta";
        final String CENTRU_CURENT = "lpod.centru_curent";
        final String FORMATIA_CURENTA = "lpod.formatie_curenta";
        final String LUCRARE = "lpod.lucrare";
        final String CURRENT_APP = "lpod.currentApp";
    	final String FILTRU_COMENZI_SAP = "lpod.filtruComenziSap";

    	final String OD_FILIALA_CURENTTA = "od.filialaCurenta";
        final String OD_SUCURSALA_CURENTA = "od.sucursalaCurenta";
        final String OD_CENTRU_CURENT = "od.centruCurent";
        final String OD_FORMATIA_CURENTA = "od.formatieCurenta";
    }
    
	public static void setCategoriiSelectate(HttpSession session, CategoryCheckData checkData) {
		session.setAttribute("categoriileSelectate", checkData);
	}

	/**
	 * A missing value, or one that fails the cast (the exception is swallowed), yields a fresh
	 * CategoryCheckData. That object is not stored in the session, so changes to it are lost
	 * unless passed to setCategoriiSelectate.
	 */
	public static CategoryCheckData getCategoriiSelectate(HttpSession session) {
		CategoryCheckData data = null;
		try {
			data = (CategoryCheckData)session.getAttribute("categoriileSelectate");
		} catch (Exception e) {
		}
		if (data == null) {
			return new CategoryCheckData();
		} else {
			return data;
		}
	}

}
