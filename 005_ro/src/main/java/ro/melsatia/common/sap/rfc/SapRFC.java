/*
 * Runs a SapWorker as a template: it injects a fresh connection, builds the repository, calls
 * doWork and returns its result. The connection is released in finally even when a step throws.
 */
package ro.melsatia.common.sap.rfc;

import org.apache.log4j.Logger;

public class SapRFC {

	@SuppressWarnings("unused")
	private static Logger LOG = Logger.getLogger(SapRFC.class);
	
	public static Object doInTemplate(final SapWorker worker) throws Exception {
		Object rez = null;
		try {
			worker.connection = SapConnectionManager.getInstance().getConnection();
			worker.createRepository();
			rez = worker.doWork();			
		} finally {
			SapConnectionManager.getInstance().releaseConnection(worker.connection);
		}		
		return rez;
	}
}
