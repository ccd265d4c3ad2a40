/*
 * Plain holder pairing a fenomen id with its production date, with no logic beyond getters and
 * setters.
 */
package ro.melsatia.common.types;

import java.util.Date;

public class FenomenMeteoItem
{
    private long idFenomen;
    private Date dataProducere;

    public long getIdFenomen()
    {
        return idFenomen;
    }

    public void setIdFenomen(long idFenomen)
    {
        this.idFenomen = idFenomen;
    }

    public Date getDataProducere()
    {
        return dataProducere;
    }

    public void setDataProducere(Date dataProducere)
    {
        this.dataProducere = dataProducere;
    }

}
