/*
 * Holds one equipment record attached to an incident: where it sits in the network (station, cell,
 * bar, line, branch, PA/PT, transformer, coil, each with an id, a code and a name), its ratings
 * and dates, three cost pairs, the names of the people responsible and a state value. It is filled
 * either field by field through the setters, or in bulk by setDataFromIncident, or by
 * setDataFromEveniment, which copies costs and a date and then resolves formation, equipment,
 * functional location and assembly through database lookups. setDataFromEveniment reads
 * getFilialaId(), so the branch id inherited from Fisa must be set before it is called.
 * getNumarFI_FE, getAnProducere and isCosturiFixe derive values from the stored fields.
 */
package ro.melsatia.common.types;

import java.sql.Timestamp;
import java.util.Calendar;

import org.apache.log4j.Logger;

import ro.melsatia.common.constants.EchipamentConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.DataDB;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;

public class Echipament extends Fisa implements InstalatiiAware
{	
	/**
	 * Id of the owning incident, copied from incident.getId() by setDataFromIncident. Like the
	 * other ids it starts at -1 until a setter or copy method fills it.
	 */
	private long incidentId = -1;
	/**
	 * Paired with numarEchipament in getNumarFI_FE to build the displayed record number.
	 */
	private long numarIncident = -1;
	/**
	 * Only reachable through its own getter and setter; neither copy method touches it.
	 */
	private long numarIncident_v = -1;
	private long numarEchipament = -1;
	private long numarComandaSap = -1;
	/**
	 * Defaults to the time the object is built. Both copy methods overwrite it, and getAnProducere
	 * reads its year, which needs it to be non-null.
	 */
	private Timestamp dataDeterioarare = new Timestamp(System.currentTimeMillis());
	
	/**
	 * Only changed through its setter; neither copy method assigns it.
	 */
	private long componentaId = -1;
	private long bobinaId = -1;
	private String bobinaCod;
	private String bobinaDen;
	/**
	 * Set by setDataFromIncident from the incident, or by setDataFromEveniment from the assembly
	 * found for the equipment or functional-location type.
	 */
	private long ansambluId = -1;
	private String explicatii;
	
	private long statieId = -1;
	private String statieCod;
	private String statieDen;
	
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
	
	private long PA_PT_Id = -1;
	private String paptCod;
	private String paptDen;
	
	private long trafoId = -1;
	private String trafoCod;
	private String trafoDen;
	
	/**
	 * A double, unlike the whole-number maximum voltage; setDataFromIncident copies it from
	 * incident.getTensiune().
	 */
	private double tensiuneNominala = -1;
	private long tensiuneMaxima = 0;
	private long putere = 0;
	private int tipPutere = -1;
	private long producatorTaraId = -1;
	private String producatorFirma;
	private long furnizorTaraId = -1;
	private String furnizorFirma;
	
	private long anFabricatie = 0;
	private long anPunereFunctiune = 0;
	private long lunaPunereFunctiune = 0;
	private String aspecteDeteriorare;
	
	private long durataFunctPIF = 0;
	private long durataFunctUltimaInterventie = 0;
	/**
	 * diafOre and diafMin hold one duration split into hours and leftover minutes (see
	 * setDataFromIncident).
	 */
	private long diafOre = 0;
	private long diafMin = 0;
	/**
	 * Has no initializer, so it starts at 0 rather than the -1 used by the other ids.
	 */
	private long profilInterventieId;
	private long uipDurata = 0;
	
	private long uipRezultatId = -1;
	private long cauzaGrupaId = -1;
	private long cauzaId = -1;
	private int numarEchipIdenticeDet = 0;
	
	/**
	 * Local cost values. setDataFromEveniment writes the same value into each of these and its sap
	 * counterpart below.
	 */
	private double cheltMentinere;
	private double cheltDaune;
	private double cheltExploatare;
	/**
	 * The _v cost fields are set only through their own setters; no copy method fills them.
	 */
	private double cheltMentinere_v;
	private double cheltDaune_v;
	private double cheltExploatare_v;
	
	private double sapCheltMentinere;
	private double sapCheltDaune;
	private double sapCheltExploatare;
	
	/**
	 * Integer flag: setDataFromEveniment stores 1 or 0, and isCosturiFixe treats any value above 0
	 * as true.
	 */
	private int costuriFixe = 0;
	
