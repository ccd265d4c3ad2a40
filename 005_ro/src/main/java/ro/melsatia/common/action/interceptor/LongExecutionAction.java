/*
 * Action whose work only sleeps five seconds, holding its thread for that time.
 */
package ro.melsatia.common.action.interceptor;

import ro.melsatia.common.action.AbstractMigrationAction;

/**
 * Actiune care dureaza 5 secunde.
 */
public class LongExecutionAction extends AbstractMigrationAction {

    protected void actionPerformed() throws Exception {
        Thread.sleep(5000);
    }
}
