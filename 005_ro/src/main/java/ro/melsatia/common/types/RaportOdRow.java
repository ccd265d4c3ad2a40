/*
 * Row object for an event report. It carries the location with its type, voltage and name, the
 * same three values for a second location, the event id and time, the return time, and the
 * description, fault, signals, duration, consumer count, holder and remarks. It is filled either
 * field by field after the empty constructor or all at once through the positional constructor,
 * then read through getters. It has no logic beyond storing values.
 */
package ro.melsatia.common.types;

import java.sql.Timestamp;

public class RaportOdRow 
{
	private String locatie;

	/**
	 * The -1 default survives only with the empty constructor; the full constructor overwrites it
	 * with whatever id it is given.
	 */
	private long idEveniment = -1; 
	private Timestamp dataEveniment;
	
	/**
	 * The full constructor has no parameter for this field, so it stays null until
	 * setDataRevenireSN is called.
	 */
	private Timestamp dataRevenireSN; 
	
	// tip locatie pentru locatia principala
	private String tipLocatie; 
	//...si pentru a doua
	private String tipLocatie2; 
	// tensiunea pentru locatia principala
	private String u; 
	//...si pentru a doua
	private String u2;
	
	private String denLocatie;
	private String denLocatie2;
	
	private String descriereEveniment;
	private String defect;
	private String semnalizari;
	private String pi;
	/**
	 * Stored as given; it is not computed from dataEveniment and dataRevenireSN.
	 */
	private long durataEveniment; 
	private long consumatori;
	
	private String gestionar;

	private String observatii;
	
	public RaportOdRow(){}
	
	/**
	 * Takes seventeen positional parameters, many of them adjacent String pairs such as
	 * tipLocatie/tipLocatie2, u/u2 and denLocatie/denLocatie2. Swapping two of them still compiles
	 * and silently stores values in the wrong fields, so callers must follow this exact order.
	 * Every field except dataRevenireSN is assigned here.
	 */
	public RaportOdRow( 
				String locatie, 
				long idEveniment,
				Timestamp dataEveniment,
				String tipLocatie, 
				String tipLocatie2, 
				String u, 
				String u2,
				String denLocatie,
				String denLocatie2,				
				String descriereEveniment,
				String defect,
				String semnalizari,
				String pi,
				long durataEveniment,
				long consumatori,				
				String gestionar,
				String observatii
			)
	{
		this.locatie = locatie;
		this.idEveniment = idEveniment;
		this.dataEveniment = dataEveniment;		
		this.tipLocatie = tipLocatie;
		this.tipLocatie2 = tipLocatie2;
		
		this.u = u;
		this.u2 = u2;
		
		this.denLocatie = denLocatie;
		this.denLocatie2 = denLocatie2;

		this.descriereEveniment = descriereEveniment;
		this.defect = defect;		
		this.semnalizari = semnalizari;
		this.pi = pi;
		this.durataEveniment = durataEveniment;		
		this.consumatori = consumatori;

		this.gestionar = gestionar;
		this.observatii = observatii;		
	}
	public String getLocatie() {
		return locatie;
	}
	public void setLocatie(String locatie) {
		this.locatie = locatie;
	}
	public long getIdEveniment() {
		return idEveniment;
	}
	public void setIdEveniment(long idEveniment) {
		this.idEveniment = idEveniment;
	}
	public Timestamp getDataEveniment() {
		return dataEveniment;
	}
	public void setDataEveniment(Timestamp dataEveniment) {
		this.dataEveniment = dataEveniment;
	}
	public Timestamp getDataRevenireSN() {
		return dataRevenireSN;
	}
	public void setDataRevenireSN(Timestamp dataRevenireSN) {
		this.dataRevenireSN = dataRevenireSN;
	}
	public String getTipLocatie() {
		return tipLocatie;
	}
	public void setTipLocatie(String tipLocatie) {
		this.tipLocatie = tipLocatie;
	}
	public String getU() {
		return u;
	}
	public void setU(String u) {
		this.u = u;
	}
	public String getDenLocatie() {
		return denLocatie;
	}
	public void setDenLocatie(String denLocatie) {
		this.denLocatie = denLocatie;
	}
	public String getDenLocatie2() {
		return denLocatie2;
	}
	public void setDenLocatie2(String denLocatie2) {
		this.denLocatie2 = denLocatie2;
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
	public long getDurataEveniment() {
		return durataEveniment;
	}
	public void setDurataEveniment(long durataEveniment) {
		this.durataEveniment = durataEveniment;
	}
	public long getConsumatori() {
		return consumatori;
	}
	public void setConsumatori(long consumatori) {
		this.consumatori = consumatori;
	}
	public String getGestionar() {
		return gestionar;
	}
	public void setGestionar(String gestionar) {
		this.gestionar = gestionar;
	}
	public String getObservatii() {
		return observatii;
	}
	public void setObservatii(String observatii) {
		this.observatii = observatii;
	}
	public String getTipLocatie2() {
		return tipLocatie2;
	}
	public void setTipLocatie2(String tipLocatie2) {
		this.tipLocatie2 = tipLocatie2;
	}
	public String getU2() {
		return u2;
	}
	public void setU2(String u2) {
		this.u2 = u2;
	}
	
}
