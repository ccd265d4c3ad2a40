package ro.melsatia.common.constants;

/**
* Constants of the web layer.
* 
* @package ro.melsatia.common.constants
*/
public final class WebConstants
{
    /**
     * Definitions for JSP forms.
     */
    public static final String FORM = "formName";
  
    /**
     * Definitions for loading form.
     */
    public static final String FORM_CAUT = "formCaut";
  
    /**
     * Info message to be presented.
     */
    public static final String MESG_INFO = "mesgInfo";
  
    /**
     * Error message to be presented.
     */
    public static final String MESG_ERR = "mesgErr";
   
    /**
     * Alert message to be presented.
     */
    public static final String MESG_ALERT = "mesgAlert";
    
    
    /**
     * The private constructor and the final class keep this holder from being instantiated or
     * subclassed, so the constants are used statically.
     */
    private WebConstants()
    {
    }
}
