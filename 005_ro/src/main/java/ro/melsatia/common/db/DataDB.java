/*
 * Loads and saves power-network records (functional locations and equipment) as DataObj values
 * through anonymous AccessDB subclasses handed to AccessDB.executeSQL. Each doWork calls
 * createStatementFromId with a named query id, which may take text fragments to splice in, such as
 * a TIP_OB filter from getTypeCondition and caller conditions. It then binds the positional
 * parameters on the inherited statement, runs getResultSetFromQuery and maps rows from the
 * inherited resultSet through DataObjBuilder. The calls follow that order because statement and
 * resultSet are only usable after the step before them. isLocFunctional decides both which query
 * id is used and which row shape the builder reads. Array-returning methods turn a null result
 * into an empty array, while list- and object-returning methods pass executeSQL's result through.
 */
package ro.melsatia.common.db;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.DataObj;
import ro.melsatia.common.types.TipInstalatie;
import ro.melsatia.common.types.builder.DataObjBuilder;

/**
 * All members are static, so the only state shared between calls is the constant type tables and
 * the logger.
 */
public class DataDB
{
    /**
     * A type code is treated as a functional location only for STATIE, LINIE and PA_PT. Every
     * other code, including -1 from getTypeFromString, takes the equipment path.
     */
    public static boolean isLocFunctional(int type)
    {
        return (type == TipInstalatie.STATIE
        || type == TipInstalatie.LINIE
        || type == TipInstalatie.PA_PT);
    }

    // arrIntTypes, arrStringTypes and arrTypeConditions are parallel arrays indexed together
    private static final int[] arrIntTypes = {
        TipInstalatie.STATIE,
        TipInstalatie.LINIE,
        TipInstalatie.PA_PT,
        TipInstalatie.CELULA,
        TipInstalatie.BARA,
        TipInstalatie.DERIVATIE,
        TipInstalatie.TRAFO,
        TipInstalatie.BOBINA
    };

    // entries holding a comma list alternative type prefixes
    private static final String[] arrStringTypes = {
        "UTILIT.ST",
        "LE",
        "P",
        "CEL",
        "BARE",
        "LE",
        "TRAFO",
        "GTN,TIF"
    };

    /**
     * Each entry is a SQL fragment starting with AND so it can be appended to an existing WHERE
     * clause. It is spliced in as text, not bound as a parameter. Entries 1 and 5 (LINIE and
     * DERIVATIE) apply the same LE filter.
     */
    private static final String[] arrTypeConditions = {
        " AND TIP_OB = 'UTILIT.ST' ",
        " AND TIP_OB LIKE 'LE%' AND TIP_OB NOT IN ('LEA JT', 'LES JT', 'LEA ILUM', 'LES ILUM') ",
        " AND TIP_OB LIKE 'P%' ",
        " AND TIP_OB LIKE 'CEL%' ",
        " AND TIP_OB LIKE 'BARE%' ",
        " AND TIP_OB LIKE 'LE%' AND TIP_OB NOT IN ('LEA JT', 'LES JT', 'LEA ILUM', 'LES ILUM')",
        " AND TIP_OB LIKE 'TRAFO%' ",
        " AND (TIP_OB = 'GTN' OR TIP_OB = 'TIF') "
    };

    /**
     * Linear search for the first matching code. An unknown code leaves cond empty, so no TIP_OB
     * filter is spliced in and the query is not restricted by type. Example: TRAFO is found at
     * index 6 and yields " AND TIP_OB LIKE 'TRAFO%' ".
     */
    private static String getTypeCondition(int type)
    {
        String cond = "";
        for(int i = 0; i < arrIntTypes.length; i++)
        {
            if(arrIntTypes[i] == type)
            {
                cond = arrTypeConditions[i];
                break;
            }
        }
        return cond;
    }

