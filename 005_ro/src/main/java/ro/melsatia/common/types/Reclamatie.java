/*
 * Models a complaint record: organisational ids, a link to another object, client and address
 * details, two content codes plus free text, authoring data and archiving state. Most members are
 * plain accessors. The derived text comes from getTitlu, which joins getNiceNumarReclamatie, the
 * formatted client name, getAdresaReclamatie and a content text that ReclamatieConstants builds
 * from this object. isAtasata reads objectId and objectType to tell whether the complaint is
 * linked.
 */
package ro.melsatia.common.types;

import java.sql.Timestamp;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.ReclamatieConstants;
import ro.melsatia.common.utils.StringUtils;

public class Reclamatie
{

    //////////////////////////////////////////////
    // CONSTANTS
    //////////////////////////////////////////////
    
    public static final int LEGAT_LA_LUCRARE = 1;
    /**
     * The link codes are distinct positive ints; objectType is a long, so storing any of them
     * there widens without loss.
     */
    public static final int LEGAT_LA_LUCRARE2 = 11;
    public static final int LEGAT_LA_DERANJAMENT = 2;
    public static final int LEGAT_LA_INCIDENT = 3;
    
    
    //////////////////////////////////////////////
    // DB FIELDS
    //////////////////////////////////////////////
    
    // IDs
    private long id = -1;
    /**
     * Organisational ids default to -1 like id, and no setter validates what it stores.
     */
    private long idFiliala = -1;
    private long idSucursala = -1;
    private long idCentru = -1;
    
    // Legat (atasat) de.....
    private long objectId = -1;
    /**
     * isAtasata treats the complaint as attached only when both fields are above zero, so the -1
     * defaults, or 0, mean unattached.
     */
    private long objectType = -1;

    // Date Clienti
    private String numeClient;
    private String denumireAgent;
    
    // Adresa client
    private boolean fromCache;
    /**
     * fromCache is only stored and returned; no method here reads it.
     */
    private String judet;
    /**
     * The numeric codes codMunicipiu, codLocalitate and codStrada sit beside the text fields.
     * getAdresaReclamatie uses only the text fields, and it leaves out judet and zona as well.
     */
    private long codMunicipiu = -1;
    private String localitate;
    private long codLocalitate = -1;
    private String localitate2;
    private String tipArtera;
    private String strada;
    private String nr;
    private String zona;
    private String bloc;
    private String scara;
    private String etaj;
    private String ap;    

    private String fix;
    private String mobil;
    private String interfon;
    private String puncteReper;

    private long codStrada = -1;
    
    // CIR
    private long codCIR = -1;
    
    // Sesizare
    private int continutSesizare1 = -1;
    /**
     * Both content codes start at -1 and altaSesizare starts null.
     */
    private int continutSesizare2 = -1;
    private String altaSesizare = null;
    
    // Date Reclamatie
    private String comentarii;
    private Timestamp data;
    private String autor;
    private boolean retransmisa = false;
    /**
     * isNew starts true and retransmisa starts false; neither changes unless its setter is called.
     */
    private boolean isNew = true;
    private String observatii;
    
    // Arhivare
    private boolean arhivata = false;
    /**
     * Archiving spans three independent fields. setArhivata does not fill dataArhivare or
     * userArhivare, so archiving a complaint means setting all three.
     */
    private Timestamp dataArhivare;
    private String userArhivare;
    
    //////////////////////////////////////////////
    // GETTERS & SETTERS
    //////////////////////////////////////////////
    
    public long getId()
    {
        return id;
    }
    public void setId( long id )
    {
        this.id = id;
    }
    public long getIdFiliala()
    {
        return idFiliala;
    }
    public void setIdFiliala( long idFiliala )
    {
        this.idFiliala = idFiliala;
    }
    public long getIdSucursala()
    {
        return idSucursala;
    }
    public void setIdSucursala( long idSucursala )
    {
        this.idSucursala = idSucursala;
    }
    public long getIdCentru()
    {
        return idCentru;
    }
    public void setIdCentru( long idCentru )
    {
        this.idCentru = idCentru;
    }
    public long getObjectId()
    {
        return objectId;
    }
    public void setObjectId( long objectId )
    {
        this.objectId = objectId;
    }
    public long getObjectType()
    {
        return objectType;
    }
    public void setObjectType( long objectType )
    {
        this.objectType = objectType;
    }
    
