package ro.melsatia.common.constants;

/**
* Constants of the session data.
*
* @package ro.melsatia.common.constants
*/
public interface SessionConstants
{
  public static final String INCIDENT         = "incident";
  public static final String RECLAMATIE       = "reclamatie";
  public static final String TRIMITE_LA_TIP   = "trimite_la_tip";

  public static final String PAGINARE_JSP           = "paginare_jsp";
  public static final String PAGINARE_NR_LINES      = "paginare_nr_lines";
  public static final String PAGINARE_BEGIN_INDEX   = "paginare_begin_index";

  public static final String CATEGORII_SELECTATE = "categoriileSelectate";
  public static final String TIP_FILTRU = "tipFiltru";

  // filtrul salvat pentru fiecare categorie
  public static final String FILTRU_INCIDENTE = "filtruIncidente";
  public static final String FILTRU_ECHIPAMENTE = "filtruEchipamente";
  public static final String FILTRU_DERANJAMENTE = "filtruDeranjamente";
  public static final String FILTRU_LITTLEINCIDENTE = "filtruLittleIncidente";
  public static final String FILTRU_LUCRARI_PROGRAMATE = "filtruLucrariProgramate";
  public static final String FILTRU_EVENIMENTE = "filtruEvenimente";
    
  /**
   * Filter types are compared as ints, so each code must stay distinct; reusing 1 or 2 for a new
   * type would make it indistinguishable from an existing one.
   */
  public static final int FILTER_TYPE_INCIDENTE = 1;
  public static final int FILTER_TYPE_ECHIPAMENTE = 2;
  
  // Constantele de mai jos sunt folosite pentru a putea verifica daca user-ul
  // poate modifica un anumit obiect sau il poate doar vizualiza
  public static final String EDIT_APP_PROP = "edit.app.prop";
  
  // instalatiile selectate de user
  public static final String INSTALATII_SELECTATE = "instalatiiSelectate";
  public static final String BROWSE_DATA = "lpd.browseData";
  public static final String BROWSE_FISA = "lpd.browseFisa";
  
  /**
   * Each value here serves as a session key, so every string must be unique; two constants sharing
   * a value would read and overwrite the same entry.
   */
  public static final String CURRENT_APP = "current.app";
  public static final String CURRENT_LPOD_APP = "current.lpod.app";
}
