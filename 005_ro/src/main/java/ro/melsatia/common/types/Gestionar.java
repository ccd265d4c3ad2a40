package ro.melsatia.common.types;

/**
 * The no-argument constructor gives id 0 and an empty name. idDed stays 0 in both constructors
 * until setIdDed is called.
 */
public class Gestionar
{
	private long _ID;
	private long idDed;
	private String _denumire;
	
	public Gestionar ()
	{
		this._ID = 0;
		this._denumire = "";
	} // end of Gestionar()
	
	public Gestionar (long ID, String denumire)
	{
		this._ID = ID;
		this._denumire = denumire;
	} // end of Gestionar()
	
	public long get_ID ()
	{
		return this._ID;
	} // end of get_ID()
	
	public String get_denumire ()
	{
		return this._denumire;
	} // end of get_denumire
	
	public void set_ID (long ID)
	{
		this._ID = ID;
	} // end of set_ID()
	
	public void set_denumire (String denumire)
	{
		this._denumire = denumire;
	} // end of set_denumire()

    public long getIdDed()
    {
        return idDed;
    }

    public void setIdDed(long idDed)
    {
        this.idDed = idDed;
    }
	
}
