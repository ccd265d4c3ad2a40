// Noduri care se deschid / inchid (new Plus(idPlus, idCopii, onChange)): un click pe elementul idPlus arata sau
// ascunde elementul idCopii, apoi cheama onChange cu this = obiectul Plus. Nodul porneste inchis (STATUS_PLUS).

var PlusConstants = {
    STATUS_PLUS: 0,
    STATUS_MINUS: 1
};

function Plus(plusId, childsId, onChange) {
    var self = this;
    this.obj = document.getElementById(plusId);
    this.childs = childsId ? document.getElementById(childsId) : null;
    this.onChange = onChange;
    this.loaded = 0;
    if (!this.obj) return;
    this.setStatus(PlusConstants.STATUS_PLUS);
    this.obj.onclick = function () {
        self.setStatus(self.status == PlusConstants.STATUS_PLUS ? PlusConstants.STATUS_MINUS : PlusConstants.STATUS_PLUS);
        if (self.onChange) self.onChange();
    };
}

Plus.prototype.getStatus = function () {
    return this.status;
};

Plus.prototype.setMinus = function () {
    this.setStatus(PlusConstants.STATUS_MINUS);
};

Plus.prototype.setStatus = function (status) {
    this.status = status;
    if (!this.obj) return;
    var open = status == PlusConstants.STATUS_MINUS;
    this.obj.className = this.obj.className.replace(/\s*\b(plus|minus)\b/g, '') + (open ? ' minus' : ' plus');
    if (this.childs) this.childs.style.display = open ? '' : 'none';
};