    /**
     * Matching is by containment anywhere in strType, not by prefix, and entries are tried in
     * table order. The earliest hit wins, and -1 is returned when nothing matches. Example: "LEA
     * MT" contains "LE" at index 1 and maps to LINIE, so DERIVATIE at index 5 is never reached for
     * strings with LE. Any string containing P maps to PA_PT before CEL, BARE or TRAFO are tried.
     */
    public static int getTypeFromString(String strType)
    {
        int result = -1;
        for(int i = 0; i < arrStringTypes.length; i++)
        {
            // Comma entries are split and each alternative is tested separately. For "GTN,TIF", a
            // strType containing "TIF" maps to BOBINA.
            if(arrStringTypes[i].indexOf(',') >= 0)
            {
                StringTokenizer tok = new StringTokenizer(arrStringTypes[i], ",");
                while(tok.hasMoreTokens())
                {
                    String token = tok.nextToken();
                    if(strType.indexOf(token) >= 0)
                    {
                        result = arrIntTypes[i];
                        // This break leaves only the token loop, not the outer scan. It ends the
                        // search here only because the comma entry is the last one in the table.
                        break;
                    }
                }
            }
            else if(strType.indexOf(arrStringTypes[i]) >= 0)
            {
                result = arrIntTypes[i];
                break;
            }
        }
        return result;
    }

    /**
     * Used only for debug tracing of parameters and result counts.
     */
    private static final Logger LOG = Logger.getLogger(DataDB.class);

    /**
     * Loads every record for codCE, which is bound as parameter 1. The type filter and the
     * caller's condition are spliced in as two fragments in that order. Deleted rows are not
     * filtered here, unlike getAllByCodSucursala.
     */
    public static DataObj[] getAllByCodCe(final String codCE, final int type,
            final String condition)
            throws DatabaseException
    {
        // executeSQL runs doWork and returns its result, which is the List built below or null.
        Object obj = AccessDB.executeSQL(new AccessDB("getAllByCodCe")
        {
            public Object doWork() throws SQLException, DatabaseException
            {
                List objList = new LinkedList();
                LOG.debug(" CE " + codCE);
                LOG.debug(" Type " + type);
                LOG.debug(" condition " + condition);
                // The same isLocFunctional result is passed to the builder below, so the row
                // mapping matches the columns of the chosen query.
                if (isLocFunctional(type))
                {
                    createStatementFromId("dataObj.getAllLFByCodCe",
                            new String[] {
                        getTypeCondition(type),
                        condition
                    });
                }
                else
                {
                    createStatementFromId("dataObj.getAllEQByCodCe",
                            new String[] {
                        getTypeCondition(type),
                        condition
                    });
                }
                statement.setString(1, codCE);
                getResultSetFromQuery();

                while (resultSet.next())
                {
                    objList.add(DataObjBuilder.createDataObj(resultSet, isLocFunctional(type)));
                }
                LOG.debug("GOT " + objList.size() + " item(s)");

                return objList;
            }
        });
        // Callers always get a non-null array, possibly empty.
        if (obj == null)
        {
            return new DataObj[0];
        }
        return (DataObj[]) ((List) obj).toArray(new DataObj[0]);
    }

    /**
     * The query id is always the LF one whatever the type. Only the spliced type filter and the
     * builder flag vary with type.
     */
    public static DataObj[] getAllLFByCodCeAndCodParent(final String codCE, final int type,
            final String nrModelParent)
            throws DatabaseException
    {
        Object obj = AccessDB.executeSQL(new AccessDB("getAllByCodCe")
        {
            public Object doWork() throws SQLException, DatabaseException
            {
                List objList = new LinkedList();
                LOG.debug(" CE " + codCE);
                LOG.debug(" Type " + type);
                LOG.debug(" nrModelParent " + nrModelParent);
                // Turns the parent model number into a trailing-wildcard pattern. Example: "1234"
                // becomes "1234%", matching values that begin with 1234. A null parent becomes
                // "%", matching any value.
                String innerNumarModel = nrModelParent != null ? nrModelParent + '%' : "%";

                createStatementFromId("dataObj.getAllLFByCodCeAndCodParent",
                        new String[]{
                                getTypeCondition(type)
                        });
                statement.setString(1, codCE);
                statement.setString(2, innerNumarModel);
                getResultSetFromQuery();

                while (resultSet.next())
                {
                    objList.add(DataObjBuilder.createDataObj(resultSet, isLocFunctional(type)));
                }
                LOG.debug("GOT " + objList.size() + " item(s)");

                return objList;
            }
        });
        if (obj == null)
        {
            return new DataObj[0];
        }
        return (DataObj[]) ((List) obj).toArray(new DataObj[0]);
    }

    /**
     * Defaults showDeleted to false, so rows with STERS other than 0 are excluded.
     */
    public static DataObj[] getAllByCodSucursala(final String codParent, final int type,
            final String condition)
            throws DatabaseException
    {
        return getAllByCodSucursala(codParent, type, condition, false);
    }

