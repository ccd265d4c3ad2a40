/*
 * Canned CallcenterIntegrationAPI implementation that touches no database. searchLocConsum ignores
 * the street code and always returns the same two consumption places. The eleven-argument and
 * by-id getConsultareClienti, getOrdineServiciu and getFacturiRestate each return a new empty
 * LinkedList on every call, so callers can add to it without affecting later calls.
 */
package ro.melsatia.callcenter.i10n.debug;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import ro.melsatia.callcenter.i10n.CallcenterIntegrationAPI;
import ro.melsatia.callcenter.i10n.IdLocConsum;
import ro.melsatia.common.types.ConsultareClient;
import ro.melsatia.common.types.Factura;
import ro.melsatia.common.types.LocConsumOpen;
import ro.melsatia.common.types.OrdinServiciu;

public class DebugCallcenterIntegrationImpl implements CallcenterIntegrationAPI {

	/**
	 * Built once per instance and handed out as is by searchLocConsum, so every caller shares this
	 * list. Arrays.asList makes it fixed-size: add or remove on it throws
	 * UnsupportedOperationException. Each entry is an anonymous LocConsumOpen subclass whose
	 * initializer block sets its numar and nlc.
	 */
	private List<LocConsumOpen> locuriConsumOpen =  Arrays.asList(
	new LocConsumOpen(){{
		setNumar("123");
		setNlc("1111111");
	}},		
	new LocConsumOpen(){{
		setNumar("234");
		setNlc("222222");
	}}
	);

	@Override
	public List<LocConsumOpen> searchLocConsum(String codStrada) throws Exception {
		return locuriConsumOpen;		
	}

	@Override
	public List<ConsultareClient> getConsultareClienti(String numeClient,
			String judet, String municipiu, String localitate,
			String tipArtera, String denStrada, String nr, String bloc,
			String scara, String apartament,String codLoc2) throws Exception {
		return new LinkedList<ConsultareClient>();
	}

	

	@Override
	public List<ConsultareClient> getConsultareClienti(String numeClient,
			String judet, String municipiu, String localitate, String codLoc,
			String tipArtera, String denStrada, String codStrada, String nr,
			String bloc, String scara, String apartament) throws Exception {
		throw new RuntimeException("Not implemented");
	}

	@Override
	public List<ConsultareClient> getConsultareClienti(IdLocConsum idLocConsum)
			throws Exception {
		return new LinkedList<ConsultareClient>();
	}

	@Override
	public List<OrdinServiciu> getOrdineServiciu(String idLocConsum)
			throws Exception {
		return new LinkedList<OrdinServiciu>();
	}

	@Override
	public List<Factura> getFacturiRestate(String idLocConsum) throws Exception {
		return new LinkedList<Factura>();
	}

}
