/*
 * Mutable holder for an action result. The type has no setter, so it is fixed by the
 * three-argument constructor and stays null for a bean made with the empty constructor.
 */
package ro.melsatia.common.action;

public class ResultBean implements Result {

    private String code;

    private String type;

    private String resource;

    /**
     * False by default; ResultUtils sets it after building, true when the resource holds both
     * braces.
     */
    private boolean needProcessing;

    public ResultBean() {
    }

    public ResultBean(String code, String type, String resource) {
        this.code = code;
        this.type = type;
        this.resource = resource;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getResource() {
        return resource;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public void setResource(String resource) {
        this.resource = resource;
    }

    @Override
    public boolean needProcessing() {
        return needProcessing;
    }

    @Override
    public void setNeedProcessing(boolean needProcessing) {
        this.needProcessing = needProcessing;
    }

}
