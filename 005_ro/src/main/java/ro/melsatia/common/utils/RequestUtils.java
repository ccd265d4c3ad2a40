package ro.melsatia.common.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Citirea parametrilor din request: parametrul lipsa sau gresit da valoarea implicita.
 */
public final class RequestUtils
{
    private RequestUtils()
    {
    }

    public static boolean existParameter(HttpServletRequest request, String name)
    {
        return request.getParameter(name) != null;
    }

    /**
     * Valoarea fara spatiile de la capete; parametrul lipsa da "".
     */
    public static String getString(HttpServletRequest request, String name)
    {
        return StringUtils.getNullSafe(request.getParameter(name));
    }

    public static int getInt(HttpServletRequest request, String name, int defaultValue)
    {
        return NumberUtils.parse(getString(request, name), defaultValue);
    }

    public static long getLong(HttpServletRequest request, String name, long defaultValue)
    {
        return NumberUtils.parse(getString(request, name), defaultValue);
    }

    /**
     * Toate valorile parametrului ca Long; valorile care nu sunt numere sunt sarite, parametrul
     * lipsa da un tablou gol.
     */
    public static Long[] getArrayOfLongs(HttpServletRequest request, String name)
    {
        String[] values = request.getParameterValues(name);
        if (values == null)
        {
            return new Long[0];
        }
        List<Long> result = new ArrayList<Long>();
        for (int i = 0; i < values.length; i++)
        {
            try
            {
                result.add(Long.valueOf(values[i].trim()));
            }
            catch (NumberFormatException e)
            {
                // valoare ignorata
            }
        }
        return result.toArray(new Long[result.size()]);
    }

    /**
     * Copie a parametrilor (nume -> String[]), care ramane valabila dupa terminarea cererii.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Map getParameterMap(HttpServletRequest request)
    {
        return new HashMap(request.getParameterMap());
    }
}
