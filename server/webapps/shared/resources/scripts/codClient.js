/*
 * Codul de client din formularul de reclamatie (callcenter/addReclamatie.jsp).
 */

/**
 * Statusul clientului dupa codul din campul codClient: locurile lui de consum, cu ordinele de serviciu si facturile
 * neplatite, in fereastra de consultare client. url = pagina formularului; consultarea merge la acelasi dispecer.
 */
function checkStatusClient(url) {
    var codClient = document.zaforma.codClient.value.trim();
    if (codClient.length == 0) {
        alert('Introduceti codul clientului !');
        document.zaforma.codClient.focus();
        return;
    }
    if (consultareClientWindow != null) consultareClientWindow.close();
    consultareClientWindow = window.open(url.split('?')[0] + '?action=consultare-client&ByNLC=true&identifier-NLC=' +
            encodeURIComponent(codClient), 'consultareClinet',
            'top=50,left=50,width=1000 height=800,scrollbars=yes, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes');
}
