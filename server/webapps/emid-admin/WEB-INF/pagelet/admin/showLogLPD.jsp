<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="java.util.Date" %>
<%@ page import="java.util.List" %>
<%@ page import="ro.melsatia.common.constants.AppConstants" %>
<%@ page import="ro.melsatia.common.types.LogEntryLPD" %>
<%@ page import="ro.melsatia.common.utils.StringUtils" %>
<%@ page import="ro.melsatia.common.utils.sort.SortController" %>
<%@ page import="ro.melsatia.common.utils.sort.SortData" %>
<%-- Jurnalul lucrarilor programate si al operatiunilor dispecer (rezultatul actiunii showLogsLPD). --%>
<%!
    private static String escapeHtml(Object value)
    {
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }
%>
<%
    List list = (List) request.getAttribute("list");
    SortData sd = (SortData) request.getAttribute("sortData");
    Date dataStart = (Date) request.getAttribute("r.data_start");
    Date dataStop = (Date) request.getAttribute("r.data_stop");
    String user = StringUtils.getNullSafe(request.getParameter("user"));
%>
<SPAN style="FONT-SIZE: 12px; FONT-WEIGHT: bold">
    Log-uri
    &nbsp;&nbsp;&nbsp;<a class="link" href="<%= AppConstants.APP_NAME %>?action=showLogs" >Incidente</a>
    &nbsp;&nbsp;&nbsp;<a class="link" href="<%= AppConstants.APP_NAME %>?action=showLogs" >Callcenter / Deranjamente</a>
    &nbsp;&nbsp;&nbsp;<a class="link" href="<%= AppConstants.APP_NAME %>?action=showLogsLPD" >Lucrari Programate</a>
    &nbsp;&nbsp;&nbsp;<a class="link" href="<%= AppConstants.APP_NAME %>?action=showLogsLPD" >Operatiuni Dispecer</a>
</SPAN>
<br />
<form action="<%= AppConstants.APP_NAME %>" method="post">
    <input type="hidden" name="action" value="showLogsLPD">
    <%= SortController.initSort(sd) %>
    <table width="100%" class="gsaptd">
        <tr>
            <td valign="middle">
                Utilizator:
                <input class="gsapinputtext" type="text" size="15" name="user" value="<%= escapeHtml(user) %>">
                &nbsp;&nbsp;&nbsp;
                Data start:
                <input class="gsapinputtext" size="17" name="data_start" value="<%= AppConstants.formatDataTime(dataStart) %>">
                &nbsp;&nbsp;
                Data stop:
                <input class="gsapinputtext" size="17" name="data_stop" value="<%= AppConstants.formatDataTime(dataStop) %>">
                &nbsp;&nbsp;&nbsp;
                <input type="submit" value="Aplica">
            </td>
        </tr>
    </table>
</form>

<table cellpadding=2 cellspacing=1 width="100%" class="table">
    <thead>
        <tr>
            <th height=25 nowrap width="12%"><%= SortController.printSortableColumn("Data", "DATA", sd) %></th>
            <th nowrap width="12%"><%= SortController.printSortableColumn("Utilizator", "AUTOR", sd) %></th>
            <th nowrap width="12%"><%= SortController.printSortableColumn("Actiune", "ACTION", sd) %></th>
            <th nowrap width="8%"><%= SortController.printSortableColumn("Obiect", "OBJECT_TYPE", sd) %></th>
            <th nowrap>Descriere</th>
        </tr>
    </thead>
    <tbody>
    <% if (list != null && list.size() > 0) {
        for (int i = 0; i < list.size(); i++) {
            LogEntryLPD entry = (LogEntryLPD) list.get(i);
    %>
        <tr>
            <td><%= AppConstants.formatDataTime(entry.getData()) %></td>
            <td><%= escapeHtml(StringUtils.getNullSafe(entry.getAutor())) %></td>
            <td><%= escapeHtml(StringUtils.getNullSafe(entry.getAction())) %></td>
            <td><%= escapeHtml(StringUtils.getNullSafe(entry.getObjectType())) %></td>
            <td><%= escapeHtml(StringUtils.getNullSafe(entry.getDescriere())) %></td>
        </tr>
    <% }
    } else { %>
        <tr>
            <td colspan="10" class="no-data">Nu exista date ...</td>
        </tr>
    <% } %>
    </tbody>
</table>
