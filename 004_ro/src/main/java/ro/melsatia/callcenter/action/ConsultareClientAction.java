/*
 * Looks up consumer clients through the configured integration API and prepares them for a client
 * consultation page. When ByNLC is present, it searches by the first non-empty identifier among
 * the configured identifier types and builds the display address from the first client found.
 * Otherwise it searches by name and address fields and builds the address from the values the user
 * entered. The view name returned depends on which integration is active.
 */
package ro.melsatia.callcenter.action;

import java.util.LinkedList;
import java.util.List;

import ro.melsatia.callcenter.i10n.Configuration;
import ro.melsatia.callcenter.i10n.IdLocConsum;
import ro.melsatia.callcenter.util.CallcenterHelper;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.types.ConsultareClient;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.StringUtils;

public class ConsultareClientAction extends AbstractAction
{
	public String execute() throws Exception
	{
		// The configured identifier kinds decide which parameters are read below and are also
		// handed to the view.
		Configuration.SearchByIdLocConsumConfig[] searchByIdLocConsumConfig = CallcenterHelper.getConfiguration().getSearchByIdLocConsumConfig();

		boolean byIdentifier = request.getParameter("ByNLC") != null;

		List<ConsultareClient> clienti = new LinkedList<ConsultareClient>();
		String adresa = "";

		String strNlc = ObjectUtils.getStringValue(request.getParameter("NLC"));

		if (byIdentifier)
		{
			String identifierCode = null;
			String identifierValue = null;
			// Parameters are named identifier-<code>; the first configured code with a non-empty
			// value wins, in configuration order, and any later ones are ignored.
			for (Configuration.SearchByIdLocConsumConfig byIdLocConsumConfig:searchByIdLocConsumConfig)
			{
				String identifier = request.getParameter("identifier-" + byIdLocConsumConfig.getCode());
				if (!StringUtils.isZeroLength(identifier))
				{
					identifierCode = byIdLocConsumConfig.getCode();
					identifierValue = identifier;
					break;
				}
			}
			// With no identifier filled in, no search runs and clienti stays an empty list.
			if (!StringUtils.isZeroLength(identifierValue))
				{
					clienti = CallcenterHelper.getIntegrationApi().getConsultareClienti(new IdLocConsum(identifierCode, identifierValue));
					if (clienti.size() > 0)
					{
						ConsultareClient first = clienti.get(0);
						// Null parts of the first client's address are left out; for example, nr
						// 12 with no bloc adds only ", nr. 12".
						adresa = "j." + first.getJudet() + ", " + first.getMunicipiu() + ' ' + first.getTipArtera() + ' ' + first.getDenStrada() + ' ' +
							(first.getNr() != null ? ", nr. " + first.getNr() : "") +
							(first.getBloc() != null ? ", bl. " + first.getBloc() : "") +
							(first.getScara() != null ? ", sc. " + first.getScara() : "") +
							(first.getEtaj() != null ? ", etaj. " + first.getEtaj() : "") +
							(first.getAp() != null ? ", ap " + first.getAp() : "");
					}
				}
		}
		else
		{
			String numeClientFromParent = ObjectUtils.getStringValue(request.getParameter("numeClientFromParent"));
			String judet = ObjectUtils.getStringValue(request.getParameter("judet"));
			String localitate = ObjectUtils.getStringValue(request.getParameter("loc"));
			String localitate2 = ObjectUtils.getStringValue(request.getParameter("loc2"));
			String tipArtera = ObjectUtils.getStringValue(request.getParameter("tipArtera"));
			String denStrada = ObjectUtils.getStringValue(request.getParameter("strada"));
			String nr = ObjectUtils.getStringValue(request.getParameter("nr")).trim();
			String bloc = ObjectUtils.getStringValue(request.getParameter("bloc")).trim();
			String scara = ObjectUtils.getStringValue(request.getParameter("scara")).trim();
			String etaj = ObjectUtils.getStringValue(request.getParameter("etaj")).trim();
			String ap = ObjectUtils.getStringValue(request.getParameter("ap")).trim();
			String codLoc2 = ObjectUtils.getStringValue(request.getParameter("codLoc2")).trim();

			// Built from the raw inputs before the search, so the shown address is what was
			// entered; empty optional parts are left out.
			adresa = "j. " + judet + ", " + localitate + ' ' + localitate2 + ' ' + tipArtera + ' ' + denStrada +
				(nr.length() > 0 ? ", nr. " + nr : "") +
				(bloc.length() > 0 ? ", bl. " + bloc : "") +
				(scara.length() > 0 ? ", sc. " + scara : "") +
				(etaj.length() > 0 ? ", etaj. " + etaj : "") +
				(ap.length() > 0 ? ", ap " + ap : "");

			if (localitate == null)
			{
				localitate = "";
			}
			// Both localities are trimmed and their inner spaces turned into % for the search; the
			// remaining fields are passed as read.
			clienti =
				CallcenterHelper.getIntegrationApi().getConsultareClienti(
					numeClientFromParent, judet, localitate.trim().replace(' ', '%'), localitate2.trim().replace(' ', '%'), tipArtera, denStrada, nr, bloc, scara, ap, codLoc2);
		}

		
		// strNlc is passed through to the view as read, whichever search path ran.
		getRequest().setAttribute("strNlc", strNlc);
		getRequest().setAttribute("adresa", adresa);
		getRequest().setAttribute("searchByIdLocConsumConfig", searchByIdLocConsumConfig);
		getRequest().setAttribute("clienti", clienti);

		// SAP is checked first, so when both integrations report true the sap view is used; with
		// neither active, unknown-integration is returned.
		if (CallcenterHelper.isIntegratedWithSap())
		{
			return "sap";
		}
		else if (CallcenterHelper.isIntegratedWithOpen())
		{
			return "open";
		}

		return "unknown-integration";
	}
}
