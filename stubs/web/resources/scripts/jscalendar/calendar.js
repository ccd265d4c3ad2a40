// Stand-in for the DHTML Calendar "jscalendar" 1.0 (calendar.js): a small date picker with only what the pages use:
// the Calendar object that Calendar.setup (calendar-setup.js) opens under a field, its .date, Date.parseDate and
// Date.prototype.print for the %d %m %Y %y %H %M %S formats. Day and month names come from lang/calendar-ro.js.

function Calendar(params) {
    this.params = params;
    this.date = (params.inputField && Date.parseDate(params.inputField.value, params.ifFormat)) || new Date();
    this.month = new Date(this.date.getFullYear(), this.date.getMonth(), 1);
}

Calendar._DN = ['Sunday', 'Monday', 'Tuesday', 'Wednesday', 'Thursday', 'Friday', 'Saturday'];
Calendar._MN = ['January', 'February', 'March', 'April', 'May', 'June', 'July', 'August', 'September', 'October',
    'November', 'December'];
Calendar._TT = {CLOSE: 'Close', TIME: 'Time:'};

// the calendar open at the moment (one at a time)
Calendar.current = null;

Calendar.prototype.show = function (anchor) {
    if (Calendar.current) Calendar.current.hide();
    Calendar.current = this;
    var div = this.element = document.createElement('div');
    div.className = 'calendar';
    div.style.position = 'absolute';
    var rect = anchor.getBoundingClientRect();
    div.style.left = (rect.left + window.pageXOffset) + 'px';
    div.style.top = (rect.bottom + window.pageYOffset) + 'px';
    document.body.appendChild(div);
    this.render();
};

Calendar.prototype.hide = function () {
    if (this.element && this.element.parentNode) this.element.parentNode.removeChild(this.element);
    if (Calendar.current == this) Calendar.current = null;
};

Calendar.prototype.render = function () {
    var self = this, month = this.month;
    var html = '<table cellspacing="0" cellpadding="2"><thead><tr>'
        + '<td class="nav" data-months="-12">&laquo;</td><td class="nav" data-months="-1">&lsaquo;</td>'
        + '<td class="title" colspan="3">' + Calendar._MN[month.getMonth()] + ' ' + month.getFullYear() + '</td>'
        + '<td class="nav" data-months="1">&rsaquo;</td><td class="nav" data-months="12">&raquo;</td></tr><tr>';
    for (var d = 0; d < 7; d++) html += '<td class="name">' + Calendar._DN[(d + 1) % 7].substr(0, 2) + '</td>';
    html += '</tr></thead><tbody><tr>';
    // weeks start on Monday
    var day = new Date(month.getFullYear(), month.getMonth(), 1 - (month.getDay() + 6) % 7);
    for (var i = 0; i < 42; i++) {
        if (i > 0 && i % 7 == 0) html += '</tr><tr>';
        var other = day.getMonth() != month.getMonth();
        var selected = day.toDateString() == this.date.toDateString();
        html += '<td class="day' + (other ? ' othermonth' : '') + (selected ? ' selected' : '') + '" data-day="'
            + day.getTime() + '">' + day.getDate() + '</td>';
        day = new Date(day.getFullYear(), day.getMonth(), day.getDate() + 1);
    }
    html += '</tr></tbody><tfoot><tr><td colspan="7">';
    if (this.params.showsTime) {
        html += Calendar._TT.TIME + ' <input class="hour" size="2" value="' + this.date.print('%H') + '"/>:'
            + '<input class="minute" size="2" value="' + this.date.print('%M') + '"/> ';
    }
    html += '<a href="#" class="close">' + Calendar._TT.CLOSE + '</a></td></tr></tfoot></table>';
    this.element.innerHTML = html;
    this.element.onclick = function (e) {
        var target = e.target;
        if (target.getAttribute('data-months')) {
            self.month = new Date(month.getFullYear(), month.getMonth() + parseInt(target.getAttribute('data-months'), 10), 1);
            self.render();
        } else if (target.getAttribute('data-day')) {
            self.select(new Date(parseInt(target.getAttribute('data-day'), 10)));
        } else if (target.className == 'close') {
            self.hide();
            return false;
        }
    };
};

// writes the chosen day (and the time typed under it) into the field, calls onUpdate and closes
Calendar.prototype.select = function (day) {
    var hours = 0, minutes = 0;
    if (this.params.showsTime) {
        hours = parseInt(this.element.getElementsByTagName('input')[0].value, 10) || 0;
        minutes = parseInt(this.element.getElementsByTagName('input')[1].value, 10) || 0;
    }
    this.date = new Date(day.getFullYear(), day.getMonth(), day.getDate(), hours, minutes);
    var field = this.params.inputField;
    if (field) {
        field.value = this.date.print(this.params.ifFormat);
        if (field.onchange) field.onchange();
    }
    if (this.params.onUpdate) this.params.onUpdate(this);
    this.hide();
};

Calendar.pad2 = function (n) {
    return (n < 10 ? '0' : '') + n;
};

Date.prototype.print = function (format) {
    var values = {d: Calendar.pad2(this.getDate()), m: Calendar.pad2(this.getMonth() + 1), Y: this.getFullYear(),
        y: Calendar.pad2(this.getFullYear() % 100), H: Calendar.pad2(this.getHours()), M: Calendar.pad2(this.getMinutes()),
        S: Calendar.pad2(this.getSeconds())};
    return format.replace(/%([dmYyHMS])/g, function (all, key) {
        return values[key];
    });
};

// the date in str written in format, or null when str does not hold one
Date.parseDate = function (str, format) {
    var keys = [], pattern = '^' + format.replace(/[.*+?^${}()|[\]\\\/]/g, '\\$&').replace(/%([dmYyHMS])/g,
        function (all, key) {
            keys.push(key);
            return key == 'Y' ? '(\\d{4})' : '(\\d{1,2})';
        });
    var match = new RegExp(pattern).exec(str || '');
    if (!match) return null;
    var v = {d: 1, m: 1, Y: new Date().getFullYear(), H: 0, M: 0, S: 0};
    for (var i = 0; i < keys.length; i++) v[keys[i]] = parseInt(match[i + 1], 10);
    if (v.y !== undefined) v.Y = 2000 + v.y;
    return new Date(v.Y, v.m - 1, v.d, v.H, v.M, v.S);
};
