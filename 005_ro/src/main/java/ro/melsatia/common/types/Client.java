package ro.melsatia.common.types;

/**
 * Client din sistemul de clienti (cod si cele trei parti ale numelui), construit de ClientBuilder.
 */
public class Client
{
    private long cod;
    private String nume1;
    private String nume2;
    private String nume3;

    public void setCod(long cod)
    {
        this.cod = cod;
    }

    public void setNume1(String nume1)
    {
        this.nume1 = nume1;
    }

    public void setNume2(String nume2)
    {
        this.nume2 = nume2;
    }

    public void setNume3(String nume3)
    {
        this.nume3 = nume3;
    }
}
