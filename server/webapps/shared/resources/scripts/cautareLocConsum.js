/*
 * Cautarea locului de consum dupa P.O.D. din formularul de reclamatie (callcenter/addReclamatie.jsp).
 */

/**
 * Deschide consultarea clientului pentru locul de consum din campul codPod; din fereastra se completeaza adresa.
 */
function cautareLocConsumSap() {
    var pod = document.zaforma.codPod.value.trim();
    if (pod.length == 0) {
        alert('Introduceti P.O.D. !');
        document.zaforma.codPod.focus();
        return;
    }
    if (consultareClientWindow != null) consultareClientWindow.close();
    consultareClientWindow = window.open(_gAppName + '?action=consultare-client&ByNLC=true&identifier-NLC=' +
            encodeURIComponent(pod), 'consultareClinet',
            'top=50,left=50,width=1000 height=800,scrollbars=yes, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes');
}