	private String masuriPrevenire;
	private String observatii;
	private String analizatDe;
	private String conducatorUnitate;
	private String avizComisie;
	private String conducatorTehnic;
	private String inspectorIncidente;
	private String propuneri;
	
	/**
	 * No initializer, so a new record has state 0 until setStare is called.
	 */
	private int stare;
	
	private long evenimentId = -1;
	
	private boolean echipamentGenerat = false;
	
	private static final boolean sendToShowEvenimente = false;
	

	public long getIncidentId() 
	{
		return incidentId;
	}

	public void setIncidentId(long incidentId) 
	{
		this.incidentId = incidentId;
	}

	public long getNumarEchipament() 
	{
		return numarEchipament;
	}

	public void setNumarEchipament(long numarEchipament) 
	{
		this.numarEchipament = numarEchipament;
	}

	public long getNumarComandaSap() 
	{
		return numarComandaSap;
	}

	public void setNumarComandaSap(long numarComandaSap) 
	{
		this.numarComandaSap = numarComandaSap;
	}

	public Timestamp getDataDeterioarare() 
	{
		return dataDeterioarare;
	}

	public void setDataDeterioarare(Timestamp dataDeterioarare) 
	{
		this.dataDeterioarare = dataDeterioarare;
	}

	public long getComponentaId() 
	{
		return componentaId;
	}

	public void setComponentaId(long componentaId) 
	{
		this.componentaId = componentaId;
	}

	public long getAnsambluId() 
	{
		return ansambluId;
	}

	public void setAnsambluId(long ansambluId) 
	{
		this.ansambluId = ansambluId;
	}

	public String getExplicatii() 
	{
		return explicatii;
	}

	public void setExplicatii(String explicatii) 
	{
		this.explicatii = explicatii;
	}

	public long getStatieId() 
	{
		return statieId;
	}

	public void setStatieId(long statieId) 
	{
		this.statieId = statieId;
	}

	public long getCelulaId() 
	{
		return celulaId;
	}

	public void setCelulaId(long celulaId) 
	{
		this.celulaId = celulaId;
	}

	public long getLinieId() 
	{
		return linieId;
	}

	public void setLinieId(long linieId) 
	{
		this.linieId = linieId;
	}

	public long getDerivatieId() 
	{
		return derivatieId;
	}

	public void setDerivatieId(long derivatieId) 
	{
		this.derivatieId = derivatieId;
	}

	public long getPA_PT_Id() 
	{
		return PA_PT_Id;
	}

	public void setPA_PT_Id(long PA_PT_Id) 
	{
		this.PA_PT_Id = PA_PT_Id;
	}

	public long getTrafoId() 
	{
		return trafoId;
	}

	public void setTrafoId(long trafoId) 
	{
		this.trafoId = trafoId;
	}

	public double getTensiuneNominala() 
	{
		return tensiuneNominala;
	}

	public void setTensiuneNominala(double tensiuneNominala) 
	{
		this.tensiuneNominala = tensiuneNominala;
	}

	public long getTensiuneMaxima() 
	{
		return tensiuneMaxima;
	}

	public void setTensiuneMaxima(long tensiuneMaxima) 
	{
		this.tensiuneMaxima = tensiuneMaxima;
	}

	public long getPutere() 
	{
		return putere;
	}

	public void setPutere(long putere) 
	{
		this.putere = putere;
	}

	public int getTipPutere()
	{
		return tipPutere;
	}

	public void setTipPutere(int tipPutere)
	{
		this.tipPutere = tipPutere;
	}

	public long getProducatorTaraId() 
	{
		return producatorTaraId;
	}

	public void setProducatorTaraId(long producatorTaraId) 
	{
		this.producatorTaraId = producatorTaraId;
	}

	public String getProducatorFirma() 
	{
		return producatorFirma;
	}

	public void setProducatorFirma(String producatorFirma) 
	{
		this.producatorFirma = producatorFirma;
	}

	public long getFurnizorTaraId() 
	{
		return furnizorTaraId;
	}

	public void setFurnizorTaraId(long furnizorTaraId) 
	{
		this.furnizorTaraId = furnizorTaraId;
	}

	public String getFurnizorFirma() 
	{
		return furnizorFirma;
	}

