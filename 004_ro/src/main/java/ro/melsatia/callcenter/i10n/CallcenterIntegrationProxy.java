/*
 * Wraps another CallcenterIntegrationAPI and forwards calls to it, adding the same logging around
 * each one: a debug line before the call, a debug line in finally with the result size and elapsed
 * milliseconds, and an error log when the call fails. Any Throwable from the target, checked or
 * not, is logged with its stack trace and rethrown as IntegrationException carrying only the
 * message text, so callers see one unchecked failure type. The address-based client search also
 * fills per-thread log4j MDC entries for the length of the call.
 */
package ro.melsatia.callcenter.i10n;

import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.MDC;

import ro.melsatia.common.types.ConsultareClient;
import ro.melsatia.common.types.Factura;
import ro.melsatia.common.types.LocConsumOpen;
import ro.melsatia.common.types.OrdinServiciu;
import ro.melsatia.common.utils.StringUtils;

/**
 * Proxy for integration API. Centralises logging. Also calls to integration api should go through
 * this proxy.
 * 
 */
public class CallcenterIntegrationProxy implements CallcenterIntegrationAPI {

	/** API */
	private final CallcenterIntegrationAPI target;

	/** Logger */
	private static final Logger LOGGER = Logger.getLogger(CallcenterIntegrationProxy.class);

	/**
	 * COnstructor
	 * 
	 * @param target
	 */
	public CallcenterIntegrationProxy(CallcenterIntegrationAPI target) {
		// The target is fixed at construction; a null target makes each wrapped call fail with a
		// NullPointerException inside the try, which is then converted to IntegrationException.
		this.target = target;
	}