    public long getCodCIR()
    {
        return codCIR;
    }
    public void setCodCIR( long codCIR )
    {
        this.codCIR = codCIR;
    }
    public String getNumeClient()
    {
        return numeClient;
    }
    public void setNumeClient( String numeClient )
    {
        this.numeClient = numeClient;
    }
    public String getDenumireAgent()
    {
        return denumireAgent;
    }
    public void setDenumireAgent( String denumireAgent )
    {
        this.denumireAgent = denumireAgent;
    }
    public int getContinutSesizare1()
    {
        return continutSesizare1;
    }
    public void setContinutSesizare1( int continutSesizare1 )
    {
        this.continutSesizare1 = continutSesizare1;
    }
    public int getContinutSesizare2()
    {
        return continutSesizare2;
    }
    public void setContinutSesizare2( int continutSesizare2 )
    {
        this.continutSesizare2 = continutSesizare2;
    }
    
    public String getComentarii()
    {
        return comentarii;
    }
    public void setComentarii( String comentarii )
    {
        this.comentarii = comentarii;
    }
    public Timestamp getData()
    {
        return data;
    }
    public void setData( Timestamp data )
    {
        this.data = data;
    }
    public String getAutor()
    {
        return autor;
    }
    public void setAutor( String autor )
    {
        this.autor = autor;
    }
    
    /**
     * isNew and setNew follow the JavaBeans boolean pattern for a property called new, which
     * cannot be a field name because new is a Java keyword.
     */
    public boolean isNew()
    {
        return isNew;
    }
    
    public void setNew(boolean aNew) {
        isNew = aNew;
    }
    
    public String getJudet() {
        return judet;
    }
    
    public void setJudet(String judet) {
        this.judet = judet;
    }
    
    public long getCodMunicipiu() {
        return codMunicipiu;
    }
    
    public void setCodMunicipiu(long codMunicipiu) {
        this.codMunicipiu = codMunicipiu;
    }
    
    public String getLocalitate() {
        return localitate;
    }
    
    public void setLocalitate(String localitate) {
        this.localitate = localitate;
    }
    
    public long getCodLocalitate() {
        return codLocalitate;
    }
    
    public void setCodLocalitate(long codLocalitate) {
        this.codLocalitate = codLocalitate;
    }
    
    public String getLocalitate2() {
        return localitate2;
    }
    
    public void setLocalitate2(String localitate2) {
        this.localitate2 = localitate2;
    }
    
    public String getTipArtera() {
        return tipArtera;
    }
    
    public void setTipArtera(String tipArtera) {
        this.tipArtera = tipArtera;
    }
    
    public String getStrada() {
        return strada;
    }
    
    public void setStrada(String strada) {
        this.strada = strada;
    }
    
    public String getNr() {
        return nr;
    }
    
    public void setNr(String nr) {
        this.nr = nr;
    }
    
    public String getZona() {
        return zona;
    }
    
    public void setZona(String zona) {
        this.zona = zona;
    }
    
    public String getBloc() {
        return bloc;
    }
    
    public void setBloc(String bloc) {
        this.bloc = bloc;
    }
    
    public String getScara() {
        return scara;
    }
    
    public void setScara(String scara) {
        this.scara = scara;
    }
    
    public String getEtaj() {
        return etaj;
    }
    
    public void setEtaj(String etaj) {
        this.etaj = etaj;
    }
    
    public String getAp() {
        return ap;
    }
    
    public void setAp(String ap) {
        this.ap = ap;
    }
    
    public String getFix() {
        return fix;
    }
    
    public void setFix(String fix) {
        this.fix = fix;
    }
    
    public String getInterfon() {
        return interfon;
    }
    
    public void setInterfon(String interfon) {
        this.interfon = interfon;
    }
    
    public String getPuncteReper() {
        return puncteReper;
    }
    
    public void setPuncteReper(String puncteReper) {
        this.puncteReper = puncteReper;
    }
    
    public String getMobil() {
        return mobil;
    }
    
    public void setMobil(String mobil) {
        this.mobil = mobil;
    }
    
