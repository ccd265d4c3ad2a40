// Functii comune ale paginilor EMID (incarcat de template-uri): raspunsurile AJAX <respmesg>, listele de
// categorii / nomenclator cerute serverului, lucrul cu select-uri si randuri de tabel, ferestrele de printare.

// continutul dintre <respmesg> si </respmesg> al unui raspuns AJAX (tot textul, cand lipsesc marcajele)
function getResponseMesg(responseText) {
    var text = responseText || '';
    var begin = text.indexOf('<respmesg>');
    var end = text.lastIndexOf('</respmesg>');
    if (begin < 0 || end < begin) return text;
    return text.substring(begin + '<respmesg>'.length, end);
}

function postToAction(action, params, onComplete) {
    new Ajax.Request(_gAppName + '?action=' + action, {
        method: 'post',
        parameters: params,
        onComplete: onComplete
    });
}

// select-ul categoriilor cu parintele parentId (parametri: parentId, selectName, selectedValue...)
function getCategoriesFromServer(params, onComplete) {
    postToAction('getCategoriesFromServer', params, onComplete);
}

function getCategoriesDispecerFromServer(params, onComplete) {
    postToAction('getCategoriesDispecerFromServer', params, onComplete);
}

// select-ul cu instalatiile de tipul tipNom (parametrii facuti de buildParams)
function getNomenclatorFromServer(params, onComplete) {
    postToAction('getNomenclatorFromServer', params, onComplete);
}

function buildParams(printVersion, selectName, tipNom, codParent, nrOfParent, selectedValue) {
    var params = 'printVersion=' + printVersion + '&selectName=' + selectName + '&tipNom=' + tipNom
        + '&codParent=' + encodeURIComponent(codParent) + '&nrOfParent=' + nrOfParent + '&selectedValue=' + selectedValue;
    // centrul (cod SAP) al formularului, pentru echipamentele fara parinte
    if (document.zaforma && document.zaforma.sectie_idh) {
        params += '&codSapCE=' + encodeURIComponent(document.zaforma.sectie_idh.value);
    }
    return params;
}

function resetComboLeaveFirstOption(select) {
    if (select && select.options) select.options.length = Math.min(select.options.length, 1);
}

function resetComboLeaveFirstOptionAndDisable(select) {
    if (!select) return;
    resetComboLeaveFirstOption(select);
    select.disabled = true;
}

function clearCombo(select) {
    select.options.length = 0;
}

function addElemCombo(value, text, select) {
    select.options[select.options.length] = new Option(text, value);
}

// inlocuieste optiunile cu perechile [text, valoare] din array
function fillSelectFromArray(select, array) {
    clearCombo(select);
    for (var i = 0; array && i < array.length; i++) {
        addElemCombo(array[i][1], array[i][0], select);
    }
}

function selectOption(select, value) {
    for (var i = 0; i < select.options.length; i++) {
        if (select.options[i].value == value) {
            select.selectedIndex = i;
            return;
        }
    }
}

function getSelectedValue(select) {
    return select.selectedIndex < 0 ? null : select.options[select.selectedIndex].value;
}

// randul (tr) al casutei bifate primeste clasa checkedClass, altfel normalClass
function hightLightRow(input, checkedClass, normalClass) {
    var row = input;
    while (row && row.tagName != 'TR') row = row.parentNode;
    if (row) row.className = input.checked ? checkedClass : normalClass;
}

function limitInputLegth(input, maxLength, message) {
    if (input.value.length > maxLength) {
        alert(message);
        input.value = input.value.substring(0, maxLength);
        input.focus();
    }
}

// diferenta in minute dintre doua date (0 cand una lipseste)
function getDiferentaDate(dateStop, dateStart) {
    if (!dateStop || !dateStart) return 0;
    return Math.round((dateStop.getTime() - dateStart.getTime()) / 60000);
}

function redirectTo(url) {
    document.location.href = url;
}

function openPopup(url, name) {
    window.open(url, name, 'top=20,left=50,width=900,height=650,status=yes,resizable=yes,scrollbars=yes');
}

function printIncident(id) {
    openPopup(_gAppName + '?action=printIncident&id=' + id, 'printIncident');
}

