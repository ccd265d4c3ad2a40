// Arbore cu casute de bifat, facut din div-uri (new StaticTree(idContainer, bifareUnica, bifareCopii, onCheck)).
// Fiecare div cu atributul checkName primeste casuta <input name=checkName value=checkValue> (bifata cand
// checked="true") si, daca are un div.childsContainer, semnul +/- (deschis cand expanded="true").
// Cu bifareCopii, bifarea unui nod se trece la toti copiii lui; cu bifareUnica ramane bifat un singur nod.

function StaticTree(containerId, singleCheck, checkChilds, onCheck) {
    var container = document.getElementById(containerId);
    if (!container) return;
    jQuery(container).find('div[checkName]').each(function () {
        var node = jQuery(this);
        var childs = node.children('.childsContainer');
        var text = node.children('.nodeText');
        var check = jQuery('<input type="checkbox"/>').attr('name', node.attr('checkName'))
            .val(node.attr('checkValue')).prop('checked', this.getAttribute('checked') == 'true');
        text.before(check);
        if (childs.length) {
            var plus = jQuery('<span></span>');
            check.before(plus);
            var setOpen = function (open) {
                plus.toggleClass('minus', open).toggleClass('plus', !open);
                childs.toggle(open);
            };
            setOpen(node.attr('expanded') == 'true');
            plus.click(function () {
                setOpen(!childs.is(':visible'));
            });
        }
        check.click(function () {
            if (singleCheck && this.checked) jQuery(container).find('input:checkbox').not(this).prop('checked', false);
            if (checkChilds) childs.find('input:checkbox').prop('checked', this.checked);
            if (onCheck) onCheck(node[0]);
        });
    });
}
