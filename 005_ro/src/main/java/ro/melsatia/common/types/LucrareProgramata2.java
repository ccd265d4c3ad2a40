/*
 * Mutable data holder for one work record, covering location identifiers, installation data,
 * planned, actual and interruption timestamps with their interval lists, durations, affected-user
 * counts, responsible people and a status string. Almost every member is a plain getter or setter
 * that stores or returns the value as given, with no checks and no derived fields, so durations,
 * totals and counts stay whatever the caller last set. Three helpers test the status text, and the
 * address list is created on its first read. getParametriTitlu builds a short title from the
 * voltage level, the installation fields and the explanations.
 */
package ro.melsatia.common.types;

import java.sql.Timestamp;
import java.util.LinkedList;
import java.util.List;

import ro.melsatia.common.constants.CategoriiInstalatii;
import ro.melsatia.common.utils.StringUtils;

public class LucrareProgramata2 
{	
	/**
	 * Identifiers here and below start at -1 rather than Java's default 0, so a record whose ids
	 * were never set carries -1; the duration and count fields further down have no initializer
	 * and start at 0.
	 */
	private long id = -1;			
	
	private long numar;		
				
	private long filialaId = -1;
	private long sucursalaId = -1;		
	private long centruId = -1;	
	private long formatiaDeLucruId = -1;
	/**
	 * getParametriTitlu compares this exactly against NivelTensiune.JT; null and every other value
	 * take the same non-JT path there.
	 */
	private String nivelTensiune;
	
	private long ansambluId = -1;
	private String explicatii;
	private long statieId = -1;
	private long bobinaId = -1;
	private long celulaId = -1;
	private long baraId = -1;
	private long linieId = -1;
	private long derivatieId = -1;
	private long PA_PT_Id = -1;
	private long trafoId = -1;
	private long modTratareNeutruId = -1;

	/**
	 * Power and voltage values start at 0 and are stored as given; no method of this class reads
	 * them.
	 */
	private int putere = 0 ;
	private int tipPutere = 0 ;
	private int tensiune = 0 ;
	private int tensiune2 = 0 ;
	private int tensiune3 = 0 ;

	// campuri pt cat_instal/instal + mediu
	private String denAnsambluFunctional; 
	/**
	 * getParametriTitlu uses these two only when they are greater than 0, so both the -1 default
	 * and 0 count as not filled in there.
	 */
	private int catInstalatii = -1;
	private int instalatia = -1; 
	private String denumireInstalatie; 
	private String mediu; 

	
	private boolean realimentatLaTimp = false;
	
	private Timestamp dataProgramataStart;
	private Timestamp dataProgramataStop;
	/**
	 * Like the other two interval lists, this is held by reference: the getter returns the stored
	 * object, so a caller that changes the returned list changes this record's list; it is null
	 * until set.
	 */
	private List intervaleLucrareProgramata;

	private Timestamp dataLucrareStart;	
	private Timestamp dataLucrareStop;	
	private List intervaleLucrare;


	private Timestamp dataIntrerupereStart;
	private Timestamp dataIntrerupereStop;
	private List intervaleIntrerupere;

	
	/**
	 * Durations are stored values only; nothing here computes them from the start/stop timestamps
	 * or the interval lists, so they stay consistent only if callers set them together.
	 */
	private long durataProgramare;
	private long durataLucrare;
	private long durataIntreruperi;

	private double energieNelivrata;
	private String descriereLucrare;
	private long utilizatoriIT;
	private long utilizatoriMT;	
	private long utilizatoriJT;

	/**
	 * Not derived from utilizatoriIT, utilizatoriMT and utilizatoriJT; setting those leaves this
	 * total unchanged, so callers keep the sum in step themselves.
	 */
	private long totalUtilizatoriAfectati;	
	private String propuneri;
	
	private String echipaDeLucruTip;
	private String echipaDeLucruDen;
	
	private String realizataDe;
	private String conducatorUnitateExpl;
	private String receptionatDe;
	private String inspectorIncidente;
	private String admitentLucrare;
	
	private String status; // PROGRAMATA, IN LUCRU, INCHEIATA

    // helpere
	private int countReclamatii;
	private int countAdrese;
    private int countIntervaleProgramare;
    private int countIntervaleLucrare;
    
	/**
	 * Display names stored beside filialaId, sucursalaId and centruId; the class does not keep
	 * names and ids in step.
	 */
	private String denFiliala;
	private String denSucursala;
	private String denCentru;
    
