/*
 * Carries one cost row for an event: order and notification numbers, a services amount and
 * currency, a remaining amount and currency, and a date, all held as unconverted strings. Only
 * plain getters and setters, with no parsing, validation or defaulting, so callers convert amounts
 * and dates themselves.
 */
package ro.melsatia.common.types;

public class EvenimentCost {
	
	/**
	 * Kept as String, unlike the long nrComanda in Eveniment, so matching the two needs a
	 * conversion.
	 */
	private String nrComanda;
	private String nrNotificare;
	private String valServicii;
	private String monedaServicii;
	private String valRest;
	private String monedaRest;
	private String dataClsid;
	
	public String getNrComanda() {
		return nrComanda;
	}
	public void setNrComanda(String nrComanda) {
		this.nrComanda = nrComanda;
	}
	public String getNrNotificare() {
		return nrNotificare;
	}
	public void setNrNotificare(String nrNotificare) {
		this.nrNotificare = nrNotificare;
	}
	public String getValServicii() {
		return valServicii;
	}
	public void setValServicii(String valServicii) {
		this.valServicii = valServicii;
	}
	public String getMonedaServicii() {
		return monedaServicii;
	}
	public void setMonedaServicii(String monedaServicii) {
		this.monedaServicii = monedaServicii;
	}
	public String getValRest() {
		return valRest;
	}
	public void setValRest(String valRest) {
		this.valRest = valRest;
	}
	public String getMonedaRest() {
		return monedaRest;
	}
	public void setMonedaRest(String monedaRest) {
		this.monedaRest = monedaRest;
	}
	public String getDataClsid() {
		return dataClsid;
	}
	public void setDataClsid(String dataClsid) {
		this.dataClsid = dataClsid;
	} 
	
	

}
