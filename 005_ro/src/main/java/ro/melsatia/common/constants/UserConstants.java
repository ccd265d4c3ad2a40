/*
 * Gathers the string keys used for user data: lowercase attribute keys, uppercase SQL column
 * names, per-module role, application, unit-id and right keys, display labels for those rights,
 * and message keys. Fields of an interface are implicitly public, static and final, so a class
 * implementing it can use the names unqualified. Within the IE, CC and ADM prefixes, each right
 * constant pairs with a label constant of the same suffix, so adding a right usually means adding
 * both. The nested SQL class holds the column names of the login data, grouped per module.
 */
package ro.melsatia.common.constants;

public interface UserConstants
{
  /**
   * These are lowercase keys, while the SQL_ constants below name the same fields in uppercase.
   * For example, ID is "id" but SQL_ID is "ID", so the two sets are not interchangeable.
   */
  public static final String ID = "id";
  public static final String USERNAME = "username";
  public static final String NAME = "name";

  // nume campuri in SQL
  public static final String SQL_ID = "ID";
  public static final String SQL_USERNAME = "USERNAME";
  public static final String SQL_FULLNAME = "FULLNAME";
  public static final String SQL_ROLES = "ROLES";
  public static final String SQL_NIVEL = "NIVEL";
  public static final String SQL_CATEGORY_ID = "CATEGORY_ID";
  public static final String SQL_COD_CIR = "COD_CIR";
  public static final String SQL_ID_LOCATII_SUPL = "ID_LOCATII_SUPL";
  /**
   * The constant name says FLAGS_RAPOARTE, but its value is R_RAPOARTE, the same suffix used by
   * the per-module IE_R_RAPOARTE and CC_R_RAPOARTE columns in SQL.
   */
  public static final String SQL_FLAGS_RAPOARTE = "R_RAPOARTE";

  
  public static final String COD_CIR = "cod_cir";
  /**
   * Unlike COD_CIR, this key has the same uppercase value as SQL_ID_LOCATII_SUPL, so a map lookup
   * with either constant reaches the same entry.
   */
  public static final String ID_LOCATII_SUPL = "ID_LOCATII_SUPL";
  
  /**
   * There are five role keys, one per module, and the APP_ group below repeats the same five
   * suffixes.
   */
  public static final String ROLES_INCIDENTE = "roles_incidente";
  public static final String ROLES_CALLCENTER_DERANJAMENTE = "roles_callcenter_deranjamente";
  public static final String ROLES_LUCRARI_PROGRAMATE = "roles_lucrari_programate";
  public static final String ROLES_OPERATIUNI_DISPECER = "roles_operatiuni_dispecer";
  public static final String ROLES_ADMIN = "roles_admin";
  
  public static final String APP_INCIDENTE = "app_incidente";
  public static final String APP_CALLCENTER_DERANJAMENTE = "app_callcenter_deranjamente";
  public static final String APP_LUCRARI_PROGRAMATE = "app_lucrari_programate";
  /**
   * This value contains a space where the other APP_ keys use an underscore, so it has to be
   * matched exactly as written rather than rebuilt from the constant name.
   */
  public static final String APP_OPERATIUNI_DISPECER = "app_operatiuni dispecer";
  public static final String APP_ADMIN = "app_admin";
  
  /**
   * These are four unit id keys for the IE module. The CC_ and LP_ groups repeat the same four
   * suffixes under their own prefix, which keeps each module's values under separate keys.
   */
  public static final String IE_FILIALA_ID = "ie_filialaId";
  public static final String IE_SUCURSALA_ID = "ie_sucursalaId";
  public static final String IE_CENTRU_ID = "ie_centruId";
  public static final String IE_FORMATIA_ID = "ie_formatiaId";
  
  public static final String CC_FILIALA_ID = "cc_filialaId";
  public static final String CC_SUCURSALA_ID = "cc_sucursalaId";
  public static final String CC_CENTRU_ID = "cc_centruId";
  public static final String CC_FORMATIA_ID = "cc_formatiaId";
  
  public static final String LP_FILIALA_ID = "lp_filialaId";
  public static final String LP_SUCURSALA_ID = "lp_sucursalaId";
  public static final String LP_CENTRU_ID = "lp_centruId";
  public static final String LP_FORMATIA_ID = "lp_formatiaId";
  
