<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="org.json.JSONObject" %>
<%@ page import="ro.melsatia.common.types.AdEntry" %>
<%-- Raspunsul actiunii changeAdValue pentru onChangeValueResponse din showAdEntries.jsp: celula editata
     (inputId, spanTextId) si valoarea salvata, sau mesajul de eroare, pe care pagina il afiseaza. --%>
<%  String[] mesgErr = (String[]) request.getAttribute("mesgErr");
    AdEntry entry = (AdEntry) request.getAttribute("entry"); %>
<respmesg>
<%  if (mesgErr != null) { %>
    <%= mesgErr[0] %>
<%  } else { %>
    <%= new JSONObject().put("inputId", request.getParameter("inputId"))
            .put("spanTextId", request.getParameter("spanTextId"))
            .put("value", String.valueOf(entry.getValue())) %>
<%  } %>
</respmesg>
