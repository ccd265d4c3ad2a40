<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="ro.melsatia.common.AppProperties" %>
<%@ page import="ro.melsatia.common.constants.AppConstants" %>
<%-- Template-ul ferestrelor deschise cu window.open (rezultatele popup:): capul paginii ca in template-callcenter.jsp,
     mesajele si pagina din __jsp, fara meniuri. --%>
<%
    String jspToInclude = (String) request.getAttribute("__jsp");
    if (jspToInclude == null)
    {
        response.sendRedirect(request.getContextPath() + request.getContextPath() + ".default");
        return;
    }
    String r = AppConstants.WEB_RESOURCE_PATH;
    String v = AppProperties.getInstance().getVersion();
%>
<!DOCTYPE html>
<html>
<head>
    <title>EMID / Callcenter - [<%= v %>]</title>
    <meta http-equiv="content-type" content="text/html;charset=utf-8" />
    <script type="text/javascript">
        var _gAppName = "<%= AppConstants.APP_NAME %>";
    </script>
    <link rel="stylesheet" type="text/css" href="<%= r %>/styles/global.css?<%= v %>">
    <link rel="stylesheet" type="text/css" href="<%= r %>/styles/pagination.css?<%= v %>">
    <link rel="stylesheet" type="text/css" href="<%= r %>/themes/nw7/style.css?<%= v %>">
    <link rel="stylesheet" type="text/css" href="<%= r %>/styles/callcenter.css?<%= v %>">
    <script type="text/javascript" src="<%= r %>/scripts/jquery/jquery.js"></script>
    <script type="text/javascript" src="<%= r %>/scripts/prototype-1.4.1.js?<%= v %>"></script>
    <script type="text/javascript" src="<%= r %>/scripts/emid-utils.js?<%= v %>"></script>
    <script type="text/javascript" src="<%= r %>/scripts/validation.js?<%= v %>"></script>
    <script type="text/javascript" src="<%= r %>/scripts/cookies.js?<%= v %>"></script>
    <link rel="stylesheet" type="text/css" href="<%= r %>/scripts/jscalendar/skins/aqua/theme.css">
    <script type="text/javascript" src="<%= r %>/scripts/jscalendar/calendar.js"></script>
    <script type="text/javascript" src="<%= r %>/scripts/jscalendar/lang/calendar-ro.js"></script>
    <script type="text/javascript" src="<%= r %>/scripts/jscalendar/calendar-setup.js"></script>
    <link rel="stylesheet" type="text/css" href="<%= r %>/scripts/table/table.css?<%= v %>">
    <script type="text/javascript" src="<%= r %>/scripts/table/table.js?<%= v %>"></script>
    <link rel="stylesheet" type="text/css" href="<%= r %>/scripts/inputSugest/inputSugest.css?<%= v %>">
    <script type="text/javascript" src="<%= r %>/scripts/inputSugest/inputSugest.js?<%= v %>"></script>
    <link rel="stylesheet" type="text/css" href="<%= r %>/scripts/autoassist/autoassist.css">
    <script type="text/javascript" src="<%= r %>/scripts/autoassist/autoassist.js"></script>
</head>
<body>
<%
    web.tag_messages_1875650_1572180940173 messages = new web.tag_messages_1875650_1572180940173();
    messages.setJspContext(pageContext);
    messages.doTag();
    pageContext.include(jspToInclude, false);
%>
</body>
</html>