	/**
	 * 
	 * @return target
	 */
	public CallcenterIntegrationAPI getTarget() {
		// Gives callers the wrapped instance, which they can call without the logging and
		// exception conversion.
		return target;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * ro.melsatia.callcenter.i10n.CallcenterIntegrationAPI#searchLocConsum(java.lang.String)
	 */
	@Override
	public List<LocConsumOpen> searchLocConsum(String codStrada) throws Exception {
		// t1 is taken before the opening debug line, so the reported time covers that logging as
		// well as the target call.
		long t1 = System.currentTimeMillis();
		LOGGER.debug("Cautare loc consum dupa cod strada " + codStrada);
		// cnt stays 0 when the target returns null or throws, so the closing line reads result = 0
		// in both cases; a real count appears only for a non-null list.
		int cnt = 0;
		try {
			List<LocConsumOpen> result = target.searchLocConsum(codStrada);
			if (result != null) {
				cnt = result.size();
			}
			return result;
		} catch (Throwable ex) {
			// Catching Throwable converts Errors too; only the message is copied into the new
			// exception, so the stack trace is available only from this error log entry.
			LOGGER.error("Eroare integrare searchLocConsum", ex);
			throw new IntegrationException("Eroare integrare searchLocConsum " + ex.getMessage());
		} finally {
			// finally runs on success and on failure, so every call gets a closing debug line with
			// its duration, e.g. t1=1000 and t2=1250 give 250 ms.
			final long t2 = System.currentTimeMillis();
			LOGGER.debug("Finalizare cautare loc consum dupa cod strada " + codStrada + ", result = " + cnt
			        + " | " + (t2 - t1) + " ms");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * ro.melsatia.callcenter.i10n.CallcenterIntegrationAPI#getConsultareClienti(java.lang.String,
	 * java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String,
	 * java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String,
	 * java.lang.String)
	 */
	@Override
	public List<ConsultareClient> getConsultareClienti(String numeClient, String judet,
	        String municipiu, String localitate, String tipArtera, String denStrada, String nr,
	        String bloc, String scara, String apartament, String codLoc2) throws Exception {
		// Nothing is logged before this call; the address goes into the MDC instead, and
		// numeClient is neither logged nor put in the MDC.
		long t1 = System.currentTimeMillis();
		int cnt = 0;
		try {
			// The address fields go into the log4j MDC so that log lines written during the target
			// call carry them. The MDC is per thread, and these entries are removed from the thread
			// in finally before the method returns.
			MDC.put("adr-judet", StringUtils.getNullSafe(judet));
			MDC.put("adr-loc1", StringUtils.getNullSafe(municipiu));
			MDC.put("adr-loc2", StringUtils.getNullSafe(localitate));
			MDC.put("adr-tip-str", StringUtils.getNullSafe(tipArtera));
			MDC.put("adr-str", StringUtils.getNullSafe(denStrada));
			MDC.put("adr-nr", StringUtils.getNullSafe(nr));
			MDC.put("adr-bl", StringUtils.getNullSafe(bloc));
			MDC.put("adr-sc", StringUtils.getNullSafe(scara));
			MDC.put("adr-ap", StringUtils.getNullSafe(apartament));
			MDC.put("adr-cod-loc2", StringUtils.getNullSafe(codLoc2));

			// The target receives the raw arguments, not the null-safe values placed in the MDC.
			List<ConsultareClient> result = target.getConsultareClienti(numeClient, judet,
			        municipiu, localitate, tipArtera, denStrada, nr, bloc, scara, apartament,
			        codLoc2);
			if (result != null) {
				cnt = result.size();
			}
			return result;
		} catch (Throwable ex) {
			LOGGER.error("Eroare integrare getConsultareClienti : ", ex);
			throw new IntegrationException("Eroare integrare consultare client " + ex.getMessage());
		} finally {
			final long t2 = System.currentTimeMillis();
			// adr-time is set just before the closing debug line, so only that line carries the
			// elapsed time in the MDC; it is then removed along with the address keys.
			MDC.put("adr-time", t2 - t1);
			LOGGER.debug("Finalizare getConsultareClienti, result = " + cnt + " | " + (t2 - t1)
			        + " ms");
			// Every key put above is removed here, so later log lines from this thread do not
			// carry this call's address.
			MDC.remove("adr-judet");
			MDC.remove("adr-loc1");
			MDC.remove("adr-loc2");
			MDC.remove("adr-tip-str");
			MDC.remove("adr-str");
			MDC.remove("adr-nr");
			MDC.remove("adr-bl");
			MDC.remove("adr-sc");
			MDC.remove("adr-ap");
			MDC.remove("adr-cod-loc2");
			MDC.remove("adr-time");
		}
	}

	@Override
	public List<ConsultareClient> getConsultareClienti(String numeClient, String judet,
			String municipiu, String localitate, String codLoc, String tipArtera,
			String denStrada, String codStrada, String nr, String bloc, String scara,
			String apartament) throws Exception {
		throw new RuntimeException("Not implemented");
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * ro.melsatia.callcenter.i10n.CallcenterIntegrationAPI#getConsultareClienti(ro.melsatia.common.types.
	 * IdLocConsum)
	 */
	@Override
	public List<ConsultareClient> getConsultareClienti(IdLocConsum idLocConsum) throws Exception {
		// Same pattern as searchLocConsum, keyed by an IdLocConsum whose string form is what the
		// debug lines show.
		long t1 = System.currentTimeMillis();
		LOGGER.debug("Cautare loc consum dupa identificator  " + idLocConsum);
		int cnt = 0;
		try {
			List<ConsultareClient> result = target.getConsultareClienti(idLocConsum);
			if (result != null) {
				cnt = result.size();
			}
			return result;
		} catch (Throwable ex) {
			LOGGER.error("Eroare integrare searchLocConsum : ", ex);
			throw new IntegrationException("Eroare integrare searchLocConsum " + ex.getMessage());
		} finally {
			final long t2 = System.currentTimeMillis();
			LOGGER.debug("Finalizare cautare loc consum dupa identificator " + idLocConsum
			        + ", result = " + cnt + " | " + (t2 - t1) + " ms");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ro.melsatia.callcenter.i10n.CallcenterIntegrationAPI#getOrdineServiciu(java.lang.String)
	 */
	@Override
	public List<OrdinServiciu> getOrdineServiciu(String idLocConsum) throws Exception {
		// Same logging and exception conversion as searchLocConsum; the identifier is passed
		// through as given, including null.
		long t1 = System.currentTimeMillis();
		LOGGER.debug("Get ordine serviciu dupa identificator  " + idLocConsum);
		int cnt = 0;
		try {
			List<OrdinServiciu> result = target.getOrdineServiciu(idLocConsum);
			if (result != null) {
				cnt = result.size();
			}
			return result;
		} catch (Throwable ex) {
			LOGGER.error("Eroare integrare get ordine serviciu", ex);
			throw new IntegrationException("Eroare integrare get ordine serviciu " + ex.getMessage());
		} finally {
			final long t2 = System.currentTimeMillis();
			LOGGER.debug("Finalizare Get ordine serviciu dupa identificator " + idLocConsum
			        + ", result = " + cnt + " | " + (t2 - t1) + " ms");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ro.melsatia.callcenter.i10n.CallcenterIntegrationAPI#getFacturiRestate(java.lang.String)
	 */
	@Override
	public List<Factura> getFacturiRestate(String idLocConsum) throws Exception {
		// The list is returned as the target produced it, null included; the proxy only reads its
		// size for the log.
		long t1 = System.currentTimeMillis();
		LOGGER.debug("Get facturi restate dupa identificator  " + idLocConsum);
		int cnt = 0;
		try {
			List<Factura> result = target.getFacturiRestate(idLocConsum);
			if (result != null) {
				cnt = result.size();
			}
			return result;
		} catch (Throwable ex) {
			LOGGER.error("Eroare la preluare facturi restate", ex);
			throw new IntegrationException("Eroare la preluare facturi restante " + ex.getMessage());
		} finally {
			final long t2 = System.currentTimeMillis();
			LOGGER.debug("Finalizare preluare facturi restate dupa identificator " + idLocConsum
			        + ", result = " + cnt + " | " + (t2 - t1) + " ms");
		}
	}

}
