<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="java.util.List" %>
<%@ page import="ro.melsatia.common.constants.AppConstants" %>
<%@ page import="ro.melsatia.common.types.Factura" %>
<%-- Facturile neplatite ale locului de consum (callcenter_showFacturiNeplatite, atributul result), cerute prin AJAX de
     consultareClientOpen.jsp si puse in divFacturiNeplatite. --%>
<%
    List<Factura> facturi = (List<Factura>) request.getAttribute("result");
%>
<respmesg>
<TABLE id="facturi" border=0 cellPadding=2 cellSpacing=1 width="100%" class="gSAPTHEAD" style="BACKGROUND-COLOR: white;">
    <TR noSelect="true">
        <TH class="gsapthead" noWrap>&nbsp;Descriere&nbsp;</TH>
        <TH class="gsapthead" noWrap>&nbsp;Data factura&nbsp;</TH>
        <TH class="gsapthead" noWrap>&nbsp;Data scadenta&nbsp;</TH>
        <TH class="gsapthead" noWrap>&nbsp;Total facturat&nbsp;</TH>
        <TH class="gsapthead" noWrap>&nbsp;Total achitat&nbsp;</TH>
        <TH class="gsapthead" noWrap>&nbsp;Datorie&nbsp;</TH>
    </TR>
<%  if (facturi == null || facturi.isEmpty()) { %>
    <tr noSelect="true"><td colspan="6">Nu exista facturi neplatite ...</td></tr>
<%  } else {
        for (Factura factura : facturi) { %>
    <tr>
        <td><%= AppConstants.format(factura.getDescriere()) %></td>
        <td><%= AppConstants.format(factura.getDataFactura()) %></td>
        <td><%= AppConstants.format(factura.getDataScadenta()) %></td>
        <td align="right"><%= factura.getTotalFacturat() %></td>
        <td align="right"><%= factura.getTotalAchitat() %></td>
        <td align="right"><%= factura.getDatorie() %></td>
    </tr>
<%      }
    } %>
</TABLE>
</respmesg>
