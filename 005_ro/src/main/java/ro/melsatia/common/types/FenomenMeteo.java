/*
 * Extends Fisa with one event's impact figures: two dates, counts and lengths of affected lines at
 * several levels, counts of stations, poles, crews, machines and vehicles, an estimated cost, an
 * affected-user count, remarks and a list of Adresa entries. All fields use plain accessors. Only
 * getAdrese adds behaviour: it creates its list on first use so callers can append to it directly.
 * Its dates are java.util.Date, unlike the Timestamp fields of EvenimentDispecer.
 */
package ro.melsatia.common.types;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class FenomenMeteo extends Fisa {

	/**
	 * -1 means no parent id has been set, which keeps it apart from a real 0.
	 */
	private long parentId = -1;

	private Date dataProducere;

	private Date dataRealimentare;

	/**
	 * The lea fields come in pairs of an int count (Nr) and a double length (Km); each value is
	 * set on its own and nothing checks one against the other.
	 */
	private int lea110Nr;

	private double lea110Km;

	private int leaMtIntegralNr;

	private double leaMtIntegralKm;

	private int leaMtPartialNr;

	private double leaMtPartialKm;
	
	private int leaJtNr;

	private double leaJtKm;
	
	private int statii;

	private int pt;
	
	private int stalpi110;
	
	private int stalpiMt;
	
	private int stalpiJt;

	private int echipe;

	private int utilaje;

	private int auto;
	
	/**
	 * A plain double with no currency or rounding applied.
	 */
	private double costuriEstimate;
	
	private int utilizatoriAfectati;

	private String observatii;
	
	/**
	 * Null until getAdrese or setAdrese assigns it.
	 */
	private List<Adresa> adrese;
	
	private String dedNume;
	
	private String dedId;
	
	public long getParentId() {
		return parentId;
	}

	public void setParentId(long parentId) {
		this.parentId = parentId;
	}

	public Date getDataProducere() {
		return dataProducere;
	}

	public void setDataProducere(Date dataProducere) {
		this.dataProducere = dataProducere;
	}

	public Date getDataRealimentare() {
		return dataRealimentare;
	}

	public void setDataRealimentare(Date dataRealimentare) {
		this.dataRealimentare = dataRealimentare;
	}

	public int getLea110Nr() {
		return lea110Nr;
	}

	public void setLea110Nr(int lea110Nr) {
		this.lea110Nr = lea110Nr;
	}

	public double getLea110Km() {
		return lea110Km;
	}

	public void setLea110Km(double lea110Km) {
		this.lea110Km = lea110Km;
	}

	public int getLeaMtIntegralNr() {
		return leaMtIntegralNr;
	}

	public void setLeaMtIntegralNr(int leaMtIntegralNr) {
		this.leaMtIntegralNr = leaMtIntegralNr;
	}

	public double getLeaMtIntegralKm() {
		return leaMtIntegralKm;
	}

	public void setLeaMtIntegralKm(double leaMtIntegralKm) {
		this.leaMtIntegralKm = leaMtIntegralKm;
	}

	public int getLeaMtPartialNr() {
		return leaMtPartialNr;
	}

	public void setLeaMtPartialNr(int leaMtPartialNr) {
		this.leaMtPartialNr = leaMtPartialNr;
	}

	public double getLeaMtPartialKm() {
		return leaMtPartialKm;
	}

	public void setLeaMtPartialKm(double leaMtPartialKm) {
		this.leaMtPartialKm = leaMtPartialKm;
	}
	
	public int getLeaJtNr() {
		return leaJtNr;
	}

	public void setLeaJtNr(int leaJtNr) {
		this.leaJtNr = leaJtNr;
	}
	
	public double getLeaJtKm() {
		return leaJtKm;
	}

	public void setLeaJtKm(double leaJtKm) {
		this.leaJtKm = leaJtKm;
	}
	
	public int getStatii() {
		return statii;
	}

	public void setStatii(int statii) {
		this.statii = statii;
	}

	public int getPt() {
		return pt;
	}

	public void setPt(int pt) {
		this.pt = pt;
	}
	
	public int getStalpi110() {
		return stalpi110;
	}

	public void setStalpi110(int stalpi110) {
		this.stalpi110 = stalpi110;
	}

	public int getStalpiMt() {
		return stalpiMt;
	}

	public void setStalpiMt(int stalpiMt) {
		this.stalpiMt = stalpiMt;
	}
	
	public int getStalpiJt() {
		return stalpiJt;
	}

	public void setStalpiJt(int stalpiJt) {
		this.stalpiJt = stalpiJt;
	}

	public int getEchipe() {
		return echipe;
	}

	public void setEchipe(int echipe) {
		this.echipe = echipe;
	}

	public int getUtilaje() {
		return utilaje;
	}

	public void setUtilaje(int utilaje) {
		this.utilaje = utilaje;
	}

	public int getAuto() {
		return auto;
	}

	public void setAuto(int auto) {
		this.auto = auto;
	}
	
	public double getCosturiEstimate() {
		return costuriEstimate;
	}

	public void setCosturiEstimate(double costuriEstimate) {
		this.costuriEstimate = costuriEstimate;
	}
	
	public int getUtilizatoriAfectati() {
		return utilizatoriAfectati;
	}

	public void setUtilizatoriAfectati(int utilizatoriAfectati) {
		this.utilizatoriAfectati = utilizatoriAfectati;
	}

	public String getObservatii() {
		return observatii;
	}

	public void setObservatii(String observatii) {
		this.observatii = observatii;
	}

	public List<Adresa> getAdrese() {
		// Creates an empty LinkedList on first access and keeps it. Callers get the live list, so
		// additions made through getAdrese().add(...) stay in this object.
		if(adrese==null){
			adrese = new LinkedList<Adresa>();
		}
		return adrese;
	}

	public void setAdrese(List<Adresa> adrese) {
		// Stores the given list reference itself. Passing null makes the next getAdrese call start
		// a fresh empty list.
		this.adrese = adrese;
	}

	public String getDedNume() {
		return dedNume;
	}

	public void setDedNume(String dedNume) {
		this.dedNume = dedNume;
	}
	
	public String getDedId() {
		return dedId;
	}

	public void setDedId(String dedId) {
		this.dedId = dedId;
	}

	
}
