/*
 * Holds a reporting session: its id, a year, whether it is open, and who last updated it and when.
 * It starts with id -1 and deschisa true. The setters only store values, so userUpdate and
 * dataUpdate stay null until a caller fills them.
 */
package ro.melsatia.common.types;

import java.sql.Timestamp;

public class SesiuneRaportare
{
    private long id = -1;
    private int an;
    private boolean deschisa = true;
    private String userUpdate;
    private Timestamp dataUpdate;
    
    
    public long getId()
    {
        return id;
    }
    public void setId(long id)
    {
        this.id = id;
    }
    public int getAn()
    {
        return an;
    }
    public void setAn(int an)
    {
        this.an = an;
    }
    public boolean isDeschisa()
    {
        return deschisa;
    }
    public void setDeschisa(boolean deschisa)
    {
        this.deschisa = deschisa;
    }
    public String getUserUpdate()
    {
        return userUpdate;
    }
    public void setUserUpdate(String userUpdate)
    {
        this.userUpdate = userUpdate;
    }
    public Timestamp getDataUpdate()
    {
        return dataUpdate;
    }
    public void setDataUpdate(Timestamp dataUpdate)
    {
        this.dataUpdate = dataUpdate;
    }
}
