<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="java.util.List" %>
<%@ page import="ro.melsatia.common.constants.AppConstants" %>
<%@ page import="ro.melsatia.common.db.EvenimentDispecerAccessDB" %>
<%@ page import="ro.melsatia.common.types.Gestionar" %>
<%@ page import="ro.melsatia.lib.model.Maifi" %>
<%@ page import="ro.melsatia.lpod.LpodSessionUtils" %>
<%@ taglib prefix="emid" uri="/WEB-INF/lpod.tld" %>
<%-- Fisa MAIFI (EditMaifiAction, atributul maifi), cu campurile fisei de eveniment dispecer; se salveaza cu saveMaifi.
     Instalatiile afectate se aleg in fereastra instalatiiMaifi, care intoarce aici id-urile si totalurile de consumatori. --%>
<%!
    // textele lipsa sunt salvate de MaifiDaoImpl ca 'null'
    private static String v(Object o)
    {
        String s = String.valueOf(o);
        return "null".equals(s) ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String checked(boolean b)
    {
        return b ? "checked" : "";
    }
%>
<%
    Maifi maifi = (Maifi) request.getAttribute("maifi");
    long centruId = LpodSessionUtils.OD.getCentru(session).getId();
    List gestList = EvenimentDispecerAccessDB.getAllGestionari(LpodSessionUtils.OD.getLocatieCurenta(session).getId());
    String[] lfIds = maifi.getInstalatiiIds() == null ? new String[0] : maifi.getInstalatiiIds();
    StringBuilder instalatii = new StringBuilder();
    for (int i = 0; i < lfIds.length; i++)
    {
        instalatii.append(i > 0 ? "," : "").append(lfIds[i]);
    }
    int radio = maifi.getTipInstalatieRadio();
%>
<emid:template-od title="MAIFI">
<jsp:attribute name="breadcrumb"><emid:localizare-od><span class="slash">/</span> MAIFI</emid:localizare-od></jsp:attribute>
<jsp:attribute name="body">
    <div id="mesgErr" style="display: none; color: red; margin: 10px"></div>
    <FORM name="zaforma" action="<%= AppConstants.APP_NAME %>?action=saveMaifi" method=post onsubmit="return onSubmit()">
    <INPUT type=hidden name="id" value="<%= maifi.getId() %>">
    <INPUT type=hidden id="instalatiiAfectate" name="instalatiiAfectate" value="<%= instalatii %>">
<table class=gSAPTHEAD cellSpacing=1 cellPadding=2 width="100%" border=1>
    <TR>
        <TH class=gsapthead noWrap colSpan=2 height=25>&nbsp;Fişa MAIFI:&nbsp; </TH>
    </TR>
    <TR>
        <TD width="25%"><b>1.</b> Numar curent:</TD>
        <TD width="100%"><input type="text" readonly value="<%= maifi.getNumar() == null ? "" : maifi.getNumar() %>"/></TD>
    </TR>
    <TR>
        <TD><b>2.</b> Data producere:</TD>
        <TD>
            <input type="text" id="dataProducere" name="dataProducere" value="<%= v(maifi.getDataProducere()) %>" style="width:130px;"/>
            <img id="dataProducere-trigger" src="<%= AppConstants.WEB_RESOURCE_PATH %>/images/cal.gif" alt="Calendar" style="cursor: pointer"/>
            &nbsp;&nbsp;&nbsp; Data realimentare:
            <input type="text" id="dataRealimentare" name="dataRealimentare" value="<%= v(maifi.getDataRealimentare()) %>" style="width:130px;"/>
            <img id="dataRealimentare-trigger" src="<%= AppConstants.WEB_RESOURCE_PATH %>/images/cal.gif" alt="Calendar" style="cursor: pointer"/>
        </TD>
    </TR>
    <TR>
        <TD vAlign=top><b>3.</b> Localizare eveniment:&nbsp;</TD>
        <TD>
            <input name="tipInstalatieRadio" type="radio" value="26" id="radioStatie" <%= checked(radio == 26) %>><label for="radioStatie">Statie</label>
            <input name="tipInstalatieRadio" type="radio" value="15" id="radioLinie" <%= checked(radio == 15) %>><label for="radioLinie">Linie</label>
            <input name="tipInstalatieRadio" type="radio" value="19" id="radioPAPT" <%= checked(radio == 19) %>><label for="radioPAPT">PA/PT</label>
            <br/>
            <input type="hidden" id="idInstalatie" name="idInstalatie" value="<%= maifi.getIdInstalatie() %>">
            <INPUT id="denInstalatie" name="denInstalatie" class=gsapinputtext size="60" maxlength="100" value="<%= v(maifi.getDenInstalatie()) %>"/>
            <INPUT id="tipInstalatie" type="hidden" name="tipInstalatie" value="<%= v(maifi.getTipInstalatie()) %>"/>
            &nbsp;&nbsp;&nbsp; U: <INPUT id="u" name="u" class=gsapinputtext size="7" maxlength="100" value="<%= v(maifi.getU()) %>"/> [kV]
            <br/><br/>
            <input name="tipInstalatieRadio2" type="radio" value="5" id="radioCelula" <%= checked(maifi.getTipInstalatieRadio2() == 5) %>><label for="radioCelula">Celula</label>
            <input name="tipInstalatieRadio2" type="radio" value="29" id="radioTrafo" <%= checked(maifi.getTipInstalatieRadio2() == 29) %>><label for="radioTrafo">Trafo</label>
            <input name="tipInstalatieRadio2" type="radio" value="33" id="radioBara" <%= checked(maifi.getTipInstalatieRadio2() == 33) %>><label for="radioBara">Bara</label>
            <input name="tipInstalatieRadio2" type="radio" value="30" id="radioBobina" <%= checked(maifi.getTipInstalatieRadio2() == 30) %>><label for="radioBobina">Bobina</label>
            <br/>
            <input type="hidden" id="idInstalatie2" name="idInstalatie2" value="<%= maifi.getIdInstalatie2() == -1 ? "" : String.valueOf(maifi.getIdInstalatie2()) %>">
            <INPUT id="denInstalatie2" name="denInstalatie2" class=gsapinputtext size="60" maxlength="100" value="<%= v(maifi.getDenInstalatie2()) %>"/>
            <INPUT id="tipInstalatie2" type="hidden" name="tipInstalatie2" value="<%= v(maifi.getTipInstalatie2()) %>"/>
            &nbsp;&nbsp;&nbsp; U: <INPUT id="u2" name="u2" class=gsapinputtext size="7" maxlength="100" value="<%= v(maifi.getU2()) %>"/> [kV]
        </TD>
    </TR>
    <tr>
        <td><b>4.</b>Descriere eveniment</td>
        <td><textarea id="descriere" name="descriere" rows="4" cols="90"><%= v(maifi.getDescriere()) %></textarea></td>
    </tr>
    <tr>
        <td><b>5.</b>Defect</td>
        <td><textarea id="defect" name="defect" rows="3" cols="90"><%= v(maifi.getDefect()) %></textarea></td>
    </tr>
    <tr>
        <td><b>6.</b>Semnalizari</td>
        <td><textarea id="semnalizari" name="semnalizari" rows="3" cols="90"><%= v(maifi.getSemnalizari()) %></textarea></td>
    </tr>
    <tr>
        <td><b>7.</b>Durata eveniment</td>
        <td>Minute: <input type="text" class=gsapinputtext size="5" style="TEXT-ALIGN: right" id="durataMinute" name="durataMinute" value="<%= maifi.getDurata() %>"/></td>
    </tr>
    <tr>
        <td><b>8.</b>Putere intrerupta</td>
        <td>
            <input type="text" class="gsapinputtext" style="TEXT-ALIGN: right" id="pi" name="pi" value="<%= v(maifi.getPi()) %>"/>&nbsp;[kW]
            <input type="button" title="Selectati instalatiile afectate de eveniment" onclick="browseInstalatiiMaifi()" value="Browse"/>
            <span id="nrInstalatii"><%= lfIds.length %></span> instalatii afectate
        </td>
    </tr>
    <tr>
        <td><b>9.</b>Gestionar</td>
        <td>
            <select name="SelectGestionar" onchange="document.zaforma.gestionar.value = this.selectedIndex == 0 ? '' : this.options[this.selectedIndex].text">
                <option value="-1">Selectati gestionar</option>
<%
    for (int i = 0; gestList != null && i < gestList.size(); i++)
    {
        Gestionar gest = (Gestionar) gestList.get(i);
%>
                <option value="<%= gest.get_ID() %>"><%= v(gest.get_denumire()) %></option>
<%
    }
%>
            </select>
            <input type="text" class="gsapinputtext" size="40" id="gestionar" name="gestionar" value="<%= v(maifi.getGestionar()) %>"/>
        </td>
    </tr>
    <tr>
        <td><b>10.</b>Consumatori intrerupti</td>
        <td>
            <TABLE class=gSAPTHEAD cellSpacing=1>
                <TR class=gSAPGroup align=middle>
                    <TD>Inalta(IT)</TD><TD>Medie(MT)</TD><TD>Joasa(JT)</TD><TD>Total</TD><TD>Casnici</TD><TD>Mici</TD><TD>Mari</TD>
                </TR>
                <TR>
                    <TD><INPUT class=gsapinputtext size="8" style="TEXT-ALIGN: right" id="utilizatoriIT" name="utilizatoriIT" value="<%= maifi.getUtilizatoriIt() %>"></TD>
                    <TD><INPUT class=gsapinputtext size="8" style="TEXT-ALIGN: right" id="utilizatoriMT" name="utilizatoriMT" value="<%= maifi.getUtilizatoriMt() %>"></TD>
                    <TD><INPUT class=gsapinputtext size="8" style="TEXT-ALIGN: right" id="utilizatoriJT" name="utilizatoriJT" value="<%= maifi.getUtilizatoriJt() %>"></TD>
                    <TD><INPUT class=gsapinputtext size="8" style="TEXT-ALIGN: right" id="consumatoriIntr" name="consumatoriIntr" value="<%= maifi.getConsumatoriIntr() %>"></TD>
                    <TD><INPUT class=gsapinputtext size="8" style="TEXT-ALIGN: right" id="utilizatoriCasnici" name="utilizatoriCasnici" value="<%= maifi.getUtilizatoriCasnici() %>"></TD>
                    <TD><INPUT class=gsapinputtext size="8" style="TEXT-ALIGN: right" id="utilizatoriMici" name="utilizatoriMici" value="<%= maifi.getUtilizatoriMici() %>"></TD>
                    <TD><INPUT class=gsapinputtext size="8" style="TEXT-ALIGN: right" id="utilizatoriMari" name="utilizatoriMari" value="<%= maifi.getUtilizatoriMari() %>"></TD>
                </TR>
            </TABLE>
        </td>
    </tr>
    <tr>
        <td><b>11.</b>Observatii suplimentare</td>
        <td><textarea rows="3" cols="90" name="observatii" id="observatii"><%= v(maifi.getObservatii()) %></textarea></td>
    </tr>
    <tr>
        <td colspan="2" align="center">
            <input type="submit" value="Salvează">&nbsp;&nbsp;&nbsp;
            <input type="button" onClick="window.location = '<%= AppConstants.APP_NAME %>?action=showMaifi'" value="Renunţă"/>
        </td>
    </tr>
</table>
</FORM>

<script type="text/javascript">
    jQuery(function () {
        Calendar.setup({inputField: "dataProducere", ifFormat: "%d.%m.%Y %H:%M:%S", button: "dataProducere-trigger", showsTime: true});
        Calendar.setup({inputField: "dataRealimentare", ifFormat: "%d.%m.%Y %H:%M:%S", button: "dataRealimentare-trigger", showsTime: true});
    });

    // campurile cerute si cele numerice; mesajul se afiseaza deasupra fisei
    function onSubmit() {
        var f = document.zaforma, erori = [];
        var data = /^\d{2}\.\d{2}\.\d{4} \d{2}:\d{2}(:\d{2})?$/;
        if (!data.test(f.dataProducere.value)) erori.push("Completati data producerii (zz.ll.aaaa oo:mm:ss).");
        if (!data.test(f.dataRealimentare.value)) erori.push("Completati data realimentarii (zz.ll.aaaa oo:mm:ss).");
        if (f.denInstalatie.value.replace(/\s/g, "") == "") erori.push("Completati instalatia afectata.");
        var numere = ["durataMinute", "consumatoriIntr", "utilizatoriIT", "utilizatoriMT", "utilizatoriJT",
            "utilizatoriCasnici", "utilizatoriMici", "utilizatoriMari"];
        for (var i = 0; i < numere.length; i++) {
            if (!/^\d*$/.test(f[numere[i]].value)) erori.push("Campul " + numere[i] + " trebuie sa fie un numar.");
        }
        var mesaj = document.getElementById("mesgErr");
        mesaj.innerHTML = erori.join("<br/>");
        mesaj.style.display = erori.length ? "" : "none";
        return erori.length == 0;
    }

    // fereastra de alegere a instalatiilor (MaifiLoadBrowseInstalatiiFormAction), pornind de la instalatia fisei
    function browseInstalatiiMaifi() {
        var f = document.zaforma, tip = "", id = f.idInstalatie.value > 0 ? f.idInstalatie.value : "-1";
        for (var i = 0; i < f.tipInstalatieRadio.length; i++) {
            if (f.tipInstalatieRadio[i].checked) tip = f.tipInstalatieRadio[i].value;
        }
        var url = "<%= AppConstants.APP_NAME %>?action=instalatiiMaifi&maifiId=" + f.id.value + "&centruId=<%= centruId %>"
            + "&statieId=" + (tip == "26" ? id : -1) + "&linieId=" + (tip == "15" ? id : -1) + "&postId=" + (tip == "19" ? id : -1)
            + "&savedLfs=" + f.instalatiiAfectate.value.split(",").join("$");
        window.open(url, "instalatiiMaifi", "menubar=no,location=no,resizable=yes,scrollbars=yes,height=600,width=1000");
    }

    // chemata de afterSaveLFMaifi.jsp cu totalurile instalatiilor alese
    function setTotalConsumatoriFromBrowse(gradIncarcare, consIntr, it, mt, jt, casnici, mici, mari) {
        var f = document.zaforma;
        f.pi.value = gradIncarcare;
        f.consumatoriIntr.value = consIntr;
        f.utilizatoriIT.value = it;
        f.utilizatoriMT.value = mt;
        f.utilizatoriJT.value = jt;
        f.utilizatoriCasnici.value = casnici;
        f.utilizatoriMici.value = mici;
        f.utilizatoriMari.value = mari;
        setTimeout(function () {
            var ids = f.instalatiiAfectate.value;
            document.getElementById("nrInstalatii").innerHTML = ids == "" ? 0 : ids.split(",").length;
        }, 0);
    }
</script>
</jsp:attribute>
</emid:template-od>
