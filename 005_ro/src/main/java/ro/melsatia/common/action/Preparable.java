package ro.melsatia.common.action;

/**
 * Decouples the execution of actions from the preparation of actions.
 */
public interface Preparable {

    /**
     * This method is only called if the Action implements this interface. In this method you should have only to do
     * databases loading that could possibly many times get called.
     *
     * @throws Exception
     */
    void prepare() throws Exception;

}