    public static DataObj[] getAllByCodSucursala(final String codParent, final int type,
            final String condition, final boolean showDeleted)
            throws DatabaseException
    {
        Object obj = AccessDB.executeSQL(new AccessDB("getAllByCodSucursala")
        {
            public Object doWork() throws SQLException, DatabaseException
            {
                List objList = new LinkedList();
                LOG.debug(" ULPI " + codParent);
                LOG.debug(" Type " + type);

                // Trims the caller's condition so an all-blank condition counts as empty in the
                // check below.
                String _cond = condition != null ? condition.trim() : "";

                if (!showDeleted)
                {
                    // Either appends to the caller's fragment or uses the filter alone. Example:
                    // "AND X = 1" becomes "AND X = 1 AND STERS = 0 ", and null becomes " AND STERS
                    // = 0 ".
                    if (_cond.length() > 0)
                    {
                        _cond += " AND STERS = 0 ";
                    }
                    else
                    {
                        _cond = " AND STERS = 0 ";
                    }                    
                }


                // Logs the caller's condition as received, without the STERS filter added above.
                LOG.debug(" condition " + condition);
                if (isLocFunctional(type))
                {
                    createStatementFromId("dataObj.getAllLFByCodSucursala",
                            new String[] {
                        getTypeCondition(type),
                        _cond
                    });
                }
                else
                {
                    createStatementFromId("dataObj.getAllEQByCodSucursala",
                            new String[] {
                        getTypeCondition(type),
                        _cond
                    });
                }
                // A null codParent binds "%" so no branch code is required. A non-null one is
                // trimmed first.
                statement.setString(1, codParent != null ? codParent.trim() : "%");
                getResultSetFromQuery();

                while (resultSet.next())
                {
                    objList.add(DataObjBuilder.createDataObj(resultSet, isLocFunctional(type)));
                }
                LOG.debug("GOT " + objList.size() + " item(s)");

                return objList;
            }
        });
        if (obj == null)
        {
            return new DataObj[0];
        }
        return (DataObj[]) ((List) obj).toArray(new DataObj[0]);
    }

    /**
     * Delegates with no last-year consumer data and, through the next overload, with deleted rows
     * hidden.
     */
    public static List getAllByType(final int type, final String cond)
            throws DatabaseException
    {
        return getAllByType(type, cond, false);
    }

    /**
     * Delegates with showDeleted false.
     */
    public static List getAllByType(final int type, final String cond,
            final boolean loadLastYearNumarConsumatori)
            throws DatabaseException
    {
        return getAllByType(type, cond, loadLastYearNumarConsumatori, false);
    }

    /**
     * Paged variant. The condition comes first and the type filter second, then orderColumn and
     * orderType, all spliced as text. No STERS filter is added. The result is returned without a
     * null check, so it can be null.
     */
    public static List getAllByType(final int type, final String cond, 
            final String orderColumn, final String orderType, final int beginIndex, final int maxCount)
            throws DatabaseException
    {
        return (List) AccessDB.executeSQL(new AccessDB("getAllByType")
        {
            public Object doWork() throws SQLException, DatabaseException
            {
                List objList = new LinkedList();
                LOG.debug("TIP " + type);

                String _cond = cond != null ? cond.trim() : "";

                if (isLocFunctional(type))
                {
                    // The LF branch passes the trimmed condition, while the equipment branch below
                    // passes cond as received.
                    createStatementFromId(
                            "dataObj.getAllLFByTypeWithLastAnNrConsumatoriPaginat",
                            new String[] {
                                _cond,
                                getTypeCondition(type),
                                orderColumn,
                                orderType
                            });

                }
                else
                {
                    createStatementFromId("dataObj.getAllEQByTypePaginat",
                            new String[] {
                        cond,
                        getTypeCondition(type),
                        orderColumn,
                        orderType
                    });
                }


                // Binds the page as two bounds computed from the start index. Example: beginIndex
                // 20 and maxCount 10 bind 20 and 30.
                statement.setInt(1, beginIndex);
                statement.setInt(2, beginIndex + maxCount);

                getResultSetFromQuery();

                while (resultSet.next())
                {
                    // The third builder argument is always true here, matching the LF query that
                    // carries last-year consumer data.
                    objList.add(DataObjBuilder.createDataObj(resultSet, isLocFunctional(type), true));
                }
                LOG.debug("GOT " + objList.size() + " item(s) ");

                return objList;
            }
        });
    }

