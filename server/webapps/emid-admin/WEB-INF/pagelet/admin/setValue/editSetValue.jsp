<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="java.util.Map" %>
<%@ page import="java.net.URLEncoder" %>
<%@ page import="ro.melsatia.common.constants.AppConstants" %>
<%@ page import="ro.melsatia.common.types.SetValue" %>
<%@ page import="ro.melsatia.common.utils.StringUtils" %>
<%-- Formularul unei intrari dintr-un set de valori (editSetValue; saveSetValue il reafiseaza cu erorile pe campuri). --%>
<%!
    private static String escapeHtml(Object value)
    {
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static String error(Map errors, String field)
    {
        Object error = errors != null ? errors.get(field) : null;
        return error != null ? "<span class=\"error\" style=\"color: red\">" + escapeHtml(error) + "</span>" : "";
    }
%>
<%
    SetValue item = (SetValue) request.getAttribute("item");
    Map errors = (Map) request.getAttribute("errors");
    String tip = StringUtils.getNullSafe(item.getTip());
%>
<table width="100%" border=0>
    <tr><td>
        <div class="spacer">&nbsp;</div>
        <form action="<%= AppConstants.APP_NAME %>" method="post">
            <input type="hidden" name="action" value="saveSetValue">
            <input type="hidden" name="id" value="<%= item.getId() %>">
            <input type="hidden" name="tip" value="<%= escapeHtml(tip) %>">
            <table class="gsaptd" width="100%">
                <tr>
                    <td width="10%">Cod:</td>
                    <td><input type="text" class="gsapinputtext" size="20" name="cod"
                               value="<%= escapeHtml(StringUtils.getNullSafe(item.getCod())) %>"> <%= error(errors, "cod") %></td>
                </tr>
                <tr>
                    <td>Descriere:</td>
                    <td><input type="text" class="gsapinputtext" size="70" name="valoare"
                               value="<%= escapeHtml(StringUtils.getNullSafe(item.getValoare())) %>"> <%= error(errors, "valoare") %></td>
                </tr>
                <tr>
                    <td colspan="2"><%= error(errors, "tip") %></td>
                </tr>
                <tr>
                    <td></td>
                    <td>
                        <input type="submit" value="Salvează">
                        <input type="button" value="Renunţă"
                               onclick="window.location = '<%= AppConstants.APP_NAME %>?action=showSetValue&tip=<%= URLEncoder.encode(tip, "UTF-8") %>';">
                    </td>
                </tr>
            </table>
        </form>
    </td></tr>
</table>
