<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="ro.melsatia.common.AppProperties" %>
<%@ page import="ro.melsatia.common.constants.AppConstants" %>
<%-- Template-ul ferestrelor popup (rezultatele popup:): antetul paginilor admin, fara meniu; include pagina din "__jsp". --%>
<%
    String jsp = (String) request.getAttribute("__jsp");
    String version = AppProperties.getInstance().getVersion();
%>
<!DOCTYPE html>
<html>
<head>
    <title>EMID / Admin - [<%= version %>]</title>
    <meta http-equiv="content-type" content="text/html;charset=utf-8" />
    <link rel="stylesheet" type="text/css" href="<%= AppConstants.WEB_RESOURCE_PATH %>/styles/global.css?<%= version %>">
    <link rel="stylesheet" type="text/css" href="<%= AppConstants.WEB_RESOURCE_PATH %>/themes/nw7/style.css?<%= version %>">
    <script type="text/javascript">
        var _gAppName = "<%= AppConstants.APP_NAME %>";
    </script>
    <script type="text/javascript" src="<%= AppConstants.WEB_RESOURCE_PATH %>/scripts/jquery/jquery.js"></script>
    <script type="text/javascript" src="<%= AppConstants.WEB_RESOURCE_PATH %>/scripts/prototype-1.4.1.js?<%= version %>"></script>
    <script type="text/javascript" src="<%= AppConstants.WEB_RESOURCE_PATH %>/scripts/emid-utils.js?<%= version %>"></script>
</head>
<body>
<jsp:include page="<%= jsp %>" flush="false"/>
</body>
</html>