    /**
     * Row count for the paged getAllByType, built from the same condition and type fragments
     * without the ordering fragments. No parameters are bound. It is 0 when the query returns no
     * row.
     */
    public static long getCount(final int type, final String cond)
            throws DatabaseException
    {
        Long l = (Long) AccessDB.executeSQL(new AccessDB("count by type")
        {
            public Object doWork() throws SQLException, DatabaseException
            {
                Long result = new Long(0);
                LOG.debug("TIP " + type);

                String _cond = cond != null ? cond.trim() : "";

                if (isLocFunctional(type))
                {
                    createStatementFromId(
                            "dataObj.getAllLFByTypeWithLastAnNrConsumatoriPaginatCount",
                            new String[] {
                                _cond,
                                getTypeCondition(type)
                            });

                }
                else
                {
                    createStatementFromId("dataObj.getAllEQByTypePaginatCount",
                            new String[] {
                        cond,
                        getTypeCondition(type)
                    });
                }

                getResultSetFromQuery();

                if (resultSet.next())
                {
                    result = new Long(resultSet.getLong(1));
                }
                LOG.debug("GOT " + result + " item(s) ");

                return result;
            }
        });
        return l.longValue();
    }

    /**
     * Unpaged load by type. Unless showDeleted is set, STERS = 0 is appended as in
     * getAllByCodSucursala. The caller's condition is spliced before the type filter.
     */
    public static List getAllByType(final int type, final String cond,
            final boolean loadLastYearNumarConsumatori, final boolean showDeleted)
            throws DatabaseException
    {
        return (List) AccessDB.executeSQL(new AccessDB("getAllByType")
        {
            public Object doWork() throws SQLException, DatabaseException
            {
                List objList = new LinkedList();
                LOG.debug("TIP " + type);

                String _cond = cond != null ? cond.trim() : "";

                if (!showDeleted)
                {
                    if (_cond.length() > 0)
                    {
                        _cond += " AND STERS = 0 ";
                    }
                    else
                    {
                        _cond = " AND STERS = 0 ";
                    }
                }

                if (isLocFunctional(type))
                {
                    // Only functional locations have a query variant with last-year consumer
                    // counts. The equipment query is the same whatever the flag is.
                    createStatementFromId(
                            (loadLastYearNumarConsumatori ? 
                                "dataObj.getAllLFByTypeWithLastAnNrConsumatori" : 
                                    "dataObj.getAllLFByType"),
                            new String[] {
                                _cond,
                                getTypeCondition(type)
                            });

                }
                else
                {
                    createStatementFromId("dataObj.getAllEQByType",
                            new String[] {
                        _cond,
                        getTypeCondition(type)
                    });
                }
                getResultSetFromQuery();

                while (resultSet.next())
                {
                    // The flag is also forwarded on the equipment path, so the builder decides
                    // what to read for non-LF rows.
                    objList.add(DataObjBuilder.createDataObj(resultSet,
                            isLocFunctional(type),
                            loadLastYearNumarConsumatori));
                }
                LOG.debug("GOT " + objList.size() + " item(s) ");

                return objList;
            }
        });
    }

    /**
     * Equipment under one functional location. Only the type filter is spliced in, passed as a
     * single string rather than an array, and rows are always built as equipment.
     */
    public static DataObj[] getAllEQByCodLocFunctional(final String codParent, final int type)
            throws DatabaseException
    {
        Object obj = AccessDB.executeSQL(new AccessDB(" getAllEQByCodLocFunctional ")
        {

            public Object doWork() throws SQLException, DatabaseException
            {
                LOG.debug("SQL PARAM (codParent)=" + codParent);

                List objList = new LinkedList();
                createStatementFromId("dataObj.getAllEQByCodLocFunctional",
                        getTypeCondition(type));

                statement.setString(1, codParent);

                getResultSetFromQuery();

                while (resultSet.next())
                {
                    objList.add(DataObjBuilder.createDataObj(resultSet, false));
                }
                return objList;
            }
        });

        if (obj == null)
        {
            return new DataObj[0];
        }
        return (DataObj[]) ((List) obj).toArray(new DataObj[0]);

    }

