/*
 * Holds one fault record, extending Fisa with timestamps, affected-consumer counts, energy
 * figures, classification codes and links to complaints, almost all as plain getters and setters.
 * The few derived views all read the timestamps. Durations are minutes from the announcement to
 * team arrival or to resolution. The status text and display colour depend on which timestamps are
 * set, and the creation year comes from the creation time. getTitlu joins the announcement date,
 * an installation text looked up in DeranjamentConstants and the name/number, using AppConstants
 * for formatting.
 */
package ro.melsatia.common.types;

import java.sql.Timestamp;
import java.util.Calendar;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.DeranjamentConstants;

public class Deranjament extends Fisa {
	
	private String nume;
	/**
	 * Defaults to the moment the object is built; getAnProducere reads its year, so it must not be
	 * set to null before that call.
	 */
	private Timestamp dataCreareDeranjament = new Timestamp(System.currentTimeMillis() );
	private Timestamp dataAnuntareReclamatie;
	private Timestamp dataSosireEchipa;
	private Timestamp dataRezolvare;
	private int efectulAsupraConsumatorilor = 0;
	private long nrCase;
	private long nrAp;
	private long nrMici;
	private long nrMari;
	/**
	 * Starts at 0, which is neither MEDIU_URBAN nor MEDIU_RURAL, so an unset environment is
	 * distinguishable from both.
	 */
	private long mediul = 0;
	
	private double encCasnici;
	private double encMici;
	private double encMari;
	
	private double epcCasnici;
	private double epcMici;
	private double epcMari;
	
	private String descriere;
	/**
	 * Starts at -1 until set; getTitlu narrows it to int before looking up its text.
	 */
	private long instalatia = -1;
	private String nrDenumire;
	
	private int  interventieLaEchipamente = 0;
	
	/**
	 * Starts at -1 until set, like instalatia.
	 */
	private long catInstalatii = -1;
	private long elementulDefect;
	private long componentaDefecta;
	private long cauza;
	private long factoriiFavozizati;
	private int apartenentaInstalatie;
	private String modRezolvare;
	private long masuriLuate;
	private String echipa;
	private int provizorat;
	private String observatii;
	private int  tipDeranjament = 0;
	/**
	 * Starts at -1 and is kept apart from primaReclamatie; neither setter updates the other, so
	 * callers must keep the id and the object in step.
	 */
	private long idPrimaReclamatie = -1;
	
	private long status = 0;
	
	private int fortaMajora = 0;
	
	private Reclamatie primaReclamatie = null;
	
	/**
	 * Stays null until set; the setter and getter pass the same array reference, so later changes
	 * to the caller's array show through here.
	 */
	private long[] idReclamatiiDeLegatLaDeranjament = null;

	/**
	 * Set from outside and never derived from idReclamatiiDeLegatLaDeranjament, so it can differ
	 * from that array's length.
	 */
	private int countReclamatii = 0;
	
	
	//pt attributes - codul si descrierea
	private long ptId = -1;
	private String ptCod;
	private String ptDesc;
	
	
	public long getPtId() {
		return ptId;
	}

	public void setPtId(long ptId) {
		this.ptId = ptId;
	}

	public String getPtCod() {
		return ptCod;
	}

	public void setPtCod(String ptCod) {
		this.ptCod = ptCod;
	}

	public String getPtDesc() {
		return ptDesc;
	}

	public void setPtDesc(String ptDesc) {
		this.ptDesc = ptDesc;
	}

	public String getNume() {
		return nume;
	}

	public void setNume(String nume) {
		this.nume = nume;
	}

	/**
	 * The resolution state below is derived from dataRezolvare, and these codes are not consulted
	 * by isRezolvat or getStatusText.
	 */
	public static final int NEREZOLVAT = 0;
	public static final int REZOLVAT = 1;
	
	public static final int MEDIU_URBAN = 1;
	public static final int MEDIU_RURAL = 2;
	
	/**
	 * getNiceTipDeranjament maps these two codes to "C" and "I"; the field default 0 matches
	 * neither.
	 */
	public static final int TIP_COLECTIV = 1;
	public static final int TIP_INDIVIDUAL = 2;
	
	public static final int APARTINE_ELECTRICA = 1;
	public static final int APARTINE_CONSUMATOR = 2;
	
