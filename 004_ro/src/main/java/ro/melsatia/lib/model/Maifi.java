/*
 * Holds one record as mutable fields with public accessors and no logic of its own. Most fields
 * come in pairs (a base name and a copy suffixed 2), so one record can describe two installations
 * side by side. An instance is filled either all at once through the long positional constructor
 * or field by field through the setters after the empty constructor. Dates are kept as plain
 * strings, so no format is parsed or checked here.
 */
package ro.melsatia.lib.model;

public class Maifi {
	/**
	 * The identifier fields use Long rather than long, so they can be null when no value was
	 * supplied, unlike the int fields below.
	 */
	private Long id;
	private Long numar;
	private Long filialaId;
	private Long sucursalaId;
	private Long centruId;
	private Long formatiaDeLucruId;
	/**
	 * Stored as given. Comparing or sorting these dates depends on whatever string format callers
	 * agree on.
	 */
	private String dataProducere;
	private String dataRealimentare;
	/**
	 * The int fields default to 0 when not set, so an unset value cannot be told apart from a real
	 * 0.
	 */
	private int tipInstalatieRadio;
	private int tipInstalatieRadio2;
	private String tipInstalatie;
	private String tipInstalatie2;
	private int idInstalatie;
	private int idInstalatie2;
	private String u;
	private String u2;
	private String denInstalatie;
	private String denInstalatie2;
	private String descriere;
	private String defect;
	private String semnalizari;
	private String pi;
	private int durata;
	private int consumatoriIntr;
	private String gestionar;
	private String observatii;
	private int utilizatoriIt;
	private int utilizatoriMt;
	private int utilizatoriJt;
	private int utilizatoriCasnici;
	private int utilizatoriMici;
	private int utilizatoriMari;
	/**
	 * dataInsert and dataUpdate have getters but no setters, so the full constructor is the only
	 * way to assign them.
	 */
	private String dataInsert;
	private String dataUpdate;
	private String userInsert;
	private String userUpdate;
	private String dataRevenireSn;
	private int level;
	/**
	 * Not among the constructor parameters. It stays null until setInstalatiiIds is called, on
	 * either construction path.
	 */
	private String[] instalatiiIds;
	
	/**
	 * Leaves every Long and String field null and every int field 0, for callers that fill the
	 * record through setters.
	 */
	public Maifi(){
		
	}
	
	
	
	/**
	 * Arguments are matched purely by position, and many neighbouring parameters share a type (for
	 * example idInstalatie and idInstalatie2, or the six utilizatori counts). Swapping two of them
	 * still compiles and silently stores values in the wrong fields.
	 */
	public Maifi(Long id, Long numar, Long filialaId, Long sucursalaId, Long centruId, Long formatiaDeLucruId, String dataProducere, String dataRealimentare,
			int tipInstalatieRadio,int tipInstalatieRadio2, String tipInstalatie, String tipInstalatie2, int idInstalatie, int idInstalatie2, String u, String u2, String denInstalatie, String denInstalatie2, String descriere, 
			String defect, String semnalizari, String pi, int durata,
			int consumatoriIntr, String gestionar, String observatii, int utilizatoriIt, int utilizatoriMt, int utilizatoriJt, int utilizatoriCasnici,
			int utilizatoriMici, int utilizatoriMari,  String dataInsert, 
			String dataUpdate, String userInsert, String userUpdate,
			String dataRevenireSn) {
		// Calls Object's constructor explicitly. Java would insert the same call if it were left
		// out.
		super();
		this.id = id;
		this.numar = numar;
		this.filialaId = filialaId;
		this.sucursalaId = sucursalaId;
		this.centruId = centruId;
		this.formatiaDeLucruId = formatiaDeLucruId;
		this.dataProducere = dataProducere;
		this.dataRealimentare = dataRealimentare;
		this.tipInstalatieRadio = tipInstalatieRadio;
		this.tipInstalatieRadio2 = tipInstalatieRadio2;
		this.tipInstalatie = tipInstalatie;
		this.tipInstalatie2 = tipInstalatie2;
		this.idInstalatie = idInstalatie;
		this.idInstalatie2 = idInstalatie2;
	    // u and u2 are assigned like every other field; the order of assignments has no effect
	    // because none reads another.
	    this.u = u;
	    this.u2 = u2;
		this.denInstalatie = denInstalatie;
		this.denInstalatie2 = denInstalatie2;
		this.descriere = descriere;
		this.defect = defect;
		this.semnalizari = semnalizari;
		this.pi = pi;
		this.durata = durata;
		this.consumatoriIntr = consumatoriIntr;
		this.gestionar = gestionar;
		this.observatii = observatii;
		this.utilizatoriIt = utilizatoriIt;
		this.utilizatoriMt = utilizatoriMt;
		this.utilizatoriJt = utilizatoriJt;
		this.utilizatoriCasnici = utilizatoriCasnici;
		this.utilizatoriMici = utilizatoriMici;
		this.utilizatoriMari = utilizatoriMari;
		this.dataInsert = dataInsert;
		this.dataUpdate = dataUpdate;
		this.userInsert = userInsert;
		this.userUpdate = userUpdate;
		this.dataRevenireSn = dataRevenireSn;
	}


