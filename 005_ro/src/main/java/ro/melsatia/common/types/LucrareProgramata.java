package ro.melsatia.common.types;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.utils.IntervalLucrare;
import ro.melsatia.common.utils.UserUtils;

/**
 * A scheduled work record built on Fisa. It holds where the work takes place (station, coil, cell,
 * bar, line, branch, PA/PT, transformer), the planned and actual periods of work and interruption,
 * and the counts of affected users. Edit and delete rights come from a single role check.
 */
public class LucrareProgramata extends Fisa implements InstalatiiAware {
    private String numarComanda;

    private String nivelTensiune;
	
	/**
	 * The id fields start at -1 and keep that value until a setter runs, so -1 marks an id that
	 * was never assigned. Code that reads these ids should test for -1 rather than 0.
	 */
	private long ansambluId = -1;
	private String explicatii;
	
    private long statieId = -1;
    private String statieCod;
    private String statieDen;

    private long bobinaId = -1;
    private String bobinaCod;
    private String bobinaDen;

    private long celulaId = -1;
    private String celulaCod;
    private String celulaDen;

    private long baraId = -1;
    private String baraCod;
    private String baraDen;

    private long linieId = -1;
    private String linieCod;
    private String linieDen;
    
    private long derivatieId = -1;
	private String derivatieCod;
    private String derivatieDen;
	
	/**
	 * This id keeps the PA_PT_Id name, and its accessors are getPA_PT_Id and setPA_PT_Id. Any code
	 * that looks up properties by bean name depends on that spelling, so rename it with care.
	 */
	private long PA_PT_Id = -1;
    private String paptCod;
    private String paptDen;
	
	private long trafoId = -1;
	private String trafoCod;
    private String trafoDen;
	
	private long modTratareNeutruId = -1;
	/**
	 * The numeric values start at 0, not -1. For these fields a 0 cannot be told apart from an
	 * unset value.
	 */
	private int putere = 0;
	private int tipPutere = 0;
	private int tensiune = 0;
	private int tensiune2 = 0;
	private int tensiune3 = 0;
	
	/**
	 * Like the ids, these two fields use -1 as their value before anything is assigned.
	 */
	private int catInstalatii = -1;
	private int instalatia = -1;
	private String denumireInstalatie;
	private String mediu;
	
	private boolean realimentatLaTimp = false;
	
	private Timestamp  dataProgramataStart;  // data de start a lucrarii programate
	private Timestamp  dataProgramataStop;    // data de stop a lucrarii programate
	/**
	 * These lists are raw, so nothing checks the type of their elements. Code that reads them has
	 * to cast each element to the type its writer put in.
	 */
	private List intervaleLucrareProgramata;
	private List intervaleIntrerupereProgramata;
	
	private boolean cuRevenireProgramata;
	private Timestamp  dataLucrareStart;  // data de start a lucrarii
	private Timestamp dataLucrareStop;    // data de stop a lucrarii
	private List intervaleLucrare;
	
	private Timestamp dataIntrerupereStart;
	private Timestamp dataIntrerupereStop;
	private List intervaleIntrerupere;
	private boolean cuRevenire;
	/**
	 * The three durations are plain stored values. Nothing in this class works them out from the
	 * start and stop timestamps, so whoever sets them has to keep them consistent.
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
	 * This total is stored separately and is not summed from the IT, MT and JT counts. Setting one
	 * of those counts leaves the total unchanged.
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
	
	private List<Adresa> adreseLucrare;
    
    public LucrareProgramata() {
        super();
    }

    /**
	 * @return Returns the numarComanda.
	 */
	public String getNumarComanda() {
		return numarComanda;
	}
    /**
	 * @param numarComanda The numarComanda to set.
	 */
	public void setNumarComanda(String numarComanda) {
		this.numarComanda = numarComanda;
	}
    /**
	 * @return Returns the nivelTensiune.
	 */
	public String getNivelTensiune() {
		return nivelTensiune;
	}
    /**
	 * @param nivelTensiune The nivelTensiune to set.
	 */
	public void setNivelTensiune(String nivelTensiune) {
		this.nivelTensiune = nivelTensiune;
	}

    public String getStatieCod() {
        return this.statieCod;
    }

    public void setStatieCod(String statieCod) {
        this.statieCod = statieCod;
    }

    public String getStatieDen() {
        return this.statieDen;
    }

    public void setStatieDen(String statieDen) {
        this.statieDen = statieDen;
    }

    public String getBobinaCod() {
        return this.bobinaCod;
    }

