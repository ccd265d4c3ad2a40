<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="ro.melsatia.callcenter.db.ClientEligibilAccessDB" %>
<%@ page import="ro.melsatia.callcenter.obj.Furnizor" %>
<%@ page import="ro.melsatia.common.constants.AppConstants" %>
<%@ page import="ro.melsatia.common.utils.Util" %>
<%-- Furnizorii al caror nume contine textul scris (q) in campul NUME_FURNIZOR din editClientEligibil.jsp (AutoAssist):
     alegerea pune numele in camp si id-ul furnizorului in IDX. --%>
<respmesg>
<%  for (Furnizor furnizor : ClientEligibilAccessDB.cautFurnizor(request.getParameter("q"))) { %>
    <div onSelect="this.txtBox.value = '<%= AppConstants.format(Util.escapeToJs(furnizor.getNume())) %>'; $('IDX').value = '<%= furnizor.getId() %>';">
        <%= AppConstants.format(furnizor.getNume()) %>
    </div>
<%  } %>
</respmesg>
