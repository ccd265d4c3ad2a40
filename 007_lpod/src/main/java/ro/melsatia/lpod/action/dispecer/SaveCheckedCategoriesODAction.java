/*
 * Stores the subsidiaries, branches and centres ticked in a form in the session as a
 * CategoryCheckData, then sets "act" to "close" for the view. Each request parameter may repeat,
 * and every value list is turned into an array of positive ids by getLongOfArray.
 */
package ro.melsatia.lpod.action.dispecer;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.types.CategoryCheckData;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.lpod.LpodSessionUtils;

public class SaveCheckedCategoriesODAction extends AbstractAction
{
    private static final Logger LOG = Logger.getLogger(SaveCheckedCategoriesODAction.class);

    public String execute() throws Exception
    {
        // getParameterValues gives null when the parameter is absent, which getLongOfArray turns
        // into null.
        String[] strFilialeId = request.getParameterValues("filialaId");
        String[] strSucursaleId = request.getParameterValues("sucursalaId");
        String[] strCentreId = request.getParameterValues("centruId");

        CategoryCheckData checkData = new CategoryCheckData();
        checkData.setIdFiliale(getLongOfArray(strFilialeId));
        checkData.setIdSucursale(getLongOfArray(strSucursaleId));
        checkData.setIdCentre(getLongOfArray(strCentreId));
        
        LpodSessionUtils.setCategoriiSelectate(request.getSession(), checkData);
        request.setAttribute("act", "close");
        return "success";
    }

    /**
     * Keeps only values that parse to a positive number, in input order; e.g. ["3", "x", "0", "5"]
     * gives [3, 5]. Null or empty input returns null, while a non-empty input with no valid
     * entries returns an empty array.
     */
    private long[] getLongOfArray(String[] strLong)
    {
        long[] result = null;
        if (strLong != null && strLong.length > 0)
        {
            List list = new LinkedList();
            for (int i = 0; i < strLong.length; i++)
            {
                String strId = strLong[i];
                long id = ObjectUtils.getLongValue(strId, -1);
                if (id > 0)
                {
                    list.add(new Long(id));
                }
                // The array is rebuilt from the list after each input value, so after the last
                // value it holds every id kept.
                result = new long[list.size()];
                for (int j = 0; j < list.size(); j++)
                {
                    Long aLong = (Long) list.get(j);
                    result[j] = aLong.longValue();
                }
            }
        }
        return result;
    }
}