    /**
     * Same shape as getAllEQByCodLocFunctional but keyed by codCE and using its own query id. Rows
     * are always built as equipment.
     */
    public static DataObj[] getAllEQByCodCEOrfane(final String codCE, final int type)
            throws DatabaseException
    {
        Object obj = AccessDB.executeSQL(new AccessDB(" getAllEQByCodCEOrfane")
        {

            public Object doWork() throws SQLException, DatabaseException
            {
                LOG.debug("SQL PARAM (COD CE)=" + codCE);

                List objList = new LinkedList();
                createStatementFromId("dataObj.getAllEQByCodCEOrfane",
                        getTypeCondition(type));

                statement.setString(1, codCE);
                getResultSetFromQuery();

                while (resultSet.next())
                {
                    objList.add(DataObjBuilder.createDataObj(resultSet, false));
                }
                return objList;
            }
        });

        if (obj == null)
        {
            return new DataObj[0];
        }
        return (DataObj[]) ((List) obj).toArray(new DataObj[0]);

    }

    /**
     * isLF picks both the query id and the row shape. The result is null when no row has that id,
     * and only the first row is read.
     */
    public static DataObj getById(final long id, final boolean isLF)
            throws DatabaseException
    {
        return (DataObj) AccessDB.executeSQL(new AccessDB("get DataObj by id")
        {

            public Object doWork() throws SQLException, DatabaseException
            {
                DataObj data = null;
                if (isLF)
                {
                    createStatementFromId("dataObj.getLFById");
                }
                else
                {
                    createStatementFromId("dataObj.getEQById");
                }

                LOG.debug("SQL PARAM: id = " + id);

                statement.setLong(1, id);
                getResultSetFromQuery();

                if (resultSet.next())
                {
                    data = DataObjBuilder.createDataObj(resultSet, isLF);
                }
                return data;
            }
        });

    }
    
    /**
     * The result is null when no row matches codSAP. Rows are built as functional locations.
     */
    public static DataObj getLFByCodSAP(final String codSAP)
            throws DatabaseException
    {
        return (DataObj) AccessDB.executeSQL(new AccessDB("get LF by CodSAP")
        {

            public Object doWork() throws SQLException, DatabaseException
            {
                DataObj data = null;
                createStatementFromId("dataObj.getLFByCodSAP");
                                
                LOG.debug("SQL PARAM: codSP = " + codSAP);

                statement.setString(1, codSAP);
                getResultSetFromQuery();

                if (resultSet.next())
                {
                    data = DataObjBuilder.createDataObj(resultSet, true);
                }
                
                //only first is returned
                return data;
            }
        });

    }

    /**
     * Binds a leading-wildcard pattern from the equipment number. Example: 4711 binds "%4711",
     * matching values that end with 4711. It returns the first column of the first row, or null
     * when there is none.
     */
    public static String getCodEmidForEQ(final long nrEq)
            throws DatabaseException
    {
        return (String) AccessDB.executeSQL(new AccessDB("getCodEmidForEQ")
        {

            public Object doWork() throws SQLException, DatabaseException
            {
                String result = null;
                createStatementFromId("dataObj.getCodEmidForEQ");
                                
                LOG.debug("SQL PARAM: NR EQ = " + nrEq);

                statement.setString(1, "%" + nrEq);
                getResultSetFromQuery();

                if (resultSet.next())
                {
                    result = resultSet.getString(1);
                }
                
                return result;
            }
        });

    }

    
    /**
     * Looks up equipment by number within one branch id, bound as parameters 1 and 2. It is null
     * when nothing matches, and only the first row is used.
     */
    public static DataObj getEchipamentByNr(final String nrEchipament, final long filialaId)
            throws DatabaseException
    {

        return (DataObj) AccessDB.executeSQL(new AccessDB("Get Echipament By Nr ")
        {

            public Object doWork() throws SQLException, DatabaseException
            {
                DataObj data = null;

                createStatementFromId("dataObj.getEQByNRAndFilialaId");                
                                
                LOG.debug("SQL PARAM: nrEchipament = " + nrEchipament);
                LOG.debug("SQL PARAM: filialaId    = " + filialaId);

                statement.setString(1, nrEchipament);
                statement.setLong(2, filialaId);
                
                getResultSetFromQuery();

                if (resultSet.next())
                {
                    data = DataObjBuilder.createDataObj(resultSet, false);
                }
                LOG.debug("GOT " + data);
                return data;
            }
        });
    }




