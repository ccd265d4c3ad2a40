<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="ro.melsatia.common.constants.AppConstants" %>
<%@ page import="ro.melsatia.lpod.LpodSessionUtils" %>
<%@ page import="ro.melsatia.lpod.obj.FiltruLucrareProgramata" %>
<%@ page import="ro.melsatia.lpod.obj.FiltruLucrareProgramataConstants" %>
<%-- Fereastra filtrului listei de lucrari programate (EditFiltruLucrariAction / SaveFiltruLucrariAction): perioada;
     dupa aplicare (atributul act) reincarca lista din fereastra care a deschis-o (reloadData) si se inchide. --%>
<%
    if (request.getAttribute("act") != null)
    {
%>
<script type="text/javascript">
    try {
        opener.reloadData();
    } catch (e) {
    }
    window.close();
</script>
<%
        return;
    }
    FiltruLucrareProgramata filtru = LpodSessionUtils.getFiltruLucrareProgramata(session);
    String res = AppConstants.WEB_RESOURCE_PATH;
%>
<!DOCTYPE html>
<html>
<head>
    <title>EMID / LP - Filtru lucrari programate</title>
    <meta http-equiv="content-type" content="text/html;charset=utf-8" />
    <link rel="stylesheet" type="text/css" href="<%= res %>/styles/global.css">
    <link rel="stylesheet" type="text/css" href="<%= res %>/scripts/jscalendar/skins/aqua/theme.css">
    <script type="text/javascript" src="<%= res %>/scripts/prototype-1.4.1.js"></script>
    <script type="text/javascript" src="<%= res %>/scripts/jscalendar/calendar.js"></script>
    <script type="text/javascript" src="<%= res %>/scripts/jscalendar/lang/calendar-ro.js"></script>
    <script type="text/javascript" src="<%= res %>/scripts/jscalendar/calendar-setup.js"></script>
    <style type="text/css">
        legend { font-weight: bold; }
    </style>
</head>
<body>
<TABLE class="gsapthead" align=center border=0 cellPadding=10 cellSpacing=0 width="100%">
    <TR>
        <TD>
            <FORM NAME="zaforma" ACTION="<%= AppConstants.APP_NAME %>" METHOD=POST style="margin: 0">
                <INPUT TYPE="hidden" NAME="action" VALUE="saveFiltruLucrari" />
                <INPUT TYPE="hidden" NAME="refreshData" VALUE="false" />
                <CENTER><b>Configurare FILTRU Lucrari programate</b></CENTER>
                <fieldset>
                    <legend><input type="checkbox" name="<%= FiltruLucrareProgramataConstants.PERIOADA_CHECKED %>"
                        id="perioada_checked" value="1" onclick="enableDateInputs(this)" <%= filtru.isPerioadaChecked() ? "checked" : "" %>>
                        <label for="perioada_checked">Perioada</label></legend>
                    &nbsp;&nbsp;<input type="text" id="data_start" name="<%= FiltruLucrareProgramataConstants.DATA_START %>" size="8"
                        value="<%= AppConstants.format(filtru.getDataStart()) %>"/>
                    <a href="#" id="trigger_data_start"><img src="<%= res %>/images/cal.gif" border="0" alt="Apasa pt. a selecta data."></a> -
                    <input type="text" id="data_stop" name="<%= FiltruLucrareProgramataConstants.DATA_STOP %>" size="8"
                        value="<%= AppConstants.format(filtru.getDataStop()) %>"/>
                    <a href="#" id="trigger_data_stop"><img src="<%= res %>/images/cal.gif" border="0" alt="Apasa pt. a selecta data."></a>
                </fieldset>
                <br/>
                <input type="submit" value="Aplica Filtru" />
                <input type="button" value="Renunta" onclick="window.close()"/>
            </FORM>
        </TD>
    </TR>
</TABLE>
<script type="text/javascript">
    function enableDateInputs(check) {
        $("data_start").disabled = !check.checked;
        $("data_stop").disabled = !check.checked;
        $("trigger_data_start").style.visibility = check.checked ? '' : 'hidden';
        $("trigger_data_stop").style.visibility = check.checked ? '' : 'hidden';
    }
    Calendar.setup({inputField: "data_start", ifFormat: "%d.%m.%Y", button: "trigger_data_start"});
    Calendar.setup({inputField: "data_stop", ifFormat: "%d.%m.%Y", button: "trigger_data_stop"});
    enableDateInputs($("perioada_checked"));
</script>
</body>
</html>
