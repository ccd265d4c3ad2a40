package ro.melsatia.common.action;

import org.apache.log4j.Logger;

/**
 * A default action used when no action name is supplied.
 *
 */
public class DefaultAction extends AbstractMigrationAction {

    private static final Logger LOG = Logger.getLogger(DefaultAction.class);
    
    /**
     * Nothing to do; the inherited execute still returns SUCCESS.
     */
    @Override
    protected void actionPerformed() {
        // do nothing
    }
}
