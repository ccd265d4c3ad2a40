/*
 * Mutable street record filled by ArteraBuilder, exposed through plain getters and setters that do
 * no validation.
 */
package ro.melsatia.lpod.obj.open;

public class Artera
{
	private long cod;
	private String municipiu;
	private String localitate;
	private String tipArtera;
	private String denumire;
	/**
	 * Defaults to -1 until set. ArteraBuilder always overwrites it, storing 0 when COD_CENTEC is
	 * NULL, so -1 appears only on instances not built from a row.
	 */
	private long codCentruTehnic = -1;
	/**
	 * ArteraBuilder never sets this, so it stays 0 unless a caller calls setTipLocalitate.
	 */
	private int tipLocalitate;

	public long getCod()
	{
		return cod;
	}

	public void setCod(long cod)
	{
		this.cod = cod;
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

	public int getTipLocalitate() {
		return tipLocalitate;
	}

	public void setTipLocalitate(int tipLocalitate) {
		this.tipLocalitate = tipLocalitate;
	}
}
