/*
 * Serves suggestions for delivery points. getSugestResult reads the typed query and the address
 * fields from the request, asks the integration API for matching clients and wraps the list with
 * its size in a SugestResult. The shared RESOLVER turns each ConsultareClient into a key, a
 * display value and a set of address key-value pairs.
 */
package ro.melsatia.callcenter.i10n.action;

import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.callcenter.util.CallcenterHelper;
import ro.melsatia.common.components.sugest.base.AbstractSuggesterAction;
import ro.melsatia.common.components.sugest.base.ComplexItemResolver;
import ro.melsatia.common.components.sugest.base.KeyValuePair;
import ro.melsatia.common.components.sugest.base.SugestItemResolver;
import ro.melsatia.common.components.sugest.base.SugestResult;
import ro.melsatia.common.types.ConsultareClient;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.StringUtils;

/**
 * Suggest delivery points (locuri de consum)
 * 
 */
public class SuggestLocuriConsumAction extends AbstractSuggesterAction {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * ro.melsatia.common.components.sugest.base.AbstractSuggesterAction#getSugestResult(javax.servlet
	 * .http.HttpServletRequest)
	 */
	@SuppressWarnings("unchecked")
    @Override
	protected SugestResult getSugestResult(HttpServletRequest request) throws Exception {
		// The query, the house-number fields and codLoc2 are trimmed; the county, locality, street
		// type and street name are passed on as given.
		String whatToSearch = ObjectUtils.getStringValue(request.getParameter("q")).trim();
		String judet = ObjectUtils.getStringValue(request.getParameter("judet"));
		String localitate = ObjectUtils.getStringValue(request.getParameter("loc"));
		String localitate2 = ObjectUtils.getStringValue(request.getParameter("loc2"));
		String tipArtera = ObjectUtils.getStringValue(request.getParameter("tipArtera"));
		ObjectUtils.getLongValue(request.getParameter("codStrada"), -1L);
		String denStrada = ObjectUtils.getStringValue(request.getParameter("strada"));
		String nr = ObjectUtils.getStringValue(request.getParameter("nr")).trim();
		String bloc = ObjectUtils.getStringValue(request.getParameter("bloc")).trim();
		String scara = ObjectUtils.getStringValue(request.getParameter("scara")).trim();
		ObjectUtils.getStringValue(request.getParameter("etaj")).trim();
		String ap = ObjectUtils.getStringValue(request.getParameter("ap")).trim();
		String codLoc2 = ObjectUtils.getStringValue(request.getParameter("codLoc2")).trim();

		LOG.debug(" whatToSearch=" + whatToSearch);

		// With eleven strings the call binds to the overload that takes tipArtera fifth: q becomes
		// numeClient, loc becomes municipiu, loc2 becomes localitate and ap becomes apartament.
		List<ConsultareClient> clienti = CallcenterHelper.getIntegrationApi()
		        .getConsultareClienti(whatToSearch, judet, localitate, localitate2, tipArtera, denStrada, nr,
		                bloc, scara, ap, codLoc2);
		SugestResult result = new SugestResult();
		result.setSugestItems(clienti);
		// The total count is the full list size; no paging or trimming happens here.
		result.setTotalCount(clienti.size());

		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ro.melsatia.common.components.sugest.base.AbstractSuggesterAction#getSugestItemResolver()
	 */
	@Override
	protected SugestItemResolver getSugestItemResolver() {
		// One static resolver serves all requests; it keeps no fields, so sharing it holds no
		// per-request state.
		return RESOLVER;
	}

	/**
	 * Resolver
	 */
	private static final SugestItemResolver RESOLVER = new ComplexItemResolver() {

		@SuppressWarnings("unchecked")
        @Override
		public List getKeyValuePairs(Object item) {
			// Pairs keep the order they are added in; their keys (artera, bl, sc, et) differ from
			// the request parameter names used for searching.
			final List list = new LinkedList();
			ConsultareClient cc = (ConsultareClient) item;

			list.add(new KeyValuePair("judet", cc.getJudet()));
			list.add(new KeyValuePair("codMunicipiu", cc.getCodMunicipiu()));
			list.add(new KeyValuePair("municipiu", cc.getMunicipiu()));

			list.add(new KeyValuePair("codLocalitate", cc.getCodLocalitate()));
			// Only localitate is passed through getNullSafe; the other values go in exactly as the
			// getters return them.
			list.add(new KeyValuePair("localitate", StringUtils.getNullSafe(cc.getLocalitate())));

			list.add(new KeyValuePair("tipArtera", cc.getTipArtera()));
			list.add(new KeyValuePair("artera", cc.getDenStrada()));

			list.add(new KeyValuePair("nr", cc.getNr()));
			list.add(new KeyValuePair("bl", cc.getBloc()));
			list.add(new KeyValuePair("sc", cc.getScara()));
			list.add(new KeyValuePair("et", cc.getEtaj()));
			list.add(new KeyValuePair("ap", cc.getAp()));

			return list;
		}

		@Override
		public String resolveKey(Object obj) {
			// The key is the client's NLC, the same parameter name that the invoice and
			// service-order actions read.
			return ((ConsultareClient) obj).getNlc();
		}

		@Override
		public String resolveValue(Object obj) {
			return ((ConsultareClient) obj).getNumeClient();
		}

	};

}
