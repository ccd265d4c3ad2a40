/*
 * Logs the SAP JCo library and middleware versions, makes one customer lookup through the
 * call-center integration API, then runs the SAP connection test. The test's result string is
 * written straight into the HTTP response as HTML, so this action produces its own page instead of
 * redirecting.
 */
package ro;

import com.sap.mw.jco.JCO;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.i10n.IdLocConsum;
import ro.melsatia.callcenter.util.CallcenterHelper;
import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.sap.Sap;

public class TestConectareSap extends AbstractMigrationAction
{
    protected static Logger LOG = Logger.getLogger(TestConectareSap.class);

    protected void actionPerformed() throws Exception
    {
        LOG.debug("before test");
        LOG.debug("JCO.getVersion = "+JCO.getVersion());
        LOG.debug("JCO.getMiddlewareVersion() = "+JCO.getMiddlewareVersion());
        LOG.debug("JCO.getMiddlewareLayer() = "+JCO.getMiddlewareLayer());

        String localitate="BRASOV";
        String tipArtera="39";
        String denStrada="1 DECEMBRIE 1918";
        String nr="";
        String bloc="";
        String scara="";
        String ap="";
        String POD="594020100002478857";

        String code="2015";

        // The lookup result is not kept; the call only runs the integration API before the SAP
        // test.
        CallcenterHelper.getIntegrationApi().getConsultareClienti(new IdLocConsum("NLC","7036138"));

        String result=Sap.testConnect("1","2");

        LOG.debug("rezultat "+result);

        try {
            // reset clears any buffered output and headers so the page holds only the test result,
            // which requires that the response is not yet committed.
            response.reset();
            response.setContentType("text/html");
            response.getOutputStream().print(result);
            response.flushBuffer();
        } catch (Exception e) {
            // A failure while writing is only logged, and the action still returns normally.
            LOG.error(e);
        }
    }    
}
