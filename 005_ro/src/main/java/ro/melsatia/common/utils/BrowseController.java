package ro.melsatia.common.utils;

import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import ro.melsatia.common.types.Fisa;
import ro.melsatia.common.types.Instalatie;
import ro.melsatia.common.types.InstalatieAfectata;

/**
 * clasa pentru controlul datelor de navigare pastrate in sesiune
 *
 */
public class BrowseController {
	
   /**
	* returneaza datele de navigare din sesiune
	*/
	public static BrowseData getBrowseData(HttpSession session) {
        // Null until setBrowseData has been called in this session.
        return (BrowseData) session.getAttribute("lpd.browseData");
    }
	/**
	 * returneaza fisa in care se face navigarea
	 * @param session
	 * @return
	 */
    public static Fisa getBrowseFisa(HttpSession session) {
        return (Fisa) session.getAttribute("lpd.browseFisa");
    }

    /**
     * clean later removes the data but not the fisa.
     */
    public static void setBrowseData(HttpSession session, BrowseData data, Fisa fisa) {
        session.setAttribute("lpd.browseData", data);
        session.setAttribute("lpd.browseFisa", fisa);
    }

    /**
     * metoda de clonare lista de instalatii
     * @param listIfInfo
     * @param session
     * @return copie lista
     */
    public static List cloneListToEdit(List listIfInfo, HttpSession session){
        // Copies only the list; the items are shared with listIfInfo, and any earlier selection in
        // the session is replaced.
        List toEdit = new LinkedList(listIfInfo);
        session.setAttribute("instalatiiSelectate", toEdit);
        return toEdit;
    }
    /**
     * 
     * @param instalatie: instalatia care va fi adaugata la lista
     * @param request
     */
    public static void addInstalatie(Instalatie instalatie, HttpServletRequest request){
        // Requires browse data in the session; it supplies the default interruption duration.
        BrowseData data = BrowseController.getBrowseData(request.getSession());

        List list = getListaInstalatiiSelectate(request.getSession());
        // An item whose code is already selected is not added again; null codes never match, so
        // such items can be added more than once.
        for(int i=0; i<list.size(); i++){
            InstalatieAfectata incidentLFInfo = (InstalatieAfectata) list.get(i);
            if(incidentLFInfo.getCodSapLF() != null && instalatie.getCod() != null &&
            		incidentLFInfo.getCodSapLF().equals(instalatie.getCod()))
                return;
        }
        InstalatieAfectata info = new InstalatieAfectata();
        info.setCodSapLF(instalatie.getCod());
        info.setDescriereLF(instalatie.getNume());
        info.setCodEmidLF(instalatie.getTipProducator());
        info.setType(instalatie.getType());
        // Duration in minutes: 2 h and 15 min give 135.
        info.setDurataIntrerupere(data.getDurataParentMinute() + (data.getDurataParentOre() * 60));
        list.add(info);
    }
    
    
    public static void updateInstalatiiSelectate(HttpServletRequest request) {
        List lista =  getListaInstalatiiSelectate(request.getSession());
        for (int i = 0; i < lista.size(); i++) {
            final InstalatieAfectata item = (InstalatieAfectata) lista.get(i);
            
            // Fields are named per item by appending its code; a missing field counts as 0, so a
            // form without them resets the duration to 0.
            long durataOre = RequestUtils.getInt(request, "durataIntrerupereOre" + item.getCodSapLF(), 0);
            long durataMinute = RequestUtils.getInt(request, "durataIntrerupereMinute" + item.getCodSapLF(), 0);
            
            // 3 h and 20 min give 200 minutes.
            item.setDurataIntrerupere(( durataOre*60L) + durataMinute);
            
            item.setCodSapParent(RequestUtils.getString(request, "codSapParent" + item.getCodSapLF()));
        }

    }
    
    /**
     * metoda care intoarce lista de instalatii selectate corespunzatoare sesiunii
     * @param session
     * @return lista de instalatii
     */
    public static List<InstalatieAfectata> getListaInstalatiiSelectate(HttpSession session) {
        // Creates and stores an empty list on first use, so adds made by callers land in the
        // session list itself.
        List<InstalatieAfectata> list = (List<InstalatieAfectata>) session.getAttribute("instalatiiSelectate");
        if (list == null){
            list = new LinkedList<InstalatieAfectata>();
            session.setAttribute("instalatiiSelectate", list);
        }
        return list;
    }
    /**
     * metoda ce seteaza lista de instalatii selectate a sesiunii
     * @param session
     * @param list
     */
    
    public static void setListaInstalatiiSelectate(HttpSession session, List list) {
        session.setAttribute("instalatiiSelectate", list);
    }

    /**
     * metoda de stergere date sesiune;
     * @param session
     */
    public static void clean(HttpSession session) {
        session.removeAttribute("instalatiiSelectate");
        session.removeAttribute("lpd.browseData");
    }
    
    
}
