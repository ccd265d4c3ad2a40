/*
 * Holds one event record as flat fields (order and notification numbers, technical object and
 * functional location data, two timestamps, three cost amounts), along with a status code and an
 * array of EvenimentCost rows. Callers fill it through setters. getTip and getListaCosturi return
 * an empty string or an empty array for unset values, so isTipIA and loops over the cost list need
 * no null checks. Static helpers turn a status code into a display label and test whether an event
 * id appears in an array of UserEvenimentInfo links.
 */
package ro.melsatia.common.types;

import java.sql.Timestamp;

public class Eveniment {

	private long nrComanda;
	private long nrNotificare;
	/**
	 * Left null until set; getTip reports null as an empty string.
	 */
	private String tip = null;
	private String ulpi;
	private String idObiect;
	private String nrEchipament;
	private String descriereObiectTehnic;
	private String tipObiectTehnic;
	private String textTipObiectTehnic;
	private String locFunctional;
	private String textLocFuctional;
	private String text;
	private Timestamp dataComanda;
	private Timestamp dataPIF;
	private String autor;
	
	/**
	 * The three cost amounts start at zero, so an event whose costs were never set reads as
	 * costing nothing rather than failing.
	 */
	private double costMent = 0D;
	private double costDaune= 0D;
	private double costExpl = 0D;

	/**
	 * Holds one of the STATUS_ constants below, and a new instance starts as STATUS_NEW. setStatus
	 * accepts any int, and getNiceStatus shows values outside 0 to 3 as "-".
	 */
	private int status = STATUS_NEW;
	
	/**
	 * -1 until setResultId stores another value.
	 */
	private long resultId = -1;

	private String codSapFormatie = null;
	
	/**
	 * Kept by its own setter; nothing here ties it to the length of listaCosturi.
	 */
	private int countCosturi = 0;
	
	/**
	 * May stay null until getListaCosturi is first called.
	 */
	private EvenimentCost[] listaCosturi;
	
	/**
	 * Status codes 0 to 3, matched by both getNiceStatus overloads.
	 */
	public static final int STATUS_NEW = 0;
	public static final int STATUS_ARHIVAT = 1;
	public static final int STATUS_TRECUT_INCIDENT = 2;
	public static final int STATUS_TRECUT_ECHIPAMENT = 3;
	
	/**
	 * Values compared against getTip(); isTipIA tests only TIP_IA.
	 */
	public static final String TIP_IA="IA";
	public static final String TIP_RA="RA";

	public long getNrComanda() {
		return nrComanda;
	}


	public void setNrComanda(long nrComanda) {
		this.nrComanda = nrComanda;
	}


	public long getNrNotificare() {
		return nrNotificare;
	}


	public void setNrNotificare(long nrNotificare) {
		this.nrNotificare = nrNotificare;
	}


	public String getUlpi() {
		return ulpi;
	}


	public void setUlpi(String ulpi) {
		this.ulpi = ulpi;
	}


	public String getIdObiect() {
		return idObiect;
	}


	public void setIdObiect(String idObiect) {
		this.idObiect = idObiect;
	}


	public String getNrEchipament() {
		return nrEchipament;
	}


	public void setNrEchipament(String nrEchipament) {
		this.nrEchipament = nrEchipament;
	}


	public String getDescriereObiectTehnic() {
		return descriereObiectTehnic;
	}


	public void setDescriereObiectTehnic(String descriereObiectTehnic) {
		this.descriereObiectTehnic = descriereObiectTehnic;
	}


	public String getTipObiectTehnic() {
		return tipObiectTehnic;
	}


	public void setTipObiectTehnic(String tipObiectTehnic) {
		this.tipObiectTehnic = tipObiectTehnic;
	}


	public String getTextTipObiectTehnic() {
		return textTipObiectTehnic;
	}


	public void setTextTipObiectTehnic(String textTipObiectTehnic) {
		this.textTipObiectTehnic = textTipObiectTehnic;
	}


	public String getLocFunctional() {
		return locFunctional;
	}


	public void setLocFunctional(String locFunctional) {
		this.locFunctional = locFunctional;
	}


	public String getTextLocFuctional() {
		return textLocFuctional;
	}


	public void setTextLocFuctional(String textLocFuctional) {
		this.textLocFuctional = textLocFuctional;
	}


	public String getText() {
		return text;
	}


	public void setText(String text) {
		this.text = text;
	}


	public Timestamp getDataComanda() {
		return dataComanda;
	}


	public void setDataComanda(Timestamp dataComanda) {
		this.dataComanda = dataComanda;
	}


	public Timestamp getDataPIF() {
		return dataPIF;
	}


	public void setDataPIF(Timestamp dataPIF) {
		this.dataPIF = dataPIF;
	}


	public String getAutor() {
		return autor;
	}


	public void setAutor(String autor) {
		this.autor = autor;
	}


	public double getCostMent() {
		return costMent;
	}

	public void setCostMent(double costMent) {
		this.costMent = costMent;
	}

