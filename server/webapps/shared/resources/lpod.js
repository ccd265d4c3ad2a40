// Scriptul paginilor LP / OD (incarcat de template-lp si template-od): ferestrele deschise din liste si rapoarte.

var printLucrareWindow = null;

// fisa de printare a unei lucrari programate (lista lucrarilor)
function printLucrare(id) {
    if (printLucrareWindow != null) printLucrareWindow.close();
    printLucrareWindow = window.open(_gAppName + '?action=printLucrare&id=' + id, 'printLucrare',
        'menubar=yes,resizable=yes,scrollbars=yes,status=yes,height=700,width=900');
}

// alegerea DED-urilor / DEDL-urilor raportului OD; la OK fereastra cheama categoriesChecked() din raport
function openCheckCategorii() {
    window.open(_gAppName + '?action=select-category-od', 'checkCategorii',
        'menubar=no,resizable=yes,scrollbars=yes,status=yes,height=650,width=450');
}

