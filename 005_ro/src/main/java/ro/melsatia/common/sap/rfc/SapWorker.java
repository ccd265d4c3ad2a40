/*
 * Base class for one unit of SAP work run through SapRFC.doInTemplate, which fills connection and
 * calls createRepository before doWork. Subclasses look up functions by name in that repository
 * and set import values as trimmed, non-null strings, with each assignment logged at debug level.
 * They read table fields back as strings.
 */
package ro.melsatia.common.sap.rfc;

import com.sap.mw.jco.IFunctionTemplate;
import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;

import org.apache.log4j.Logger;

public abstract class SapWorker {

	private static Logger LOG = Logger.getLogger(SapWorker.class);
	
	protected JCO.Client connection = null;
	protected IRepository repository = null;
	
	protected void createRepository() {
		repository = JCO.createRepository("MyRepo", this.connection);
	}
	
	/**
	 * Requires createRepository to have run first. A name the repository does not know throws
	 * RuntimeException instead of returning null.
	 */
	protected JCO.Function getFunction(final String functionName) {
		final IFunctionTemplate ftemplate = repository.getFunctionTemplate(functionName);
		if (ftemplate == null) {
			throw new RuntimeException("Function " + functionName + " not exists on server");
		}
		return ftemplate.getFunction();
	}
	
	/**
	 * Null or blank values are sent as an empty string through SapUtils.getNullSafe. The
	 * structure, table and parameter-list overloads behave the same way.
	 */
	protected void setValue(final JCO.Structure structure, final String value, final String paramName) {
		final String v = SapUtils.getNullSafe(value);
		LOG.debug(structure.getName() + "{ v:" + v + "->" + paramName + "}");
		structure.setValue(v, paramName);				
	}
	
	protected void setValue(final JCO.Table table, final String value, final String paramName) {
		final String v = SapUtils.getNullSafe(value);
		LOG.debug(table.getName() + "{ v:" + v + "->" + paramName + "}");
		table.setValue(v, paramName);		
	}
	
	protected void setValue(final JCO.ParameterList paramList, final String value, final String paramName) {
		final String v = SapUtils.getNullSafe(value);
		LOG.debug(paramList.getName() + "{ v:" + v + "->" + paramName + "}");
		paramList.setValue(v, paramName);				
	}
	
	/**
	 * String.valueOf turns a null field value into the text "null", not an empty string.
	 */
	public static String getValue(final JCO.Table table, final String field) {
		return String.valueOf(table.getValue(field));
	}
	
	public static String getValue(final JCO.Table table, final int index) {
		return String.valueOf(table.getValue(index));
	}
	
	/**
	 * Called after connection and repository are set; doInTemplate passes its return value back to
	 * the caller.
	 */
	public abstract Object doWork() throws Exception;
}
