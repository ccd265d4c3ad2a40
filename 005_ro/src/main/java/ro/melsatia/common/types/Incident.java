/*
 * Holds one incident record on top of the Fisa base type and reports the installations it affected
 * through InstalatiiAware, mostly as plain bean properties. setDataFromEveniment is the one
 * populating path: it copies costs and the date from an Eveniment, then runs database lookups to
 * fill the working-team id, one equipment group, one functional-location group and the ansamblu
 * id. getInfoBycodPaPt, getTotalEnergieNelivrata and getTotalConsumatori all read the shared
 * incidentPaPtInfo array. calculEnergieAndNumarConsumatori instead walks getInstalatiiAfectate
 * with LFInfo lookups and returns its figures without storing them. setDataFromEveniment reads
 * getFilialaId(), so the filiala should be set before calling it.
 */
package ro.melsatia.common.types;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.constants.LFInfoConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.DataDB;
import ro.melsatia.common.db.LFInfoAccessDB;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;

public class Incident extends Fisa implements InstalatiiAware {

	/**
	 * Identifier fields start at -1. setDataFromEveniment overwrites formatiaDeLucruId and
	 * ansambluId only when its lookups find a match, so a failed lookup leaves -1 in place.
	 */
	private long numarIncident = -1;
	private long numarComandaSap = -1;
	/**
	 * Has no accessor in this class; setDataFromEveniment writes it and toString prints it.
	 */
	private long formatiaDeLucruId = -1;
	private long ansambluId = -1;
	private String explicatii;

	/**
	 * Each installation kind has an id, a code (Cod) and a name (Den). setDataFromEveniment fills
	 * at most one equipment group (celula, derivatie, trafo, bobina or bara) and at most one
	 * location group (linie, PA_PT or statie). Every other group keeps -1 and null.
	 */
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
	private long PA_PT_Id = -1;
	private String paptCod;
	private String paptDen;
	private long trafoId = -1;
	private String trafoDen;
	private String trafoCod;

	/**
	 * Numeric technical data start at zero, or -1 for the neutral-treatment id, until a setter
	 * assigns them.
	 */
	private long modTratareNeutruId = -1;
	private int putere = 0;
	private int tipPutere = 0;
	private double tensiune = 0.0;
	private double tensiune2 = 0.0;
	private double tensiune3 = 0.0;
	private String tensiuneOld;

	/**
	 * These display names are separate from the Den fields above. setDataFromEveniment never
	 * writes them; they change only through their setters.
	 */
	private String statieNume;
	private String bobinaNume;
	private String celulaNume;
	private String baraNume;
	private String linieNume;
	private String derivatieNume;
	private String PA_PT_Nume;
	private String trafoNume;

	private long formaManifestareId;
	private long prilejId;
	private long cauzaGrupaId;
	private long cauzaId;
	/**
	 * Defaults to the moment the object is built. setDataFromEveniment replaces it with the
	 * event's order date, and getAnProducere derives the year from it.
	 */
	private Timestamp dataProducere = new Timestamp(System.currentTimeMillis());
	private int tipIncident = 0;
	private long numarIncidentPrimar;
	private int durataIncident;
	private int durataIndisponibilitate;
	private double energieNelivrata;
	private String desfasurareIncident;
	private String consumatoriAfectati;
	private long nrConsumatoriAfectati;
	private long fenomenMeteoId;

	// forma manifestare
	private boolean f1;
	private boolean f2;
	private boolean f3;
	private boolean f4;
	private boolean f5;

	/**
	 * Each cost exists twice, as a working value and a sap* value. setDataFromEveniment sets both
	 * members of a pair to the same event cost; after that the setters change them independently.
	 */
	private String masuriLimitareLichidare;
	private String masuriPrev;
	private double cheltMentinere;
	private double cheltDaune;
	private double cheltExploatare;
	private double sapCheltMentinere;
	private double sapCheltDaune;
	private double sapCheltExploatare;

	/** costuri fixe 1 - da, 0 - nu */
	private int costuriFixe = 0;

	/**
	 * Free-text proposals, exposed only through its accessor pair.
	 */
	private String propuneri;

	private String analizatDe;
	private String conducatorUnitate;
	private String avizComisie;
	private String conducatorTehnic;
	private String inspectorIncidente;
	/**
	 * Starts at 0 and changes only through setStatus.
	 */
	private int status = 0;

	/** numele fisierului atasat */
	private String fileName;

