/*
 * Mutable holder for a locality record and one change entry against it. It carries locality and
 * commune codes, locality and county names, and region, then a change type, an id, a status and a
 * description, and finally two numeric ids, idCity and idJob. Only a no-argument constructor and
 * matching getters and setters exist.
 */
package ro.melsatia.callcenter.obj;

public class CityChanges {
    /* date localitate */

	private String codLocalitate;
	private String denLocalitate;
	private String judet;
	private String denJudet;
	private String regiune;
	private String codComuna;
	
	/* modificari */
	private String tipModificare;
	private String idEmid;
	private String status;
	private String descriere;
	
	/* functionale */
    private int idCity;
    private long idJob;
	
	/**
	 * Nothing is initialised, so every String getter returns null and idCity and idJob return 0
	 * until the caller sets them.
	 */
	public CityChanges(){
		
	}

	public String getCodLocalitate() {
		return codLocalitate;
	}

	public void setCodLocalitate(String codLocalitate) {
		this.codLocalitate = codLocalitate;
	}

	public String getDenLocalitate() {
		return denLocalitate;
	}

	public void setDenLocalitate(String denLocalitate) {
		this.denLocalitate = denLocalitate;
	}

	public String getJudet() {
		return judet;
	}

	public void setJudet(String judet) {
		this.judet = judet;
	}

	public String getDenJudet() {
		return denJudet;
	}

	public void setDenJudet(String denJudet) {
		this.denJudet = denJudet;
	}

	public String getRegiune() {
		return regiune;
	}

	public void setRegiune(String regiune) {
		this.regiune = regiune;
	}

	public String getCodComuna() {
		return codComuna;
	}

	public void setCodComuna(String codComuna) {
		this.codComuna = codComuna;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDescriere() {
		return descriere;
	}

	public void setDescriere(String descriere) {
		this.descriere = descriere;
	}
	
	

	
	/**
	 * The setter for idEmid sits apart from its getter above but pairs with it the same way.
	 */
	public void setIdEmid(String idEmid) {
		this.idEmid = idEmid;
	}

	public int getIdCity() {
		return idCity;
	}

	public void setIdCity(int idCity) {
		this.idCity = idCity;
	}

	public long getIdJob() {
		return idJob;
	}

	public void setIdJob(long idJob) {
		this.idJob = idJob;
	}

	
	
}
