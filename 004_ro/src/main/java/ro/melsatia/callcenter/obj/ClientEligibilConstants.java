/*
 * Static string keys for an eligible-client record: field names such as ID, NUME_CLIENT and
 * ID_FURNIZOR, one bean key, and message keys for lookup, save, edit and delete outcomes. The
 * class is final and has only constants.
 */
package ro.melsatia.callcenter.obj;

public final class ClientEligibilConstants {

    public final static String ID = "ID";
    public final static String NUME_CLIENT = "NUME_CLIENT";
    public final static String TELEFON = "TELEFON";
    public final static String FAX = "FAX";
    public final static String ID_FURNIZOR = "ID_FURNIZOR";
    public final static String NUME_FURNIZOR = "NUME_FURNIZOR";
    public final static String DATA_ACTUALIZARE = "DATA_ACTUALIZARE";
    public final static String AUTOR = "AUTOR";

    /**
     * Unlike the field keys, this value is lower camel case with a "_bean" suffix.
     */
    public final static String BEAN = "clientEligibil_bean";

    /**
     * All message keys share the "clientEligibil.msg." prefix, and success and error outcomes have
     * separate keys for save and delete.
     */
    public final static String MSG_NOT_FOUND = "clientEligibil.msg.notFound";
    public final static String MSG_SAVED = "clientEligibil.msg.savedOK";
    public final static String MSG_SAVE_ERROR = "clientEligibil.msg.saveError";
    public final static String MSG_EDIT_ERROR = "clientEligibil.msg.editError";
    public final static String MSG_DELETED = "clientEligibil.msg.deletedOK";
    public final static String MSG_DELETE_ERROR = "clientEligibil.msg.deleteError";
}
