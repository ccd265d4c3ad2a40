package ro.melsatia.callcenter.i10n;

import java.util.List;

import ro.melsatia.common.types.ConsultareClient;
import ro.melsatia.common.types.Factura;
import ro.melsatia.common.types.LocConsumOpen;
import ro.melsatia.common.types.OrdinServiciu;

/**
 * Integrarea callcenter-ului cu sistemul de clienti (OpenSCG, SAP ISU). Implementarea folosita se
 * ia din context, prin CallcenterHelper.
 */
public interface CallcenterIntegrationAPI {

	/**
	 * Locurile de consum de pe o strada.
	 */
	List<LocConsumOpen> searchLocConsum(String codStrada) throws Exception;

	/**
	 * Clientii de la o adresa (si/sau dupa nume).
	 */
	List<ConsultareClient> getConsultareClienti(String numeClient, String judet, String municipiu,
			String localitate, String tipArtera, String denStrada, String nr, String bloc,
			String scara, String apartament, String codLoc2) throws Exception;

	/**
	 * Clientii de la o adresa data si prin coduri de localitate si strada.
	 */
	List<ConsultareClient> getConsultareClienti(String numeClient, String judet, String municipiu,
			String localitate, String codLoc, String tipArtera, String denStrada, String codStrada,
			String nr, String bloc, String scara, String apartament) throws Exception;

	/**
	 * Clientii unui loc de consum dat prin identificator (NLC, POD).
	 */
	List<ConsultareClient> getConsultareClienti(IdLocConsum idLocConsum) throws Exception;

	/**
	 * Ordinele de serviciu ale unui loc de consum.
	 */
	List<OrdinServiciu> getOrdineServiciu(String idLocConsum) throws Exception;

	/**
	 * Facturile restante ale unui loc de consum.
	 */
	List<Factura> getFacturiRestate(String idLocConsum) throws Exception;
}