	// adresele lucrarii; creata la prima cerere
	private List adreseLucrare;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	
	public long getNumar() {
		return numar;
	}
	public void setNumar(long numar) {
		this.numar = numar;
	}
	public long getFilialaId() {
		return filialaId;
	}
	public void setFilialaId(long filialaId) {
		this.filialaId = filialaId;
	}
	public long getSucursalaId() {
		return sucursalaId;
	}
	public void setSucursalaId(long sucursalaId) {
		this.sucursalaId = sucursalaId;
	}
	public long getCentruId() {
		return centruId;
	}
	public void setCentruId(long centruId) {
		this.centruId = centruId;
	}
	public long getFormatiaDeLucruId() {
		return formatiaDeLucruId;
	}
	public void setFormatiaDeLucruId(long formatiaDeLucruId) {
		this.formatiaDeLucruId = formatiaDeLucruId;
	}
	public String getNivelTensiune() {
		return nivelTensiune;
	}
	public void setNivelTensiune(String nivelTensiune) {
		this.nivelTensiune = nivelTensiune;
	}
	public long getAnsambluId() {
		return ansambluId;
	}
	public void setAnsambluId(long ansambluId) {
		this.ansambluId = ansambluId;
	}
	public String getExplicatii() {
		return explicatii;
	}
	public void setExplicatii(String explicatii) {
		this.explicatii = explicatii;
	}
	public long getStatieId() {
		return statieId;
	}
	public void setStatieId(long statieId) {
		this.statieId = statieId;
	}
	public long getBobinaId() {
		return bobinaId;
	}
	public void setBobinaId(long bobinaId) {
		this.bobinaId = bobinaId;
	}
	public long getCelulaId() {
		return celulaId;
	}
	public void setCelulaId(long celulaId) {
		this.celulaId = celulaId;
	}
	public long getBaraId() {
		return baraId;
	}
	public void setBaraId(long baraId) {
		this.baraId = baraId;
	}
	public long getLinieId() {
		return linieId;
	}
	public void setLinieId(long linieId) {
		this.linieId = linieId;
	}
	public long getDerivatieId() {
		return derivatieId;
	}
	public void setDerivatieId(long derivatieId) {
		this.derivatieId = derivatieId;
	}
	public long getPA_PT_Id() {
		return PA_PT_Id;
	}
	public void setPA_PT_Id(long PA_PT_Id) {
		this.PA_PT_Id = PA_PT_Id;
	}
	public long getTrafoId() {
		return trafoId;
	}
	public void setTrafoId(long trafoId) {
		this.trafoId = trafoId;
	}
	public long getModTratareNeutruId() {
		return modTratareNeutruId;
	}
	public void setModTratareNeutruId(long modTratareNeutruId) {
		this.modTratareNeutruId = modTratareNeutruId;
	}
	
