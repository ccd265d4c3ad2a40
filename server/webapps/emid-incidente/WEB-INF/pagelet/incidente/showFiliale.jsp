<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="java.util.Date" %>
<%@ page import="ro.melsatia.common.constants.AppConstants" %>
<%@ page import="ro.melsatia.common.types.Category" %>
<%-- Lista filialelor (pagina de start a nivelului filiala), ca showSucursale: atributele le pune ShowFilialeAction. --%>
<%
    Category[] filiale = (Category[]) request.getAttribute("filiale");
    Long nrIncidenteTotal = (Long) request.getAttribute("nrIncidenteTotal");
%>
<TABLE border=0 cellPading=0 cellSpacing=0 width="100%">
    <TR>
        <td>
            <span class="localizare"><span class="bold">Eşti aici:</span></span>
        </td>
    </TR>
</TABLE>
<TABLE border=0 cellPadding=2 cellSpacing=1 width="100%" class="gSAPTHEAD" style="background-color: white;">
    <TR>
        <TH class="gsapthead" colSpan=2 height=25 noWrap>Filiale Electrica:</TH>
        <TH class="gsapthead" noWrap width=60>Nr.incidente</TH>
        <TH class="gsapthead" noWrap width=150>Data ultimei editari</TH>
    </TR>
<% if (filiale == null) { %>
    <TR>
        <TD>
            Nu sunt filiale definite ...
        </TD>
    </TR>
<% } else {
       for (int i = 0; i < filiale.length; i++) {
           Category[] sucursale = (Category[]) request.getAttribute("sucursale-" + filiale[i].getId());
%>
    <TR class="row<%= i % 2 %>">
        <TD height=50 valign="middle" align="center">
            <IMG height=25 src="<%= AppConstants.WEB_RESOURCE_PATH + "/images/folder_big.gif" %>" width=46>
        </TD>
        <TD height=50 width="100%">
            <span style="font-size: 12px"><%= AppConstants.format(filiale[i].getCodSap()) %> </span> - <A title="Lista sucursale <%= filiale[i].getName() %>" class="link" href="<%= AppConstants.APP_NAME %>?action=showSucursale&filialaId=<%= filiale[i].getId() %>">
                <%= filiale[i].getName() %></A>&nbsp;<%= filiale[i].getDescription() == null ? "" : '-' + filiale[i].getDescription() %><BR>
            <SPAN style="font-size: 10px;">
<%         if (sucursale != null) {
               for (Category sucursala : sucursale) { %><%= sucursala.getName() + ", " %><% }
           } %>
            </span>
        </TD>
        <TD height=50 valign="middle" align="center">
            <SPAN class=gensmall><%= request.getAttribute("nrIncidente-" + filiale[i].getId()) %></SPAN>
        </TD>
        <TD height=50 noWrap valign="middle" align="center">
            <SPAN class=gensmall><%= AppConstants.formatZiSaptaminaData((Date) request.getAttribute("dateLastIncident-" + filiale[i].getId())) %></SPAN>
        </TD>
    </TR>
<%     } %>
    <tr style="font-weight:bold;">
        <td class="gsapthead" colspan="2" align="right">&nbsp;Total:&nbsp;</td>
        <td class="gsapthead" align="center"><%= nrIncidenteTotal %></td>
        <td class="gsapthead">&nbsp;</td>
    </tr>
<% } %>
</TABLE>