    public void setBobinaCod(String bobinaCod) {
        this.bobinaCod = bobinaCod;
    }

    public String getBobinaDen() {
        return this.bobinaDen;
    }

    public void setBobinaDen(String bobinaDen) {
        this.bobinaDen = bobinaDen;
    }

    public String getCelulaCod() {
        return this.celulaCod;
    }

    public void setCelulaCod(String celulaCod) {
        this.celulaCod = celulaCod;
    }

    public String getCelulaDen() {
        return this.celulaDen;
    }

    public void setCelulaDen(String celulaDen) {
        this.celulaDen = celulaDen;
    }

    public String getBaraCod() {
        return this.baraCod;
    }

    public void setBaraCod(String baraCod) {
        this.baraCod = baraCod;
    }

    public String getBaraDen() {
        return this.baraDen;
    }

    public void setBaraDen(String baraDen) {
        this.baraDen = baraDen;
    }

    public String getLinieCod() {
        return this.linieCod;
    }

    public void setLinieCod(String linieCod) {
        this.linieCod = linieCod;
    }

    public String getLinieDen() {
        return this.linieDen;
    }

    public void setLinieDen(String linieDen) {
        this.linieDen = linieDen;
    }

    public String getDerivatieCod() {
        return this.derivatieCod;
    }

    public void setDerivatieCod(String derivatieCod) {
        this.derivatieCod = derivatieCod;
    }

    public String getDerivatieDen() {
        return this.derivatieDen;
    }

    public void setDerivatieDen(String derivatieDen) {
        this.derivatieDen = derivatieDen;
    }

    public String getPaptCod() {
        return this.paptCod;
    }

    public void setPaptCod(String paptCod) {
        this.paptCod = paptCod;
    }

    public String getPaptDen() {
        return this.paptDen;
    }

    public void setPaptDen(String paptDen) {
        this.paptDen = paptDen;
    }

    public String getTrafoCod() {
        return this.trafoCod;
    }

    public void setTrafoCod(String trafoCod) {
        this.trafoCod = trafoCod;
    }

    public String getTrafoDen() {
        return this.trafoDen;
    }

    public void setTrafoDen(String trafoDen) {
        this.trafoDen = trafoDen;
    }

