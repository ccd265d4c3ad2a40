// Noduri ai caror copii se cer serverului la prima deschidere (new PlusDinamic(idPlus, idCopii, optiuni)):
// optiuni.loadUrl si optiuni.requestParameters dau cererea, optiuni.onDataLoaded(raspuns, nod) pune copiii si
// intoarce starea nodului (STATUS_MINUS deschis, STATUS_HIDDEN fara copii: semnul dispare).

var PlusDinamicConstants = {
    STATUS_PLUS: 0,
    STATUS_MINUS: 1,
    STATUS_HIDDEN: 2
};

function PlusDinamic(plusId, childsId, options) {
    var self = this;
    this.plusForId = childsId;
    this.options = options;
    this.obj = document.getElementById(plusId);
    this.dataLoaded = options.dataLoaded;
    if (!this.obj) return;
    this.setStatus(PlusDinamicConstants.STATUS_PLUS);
    this.obj.onclick = function () {
        if (self.status == PlusDinamicConstants.STATUS_MINUS) {
            self.setStatus(PlusDinamicConstants.STATUS_PLUS);
        } else if (self.dataLoaded) {
            self.setStatus(PlusDinamicConstants.STATUS_MINUS);
        } else {
            new Ajax.Request(options.loadUrl, {
                method: 'post',
                parameters: options.requestParameters,
                onComplete: function (originalRequest) {
                    self.dataLoaded = true;
                    self.setStatus(options.onDataLoaded(originalRequest, self));
                }
            });
        }
    };
}

PlusDinamic.prototype.getStatus = function () {
    return this.status;
};

PlusDinamic.prototype.setStatus = function (status) {
    this.status = status;
    var childs = document.getElementById(this.plusForId);
    jQuery(this.obj).toggleClass('minus', status == PlusDinamicConstants.STATUS_MINUS)
        .toggleClass('plus', status == PlusDinamicConstants.STATUS_PLUS);
    if (childs) childs.style.display = status == PlusDinamicConstants.STATUS_MINUS ? '' : 'none';
};
