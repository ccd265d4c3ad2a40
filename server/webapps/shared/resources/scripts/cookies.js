// Cookie-uri (COOKIE.*): copia formularului de reclamatie si starea antetului. Calea e "/", comuna aplicatiilor.

var COOKIE = {
    setCookie: function (name, value, days) {
        var expires = new Date(new Date().getTime() + days * 24 * 3600 * 1000);
        document.cookie = name + '=' + encodeURIComponent(value) + '; expires=' + expires.toUTCString() + '; path=/';
    },

    // valoarea cookie-ului, null cand lipseste
    getCookie: function (name) {
        var cookies = document.cookie.split(';');
        for (var i = 0; i < cookies.length; i++) {
            var cookie = cookies[i].replace(/^\s+/, '');
            if (cookie.indexOf(name + '=') == 0) return decodeURIComponent(cookie.substring(name.length + 1));
        }
        return null;
    },

    eraseCookie: function (name) {
        COOKIE.setCookie(name, '', -1);
    }
};
