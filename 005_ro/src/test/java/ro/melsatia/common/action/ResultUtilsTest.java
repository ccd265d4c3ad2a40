/*
 * Checks that a template result whose resource holds a {getResultResource} placeholder gets the
 * value from the action filled in, while its template page stays as given.
 */
package ro.melsatia.common.action;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ResultUtilsTest
{
    /** Un rezultat template cu {getter} in resursa isi pastreaza pagina de template dupa inlocuire. */
    @Test
    public void templateResultWithAGetterKeepsItsTemplate() throws Exception
    {
        Result result = new ResultBeanTemplate("success", "/admin/view.jsp?id={getResultResource}", "/template-admin.jsp");
        // The flag comes from ResultUtils' own check of the result and is set before processResult
        // is called.
        result.setNeedProcessing(ResultUtils.isNeedProcessing(result));
        DefaultAction action = new DefaultAction();
        // Supplies the value the placeholder resolves to, which is the "7" expected in the
        // resource below.
        action.redirectTo("7");

        ResultBeanTemplate processed = (ResultBeanTemplate) ResultUtils.processResult(result, action);
        assertEquals("/admin/view.jsp?id=7", processed.getResource());
        assertEquals("/template-admin.jsp", processed.getTemplate());
    }
}
