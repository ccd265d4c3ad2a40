/*
 * Mutable data holder for one order record with numeric keys, type, state and command strings, two
 * Timestamp and three Date values, and system and user state texts. Each value has a plain getter
 * and setter with no checks, defaults or derived values, so the object holds exactly what its
 * caller last set.
 */
package ro.melsatia.common.types;

import java.sql.Timestamp;
import java.util.Date;

public class OrdinServiciu 
{
	/**
	 * These three long keys have no initializer and start at 0, so an unset key reads as 0 rather
	 * than a marker value.
	 */
	private long nlc;
	private long secNis;
	private long codOrden;
	private String tip;
	private String stare;
	/**
	 * The getters return the stored Timestamp and Date objects themselves, and both types are
	 * mutable, so a caller that changes a returned date changes this record too. Timestamp keeps
	 * nanoseconds, while the Date fields below do not.
	 */
	private Timestamp dEstRez;
	private Timestamp dStare;
	private String nrComanda;
	private String tipComanda;
	private String descriere;
	private String tipProces;
	
	private Date dataCreare;	
	private Date dataStartBaza;
	private Date dataFinalizareBaza;
	/**
	 * These two state strings sit beside stare and are stored separately; setting one never
	 * updates the others.
	 */
	private String stareSistem;
	private String stareUtilizator;
	
	
	public long getNlc() {
		return nlc;
	}
	public void setNlc(long nlc) {
		this.nlc = nlc;
	}
	public long getSecNis() {
		return secNis;
	}
	public void setSecNis(long secNis) {
		this.secNis = secNis;
	}
	public long getCodOrden() {
		return codOrden;
	}
	public void setCodOrden(long codOrden) {
		this.codOrden = codOrden;
	}
	public String getTip() {
		return tip;
	}
	public void setTip(String tip) {
		this.tip = tip;
	}
	public String getStare() {
		return stare;
	}
	public void setStare(String stare) {
		this.stare = stare;
	}
	public Timestamp getDEstRez() {
		return dEstRez;
	}
	public void setDEstRez(Timestamp dEstRez) {
		this.dEstRez = dEstRez;
	}
	public Timestamp getDStare() {
		return dStare;
	}
	public void setDStare(Timestamp dStare) {
		this.dStare = dStare;
	}
	public String getNrComanda() {
		return nrComanda;
	}
	public void setNrComanda(String nrComanda) {
		this.nrComanda = nrComanda;
	}
	public String getTipComanda() {
		return tipComanda;
	}
	public void setTipComanda(String tipComanda) {
		this.tipComanda = tipComanda;
	}
	public String getDescriere() {
		return descriere;
	}
	public void setDescriere(String descriere) {
		this.descriere = descriere;
	}
	public String getTipProces() {
		return tipProces;
	}
	public void setTipProces(String tipProces) {
		this.tipProces = tipProces;
	}
	public Date getDataCreare() {
		return dataCreare;
	}
	public void setDataCreare(Date dataCreare) {
		this.dataCreare = dataCreare;
	}
	public Date getDataStartBaza() {
		return dataStartBaza;
	}
	public void setDataStartBaza(Date dataStartBaza) {
		this.dataStartBaza = dataStartBaza;
	}
	public Date getDataFinalizareBaza() {
		return dataFinalizareBaza;
	}
	public void setDataFinalizareBaza(Date dataFinalizareBaza) {
		this.dataFinalizareBaza = dataFinalizareBaza;
	}
	public String getStareSistem()
	{
		return stareSistem;
	}
	public void setStareSistem(String stareSistem)
	{
		this.stareSistem = stareSistem;
	}
	public String getStareUtilizator()
	{
		return stareUtilizator;
	}
	public void setStareUtilizator(String stareUtilizator)
	{
		this.stareUtilizator = stareUtilizator;
	}
}
