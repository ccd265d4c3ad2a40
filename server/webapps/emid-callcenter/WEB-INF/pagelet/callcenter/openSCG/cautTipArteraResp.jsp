<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="ro.melsatia.common.constants.AppConstants" %>
<%@ page import="ro.melsatia.common.db.adrese.AdreseHelper" %>
<%@ page import="ro.melsatia.common.utils.ObjectUtils" %>
<%@ page import="ro.melsatia.common.utils.Util" %>
<%-- Tipurile de artera care incep cu textul scris (q) in campul TIP_ARTERA din filtruDeranjamente.jsp (AutoAssist):
     alegerea pune tipul in camp si sterge strada (onChangeTipArtera a paginii). --%>
<%  String q = ObjectUtils.getStringValue(request.getParameter("q")).trim().toUpperCase(); %>
<respmesg>
<%  for (String tip : AdreseHelper.getAdreseDao().getTipuriArtera()) {
        if (tip.toUpperCase().startsWith(q)) { %>
    <div onSelect="this.txtBox.value = '<%= AppConstants.format(Util.escapeToJs(tip)) %>'; onChangeTipArtera();">
        <%= AppConstants.format(tip) %>
    </div>
<%      }
    } %>
</respmesg>