    /**
     * Returns the first functional location whose code matches codLF, or null.
     */
    public static DataObj getByCodLF(final String codLF)
            throws DatabaseException
    {

        return (DataObj) AccessDB.executeSQL(new AccessDB("Get DataObj By Loc Functional")
        {

            public Object doWork() throws SQLException, DatabaseException
            {

                DataObj data = null;

                createStatementFromId("dataObj.getLocFunctionalByCod");

                LOG.debug("SQL PARAM: codLF = " + codLF);

                statement.setString(1, codLF);
                getResultSetFromQuery();

                if (resultSet.next())
                {
                    data = DataObjBuilder.createDataObj(resultSet, true);
                }
                LOG.debug("GOT " + data);
                return data;
            }
        });

    }
    
    
    /**
     * filterCondition is spliced into the query text as its only fragment, while codEmid is bound
     * as parameter 1. The first matching row is returned as a functional location, or null.
     */
    public static DataObj getLFByCodEmid(final String codEmid, final String filterCondition)
            throws DatabaseException
    {
        return (DataObj) AccessDB.executeSQL(new AccessDB("Get DataObj By Cod Emid")
        {

            public Object doWork() throws SQLException, DatabaseException
            {

                DataObj data = null;

                createStatementFromId("dataObj.getLocFunctionalByCodEmid",
                        filterCondition);

                LOG.debug("SQL PARAM: codEmid = " + codEmid);

                statement.setString(1, codEmid);
                getResultSetFromQuery();

                if (resultSet.next())
                {
                    data = DataObjBuilder.createDataObj(resultSet, true);
                }
                LOG.debug("GOT " + data);
                return data;
            }
        });

    }   
    
    /**
     * Functional locations under a parent code. The type filter and filterCondition are spliced
     * in, in that order.
     */
    public static DataObj[] getLFByParentCodEmid(final String parentCodEmid, final int tipLF, final String filterCondition)
    throws DatabaseException
	{
		Object obj = AccessDB.executeSQL(new AccessDB(" get LF by parent Cod EMID")
		{
		
		public Object doWork() throws SQLException, DatabaseException
		{
		LOG.debug("SQL PARAM  parentCodEmid=" + parentCodEmid);
		LOG.debug("SQL PARAM  filterCondition=" + filterCondition);
		
		List objList = new LinkedList();
		createStatementFromId("dataObj.getAllLFByParentCodEmid",
		new String[]{DataDB.getTypeCondition(tipLF), filterCondition});
		
		// The query has four placeholders that all take the same prefix pattern. Example: "ABC"
		// binds "ABC%" to each of them.
		statement.setString(1, parentCodEmid + '%');
		statement.setString(2, parentCodEmid + '%');
		statement.setString(3, parentCodEmid + '%');
		statement.setString(4, parentCodEmid + '%');
		
		getResultSetFromQuery();
		
		while (resultSet.next())
		{
		objList.add(DataObjBuilder.createDataObj(resultSet, true));
		}
		LOG.debug("GOT " + objList.size() + " item(s)");
		return objList;
		}
		});
		
		if (obj == null)
		{
		return new DataObj[0];
		}
		return (DataObj[]) ((List) obj).toArray(new DataObj[0]);
		}
    
    /**
     * Equipment counterpart of getLFByParentCodEmid. Its query takes the prefix pattern once, and
     * rows are built as equipment.
     */
    public static DataObj[] getEQByParentCodEmid(final String parentCodEmid, final int tipEq, final String filterCondition)
    throws DatabaseException
{
	Object obj = AccessDB.executeSQL(new AccessDB(" get EQ by parent Cod EMID")
	{
	
	public Object doWork() throws SQLException, DatabaseException
	{
	LOG.debug("SQL PARAM  parentCodEmid=" + parentCodEmid);
	LOG.debug("SQL PARAM  filterCondition=" + filterCondition);
	
	List objList = new LinkedList();
	createStatementFromId("dataObj.getAllEQByParentCodEmid",
	new String[]{DataDB.getTypeCondition(tipEq), filterCondition});
	
	statement.setString(1, parentCodEmid + '%');
	
	getResultSetFromQuery();
	
	while (resultSet.next())
	{
	objList.add(DataObjBuilder.createDataObj(resultSet, false));
	}
	LOG.debug("GOT " + objList.size() + " item(s)");
	return objList;
	}
	});
	
	if (obj == null)
	{
	return new DataObj[0];
	}
	return (DataObj[]) ((List) obj).toArray(new DataObj[0]);
	}
    