	/**
	 * These index groups reuse the same small numbers; for example 1 is both INDEX_PA and
	 * INDEX_INTRERUPTOARE_JT, so a value's meaning depends on which field it is compared against.
	 */
	public static final int INDEX_ILUMINAT_PUBLIC_STRADAL_LEAJT = 7;
	public static final int INDEX_ILUMINAT_PUBLIC_STRADAL_LESJT = 8; 
	
	public static final int INDEX_PA = 1;
	public static final int INDEX_PT = 2;
	public static final int INDEX_LEA = 3;
	public static final int INDEX_LES = 4;
	public static final int INDEX_BRANSAMENTE_AERIENE = 5;
	public static final int INDEX_BRANSAMENTE_SUBTERANE = 6;
	
	
	public static final int INDEX_INTRERUPTOARE_JT = 	1;
	public static final int INDEX_TABLOU_JT = 2;
	public static final int INDEX_TABLOU_JT_ILUMINAT_PUBLIC = 3;
	public static final int INDEX_CIRCUITE_DE_JT = 4;
	public static final int INDEX_SIGURANTE_MT = 5;
		
	/**
	 * Cause indices are listed out of numeric order, from 2 to 9, with 6 not defined here.
	 */
	public static final int INDEX_CAUZA_SUPRASARCINA_ELECTRICA = 3;
	public static final int INDEX_CAUZA_NESELECTIVITATE = 5;
	public static final int INDEX_CAUZA_CONTACT_NECORESPUNZATOR = 7;
	public static final int INDEX_CAUZA_INUNDAREA_INSTALATIILOR= 2;
	public static final int INDEX_CAUZA_ACTIUNI_STRAINI= 8;
	public static final int INDEX_CAUZA_ACTIUNI_PASARI_ANIMALE = 9;
	public static final int INDEX_CAUZA_UZURA = 4;
	
	public Timestamp getDataCreareDeranjament() {
		return dataCreareDeranjament;
	}

	public void setDataCreareDeranjament(Timestamp dataCreareDeranjament) {
		this.dataCreareDeranjament = dataCreareDeranjament;
	}

	public Timestamp getDataAnuntareReclamatie() {
		return dataAnuntareReclamatie;
	}

	public void setDataAnuntareReclamatie(Timestamp dataAnuntareReclamatie) {
		this.dataAnuntareReclamatie = dataAnuntareReclamatie;
	}

	public Timestamp getDataSosireEchipa() {
		return dataSosireEchipa;
	}

	public void setDataSosireEchipa(Timestamp dataSosireEchipa) {
		this.dataSosireEchipa = dataSosireEchipa;
	}

	public Timestamp getDataRezolvare() {
		return dataRezolvare;
	}

	public void setDataRezolvare(Timestamp dataRezolvare) {
		this.dataRezolvare = dataRezolvare;
	}

	public int getEfectulAsupraConsumatorilor() {
		return efectulAsupraConsumatorilor;
	}

	public void setEfectulAsupraConsumatorilor(int efectulAsupraConsumatorilor) {
		this.efectulAsupraConsumatorilor = efectulAsupraConsumatorilor;
	}

	public long getNrCase() {
		return nrCase;
	}

	public void setNrCase(long nrCase) {
		this.nrCase = nrCase;
	}

	public long getNrAp() {
		return nrAp;
	}

	public void setNrAp(long nrAp) {
		this.nrAp = nrAp;
	}

	public long getNrMici() {
		return nrMici;
	}

	public void setNrMici(long nrMici) {
		this.nrMici = nrMici;
	}

	public long getNrMari() {
		return nrMari;
	}

	public void setNrMari(long nrMari) {
		this.nrMari = nrMari;
	}

	public long getMediul() {
		return mediul;
	}

	public void setMediul(long mediul) {
		this.mediul = mediul;
	}

	public double getEncCasnici() {
		return encCasnici;
	}

	public void setEncCasnici(double encCasnici) {
		this.encCasnici = encCasnici;
	}

	public double getEncMici() {
		return encMici;
	}

	public void setEncMici(double encMici) {
		this.encMici = encMici;
	}

	public double getEncMari() {
		return encMari;
	}

