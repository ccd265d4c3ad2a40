// Caseta de mesaje (tag-ul messages): arata in MessagesConfig.messagesWrapper alertele puse de pagina in
// MessagesConfig.messages si mesajele trimise din administrare (Mesaje) pentru aplicatia si utilizatorul curent,
// cerute de la MessagesConfig.messagesService; X o inchide si marcheaza ca citite, pentru utilizator, mesajele
// din administrare.

jQuery(function () {
    var wrapper = jQuery(MessagesConfig.messagesWrapper);
    var ids = [];

    function show(messages) {
        for (var i = 0; i < messages.length; i++) {
            jQuery('<div class="message"></div>').text(messages[i].message).appendTo(wrapper);
            if (messages[i].id) {
                ids.push(messages[i].id);
            }
        }
        wrapper.toggleClass('hidden', wrapper.children('.message').length == 0);
    }

    function post(action, params, onSuccess) {
        jQuery.ajax({url: MessagesConfig.messagesService + '?action=' + action, type: 'POST', data: params,
            traditional: true, dataType: 'text', success: onSuccess});
    }

    show(MessagesConfig.messages);
    post('get-messages', {application: MessagesConfig.appName, username: MessagesConfig.currentUser}, function (text) {
        var mesg = /<respmesg>([\s\S]*)<\/respmesg>/.exec(text);
        if (mesg) {
            show(JSON.parse(mesg[1]));
        }
    });
    wrapper.children('.close').click(function () {
        wrapper.addClass('hidden');
        if (ids.length > 0) {
            post('set-message-read', {id: ids, username: MessagesConfig.currentUser});
            ids = [];
        }
    });
});