    /**
	 * @return Returns the ansambluId.
	 */
	public long getAnsambluId() {
		return ansambluId;
	}
	
	
    /**
	 * @param ansambluId The ansambluId to set.
	 */
	public void setAnsambluId(long ansambluId) {
		this.ansambluId = ansambluId;
	}
    /**
	 * @return Returns the explicatii.
	 */
	public String getExplicatii() {
		return explicatii;
	}
    /**
	 * @param explicatii The explicatii to set.
	 */
	public void setExplicatii(String explicatii) {
		this.explicatii = explicatii;
	}
    /**
	 * @return Returns the statieId.
	 */
	public long getStatieId() {
		return statieId;
	}
    /**
	 * @param statieId The statieId to set.
	 */
	public void setStatieId(long statieId) {
		this.statieId = statieId;
	}
    /**
	 * @return Returns the bobinaId.
	 */
	public long getBobinaId() {
		return bobinaId;
	}
    /**
	 * @param bobinaId The bobinaId to set.
	 */
	public void setBobinaId(long bobinaId) {
		this.bobinaId = bobinaId;
	}
    /**
	 * @return Returns the celulaId.
	 */
	public long getCelulaId() {
		return celulaId;
	}
    /**
	 * @param celulaId The celulaId to set.
	 */
	public void setCelulaId(long celulaId) {
		this.celulaId = celulaId;
	}
    /**
	 * @return Returns the baraId.
	 */
	public long getBaraId() {
		return baraId;
	}
    /**
	 * @param baraId The baraId to set.
	 */
	public void setBaraId(long baraId) {
		this.baraId = baraId;
	}
    /**
	 * @return Returns the linieId.
	 */
	public long getLinieId() {
		return linieId;
	}
    /**
	 * @param linieId The linieId to set.
	 */
	public void setLinieId(long linieId) {
		this.linieId = linieId;
	}
    /**
	 * @return Returns the derivatieId.
	 */
	public long getDerivatieId() {
		return derivatieId;
	}
    /**
	 * @param derivatieId The derivatieId to set.
	 */
	public void setDerivatieId(long derivatieId) {
		this.derivatieId = derivatieId;
	}
    /**
	 * @return Returns the PA_PT_Id.
	 */
	public long getPA_PT_Id() {
		return PA_PT_Id;
	}
    /**
	 * @param pa_pt_id The PA_PT_Id to set.
	 */
	public void setPA_PT_Id(long pa_pt_id) {
		PA_PT_Id = pa_pt_id;
	}
    /**
	 * @return Returns the trafoId.
	 */
	public long getTrafoId() {
		return trafoId;
	}
    /**
	 * @param trafoId The trafoId to set.
	 */
	public void setTrafoId(long trafoId) {
		this.trafoId = trafoId;
	}
    /**
	 * @return Returns the modTratareNeutruId.
	 */
	public long getModTratareNeutruId() {
		return modTratareNeutruId;
	}
    /**
	 * @param modTratareNeutruId The modTratareNeutruId to set.
	 */
	public void setModTratareNeutruId(long modTratareNeutruId) {
		this.modTratareNeutruId = modTratareNeutruId;
	}
    /**
	 * @return Returns the putere.
	 */
	public int getPutere() {
		return putere;
	}
    /**
	 * @param putere The putere to set.
	 */
	public void setPutere(int putere) {
		this.putere = putere;
	}
    /**
	 * @return Returns the tipPutere.
	 */
	public int getTipPutere() {
		return tipPutere;
	}
    /**
	 * @param tipPutere The tipPutere to set.
	 */
	public void setTipPutere(int tipPutere) {
		this.tipPutere = tipPutere;
	}
    /**
	 * @return Returns the tensiune.
	 */
	public int getTensiune() {
		return tensiune;
	}
    /**
	 * @param tensiune The tensiune to set.
	 */
	public void setTensiune(int tensiune) {
		this.tensiune = tensiune;
	}
    /**
	 * @return Returns the tensiune2.
	 */
	public int getTensiune2() {
		return tensiune2;
	}
    /**
	 * @param tensiune2 The tensiune2 to set.
	 */
	public void setTensiune2(int tensiune2) {
		this.tensiune2 = tensiune2;
	}
    /**
	 * @return Returns the tensiune3.
	 */
	public int getTensiune3() {
		return tensiune3;
	}
    /**
	 * @param tensiune3 The tensiune3 to set.
	 */
	public void setTensiune3(int tensiune3) {
		this.tensiune3 = tensiune3;
	}
    /**
	 * @return Returns the energieNelivrata.
	 */
	public double getEnergieNelivrata() {
		return energieNelivrata;
	}
    /**
	 * @param energieNelivrata The energieNelivrata to set.
	 */
	public void setEnergieNelivrata(double energieNelivrata) {
		this.energieNelivrata = energieNelivrata;
	}
    /**
	 * @return Returns the descriereLucrare.
	 */
	public String getDescriereLucrare() {
		return descriereLucrare;
	}
    /**
	 * @param descriereLucrare The descriereLucrare to set.
	 */
	public void setDescriereLucrare(String descriereLucrare) {
		this.descriereLucrare = descriereLucrare;
	}

