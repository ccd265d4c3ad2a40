/*
 * Turns a configured resource string into a Result and fills in a placeholder from the action.
 * buildResult(code, resource) picks the type from the prefix and hands off to buildResult(code,
 * type, resource), which builds a ResultBean or ResultBeanTemplate and flags whether a {getter}
 * placeholder remains. processResult then swaps the first placeholder for the value of that getter
 * on the action.
 */
package ro.melsatia.common.action;

import java.lang.reflect.Method;

import ro.melsatia.common.action.config.ActionConfigManager;

public class ResultUtils {

    public static Result buildResult(String code, String resource) {
        String type = null;
        String _resource = null;
        // A null resource falls back to a dispatcher result for DEFAULT_ACTION_SCREEN.
        if (resource == null) { // default
            type = ResultType.DISPATCHER;
            _resource = Action.DEFAULT_ACTION_SCREEN;
        } else if (resource.startsWith(ResultType.REDIRECT_ACTION + ':')) {
            // The prefix and its colon are cut off: "redirectAction:home" keeps "home", dropping
            // 14 letters plus the colon.
            type = ResultType.REDIRECT_ACTION;
            _resource = resource.substring(ResultType.REDIRECT_ACTION.length() + 1);
        } else if (resource.startsWith(ResultType.REDIRECT + ':')) {
            type = ResultType.REDIRECT;
            _resource = resource.substring(ResultType.REDIRECT.length() + 1);
        } else if (resource.equals(ResultType.STREAM)) {
            type = ResultType.STREAM;
            _resource = null;
        } else if (resource.startsWith(ResultType.DISPATCHER + ':')) {
            type = ResultType.DISPATCHER;
            _resource = resource.substring(ResultType.DISPATCHER.length() + 1);
        } else if ((resource.startsWith("template") || resource.startsWith("popup")) && resource.indexOf(':') >= 0) {
            type = ResultType.TEMPLATE;
            _resource = resource;
        } else {
            // default case: resource: meniuPrincipal.jsp
            type = ResultType.DISPATCHER;
            _resource = resource;
        }
        return buildResult(code, type, _resource);
    }

    public static Result buildResult(String code, String type, String resource) {
        Result result = null;
        // These four types need no extra data, so a plain bean is enough. A null or unknown type
        // throws.
        if (ResultType.DISPATCHER.equals(type)
                || ResultType.STREAM.equals(type)
                || ResultType.REDIRECT.equals(type)
                || ResultType.REDIRECT_ACTION.equals(type)) {
            result = new ResultBean(code, type, resource);
        } else if (ResultType.TEMPLATE.equals(type)) {
            result = buildResultBeanTemplate(code, resource);
        } else {
            throw new IllegalArgumentException("Tip resultat necunoscut, " + type);
        }
        // The placeholder flag is computed on the finished result.
        result.setNeedProcessing(isNeedProcessing(result));
        return result;
    }

    private static ResultBeanTemplate buildResultBeanTemplate(String code, String resource) {
        String _resource = null;
        String _template = null;
        // "template:body.jsp" uses the default template with resource "body.jsp"; "popup:" does
        // the same with the popup template.
        if (resource.startsWith("template" + ':')) {
            _template = ActionConfigManager.getInstance().getDefaultTemplate();
            _resource = resource.substring("template".length() + 1);
        } else if (resource.startsWith("popup" + ':')) {
            _template = ActionConfigManager.getInstance().getPopupTemplate();
            _resource = resource.substring("popup".length() + 1);
        } else {
            // Any other name is taken up to the first colon and looked up as a named template;
            // here the resource must contain a colon.
            String templateName = resource.substring(0, resource.indexOf(':'));
            String templateLocation = ActionConfigManager.getInstance().getTemplate(templateName);
            if (templateLocation == null) {
                throw new IllegalStateException("Nu exista template definit cu numele " + templateName);
            }
            _template = templateLocation;
            _resource = resource.substring(resource.indexOf(':') + 1);
        }
        // The default and popup template lookups can yield null, which is rejected here.
        if (_template == null) {
            throw new IllegalArgumentException("Template not found for result code: " + code + ", resource: "
                    + resource);
        }
        if (_resource == null) {
            throw new IllegalArgumentException("Resource not found for result code: " + code + ", resource: " + resource);
        }
        return new ResultBeanTemplate(code, _resource, _template);
    }

    /**
     * True when the resource contains both a '{' and a '}', for example "edit.do?id={getId}".
     */
    public static boolean isNeedProcessing(Result rc) {
        return rc.getResource() != null && rc.getResource().indexOf('{') >= 0 && rc.getResource().indexOf('}') >= 0;
    }

    /**
     * Expects needProcessing to be true, since both braces are located without checking for -1.
     */
    public static Result processResult(Result result, Action action) throws Exception {
        int startIndex = result.getResource().indexOf('{');
        int endIndex = result.getResource().indexOf('}');
        String getterFunction = result.getResource().substring(startIndex + 1, endIndex);
        // The text between the braces must name a public no-argument method of the action's
        // runtime class, inherited ones included.
        Method method = action.getClass().getMethod(getterFunction, null);
        if (method == null) {
            throw new RuntimeException("Nu exista metoda " + getterFunction + " pentru clasa " + action.getClass());
        }
        Object resultValue = method.invoke(action, null);
        StringBuffer sb = new StringBuffer(result.getResource());
        // Only the first brace pair is replaced: "edit.do?id={getId}" with getId returning 42
        // becomes "edit.do?id=42", and a null value is written as "null".
        sb.replace(startIndex, endIndex + 1, resultValue != null ? resultValue.toString() : "null");
        String _newResource = sb.toString();
        if (result instanceof ResultBeanTemplate) {
            // The stored resource has lost its template prefix, so the template is carried over.
            Result _result = new ResultBeanTemplate(result.getCode(), _newResource, ((ResultBeanTemplate) result).getTemplate());
            // The flag is recomputed, so it stays true if a second placeholder remains.
            _result.setNeedProcessing(isNeedProcessing(_result));
            return _result;
        }
        // Other types are rebuilt through the typed builder, which recomputes the flag the same
        // way.
        return ResultUtils.buildResult(result.getCode(), result.getType(), _newResource);
    }

}
