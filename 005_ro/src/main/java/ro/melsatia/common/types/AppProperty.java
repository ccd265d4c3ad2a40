package ro.melsatia.common.types;

/**
 * O proprietate a aplicatiei: cheie, valoare si textul afisat in pagina de administrare.
 */
public class AppProperty
{
    private String key;
    private String value;
    private String niceText;

    public AppProperty(String key, String value)
    {
        this.key = key;
        this.value = value;
    }

    public String getKey()
    {
        return key;
    }

    public String getValue()
    {
        return value;
    }

    public String getNiceText()
    {
        return niceText;
    }

    public void setNiceText(String niceText)
    {
        this.niceText = niceText;
    }
}