	public void setId(Long id) {
		this.id = id;
	}

	public void setNumar(Long numar) {
		this.numar = numar;
	}

	/**
	 * Writes filialaId, which getFilialaId returns. The two method names differ, so reflection- or
	 * naming-based mapping that pairs them by name will not match them.
	 */
	public void setFilalaId(Long filialaId) {
		this.filialaId = filialaId;
	}

	public void setSucursalaId(Long sucursalaId) {
		this.sucursalaId = sucursalaId;
	}

	public void setCentruId(Long centruId) {
		this.centruId = centruId;
	}

	public void setFormatiaDeLucruId(Long formatiaDeLucruId) {
		this.formatiaDeLucruId = formatiaDeLucruId;
	}

	public void setDataProducere(String dataProducere) {
		this.dataProducere = dataProducere;
	}

	public void setDataRealimentare(String dataRealimentare) {
		this.dataRealimentare = dataRealimentare;
	}

	public void setTipInstalatieRadio(int tipInstalatieRadio) {
		this.tipInstalatieRadio = tipInstalatieRadio;
	}
	
	public void setTipInstalatieRadio2(int tipInstalatieRadio2) {
		this.tipInstalatieRadio2 = tipInstalatieRadio2;
	}
	
	public void setTipInstalatie(String tipInstalatie) {
		this.tipInstalatie = tipInstalatie;
	}
	
	public void setTipInstalatie2(String tipInstalatie2) {
		this.tipInstalatie2 = tipInstalatie2;
	}
	
	public void setIdInstalatie(int idInstalatie) {
		this.idInstalatie = idInstalatie;
	}
	
	public void setIdInstalatie2(int idInstalatie2) {
		this.idInstalatie2 = idInstalatie2;
	}
	
	public void setDenInstalatie(String denInstalatie) {
		this.denInstalatie = denInstalatie;
	}
	
	public void setDenInstalatie2(String denInstalatie2) {
		this.denInstalatie2 = denInstalatie2;
	}
	
	public void setU(String u) {
		this.u = u;
	}
	
	public void setU2(String u2) {
		this.u2 = u2;
	}
	
	public void setDescriere(String descriere) {
		this.descriere = descriere;
	}

	public void setDefect(String defect) {
		this.defect = defect;
	}

	public void setSemnalizari(String semnalizari) {
		this.semnalizari = semnalizari;
	}

	public void setPi(String pi) {
		this.pi = pi;
	}

	public void setDurata(int durata) {
		this.durata = durata;
	}

	public void setConsumatoriIntr(int consumatoriIntr) {
		this.consumatoriIntr = consumatoriIntr;
	}

	public void setGestionar(String gestionar) {
		this.gestionar = gestionar;
	}

	public void setObservatii(String observatii) {
		this.observatii = observatii;
	}

	public void setUtilizatoriIt(int utilizatoriIt) {
		this.utilizatoriIt = utilizatoriIt;
	}

	public void setUtilizatoriMt(int utilizatoriMt) {
		this.utilizatoriMt = utilizatoriMt;
	}

	public void setUtilizatoriJt(int utilizatoriJt) {
		this.utilizatoriJt = utilizatoriJt;
	}

