/*
 * Carries a street record: its code, the county, municipality and locality names, the street type
 * and name, and numeric codes for the technical centre, municipality and locality. Apart from
 * toString it is a plain holder, and every setter stores its argument unchanged.
 */
package ro.melsatia.common.types;

public class Strada
{

    /**
     * cod defaults to 0, while the other three numeric codes default to -1.
     */
    private long cod;
    private String judet;
    private String municipiu;
    private String localitate;
    private String tipArtera;
    private String denumire;
    private long codCentruTehnic = -1;
    private int tipLocalitate;
    private long codMunicipiu = -1;
    private long codLocalitate = -1;
    
    public long getCod()
    {
        return cod;
    }
    public void setCod(long cod)
    {
        this.cod = cod;
    }
    public String getJudet()
    {
        return judet;
    }
    public void setJudet(String judet)
    {
        this.judet = judet;
    }
    public String getMunicipiu()
    {
        return municipiu;
    }
    public void setMunicipiu(String municipiu)
    {
        this.municipiu = municipiu;
    }
    public String getLocalitate()
    {
        return localitate;
    }
    public void setLocalitate(String localitate)
    {
        this.localitate = localitate;
    }
    public String getTipArtera()
    {
        return tipArtera;
    }
    public void setTipArtera(String tipArtera)
    {
        this.tipArtera = tipArtera;
    }
    public String getDenumire()
    {
        return denumire;
    }
    public void setDenumire(String denumire)
    {
        this.denumire = denumire;
    }
    public long getCodCentruTehnic()
    {
        return codCentruTehnic;
    }
    public void setCodCentruTehnic(long codCentruTehnic)
    {
        this.codCentruTehnic = codCentruTehnic;
    }
    public int getTipLocalitate()
    {
        return tipLocalitate;
    }
    public void setTipLocalitate(int tipLocalitate)
    {
        this.tipLocalitate = tipLocalitate;
    }
    public long getCodMunicipiu()
    {
        return codMunicipiu;
    }
    public void setCodMunicipiu(long codMunicipiu)
    {
        this.codMunicipiu = codMunicipiu;
    }
    public long getCodLocalitate()
    {
        return codLocalitate;
    }
    public void setCodLocalitate(long codLocalitate)
    {
        this.codLocalitate = codLocalitate;
    }
    
    @Override
    public String toString() {
        // Prints cod, municipiu, localitate, tipArtera, denumire and codCentruTehnic inside
        // brackets, leaving out judet, tipLocalitate, codMunicipiu and codLocalitate. A null
        // string field appears as "null", because StringBuffer.append writes that text for a null
        // String. denumire is read through getDenumire, so a subclass that overrides it changes
        // the output.
        return new StringBuffer( "[" )
        .append( " cod = ").append( cod )
        .append( " municipiu = ").append( municipiu )
        .append( " localitate = ").append( localitate )
        .append( " tipArtera = ").append( tipArtera )
        .append( " denumire = ").append( getDenumire() )
        .append( " codCentruTehnic = ").append( codCentruTehnic )
        .append( " ]" )
        .toString();
    }
}
