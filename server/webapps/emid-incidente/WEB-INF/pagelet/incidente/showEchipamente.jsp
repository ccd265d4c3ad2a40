<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="ro.melsatia.common.constants.AppConstants" %>
<%@ page import="ro.melsatia.common.db.EchipamentAccessDB" %>
<%@ page import="ro.melsatia.common.db.NomAccessDB" %>
<%@ page import="ro.melsatia.common.types.Category" %>
<%@ page import="ro.melsatia.common.types.Echipament" %>
<%@ page import="ro.melsatia.common.types.FiltruIncidente" %>
<%@ page import="ro.melsatia.common.types.Nomenclator" %>
<%@ page import="ro.melsatia.incidente.IncidenteSessionUtils" %>
<%-- Lista fiselor de echipament ale centrului, ca showIncidente: filtrul de echipamente din sesiune (cautaEchipament). --%>
<%
    Category centru = IncidenteSessionUtils.getCentru(session);
    if (centru == null) {
        centru = new Category();
    }
    StringBuffer condSql = new StringBuffer(" AND SECTIE_ID = " + centru.getId());
    FiltruIncidente filtru = IncidenteSessionUtils.getFiltruEchipamente(session);
    if (filtru != null) {
        filtru.buildFilterSql(condSql, 2);
    }
    long total = EchipamentAccessDB.getEchipamenteCount(condSql.toString());
    Echipament[] echipamente = EchipamentAccessDB.getAllEchipamente(condSql.toString(), "DATA_DETERIORARE", "DESC", 1, total);
%>
<table width="100%" border=0>
    <tr>
        <td>
            <span class="localizare"><span class="bold">Eşti aici:</span> <%= centru.getName() == null ? "" : centru.getName() %>
            <span class="slash">/</span> Echipamente</span>
        </td>
        <td align="right" style="padding-right: 10px">
            <span style="font-size: 12px;">Mergi la:</span>
            <A title="Lista incidente" href="<%= AppConstants.APP_NAME %>?action=showIncidente" class="link">Incidente</A>&nbsp;
            <b>Echipamente</b>&nbsp;
            <A onclick="showFiltruEchipamente(); return false;" title="Click pentru a configura filtru Echipamente" href="javascript: void(null)" class="link">Filtru</A>
            <A title="Click pentru a reseta filtrul" class="link" href="<%= AppConstants.APP_NAME %>?action=resetFiltruEchipamente">Reset Filtru</A>
        </td>
    </tr>
</table>
<div id="divFiltru">
    <form name="searchForm" action="<%= AppConstants.APP_NAME %>?action=cautaEchipament" method="post">
        Număr F.E.: <input class="gsapinputtext" name="numarEchipament" type="text" value="<%= filtru != null && filtru.getNumarEchipament() > 0 ? String.valueOf(filtru.getNumarEchipament()) : "" %>"/>&nbsp;
        Număr F.I.: <input class="gsapinputtext" name="numarIncident" type="text" value="<%= filtru != null && filtru.getNumarIncident() > 0 ? String.valueOf(filtru.getNumarIncident()) : "" %>"/>&nbsp;
        <input type="submit" value="Caută"/>
    </form>
</div>
<table id="table" width="100%" cellspacing="1" class="gSAPTHEAD" style="background-color: white;">
    <tr>
        <th class="gsapthead">Nr. F.E.</th>
        <th class="gsapthead">Nr. F.I.</th>
        <th class="gsapthead">Ansamblu</th>
        <th class="gsapthead">Explicaţii</th>
        <th class="gsapthead">Autor</th>
        <th class="gsapthead">Data deteriorării</th>
        <th class="gsapthead">Operaţie</th>
    </tr>
<% for (int i = 0; i < echipamente.length; i++) {
       Echipament echipament = echipamente[i];
       Nomenclator ansamblu = NomAccessDB.getNom(echipament.getAnsambluId());
%>
    <tr class="row<%= i % 2 %>">
        <td align="center"><a class="link" href="<%= AppConstants.APP_NAME %>?action=viewEchipament&id=<%= echipament.getId() %>"><%= echipament.getNumarFI_FE() %></a></td>
        <td align="center"><%= echipament.getNumarIncident() > 0 ? String.valueOf(echipament.getNumarIncident()) : "-" %></td>
        <td><%= ansamblu != null ? ansamblu.getDescriere() : "" %></td>
        <td><%= AppConstants.format(echipament.getExplicatii(), "") %></td>
        <td align="center"><%= AppConstants.format(echipament.getUserInsert(), "") %></td>
        <td align="center"><%= AppConstants.format(echipament.getDataDeterioarare()) %></td>
        <td align="center" nowrap>
            <a class="link" href="<%= AppConstants.APP_NAME %>?action=editEchipament&id=<%= echipament.getId() %>">Modifică</a>
            <a class="link" href="<%= AppConstants.APP_NAME %>?action=deleteEchipament&id=<%= echipament.getId() %>" onclick="return confirm('Ştergeţi fişa de echipament?');">Şterge</a>
            <a class="link" href="javascript:void(window.open('<%= AppConstants.APP_NAME %>?action=printEchipament&id=<%= echipament.getId() %>'))">Printează</a>
        </td>
    </tr>
<% } %>
    <tr>
        <td class="gsapthead" colspan="7"><%= total %>&nbsp;fişe de echipament</td>
    </tr>
</table>
<script type="text/javascript">
    // chemata de fereastra filtrului (editFiltruIncidente) dupa aplicarea filtrului
    function reloadData(){
        window.location = "<%= AppConstants.APP_NAME %>?action=showEchipamente";
    }
</script>