	public void setUtilizatoriCasnici(int utilizatoriCasnici) {
		this.utilizatoriCasnici = utilizatoriCasnici;
	}

	public void setUtilizatoriMici(int utilizatoriMici) {
		this.utilizatoriMici = utilizatoriMici;
	}

	public void setUtilizatoriMari(int utilizatoriMari) {
		this.utilizatoriMari = utilizatoriMari;
	}



	/**
	 * Unlike dataInsert, userInsert can be changed after construction through this setter.
	 */
	public void setUserInsert(String userInsert) {
		this.userInsert = userInsert;
	}



	public void setUserUpdate(String userUpdate) {
		this.userUpdate = userUpdate;
	}



	public void setDataRevenireSn(String dataRevenireSn) {
		this.dataRevenireSn = dataRevenireSn;
	}



	/**
	 * Stores the caller's array reference, not a copy (Java assigns arrays by reference). Later
	 * changes to the caller's array elements show up through getInstalatiiIds.
	 */
	public void setInstalatiiIds(String[] ids) {
		this.instalatiiIds = ids;
		
	}
	/**
	 * Returns the boxed value, which may be null. Assigning it to a primitive long would throw
	 * NullPointerException on unboxing.
	 */
	public Long getId(){
		return id;
	}
	public Long getNumar(){
		return numar;
	}
	public Long getFilialaId(){
		return filialaId;
	}
	public Long getSucursalaId(){
		return sucursalaId;
	}
	public Long getCentruId(){
		return centruId;
	}
	public Long getFormatiaDeLucruId(){
		return formatiaDeLucruId;
	}
	public String getDataProducere(){
		return dataProducere;
	}
	public String getDataRealimentare(){
		return dataRealimentare;
	}
	/**
	 * Returns 0 both when the value was never set and when it was set to 0.
	 */
	public int getTipInstalatieRadio(){
		return tipInstalatieRadio;
	}
	public int getTipInstalatieRadio2(){
		return tipInstalatieRadio2;
	}
	public String getTipInstalatie(){
		return tipInstalatie;
	}
	
	public String getTipInstalatie2(){
		return tipInstalatie2;
	}
	
	/**
	 * Unlike getId, this returns a primitive int and can never be null.
	 */
	public int getIdInstalatie(){
		return idInstalatie;
	}
	public int getIdInstalatie2(){
		return idInstalatie2;
	}
	public String getU(){
		return u;
	}
	public String getU2(){
		return u2;
	}
	public String getDenInstalatie(){
		return denInstalatie;
	}
	public String getDenInstalatie2(){
		return denInstalatie2;
	}
	public String getDescriere(){
		return descriere;
	}
	public String getDefect(){
		return defect;
	}
	public String getSemnalizari(){
		return semnalizari;
	}
	public String getPi(){
		return pi;
	}
	public int getDurata(){
		return durata;
	}
	public int getConsumatoriIntr(){
		return consumatoriIntr;
	}
	public String getGestionar(){
		return gestionar;
	}
	public String getObservatii(){
		return observatii;	
	}
	public int getUtilizatoriIt(){
		return utilizatoriIt;
	}
	public int getUtilizatoriMt(){
		return utilizatoriMt;
	}
	public int getUtilizatoriJt(){
		return utilizatoriJt;
	}
	public int getUtilizatoriCasnici(){
		return utilizatoriCasnici;
	}
	public int getUtilizatoriMici(){
		return utilizatoriMici;
	}
	public int getUtilizatoriMari(){
		return utilizatoriMari;
	}
	public String getDataInsert(){
		return dataInsert;
	}
	public String getDataUpdate(){
		return dataUpdate;
	}
	public String getUserInsert(){
		return userInsert;
	}
	public String getUserUpdate(){
		return userUpdate;
	}
	/**
	 * Returns whatever string was set, or null if the empty constructor was used and the setter
	 * was never called.
	 */
	public String getDataRevenireSn(){
		return dataRevenireSn;
	}
	/**
	 * Returns the same array instance the setter received, so a caller that writes into it changes
	 * this record's contents. Returns null if the setter was never called.
	 */
	public String[] getInstalatiiIds(){
		return instalatiiIds;
	}
}
