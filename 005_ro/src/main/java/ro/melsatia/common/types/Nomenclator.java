/*
 * Holds one row of a general code list as a plain mutable bean, with a numeric id, the list kind
 * in tip, the row's code, its group code and a description. Each field is read and written through
 * a matching getter and setter, with no checks.
 */
package ro.melsatia.common.types;

/**
 * Un rand din nomenclatorul general: tip (felul listei), cod, cod grupa si descriere.
 */
public class Nomenclator
{
    /**
     * Defaults to 0 until setId is called. Unlike SetValue, no -1 marker is preset.
     */
    private long id;
    private int tip;
    private int cod;
    private int codGrupa;
    /**
     * Null until setDescriere is called, since no constructor sets it.
     */
    private String descriere;

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public int getTip()
    {
        return tip;
    }

    public void setTip(int tip)
    {
        this.tip = tip;
    }

    public int getCod()
    {
        return cod;
    }

    public void setCod(int cod)
    {
        this.cod = cod;
    }

    public int getCodGrupa()
    {
        return codGrupa;
    }

    public void setCodGrupa(int codGrupa)
    {
        this.codGrupa = codGrupa;
    }

    public String getDescriere()
    {
        return descriere;
    }

    public void setDescriere(String descriere)
    {
        this.descriere = descriere;
    }
}