	public void setEncMari(double encMari) {
		this.encMari = encMari;
	}

	public String getDescriere() {
		return descriere;
	}

	public void setDescriere(String descriere) {
		this.descriere = descriere;
	}
	
	public long getInstalatia() {
		return instalatia;
	}

	public void setInstalatia(long instalatia) {
		this.instalatia = instalatia;
	}

	public String getNrDenumire() {
		return nrDenumire;
	}

	public void setNrDenumire(String nrDenumire) {
		this.nrDenumire = nrDenumire;
	}

	public int getInterventieLaEchipamente() {
		return interventieLaEchipamente;
	}

	public void setInterventieLaEchipamente(int interventieLaEchipamente) {
		this.interventieLaEchipamente = interventieLaEchipamente;
	}

	public long getCatInstalatii() {
		return catInstalatii;
	}

	public void setCatInstalatii(long catInstalatii) {
		this.catInstalatii = catInstalatii;
	}

	public long getElementulDefect() {
		return elementulDefect;
	}

	public void setElementulDefect(long elementulDefect) {
		this.elementulDefect = elementulDefect;
	}

	public long getComponentaDefecta() {
		return componentaDefecta;
	}

	public void setComponentaDefecta(long componentaDefecta) {
		this.componentaDefecta = componentaDefecta;
	}

	public long getCauza() {
		return cauza;
	}

	public void setCauza(long cauza) {
		this.cauza = cauza;
	}

	public long getFactoriiFavozizati() {
		return factoriiFavozizati;
	}

	public void setFactoriiFavozizati(long factoriiFavozizati) {
		this.factoriiFavozizati = factoriiFavozizati;
	}

	public String getModRezolvare() {
		return modRezolvare;
	}

	public void setModRezolvare(String modRezolvare) {
		this.modRezolvare = modRezolvare;
	}

	public long getMasuriLuate() {
		return masuriLuate;
	}

	public void setMasuriLuate(long masuriLuate) {
		this.masuriLuate = masuriLuate;
	}

	public String getEchipa() {
		return echipa;
	}

	public void setEchipa(String echipa) {
		this.echipa = echipa;
	}

	public int getProvizorat() {
		return provizorat;
	}

	public void setProvizorat(int provizorat) {
		this.provizorat = provizorat;
	}

	public String getObservatii() {
		return observatii;
	}

	public void setObservatii(String observatii) {
		this.observatii = observatii;
	}

	public int getTipDeranjament() {
		return tipDeranjament;
	}
	
	/**
	 * Any code other than TIP_COLECTIV or TIP_INDIVIDUAL, including the default 0, gives an empty
	 * string.
	 */
	public String getNiceTipDeranjament(){
 		if (tipDeranjament == TIP_COLECTIV)
 			return "C";
 		else if (tipDeranjament == TIP_INDIVIDUAL)
 			return "I";
 		else
 			return "";
 	}

	public void setTipDeranjament(int tipDeranjament) {
		this.tipDeranjament = tipDeranjament;
	}

	public long getStatus() {
		return status;
	}

	public void setStatus(long status) {
		this.status = status;
	}

    public int getApartenentaInstalatie() {
		return apartenentaInstalatie;
	}

	public void setApartenentaInstalatie(int apartenentaInstalatie) {
		this.apartenentaInstalatie = apartenentaInstalatie;
	}

    public long getIdPrimaReclamatie() {
		return idPrimaReclamatie;
	}

	public void setIdPrimaReclamatie(long idPrimaReclamatie) {
		this.idPrimaReclamatie = idPrimaReclamatie;
	}

	public Reclamatie getPrimaReclamatie() {
		return primaReclamatie;
	}

	public void setPrimaReclamatie(Reclamatie primaReclamatie) {
		this.primaReclamatie = primaReclamatie;
	}

	public int getFortaMajora() {
		return fortaMajora;
	}

	public void setFortaMajora(int fortaMajora) {
		this.fortaMajora = fortaMajora;
	}

	public int getCountReclamatii() {
		return countReclamatii;
	}

	public void setCountReclamatii(int countReclamatii) {
		this.countReclamatii = countReclamatii;
	}
	
	public double getEpcCasnici() {
		return epcCasnici;
	}

