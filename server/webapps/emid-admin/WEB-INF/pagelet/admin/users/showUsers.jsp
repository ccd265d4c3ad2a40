<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="ro.melsatia.common.constants.AppConstants" %>
<%@ page import="ro.melsatia.common.types.User" %>
<%@ page import="ro.melsatia.common.utils.pagination.PaginationController" %>
<%@ page import="ro.melsatia.common.utils.pagination.PaginationData" %>
<%@ page import="ro.melsatia.common.utils.sort.SortController" %>
<%@ page import="ro.melsatia.common.utils.sort.SortData" %>
<%@ page import="ro.melsatia.common.utils.StringUtils" %>
<%-- Lista utilizatorilor (rezultatul actiunii show-users): cautare dupa username si aplicatie, sortare, paginare. --%>
<%!
    private static String escapeHtml(Object value)
    {
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }
%>
<%
    User[] users = (User[]) request.getAttribute("users");
    PaginationData pd = (PaginationData) request.getAttribute("paginationData");
    SortData sd = (SortData) request.getAttribute("sortData");
    String username = (String) request.getAttribute("username");
    String acces = (String) request.getAttribute("reqAcces");
    String[][] aplicatii = {{"ie", "Incidente"}, {"cc", "Callcenter / Deranjamente"}, {"lp", "Lucrări programate"},
            {"od", "Operaţiuni dispecer"}, {"adm", "Administrare"}};
%>
<table width="100%" border=0>
    <tr><td>
        <div class="spacer">&nbsp;</div>
        <form name="zaforma" action="<%= AppConstants.APP_NAME %>" method="post">
            <input type="hidden" name="action" value="show-users">
            <%= SortController.initSort(sd) %>
            <table class="gsaptd" width="100%">
                <tr><td>
                    <input type="button" value="Adaugă" style="float:right;"
                           onclick="window.location = '<%= AppConstants.APP_NAME %>?action=edit-user&id=-1';">
                    Username:
                    <input type="text" class="gsapinputtext" name="SHOW_USERI.username"
                           value="<%= escapeHtml(StringUtils.getNullSafe(username)) %>">
                    Aplicaţie:
                    <select name="acces" class="gSAPSelect">
                        <option value="">Toate</option>
                        <% for (int i = 0; i < aplicatii.length; i++) { %>
                        <option value="<%= aplicatii[i][0] %>" <%= aplicatii[i][0].equals(acces) ? "selected" : "" %>><%= aplicatii[i][1] %></option>
                        <% } %>
                    </select>
                    <input type="submit" value="Afişează">
                </td></tr>
            </table>

            <table cellpadding=2 cellspacing=1 width="100%" class="table">
                <thead>
                    <tr>
                        <th height=25 nowrap width="15%"><%= SortController.printSortableColumn("Username", "USERNAME", sd) %></th>
                        <th nowrap><%= SortController.printSortableColumn("Nume Prenume", "FULLNAME", sd) %></th>
                        <th nowrap>Aplicaţii</th>
                        <th nowrap width="8%"><%= SortController.printSortableColumn("Status", "L", sd) %></th>
                        <th nowrap width="1%">&nbsp;</th>
                    </tr>
                </thead>
                <tbody>
                <% if (users != null && users.length > 0) {
                    for (int i = 0; i < users.length; i++) {
                        User u = users[i];
                        StringBuffer apps = new StringBuffer();
                        boolean[] access = {u.isIeAccess(), u.isCcAccess(), u.isLpAccess(), u.isOdAccess(), u.isAdmAccess()};
                        for (int k = 0; k < access.length; k++) {
                            if (access[k]) {
                                apps.append(apps.length() > 0 ? ", " : "").append(aplicatii[k][1]);
                            }
                        }
                %>
                    <tr>
                        <td><a class="link" href="<%= AppConstants.APP_NAME %>?action=view-user&id=<%= u.getId() %>"><%= escapeHtml(u.getUsername()) %></a></td>
                        <td><%= escapeHtml(StringUtils.getNullSafe(u.getFullName())) %></td>
                        <td><%= apps %></td>
                        <td><%= u.getLocked() == 0 ? "Activ" : "Blocat" %></td>
                        <td>
                            <nobr>
                                <a class="link" title="Editare" href="<%= AppConstants.APP_NAME %>?action=edit-user&id=<%= u.getId() %>">Editare</a>
                                <a class="link ml5" title="Ştergere" onclick="return confirm('Stergeti utilizatorul ?')"
                                   href="<%= AppConstants.APP_NAME %>?action=delete-user&id=<%= u.getId() %>">Şterge</a>
                            </nobr>
                        </td>
                    </tr>
                <% }
                } else { %>
                    <tr>
                        <td colspan="10" class="no-data">Nu exista date ...</td>
                    </tr>
                <% } %>
                </tbody>
                <tfoot>
                    <tr>
                        <td colspan="10" align="right"><%= PaginationController.printPaginationData(pd) %></td>
                    </tr>
                </tfoot>
            </table>
        </form>
    </td></tr>
</table>