    /**
	 * @return Returns the catInstalatii.
	 */
	public int getCatInstalatii() {
		return catInstalatii;
	}
    /**
	 * @param catInstalatii The catInstalatii to set.
	 */
	public void setCatInstalatii(int catInstalatii) {
		this.catInstalatii = catInstalatii;
	}
    /**
	 * @return Returns the instalatia.
	 */
	public int getInstalatia() {
		return instalatia;
	}
    /**
	 * @param instalatia The instalatia to set.
	 */
	public void setInstalatia(int instalatia) {
		this.instalatia = instalatia;
	}
    /**
	 * @return Returns the denumireInstalatie.
	 */
	public String getDenumireInstalatie() {
		return denumireInstalatie;
	}
    /**
	 * @param denumireInstalatie The denumireInstalatie to set.
	 */
	public void setDenumireInstalatie(String denumireInstalatie) {
		this.denumireInstalatie = denumireInstalatie;
	}
    /**
	 * @return Returns the mediu.
	 */
	public String getMediu() {
		return mediu;
	}
    /**
	 * @param mediu The mediu to set.
	 */
	public void setMediu(String mediu) {
		this.mediu = mediu;
	}
    /**
	 * @return Returns the dataLucrareStart.
	 */
	public Timestamp getDataLucrareStart() {
		return dataLucrareStart;
	}
    /**
	 * @param dataLucrareStart The dataLucrareStart to set.
	 */
	public void setDataLucrareStart(Timestamp dataLucrareStart) {
		this.dataLucrareStart = dataLucrareStart;
	}
    /**
	 * @return Returns the dataLucrareStop.
	 */
	public Timestamp getDataLucrareStop() {
		return dataLucrareStop;
	}
    /**
	 * @param dataLucrareStop The dataLucrareStop to set.
	 */
	public void setDataLucrareStop(Timestamp dataLucrareStop) {
		this.dataLucrareStop = dataLucrareStop;
	}
    /**
	 * @return Returns the durataLucrare.
	 */
	public long getDurataLucrare() {
		return durataLucrare;
	}
    /**
	 * @param durataLucrare The durataLucrare to set.
	 */
	public void setDurataLucrare(long durataLucrare) {
		this.durataLucrare = durataLucrare;
	}
    /**
	 * @return Returns the durataIntreruperi.
	 */
	public long getDurataIntreruperi() {
		return durataIntreruperi;
	}
    /**
	 * @param durataIntreruperi The durataIntreruperi to set.
	 */
	public void setDurataIntreruperi(long durataIntreruperi) {
		this.durataIntreruperi = durataIntreruperi;
	}
    /**
	 * @return Returns the utilizatoriIT.
	 */
	public long getUtilizatoriIT() {
		return utilizatoriIT;
	}
    /**
	 * @param utilizatoriIT The utilizatoriIT to set.
	 */
	public void setUtilizatoriIT(long utilizatoriIT) {
		this.utilizatoriIT = utilizatoriIT;
	}
    /**
	 * @return Returns the utilizatoriMT.
	 */
	public long getUtilizatoriMT() {
		return utilizatoriMT;
	}
    /**
	 * @param utilizatoriMT The utilizatoriMT to set.
	 */
	public void setUtilizatoriMT(long utilizatoriMT) {
		this.utilizatoriMT = utilizatoriMT;
	}
    /**
	 * @return Returns the utilizatoriJT.
	 */
	public long getUtilizatoriJT() {
		return utilizatoriJT;
	}
    /**
	 * @param utilizatoriJT The utilizatoriJT to set.  
	 */
	public void setUtilizatoriJT(long utilizatoriJT) {
		this.utilizatoriJT = utilizatoriJT;
	}
    /**
	 * @return Returns the totalUtilizatoriAfectati.
	 */
	public long getTotalUtilizatoriAfectati() {
		return totalUtilizatoriAfectati;
	}
    /**
	 * @param totalUtilizatoriAfectati The totalUtilizatoriAfectati to set.
	 */
	public void setTotalUtilizatoriAfectati(long totalUtilizatoriAfectati) {
		this.totalUtilizatoriAfectati = totalUtilizatoriAfectati;
	}
    /**
	 * @return Returns the propuneri.
	 */
	public String getPropuneri() {
		return propuneri;
	}
    /**
	 * @param propuneri The propuneri to set.
	 */
	public void setPropuneri(String propuneri) {
		this.propuneri = propuneri;
	}
    /**
	 * @return Returns the echipaDeLucruTip.
	 */
	public String getEchipaDeLucruTip() {
		return echipaDeLucruTip;
	}
    /**
	 * @param echipaDeLucruTip The echipaDeLucruTip to set.
	 */
	public void setEchipaDeLucruTip(String echipaDeLucruTip) {
		this.echipaDeLucruTip = echipaDeLucruTip;
	}
    /**
	 * @return Returns the echipaDeLucruDen.
	 */
	public String getEchipaDeLucruDen() {
		return echipaDeLucruDen;
	}
    /**
	 * @param echipaDeLucruDen The echipaDeLucruDen to set.
	 */
	public void setEchipaDeLucruDen(String echipaDeLucruDen) {
		this.echipaDeLucruDen = echipaDeLucruDen;
	}
    /**
	 * @return Returns the realizataDe.
	 */
	public String getRealizataDe() {
		return realizataDe;
	}
    /**
	 * @param realizataDe The realizataDe to set.
	 */
	public void setRealizataDe(String realizataDe) {
		this.realizataDe = realizataDe;
	}
    /**
	 * @return Returns the conducatorUnitateExpl.
	 */
	public String getConducatorUnitateExpl() {
		return conducatorUnitateExpl;
	}
    /**
	 * @param conducatorUnitateExpl The conducatorUnitateExpl to set.
	 */
	public void setConducatorUnitateExpl(String conducatorUnitateExpl) {
		this.conducatorUnitateExpl = conducatorUnitateExpl;
	}
    /**
	 * @return Returns the receptionatDe.
	 */
	public String getReceptionatDe() {
		return receptionatDe;
	}
    /**
	 * @param receptionatDe The receptionatDe to set.
	 */
	public void setReceptionatDe(String receptionatDe) {
		this.receptionatDe = receptionatDe;
	}
    /**
     * @return Returns the inspectorIncidente.
     */
    public String getInspectorIncidente() {
        return inspectorIncidente;
    }
    /**
     * @param inspectorIncidente The inspectorIncidente to set.
     */
    public void setInspectorIncidente(String inspectorIncidente) {
        this.inspectorIncidente = inspectorIncidente;
    }
    /**
     * @return Returns the admitentLucrare.
     */
    public String getAdmitentLucrare() {
        return admitentLucrare;
    }
    /**
     * @param admitentLucrare The admitentLucrare to set.
     */
    public void setAdmitentLucrare(String admitentLucrare) {
        this.admitentLucrare = admitentLucrare;
    }
    /**
	 * @return Returns the intervaleLucrareProgramata.
	 */
	public List getIntervaleLucrareProgramata() {
		// The list is created lazily, so this getter never returns null. The list it returns is
		// the live field, so adding to it changes this object directly.
		if (intervaleLucrareProgramata == null)
			intervaleLucrareProgramata = new LinkedList();
		return intervaleLucrareProgramata;
	}
    /**
	 * @param intervaleLucrareProgramata The intervaleLucrareProgramata to set.
	 */
	public void setIntervaleLucrareProgramata(List intervaleLucrareProgramata) {
		// The list is stored by reference, so later changes through the caller's reference show up
		// here. Passing null does not leave the field null for readers, because the next get call
		// puts a new empty list in its place.
		this.intervaleLucrareProgramata = intervaleLucrareProgramata;
	}
    /**
	 * @return Returns the dataProgramataStart.
	 */
	public Timestamp getDataProgramataStart() {
		return dataProgramataStart;
	}
    /**
	 * @param dataProgramataStart The dataProgramataStart to set.
	 */
	public void setDataProgramataStart(Timestamp dataProgramataStart) {
		this.dataProgramataStart = dataProgramataStart;
	}
    public long getDurataProgramare() {
		return durataProgramare;
	}
    /**
	 * @param durataProgramare The durataProgramare to set.
	 */
	public void setDurataProgramare(long durataProgramare) {
		this.durataProgramare = durataProgramare;
	}
    /**
	 * @return Returns the realimentatLaTimp.
	 */
	public boolean isRealimentatLaTimp() {
		return realimentatLaTimp;
	}
    /**
	 * @param realimentatLaTimp The realimentatLaTimp to set.
	 */
	public void setRealimentatLaTimp(boolean realimentatLaTimp) {
		this.realimentatLaTimp = realimentatLaTimp;
	}
    /**
	 * @return Returns the dataIntrerupereStart.
	 */
	public Timestamp getDataIntrerupereStart() {
		return dataIntrerupereStart;
	}
    /**
	 * @param dataIntrerupereStart The dataIntrerupereStart to set.
	 */
	public void setDataIntrerupereStart(Timestamp dataIntrerupereStart) {
		this.dataIntrerupereStart = dataIntrerupereStart;
	}
    /**
	 * @return Returns the dataIntrerupereStop.
	 */
	public Timestamp getDataIntrerupereStop() {
		return dataIntrerupereStop;
	}
    /**
	 * @param dataIntrerupereStop The dataIntrerupereStop to set.
	 */
	public void setDataIntrerupereStop(Timestamp dataIntrerupereStop) {
		this.dataIntrerupereStop = dataIntrerupereStop;
	}
    /**
     * @return Returns the intervaleIntrerupereProgramata.
     */
    public List getIntervaleIntrerupereProgramata() {
        // This getter also creates its list lazily and returns the live field.
        // getListaIntervaleByTip below never returns this list.
        if (intervaleIntrerupereProgramata == null)
            intervaleIntrerupereProgramata = new LinkedList();
        return intervaleIntrerupereProgramata;
    }
    /**
     * @param intervaleIntrerupereProgramata The intervaleIntrerupereProgramata to set.
     */
    public void setIntervaleIntrerupereProgramata(List intervaleIntrerupereProgramata) {
        this.intervaleIntrerupereProgramata = intervaleIntrerupereProgramata;
    }

