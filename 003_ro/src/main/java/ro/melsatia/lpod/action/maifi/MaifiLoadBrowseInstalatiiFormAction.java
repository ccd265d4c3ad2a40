/*
 * Builds the data for a Maifi installation picker. It asks the shared MaifiDao for the
 * InstalatieAfectata tree selected by the request's statie, linie, post and centru ids, and for
 * the ids already saved for the record. It then assembles three JSON texts by hand as request
 * attributes: jsonData, a nested tree under a root with id 0; infoObj, a flat map from
 * installation id to detail fields; and savedView, an array of preselected ids. The DAO is read
 * from ShowMaifiAction's static field in the constructor, so that field must be set first.
 */
package ro.melsatia.lpod.action.maifi;

import java.util.HashMap;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.lib.dao.MaifiDao;
import ro.melsatia.lib.model.InstalatieAfectata;

public class MaifiLoadBrowseInstalatiiFormAction extends AbstractAction {
    
    public MaifiLoadBrowseInstalatiiFormAction() {
        maifiDao = ShowMaifiAction.maifiDao;
    }
    
    @Override
    public synchronized String execute() throws Exception {
     
        Long maifiId = Long.parseLong(request.getParameter("maifiId"));
       
        HashMap<String, String> paramsMap = new HashMap();
        paramsMap.put("statieId", request.getParameter("statieId"));
        paramsMap.put("linieId", request.getParameter("linieId"));
        paramsMap.put("postId", request.getParameter("postId"));
        paramsMap.put("centruId", request.getParameter("centruId"));
        // instalatieId takes statieId unless it is "-1", else linieId unless "-1", else postId.
        // For example, statieId -1, linieId 42 and postId 7 give 42. The value is sent back to the
        // view and also used to resolve the saved ids.
        Long instalatieId = !paramsMap.get("statieId").toString().equals("-1") ? 
                Long.parseLong(paramsMap.get("statieId").toString()) :
                    !paramsMap.get("linieId").toString().equals("-1") ? 
                    Long.parseLong(paramsMap.get("linieId").toString()) :
                    Long.parseLong(paramsMap.get("postId").toString());
        
        // The whole map, centruId included, goes to the DAO.
        InstalatieAfectata[] lfs = maifiDao.getInstalatiiAfectate(paramsMap);
        
        // savedLfs is a $-separated list of view ids, which the DAO translates into the ids saved
        // for this instalatieId.
        String[] savedViewIds = StringUtils.split(request.getParameter("savedLfs"), "$");
        String[] savedIds = maifiDao.getInstalatiiForRecord(savedViewIds, instalatieId);
        
        
        
        // Each jsonData node carries id, title, level and a color chosen by level 1, 2 or anything
        // else. infoObj is keyed by the same ids and holds the detail fields.
        String infoObj = "{";
        String jsonData = "{"
                + "\"id\": \"0\","
                + " \"title\": \"root\", \"children\": [";
       
        int index = 0;
        
        for (InstalatieAfectata lf : lfs) {

            jsonData += "{\"id\" : \"" + lf.getId() + "\"," + ""
                    + "\"title\" : \"" + lf.getDescLf() + "\","
                    + "\"level\": \"" + lf.getLevel() + "\","
                    + "\"color\" : \"" + (lf.getLevel() == 1 ? "#78a6e2" : lf.getLevel() == 2 ? "#e27373" : "#4eb94e") + "\"";
            
            // infoObj entries of every depth go into one object, so the trailing comma is dropped
            // only for the entry that is last overall: here, the last top-level node when it has
            // no children.
            infoObj += "\"" + lf.getId() + "\": {" + "\"gradIncarcare\": \"" + lf.getGradIncarcare() + "\","
                    + "\"utilizatoriCasnici\": \"" + lf.getUtilizatoriCasnici() + "\","
                    + "\"utilizatoriMici\": \"" + lf.getUtilizatoriMici() + "\","
                    + "\"utilizatoriMari\": \"" + lf.getUtilizatoriMari() + "\","
                    + "\"utilizatoriJt\": \"" + lf.getUtilizatoriJt() + "\","
                    + "\"utilizatoriMt\": \"" + lf.getUtilizatoriMt() + "\","
                    + "\"utilizatoriIt\": \"" + lf.getUtilizatoriIt() + "\","
                    + "\"sNom\": \"" + lf.getSnom() + "\","
                    + "\"localitate\": \"" + lf.getLocalitate() + "\","
                    + "\"dataSave\": \"" + lf.getDataSave() + "\","
                    + "\"anPif\": \"" + lf.getAnPif() + "\","
                    + "\"an\": \"" + lf.getAn() + "\","
                    + "\"mediu\": \"" + lf.getMediu() + "\""
                    + "}" + (index == lfs.length - 1 && !lf.haveChildren() ? "" : ",");

            if (lf.haveChildren()) {
                int index2 = 0;
                jsonData += ", \"children\": [";
                for (InstalatieAfectata lf2 : lf.getInstalatiiAfectate()) {
                    jsonData += "{\"id\" : \"" + lf2.getId() + "\"," + ""
                            + "\"title\" : \"" + lf2.getDescLf() + "\","
                            + "\"level\": \"" + lf2.getLevel() + "\","
                            + "\"color\" : \"" + (lf2.getLevel() == 1 ? "#78a6e2" : lf2.getLevel() == 2 ? "#e27373" : "#4eb94e") + "\"";
                    
                    // Same rule one level down: no comma only for the last child of the last
                    // top-level node, and only when that child has no children.
                    infoObj += "\"" + lf2.getId() + "\": {" + "\"gradIncarcare\": \"" + lf2.getGradIncarcare() + "\","
                            + "\"utilizatoriCasnici\": \"" + lf2.getUtilizatoriCasnici() + "\","
                            + "\"utilizatoriMici\": \"" + lf2.getUtilizatoriMici() + "\","
                            + "\"utilizatoriMari\": \"" + lf2.getUtilizatoriMari() + "\","
                            + "\"utilizatoriJt\": \"" + lf2.getUtilizatoriJt() + "\","
                            + "\"utilizatoriMt\": \"" + lf2.getUtilizatoriMt() + "\","
                            + "\"utilizatoriIt\": \"" + lf2.getUtilizatoriIt() + "\","
                            + "\"sNom\": \"" + lf2.getSnom() + "\","
                            + "\"localitate\": \"" + lf2.getLocalitate() + "\","
                            + "\"dataSave\": \"" + lf2.getDataSave() + "\","
                            + "\"anPif\": \"" + lf2.getAnPif() + "\","
                            + "\"an\": \"" + lf2.getAn() + "\","
                            + "\"mediu\": \"" + lf2.getMediu() + "\""
                            + "}" + (index2 == lf.getInstalatiiAfectate().length - 1 && index == lfs.length - 1 && !lf2.haveChildren() ? "" : ",");
                    
                    if (lf2.haveChildren()) {
                        int index3 = 0;
                        jsonData += ", \"children\": [";
                        for (InstalatieAfectata lf3 : lf2.getInstalatiiAfectate()) {
                            // Only three levels are rendered. Third-level nodes get no children
                            // key, and their own children are not emitted.
                            jsonData += "{\"id\" : \"" + lf3.getId() + "\"," + ""
                                    + "\"title\" : \"" + lf3.getDescLf() + "\","
                                    + "\"level\": \"" + lf3.getLevel() + "\","
                                    + "\"color\" : \"" + (lf3.getLevel() == 1 ? "#78a6e2" : lf3.getLevel() == 2 ? "#e27373" : "#4eb94e") + "\""
                                    + "}"
                                    + ((index3 != lf2.getInstalatiiAfectate().length - 1) ? ", " : "");
                            
                            // No comma only for the last grandchild under the last child of the
                            // last top-level node.
                            infoObj += "\"" + lf3.getId() + "\": {" + "\"gradIncarcare\": \"" + lf3.getGradIncarcare() + "\","
                                    + "\"utilizatoriCasnici\": \"" + lf3.getUtilizatoriCasnici() + "\","
                                    + "\"utilizatoriMici\": \"" + lf3.getUtilizatoriMici() + "\","
                                    + "\"utilizatoriMari\": \"" + lf3.getUtilizatoriMari() + "\","
                                    + "\"utilizatoriJt\": \"" + lf3.getUtilizatoriJt() + "\","
                                    + "\"utilizatoriMt\": \"" + lf3.getUtilizatoriMt() + "\","
                                    + "\"utilizatoriIt\": \"" + lf3.getUtilizatoriIt() + "\","
                                    + "\"sNom\": \"" + lf3.getSnom() + "\","
                                    + "\"localitate\": \"" + lf3.getLocalitate() + "\","
                                    + "\"dataSave\": \"" + lf3.getDataSave() + "\","
                                    + "\"anPif\": \"" + lf3.getAnPif() + "\","
                                    + "\"an\": \"" + lf3.getAn() + "\","
                                    + "\"mediu\": \"" + lf3.getMediu() + "\""
                                    + "}"
                                    + (index3 == lf2.getInstalatiiAfectate().length - 1
                                        && index2 == lf.getInstalatiiAfectate().length - 1 && index == lfs.length - 1 ? "" : ",")
                                    ;
                            index3++;
                        }
                        jsonData += "]";
                    }
                    // Closes the second-level node; the comma separates siblings inside its
                    // parent's children array.
                    jsonData += "}" + ((( index2 != lf.getInstalatiiAfectate().length - 1)) ? ", " : "");
                    index2++;
                }
                jsonData += "]";
            }
            jsonData += "}" + ((index != lfs.length - 1) ? ", " : "");
            index++;
        }

        // savedView is a JSON array of quoted ids: ids 5 and 9 give ["5","9"], and no saved ids
        // give [].
        String savedView = "[";
        for(int i = 0; i < savedIds.length; i ++){
            savedView += ( "\"" + savedIds[i] + "\"" ) + ( (i == savedIds.length-1) ? "" : "," );
        }
        savedView += "]";
       
        
        jsonData += "]}";
        infoObj += "}";
        
        // All three JSON texts, plus maifiId, postId and instalatieId, go to the view selected by
        // the "instalatii" result.
        request.setAttribute("jsonData", jsonData);
        request.setAttribute("infoObj", infoObj);
        
        request.setAttribute("savedView", savedView);
        request.setAttribute("maifiId", maifiId);
        request.setAttribute("postId", request.getParameter("postId"));
        request.setAttribute("instalatieId", instalatieId);
        
        return "instalatii";
    }
    
    public static MaifiDao maifiDao;
}
