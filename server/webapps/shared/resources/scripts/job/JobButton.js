// Butonul unui raport rulat de motorul de joburi: la click trimite campurile formularului (jobData.form) si jobId la
// jobStartAction, apoi intreaba jobStatusAction (jobRequestId) pana cand jobul e finalizat si arata, langa buton,
// starea lui; la sfarsit, legatura spre fisierul produs (downloadFileFromRepo&jobResult=...) sau mesajul de eroare.
// Raspunsurile vin intre <respmesg> si </respmesg> (common/job/startJobResponse.jsp, getJobStatusResponse.jsp).

var JOB_STATUS_TEXT = {W: 'In asteptare', R: 'In lucru', D: 'Finalizat'};

function JobButton(config, buttonId) {
    this.config = config;
    this.button = document.getElementById(buttonId);
    if (!this.button) return;
    this.info = document.createElement('span');
    this.info.className = 'job-status';
    this.info.style.marginLeft = '5px';
    this.button.parentNode.insertBefore(this.info, this.button.nextSibling);
    var self = this;
    this.button.onclick = function () {
        self.start();
        return false;
    };
}

// valoarea unui camp din raspuns ("camp": "valoare"); jobResult poate contine ghilimele, deci e citit pana la final
JobButton.field = function (text, name) {
    var match = name == 'jobResult'
        ? /"jobResult"\s*:\s*"([\s\S]*)"\s*}/.exec(text)
        : new RegExp('"' + name + '"\\s*:\\s*"([^"]*)"').exec(text);
    return match ? match[1] : '';
};

JobButton.post = function (url, body, onResponse) {
    var request = new XMLHttpRequest();
    request.open('POST', url, true);
    request.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded; charset=UTF-8');
    request.onreadystatechange = function () {
        if (request.readyState == 4) {
            var text = request.responseText || '';
            var begin = text.indexOf('<respmesg>');
            var end = text.lastIndexOf('</respmesg>');
            onResponse(request.status, begin < 0 || end < begin ? text : text.substring(begin + 10, end));
        }
    };
    request.send(body);
};

// campurile formularului, ca la trimiterea lui (fara butoane si casute nebifate)
JobButton.serialize = function (form) {
    var params = [];
    for (var i = 0; form && i < form.elements.length; i++) {
        var e = form.elements[i];
        if (!e.name || e.disabled || /^(button|submit|reset|file)$/.test(e.type)) continue;
        if ((e.type == 'checkbox' || e.type == 'radio') && !e.checked) continue;
        if (e.type == 'select-multiple') {
            for (var j = 0; j < e.options.length; j++) {
                if (e.options[j].selected) params.push(encodeURIComponent(e.name) + '=' + encodeURIComponent(e.options[j].value));
            }
        } else {
            params.push(encodeURIComponent(e.name) + '=' + encodeURIComponent(e.value));
        }
    }
    return params.join('&');
};

JobButton.prototype.show = function (html) {
    this.info.innerHTML = html;
};

JobButton.prototype.start = function () {
    var self = this;
    var data = JobButton.serialize(this.config.jobData && this.config.jobData.form);
    this.button.disabled = true;
    this.show('Se porneste raportul ...');
    JobButton.post(this.config.jobStartAction, data + '&jobId=' + encodeURIComponent(this.config.jobId), function (status, text) {
        var id = JobButton.field(text, 'jobRequestId');
        var error = JobButton.field(text, 'error');
        if (status != 200 || !id || id == '-1' || error) {
            self.button.disabled = false;
            self.show('<span style="color: red">Raportul nu a putut fi pornit: ' + (error || status) + '</span>');
            return;
        }
        self.poll(id);
    });
};

JobButton.prototype.poll = function (id) {
    var self = this;
    JobButton.post(this.config.jobStatusAction, 'jobRequestId=' + encodeURIComponent(id), function (status, text) {
        var jobStatus = JobButton.field(text, 'jobStatus');
        if (status != 200) {
            self.button.disabled = false;
            self.show('<span style="color: red">Starea raportului nu poate fi citita (' + status + ')</span>');
            return;
        }
        if (jobStatus == 'D') {
            self.button.disabled = false;
            var result = JobButton.field(text, 'jobResult');
            if (JobButton.field(text, 'jobSuccess') == 'true') {
                var href = self.config.downloadFileFromRepo + '&jobResult=' + encodeURIComponent(result);
                self.show('Finalizat: <a href="' + href + '">' + result.substring(result.lastIndexOf('/') + 1) + '</a>');
            } else {
                self.show('<span style="color: red">Eroare: ' + result.replace(/&/g, '&amp;').replace(/</g, '&lt;') + '</span>');
            }
            return;
        }
        self.show((JOB_STATUS_TEXT[jobStatus] || 'In asteptare') + ' ...');
        setTimeout(function () {
            self.poll(id);
        }, 2000);
    });
};