	// consumatori afectati
	private long IT_mariConsumatori = 0;
	private long IT_miciConsumatori = 0;
	private long MT_mariConsumatori = 0;
	private long MT_miciConsumatori = 0;
	private long MT_casniciConsumatori = 0;
	private long JT_mariConsumatori = 0;
	private long JT_miciConsumatori = 0;
	private long JT_casniciConsumatori = 0;

	/**
	 * Per-voltage-level user counts, independent of the per-category consumer counts above and of
	 * the array-based totals.
	 */
	private long utilizatori_IT = 0;
	private long utilizatori_MT = 0;
	private long utilizatori_JT = 0;

	private int fortaMajora = 0;
	/**
	 * Starts as an empty array rather than null, so a new object gives 0 from both totals and null
	 * from the code lookup. The setter can store null, and all three readers check for it.
	 */
	private IncidentPaPtInfo[] incidentPaPtInfo = new IncidentPaPtInfo[0];
	/**
	 * Starts empty. The setter stores whatever array reference it is given.
	 */
	private Echipament[] echipamente = new Echipament[0];
	/** id-ul evenimentului corespondent */
	private long evenimentId = -1;
	
	/**
	 * Plain integer setting, defaulting to 0, with no logic attached in this class.
	 */
	private int modCompletareConsumatori = 0;
	private int mediu = 0;

	public long getAnsambluId() {
		return ansambluId;
	}

	public void setAnsambluId(long ansambluId) {
		this.ansambluId = ansambluId;
	}

	public long getBobinaId() {
		return bobinaId;
	}

	public void setBobinaId(long bobinaId) {
		this.bobinaId = bobinaId;
	}

	public long getCauzaId() {
		return cauzaId;
	}

	public long getCauzaGrupaId() {
		return cauzaGrupaId;
	}

	public String getAvizComisie() {
		return avizComisie;
	}

	public String getCelulaNume() {
		return celulaNume;
	}

	public String getConducatorTehnic() {
		return conducatorTehnic;
	}

	public String getConducatorUnitate() {
		return conducatorUnitate;
	}

	public String getConsumatoriAfectati() {
		return consumatoriAfectati;
	}

	public Timestamp getDataProducere() {
		return dataProducere;
	}

	public void setDataProducere(Timestamp dataProducere) {
		this.dataProducere = dataProducere;
	}

	public String getDerivatieNume() {
		return derivatieNume;
	}

	public String getDesfasurareIncident() {
		return desfasurareIncident;
	}

	public int getDurataIncident() {
		return durataIncident;
	}

	public int getDurataIndisponibilitate() {
		return durataIndisponibilitate;
	}

	public String getExplicatii() {
		return explicatii;
	}

	public long getFormaManifestareId() {
		return formaManifestareId;
	}

	public long getPrilejId() {
		return prilejId;
	}

	public void setPrilejId(long prilejId) {
		this.prilejId = prilejId;
	}

	public long getModTratareNeutruId() {
		return modTratareNeutruId;
	}

	public long getNumarIncident() {
		return numarIncident;
	}

	public long getNumarIncidentPrimar() {
		return numarIncidentPrimar;
	}

	public String getPA_PT_Nume() {
		return PA_PT_Nume;
	}

	public String getPropuneri() {
		return propuneri;
	}

	public int getPutere() {
		return putere;
	}

	public String getStatieNume() {
		return statieNume;
	}

	public double getTensiune() {
		return tensiune;
	}

	public String getTrafoNume() {
		return trafoNume;
	}

	public Incident() {
	}

	public String getAnalizatDe() {
		return analizatDe;
	}

	public String getInspectorIncidente() {
		return inspectorIncidente;
	}

	public String getMasuriLimitareLichidare() {
		return masuriLimitareLichidare;
	}

	public String getMasuriPrev() {
		return masuriPrev;
	}

	public String getBaraNume() {
		return baraNume;
	}

	public void setBaraNume(String baraNume) {
		this.baraNume = baraNume;
	}

	public String getLinieNume() {
		return linieNume;
	}

	public void setLinieNume(String linieNume) {
		this.linieNume = linieNume;
	}

	public String getBobinaNume() {
		return bobinaNume;
	}

	public void setBobinaNume(String bobinaNume) {
		this.bobinaNume = bobinaNume;
	}

	public void setCauzaGrupaId(long cauzaGrupaId) {
		this.cauzaGrupaId = cauzaGrupaId;
	}

