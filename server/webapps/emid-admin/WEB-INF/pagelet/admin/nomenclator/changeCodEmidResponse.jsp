<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="org.json.JSONObject" %>
<%-- Raspunsul actiunii changeCodEmid pentru onChangeCodEMIDResponse din showNomenclatorInstalatii.jsp: celula
     editata (inputId, spanTextId) si codul EMID salvat, sau mesajul de eroare, pe care pagina il afiseaza. --%>
<%  String[] mesgErr = (String[]) request.getAttribute("mesgErr"); %>
<respmesg>
<%  if (mesgErr != null) { %>
    <%= mesgErr[0] %>
<%  } else { %>
    <%= new JSONObject().put("inputId", request.getParameter("inputId"))
            .put("spanTextId", request.getParameter("spanTextId"))
            .put("codEMID", request.getParameter("newCodEMID")) %>
<%  } %>
</respmesg>
