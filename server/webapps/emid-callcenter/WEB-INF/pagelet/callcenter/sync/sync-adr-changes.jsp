<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="ro.melsatia.callcenter.obj.CityChanges" %>
<%@ page import="ro.melsatia.callcenter.obj.StreetChanges" %>
<%@ page import="ro.melsatia.common.constants.AppConstants" %>
<%-- Localitatile si strazile schimbate de un job SYNC-ADR (sync-adr-load-changes, atributele resultCity si
     resultStreet), cerute prin AJAX de sync-adr-history.jsp si puse in randul de sub job. --%>
<%
    CityChanges[] localitati = (CityChanges[]) request.getAttribute("resultCity");
    StreetChanges[] strazi = (StreetChanges[]) request.getAttribute("resultStreet");
%>
<respmesg>
Localitati modificate:
<table width="100%" class="table">
    <thead>
        <tr><th> Denumire </th><th> Judet </th><th> Tip modificare </th><th> Status </th><th> Descriere </th></tr>
    </thead>
    <tbody>
<%  if (localitati.length == 0) { %>
        <tr><td colspan="5" class="no-data">Nu exista modificari</td></tr>
<%  }
    for (CityChanges c : localitati) { %>
        <tr>
            <td><%= AppConstants.format(c.getDenLocalitate()) %></td>
            <td><%= AppConstants.format(c.getDenJudet()) %></td>
            <td><%= AppConstants.format(c.getTipModificare()) %></td>
            <td><%= AppConstants.format(c.getStatus()) %></td>
            <td><%= AppConstants.format(c.getDescriere()) %></td>
        </tr>
<%  } %>
    </tbody>
</table>
Strazi modificate:
<table width="100%" class="table">
    <thead>
        <tr><th> Denumire </th><th> Localitate </th><th> Tip modificare </th><th> Status </th><th> Descriere </th></tr>
    </thead>
    <tbody>
<%  if (strazi.length == 0) { %>
        <tr><td colspan="5" class="no-data">Nu exista modificari</td></tr>
<%  }
    for (StreetChanges s : strazi) { %>
        <tr>
            <td><%= AppConstants.format(s.getDenStrada()) %></td>
            <td><%= AppConstants.format(s.getDenOras()) %></td>
            <td><%= AppConstants.format(s.getTipModificare()) %></td>
            <td><%= AppConstants.format(s.getStatus()) %></td>
            <td><%= AppConstants.format(s.getDescriere()) %></td>
        </tr>
<%  } %>
    </tbody>
</table>
</respmesg>