    /**
     * @return Returns the cuRevenire.
     */
    public boolean isCuRevenire() {
        return this.cuRevenire;
    }

    /**
     * @param cuRevenire The cuRevenire to set.
     */
    public void setCuRevenire(boolean cuRevenire) {
        this.cuRevenire = cuRevenire;
    }
	/**
	 * @return Returns the intervaleLucrare.
	 */
	public List getIntervaleLucrare() {
		// This getter creates its list lazily and returns the live field, in the same way as the
		// programmed-work list.
		if (intervaleLucrare == null)
			intervaleLucrare = new LinkedList();
		return intervaleLucrare;
	}
	/**
	 * @param intervaleLucrare The intervaleLucrare to set.
	 */
	public void setIntervaleLucrare(List intervaleLucrare) {
		this.intervaleLucrare = intervaleLucrare;
	}
	/**
	 * @return Returns the intervaleIntrerupere.
	 */
	public List getIntervaleIntrerupere() {
		// This getter creates its list lazily and returns the live field, in the same way as the
		// programmed-work list.
		if (intervaleIntrerupere == null)
			intervaleIntrerupere = new LinkedList();
		return intervaleIntrerupere;
	}
	/**
	 * @param intervaleIntrerupere The intervaleIntrerupere to set.
	 */
	public void setIntervaleIntrerupere(List intervaleIntrerupere) {
		this.intervaleIntrerupere = intervaleIntrerupere;
	}
    /**
     * @return Returns the cuRevenireProgramata.
     */
    public boolean isCuRevenireProgramata() {
        return cuRevenireProgramata;
    }
    /**
     * @param cuRevenireProgramata The cuRevenireProgramata to set.
     */
    public void setCuRevenireProgramata(boolean cuRevenireProgramata) {
        this.cuRevenireProgramata = cuRevenireProgramata;
    }
	/**
	 * @return Returns the adreseLucrare.
	 */
	public List<Adresa> getAdreseLucrare() {
		// This getter creates its list lazily and returns the live field. Unlike the other lists,
		// it is typed as Adresa.
		if (adreseLucrare == null)
			adreseLucrare = new LinkedList<Adresa>();
		return adreseLucrare;
	}
	/**
	 * @param adreseLucrare The adreseLucrare to set.
	 */
	public void setAdreseLucrare(List<Adresa> adreseLucrare) {
		this.adreseLucrare = adreseLucrare;
	}
    /**
     * @return Returns the dataProgramataStop.
     */
    public Timestamp getDataProgramataStop() {
        return dataProgramataStop;
    }
    /**
     * @param dataProgramataStop The dataProgramataStop to set.
     */
    public void setDataProgramataStop(Timestamp dataProgramataStop) {
        this.dataProgramataStop = dataProgramataStop;
    }
    
