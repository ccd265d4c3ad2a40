package ro.melsatia.common.db.framework;

import ro.melsatia.common.AppException;

/**
 * Eroare aparuta la operatii pe baza de date.
 *
 */
public class DatabaseException extends AppException
{
    /** Mesajele de eroare la operatii pe baza de date */
    private static final String[] DB_ERROR_MESSAGES =
    {
            "Conexiunea cu baza de date nu a putut fi creata.",
            "Datele nu au putut fi citite in baza de date.",
            "Nu s-au putut prelua informatiile despre user din baza de date",
            "Nu s-a putut citi lista de user-i din baza de date"
    };

    /**
     * Constructor utilizat pentru a seta mesajul cu care s-a terminat
     * operatiile pe baza de date.
     * @param mesaj Descrierea erorii.
     */
    public DatabaseException(final String mesaj)
    {
        super(mesaj);
    }

    /**
     * Constructor utilizat pentru a transforma
     * {@link ro.melsatia.common.AppException AppException} in DatabaseException.
     * @param ce Exceptia care a generat operatia pe baza de date.
     *          ({@link ro.melsatia.common.AppException AppException}).
     */
    public DatabaseException(final AppException ce)
    {
        // Only the message is taken from ce. Its stack trace and cause are not kept.
        super(ce.getMessage());
    }

    /**
     * Constructor utilizat pentru a transforma
     * {@link ro.melsatia.common.AppException AppException} in DatabaseException cu adaugarea de informatii.
     * @param ce Exceptia care a generat operatia pe baza de date.
     *          ({@link ro.melsatia.common.AppException AppException}).
     * @param mesaj informatii suplimentare.
     */
    public DatabaseException(final AppException ce,final String mesaj)
    {
        super(ce.getMessage());
        // Appends to the inherited message after a space; for example, "X" with "Y" gives "X Y".
        message.append(' ').append(mesaj);
    }

    /**
     * Constructor utilizat pentru a seta mesajul cu care s-a terminat
     * operatiile pe baza de date.
     * @param idMesaj indexul mesajului de eroare (cele predefinite).
     */
    public DatabaseException(final int idMesaj)
    {
        // idMesaj indexes DB_ERROR_MESSAGES, so only 0 to 3 are valid. Any other value throws
        // ArrayIndexOutOfBoundsException.
        super(DB_ERROR_MESSAGES[idMesaj]);
    }

    /**
     * Constructor utilizat pentru a transforma
     * {@link ro.melsatia.common.AppException AppException} in DatabaseException cu adaugarea de informatii.
     * @param ce  Exceptia care a generat exceptia noastra personala
     *          ({@link ro.melsatia.common.AppException AppException}).
     * @param idMesaj indexul mesajului de eroare (cele predefinite).
     */
    public DatabaseException(final AppException ce, final int idMesaj)
    {
        super(ce.getMessage());
        // Takes the same 0 to 3 index range as the int constructor.
        message.append(' ').append(DB_ERROR_MESSAGES[idMesaj]);
    }
}
