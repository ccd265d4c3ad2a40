/*
 * Carries one street change record: the street and city codes and names, the street type, the kind
 * of change, an idEmid value, a text status and description, and the street and job ids. It only
 * stores values and does no checks or conversions, so the meaning of each field comes from the
 * code that fills it.
 */
package ro.melsatia.callcenter.obj;

public class StreetChanges {
	
	/**
	 * Codes and names are plain strings and stay null until they are set.
	 */
	private String codStrada;
	private String denStrada;
	private String codOras;
	private String denOras;
	private String tipStrada;
	private String tipModificare;
	
	private String idEmid;
	
	/**
	 * status and descriere are free text, and no set of allowed values is enforced here.
	 */
	private String status;
	private String descriere;
	
	/**
	 * idStreet is an int and idJob is a long. Both default to 0 rather than the -1 that the other
	 * beans in this package use for "not set".
	 */
	private int idStreet;
	private long idJob;
	
	
	public String getCodStrada() {
		return codStrada;
	}
	public void setCodStrada(String codStrada) {
		this.codStrada = codStrada;
	}
	public String getDenStrada() {
		return denStrada;
	}
	public void setDenStrada(String denStrada) {
		this.denStrada = denStrada;
	}
	public String getCodOras() {
		return codOras;
	}
	public void setCodOras(String codOras) {
		this.codOras = codOras;
	}
	public String getDenOras() {
		return denOras;
	}
	public void setDenOras(String denOras) {
		this.denOras = denOras;
	}
	public String getTipStrada() {
		return tipStrada;
	}
	public void setTipStrada(String tipStrada) {
		this.tipStrada = tipStrada;
	}
	public String getTipModificare() {
		return tipModificare;
	}
	public void setTipModificare(String tipModificare) {
		this.tipModificare = tipModificare;
	}
	public String getIdEmid() {
		return idEmid;
	}
	/**
	 * @return Returns the status.
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @param status The status to set.
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * @return Returns the descriere.
	 */
	public String getDescriere() {
		return descriere;
	}
	/**
	 * @param descriere The descriere to set.
	 */
	public void setDescriere(String descriere) {
		this.descriere = descriere;
	}
	/**
	 * @param idEmid The idEmid to set.
	 */
	public void setIdEmid(String idEmid) {
		this.idEmid = idEmid;
	}
	
	public int getIdStreet() {
		return idStreet;
	}
	public void setIdStreet(int idStreet) {
		this.idStreet = idStreet;
	}
	public long getIdJob() {
		return idJob;
	}
	public void setIdJob(long idJob) {
		this.idJob = idJob;
	}
	
}
