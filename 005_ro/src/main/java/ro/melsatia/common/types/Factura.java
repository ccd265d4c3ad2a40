/*
 * Holds billing figures: an NLC key, two java.sql.Date dates, invoiced and paid totals, an
 * outstanding amount and a description, each behind a plain getter and setter with no checks.
 */
package ro.melsatia.common.types;

import java.sql.Date;

public class Factura {
	
	private long NLC;

	private Date dataFactura;
	
	private Date dataScadenta;
	
	private double totalFacturat;
	
	private double totalAchitat;
	
	/**
	 * Stored independently; nothing here derives it from totalFacturat minus totalAchitat. With
	 * 100 invoiced and 40 paid, it holds whatever was set, not necessarily 60.
	 */
	private double datorie;
	
	private String descriere;

	public Date getDataFactura() {
		return dataFactura;
	}

	public void setDataFactura(Date dataFactura) {
		this.dataFactura = dataFactura;
	}

	public Date getDataScadenta() {
		return dataScadenta;
	}

	public void setDataScadenta(Date dataScadenta) {
		this.dataScadenta = dataScadenta;
	}

	public double getTotalFacturat() {
		return totalFacturat;
	}

	public void setTotalFacturat(double totalFacturat) {
		this.totalFacturat = totalFacturat;
	}

	public double getTotalAchitat() {
		return totalAchitat;
	}

	public void setTotalAchitat(double totalAchitat) {
		this.totalAchitat = totalAchitat;
	}

	public double getDatorie() {
		return datorie;
	}

	public void setDatorie(double datorie) {
		this.datorie = datorie;
	}

	public String getDescriere() {
		return descriere;
	}

	public void setDescriere(String descriere) {
		this.descriere = descriere;
	}

	public long getNLC() {
		return NLC;
	}

	public void setNLC(long NLC) {
		this.NLC = NLC;
	}

	
}