	public void setFurnizorFirma(String furnizorFirma) 
	{
		this.furnizorFirma = furnizorFirma;
	}

	public long getAnFabricatie() 
	{
		return anFabricatie;
	}

	public void setAnFabricatie(long anFabricatie) 
	{
		this.anFabricatie = anFabricatie;
	}

	public long getAnPunereFunctiune() 
	{
		return anPunereFunctiune;
	}

	public void setAnPunereFunctiune(long anPunereFunctiune) 
	{
		this.anPunereFunctiune = anPunereFunctiune;
	}

	public String getAspecteDeteriorare() 
	{
		return aspecteDeteriorare;
	}

	public void setAspecteDeteriorare(String aspecteDeteriorare) 
	{
		this.aspecteDeteriorare = aspecteDeteriorare;
	}

	public long getDurataFunctPIF() 
	{
		return durataFunctPIF;
	}

	public void setDurataFunctPIF(long durataFunctPIF) 
	{
		this.durataFunctPIF = durataFunctPIF;
	}

	public long getDurataFunctUltimaInterventie() 
	{
		return durataFunctUltimaInterventie;
	}

	public void setDurataFunctUltimaInterventie(long durataFunctUltimaInterventie) 
	{
		this.durataFunctUltimaInterventie = durataFunctUltimaInterventie;
	}

	public long getDiafOre() 
	{
		return diafOre;
	}

	public void setDiafOre(long diafOre) 
	{
		this.diafOre = diafOre;
	}

	public long getDiafMin() 
	{
		return diafMin;
	}

	public void setDiafMin(long diafMin) 
	{
		this.diafMin = diafMin;
	}

	public long getProfilInterventieId() 
	{
		return profilInterventieId;
	}

	public void setProfilInterventieId(long profilInterventieId) 
	{
		this.profilInterventieId = profilInterventieId;
	}
	
	public long getUipDurata() 
	{
		return uipDurata;
	}

	public void setUipDurata(long uipDurata) 
	{
		this.uipDurata = uipDurata;
	}

	public long getUipRezultatId() 
	{
		return uipRezultatId;
	}

	public void setUipRezultatId(long uipRezultatId) 
	{
		this.uipRezultatId = uipRezultatId;
	}

	public long getCauzaGrupaId() 
	{
		return cauzaGrupaId;
	}

	public void setCauzaGrupaId(long cauzaGrupaId) 
	{
		this.cauzaGrupaId = cauzaGrupaId;
	}

	public long getCauzaId() 
	{
		return cauzaId;
	}

	public void setCauzaId(long cauzaId) 
	{
		this.cauzaId = cauzaId;
	}

	public int getNumarEchipIdenticeDet() 
	{
		return numarEchipIdenticeDet;
	}

	public void setNumarEchipIdenticeDet(int numarEchipIdenticeDet) 
	{
		this.numarEchipIdenticeDet = numarEchipIdenticeDet;
	}
	
	public double getCheltMentinere() 
	{
		return cheltMentinere;
	}

	public void setCheltMentinere(double cheltMentinere) 
	{
		this.cheltMentinere = cheltMentinere;
	}

	public double getCheltDaune() 
	{
		return cheltDaune;
	}

	public void setCheltDaune(double cheltDaune) 
	{
		this.cheltDaune = cheltDaune;
	}

	public double getCheltExploatare() 
	{
		return cheltExploatare;
	}

	public void setCheltExploatare(double cheltExploatare) 
	{
		this.cheltExploatare = cheltExploatare;
	}

	public double getSapCheltMentinere() 
	{
		return sapCheltMentinere;
	}

	public void setSapCheltMentinere(double sapCheltMentinere) 
	{
		this.sapCheltMentinere = sapCheltMentinere;
	}

	public double getSapCheltDaune() 
	{
		return sapCheltDaune;
	}

	public void setSapCheltDaune(double sapCheltDaune) 
	{
		this.sapCheltDaune = sapCheltDaune;
	}

	public double getSapCheltExploatare() 
	{
		return sapCheltExploatare;
	}

	public void setSapCheltExploatare(double sapCheltExploatare) 
	{
		this.sapCheltExploatare = sapCheltExploatare;
	}
	
	public String getMasuriPrevenire() 
	{
		return masuriPrevenire;
	}

