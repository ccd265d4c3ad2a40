/*
 * Holds one entry of a value set as a mutable bean. The set name, code and value are all kept as
 * strings and set through plain setters, with no checks.
 */
package ro.melsatia.common.types;

/**
 * O valoare dintr-un set de valori: tip (setul), cod si valoare.
 */
public class SetValue
{
    /**
     * Starts at -1 rather than 0, so a fresh instance carries that id until setId is called.
     * Nothing in this class reads the value.
     */
    private long id = -1;
    private String tip;
    private String cod;
    private String valoare;

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public String getTip()
    {
        return tip;
    }

    public void setTip(String tip)
    {
        this.tip = tip;
    }

    public String getCod()
    {
        return cod;
    }

    public void setCod(String cod)
    {
        this.cod = cod;
    }

    public String getValoare()
    {
        return valoare;
    }

    public void setValoare(String valoare)
    {
        this.valoare = valoare;
    }
}