  /**
   * The OD group is shaped differently from IE, CC and LP: it has three keys instead of four and
   * an uppercase prefix. It matches the OD_FILIALA_D, OD_DED_ID and OD_DED_L_ID columns in SQL.
   */
  public static final String OD_FILIALA_D = "OD_filialaD";
  public static final String OD_DED = "OD_ded";
  public static final String OD_DEDL = "OD_dedl";
   
  /**
   * Each IE_RIGHT_ key has an IE_LABEL_ counterpart with the same suffix that gives its display
   * text, and the five pairs must stay aligned when one is added or renamed.
   */
  public static final String IE_RIGHT_ARHIVARE = "drept_arhivare";
  public static final String IE_RIGHT_RAPOARTE_INCIDENTE = "drept_rapoarte_incidente";
  public static final String IE_RIGHT_TRIMITERE_IE = "drept_trimitere_ie";
  public static final String IE_RIGHT_VIZUALIZARE_VOLUM_INSTALATII = "drept_vizualizare_volum_instalatii";
  /**
   * The stored value says nom_SAP while the constant name and its label say BDI, so code should
   * refer to the constant rather than the literal text.
   */
  public static final String IE_RIGHT_VIZUALIZARE_NOMENCLATOR_BDI = "drept_vizualizare_nom_SAP";
  
  public static final String IE_LABEL_ARHIVARE = "Arhivare";
  public static final String IE_LABEL_RAPOARTE_INCIDENTE = "Vizualizare rapoarte incidente";
  public static final String IE_LABEL_TRIMITERE_IE = "Trimitere I/E";
  public static final String IE_LABEL_VIZUALIZARE_VOLUM_INSTALATII = "Vizualizare Volum instalatii";
  public static final String IE_LABEL_VIZUALIZARE_NOMENCLATOR_BDI = "Vizualizare Nom. BDI";
  
  /**
   * There are eight call-center rights, each paired with the CC_LABEL_ constant of the same suffix
   * below.
   */
  public static final String CC_RIGHT_INREGISTRARE_RECLAMATII = "drept_inregistrare_reclamatii";
  public static final String CC_RIGHT_ATASARE_RECLAMATII = "drept_atasare_reclamatii";
  public static final String CC_RIGHT_LITTLE_INCIDENTE = "drept_little_incidente";
  public static final String CC_RIGHT_DERANJAMENTE = "drept_deranjamente";
  public static final String CC_RIGHT_LUCRARI_PROGRAMATE = "drept_lucrari_programate";
  public static final String CC_RIGHT_CLIENTI_ELIGIBILI = "drept_clienti_eligibili";
  public static final String CC_RIGHT_RAPOARTE_DERANJAMENTE = "drept_rapoarte_deranjamente";
  public static final String CC_RIGHT_ALOCARE_LOCALITATI_CENTRE = "drept_alocare_localitati_centre";
  
  public static final String CC_LABEL_INREGISTRARE_RECLAMATII = "Inregistrare reclamatii";
  public static final String CC_LABEL_ATASARE_RECLAMATII = "Atasare reclamatii";
  public static final String CC_LABEL_LITTLE_INCIDENTE = "Incidente";
  public static final String CC_LABEL_DERANJAMENTE = "Deranjamente";
  public static final String CC_LABEL_LUCRARI_PROGRAMATE = "Lucrari programate";
  public static final String CC_LABEL_CLIENTI_ELIGIBILI = "Clienti eligibili";
  public static final String CC_LABEL_RAPOARTE_DERANJAMENTE = "Rapoarte deranjamente";
  public static final String CC_LABEL_ALOCARE_LOCALITATI_CENTRE = "Alocare localitati/Centre";
  
  /**
   * The value of ADM_RIGHT_UTILIZATORI does not follow its name, so search by constant, not by
   * value. Each of the eighteen ADM_RIGHT_ keys has an ADM_LABEL_ counterpart with the same
   * suffix.
   */
  public static final String ADM_RIGHT_UTILIZATORI = "drept_a_edit_useri";
  public static final String ADM_RIGHT_NOMENCLATOR_BDI = "drept_editare_nomenclator_BDI";
  public static final String ADM_RIGHT_NOMENCLATOR_GENERALE = "drept_editare_nomenclator_generale";
  
