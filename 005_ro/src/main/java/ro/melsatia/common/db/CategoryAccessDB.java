/*
 * Looks up organisational categories from the database, mostly through a cached array of all
 * categories. getById, getByCode, getAllCategoriesByParentId and getFiliala call loadAllCategories
 * first, which fills the shared array once, and reload refills it on demand. Other methods go to
 * the database on every call through AccessDB units of work. Two methods keep their own small
 * caches: one for the filiala row and one for the tree view, keyed by its last condition. Rows are
 * turned into Category or ArboreView objects by CategoryBuilder.
 */
package ro.melsatia.common.db;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Category.ArboreView;
import ro.melsatia.common.types.builder.CategoryBuilder;

//===========================================================================

public class CategoryAccessDB {

    private static final Logger LOG = Logger.getLogger(CategoryAccessDB.class);

    //===========================================================================
    private CategoryAccessDB() {
        // simple utility class
    }

    //===================================================================================================================
    public static Hashtable getHashAllSucursale() throws DatabaseException {
        Hashtable ht = new Hashtable();
        // Sucursale are taken to be the categories whose id lies in 10..99 inclusive. This query
        // bypasses the cached array and reaches the database on each call. The table is keyed by
        // the id as a Long.
        Category[] sucursale = getAllCategories("AND 10 <= ID AND ID <= 99 ");
        for (int i = 0; i < sucursale.length; i++) {
            Category s = sucursale[i];
            ht.put(new Long(s.getId()), s);
        }
        return ht;
    }

    //===================================================================================================================
    private static Category FILIALA = null;

    /**
     * The first row of categories.getFiliala is cached in FILIALA. A null result is not cached, so
     * the query runs again on the next call. Unlike getFiliala below, this method does not use the
     * categories array.
     */
    public static Category getFilila() throws DatabaseException {
        if (FILIALA == null) {
            FILIALA = (Category) AccessDB.executeSQL(new AccessDB("Get Filiala") {
                public Object doWork() throws SQLException, DatabaseException {
                    Category category = null;
                    createStatementFromId("categories.getFiliala");
                    getResultSetFromQuery();
                    if (resultSet.next()) {
                        category = CategoryBuilder.createCategory(resultSet);
                    }
                    return category;
                }
            });
        }
        return FILIALA;
    }

    //===================================================================================================================
    public static Category[] getAllCategories(final String condSQL) throws DatabaseException {
        Object obj = AccessDB.executeSQL(new AccessDB("Get All Categories") {
            public Object doWork() throws SQLException, DatabaseException {
                List objList = new LinkedList();
                // condSQL is handed over with the statement id to narrow the query. This method
                // does not touch the cache, so each call queries the database.
                createStatementFromId("categories.getAll", condSQL);
                LOG.debug("Sql Cond : " + condSQL);
                getResultSetFromQuery();
                while (resultSet.next()) {
                    objList.add(CategoryBuilder.createCategory(resultSet));
                }
                LOG.debug("GOT " + objList.size() + " item(s)");
                return objList;
            }
        });
        if (obj == null) {
            return new Category[0];
        } else {
            return (Category[]) ((List) obj).toArray(new Category[0]);
        }
    }

    //===================================================================================================================
    public static Category[] getAllCategoriesByDed(final long idDed) throws DatabaseException {
        Object obj = AccessDB.executeSQL(new AccessDB("Get All Categories by ded") {
            public Object doWork() throws SQLException, DatabaseException {
                List objList = new LinkedList();
                // Selects categories by idDed in a single query; a null result from executeSQL
                // becomes an empty array.
                createStatementFromId("categories.getByIdDed");
                statement.setLong(1, idDed);
                getResultSetFromQuery();
                while (resultSet.next()) {
                    objList.add(CategoryBuilder.createCategory(resultSet));
                }
                LOG.debug("GOT " + objList.size() + " item(s)");
                return objList;
            }
        });
        if (obj == null) {
            return new Category[0];
        } else {
            return (Category[]) ((List) obj).toArray(new Category[0]);
        }
    }

    //===================================================================================================================
    private static volatile Category[] categories = null;

    /**
     * Fills the shared array with every category only while it is still null. Being synchronized,
     * concurrent first callers load it once, and later callers see it through the volatile field.
     */
    private synchronized static void loadAllCategories() throws DatabaseException {
        if (categories == null)
            categories = getAllCategories("");
    }

    /**
     * Replaces the cached array with a fresh read of all categories, without taking the lock. Call
     * it after categories change in the database so the cached lookups see the change.
     */
    public static void reload() throws DatabaseException {
        categories = getAllCategories("");
    }

    //===================================================================================================================
    public static Category[] getAllCategoriesByParentId(long parentId) throws DatabaseException {
        loadAllCategories();
        List list = new LinkedList();
        for (int i = 0; i < categories.length; i++) {
            Category category = categories[i];
            // Returns the cached objects themselves, not copies, in cache order; an unknown parent
            // gives an empty array.
            if (category.getId_parent() == parentId) {
                list.add(categories[i]);
            }
        }
        return (Category[]) list.toArray(new Category[0]);
    }

    //===================================================================================================================
    public static Category getById(long id) throws DatabaseException {
        loadAllCategories();
        Category category = null;
        for (int i = 0; i < categories.length; i++) {
            Category c = categories[i];
            // The caller gets the result of cloneIt rather than the cached object. The scan
            // continues, so with duplicate ids the last match wins. If cloning fails, the error is
            // logged at debug and the earlier match or null is returned.
            if (c.getId() == id)
                try {
                    category = categories[i].cloneIt();
                } catch (CloneNotSupportedException e) {
                    LOG.debug(e);
                }
        }
        return category;
    }