    /**
     * Total row count for searchLF. It uses the same type fragment and the same two
     * contains-patterns, so the count matches the rows that searchLF pages over. The result is 0
     * when no row is returned.
     */
    public static long searchLFTotalCount(final String query, final int tipLF)
    throws DatabaseException
{
return ((Long) AccessDB.executeSQL(new AccessDB(" get Cod EMID by Cod LF")
{

public Object doWork() throws SQLException, DatabaseException
{
LOG.debug("SQL PARAM  codLF=" + query);
LOG.debug("SQL PARAM  tipLF=" + tipLF);

long result = 0;

createStatementFromId("dataObj.searchLFTotalCount"
,
new String[]{DataDB.getTypeCondition(tipLF)});

// The char and String concatenation builds a contains-pattern. Example: "ab" becomes "%ab%", bound
// to both search placeholders.
statement.setString(1, '%' + query + '%');
statement.setString(2, '%' + query + '%');

getResultSetFromQuery();

if (resultSet.next())
{
result = resultSet.getLong(1);
}

LOG.debug("GOT " + result);

return new Long(result);
}
})).longValue();
}
    
    /**
     * One page of functional locations whose searched columns contain query. Parameters 1 and 2
     * take the pattern, and 3 and 4 take beginIndex and beginIndex + maxCount.
     */
    public static DataObj[] searchLF(final String query, final int tipLF, 
            final int beginIndex, final int maxCount)
    throws DatabaseException
{
Object obj = AccessDB.executeSQL(new AccessDB(" Search LF by tip")
{

public Object doWork() throws SQLException, DatabaseException
{
LOG.debug("SQL PARAM  query=" + query);
LOG.debug("SQL PARAM  tipLF=" + tipLF);
LOG.debug("SQL PARAM  beginIndex=" + beginIndex);
LOG.debug("SQL PARAM  maxCount=" + maxCount);

List objList = new LinkedList();
createStatementFromId("dataObj.searchLF"
,
new String[]{DataDB.getTypeCondition(tipLF)});

statement.setString(1, '%' + query + '%');
statement.setString(2, '%' + query + '%');
statement.setInt(3, beginIndex);
statement.setInt(4, beginIndex + maxCount);

getResultSetFromQuery();

while (resultSet.next())
{
objList.add(DataObjBuilder.createDataObj(resultSet, true));
}
LOG.debug("GOT " + objList.size() + " item(s)");
return objList;
}
});

if (obj == null)
{
return new DataObj[0];
}
return (DataObj[]) ((List) obj).toArray(new DataObj[0]);
}    
    
    /**
     * Replaces the mapping for codLF. The delete runs first so the following insert leaves a
     * single entry. Both statements run inside the same doWork, and the second
     * createStatementFromId replaces the first statement.
     */
    public static void saveCodEmid(final String codLF, final String codEmid)
    throws DatabaseException
{
AccessDB.executeSQL(new AccessDB("Save Cod Emid")
{
public Object doWork() throws SQLException, DatabaseException
{
createStatementFromId("dataObj.deleteCodEmidEntry");
statement.setString(1, codLF);
statement.executeUpdate();

createStatementFromId("dataObj.insertCodEmidEntry");
statement.setString(1, codLF);
statement.setString(2, codEmid);
statement.executeUpdate();

// The null return is ignored by the caller above.
return null;
}
});
}
    
    /**
     * Returns null when no row matches.
     */
    public static String getCodEmidForLF(final String codLF)
            throws DatabaseException
    {

        return (String) AccessDB.executeSQL(new AccessDB(" get Cod EMID by Cod LF")
        {

            public Object doWork() throws SQLException, DatabaseException
            {
                LOG.debug("SQL PARAM  codLF=" + codLF);

                String codEmid = null;
                createStatementFromId("dataObj.getCodEmidForLF");
                statement.setString(1, codLF);
                getResultSetFromQuery();

                // Every row is read and each overwrites codEmid, so with several matches the last
                // row returned wins. The other lookups keep the first.
                while (resultSet.next())
                {
                    codEmid = resultSet.getString("COD_EMID");
                }

                LOG.debug("GOT " + codEmid);

                return codEmid;
            }
        });
    }    
}
