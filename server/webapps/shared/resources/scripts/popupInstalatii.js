// Fereastra de alegere a instalatiilor afectate de o fisa MAIFI (instalatiiAfectateMaifi.jsp). Pagina defineste
// inainte: date (arborele statie / linie / post), infoDate (detaliile fiecarei instalatii, dupa id) si savedData
// (id-urile alese deja). Bifele se trimit ca "lfs" la saveMaifiInstalatii.

var BrowseWindow = {
    form: document.forms[0],
    container: document.getElementById('treeContainer'),

    // un nivel al arborelui: <ul> cu cate un <li> (bifa + nume) pe instalatie
    render: function (nodes) {
        var ul = document.createElement('ul');
        for (var i = 0; i < nodes.length; i++) {
            var node = nodes[i];
            var li = document.createElement('li');
            li.className = (node.level == 3 ? 'pturi ' : '') + (i % 2 ? 'even-row' : '');
            var box = document.createElement('input');
            box.type = 'checkbox';
            box.name = 'lfs';
            box.value = node.id;
            box.checked = savedData.indexOf(String(node.id)) >= 0;
            var label = document.createElement('span');
            label.style.color = node.color;
            label.appendChild(document.createTextNode(' ' + node.title));
            li.appendChild(box);
            li.appendChild(label);
            li.onmouseover = BrowseWindow.detalii(node.id);
            if (node.children && node.children.length) {
                li.appendChild(BrowseWindow.render(node.children));
            }
            ul.appendChild(li);
        }
        return ul;
    },

    // completeaza panoul "Detalii Instalatie" cu datele instalatiei de sub mouse
    detalii: function (id) {
        return function (event) {
            var info = infoDate[id];
            if (!info) return;
            var set = function (el, value) {
                document.getElementById(el).innerHTML = value;
            };
            set('localitateLf', info.localitate);
            set('mediuLf', info.mediu == 1 ? 'Urban' : info.mediu == 2 ? 'Rural' : '-');
            set('snom', info.sNom);
            set('pnom', (0.92 * parseFloat(info.sNom)).toFixed(2));
            set('gradIncarcare', info.gradIncarcare);
            set('anPif', info.anPif);
            set('an', info.an);
            set('dataSave', info.dataSave);
            set('utilizatoriCasnici', info.utilizatoriCasnici);
            set('utilizatoriMici', info.utilizatoriMici);
            set('utilizatoriMari', info.utilizatoriMari);
            set('utilizatoriJt', info.utilizatoriJt);
            set('utilizatoriMt', info.utilizatoriMt);
            set('utilizatoriIt', info.utilizatoriIt);
            set('nrConsumatori', parseInt(info.utilizatoriCasnici) + parseInt(info.utilizatoriMici) + parseInt(info.utilizatoriMari));
            if (event && event.stopPropagation) event.stopPropagation();
            else if (window.event) window.event.cancelBubble = true;
        };
    },

    // "Mod selectie" arata doar instalatiile bifate, "Mod browse" tot arborele
    mod: function (doarBifate) {
        var items = BrowseWindow.container.getElementsByTagName('li');
        for (var i = 0; i < items.length; i++) {
            var box = items[i].getElementsByTagName('input');
            var bifat = false;
            for (var j = 0; j < box.length; j++) bifat = bifat || box[j].checked;
            items[i].style.display = doarBifate && !bifat ? 'none' : '';
        }
    },

    onSave: function () {
        BrowseWindow.form.submit();
    },

    onRenunta: function () {
        window.close();
    }
};

BrowseWindow.container.appendChild(BrowseWindow.render(date.children || []));
(function () {
    var links = document.getElementById('header-container').getElementsByTagName('a');
    links[0].onclick = function () { BrowseWindow.mod(false); return false; };
    links[1].onclick = function () { BrowseWindow.mod(true); return false; };
    document.getElementById('renunta').onclick = BrowseWindow.onRenunta;
})();
