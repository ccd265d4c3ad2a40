// Stand-in for jscalendar 1.0's calendar-setup.js: Calendar.setup with the options the pages pass
// (inputField, ifFormat, button, showsTime, onUpdate): a click on the button (or on the field, without a button)
// opens the calendar under it; without a field the chosen date only goes to onUpdate.

Calendar.setup = function (params) {
    var inputField = typeof params.inputField == 'string' ? document.getElementById(params.inputField) : params.inputField;
    var button = typeof params.button == 'string' ? document.getElementById(params.button) : params.button;
    var trigger = button || inputField;
    if (!trigger) return;
    trigger.onclick = function () {
        new Calendar({inputField: inputField, ifFormat: params.ifFormat || '%Y/%m/%d', showsTime: params.showsTime,
            onUpdate: params.onUpdate}).show(button || inputField);
        return false;
    };
};
