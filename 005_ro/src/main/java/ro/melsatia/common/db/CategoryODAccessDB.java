/*
 * Read-only lookups of CategoryOD rows, all static. Each method wraps its query in an anonymous
 * AccessDB whose doWork creates a statement from a named query id, binds any parameters, reads the
 * result set and maps rows through CategoryODBuilder. AccessDB.executeSQL runs that work and
 * returns its object, which the caller casts. The Filiala category is kept in a static field after
 * the first lookup.
 */
package ro.melsatia.common.db;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.db.sqlBuilder.Filter;
import ro.melsatia.common.db.sqlBuilder.MatchCriteria;
import ro.melsatia.common.types.CategoryOD;
import ro.melsatia.common.types.builder.CategoryODBuilder;

public class CategoryODAccessDB
{
  private static final Logger LOG = Logger.getLogger(CategoryODAccessDB.class);

  /**
   * Private so the class is used only through its static methods.
   */
  private CategoryODAccessDB()
  {
  }

  private static CategoryOD FILIALA = null;

  public static CategoryOD getFilila()  throws DatabaseException
  {
  	// The query runs only while the cache is null, so a lookup that finds no row is retried on the
  	// next call.
  	if(FILIALA == null)
  	{
  		FILIALA = (CategoryOD) AccessDB.executeSQL(new AccessDB("Get Filiala"){

    		@Override
				public Object doWork() throws SQLException, DatabaseException
    		{

            CategoryOD category = null;

        		createStatementFromId("categoriesOD.getFiliala");

    						getResultSetFromQuery();
    						// Only the first row is read; any further rows are ignored.
    						if( resultSet.next()) {
    								category = CategoryODBuilder.createCategory(resultSet);
    						}

                return category;
    		}

    	});


  	}

    return FILIALA;

  }
  public static CategoryOD getById(final long id) throws DatabaseException
  {
    return (CategoryOD) AccessDB.executeSQL(new AccessDB("Get category by ID"){

        @Override
        public Object doWork() throws SQLException, DatabaseException
        {

            CategoryOD category = null;
            createStatementFromId("categoriesOD.getId");
            LOG.debug("SQL PARAM: id = " + id);
            // Index 1 binds the id to the first placeholder of the named query.
            statement.setLong(1, id);

            getResultSetFromQuery();
						            if( resultSet.next()) {
                    category = CategoryODBuilder.createCategory(resultSet);
                }

            return category;
        }
    });
  }


  public static List getChildCategs(long idParent) throws DatabaseException {
  	// Reuses the filtered query with a single ID_PARENT equality match.
  	return CategoryODAccessDB.getAllCategories(new Filter().addCriteria(new MatchCriteria("ID_PARENT","=",idParent)));
  }
  /**
   * Collects a list with the Categories matching the given filter
   * @param filter the filter applied to the query
   * @return a list with the matching Categories
   * @throws DatabaseException
   */
  public static List getAllCategories(final Filter filter) throws DatabaseException
  {
    return (List) AccessDB.executeSQL(new AccessDB("Get All Categories by filter"){

        @Override
        public Object doWork() throws SQLException, DatabaseException
        {
            List objList = new LinkedList();
            // The filter's SQL is joined to the named query before its values are bound, so the
            // statement must exist first.
            createStatementFromId("categoriesOD.getAll", filter.getFilterSql());
            filter.bindStatement(statement);

						            getResultSetFromQuery();
						            // An empty result gives an empty list, not null.
						            while( resultSet.next()) {
                    objList.add(CategoryODBuilder.createCategory(resultSet));
                }

            LOG.debug("GOT " + objList.size() + " item(s)");
            return objList;
        }
    });
  }
}