  public static final String ADM_RIGHT_VOLUM_INSTALATII = "drept_volum_instalatii";
  public static final String ADM_RIGHT_SESIUNI_RAPORTARE = "drept_sesiuni_raportare";
  public static final String ADM_RIGHT_CONSTANTA_AD = "drept_editare_constanta_ad";
  public static final String ADM_RIGHT_SEMNALIZARI = "drept_editare_semnalizari";
  public static final String ADM_RIGHT_PROPRIETATI = "drept_proprietati";
  public static final String ADM_RIGHT_CE_NIVELE_TENSIUNE = "drept_nivele_tensiune";
  public static final String ADM_RIGHT_CE_DISPECERI = "drept_dispeceri";
  public static final String ADM_RIGHT_SYNC_AC_MANAGER = "drept_sync_ac_manager";
  public static final String ADM_RIGHT_MESSAGE = "drept_message";
  public static final String ADM_RIGHT_LOGURI = "drept_loguri";
  /**
   * These five keys cover user editing per module, one for each prefix used above: IE, CC, LP, OD
   * and ADM.
   */
  public static final String ADM_RIGHT_UTILIZ_IE = "drept_ie";
  public static final String ADM_RIGHT_UTILIZ_CC = "drept_cc";
  public static final String ADM_RIGHT_UTILIZ_LP = "drept_lp";
  public static final String ADM_RIGHT_UTILIZ_OD = "drept_od";
  public static final String ADM_RIGHT_UTILIZ_ADM = "drept_adm";

  public static final String ADM_LABEL_UTILIZATORI = "Utilizatori";
  public static final String ADM_LABEL_NOMENCLATOR_BDI = "Nomenclatoare BDI";
  public static final String ADM_LABEL_NOMENCLATOR_GENERALE = "Nomenclatoare Generale";
  public static final String ADM_LABEL_VOLUM_INSTALATII = "Volumul de instalatii";
  public static final String ADM_LABEL_SESIUNI_RAPORTARE = "Sesiuni raportare";
  public static final String ADM_LABEL_CONSTANTA_AD = "Constanta AD";
  public static final String ADM_LABEL_SEMNALIZARI = "Semnalizari";
  public static final String ADM_LABEL_PROPRIETATI = "Proprietati";
  public static final String ADM_LABEL_CE_NIVELE_TENSIUNE = "CE Nivele Tensiune";
  public static final String ADM_LABEL_CE_DISPECERI = "CE Dispeceri";
  public static final String ADM_LABEL_SYNC_AC_MANAGER = "Sync Ac Manager";
  public static final String ADM_LABEL_MESSAGE = "Message";
  public static final String ADM_LABEL_LOGURI = "Log-uri";
  public static final String ADM_LABEL_UTILIZ_IE = "Editare utilizatori Incidente";
  /**
   * This label ends with a trailing space, which is part of the value.
   */
  public static final String ADM_LABEL_UTILIZ_CC = "Editare utilizatori Call Center / Deranjamente ";
  public static final String ADM_LABEL_UTILIZ_LP = "Editare utilizatori Lucrari Programate";
  public static final String ADM_LABEL_UTILIZ_OD = "Editare utilizatori Operatiuni Dispecer";
  public static final String ADM_LABEL_UTILIZ_ADM = "Editare utilizatori Administrare";

  // constante pentru mesajele specifice interfetei
  public interface MSG
  {
    /**
     * The nested MSG interface and the top-level MSG_ constants below carry identical keys, so
     * UserConstants.MSG.MSG_SAVED and UserConstants.MSG_SAVED give the same message key. A key
     * changed in one set must also be changed in the other to keep them equal.
     */
    public static final String MSG_NOT_FOUND = "user.msg.notFound";
    public static final String MSG_SAVED = "user.msg.savedOK";
    public static final String MSG_SAVE_ERROR = "user.msg.saveError";
    public static final String MSG_EDIT_ERROR = "user.msg.editError";
    public static final String MSG_DELETED = "user.msg.deletedOK";
    public static final String MSG_DELETE_ERROR = "user.msg.deleteError";
  }

  public static final String MSG_NOT_FOUND = "user.msg.notFound";
  public static final String MSG_SAVED = "user.msg.savedOK";
  public static final String MSG_SAVE_ERROR = "user.msg.saveError";
  public static final String MSG_EDIT_ERROR = "user.msg.editError";
  public static final String MSG_DELETED = "user.msg.deletedOK";
  public static final String MSG_DELETE_ERROR = "user.msg.deleteError";

  /**
   * This bean name is built like the BEAN key of the reporting-session constants: the entity name
   * followed by Bean.
   */
  public static final String BEAN = "userBean";
  
