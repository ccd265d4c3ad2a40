// Completare automata (new AutoAssist(idCamp, functie care da adresa cererii, laModificare)): dupa fiecare tasta se
// cere adresa data de functie (cu this.txtBox = campul); raspunsul e <respmesg> cu cate un <div onSelect="cod"> pe
// varianta. Un click pe varianta ruleaza codul ei cu this = obiectul AutoAssist. laModificare ruleaza la fiecare tasta.

function AutoAssist(inputId, getUrl, onChange) {
    var self = this;
    this.txtBox = $(inputId);
    if (!this.txtBox) return;
    this.getUrl = getUrl;
    this.list = jQuery('<div class="autoassist"></div>').hide().appendTo(document.body);
    this.txtBox.setAttribute('autocomplete', 'off');
    jQuery(this.txtBox).on('input', function () {
        if (onChange) onChange.call(self);
        clearTimeout(self.timer);
        self.timer = setTimeout(function () {
            self.search();
        }, 250);
    }).on('blur', function () {
        setTimeout(function () {
            self.list.hide();
        }, 200);
    }).on('keydown', function (e) {
        if (e.keyCode == Event.KEY_ESC) self.list.hide();
    });
    this.list.on('mousedown', 'div[onSelect]', function () {
        self.list.hide();
        new Function(this.getAttribute('onSelect')).call(self);
        return false;
    });
}

AutoAssist.prototype.search = function () {
    var self = this, query = this.txtBox.value;
    if (query.length == 0) {
        this.list.hide();
        return;
    }
    new Ajax.Request(this.getUrl(), {
        method: 'get',
        onComplete: function (originalRequest) {
            if (self.txtBox.value != query) return;
            self.list.html(getResponseMesg(originalRequest.responseText));
            var offset = jQuery(self.txtBox).offset();
            self.list.css({left: offset.left, top: offset.top + jQuery(self.txtBox).outerHeight(),
                minWidth: jQuery(self.txtBox).outerWidth()}).toggle(self.list.children('div').length > 0);
        }
    });
};
