/*
 * Application exception for action handling whose text is given directly, copied from another
 * AppException's message, or picked by index from a fixed table of three messages.
 */
package ro.melsatia.common.action;

import ro.melsatia.common.AppException;

/**
 * <p>
 * O exceptie aplicativa in tratarea actiunilor.
 * </p>
 */
public class ActionException extends AppException {
    private static final String[] ACTION_ERROR_MESSAGES = {
        "Sesiunea a expirat. Va rugam sa va logati din nou.",
        "Data de referinta a fost introdusa incorect.",
        "Datele au fost trimise la centrala si nu mai pot fi updatate."
    };
    
    /**
     * @param mesaj
     */
	public ActionException(String mesaj) {
        super(mesaj);
    }

	
    public ActionException(AppException ce) {
        super(ce.getMessage());
    }

    /**
     * The text becomes the wrapped message, a space, then mesaj.
     */
    public ActionException(AppException ce, String mesaj) {
        super(ce.getMessage());
        message.append(' ').append(mesaj);
    }

    /**
     * idMesaj must be 0, 1 or 2; any other value makes the array access throw
     * ArrayIndexOutOfBoundsException before the exception is built.
     */
    public ActionException(int idMesaj) {
        super(ACTION_ERROR_MESSAGES[idMesaj]);
    }

    public ActionException(AppException ce, int idMesaj) {
        super(ce.getMessage());
        message.append(' ').append(ACTION_ERROR_MESSAGES[idMesaj]);
    }
}
