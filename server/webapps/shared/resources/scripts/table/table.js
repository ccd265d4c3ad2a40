// Tabelele de date (new Table(idTabel, numeVariabila)): randul de sub mouse si randul ales (click) sunt evidentiate
// cu clasele "over" si "selected" (table.css). Randurile cu data-href deschid pagina lor (layout.js).

function Table(tableId, name) {
    this.name = name;
    this.table = document.getElementById(tableId);
    if (!this.table) return;
    var self = this;
    jQuery(this.table).on('mouseenter', 'tbody tr', function () {
        jQuery(this).addClass('over');
    }).on('mouseleave', 'tbody tr', function () {
        jQuery(this).removeClass('over');
    }).on('click', 'tbody tr', function () {
        if (self.selectedRow) jQuery(self.selectedRow).removeClass('selected');
        self.selectedRow = this;
        jQuery(this).addClass('selected');
    });
}
