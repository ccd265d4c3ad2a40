<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="java.util.List" %>
<%@ page import="ro.melsatia.common.constants.AppConstants" %>
<%@ page import="ro.melsatia.common.types.OrdinServiciu" %>
<%-- Ordinele de serviciu ale locului de consum (callcenter_showOrdineServiciu, atributul list), cerute prin AJAX de
     consultareClientOpen.jsp si puse in divOrdineServiciu. --%>
<%
    List<OrdinServiciu> ordine = (List<OrdinServiciu>) request.getAttribute("list");
%>
<respmesg>
<TABLE id="ordine" border=0 cellPadding=2 cellSpacing=1 width="100%" class="gSAPTHEAD" style="BACKGROUND-COLOR: white;">
    <TR noSelect="true">
        <TH class="gsapthead" noWrap>&nbsp;Cod ordin&nbsp;</TH>
        <TH class="gsapthead" noWrap>&nbsp;Tip&nbsp;</TH>
        <TH class="gsapthead" noWrap>&nbsp;Stare&nbsp;</TH>
        <TH class="gsapthead" noWrap>&nbsp;Data stare&nbsp;</TH>
        <TH class="gsapthead" noWrap>&nbsp;Data estimata rezolvare&nbsp;</TH>
    </TR>
<%  if (ordine == null || ordine.isEmpty()) { %>
    <tr noSelect="true"><td colspan="5">Nu exista ordine de serviciu ...</td></tr>
<%  } else {
        for (OrdinServiciu ordin : ordine) { %>
    <tr>
        <td><%= ordin.getCodOrden() %></td>
        <td><%= AppConstants.format(ordin.getTip()) %></td>
        <td><%= AppConstants.format(ordin.getStare()) %></td>
        <td><%= AppConstants.format(ordin.getDStare()) %></td>
        <td><%= AppConstants.format(ordin.getDEstRez()) %></td>
    </tr>
<%      }
    } %>
</TABLE>
</respmesg>