	public void setMasuriPrevenire(String masuriPrevenire) 
	{
		this.masuriPrevenire = masuriPrevenire;
	}

	public String getObservatii() 
	{
		return observatii;
	}

	public void setObservatii(String observatii) 
	{
		this.observatii = observatii;
	}

	public String getConducatorUnitate() 
	{
		return conducatorUnitate;
	}

	public void setConducatorUnitate(String conducatorUnitate) 
	{
		this.conducatorUnitate = conducatorUnitate;
	}

	public String getAvizComisie() 
	{
		return avizComisie;
	}

	public void setAvizComisie(String avizComisie) 
	{
		this.avizComisie = avizComisie;
	}

	public String getConducatorTehnic() 
	{
		return conducatorTehnic;
	}

	public void setConducatorTehnic(String conducatorTehnic) 
	{
		this.conducatorTehnic = conducatorTehnic;
	}

	public String getInspectorIncidente() 
	{
		return inspectorIncidente;
	}

	public void setInspectorIncidente(String inspectorIncidente) 
	{
		this.inspectorIncidente = inspectorIncidente;
	}

	public long getNumarIncident() 
	{
		return numarIncident;
	}

	public void setNumarIncident(long numarIncident) 
	{
		this.numarIncident = numarIncident;
	}
	
	public String getAnalizatDe()
	{
		return analizatDe;
	}

	public void setAnalizatDe(String analizatDe)
	{
		this.analizatDe = analizatDe;
	}

	public int getStare()
	{
		return stare;
	}

	public void setStare(int stare)
	{
		this.stare = stare;
	}

	public String getPropuneri()
	{
		return propuneri;
	}

	public void setPropuneri(String propuneri)
	{
		this.propuneri = propuneri;
	}

	public String getBobinaCod() 
	{
		return bobinaCod;
	}

	public void setBobinaCod(String bobinaCod) 
	{
		this.bobinaCod = bobinaCod;
	}

	public String getBobinaDen() 
	{
		return bobinaDen;
	}

	public void setBobinaDen(String bobinaDen) 
	{
		this.bobinaDen = bobinaDen;
	}

	public String getCelulaCod() 
	{
		return celulaCod;
	}

	public void setCelulaCod(String celulaCod) 
	{
		this.celulaCod = celulaCod;
	}

	public String getCelulaDen() 
	{
		return celulaDen;
	}

	public void setCelulaDen(String celulaDen) 
	{
		this.celulaDen = celulaDen;
	}

	public String getBaraCod()
	{
		return baraCod;
	}

	public void setBaraCod(String baraCod)
	{
		this.baraCod = baraCod;
	}

	public String getBaraDen()
	{
		return baraDen;
	}

	public void setBaraDen(String baraDen)
	{
		this.baraDen = baraDen;
	}

	
	public String getDerivatieCod() 
	{
		return derivatieCod;
	}

	public void setDerivatieCod(String derivatieCod) 
	{
		this.derivatieCod = derivatieCod;
	}

	public String getDerivatieDen() 
	{
		return derivatieDen;
	}

	public void setDerivatieDen(String derivatieDen) 
	{
		this.derivatieDen = derivatieDen;
	}

	public String getStatieCod() 
	{
		return statieCod;
	}

	public void setStatieCod(String statieCod) 
	{
		this.statieCod = statieCod;
	}

	public String getStatieDen() 
	{
		return statieDen;
	}

	public void setStatieDen(String statieDen) 
	{
		this.statieDen = statieDen;
	}
	
	public String getLinieCod() 
	{
		return linieCod;
	}

	public void setLinieCod(String linieCod) 
	{
		this.linieCod = linieCod;
	}

	public String getLinieDen() 
	{
		return linieDen;
	}

	public void setLinieDen(String linieDen) 
	{
		this.linieDen = linieDen;
	}

	public String getPaptCod() 
	{
		return paptCod;
	}

	public void setPaptCod(String paptCod) 
	{
		this.paptCod = paptCod;
	}

	public String getPaptDen() 
	{
		return paptDen;
	}

	public void setPaptDen(String paptDen) 
	{
		this.paptDen = paptDen;
	}

