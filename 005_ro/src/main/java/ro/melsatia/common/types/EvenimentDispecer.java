/*
 * Extends Fisa with the data of one event: three timestamps, two parallel sets of installation
 * fields, descriptive and signalling texts, a duration, an interrupted-consumer count, user counts
 * by category, and a manager name and id. Each field is read and written through a plain accessor
 * pair. The only derived value is getAnProducere, which takes the year from dataProducere. The
 * fields ending in 2 describe a second installation and are set independently of the first set.
 */
package ro.melsatia.common.types;

import java.sql.Timestamp;
import java.util.Calendar;

public class EvenimentDispecer extends Fisa {

	private Timestamp dataProducere;

	private Timestamp dataRealimentare;
	
	private Timestamp dataRevenireSN;
	
	/**
	 * -1 is the default for both radio type fields and both installation ids, so an unset value
	 * reads as -1 rather than 0.
	 */
	private int tipInstalatieRadio = -1;
	
	/**
	 * Same role as tipInstalatieRadio for the second set; nothing here copies the fields ending in
	 * 2 from the first set or checks them against it.
	 */
	private int tipInstalatieRadio2 = -1;

	private long idInstalatie = -1;
	
	private long idInstalatie2 = -1;
	
	private String tipInstalatie;
	
	private String tipInstalatie2;
	
	private String u;
	
	private String u2;
	
	private String denInstalatie;
	
	private String denInstalatie2;

	private String descriereEveniment;

	private String defect;

	private String semnalizari;

	private String codSemnalizare;
	
	private String pi;

	/**
	 * Stored as given. No unit is applied and nothing computes it from the timestamps, so it can
	 * differ from dataRealimentare minus dataProducere.
	 */
	private long durata;
	
	/**
	 * Kept apart from the per-category utilizatori counts below; nothing here sums those counts
	 * into it.
	 */
	private long consumatoriIntrerupti;
	
	private long utilizatoriIT;
	
	private long utilizatoriMT;
	
	private long utilizatoriJT;
	
	private long utilizatoriCasnici;
	
	private long utilizatoriMici;
	
	private long utilizatoriMari;

	private String gestionar;

	/**
	 * Stored separately from the gestionar name; setting one does not update the other.
	 */
	private long gestionarID;
	
	private String observatii;

	public Timestamp getDataProducere() {
		return dataProducere;
	}

	public void setDataProducere(Timestamp dataProducere) {
		this.dataProducere = dataProducere;
	}

	public Timestamp getDataRealimentare() {
		return dataRealimentare;
	}

	public void setDataRealimentare(Timestamp dataRealimentare) {
		this.dataRealimentare = dataRealimentare;
	}

	public int getTipInstalatieRadio() {
		return tipInstalatieRadio;
	}

	public void setTipInstalatieRadio(int tipInstalatieRadio) {
		this.tipInstalatieRadio = tipInstalatieRadio;
	}
	
	public int getTipInstalatieRadio2() {
		return tipInstalatieRadio2;
	}

	public void setTipInstalatieRadio2(int tipInstalatieRadio2) {
		this.tipInstalatieRadio2 = tipInstalatieRadio2;
	}

	public long getIdInstalatie() {
		return idInstalatie;
	}

	public void setIdInstalatie(long idInstalatie) {
		this.idInstalatie = idInstalatie;
	}

	public String getTipInstalatie() {
		return tipInstalatie;
	}

	public void setTipInstalatie(String tipInstalatie) {
		this.tipInstalatie = tipInstalatie;
	}
	
	public String getDenInstalatie() {
		return denInstalatie;
	}

	public void setDenInstalatie(String denInstalatie) {
		this.denInstalatie = denInstalatie;
	}

	public String getDenInstalatie2() {
		return denInstalatie2;
	}

	public void setDenInstalatie2(String denInstalatie2) {
		this.denInstalatie2 = denInstalatie2;
	}

	public String getU() {
		return u;
	}

	public void setU(String u) {
		this.u = u;
	}
	
	public String getDescriereEveniment() {
		return descriereEveniment;
	}

