package ro.melsatia.common.db;

/**
 *
 *    the access listener gets called for every new row in the result
 */
public interface AccessDBRowListener {
	/** initiates the result and marks the first row to be applied the first id */
	public void initiateRowIndex(int indexStart);
	/** a row is consumed */
	public void consumeRow(Object [] record);
}
