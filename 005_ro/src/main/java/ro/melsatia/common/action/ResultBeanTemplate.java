/*
 * Result whose type is fixed to template and which also carries the location of the template
 * wrapping the resource.
 */
package ro.melsatia.common.action;

public class ResultBeanTemplate extends ResultBean {

    private String template;

    public ResultBeanTemplate(String code, String resource, String template) {
        super(code, ResultType.TEMPLATE, resource);
        this.template = template;
    }

    public String getTemplate() {
        return template;
    }
}
