// Caseta de mesaje (tag-ul messages): arata mesajele din MessagesConfig.messages in MessagesConfig.messagesWrapper;
// X o inchide.

jQuery(function () {
    var wrapper = jQuery(MessagesConfig.messagesWrapper);
    for (var i = 0; i < MessagesConfig.messages.length; i++) {
        jQuery('<div class="message"></div>').text(MessagesConfig.messages[i].message).appendTo(wrapper);
    }
    wrapper.toggleClass('hidden', MessagesConfig.messages.length == 0);
    wrapper.children('.close').click(function () {
        wrapper.addClass('hidden');
    });
});
