// Functii ale fiselor de incident (editIncident) si de eveniment dispecer (edit-eveniment-dispecer).

// arata / ascunde tabelul intervalelor de intrerupere a instalatiilor afectate
function showHideIntervale() {
    jQuery('#intervale-content').toggle();
}
