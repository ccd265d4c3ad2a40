/*
 * Adds a message-file path to CommonAppConstants and blocks instantiation.
 */
package ro.melsatia.common.constants;

import java.io.File;

/**
 * Constante globale ale aplicatiei
 */
public final class GlobalAppConstants extends CommonAppConstants {

    /**
     * Built with File.separator, so it reads /mesg/messages_ro.properties on Unix and uses
     * backslashes on Windows.
     */
    public static final String MESSAGE_FILE = File.separator + "mesg" + File.separator + "messages_ro.properties";


    private GlobalAppConstants() {
        throw new IllegalStateException();
    }

}
