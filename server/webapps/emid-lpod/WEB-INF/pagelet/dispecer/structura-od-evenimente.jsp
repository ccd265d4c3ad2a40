<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="java.util.List, java.util.Map" %>
<%@ page import="ro.melsatia.common.constants.AppConstants" %>
<%@ page import="ro.melsatia.common.types.CategoryOD" %>
<%@ taglib prefix="emid" uri="/WEB-INF/lpod.tld" %>
<%-- Structura dispecerilor (LoadStructuraOdEvenimenteAction): filiala, DED-uri, DEDL-uri, cu numarul de evenimente
     si data ultimei editari; un DED / DEDL devine locatia curenta (setLocatieOD) si deschide lista evenimentelor. --%>
<%!
    private static String esc(String s)
    {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
%>
<%
    List<CategoryOD> records = (List<CategoryOD>) request.getAttribute("records");
    Map<Long, Map<String, Object>> statistics = (Map<Long, Map<String, Object>>) request.getAttribute("statistics");
    long total = 0;
    for (Map<String, Object> s : statistics.values())
    {
        total += (Long) s.get("count");
    }
%>
<emid:template-od title="Structura">
<jsp:attribute name="breadcrumb"><emid:localizare-od/></jsp:attribute>
<jsp:attribute name="body">
        <table border=0 cellPadding=2 cellSpacing=1 width="100%" class="gSAPTHEAD" style="BACKGROUND-COLOR: white">
            <tr>
                <th class="gsapthead" colSpan=2 height=25 noWrap>Structura operatori dispeceri:</th>
                <th class="gsapthead" noWrap width=80>Nr. evenimente</th>
                <th class="gsapthead" noWrap width=150>Data ultimei editări</th>
            </tr>
<%
    int row = 0;
    for (CategoryOD filiala : records)
    {
        List<CategoryOD> sucursale = filiala.getChildren();
        for (int i = 0; sucursale != null && i < sucursale.size(); i++)
        {
            CategoryOD sucursala = sucursale.get(i);
            List<CategoryOD> centre = sucursala.getChildren();
            int n = centre == null ? 0 : centre.size();
            for (int j = -1; j < n; j++)
            {
                CategoryOD c = j < 0 ? sucursala : centre.get(j);
                Map<String, Object> s = statistics.get(c.getId());
                String url = AppConstants.APP_NAME + "?action=setLocatieOD&idFiliala=" + filiala.getId() + "&idSucursala="
                        + sucursala.getId() + (j < 0 ? "" : "&idCentru=" + c.getId()) + "&redirect=lista-evenimente-dispecer";
%>
            <tr class="row<%= row++ % 2 %>">
                <td height=40 align="center" valign="middle">
                    <img height=25 width=46 src="<%= AppConstants.WEB_RESOURCE_PATH %>/images/folder_big.gif"></td>
                <td height=40 width="100%" style="padding-left: <%= j < 0 ? 0 : 30 %>px">
                    <span style="font-size: 12px"><%= esc(c.getCodSap()) %></span> -
                    <a title="Evenimente <%= esc(c.getName()) %>" class="link" href="<%= url %>"><%= esc(c.getName()) %></a>
                    <% if (j < 0) { %><br><span style="font-size: 10px;"><%= esc(filiala.getName()) %></span><% } %>
                </td>
                <td valign="middle" align="center"><span class=gensmall><%= s == null ? "" : s.get("count") %></span></td>
                <td noWrap valign="middle" align="center">
                    <span class=gensmall><%= s == null ? "" : AppConstants.formatZiSaptaminaData((java.util.Date) s.get("lastDate")) %></span></td>
            </tr>
<%
            }
        }
    }
%>
            <tr style="font-weight:bold;">
                <td class="gsapthead" colspan="2" align="right">&nbsp;Total:&nbsp;</td>
                <td class="gsapthead" align="center"><%= total %></td>
                <td class="gsapthead">&nbsp;</td>
            </tr>
        </table>
</jsp:attribute>
</emid:template-od>