	public void setCauzaId(long cauzaId) {
		this.cauzaId = cauzaId;
	}

	public void setCelulaNume(String celulaNume) {
		this.celulaNume = celulaNume;
	}

	public void setDerivatieNume(String derivatieNume) {
		this.derivatieNume = derivatieNume;
	}

	public void setDesfasurareIncident(String desfasurareIncident) {
		this.desfasurareIncident = desfasurareIncident;
	}

	public void setDurataIncident(int durataIncident) {
		this.durataIncident = durataIncident;
	}

	public void setDurataIndisponibilitate(int durataIndisponibilitate) {
		this.durataIndisponibilitate = durataIndisponibilitate;
	}

	public void setAnalizatDe(String analizatDe) {
		this.analizatDe = analizatDe;
	}

	public void setMasuriLimitareLichidare(String masuriLimitareLichidare) {
		this.masuriLimitareLichidare = masuriLimitareLichidare;
	}

	public void setMasuriPrev(String masuriPrev) {
		this.masuriPrev = masuriPrev;
	}

	public void setConducatorUnitate(String conducatorUnitate) {
		this.conducatorUnitate = conducatorUnitate;
	}

	public void setEnergieNelivrata(double energieNelivrata) {
		this.energieNelivrata = energieNelivrata;
	}

	public double getEnergieNelivrata() {
		return energieNelivrata;
	}

	public void setExplicatii(String explicatii) {
		this.explicatii = explicatii;
	}

	public long getFenomenMeteoId() {
		return fenomenMeteoId;
	}

	public void setFenomenMeteoId(long fenomenMeteoId) {
		this.fenomenMeteoId = fenomenMeteoId;
	}

	public void setFormaManifestareId(long formaManifestareId) {
		this.formaManifestareId = formaManifestareId;
	}

	public void setModTratareNeutruId(long modTratareNeutruId) {
		this.modTratareNeutruId = modTratareNeutruId;
	}

	public void setNumarIncident(long numarIncident) {
		this.numarIncident = numarIncident;
	}

	public long getNumarComandaSap() {
		return numarComandaSap;
	}

	public void setNumarComandaSap(long numarComandaSap) {
		this.numarComandaSap = numarComandaSap;
	}

	public void setNumarIncidentPrimar(long numarIncidentPrimar) {
		this.numarIncidentPrimar = numarIncidentPrimar;
	}

	public void setPA_PT_Nume(String PA_PT_Nume) {
		this.PA_PT_Nume = PA_PT_Nume;
	}