	/**
	 * Copies the incident's owner ids, location ids and names, costs and duration, then its
	 * responsible names through fillResponsabil. Location codes (statieCod, celulaCod, etc.) are
	 * not copied and keep their previous values; only setDataFromEveniment fills codes.
	 */
	public void setDataFromIncident(Incident incident)
	{
		this.incidentId = incident.getId();
		this.numarIncident = incident.getNumarIncident();
		this.setFilialaId( incident.getFilialaId() );
		this.setSucursalaId( incident.getSucursalaId() );
		this.setCentruId( incident.getCentruId() );
		this.setFormatiaDeLucruId( incident.getFormatiaDeLucruId() );
		this.bobinaId = incident.getBobinaId();
		this.bobinaDen = incident.getBobinaDen();
		this.ansambluId = incident.getAnsambluId();
		// The incident's production date becomes the damage date, so getAnProducere then returns
		// the incident's year.
		this.dataDeterioarare = incident.getDataProducere();
		this.statieId = incident.getStatieId();
		this.statieDen = incident.getStatieDen();
		this.celulaId = incident.getCelulaId();
		this.celulaDen = incident.getCelulaDen();
		
		this.baraId = incident.getBaraId();
		this.baraDen = incident.getBaraDen();
		
		this.trafoId = incident.getTrafoId();
		this.trafoDen = incident.getTrafoDen();
		
		this.linieId = incident.getLinieId();
		this.linieDen = incident.getLinieDen();
		this.tensiuneNominala = incident.getTensiune();
		this.derivatieId = incident.getDerivatieId();
		this.derivatieDen = incident.getDerivatieDen();
		this.PA_PT_Id = incident.getPA_PT_Id();
		this.paptDen = incident.getPaptDen();
		this.cheltMentinere = incident.getCheltMentinere();
		this.cheltDaune = incident.getCheltDaune();
		this.cheltExploatare = incident.getCheltExploatare();
		this.sapCheltMentinere = incident.getSapCheltMentinere();
		this.sapCheltDaune = incident.getSapCheltDaune();
		this.sapCheltExploatare = incident.getSapCheltExploatare();
		// The incident gives unavailability in minutes; integer division and remainder split it,
		// e.g. 135 gives diafOre 2 and diafMin 15. A negative input keeps its sign in both parts
		// (-75 gives -1 and -15).
		this.diafOre = incident.getDurataIndisponibilitate() / 60;
		this.diafMin = incident.getDurataIndisponibilitate() % 60;
		this.setUserInsert( incident.getUserInsert() );	
		this.fillResponsabil(incident);
		
	}
	
	private static final Logger LOG = Logger.getLogger(Echipament.class);
	
