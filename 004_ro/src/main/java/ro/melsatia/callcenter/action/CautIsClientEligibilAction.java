package ro.melsatia.callcenter.action;

import java.io.PrintWriter;

import ro.melsatia.callcenter.db.ClientEligibilAccessDB;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.utils.ObjectUtils;

/**
 * Raspunsul AJAX (callcenter_cautISClientEligibil) al ferestrei consultareClientOpen.jsp: "true" cand locul de
 * consum cu NLC-ul dat apartine unui client eligibil (cu alt furnizor), altfel "false".
 */
public class CautIsClientEligibilAction extends AbstractAction {

	@Override
	public String execute() throws Exception {
		long nlc = ObjectUtils.getLongValue(request.getParameter("NLC"));
		boolean eligibil = ClientEligibilAccessDB.isClientEligibil(nlc);

		response.setContentType("text/html;charset=UTF-8");
		PrintWriter out = response.getWriter();
		out.print("<respmesg>" + eligibil + "</respmesg>");
		out.flush();

		return SUCCESS;
	}

}
