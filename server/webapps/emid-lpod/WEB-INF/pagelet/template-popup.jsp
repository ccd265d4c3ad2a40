<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="ro.melsatia.common.AppProperties" %>
<%@ page import="ro.melsatia.common.constants.AppConstants" %>
<%-- Template-ul ferestrelor deschise cu window.open (rezultatele popup:): capul paginilor LP / OD, fara meniuri;
     include pagina din "__jsp". --%>
<%
    String jsp = (String) request.getAttribute("__jsp");
    String r = AppConstants.WEB_RESOURCE_PATH;
    String v = AppProperties.getInstance().getVersion();
%>
<!DOCTYPE html>
<html>
<head>
    <title>EMID / LPOD - [<%= v %>]</title>
    <meta http-equiv="content-type" content="text/html;charset=utf-8" />
    <script type="text/javascript">
        var _gAppName = "<%= AppConstants.APP_NAME %>";
    </script>
    <link rel="stylesheet" type="text/css" href="<%= r %>/styles/global.css?<%= v %>">
    <link rel="stylesheet" type="text/css" href="<%= r %>/themes/nw7/style.css?<%= v %>">
    <link rel="stylesheet" type="text/css" href="<%= r %>/lpod.css?<%= v %>">
    <script type="text/javascript" src="<%= r %>/scripts/jquery/jquery.js"></script>
    <script type="text/javascript" src="<%= r %>/scripts/prototype-1.4.1.js?<%= v %>"></script>
    <script type="text/javascript" src="<%= r %>/scripts/emid-utils.js?<%= v %>"></script>
    <link rel="stylesheet" type="text/css" href="<%= r %>/scripts/table/table.css?<%= v %>">
    <script type="text/javascript" src="<%= r %>/scripts/table/table.js?<%= v %>"></script>
    <link rel="stylesheet" type="text/css" href="<%= r %>/scripts/tree/tree.css?<%= v %>">
    <script type="text/javascript" src="<%= r %>/scripts/tree/tree.js?<%= v %>"></script>
</head>
<body>
<jsp:include page="<%= jsp %>" flush="false"/>
</body>
</html>