function printEchipament(id) {
    openPopup(_gAppName + '?action=printEchipament&id=' + id, 'printEchipament');
}

function showDateReclamatie(id) {
    openPopup(_gAppName + '?action=showDateReclamatie&reclamatieId=' + id, 'dateReclamatie');
}

var ScriptsUtils = {
    // ruleaza (global) scripturile din html-ul pus in pagina prin innerHTML
    evalScripts: function (html) {
        var pattern = /<script[^>]*>([\s\S]*?)<\/script>/gi, match;
        while ((match = pattern.exec(html)) != null) {
            (0, eval)(match[1]);
        }
    }
};

// Table pentru paginile care nu incarca table/table.js (callcenter/browse/browseAdresa.jsp): randul ales primeste
// clasa "selected"; table.js, incarcat dupa acest fisier, o inlocuieste
function Table(tableId, name) {
    var self = this;
    this.name = name;
    this.table = document.getElementById(tableId);
    if (this.table) this.table.onclick = function (e) {
        var row = e.target;
        while (row && row.tagName != 'TR') row = row.parentNode;
        if (!row) return;
        if (self.selectedRow) self.selectedRow.className = self.selectedRow.className.replace(/\s*\bselected\b/g, '');
        self.selectedRow = row;
        row.className += ' selected';
    };
}

// Componentele defecte ale deranjamentelor (DeranjamentConstants.COMPONENTE): componente[categorie - 1][element - 1] =
// perechi [text, cod]; editDeranjament.jsp umple cu ele select-ul COMPONENTA_DEFECTA, viewDeranjament.jsp si
// raport-registrul-deranjamente.jsp citesc textul [cod][0].
var componente = [
    // PA
    [
        [["Selectati", -1]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4], ["Contactor", 5], ["Transformatoare de curent", 6], ["Defectiuni aferente contoarelor", 7]],
        [["Selectati", -1]],
        [["Selectati", -1]]
    ],
    // PT
    [
        [["Selectati", -1]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4], ["Contactor", 5], ["Transformatoare de curent", 6], ["Defectiuni aferente contoarelor", 7]],
        [["Selectati", -1]],
        [["Selectati", -1]]
    ],
    // LEA JT
    [
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]]
    ],
    // LES JT
    [
        [["Selectati", -1], ["Cablu", 1], ["Manson", 2]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1]],
        [["Selectati", -1], ["Intrerupator diferential (disjunctor)", 1], ["Element prot. la supratensiune", 2], ["Borne", 3]],
        [["Selectati", -1], ["Intrerupator diferential (disjunctor)", 1], ["Element prot. la supratensiune", 2], ["Borne", 3], ["Transformatoare de curent (reductoare)", 4]]
    ],
    // Bransamente aeriene
    [
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1], ["Intrerupator diferential (disjunctor)", 1], ["Element prot. la supratensiune", 2], ["Borne", 3]],
        [["Selectati", -1], ["Intrerupator diferential (disjunctor)", 1], ["Element prot. la supratensiune", 2], ["Borne", 3], ["Transformatoare de curent (reductoare)", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]]
    ],
    // Bransamente subterane
    [
        [["Selectati", -1], ["Cablu", 1], ["Manson", 2]],
        [["Selectati", -1], ["Intrerupator diferential (disjunctor)", 1], ["Element prot. la supratensiune", 2], ["Borne", 3]],
        [["Selectati", -1], ["Intrerupator diferential (disjunctor)", 1], ["Element prot. la supratensiune", 2], ["Borne", 3], ["Transformatoare de curent (reductoare)", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]]
    ],
    // LEA JT iluminat public stradal
    [
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4], ["Transformatoare de curent (reductoare)", 5], ["Defectiuni aferente contoarelor", 6]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]],
        [["Selectati", -1]]
    ],
    // LES JT iluminat public stradal
    [
        [["Selectati", -1], ["Cablu", 1], ["Manson", 2]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4]],
        [["Selectati", -1], ["Bare faze", 1], ["Bare nul", 2], ["Suport sigurante", 3], ["Sigurante fuzibile", 4], ["Transformatoare de curent (reductoare)", 5], ["Defectiuni aferente contoarelor", 6]],
        [["Selectati", -1]],
        [["Selectati", -1]]
    ]
];