    /**
     * Picks one of the interval lists by its type code. Matching goes through
     * IntervalLucrare.Tip.is, checked in this order: "ILPR", then "IL", then "II". A list that is
     * found is the live, lazily created field, so it is never null.
     */
    public List getListaIntervaleByTip(final String tip) {
    	if (IntervalLucrare.Tip.is(tip, "ILPR")) {
    		return getIntervaleLucrareProgramata();
    	} else if (IntervalLucrare.Tip.is(tip, "IL")) {
    		return getIntervaleLucrare();
    	} else if (IntervalLucrare.Tip.is(tip, "II")) {
    		return getIntervaleIntrerupere();
    	}
    	// A tip that matches none of the three codes, including null, gives null here. Callers
    	// must check for null before they iterate or add.
    	return null;
    }
    
    /**
     * Editing needs only the role checked by UserUtils. The record's own state and the user's link
     * to it play no part.
     */
    public boolean userCanEdit(User user) throws DatabaseException {
		return UserUtils.hasRoleUtilizatorLucrariProgramate(user);
	}
    
    /**
     * Delete uses the same role check as edit, so any user who can edit can also delete. Giving
     * the two actions different rules means changing one of these methods.
     */
    public boolean userCanDelete(User user) throws DatabaseException {
		return UserUtils.hasRoleUtilizatorLucrariProgramate(user);
	}

    /**
     * Gives the calendar year of the planned start date. dataProgramataStart must be set before
     * this is called, because Calendar.setTime with a null date throws NullPointerException.
     */
    public int getAnProducere() {
        // Calendar.getInstance uses the JVM's default time zone and locale, so the year depends on
        // that zone. For example, a start stored as 31 Dec 23:30 UTC reads as the following year
        // in a zone two hours ahead.
        Calendar c = Calendar.getInstance();
        c.setTime(this.getDataProgramataStart());
        return c.get(Calendar.YEAR);
    }
}
