/*
 * Always answers success and does nothing else.
 */
package ro.melsatia.common.action;

public class HomeAction extends AbstractAction {
    
    @Override
    public String execute() throws Exception {
        return Action.SUCCESS;
    }

    
    
}
