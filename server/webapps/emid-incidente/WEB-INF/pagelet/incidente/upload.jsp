<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="ro.melsatia.common.constants.AppConstants" %>
<%@ page import="ro.melsatia.common.utils.Util" %>
<%-- Fereastra Upload a fisei de incident (editIncident.jsp): trimite fisierul schemei la upload; dupa incarcare da fisei
     numele lui (updateFileUrl) si se inchide. --%>
<%  String fileName = (String) request.getAttribute("fileName");
    if (fileName != null) { %>
<script type="text/javascript">
    window.opener.updateFileUrl('<%= Util.escapeToJs(fileName) %>');
    window.close();
</script>
<%  } else { %>
<form action="<%= AppConstants.APP_NAME %>?action=upload" method="post" enctype="multipart/form-data">
    <table class="gsaptd" width="100%">
        <tr>
            <td>Schema:</td>
            <td><input type="file" name="fisier" size="50"></td>
        </tr>
        <tr>
            <td></td>
            <td><input type="submit" class="gsapbutton" value="Upload"></td>
        </tr>
    </table>
</form>
<%  } %>
