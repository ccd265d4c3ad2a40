/*
 * Holds five String values, nlc, numar, duplicador, cgvSum and client, with getters and setters.
 * Only nlc is private; the other four are package-private and can be written directly by code in
 * the same package, bypassing the setters.
 */
package ro.melsatia.common.types;

public class LocConsumOpen {
	private String nlc;
	String numar;
	String duplicador;
	String cgvSum;
	String client;
	public String getNlc() {
		return nlc;
	}
	public void setNlc(String nlc) {
		this.nlc = nlc;
	}
	public String getNumar() {
		return numar;
	}
	public void setNumar(String numar) {
		this.numar = numar;
	}
	public String getDuplicador() {
		return duplicador;
	}
	public void setDuplicador(String duplicador) {
		this.duplicador = duplicador;
	}
	public String getCgvSum() {
		return cgvSum;
	}
	public void setCgvSum(String cgvSum) {
		this.cgvSum = cgvSum;
	}
	public String getClient() {
		return client;
	}
	public void setClient(String client) {
		this.client = client;
	}
	
	
}
