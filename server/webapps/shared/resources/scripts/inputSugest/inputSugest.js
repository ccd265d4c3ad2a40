// Sugestii sub un camp de text (new InputSugest(camp, campCheie, furnizor, optiuni)). Dupa fiecare tasta furnizorul
// (new AjaxDataProvider(functie care da adresa cererii, terminata in "<parametru>=")) cere serverului textul scris;
// raspunsul (sugestResult.jsp) e <respmesg>{totalResultCount: n, list: [{key, value, ...}]}</respmesg>.
// Alegerea (click, sau sageti si Enter) pune value in camp, key in campCheie si cheama optiuni.onSelect(item).
// optiuni.isValidSearchInput() (this = sugestia; this.txtBox = campul) poate opri cererea, optiuni.beforeRequest() ruleaza inaintea ei.

function AjaxDataProvider(getUrl) {
    this.getUrl = getUrl;
}

// cheama callback(rezultat) cu raspunsul serverului; nimic cand functia nu da o adresa
AjaxDataProvider.prototype.getData = function (query, callback) {
    var url = this.getUrl();
    if (url == null) return;
    new Ajax.Request(url + encodeURIComponent(query), {
        method: 'get',
        onComplete: function (originalRequest) {
            var text = getResponseMesg(originalRequest.responseText).replace(/^\s+|\s+$/g, '');
            callback(text ? eval('(' + text + ')') : {totalResultCount: 0, list: []});
        }
    });
};

function InputSugest(input, keyInput, dataProvider, options) {
    if (!input) return;
    var self = this;
    this.input = input;
    this.txtBox = input;
    this.keyInput = keyInput;
    this.dataProvider = dataProvider;
    this.options = options || {};
    this.items = [];
    this.index = -1;
    this.list = jQuery('<div class="inputSugest"></div>').hide().appendTo(document.body);
    input.setAttribute('autocomplete', 'off');
    jQuery(input).on('keydown', function (e) {
        if (e.keyCode == Event.KEY_DOWN || e.keyCode == Event.KEY_UP) {
            self.highlight(self.index + (e.keyCode == Event.KEY_DOWN ? 1 : -1));
            return false;
        }
        if (e.keyCode == Event.KEY_RETURN && self.list.is(':visible') && self.index >= 0) {
            self.select(self.index);
            return false;
        }
        if (e.keyCode == Event.KEY_ESC || e.keyCode == Event.KEY_TAB) self.list.hide();
    }).on('input', function () {
        clearTimeout(self.timer);
        self.timer = setTimeout(function () {
            self.search();
        }, 250);
    }).on('blur', function () {
        setTimeout(function () {
            self.list.hide();
        }, 200);
    });
    this.list.on('mousedown', '.item', function () {
        self.select(jQuery(this).index());
    });
}

InputSugest.prototype.search = function () {
    var self = this, query = this.input.value;
    if (this.options.isValidSearchInput ? !this.options.isValidSearchInput.call(this) : query.length == 0) return;
    if (this.options.beforeRequest) this.options.beforeRequest();
    this.dataProvider.getData(query, function (result) {
        if (self.input.value == query && document.activeElement == self.input) self.show(result);
    });
};

InputSugest.prototype.show = function (result) {
    this.items = result.list || [];
    this.index = -1;
    this.list.empty();
    for (var i = 0; i < this.items.length; i++) {
        jQuery('<div class="item"></div>').text(this.items[i].value).appendTo(this.list);
    }
    if (result.totalResultCount > this.items.length) {
        jQuery('<div class="more"></div>').text(this.items.length + ' din ' + result.totalResultCount).appendTo(this.list);
    }
    var offset = jQuery(this.input).offset();
    this.list.css({left: offset.left, top: offset.top + jQuery(this.input).outerHeight(),
        minWidth: jQuery(this.input).outerWidth()}).toggle(this.items.length > 0);
};

InputSugest.prototype.highlight = function (index) {
    if (!this.list.is(':visible') || index < 0 || index >= this.items.length) return;
    this.index = index;
    this.list.children('.item').removeClass('selected').eq(index).addClass('selected');
};

InputSugest.prototype.select = function (index) {
    var item = this.items[index];
    this.list.hide();
    if (!item) return;
    this.input.value = item.value;
    if (this.keyInput) this.keyInput.value = item.key;
    if (this.options.onSelect) this.options.onSelect(item);
};