    /** Whether category id sits directly under parentId (a sucursala under a filiala, a centre under a sucursala). */
    public static boolean isChildOf(long parentId, long id) throws DatabaseException {
        // An unknown id makes getById return null, which gives false here rather than an
        // exception.
        Category category = getById(id);
        return category != null && category.getId_parent() == parentId;
    }

    //===================================================================================================================
    public static Category getByCode(String cod) throws DatabaseException {
        loadAllCategories();
        Category category = null;
        for (int i = 0; i < categories.length; i++) {
            Category c = categories[i];
            // A null cod, or a category without a SAP code, never matches, and with duplicates the
            // last one in the array wins. Unlike getById, the cached object itself is returned.
            if (cod != null && c.getCodSap() != null && cod.equals(c.getCodSap())) {
                category = categories[i];
            }
        }
        return category;
    }

    //===================================================================================================================
    private static Category getById_db(final long id) throws DatabaseException {
        // Reads one category straight from the database by id, bypassing the cache, and returns
        // null when no row matches.
        return (Category) AccessDB.executeSQL(new AccessDB("Get category by ID") {
            public Object doWork() throws SQLException, DatabaseException {
                Category category = null;
                createStatementFromId("categories.getId");
                LOG.debug("SQL PARAM: id = " + id);
                statement.setLong(1, id);
                getResultSetFromQuery();
                if (resultSet.next()) {
                    category = CategoryBuilder.createCategory(resultSet);
                }
                return category;
            }
        });
    }

    //===================================================================================================================
    public static Category getFormatieByCodSAP(final String codSAP) throws DatabaseException {
        return (Category) AccessDB.executeSQL(new AccessDB("Get category by Cod SAP") {
            public Object doWork() throws SQLException, DatabaseException {
                Category category = null;
                // Queried directly on each call rather than from the cache; only the first row is
                // used.
                createStatementFromId("categories.getFormatieCodSAP");
                LOG.debug("SQL PARAM: codSAP = " + codSAP);
                statement.setString(1, codSAP);
                getResultSetFromQuery();
                if (resultSet.next()) {
                    category = CategoryBuilder.createCategory(resultSet);
                }
                return category;
            }
        });
    }

    //===================================================================================================================
    public synchronized static void updateNiveleTensiune(final long idCateg, final boolean isIT, final boolean isMT,
                                                         final boolean isJT) throws DatabaseException {
        // The flags are written as 1 or 0 in IT, MT, JT order, then the id. The cached categories
        // array is left as it was until reload refreshes it. The method holds the class lock, the
        // same lock loadAllCategories takes.
        AccessDB.executeSQL(new AccessDB("Update nivele tensiune categorie") {
            public Object doWork() throws SQLException, DatabaseException {
                createStatementFromId("categories.updateNiveleTensiune");
                int k = 0;
                statement.setInt(++k, isIT ? 1 : 0);
                statement.setInt(++k, isMT ? 1 : 0);
                statement.setInt(++k, isJT ? 1 : 0);

                statement.setLong(++k, idCateg);

                statement.executeUpdate();
                return null;
            }
        });
    }

    //===============================================================
    public static Category getFiliala() throws DatabaseException {
        loadAllCategories();
        for (int i = 0; i < categories.length; i++) {
            Category category = categories[i];
            // The filiala is the first cached category whose parent id is -1. If none exists, an
            // empty Category is returned instead of null.
            if (category.getId_parent() == -1) {
                return category;
            }
        }
        return new Category();
    }

    //===================================================================================================================
    private static ArboreView[] categoriesArboreView = null;
    private static String categoriesArboreViewCond = null;

    public static ArboreView[] getAllCategoriesArboreView(final String condSQL) throws DatabaseException {
        // Refetches only when nothing is cached or condSQL differs from the last condition, and a
        // null condSQL is compared without error. Calling with "A" and then "A" again serves the
        // second call from cache, while a later "B" queries the database and replaces both fields.
        if (categoriesArboreView == null
                || (condSQL == null ? categoriesArboreViewCond != null : !condSQL.equals(categoriesArboreViewCond))) {
            Object obj = AccessDB.executeSQL(new AccessDB("Get All Categories") {
                public Object doWork() throws SQLException, DatabaseException {
                    List objList = new LinkedList();
                    createStatementFromId("categories.getAllArborescent", condSQL);
                    LOG.debug("Sql Cond : " + condSQL);
                    getResultSetFromQuery();
                    while (resultSet.next()) {
                        objList.add(CategoryBuilder.createCategoryArboreView(resultSet));
                    }
                    LOG.debug("GOT " + objList.size() + " item(s)");
                    return objList;
                }
            });
            // A null result returns an empty array and leaves the previous cache and condition in
            // place.
            if (obj == null) {
                return new ArboreView[0];
            } else {
                categoriesArboreView = (ArboreView[]) ((List) obj).toArray(new ArboreView[0]);
                categoriesArboreViewCond = condSQL;
            }
        }
        return categoriesArboreView;
    }

    public static String getCategoryName(long categoryId) {
        // Database errors are logged and turned into null, the same value returned for an unknown
        // id, so callers cannot tell the two apart.
        try {
            Category category = getById(categoryId);
            return category == null ? null : category.getName();
        } catch (DatabaseException e) {
            LOG.error(e);
            return null;
        }
    }
}
