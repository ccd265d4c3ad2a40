<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="ro.melsatia.common.AppProperties" %>
<%@ page import="ro.melsatia.common.constants.AppConstants" %>
<%-- Formularul de autentificare (rezultatul j2ee al actiunii login-form); trimite j_user / j_password dispecerului. --%>
<!DOCTYPE html>
<html>
<head>
    <title>EMID - Autentificare - [<%= AppProperties.getInstance().getVersion() %>]</title>
    <meta http-equiv="content-type" content="text/html;charset=utf-8" />
    <link rel="stylesheet" type="text/css" href="<%= AppConstants.WEB_RESOURCE_PATH %>/styles/global.css?<%= AppProperties.getInstance().getVersion() %>">
</head>
<body>
<br>
<form id="login-form" method="post" action="<%= AppConstants.APP_NAME %>">
    <input type="hidden" name="action" value="home"/>
    <fieldset style="width: 300px; margin: auto">
        <legend>Autentificare</legend>
        <table>
            <tr><td>Utilizator:</td><td><input type="text" name="j_user"/></td></tr>
            <tr><td>Parola:</td><td><input type="password" name="j_password"/></td></tr>
            <tr><td></td><td><input type="submit" value="Intra"/></td></tr>
        </table>
    </fieldset>
</form>
</body>
</html>