	public void setPropuneri(String propuneri) {
		this.propuneri = propuneri;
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

	public void setStatieNume(String statieNume) {
		this.statieNume = statieNume;
	}

	public void setTensiune(double tensiune) {
		this.tensiune = tensiune;
	}

	public void setTrafoNume(String trafoNume) {
		this.trafoNume = trafoNume;
	}

	public double getCheltDaune() {
		return cheltDaune;
	}

	public double getCheltExploatare() {
		return cheltExploatare;
	}

	public double getCheltMentinere() {
		return cheltMentinere;
	}

	public void setCheltDaune(double cheltDaune) {
		this.cheltDaune = cheltDaune;
	}

	public void setCheltExploatare(double cheltExploatare) {
		this.cheltExploatare = cheltExploatare;
	}

	public void setCheltMentinere(double cheltMentinere) {
		this.cheltMentinere = cheltMentinere;
	}

	public double getSapCheltDaune() {
		return sapCheltDaune;
	}

	public double getSapCheltExploatare() {
		return sapCheltExploatare;
	}

	public double getSapCheltMentinere() {
		return sapCheltMentinere;
	}

	public void setSapCheltDaune(double sapCheltDaune) {
		this.sapCheltDaune = sapCheltDaune;
	}

	public void setSapCheltExploatare(double sapCheltExploatare) {
		this.sapCheltExploatare = sapCheltExploatare;
	}

	public void setSapCheltMentinere(double sapCheltMentinere) {
		this.sapCheltMentinere = sapCheltMentinere;
	}

	public boolean isF1() {
		return f1;
	}

	public boolean isF2() {
		return f2;
	}

	public boolean isF3() {
		return f3;
	}

	public boolean isF4() {
		return f4;
	}

	public boolean isF5() {
		return f5;
	}

	public void setF1(boolean f1) {
		this.f1 = f1;
	}

	public void setF2(boolean f2) {
		this.f2 = f2;
	}

	public void setF3(boolean f3) {
		this.f3 = f3;
	}

	public void setF4(boolean f4) {
		this.f4 = f4;
	}

	public void setF5(boolean f5) {
		this.f5 = f5;
	}

	public void setTipIncident(int tipIncident) {
		this.tipIncident = tipIncident;
	}

	public int getTipIncident() {
		return tipIncident;
	}

	public void setAvizComisie(String avizComisie) {
		this.avizComisie = avizComisie;
	}

	public void setConsumatoriAfectati(String consumatoriAfectati) {
		this.consumatoriAfectati = consumatoriAfectati;
	}

	public void setConducatorTehnic(String conducatorTehnic) {
		this.conducatorTehnic = conducatorTehnic;
	}

	public void setInspectorIncidente(String inspectorIncidente) {
		this.inspectorIncidente = inspectorIncidente;
	}

	public double getTensiune2() {
		return tensiune2;
	}

	public void setTensiune2(double tensiune2) {
		this.tensiune2 = tensiune2;
	}

	public double getTensiune3() {
		return tensiune3;
	}

	public void setTensiune3(double tensiune3) {
		this.tensiune3 = tensiune3;
	}

	public String getTensiuneOld() {
		return tensiuneOld;
	}

	public void setTensiuneOld(String tensiuneOld) {
		this.tensiuneOld = tensiuneOld;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public long getDerivatieId() {
		return derivatieId;
	}

	public void setDerivatieId(long derivatieId) {
		this.derivatieId = derivatieId;
	}

	/**
	 * Transient navigation flags. Unlike the other properties, their readers are named after the
	 * flag itself, without a get or is prefix.
	 */
	private boolean sendToEditEchipamentForm = false;
	private boolean sendToShowEvenimente = false;

	public boolean sendToEditEchipamentForm() {
		return sendToEditEchipamentForm;
	}

	public void setSendToEditEchipamentForm(boolean sendToEditEchipamentForm) {
		this.sendToEditEchipamentForm = sendToEditEchipamentForm;
	}

	public long getStatieId() {
		return statieId;
	}

	public void setStatieId(long statieId) {
		this.statieId = statieId;
	}

	public long getNrConsumatoriAfectati() {
		return nrConsumatoriAfectati;
	}

	public void setNrConsumatoriAfectati(long nrConsumatoriAfectati) {
		this.nrConsumatoriAfectati = nrConsumatoriAfectati;
	}

	public long getEvenimentId() {
		return evenimentId;
	}

	public void setEvenimentId(long evenimentId) {
		this.evenimentId = evenimentId;
	}

	public String getBobinaCod() {
		return bobinaCod;
	}

	public void setBobinaCod(String bobinaCod) {
		this.bobinaCod = bobinaCod;
	}

	public String getBobinaDen() {
		return bobinaDen;
	}

	public void setBobinaDen(String bobinaDen) {
		this.bobinaDen = bobinaDen;
	}

	public String getCelulaCod() {
		return celulaCod;
	}

	public void setCelulaCod(String celulaCod) {
		this.celulaCod = celulaCod;
	}

	public String getCelulaDen() {
		return celulaDen;
	}

	public void setCelulaDen(String celulaDen) {
		this.celulaDen = celulaDen;
	}

	public long getCelulaId() {
		return celulaId;
	}

	public void setCelulaId(long celulaId) {
		this.celulaId = celulaId;
	}

	public String getBaraCod() {
		return baraCod;
	}

	public void setBaraCod(String baraCod) {
		this.baraCod = baraCod;
	}

	public String getBaraDen() {
		return baraDen;
	}

	public void setBaraDen(String baraDen) {
		this.baraDen = baraDen;
	}

	public long getBaraId() {
		return baraId;
	}

	public void setBaraId(long baraId) {
		this.baraId = baraId;
	}

	public String getDerivatieCod() {
		return derivatieCod;
	}

	public void setDerivatieCod(String derivatieCod) {
		this.derivatieCod = derivatieCod;
	}

	public String getDerivatieDen() {
		return derivatieDen;
	}

	public void setDerivatieDen(String derivatieDen) {
		this.derivatieDen = derivatieDen;
	}

	public String getStatieCod() {
		return statieCod;
	}

	public void setStatieCod(String statieCod) {
		this.statieCod = statieCod;
	}

	public String getStatieDen() {
		return statieDen;
	}

	public void setStatieDen(String statieDen) {
		this.statieDen = statieDen;
	}

	public String getLinieCod() {
		return linieCod;
	}

	public void setLinieCod(String linieCod) {
		this.linieCod = linieCod;
	}

	public String getLinieDen() {
		return linieDen;
	}

	public void setLinieDen(String linieDen) {
		this.linieDen = linieDen;
	}

	public long getLinieId() {
		return linieId;
	}

	public void setLinieId(long linieId) {
		this.linieId = linieId;
	}

	public String getPaptCod() {
		return paptCod;
	}

	public void setPaptCod(String paptCod) {
		this.paptCod = paptCod;
	}

	public String getPaptDen() {
		return paptDen;
	}

	public void setPaptDen(String paptDen) {
		this.paptDen = paptDen;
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

	/**
	 * Shared class logger. setDataFromEveniment writes its progress at debug level and a database
	 * failure at error level.
	 */
	private static final Logger LOG = Logger.getLogger(Incident.class);

	/**
	 * Steps run in a fixed order: costs and date, then working team, equipment, functional
	 * location and ansamblu. The location step can depend on the equipment found, and the ansamblu
	 * step on either. Earlier assignments are not rolled back when a later step throws.
	 */
	public void setDataFromEveniment(Eveniment eveniment) {
		LOG.debug("\n\n@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
		LOG.debug("@@@       setDataFromEveniment function    @@@");
		LOG.debug("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
		// A null event returns after the banner logging and changes no field.
		if (eveniment == null) {
			return;
		}
		LOG.debug("@@@@@ EVENIMENT : " + eveniment);
		
		// Chained assignment gives the working cost and its sap* copy the same value.
		cheltMentinere = sapCheltMentinere = eveniment.getCostMent();
		cheltDaune = sapCheltDaune = eveniment.getCostDaune();
		cheltExploatare = sapCheltExploatare = eveniment
				.getCostExpl();
		this.dataProducere = eveniment.getDataComanda();
		// Any positive cost total sets 1 and anything else sets 0. For example, 10.5 + 0 + 0 gives
		// 1, while 5 + 0 + (-5) sums to 0 and gives 0.
		this.costuriFixe = (cheltMentinere + cheltExploatare + cheltDaune) > 0? 1 : 0;  
		// formatia de lucru
		Category formatia = null;
		try {
			// A non-blank SAP team code is used trimmed, so " F12 " becomes "F12". A null or
			// all-blank code falls back to the event's object id, used untrimmed.
			String codFormatie = null;
			if (eveniment.getCodSapFormatie() != null
					&& eveniment.getCodSapFormatie().trim().length() > 0) {
				codFormatie = eveniment.getCodSapFormatie().trim();
			} else {
				codFormatie = eveniment.getIdObiect();
			}
			formatia = CategoryAccessDB.getFormatieByCodSAP(codFormatie);
			// When no team matches, formatiaDeLucruId keeps its previous value.
			if (formatia != null) {
				this.formatiaDeLucruId = formatia.getId();
			}
		} catch (DatabaseException e) {
			// A database error here is logged and rethrown to the caller.
			LOG.error(e);
			// The checked exception is wrapped in an unchecked one, so the method needs no throws
			// clause. By this point the costs, costuriFixe and dataProducere have already been
			// overwritten.
			throw new IllegalStateException(e);
		}
		LOG.debug("@@@@@@@ GOT FORMATIA: " + formatia);
		// echipamentul
		DataObj echipament = null;
		DataObj locFunctional = null;
		try {
			// Unlike the team lookup, a failure here is only logged at debug level and treated as
			// "no equipment". The lookup is scoped to this incident's filiala.
			echipament = DataDB.getEchipamentByNr(eveniment.getNrEchipament(), getFilialaId());
		} catch (DatabaseException e1) {
			LOG.debug(e1);
		}
		LOG.debug("@@@@@@@@ GOT ECHIPAMENT: " + echipament);
		if (echipament != null) {
			// tipul echipamentului decide campul completat
			switch (echipament.getType()) {
			case TipInstalatie.CELULA:
				celulaId = echipament.getId();
				celulaDen = echipament.getNume();
				celulaCod = echipament.getCod();
				break;
			// An equipment type value of 15 fills the derivatie group.
			case 15:
				derivatieId = echipament.getId();
				derivatieDen = echipament.getNume();
				derivatieCod = echipament.getCod();
				break;
			case TipInstalatie.TRAFO:
				trafoId = echipament.getId();
				trafoDen = echipament.getNume();
				trafoCod = echipament.getCod();
				break;
			case TipInstalatie.BOBINA:
				bobinaId = echipament.getId();
				bobinaDen = echipament.getNume();
				bobinaCod = echipament.getCod();
				break;
			case TipInstalatie.BARA:
				baraId = echipament.getId();
				baraDen = echipament.getNume();
				baraCod = echipament.getCod();
				break;
			// Other equipment types fill no group, but the equipment still drives the location
			// lookup below and the ansamblu lookup.
			default:
				break;
			}
			// The functional location is first resolved from the equipment's own location code. A
			// failure is logged and treated as not found.
			try {
				locFunctional = DataDB.getByCodLF(echipament
						.getCodLocFunctional());
			} catch (DatabaseException e1) {
				LOG.debug(e1);
			}
		}
		// Falls back to the event's location code when there is no equipment, or when the
		// equipment's location lookup failed or found nothing.
		if (locFunctional == null) {
			try {
				locFunctional = DataDB.getByCodLF(eveniment
						.getLocFunctional());
			} catch (DatabaseException e1) {
				LOG.debug(e1);
			}
		}
		if (locFunctional != null) {
			// Only the linie, PA_PT and statie types fill a location group. Any other type is
			// ignored here but still used for the ansamblu lookup when there is no equipment.
			switch (locFunctional.getType()) {
			case TipInstalatie.LINIE:
				linieId = locFunctional.getId();
				linieDen = locFunctional.getNume();
				linieCod = locFunctional.getCod();
				break;
			case TipInstalatie.PA_PT:
				PA_PT_Id = locFunctional.getId();
				paptDen = locFunctional.getNume();
				paptCod = locFunctional.getCod();
				break;
			case TipInstalatie.STATIE:
				statieId = locFunctional.getId();
				statieDen = locFunctional.getNume();
				statieCod = locFunctional.getCod();
				break;
			default:
				break;
			}
		}
		LOG.debug("@@@@@@@ GOT LOC FUNCTIONAL: " + locFunctional);

		// The ansamblu is looked up by the equipment's type text when equipment was found,
		// otherwise by the location's. These calls sit outside any try block, so anything they
		// throw reaches the caller.
		Nomenclator ansamblu = null;
		if (echipament != null) {
			ansamblu = NomAccessDB.getAnsambluByTextTipObiect(echipament
					.getTypeStr());
		} else if (locFunctional != null) {
			ansamblu = NomAccessDB
					.getAnsambluByTextTipObiect(locFunctional.getTypeStr());
		}
		// When no ansamblu matches, ansambluId keeps its previous value.
		if (ansamblu != null) {
			ansambluId = ansamblu.getId();
		}
		LOG.debug("@@@@@@@ GOT ANSAMBLU: " + ansamblu);
	}

	public IncidentPaPtInfo[] getIncidentPaPtInfo() {
		return this.incidentPaPtInfo;
	}

	public void setIncidentPaPtInfo(IncidentPaPtInfo[] infos) {
		this.incidentPaPtInfo = infos;
	}

	/**
	 * Scans the array in order and returns the first entry whose code equals the argument,
	 * case-sensitively. With duplicate codes the earlier entry wins, and null comes back when
	 * nothing matches.
	 */
	public IncidentPaPtInfo getInfoBycodPaPt(String cod) {
		if (this.incidentPaPtInfo == null || cod == null) {
			return null;
		}
		for (int i = 0; i < this.incidentPaPtInfo.length; i++) {
			String pa_pt_code = this.incidentPaPtInfo[i].getCodPaPt();
			if (pa_pt_code.equals(cod)) {
				return this.incidentPaPtInfo[i];
			}
		}
		return null;
	}

	/**
	 * Converts each entry's outage minutes to hours and multiplies by its load, then sums. For
	 * example, load 120 with 30 minutes gives 120 × 0.5 = 60. This total is computed fresh on each
	 * call and never written to energieNelivrata.
	 */
	public double getTotalEnergieNelivrata() {
		double total = 0;
		if (this.incidentPaPtInfo != null) {
			for (int i = 0; i < this.incidentPaPtInfo.length; i++) {
				IncidentPaPtInfo paPtInfo = this.incidentPaPtInfo[i];
				total += paPtInfo.getIncarcare() * (paPtInfo.getTimpLipsaTensiune() * 1. / 60.);
			}
		}
		return total;
	}

	/**
	 * Adds up each entry's consumer count. An empty or null array gives 0.
	 */
	public long getTotalConsumatori() {
		long total = 0;
		if (this.incidentPaPtInfo != null) {
			for (int i = 0; i < this.incidentPaPtInfo.length; i++) {
				IncidentPaPtInfo paPtInfo = this.incidentPaPtInfo[i];
				total += paPtInfo.getNrConsumatori();
			}
		}
		return total;
	}

	/**
	 * Copies only the five responsible-person names from another incident, by reference. A null
	 * argument throws NullPointerException when the first field is read.
	 */
	public void fillResponsabil(Incident incident) {
		this.analizatDe = incident.analizatDe;
		this.conducatorUnitate = incident.conducatorUnitate;
		this.avizComisie = incident.avizComisie;
		this.conducatorTehnic = incident.conducatorTehnic;
		this.inspectorIncidente = incident.inspectorIncidente;
	}

	public Echipament[] getEchipamente() {
		return echipamente;
	}

	public void setEchipamente(Echipament[] echipamente) {
		this.echipamente = echipamente;
	}

	public long getIT_mariConsumatori() {
		return IT_mariConsumatori;
	}

	public void setIT_mariConsumatori(long it_mariConsumatori) {
		IT_mariConsumatori = it_mariConsumatori;
	}

	public long getIT_miciConsumatori() {
		return IT_miciConsumatori;
	}

	public void setIT_miciConsumatori(long it_miciConsumatori) {
		IT_miciConsumatori = it_miciConsumatori;
	}

	public long getMT_mariConsumatori() {
		return MT_mariConsumatori;
	}

	public void setMT_mariConsumatori(long mt_mariConsumatori) {
		MT_mariConsumatori = mt_mariConsumatori;
	}

	public long getMT_miciConsumatori() {
		return MT_miciConsumatori;
	}

	public void setMT_miciConsumatori(long mt_miciConsumatori) {
		MT_miciConsumatori = mt_miciConsumatori;
	}

	public long getMT_casniciConsumatori() {
		return MT_casniciConsumatori;
	}

	public void setMT_casniciConsumatori(long mt_casniciConsumatori) {
		MT_casniciConsumatori = mt_casniciConsumatori;
	}

	public long getJT_mariConsumatori() {
		return JT_mariConsumatori;
	}

	public void setJT_mariConsumatori(long jt_mariConsumatori) {
		JT_mariConsumatori = jt_mariConsumatori;
	}

	public long getJT_miciConsumatori() {
		return JT_miciConsumatori;
	}

	public void setJT_miciConsumatori(long jt_miciConsumatori) {
		JT_miciConsumatori = jt_miciConsumatori;
	}

	public long getJT_casniciConsumatori() {
		return JT_casniciConsumatori;
	}

	public void setJT_casniciConsumatori(long jt_casniciConsumatori) {
		JT_casniciConsumatori = jt_casniciConsumatori;
	}

	public boolean sendToShowEvenimente() {
		return sendToShowEvenimente;
	}

	public void setSendToShowEvenimente(boolean sendToShowEvenimente) {
		this.sendToShowEvenimente = sendToShowEvenimente;
	}

	public int getCosturiFixe() {
		return costuriFixe;
	}

	public void setCosturiFixe(int costuriFixe) {
		this.costuriFixe = costuriFixe;
	}

	public int getFortaMajora() {
		return fortaMajora;
	}

	public void setFortaMajora(int fortaMajora) {
		this.fortaMajora = fortaMajora;
	}

	public long getUtilizatori_IT() {
		return utilizatori_IT;
	}

	public void setUtilizatori_IT(long utilizatori_it) {
		utilizatori_IT = utilizatori_it;
	}

	public long getUtilizatori_MT() {
		return utilizatori_MT;
	}

	public void setUtilizatori_MT(long utilizatori_mt) {
		utilizatori_MT = utilizatori_mt;
	}

	public long getUtilizatori_JT() {
		return utilizatori_JT;
	}

	public void setUtilizatori_JT(long utilizatori_jt) {
		utilizatori_JT = utilizatori_jt;
	}

	/**
	 * Unlike the installation lookups of setDataFromEveniment, database errors here propagate to the
	 * caller. Partial sums are lost when an error occurs.
	 */
	public Object[] calculEnergieAndNumarConsumatori(long durataIntrerupereIncident) throws DatabaseException{
		// Sums consumers per voltage level and the undelivered energy over every affected
		// installation that has an LFInfo entry. The local energieNelivrata shadows the field of
		// the same name, so no field changes.
		long numarTotalConsumatori = 0;
		long numarConsumatoriJT = 0;
		long numarConsumatoriIT = 0;
		long numarConsumatoriMT = 0;
		double energieNelivrata = 0;
		// The list is raw and each element is cast to InstalatieAfectata. A null list yields zeros
		// in all five result slots.
		List infos = getInstalatiiAfectate();
		if (infos != null) {
			for (int i=0; i<infos.size(); i++) {
				InstalatieAfectata instalatieAfectata = (InstalatieAfectata)infos.get(i);
				// Uses the latest LFInfo entry for the installation's SAP code. With no entry, the
				// installation adds neither consumers nor energy.
				LFInfo lfInfo = LFInfoAccessDB.getLastEntryByCodSapLF(instalatieAfectata.getCodSapLF());
				if (lfInfo != null) {
					numarConsumatoriIT += lfInfo.getNumarConsumatoriIT();
					numarConsumatoriMT += lfInfo.getNumarConsumatoriMT();
					numarConsumatoriJT += lfInfo.getNumarConsumatoriJT();
					// An installation with zero interruption time takes the incident-wide duration
					// passed in; any other value, including a negative one, is used as given.
					long durataIntrerupere = instalatieAfectata.getDurataIntrerupere() == 0 ? durataIntrerupereIncident : instalatieAfectata.getDurataIntrerupere();
					// Energy is load degree × nominal power derived from the nominal apparent
					// power × minutes / 60. For example, degree 0.5, power 400 and 90 minutes give
					// 0.5 × 400 × 1.5 = 300.
					energieNelivrata += lfInfo.getGradIncarcare() * LFInfoConstants.calculPNom(lfInfo.getSNom()) * durataIntrerupere / 60.0;
				}
			}
		}
		// Callers read the result by position: [0] energy as Double, [1] IT, [2] MT and [3] JT
		// counts as Long, and [4] the sum of those three counts.
		Object[] result = new Object[5];
		result[0] = new Double(energieNelivrata);
		result[1] = new Long(numarConsumatoriIT);
		result[2] = new Long(numarConsumatoriMT);
		result[3] = new Long(numarConsumatoriJT);
		result[4] = new Long(numarConsumatoriJT+numarConsumatoriMT+numarConsumatoriIT);
		return result;
	}

	public int getModCompletareConsumatori() {
		return modCompletareConsumatori;
	}

	public void setModCompletareConsumatori(int modCompletareConsumatori) {
		this.modCompletareConsumatori = modCompletareConsumatori;
	}

	public int getMediu() {
		return mediu;
	}

	public void setMediu(int mediu) {
		this.mediu = mediu;
	}
	
	/**
	 * Prints id, event id, filiala, sucursala, centru and working-team id in brackets, each
	 * followed by a comma. For example, "[7,42,1,2,3,-1,]".
	 */
	public String toString() {
		return new StringBuffer()
			.append('[')
			.append(getId())
			.append(',')
			.append(evenimentId)
			.append(',')
			.append(getFilialaId())
			.append(',')
			.append(getSucursalaId())
			.append(',')
			.append(getCentruId())
			.append(',')
			.append(formatiaDeLucruId)
			.append(',')
			.append(']')
			.toString();
	}
	
	/**
	 * Any positive value counts as fixed costs, so a value of 2 set through setCosturiFixe also
	 * returns true.
	 */
	public boolean isCosturiFixe() {
		return costuriFixe > 0;
	}
	
	/**
	 * Reads the year through Calendar.getInstance(), which uses the default time zone. An instant
	 * close to New Year can therefore give different years on machines in different zones.
	 */
	public int getAnProducere() {
		Calendar c = Calendar.getInstance();
		c.setTime(dataProducere);
		return c.get(Calendar.YEAR);
	}

	public String getTrafoDen() {
		return trafoDen;
	}

	public void setTrafoDen(String trafoDen) {
		this.trafoDen = trafoDen;
	}

	public String getTrafoCod() {
		return trafoCod;
	}

	public void setTrafoCod(String trafoCod) {
		this.trafoCod = trafoCod;
	}
	
}
