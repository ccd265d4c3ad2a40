<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="ro.melsatia.common.constants.AppConstants" %>
<%@ page import="ro.melsatia.common.job.JobConstants" %>
<%@ page import="ro.melsatia.common.job.JobRequest" %>
<%@ page import="ro.melsatia.common.utils.pagination.PaginationController" %>
<%@ page import="ro.melsatia.common.utils.pagination.PaginationData" %>
<%-- Istoricul sincronizarilor nomenclatorului BDI (rezultatul actiunii sync-bdi-history: atributele pd si result),
     ca istoricul sincronizarilor cu aparatul central (admin/sync/sync-ac-history.jsp). --%>
<%
    PaginationData pd = (PaginationData) request.getAttribute("pd");
    JobRequest[] jobs = (JobRequest[]) request.getAttribute("result");
%>
<div class="mb5">
    <span class="page-title">Istoric sincronizare nomenclator BDI</span>
</div>

<form action="<%= AppConstants.APP_NAME %>?action=sync-bdi-history" method="post">
<table cellpadding=2 cellspacing=1 width="100%" class="table mt10">
    <thead>
        <tr>
            <th>#</th>
            <th>Status</th>
            <th>Procedura</th>
            <th>Utilizator</th>
            <th>Data lansare</th>
            <th>Data start</th>
            <th>Data finis</th>
            <th>Detalii</th>
        </tr>
    </thead>
    <tbody>
    <% if (jobs.length == 0) { %>
        <tr>
            <td colspan="10" class="no-data"> Nu exista comenzi de sincronizare ...</td>
        </tr>
    <% } %>
    <% for (JobRequest jobRequest : jobs) { %>
        <tr>
            <td><%= jobRequest.getId() %></td>
            <td><%= AppConstants.format(JobConstants.JOB_STATUS_TEXT.get(jobRequest.getStatus()), "n/a") %></td>
            <td><%= jobRequest.getJobId() %></td>
            <td><%= AppConstants.format(jobRequest.getUsername()) %></td>
            <td><%= AppConstants.formatDataTime(jobRequest.getDateRequest()) %></td>
            <td><%= AppConstants.formatDataTime(jobRequest.getDateJobStart()) %></td>
            <td><%= AppConstants.formatDataTime(jobRequest.getDateJobEnd()) %></td>
            <td width="400px"><%= AppConstants.format(jobRequest.getJobResult()) %></td>
        </tr>
    <% } %>
    </tbody>
    <tfoot>
        <tr>
            <td colspan="8">
                <div class="pull-left">
                    <input type="button" value="Refresh" data-href="<%= AppConstants.APP_NAME %>?action=sync-bdi-history" />
                    <input type="button" value="Nomenclator instalatii" data-href="<%= AppConstants.APP_NAME %>?action=show-nomenclator-instalatii" />
                </div>
                <div class="pull-right">
                    <%= PaginationController.printPaginationData(pd) %>
                </div>
            </td>
        </tr>
    </tfoot>
</table>
</form>