	/**
	 * Copiaza datele din eveniment
	 * 
	 * @param eveniment
	 */
	public void setDataFromEveniment(Eveniment eveniment)
	{
		LOG.debug("");
		LOG.debug("");
		LOG.debug("");
		LOG.debug("");
		LOG.debug("");
		LOG.debug("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@  setDataFromEveniment function");
		
		if(eveniment == null) {
			return;
		}
		
		LOG.debug("@@@@@ EVENIMENT : " + eveniment);
		
		// Chained assignment: the SAP cost and the local cost receive the same event cost, so the
		// two match right after this copy.
		this.cheltMentinere = this.sapCheltMentinere = eveniment.getCostMent();
		this.cheltDaune = this.sapCheltDaune = eveniment.getCostDaune();
		this.cheltExploatare = this.sapCheltExploatare = eveniment.getCostExpl();
		this.dataDeterioarare = eveniment.getDataComanda();
		// Flag is 1 only when the three costs add up to more than zero, e.g. 0 + 12.5 + 0 gives 1;
		// all zero, or a negative total, gives 0.
		this.costuriFixe = (this.cheltMentinere + this.cheltExploatare + this.cheltDaune) > 0.0 ? 1 : 0;
		
		Category formatia = null;
		try {
			String codFormatie = null;
			// A blank or whitespace-only SAP formation code falls back to the event's object id,
			// which is passed untrimmed.
			if( eveniment.getCodSapFormatie() != null && eveniment.getCodSapFormatie().trim().length() > 0 ) {
				codFormatie = eveniment.getCodSapFormatie().trim();
			} else {
				codFormatie = eveniment.getIdObiect();
			}
			
			// When no formation matches, formatiaDeLucruId keeps its previous value. A failed
			// query is logged and rethrown to the caller.
			formatia = CategoryAccessDB.getFormatieByCodSAP( codFormatie );
			if( formatia != null ) {
				this.setFormatiaDeLucruId( formatia.getId() );
			}
		} catch (DatabaseException e) {
			LOG.error(e);
			throw new IllegalStateException(e);
		}
		
		LOG.debug("");
		LOG.debug("@@@@@@@ GOT FORMATIA: " + formatia);
		
		DataObj echipament = null;
		DataObj locFunctional = null;
		
		try {	
			
			// The lookup is scoped to this record's filiala. A database error here is only logged
			// at debug level and handled like "not found", so the method continues with the
			// functional-location fallback.
			echipament = DataDB.getEchipamentByNr( eveniment.getNrEchipament() , this.getFilialaId());
		} catch (DatabaseException e1) {
			LOG.debug(e1);
		}
		
		LOG.debug(""); LOG.debug("@@@@@@@@ GOT ECHIPAMENT: " + echipament);
		
		if(echipament != null) {
			
			// tipul echipamentului: 5 celula, 15 derivatie, 29 trafo, 30 bobina, 33 bara
			switch( echipament.getType() ){
			case TipInstalatie.CELULA:
				this.celulaId = echipament.getId();
				this.celulaDen = echipament.getNume();
				this.celulaCod = echipament.getCod();
				break;
			case 15:
				this.derivatieId = echipament.getId();
				this.derivatieDen = echipament.getNume();
				this.derivatieCod = echipament.getCod();
				break;
			case TipInstalatie.TRAFO:
				this.trafoId = echipament.getId();
				this.trafoDen = echipament.getNume();
				this.trafoCod = echipament.getCod();
				break;
			case TipInstalatie.BOBINA:
				this.bobinaId = echipament.getId();
				this.bobinaDen = echipament.getNume();
				this.bobinaCod = echipament.getCod();
				break;
			case TipInstalatie.BARA:
				this.baraId =  echipament.getId();
				this.baraDen = echipament.getNume();
				this.baraCod = echipament.getCod();
				break;
			}
			
			// The equipment's own functional-location code takes priority over the one carried by
			// the event.
			try {
				locFunctional = DataDB.getByCodLF( echipament.getCodLocFunctional() );
			} catch (DatabaseException e1) {
				LOG.debug(e1);
			}
		}
		
		// Fallback: used when no equipment was found, when its functional location was not found,
		// or when either lookup failed.
		if(locFunctional == null) {
			
			try {
				locFunctional = DataDB.getByCodLF( eveniment.getLocFunctional() );
			} catch (DatabaseException e1) {
				LOG.debug(e1);
			}
		}
		
		if( locFunctional != null )
		{
			// tipul locului functional: 15 linie, 26 statie, 19 PA/PT
			switch( locFunctional.getType() ) {
				case TipInstalatie.LINIE:
					this.linieId = locFunctional.getId();
					this.linieDen = locFunctional.getNume();
					this.linieCod = locFunctional.getCod();
					break;
				case TipInstalatie.STATIE:
					this.statieId = locFunctional.getId();
					this.statieDen = locFunctional.getNume();
					this.statieCod = locFunctional.getCod();
					break;
				case TipInstalatie.PA_PT:
					this.PA_PT_Id = locFunctional.getId();
					this.paptDen = locFunctional.getNume();
					this.paptCod = locFunctional.getCod();
					break;
			}
		}
		
		LOG.debug("");
		LOG.debug("@@@@@@@ GOT LOC FUNCTIONAL: " + locFunctional);
		
		Nomenclator ansamblu = null;
		// The assembly is looked up by the equipment's type text when an equipment was found,
		// otherwise by the functional location's type text; with neither, or with no match,
		// ansambluId keeps its previous value.
		if(echipament != null) {
			ansamblu = NomAccessDB.getAnsambluByTextTipObiect( echipament.getTypeStr() );
		} else if( locFunctional != null ) {
			ansamblu = NomAccessDB.getAnsambluByTextTipObiect( locFunctional.getTypeStr() );
		}
		
		if(ansamblu != null) {
			this.ansambluId = ansamblu.getId();
		}
		
		LOG.debug("");
		LOG.debug("@@@@@@@ GOT ANSAMBLU: " + ansamblu);
		
	}

