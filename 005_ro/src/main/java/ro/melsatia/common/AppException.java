package ro.melsatia.common;

/**
 * Exceptie la nivelul aplicatiei intr-o anumita zona.
 */
public class AppException extends Exception
{
    /**
     * Mesaj.
     */
    protected StringBuffer message;
    
    /**
     * Constructor.
     * 
     * @param mesaj  Mesaj.
     */
    public AppException(String mesaj)
    {
        // Passing a null mesaj makes the StringBuffer constructor throw a NullPointerException.
        message = new StringBuffer(mesaj);
    }
    
    /*
     *  (non-Javadoc)
     * @see java.lang.Throwable#getMessage()
     */
    @Override
    public String getMessage()
    {
        // The fallback text applies only if the field is null, which the constructor never leaves
        // it.
        return message != null ? message.toString() : "Exceptie aparuta in timpul procesarii paginii";
    }
}