  // nume coloane SQL pentru datele de login
  public final class SQL
  {
    /**
     * A class nested in an interface is implicitly public and static, so columns are reached as
     * UserConstants.SQL.IE_ROLE. ID, USERNAME and FULLNAME repeat the values of SQL_ID,
     * SQL_USERNAME and SQL_FULLNAME above.
     */
    public static final String ID                 = "ID";
    public static final String USERNAME           = "USERNAME";
    public static final String FULLNAME           = "FULLNAME";
    public static final String L                  = "L";

    // Incidente
    public static final String IE_ACCESS          = "IE_ACCESS";
    /**
     * Each module block pairs an ACCESS column with ROLE, LEVEL and RIGHTS columns. The column
     * names spell FORMATIE while the keys above spell formatia, for example IE_FORMATIE_ID versus
     * "ie_formatiaId".
     */
    public static final String IE_ROLE            = "IE_ROLE";
    public static final String IE_FILIALA_ID      = "IE_FILIALA_ID";
    public static final String IE_SUCURSALA_ID    = "IE_SUCURSALA_ID";
    public static final String IE_CENTRU_ID       = "IE_CENTRU_ID";
    public static final String IE_FORMATIE_ID     = "IE_FORMATIE_ID";
    public static final String IE_LEVEL           = "IE_LEVEL";
    public static final String IE_CATEGORY_ID     = "IE_CATEGORY_ID";
    public static final String IE_RIGHTS          = "IE_RIGHTS";
    public static final String IE_R_RAPOARTE      = "IE_R_RAPOARTE";
    
    // Call-Center / Deranjamente / Clienti Eligibili / Rapoarte
    public static final String CC_ACCESS          = "CC_ACCESS";
    /**
     * Only the CC block adds COD_CIR and LOCATII_SUPL columns, the counterparts of the top-level
     * COD_CIR and ID_LOCATII_SUPL, and it shares the R_RAPOARTE suffix with the IE block.
     */
    public static final String CC_LEVEL           = "CC_LEVEL";
    public static final String CC_ROLE            = "CC_ROLE";
    public static final String CC_RIGHTS          = "CC_RIGHTS";
    public static final String CC_FILIALA_ID      = "CC_FILIALA_ID";
    public static final String CC_SUCURSALA_ID    = "CC_SUCURSALA_ID";
    public static final String CC_CENTRU_ID       = "CC_CENTRU_ID";
    public static final String CC_FORMATIE_ID     = "CC_FORMATIE_ID";
    public static final String CC_CATEGORY_ID     = "CC_CATEGORY_ID";
    public static final String CC_COD_CIR         = "CC_COD_CIR";
    public static final String CC_LOCATII_SUPL    = "CC_LOCATII_SUPL";
    public static final String CC_R_RAPOARTE      = "CC_R_RAPOARTE";
    
    // Lucrari Programate
    public static final String LP_ACCESS          = "LP_ACCESS";
    /**
     * LP has the same columns as IE, apart from IE_R_RAPOARTE.
     */
    public static final String LP_LEVEL           = "LP_LEVEL";
    public static final String LP_ROLE            = "LP_ROLE";
    public static final String LP_RIGHTS          = "LP_RIGHTS";
    public static final String LP_FILIALA_ID      = "LP_FILIALA_ID";
    public static final String LP_SUCURSALA_ID    = "LP_SUCURSALA_ID";
    public static final String LP_CENTRU_ID       = "LP_CENTRU_ID";
    public static final String LP_FORMATIE_ID     = "LP_FORMATIE_ID";
    public static final String LP_CATEGORY_ID     = "LP_CATEGORY_ID";

    // Operatiuni Dispecer
    public static final String OD_ACCESS          = "OD_ACCESS";
    /**
     * OD replaces the four unit columns with FILIALA_D, DED_ID and DED_L_ID, matching the three
     * OD_ keys above.
     */
    public static final String OD_LEVEL           = "OD_LEVEL";
    public static final String OD_ROLE            = "OD_ROLE";
    public static final String OD_RIGHTS          = "OD_RIGHTS";
    public static final String OD_CATEGORY_ID     = "OD_CATEGORY_ID";
    public static final String OD_FILIALA_D       = "OD_FILIALA_D";
    public static final String OD_DED_ID          = "OD_DED_ID";
    public static final String OD_DED_L_ID        = "OD_DED_L_ID";

    // Administrare
    public static final String ADM_ACCESS         = "ADM_ACCESS";
    /**
     * Administration has only access and rights columns, with no role, level or unit id columns.
     */
    public static final String ADM_RIGHTS         = "ADM_RIGHTS";
  }
}
