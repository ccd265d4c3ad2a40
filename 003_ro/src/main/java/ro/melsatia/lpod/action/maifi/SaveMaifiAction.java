/*
 * Fills the session's Maifi from the edit form and passes it to the DAO, with isNew decided by the
 * id field. Blank text fields are stored as the four-letter string "null", blank counts and the
 * duration as 0, and blank installation ids as -1. Every field read with
 * getParameter(...).isEmpty() must be present in the request, even if blank, because an absent one
 * makes that call throw NullPointerException. The affected installations arrive as one
 * comma-separated string.
 */
package ro.melsatia.lpod.action.maifi;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.lib.dao.MaifiDao;
import ro.melsatia.lib.model.Maifi;

/**
 * Copies the form fields into the Maifi that EditMaifiAction left in the user's session and saves it
 * through EditMaifiAction's DAO.
 */
public class SaveMaifiAction extends AbstractAction {

    /**
     * The field is static, so every instance shares it, and it is replaced with EditMaifiAction's
     * current DAO each time an instance is constructed.
     */
    private static MaifiDao maifiDao;

    /**
     * The DAO is the static one held by EditMaifiAction. If it is still null, the save throws
     * NullPointerException.
     */
    public SaveMaifiAction() {
        this.maifiDao = EditMaifiAction.maifiDao;
    }

    @Override
    public String execute() throws Exception {

        // The id must be numeric. The value -1 marks a Maifi that has never been saved.
        Long id = Long.parseLong(request.getParameter("id"));
        // Without a Maifi in the session (no edit form opened), the first setter throws
        // NullPointerException.
        Maifi maifi = (Maifi) request.getSession().getAttribute("maifiBean");
        Boolean isNew = (id == -1) ? true : false;

        /**
         * Data producere si realimentare
         */
        maifi.setDataProducere(request.getParameter("dataProducere"));
        maifi.setDataRealimentare(request.getParameter("dataRealimentare"));

        /**
         * Tip instalatie punct radio
         */
        String[] tipInstalatieRadio = request.getParameterValues("tipInstalatieRadio");
        String[] tipInstalatieRadio2 = request.getParameterValues("tipInstalatieRadio2");
        // Only the first value of each radio group is used. When nothing in a group is checked the
        // parameter is absent and the type becomes 0.
        maifi.setTipInstalatieRadio((tipInstalatieRadio == null) ? 0 : Integer.parseInt(tipInstalatieRadio[0]));
        maifi.setTipInstalatieRadio2((tipInstalatieRadio2 == null) ? 0 : Integer.parseInt(tipInstalatieRadio2[0]));

        /**
         * Instalatie afectata 1 si 2
         */
        maifi.setTipInstalatie(request.getParameter("tipInstalatie").isEmpty() ? "null" : request.getParameter("tipInstalatie"));
        maifi.setTipInstalatie2(request.getParameter("tipInstalatie2").isEmpty() ? "null" : request.getParameter("tipInstalatie2"));
        // A blank id becomes -1. Any other value must parse as an int, or this throws
        // NumberFormatException after the earlier setters have already changed the session object.
        maifi.setIdInstalatie(request.getParameter("idInstalatie").isEmpty() ? -1 : Integer.parseInt(request.getParameter("idInstalatie")));
        maifi.setIdInstalatie2(request.getParameter("idInstalatie2").isEmpty() ? -1 : Integer.parseInt(request.getParameter("idInstalatie2")));
        maifi.setDenInstalatie(request.getParameter("denInstalatie").isEmpty() ? "null" : request.getParameter("denInstalatie"));
        maifi.setDenInstalatie2(request.getParameter("denInstalatie2").isEmpty() ? "null" : request.getParameter("denInstalatie2"));
        maifi.setU(request.getParameter("u").isEmpty() ? "null" : request.getParameter("u"));
        maifi.setU2(request.getParameter("u2").isEmpty() ? "null" : request.getParameter("u2"));

        maifi.setDescriere(request.getParameter("descriere").isEmpty() ? "null" : request.getParameter("descriere"));
        maifi.setDefect(request.getParameter("defect").isEmpty() ? "null" : request.getParameter("defect"));
        maifi.setSemnalizari(request.getParameter("semnalizari").isEmpty() ? "null" : request.getParameter("semnalizari"));
        maifi.setPi(request.getParameter("pi").isEmpty() ? "null" : request.getParameter("pi"));

        /**
         * Durata in minute
         */
        int durata = 0;
        // durata starts at 0, so a blank duration is saved as zero minutes.
        if (!request.getParameter("durataMinute").isEmpty()) {
            durata += Integer.parseInt(request.getParameter("durataMinute"));
        }
        maifi.setDurata(durata);

        /**
         * Consumatori Afectati
         */
        int consumatoriIntr = request.getParameter("consumatoriIntr").isEmpty() ? 0 : Integer.parseInt(request.getParameter("consumatoriIntr"));
        String gestionar = request.getParameter("gestionar").isEmpty() ? "null" : request.getParameter("gestionar");
        String observatii = request.getParameter("observatii").isEmpty() ? "null" : request.getParameter("observatii");
        int utilizatoriIt = request.getParameter("utilizatoriIT").isEmpty() ? 0 : Integer.parseInt(request.getParameter("utilizatoriIT"));
        int utilizatoriMt = request.getParameter("utilizatoriMT").isEmpty() ? 0 : Integer.parseInt(request.getParameter("utilizatoriMT"));
        int utilizatoriJt = request.getParameter("utilizatoriJT").isEmpty() ? 0 : Integer.parseInt(request.getParameter("utilizatoriJT"));
        int utilizatoriCasnici = request.getParameter("utilizatoriCasnici").isEmpty() ? 0 : Integer.parseInt(request.getParameter("utilizatoriCasnici"));
        int utilizatoriMici = request.getParameter("utilizatoriMici").isEmpty() ? 0 : Integer.parseInt(request.getParameter("utilizatoriMici"));
        int utilizatoriMari = request.getParameter("utilizatoriMari").isEmpty() ? 0 : Integer.parseInt(request.getParameter("utilizatoriMari"));

        maifi.setConsumatoriIntr(consumatoriIntr);
        maifi.setGestionar(gestionar);
        maifi.setObservatii(observatii);
        maifi.setUtilizatoriIt(utilizatoriIt);
        maifi.setUtilizatoriMt(utilizatoriMt);
        maifi.setUtilizatoriJt(utilizatoriJt);
        maifi.setUtilizatoriCasnici(utilizatoriCasnici);
        maifi.setUtilizatoriMici(utilizatoriMici);
        maifi.setUtilizatoriMari(utilizatoriMari);

        /**
         * Instalatiile afectate
         */
        String[] lfIds = new String[0];
        // The split is skipped for a blank value because "".split(",") yields one empty string. So
        // "12,15,40" gives three ids and "" gives none.
        if (!request.getParameter("instalatiiAfectate").isEmpty()) {
            lfIds = request.getParameter("instalatiiAfectate").split(",");
        }
        maifi.setInstalatiiIds(lfIds);

        // Save data
        maifiDao.saveMaifi(maifi, isNew);

        return "success";
    }

}
