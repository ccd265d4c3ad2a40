<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="java.util.List" %>
<%@ page import="java.util.Map" %>
<%@ page import="ro.melsatia.callcenter.obj.AlocareLocalitateCentru" %>
<%@ page import="ro.melsatia.callcenter.util.CallcenterHelper" %>
<%@ page import="ro.melsatia.common.constants.AppConstants" %>
<%@ page import="ro.melsatia.common.types.Category" %>
<%@ page import="ro.melsatia.common.types.Reclamatie" %>
<%@ page import="ro.melsatia.common.utils.pagination.PaginationController" %>
<%@ page import="ro.melsatia.common.utils.pagination.PaginationData" %>
<%@ page import="ro.melsatia.common.utils.sort.SortController" %>
<%@ page import="ro.melsatia.common.utils.sort.SortData" %>
<%-- Reclamatiile neprocesate din localitatea unei alocari, repartizate altui centru (load-realocare-reclamatii);
     cele bifate se realoca centrului din alocare (realocare-reclamatii). Ca localitati-alocate.jsp. --%>
<%
    AlocareLocalitateCentru alocare = (AlocareLocalitateCentru) request.getAttribute("alocare");
    List<Reclamatie> reclamatii = (List<Reclamatie>) request.getAttribute("reclamatii");
    Map<Long, Category> centre = (Map<Long, Category>) request.getAttribute("centre");
    SortData sd = (SortData) request.getAttribute("sd");
    PaginationData pd = (PaginationData) request.getAttribute("pd");
%>

<div class="spacer"></div>
<table width="100%" border="0" cellpadding="0" cellspacing="0">
    <tr>
        <td width="180" valign="top">
<ul class="menu">
    <li class="selected">
        <a href="<%= AppConstants.APP_NAME %>?action=alocare-localitati">Localități alocate</a>
    </li>
    <li>
        <a href="<%= AppConstants.APP_NAME %>?action=localitati-nealocate">Localități nealocate</a>
    </li>
    <li>
        <a href="<%= AppConstants.APP_NAME %>?action=edit-alocare-localitate-ce">Alocare localitate</a>
    </li>
    <li>
        <a href="<%= AppConstants.APP_NAME %>?action=sync-adr-history">Sincronizare nomenclator</a>
    </li>
</ul>
        </td>
        <td class="pl5">
            <form action="<%= AppConstants.APP_NAME %>" method="post" id="ze-form">
                <input type="hidden" name="action" value="load-realocare-reclamatii" id="ze-form-action"/>
                <input type="hidden" name="idAlocare" value="<%= alocare.getId() %>"/>
                <%= SortController.initSort(sd) %>

                <div class="mb5">
                    Realocare reclamații: <b><%= AppConstants.format(alocare.getJudet()) %>,
                    <%= AppConstants.format(alocare.getMunicipiu()) %>
                    <%= AppConstants.format(alocare.getLocalitate(), "") %></b>
                    &rarr; <b><%= AppConstants.format(alocare.getNumeCentru()) %></b>
                </div>

                <table class="table" cellpadding=2 cellspacing=1 width="100%" >
                    <thead>
                    <tr>
                        <th width="20"><input type="checkbox" id="check-all"/></th>
                        <th><%= SortController.printSortableColumn("Nr.", "ID", sd) %></th>
                        <th><%= SortController.printSortableColumn("Data", "DATA", sd) %></th>
                        <th><%= SortController.printSortableColumn("Client", "NUME_CLIENT", sd) %></th>
                        <th><%= CallcenterHelper.getConfiguration().getLabelLocalitate2() %></th>
                        <th>Adresa</th>
                        <th>Centru actual</th>
                    </tr>
                    </thead>
                    <tbody>
<%  if (reclamatii != null && !reclamatii.isEmpty()) {
        for (Reclamatie reclamatie : reclamatii) {
            Category centru = centre.get(reclamatie.getIdCentru()); %>
                    <tr id="row<%= reclamatie.getId() %>">
                        <td><input type="checkbox" name="idReclamatie" value="<%= reclamatie.getId() %>"/></td>
                        <td><%= reclamatie.getNiceNumarReclamatie() %></td>
                        <td><%= AppConstants.format(reclamatie.getData()) %></td>
                        <td><%= AppConstants.format(reclamatie.getNumeClient()) %></td>
                        <td><%= AppConstants.format(reclamatie.getLocalitate2()) %></td>
                        <td><%= AppConstants.format(reclamatie.getAdresaReclamatie()) %></td>
                        <td><%= centru != null ? AppConstants.format(centru.getName()) : "" %></td>
                    </tr>
<%      }
    } else { %>
                    <tr>
                        <td colspan="7" class="no-data">Nu exista reclamatii de realocat ... </td>
                    </tr>
<%  } %>
                    </tbody>
                    <tfoot>
                    <tr><td colspan="7" valign="middle">
                        <div class="pull-left">
                            <input type="button" value="Realocă reclamațiile selectate" id="realocare"/>
                        </div>
                        <div class="pull-right">
                            <%= PaginationController.printPaginationData(pd) %>
                        </div>
                    </td></tr>
                    </tfoot>
                </table>
            </form>
        </td>
    </tr>
</table>

<script type="text/javascript">
    jQuery(function(){
        jQuery("#check-all").click(function(){
            jQuery("input[name=idReclamatie]").prop("checked", this.checked);
        });
        jQuery("#realocare").click(function(){
            if (jQuery("input[name=idReclamatie]:checked").length == 0) {
                alert("Selectati cel putin o reclamatie !");
                return;
            }
            jQuery("#ze-form-action").val("realocare-reclamatii");
            jQuery("#ze-form").submit();
        });
    });
</script>
