/*
 * Completes the Maifi that the edit step left in the session with the posted form values, then
 * saves it through the DAO. It inserts when the id parameter is -1 and updates otherwise, and
 * returns "maifi". Blank text fields are stored as the literal string "null", and blank numbers
 * become 0, or -1 for installation ids. The DAO is copied at construction from EditMaifiAction's
 * static field.
 */
package ro.melsatia.incidente.action;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.lib.dao.MaifiDao;
import ro.melsatia.lib.model.Maifi;

public class SaveMaifiAction extends AbstractAction {
  /**
   * Overwritten by every construction; null if no EditMaifiAction was constructed before.
   */
  private static MaifiDao maifiDao;

  public SaveMaifiAction() {
    maifiDao = EditMaifiAction.maifiDao;
  }

  public synchronized String execute() throws Exception {
    // The id parameter is required: parseLong throws if it is missing or non-numeric.
    Long id = Long.parseLong(request.getParameter("id"));
    // The session must hold a Maifi put there by EditMaifiAction; without one, the first setter
    // below throws NullPointerException.
    Maifi maifi = (Maifi) request.getSession().getAttribute("maifi");
    boolean isNew = id == -1;

    // Dates are passed on as the raw posted strings, with no parsing or check here.
    maifi.setDataProducere(request.getParameter("dataProducere"));
    maifi.setDataRealimentare(request.getParameter("dataRealimentare"));
    maifi.setDataRevenireSn(request.getParameter("dataRevenireSN"));
    
    String[] tipInstalatieRadio = request.getParameterValues("tipInstalatieRadio");
    String[] tipInstalatieRadio2 = request.getParameterValues("tipInstalatieRadio2");
    

    // An absent radio group (nothing chosen) gives 0; otherwise the first value is parsed.
    maifi.setTipInstalatieRadio((tipInstalatieRadio == null) ? 0 : Integer.parseInt(tipInstalatieRadio[0]));
    maifi.setTipInstalatieRadio2((tipInstalatieRadio2 == null) ? 0 : Integer.parseInt(tipInstalatieRadio2[0]));
   
    // getParameter returns null for a field not posted, so isEmpty would throw: each of these
    // fields must be posted, even blank. Blank becomes the string "null", not a Java null.
    maifi.setTipInstalatie(request.getParameter("tipInstalatie").isEmpty() ? "null" : request.getParameter("tipInstalatie"));
    maifi.setTipInstalatie2(request.getParameter("tipInstalatie2").isEmpty() ? "null" : request.getParameter("tipInstalatie2"));

    // A blank installation id becomes -1; for example "37" gives 37 and "" gives -1.
    maifi.setIdInstalatie(request.getParameter("idInstalatie").isEmpty() ? -1 : Integer.parseInt(request.getParameter("idInstalatie")));
    maifi.setIdInstalatie2(request.getParameter("idInstalatie2").isEmpty() ? -1 : Integer.parseInt(request.getParameter("idInstalatie2")));

    maifi.setDenInstalatie(request.getParameter("denInstalatie").isEmpty() ? "null" : request.getParameter("denInstalatie"));
    maifi.setDenInstalatie2(request.getParameter("denInstalatie2").isEmpty() ?  "null" : request.getParameter("denInstalatie2"));

    maifi.setU(request.getParameter("u").isEmpty() ? "null" : request.getParameter("u"));
    maifi.setU2(request.getParameter("u2").isEmpty() ? "null" : request.getParameter("u2"));
    maifi.setDescriere(request.getParameter("descriere").isEmpty() ? "null" : request.getParameter("descriere"));
    maifi.setDefect(request.getParameter("defect").isEmpty() ? "null" : request.getParameter("defect"));
    maifi.setSemnalizari(request.getParameter("semnalizari").isEmpty() ? "null" : request.getParameter("semnalizari"));
    maifi.setPi(request.getParameter("pi").isEmpty() ? "null" : request.getParameter("pi"));
    // Only minutes are read; blank leaves 0, so "45" stores 45.
    int durata = 0;
    if (!request.getParameter("durataMinute").isEmpty())
       durata += Integer.parseInt(request.getParameter("durataMinute"));
  
    maifi.setDurata(durata);
    
    // Counts default to 0 when blank; a non-numeric value throws NumberFormatException before
    // anything is saved.
    int consumatoriIntr = request.getParameter("consumatoriIntr").isEmpty() ? 0 : Integer.parseInt(request.getParameter("consumatoriIntr"));
    String gestionar = request.getParameter("gestionar").isEmpty() ? "null" :  request.getParameter("gestionar");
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
    
    
    
    // The comma-separated ids are split as-is, so "12,15" gives ["12","15"]; blank leaves an empty
    // array, which replaces any ids the object held.
    String[] lfIds = new String[0];
    
    if (!request.getParameter("instalatiiAfectate").isEmpty())
      lfIds = request.getParameter("instalatiiAfectate").split(",");

    maifi.setInstalatiiIds(lfIds);

    // isNew comes from the posted id, not from the id stored on the session object.
    maifiDao.saveMaifi(maifi,isNew );

    return "maifi";
  }

}
