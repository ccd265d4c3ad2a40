<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="java.util.List" %>
<%@ page import="ro.melsatia.common.constants.AppConstants" %>
<%@ page import="ro.melsatia.common.types.LocConsumOpen" %>
<%-- Locurile de consum de pe strada aleasa in browseAdresa.jsp (browse-load-locuri-consum, atributul result),
     cerute prin AJAX si puse in div-ul locuriConsum. --%>
<%
    List<LocConsumOpen> locuri = (List<LocConsumOpen>) request.getAttribute("result");
%>
<respmesg>
<TABLE id="tableLocuriConsum" border=0 cellPadding=2 cellSpacing=1 width="100%" class="gSAPTHEAD" style="BACKGROUND-COLOR: white;">
    <TR noSelect="true">
        <TH class="gsapthead" noWrap>&nbsp;NLC&nbsp;</TH>
        <TH class="gsapthead" noWrap>&nbsp;Client&nbsp;</TH>
        <TH class="gsapthead" noWrap>&nbsp;Nr.&nbsp;</TH>
        <TH class="gsapthead" noWrap>&nbsp;Nr./Bl./Sc.&nbsp;</TH>
        <TH class="gsapthead" noWrap>&nbsp;Et./Ap.&nbsp;</TH>
    </TR>
<%  if (locuri == null || locuri.isEmpty()) { %>
    <tr noSelect="true"><td colspan="5">Nu exista locuri de consum ...</td></tr>
<%  } else {
        for (LocConsumOpen loc : locuri) { %>
    <tr>
        <td><%= AppConstants.format(loc.getNlc()) %></td>
        <td><%= AppConstants.format(loc.getClient()) %></td>
        <td><%= AppConstants.format(loc.getNumar()) %></td>
        <td><%= AppConstants.format(loc.getDuplicador()) %></td>
        <td><%= AppConstants.format(loc.getCgvSum()) %></td>
    </tr>
<%      }
    } %>
</TABLE>
</respmesg>
