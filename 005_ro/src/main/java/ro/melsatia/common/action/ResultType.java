/*
 * Names of the result types, which ResultUtils matches against resource prefixes.
 */
package ro.melsatia.common.action;

public interface ResultType {

    String DISPATCHER = "dispatcher";

    String TEMPLATE = "template";

    String REDIRECT = "redirect";

    String REDIRECT_ACTION = "redirectAction";

    String STREAM = "stream";

}