	public long getBobinaId() 
	{
		return bobinaId;
	}

	public void setBobinaId(long bobinaId) 
	{
		this.bobinaId = bobinaId;
	}

	public long getEvenimentId() 
	{
		return evenimentId;
	}

	public void setEvenimentId(long evenimentId) 
	{
		this.evenimentId = evenimentId;
	}

	/**
	 * Copies the five responsible-person names from another record, reading its private fields
	 * directly; propuneri, observatii and masuriPrevenire are not copied.
	 */
	public void fillResponsabil(Echipament echipament)
	{
		this.analizatDe = echipament.analizatDe;
		this.conducatorUnitate = echipament.conducatorUnitate;
		this.avizComisie = echipament.avizComisie;
		this.conducatorTehnic = echipament.conducatorTehnic;
		this.inspectorIncidente = echipament.inspectorIncidente;
	}
	
	/**
	 * Same five names as the Echipament overload, taken from an incident; called at the end of
	 * setDataFromIncident.
	 */
	public void fillResponsabil(Incident incident)
	{
		this.analizatDe = incident.getAnalizatDe();
		this.conducatorUnitate = incident.getConducatorUnitate();
		this.avizComisie = incident.getAvizComisie();
		this.conducatorTehnic = incident.getConducatorTehnic();
		this.inspectorIncidente =  incident.getInspectorIncidente();
	}
	
	/**
	 * The text format comes entirely from EchipamentConstants.Utils; this only supplies the
	 * incident and equipment numbers.
	 */
	public String getNumarFI_FE() 
	{
		 return EchipamentConstants.Utils.getNiceNumarEchipament( numarIncident , numarEchipament ); 
	}

	public long getBaraId()
	{
		return baraId;
	}

	public void setBaraId(long baraId)
	{
		this.baraId = baraId;
	}

	public double getCheltMentinere_v()
	{
		return cheltMentinere_v;
	}

	public void setCheltMentinere_v(double cheltMentinere_v)
	{
		this.cheltMentinere_v = cheltMentinere_v;
	}

	public double getCheltDaune_v()
	{
		return cheltDaune_v;
	}

	public void setCheltDaune_v(double cheltDaune_v)
	{
		this.cheltDaune_v = cheltDaune_v;
	}

	public double getCheltExploatare_v()
	{
		return cheltExploatare_v;
	}

	public void setCheltExploatare_v(double cheltExploatare_v)
	{
		this.cheltExploatare_v = cheltExploatare_v;
	}

	public boolean isEchipamentGenerat()
	{
		return echipamentGenerat;
	}

	public void setEchipamentGenerat(boolean echipamentGenerat)
	{
		this.echipamentGenerat = echipamentGenerat;
	}

	public int getCosturiFixe()
	{
		return costuriFixe;
	}

	public void setCosturiFixe(int costuriFixe)
	{
		this.costuriFixe = costuriFixe;
	}

	public long getLunaPunereFunctiune()
	{
		return lunaPunereFunctiune;
	}

	public void setLunaPunereFunctiune(long lunaPunereFunctiune)
	{
		this.lunaPunereFunctiune = lunaPunereFunctiune;
	}

	public long getNumarIncident_v()
	{
		return numarIncident_v;
	}

	public void setNumarIncident_v(long numarIncident_v)
	{
		this.numarIncident_v = numarIncident_v;
	}
	
	/**
	 * Boolean view of costuriFixe: 1 gives true, 0 or a negative value gives false.
	 */
	public boolean isCosturiFixe()
	{
		return this.costuriFixe > 0;
	}
	
	/**
	 * Year of the damage date in the default time zone of Calendar.getInstance(), e.g. a timestamp
	 * in March 2015 gives 2015.
	 */
	public int getAnProducere()
	{
		
		Calendar c = Calendar.getInstance();
		c.setTime( this.dataDeterioarare );
		
		return c.get(Calendar.YEAR);
	}

	public String getTrafoCod() {
		return trafoCod;
	}

	public void setTrafoCod(String trafoCod) {
		this.trafoCod = trafoCod;
	}

	public String getTrafoDen() {
		return trafoDen;
	}

	public void setTrafoDen(String trafoDen) {
		this.trafoDen = trafoDen;
	}
	
}