	public void setDescriereEveniment(String descriereEveniment) {
		this.descriereEveniment = descriereEveniment;
	}

	public String getDefect() {
		return defect;
	}

	public void setDefect(String defect) {
		this.defect = defect;
	}

	public String getSemnalizari() {
		return semnalizari;
	}

	public void setSemnalizari(String semnalizari) {
		this.semnalizari = semnalizari;
	}

	public String getPi() {
		return pi;
	}

	public void setPi(String pi) {
		this.pi = pi;
	}

	public long getDurata() {
		return durata;
	}

	public void setDurata(long durata) {
		this.durata = durata;
	}

	public long getConsumatoriIntrerupti() {
		return consumatoriIntrerupti;
	}

	public void setConsumatoriIntrerupti(long consumatoriIntrerupti) {
		this.consumatoriIntrerupti = consumatoriIntrerupti;
	}

	public long getUtilizatoriIT() {
		return utilizatoriIT;
	}

	public void setUtilizatoriIT(long utilizatoriIT) {
		this.utilizatoriIT = utilizatoriIT;
	}

	public long getUtilizatoriMT() {
		return utilizatoriMT;
	}

	public void setUtilizatoriMT(long utilizatoriMT) {
		this.utilizatoriMT = utilizatoriMT;
	}

	public long getUtilizatoriJT() {
		return utilizatoriJT;
	}

	public void setUtilizatoriJT(long utilizatoriJT) {
		this.utilizatoriJT = utilizatoriJT;
	}


	public long getUtilizatoriCasnici() {
		return utilizatoriCasnici;
	}

	public void setUtilizatoriCasnici(long utilizatoriCasnici) {
		this.utilizatoriCasnici = utilizatoriCasnici;
	}

	public long getUtilizatoriMici() {
		return utilizatoriMici;
	}

	public void setUtilizatoriMici(long utilizatoriMici) {
		this.utilizatoriMici = utilizatoriMici;
	}

	public long getUtilizatoriMari() {
		return utilizatoriMari;
	}

	public void setUtilizatoriMari(long utilizatoriMari) {
		this.utilizatoriMari = utilizatoriMari;
	}

	public String getGestionar() {
		return gestionar;
	}

	public void setGestionar(String gestionar) {
		this.gestionar = gestionar;
	}

	public long getGestionarID() {
		return gestionarID;
	}

	public void setGestionarID(long gestionarID) {
		this.gestionarID = gestionarID;
	}

	public String getObservatii() {
		return observatii;
	}

	public void setObservatii(String observatii) {
		this.observatii = observatii;
	}

	public String getCodSemnalizare() {
		return codSemnalizare;
	}

	public void setCodSemnalizare(String codSemnalizare) {
		this.codSemnalizare = codSemnalizare;
	}

	public Timestamp getDataRevenireSN() {
		return dataRevenireSN;
	}

	public void setDataRevenireSN(Timestamp dataRevenireSN) {
		this.dataRevenireSN = dataRevenireSN;
	}

	public long getIdInstalatie2() {
		return idInstalatie2;
	}

	public void setIdInstalatie2(long idInstalatie2) {
		this.idInstalatie2 = idInstalatie2;
	}

	public String getTipInstalatie2() {
		return tipInstalatie2;
	}

	public void setTipInstalatie2(String tipInstalatie2) {
		this.tipInstalatie2 = tipInstalatie2;
	}

	public String getU2() {
		return u2;
	}

	public void setU2(String u2) {
		this.u2 = u2;
	}
	
    /**
     * Returns the calendar year of dataProducere in the JVM's default time zone. dataProducere
     * must be set first, because Calendar.setTime throws NullPointerException for a null date. The
     * year depends on the zone: an instant just after midnight UTC at the start of a year yields
     * the previous year when the default zone is behind UTC.
     */
    public int getAnProducere() {
        // A new Calendar per call, so the method keeps no state between calls.
        Calendar c = Calendar.getInstance();
        c.setTime(getDataProducere());
        return c.get(Calendar.YEAR);
    }

 	
}
