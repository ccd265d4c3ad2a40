/*
 * Runs an action through a single abstract hook and always reports success; a subclass can call
 * redirectTo to record a redirectAction result type and its target.
 */
package ro.melsatia.common.action;

public abstract class AbstractMigrationAction extends AbstractAction {
    /**
     * Stays null until redirectTo is called.
     */
    private String resultType = null;

    private String resultResource;

    @Override
    public String execute() throws Exception {
        actionPerformed();
        return Action.SUCCESS;
    }

    protected abstract void actionPerformed() throws Exception;

    public void redirectTo(String action) {
        resultType = ResultType.REDIRECT_ACTION;
        resultResource = action;
    }

    public String getResultType() {
        return resultType;
    }

    public String getResultResource() {
        return resultResource;
    }
}