    public long getCodStrada() {
        return codStrada;
    }
    
    public void setCodStrada(long codStrada) {
        this.codStrada = codStrada;
    }
    
    public String getAltaSesizare() {
        return altaSesizare;
    }
    
    public void setAltaSesizare(String altaSesizare) {
        this.altaSesizare = altaSesizare;
    }
    
    
    public boolean isRetransmisa() {
        return retransmisa;
    }
    
    public void setRetransmisa(boolean retransmisa) {
        this.retransmisa = retransmisa;
    }
    
    public String getObservatii() {
        return observatii;
    }
    
    public void setObservatii(String observatii) {
        this.observatii = observatii;
    }
    
    public boolean isArhivata() {
        return arhivata;
    }
    
    public void setArhivata(boolean arhivata) {
        this.arhivata = arhivata;
    }
    
    public Timestamp getDataArhivare() {
        return dataArhivare;
    }
    
    public void setDataArhivare(Timestamp dataArhivare) {
        this.dataArhivare = dataArhivare;
    }
    
    public String getUserArhivare() {
        return userArhivare;
    }
    
    public void setUserArhivare(String userArhivare) {
        this.userArhivare = userArhivare;
    }
    
    public boolean isFromCache()
    {
        return fromCache;
    }
    
    public void setFromCache( boolean fromCache )
    {
        this.fromCache = fromCache;
    }
    
    //////////////////////////////////////////////
    // MISC
    //////////////////////////////////////////////
    
    public String getTitlu()
    {
        // Concatenates the padded number, "; ", the formatted client name, ", " and the address.
        // It then appends what ReclamatieConstants.getContinutSesizare returns for this object and
        // " ". For id 42 and address "Arad, str. Mare, nr. 5, " this gives "0042; <name>, Arad,
        // str. Mare, nr. 5, " followed by the content text.
        return   getNiceNumarReclamatie() 
                 + "; "
                 + AppConstants.format( numeClient )
                 + ", "
                 + getAdresaReclamatie()
                 + ReclamatieConstants.getContinutSesizare( this, " ");
    }
    
    public String getAdresaReclamatie()
    {
        // Includes each part only when StringUtils.isNotEmpty accepts it, in a fixed order with
        // prefixes such as "nr. " and "bl. ". Every part except tipArtera ends in ", ", so the
        // street type joins its street with a space and the result keeps a trailing ", ". For
        // example, localitate "Arad", tipArtera "str.", strada "Mare" and nr "5" give "Arad, str.
        // Mare, nr. 5, ". With all parts rejected, the result is "".
        return     ( StringUtils.isNotEmpty( localitate )? localitate + ", ":"" )
                 + ( StringUtils.isNotEmpty( localitate2 )? "sat. " + localitate2 + ", ":"" )
                 + ( StringUtils.isNotEmpty( tipArtera )? tipArtera + ' ':"" )
                 + ( StringUtils.isNotEmpty( strada )? strada + ", ":"" )
                 + ( StringUtils.isNotEmpty( nr )? "nr. " + nr + ", ":"" )
                 + ( StringUtils.isNotEmpty( bloc )? "bl. " + bloc + ", ":"" )
                 + ( StringUtils.isNotEmpty( scara )? "sc. " + scara + ", ":"" )
                 + ( StringUtils.isNotEmpty( etaj )? "et. " + etaj + ", ":"" )
                 + ( StringUtils.isNotEmpty( ap )? "ap. " + ap + ", ":"" );
    }
    
    public String getNiceNumarReclamatie() {
        String niceNumar = String.valueOf( id );
        // Ids from 0 to 9999 are padded to four digits by prefixing 1000000 and keeping the last
        // four characters: 42 becomes "100000042" and then "0042", and 0 becomes "0000". Larger
        // ids keep their plain decimal text, so 12345 stays "12345".
        if ( id <= 9999L  ) 
        {
            // pad small numbers to four digits
            niceNumar = String.valueOf( 1000000 ) + id;
            niceNumar = niceNumar.substring( niceNumar.length()-4 );
        }
        return niceNumar;
    }

    public boolean isAtasata() {
        // A set objectId with objectType still at -1 reports false.
        return objectId > 0 && objectType > 0;
    }
    
}
