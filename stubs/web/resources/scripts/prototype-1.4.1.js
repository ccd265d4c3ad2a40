// Stand-in for Prototype 1.4.1 (prototype.js): only the members the pages call
// ($, $F, Ajax.Request, Ajax.Responders, Element.*, Form.getElements, Event.KEY_*).

// with no element of that id, the first one of that name, as Internet Explorer's getElementById gave it (the pages
// count on it: $('StradaTxt') in raport-registrul-deranjamente, AutoAssist on TIP_ARTERA in filtruDeranjamente)
function $(element) {
    return typeof element == 'string' ? document.getElementById(element) || document.getElementsByName(element)[0] || null
        : element;
}

function $F(element) {
    element = $(element);
    if (element.type == 'select-multiple') {
        var values = [];
        for (var i = 0; i < element.options.length; i++) {
            if (element.options[i].selected) values.push(element.options[i].value);
        }
        return values;
    }
    if ((element.type == 'checkbox' || element.type == 'radio') && !element.checked) return null;
    return element.value;
}

var Ajax = {
    activeRequestCount: 0,

    Responders: {
        responders: [],
        register: function (responder) {
            this.responders.push(responder);
        },
        dispatch: function (callback, request, transport) {
            for (var i = 0; i < this.responders.length; i++) {
                if (this.responders[i][callback]) this.responders[i][callback](request, transport);
            }
        }
    }
};

// new Ajax.Request(url, {method, parameters, asynchronous, onComplete, onSuccess, onFailure}); method 'post' by default
Ajax.Request = function (url, options) {
    var self = this;
    this.options = options = options || {};
    var method = (options.method || 'post').toLowerCase();
    var parameters = options.parameters || '';
    if (method == 'get' && parameters) url += (url.indexOf('?') >= 0 ? '&' : '?') + parameters;

    var transport = this.transport = new XMLHttpRequest();
    transport.open(method.toUpperCase(), url, options.asynchronous !== false);
    transport.setRequestHeader('X-Requested-With', 'XMLHttpRequest');
    if (method == 'post') transport.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded; charset=UTF-8');
    transport.onreadystatechange = function () {
        if (transport.readyState == 4) self.respond();
    };
    Ajax.activeRequestCount++;
    Ajax.Responders.dispatch('onCreate', this, transport);
    transport.send(method == 'post' ? parameters : null);
};

Ajax.Request.prototype.respond = function () {
    var transport = this.transport, options = this.options;
    var success = transport.status >= 200 && transport.status < 300;
    Ajax.activeRequestCount--;
    // an exception thrown by a callback goes to onException (of the request and of the responders), as in Prototype
    try {
        if (success && options.onSuccess) options.onSuccess(transport);
        if (!success && options.onFailure) options.onFailure(transport);
        if (options.onComplete) options.onComplete(transport);
        Ajax.Responders.dispatch('onComplete', this, transport);
    } catch (e) {
        if (options.onException) options.onException(this, e);
        Ajax.Responders.dispatch('onException', this, e);
    }
};

// the static helpers go on the browser's own Element and Event objects, as Prototype put them
Object.extend = function (destination, source) {
    for (var property in source) destination[property] = source[property];
    return destination;
};

Object.extend(Element, {
    show: function () {
        for (var i = 0; i < arguments.length; i++) $(arguments[i]).style.display = '';
    },
    hide: function () {
        for (var i = 0; i < arguments.length; i++) $(arguments[i]).style.display = 'none';
    },
    toggle: function () {
        for (var i = 0; i < arguments.length; i++) {
            var element = $(arguments[i]);
            Element[Element.visible(element) ? 'hide' : 'show'](element);
        }
    },
    visible: function (element) {
        return $(element).style.display != 'none';
    },
    hasClassName: function (element, className) {
        return (' ' + $(element).className + ' ').indexOf(' ' + className + ' ') >= 0;
    },
    addClassName: function (element, className) {
        element = $(element);
        if (!Element.hasClassName(element, className)) element.className += (element.className ? ' ' : '') + className;
    },
    removeClassName: function (element, className) {
        element = $(element);
        element.className = (' ' + element.className + ' ').replace(' ' + className + ' ', ' ').replace(/^\s+|\s+$/g, '');
    }
});

var Form = {
    // the form's input, select and textarea elements, in document order
    getElements: function (form) {
        var elements = [], all = $(form).getElementsByTagName('*');
        for (var i = 0; i < all.length; i++) {
            if (/^(input|select|textarea)$/i.test(all[i].tagName)) elements.push(all[i]);
        }
        return elements;
    }
};

Object.extend(Event, {
    KEY_BACKSPACE: 8,
    KEY_TAB: 9,
    KEY_RETURN: 13,
    KEY_ESC: 27,
    KEY_LEFT: 37,
    KEY_UP: 38,
    KEY_RIGHT: 39,
    KEY_DOWN: 40,
    KEY_DELETE: 46
});