	public double getCostDaune() {
		return costDaune;
	}

	public void setCostDaune(double costDaune) {
		this.costDaune = costDaune;
	}

	public double getCostExpl() {
		return costExpl;
	}

	public void setCostExpl(double costExpl) {
		this.costExpl = costExpl;
	}

	public int getStatus() {
		return status;
	}


	public void setStatus(int status) {
		this.status = status;
	}


	public long getResultId() {
		return resultId;
	}


	public void setResultId(long resultId) {
		this.resultId = resultId;
	}


	public String getCodSapFormatie() {
		return codSapFormatie;
	}


	public void setCodSapFormatie(String codSapFormatie) {
		this.codSapFormatie = codSapFormatie;
	}

	public String getTip() {
		// Maps an unset tip to "" so callers such as isTipIA can call equals without a null check.
		return tip==null?"":tip;
	}


	public void setTip(String tip) {
		this.tip = tip;
	}


	public int getCountCosturi() {
		return countCosturi;
	}


	public void setCountCosturi(int countCosturi) {
		this.countCosturi = countCosturi;
	}


	public EvenimentCost[] getListaCosturi() {
		// Lazily replaces a null array with a zero-length one and keeps it. Repeated calls then
		// return the same instance until setListaCosturi is called again, and setting null brings
		// this path back.
		if(listaCosturi == null){
			listaCosturi = new EvenimentCost[0];
		}
		return listaCosturi;
	}


	public void setListaCosturi(EvenimentCost[] listaCosturi) {
		this.listaCosturi = listaCosturi;
	}
	
	public boolean isTipIA(){
		// Case-sensitive: "ia" or a null tip (read as "") give false.
		return (getTip().equals(TIP_IA));
	}


	/**
	 * Linear scan that returns true at the first link whose getEvenimentId equals evenimentId. It
	 * returns false for a null or empty array or when no entry matches.
	 */
	public static boolean isCheckuit(UserEvenimentInfo[] legaturi, long evenimentId) {
		if (legaturi==null)
			return false;
		for (int i = 0; i < legaturi.length; i++) {
			UserEvenimentInfo userEvenimentInfo = legaturi[i];
			if (userEvenimentInfo.getEvenimentId()==evenimentId)
				return true;
		}
		return false;
	}

	/**
	 * Turns a status code into its display label; any other code, for example 7 or -1, gives "-".
	 */
	public static String getNiceStatus(int status){
		switch (status) {
		case STATUS_NEW:
			return "nou";
		case STATUS_ARHIVAT:
			return "arhivat";
		case STATUS_TRECUT_INCIDENT:
			return "convertit (incident)";
		case STATUS_TRECUT_ECHIPAMENT:
			return "convertit (echipament)";
		default:
			return "-";
		}
	}


	/**
	 * Same labels, but the two converted states put nr inside the parentheses: status 2 with nr
	 * "45" gives "convertit (incident 45)". A null nr is concatenated as the text "null".
	 */
	public static String getNiceStatus(int status,String nr){
		switch (status) {
		case STATUS_NEW:
			return "nou";
		case STATUS_ARHIVAT:
			return "arhivat";
		case STATUS_TRECUT_INCIDENT:
			return "convertit (incident "+nr+')';
		case STATUS_TRECUT_ECHIPAMENT:
			return "convertit (echipament "+nr+')';
		default:
			return "-";
		}
	}

	/**
	 * Builds a multi-line dump inside brackets, with one NAME=value line per appended field and
	 * nulls printed as null. tip, autor, status, resultId, codSapFormatie, countCosturi and the
	 * cost list are not included.
	 */
	public String toString(){
		return new StringBuffer("[")
		.append(" NR_COMANDA=").append(nrComanda).append('\n')
		.append(" NR_NOTIFCARE=").append(nrNotificare).append('\n')
		.append(" ULPI=").append(ulpi).append('\n')
		.append(" ID_OBIECT=").append(idObiect).append('\n')
		.append(" NR_ECHIPAMENT=").append(nrEchipament).append('\n')
		.append(" DESCR OB TEHNIC=").append(descriereObiectTehnic).append('\n')
		.append(" TIP OB TEHNIC=").append(tipObiectTehnic).append('\n')
		.append(" TEXT TIP OB TEHNIC=").append(textTipObiectTehnic).append('\n')
		.append(" LOC FUNCTIONAL=").append(locFunctional).append('\n')
		.append(" TEXT FUNCTIONAL=").append(textLocFuctional).append('\n')
		.append(" TEXT=").append(text).append('\n')
		.append(" DATA COMANDA=").append(dataComanda).append('\n')
		.append(" DATA PIF=").append(dataPIF).append('\n')
		.append(" COST DAUNE=").append(costDaune).append('\n')
		.append(" COST MENTENANTA=").append(costMent).append('\n')
		.append(" COST EXPL=").append(costExpl).append('\n')
		.append(']')
		.toString(); 
		
	}
	
}
