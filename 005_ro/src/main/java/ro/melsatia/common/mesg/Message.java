package ro.melsatia.common.mesg;

/**
 * Mesaj trimis de administrator utilizatorilor unei aplicatii ("Toti" = toate aplicatiile).
 * type 1: afisat pana este citit, type 2: afisat mereu. Egalitatea este cea de identitate
 * (MessageService il foloseste drept cheie).
 */
public class Message
{
    private int id;
    private int type;
    private String application;
    private String text;
    private String author;

    public Message()
    {
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public String getApplication()
    {
        return application;
    }

    public void setApplication(String application)
    {
        this.application = application;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void setAuthor(String author)
    {
        this.author = author;
    }
}
