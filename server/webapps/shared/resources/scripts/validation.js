// Validarea campurilor inainte de trimiterea formularelor (Validation.*). Un camp gol valoreaza 0.

var Validation = {
    isEmpty: function (field) {
        return field.value.replace(/^\s+|\s+$/g, '').length == 0;
    },

    isIntAndNotNegativ: function (value) {
        return /^\s*\d*\s*$/.test(value);
    },

    isFloatAndNotNegativ: function (value) {
        return /^\s*(\d+([.,]\d*)?)?\s*$/.test(value);
    },

    getIntValue: function (field) {
        return Validation.isEmpty(field) ? 0 : parseInt(field.value, 10);
    },

    getFloatValue: function (field) {
        return Validation.isEmpty(field) ? 0 : parseFloat(field.value.replace(',', '.'));
    },

    // check(valoarea campului) adevarat, altfel mesajul, focus pe camp si false
    validate: function (field, check, message) {
        if (check(field.value)) return true;
        alert(message);
        field.focus();
        return false;
    },

    // adevarat cand fiecare functie data intoarce adevarat (se opreste la prima falsa)
    batchValidation: function () {
        for (var i = 0; i < arguments.length; i++) {
            if (!arguments[i]()) return false;
        }
        return true;
    }
};

// textul unui camp este un numar intreg / real (cu punct zecimal), ex. $F(select).isFloat()
String.prototype.isInt = function () {
    return /^\s*-?\d+\s*$/.test(this);
};

String.prototype.isFloat = function () {
    return /^\s*-?\d+(\.\d+)?\s*$/.test(this);
};