	public int getPutere() {
		return putere;
	}
	public void setPutere(int putere) {
		this.putere = putere;
	}
	public int getTipPutere() {
		return tipPutere;
	}
	public void setTipPutere(int tipPutere) {
		this.tipPutere = tipPutere;
	}
	public int getTensiune() {
		return tensiune;
	}
	public void setTensiune(int tensiune) {
		this.tensiune = tensiune;
	}
	public int getTensiune2() {
		return tensiune2;
	}
	public void setTensiune2(int tensiune2) {
		this.tensiune2 = tensiune2;
	}
	public int getTensiune3() {
		return tensiune3;
	}
	public void setTensiune3(int tensiune3) {
		this.tensiune3 = tensiune3;
	}
	public int getCatInstalatii() {
		return catInstalatii;
	}
	public void setCatInstalatii(int catInstalatii) {
		this.catInstalatii = catInstalatii;
	}
	public int getInstalatia() {
		return instalatia;
	}
	public void setInstalatia(int instalatia) {
		this.instalatia = instalatia;
	}
	public String getDenumireInstalatie() {
		return denumireInstalatie;
	}
	public void setDenumireInstalatie(String denumireInstalatie) {
		this.denumireInstalatie = denumireInstalatie;
	}
	public String getMediu() {
		return mediu;
	}
	public void setMediu(String mediu) {
		this.mediu = mediu;
	}
	public boolean isRealimentatLaTimp() {
		return realimentatLaTimp;
	}
	public void setRealimentatLaTimp(boolean realimentatLaTimp) {
		this.realimentatLaTimp = realimentatLaTimp;
	}
	public Timestamp getDataProgramataStart() {
		return dataProgramataStart;
	}
	public void setDataProgramataStart(Timestamp dataProgramataStart) {
		this.dataProgramataStart = dataProgramataStart;
	}
	public Timestamp getDataProgramataStop() {
		return dataProgramataStop;
	}
	public void setDataProgramataStop(Timestamp dataProgramataStop) {
		this.dataProgramataStop = dataProgramataStop;
	}
	public List getIntervaleLucrareProgramata() {
		return intervaleLucrareProgramata;
	}
	public void setIntervaleLucrareProgramata(List intervaleLucrareProgramata) {
		this.intervaleLucrareProgramata = intervaleLucrareProgramata;
	}
	public Timestamp getDataLucrareStart() {
		return dataLucrareStart;
	}
	public void setDataLucrareStart(Timestamp dataLucrareStart) {
		this.dataLucrareStart = dataLucrareStart;
	}
	public Timestamp getDataLucrareStop() {
		return dataLucrareStop;
	}
	public void setDataLucrareStop(Timestamp dataLucrareStop) {
		this.dataLucrareStop = dataLucrareStop;
	}
	public List getIntervaleLucrare() {
		return intervaleLucrare;
	}
	public void setIntervaleLucrare(List intervaleLucrare) {
		this.intervaleLucrare = intervaleLucrare;
	}
	public Timestamp getDataIntrerupereStart() {
		return dataIntrerupereStart;
	}
	public void setDataIntrerupereStart(Timestamp dataIntrerupereStart) {
		this.dataIntrerupereStart = dataIntrerupereStart;
	}
	public Timestamp getDataIntrerupereStop() {
		return dataIntrerupereStop;
	}
	public void setDataIntrerupereStop(Timestamp dataIntrerupereStop) {
		this.dataIntrerupereStop = dataIntrerupereStop;
	}
	public List getIntervaleIntrerupere() {
		return intervaleIntrerupere;
	}
	public void setIntervaleIntrerupere(List intervaleIntrerupere) {
		this.intervaleIntrerupere = intervaleIntrerupere;
	}
	public long getDurataProgramare() {
		return durataProgramare;
	}
	public void setDurataProgramare(long durataProgramare) {
		this.durataProgramare = durataProgramare;
	}
	public long getDurataLucrare() {
		return durataLucrare;
	}
	public void setDurataLucrare(long durataLucrare) {
		this.durataLucrare = durataLucrare;
	}
	public long getDurataIntreruperi() {
		return durataIntreruperi;
	}
	public void setDurataIntreruperi(long durataIntreruperi) {
		this.durataIntreruperi = durataIntreruperi;
	}
	public double getEnergieNelivrata() {
		return energieNelivrata;
	}
	public void setEnergieNelivrata(double energieNelivrata) {
		this.energieNelivrata = energieNelivrata;
	}
	public String getDescriereLucrare() {
		return descriereLucrare;
	}
	public void setDescriereLucrare(String descriereLucrare) {
		this.descriereLucrare = descriereLucrare;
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
	public long getTotalUtilizatoriAfectati() {
		return totalUtilizatoriAfectati;
	}
	public void setTotalUtilizatoriAfectati(long totalUtilizatoriAfectati) {
		this.totalUtilizatoriAfectati = totalUtilizatoriAfectati;
	}
	public String getPropuneri() {
		return propuneri;
	}
	public void setPropuneri(String propuneri) {
		this.propuneri = propuneri;
	}
	public String getEchipaDeLucruTip() {
		return echipaDeLucruTip;
	}
	public void setEchipaDeLucruTip(String echipaDeLucruTip) {
		this.echipaDeLucruTip = echipaDeLucruTip;
	}
	public String getEchipaDeLucruDen() {
		return echipaDeLucruDen;
	}
	public void setEchipaDeLucruDen(String echipaDeLucruDen) {
		this.echipaDeLucruDen = echipaDeLucruDen;
	}
	public String getRealizataDe() {
		return realizataDe;
	}
	public void setRealizataDe(String realizataDe) {
		this.realizataDe = realizataDe;
	}
	public String getConducatorUnitateExpl() {
		return conducatorUnitateExpl;
	}
	public void setConducatorUnitateExpl(String conducatorUnitateExpl) {
		this.conducatorUnitateExpl = conducatorUnitateExpl;
	}
	public String getReceptionatDe() {
		return receptionatDe;
	}
	public void setReceptionatDe(String receptionatDe) {
		this.receptionatDe = receptionatDe;
	}
	public String getInspectorIncidente() {
		return inspectorIncidente;
	}
	public void setInspectorIncidente(String inspectorIncidente) {
		this.inspectorIncidente = inspectorIncidente;
	}
	public String getAdmitentLucrare() {
		return admitentLucrare;
	}
	public void setAdmitentLucrare(String admitentLucrare) {
		this.admitentLucrare = admitentLucrare;
	}
	
	/**
	 * Creates an empty LinkedList on the first read while the field is null and keeps it, so
	 * callers can add to the returned list directly; after setAdreseLucrare(null) the next call
	 * builds a new empty list.
	 */
	public List getAdreseLucrare() {
		if( adreseLucrare == null )
			adreseLucrare = new LinkedList();	
		
		return adreseLucrare;
	}
	/**
	 * Stores the given list by reference, and later reads of getAdreseLucrare return this same
	 * object unless it is null.
	 */
	public void setAdreseLucrare(List adreseLucrare) {
		this.adreseLucrare = adreseLucrare;
	}
	 
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public int getCountReclamatii() {
		return countReclamatii;
	}
	public void setCountReclamatii(int countReclamatii) {
		this.countReclamatii = countReclamatii;
	}
	public int getCountAdrese() {
		return countAdrese;
	}
	public void setCountAdrese(int countAdrese) {
		this.countAdrese = countAdrese;
	}
			

	public String getDenAnsambluFunctional() {
		return denAnsambluFunctional;
	}
	public void setDenAnsambluFunctional(String denAnsambluFunctional) {
		this.denAnsambluFunctional = denAnsambluFunctional;
	}
	public String getDenFiliala() {
		return denFiliala;
	}
	public void setDenFiliala(String denFiliala) {
		this.denFiliala = denFiliala;
	}
	public String getDenSucursala() {
		return denSucursala;
	}
	public void setDenSucursala(String denSucursala) {
		this.denSucursala = denSucursala;
	}
	public String getDenCentru() {
		return denCentru;
	}
	public void setDenCentru(String denCentru) {
		this.denCentru = denCentru;
	}
	////////////////////////////////////////////////////
	/// HELPERI
	/////////////////////////////////////////////////////
	
	public boolean isInLucru()
	{
		// Putting the constant first makes a null status return false instead of throwing; the
		// match is exact and case-sensitive, so "in lucru" or a value with a trailing space is not
		// treated as IN LUCRU.
		return "IN LUCRU".equals(getStatus());
	}
	public boolean isProgramata()
	{
		// Uses the same exact match; a null or unknown status makes all three status helpers
		// return false.
		return "PROGRAMATA".equals(getStatus());
	}
	public boolean isIncheiata()
	{
		return "INCHEIATA".equals(getStatus());
	}	
	
	
	public int getCountIntervaleProgramare() {
		return countIntervaleProgramare;
	}
	public void setCountIntervaleProgramare(int countIntervaleProgramare) {
		this.countIntervaleProgramare = countIntervaleProgramare;
	}
	public int getCountIntervaleLucrare() {
		return countIntervaleLucrare;
	}
	public void setCountIntervaleLucrare(int countIntervaleLucrare) {
		this.countIntervaleLucrare = countIntervaleLucrare;
	}
	
	/**
	 * Builds the title in a new StringBuffer on every call. For the JT level it names the
	 * installation, falling back to its category and then to a fixed text, and then adds ", " and
	 * the installation name. For any other level, including null, it writes the
	 * functional-assembly name, a space, and "Expl:" plus the explanations when
	 * StringUtils.isZeroLength reports them non-empty. Example: level MT, assembly X and
	 * explanations abc give "X Expl:abc".
	 */
	public StringBuffer getParametriTitlu() {
		StringBuffer parametriTitluLucrare = new StringBuffer();
		
		// The null check keeps the equals call from throwing; the comparison is case-sensitive, so
		// "jt" goes to the else branch.
		if( getNivelTensiune() != null && getNivelTensiune().equals( NivelTensiune.JT ) )
		{
			// A specific installation wins over its category: with instalatia 5 and catInstalatii
			// 2, only the installation lookup runs. Each CategoriiInstalatii.Helper call also
			// receives a bracketed label as its second argument.
			if( getInstalatia() > 0 )
				parametriTitluLucrare.append( CategoriiInstalatii.Helper.getDenumireInstalatie( getInstalatia(), "[ den. inst. necompletat]" )  );
			else if( getCatInstalatii() > 0 ) 
				parametriTitluLucrare.append( CategoriiInstalatii.Helper.getCategoriiInstalatie( getCatInstalatii(), "[cat. inst. necompletat]") );
			else
				parametriTitluLucrare.append("Tip Instalatie nespecificat" );
		
			// The separator is added in every JT case, including the "Tip Instalatie nespecificat"
			// one, so a JT title always contains ", " followed by what StringUtils.getNullSafe
			// returns for denumireInstalatie.
			parametriTitluLucrare.append(", "); 
			parametriTitluLucrare.append( StringUtils.getNullSafe(getDenumireInstalatie())  ); 
			
		}	
		else
			parametriTitluLucrare.append( getDenAnsambluFunctional() ).append(' ').append( !StringUtils.isZeroLength(getExplicatii()) ? "Expl:" +getExplicatii() : "" );

		// Returns the buffer itself rather than a String, so callers can keep appending to it.
		return parametriTitluLucrare;
	}	
}