	public void setEpcCasnici(double epcCasnici) {
		this.epcCasnici = epcCasnici;
	}
	
	public double getEpcMici() {
		return epcMici;
	}

	public void setEpcMici(double epcMici) {
		this.epcMici = epcMici;
	}

	public double getEpcMari() {
		return epcMari;
	}

	public void setEpcMari(double epcMari) {
		this.epcMari = epcMari;
	}

	  /**
	   * Prints the inherited id and the three event timestamps, with a comma before the closing
	   * bracket; an id of 5 with no timestamps set gives "[5,null,null,null,]", because
	   * StringBuffer appends null as "null".
	   */
	  public String toString() {
          return new StringBuffer().append('[').append(getId()).
              append(',').append(dataAnuntareReclamatie).
              append(',').append(dataSosireEchipa).
              append(',').append(dataRezolvare).
              append(',').append(']').toString();
      }
	  
	  /**
	   * The parts are joined in a fixed order: announcement date, a space, installation text, ",
	   * ", then nrDenumire. How null date or name values are rendered is left to
	   * AppConstants.format.
	   */
	  public String getTitlu(){
		  String titlu = AppConstants.format(dataAnuntareReclamatie) 
		  					+ ' ' + DeranjamentConstants.getTextInstalatie((int)instalatia)
		  					+ ", " + AppConstants.format(nrDenumire);
		  
		  return titlu;
	  }
	  
	  /**
	   * Subtracts the millisecond times and divides by 60000, truncating toward zero, so 90,000 ms
	   * gives 1 minute. A missing timestamp yields 0, the same as an arrival within the first
	   * minute. An arrival stamped before the announcement yields a negative value.
	   */
	  public long getDurataSosireEchipa(){
		  if (dataAnuntareReclamatie != null && dataSosireEchipa != null){
			  return (dataSosireEchipa.getTime() - dataAnuntareReclamatie.getTime()) / 60000;
		  }else{
			  return 0;
		  }
	  }
	  
	  /**
	   * Works the same way as getDurataSosireEchipa but ends at dataRezolvare; for example,
	   * 3,600,000 ms between announcement and resolution gives 60.
	   */
	  public long getDurataRemediere(){
		  if (dataAnuntareReclamatie != null && dataRezolvare != null){
			  return (dataRezolvare.getTime() - dataAnuntareReclamatie.getTime()) / 60000;
		  }else{
			  return 0;
		  }
	  }
	  
	  /**
	   * dataRezolvare is checked first, so a resolved fault shows red even when no arrival time
	   * was recorded. Blue means only the team arrival is set, and black means neither is set. The
	   * precedence matches getStatusText.
	   */
	  public String getColorForDeranjament(){
		  if (dataRezolvare != null){
				  return "red";
		  }else if (dataSosireEchipa != null){
				  return "blue";
		  }else{
			  return "black";
		  }
	  }
	  
	  /**
	   * Uses the same precedence as getColorForDeranjament; the two must change together so that
	   * text and colour agree.
	   */
	  public String getStatusText(){
		  if (dataRezolvare != null){
			  return "Deranjament Rezolvat";
		  }else if (dataSosireEchipa != null){
			  return "Deranjament in curs de rezolvare";      
		  }else{
			  return "Deranjament Nerezolvat";      
		  }
	  }
	  

	  /**
	   * Resolution is decided only by dataRezolvare being non-null; the status field plays no
	   * part.
	   */
	  public boolean isRezolvat(){
		  return (dataRezolvare != null);
	  }

	  public long[] getIdReclamatiiDeLegatLaDeranjament() {
		return idReclamatiiDeLegatLaDeranjament;
	  }

	  public void setIdReclamatiiDeLegatLaDeranjament(
			long[] idReclamatiiDeLegatLaDeranjament) {
		this.idReclamatiiDeLegatLaDeranjament = idReclamatiiDeLegatLaDeranjament;
	  }

	  /**
	   * Calendar.getInstance uses the JVM default time zone and locale, so a creation time near
	   * New Year can give different years on differently configured machines.
	   */
	  public int getAnProducere(){
			Calendar c = Calendar.getInstance();
			c.setTime(this.dataCreareDeranjament);
			return c.get(Calendar.YEAR);
		}

 }
