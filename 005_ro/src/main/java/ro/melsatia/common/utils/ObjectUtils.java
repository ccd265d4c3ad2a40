package ro.melsatia.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Conversii null safe ale parametrilor din request si ale celulelor citite din baza de date.
 * Valoarea lipsa sau care nu se poate converti da valoarea implicita (0 la formele fara implicit).
 */
public final class ObjectUtils
{
    private ObjectUtils()
    {
    }

    /**
     * null da "", orice alt obiect textul lui.
     */
    public static String getStringValue(Object value)
    {
        return value == null ? "" : value.toString();
    }

    public static boolean isEmpty(String value)
    {
        return StringUtils.isZeroLength(value);
    }

    public static int getIntValue(String value)
    {
        return getIntValue(value, 0);
    }

    public static int getIntValue(Object value, int defaultValue)
    {
        if (value instanceof Number)
        {
            return ((Number) value).intValue();
        }
        try
        {
            return Integer.parseInt(value.toString().trim());
        }
        catch (RuntimeException e)
        {
            return defaultValue;
        }
    }

    public static long getLongValue(String value)
    {
        return getLongValue(value, 0L);
    }

    public static long getLongValue(Object value, long defaultValue)
    {
        if (value instanceof Number)
        {
            return ((Number) value).longValue();
        }
        try
        {
            return Long.parseLong(value.toString().trim());
        }
        catch (RuntimeException e)
        {
            return defaultValue;
        }
    }

    public static double getDoubleValue(String value)
    {
        return getDoubleValue(value, 0.0);
    }

    public static double getDoubleValue(Object value, double defaultValue)
    {
        if (value instanceof Number)
        {
            return ((Number) value).doubleValue();
        }
        try
        {
            return Double.parseDouble(value.toString().trim());
        }
        catch (RuntimeException e)
        {
            return defaultValue;
        }
    }

    /**
     * Data din text dupa pattern (ex. "dd.MM.yyyy", "dd.MM.yyyy HH:mm"), cu ora pastrata;
     * text gol sau gresit da null.
     */
    public static java.sql.Date getDateValue(String value, String pattern)
    {
        if (isEmpty(value))
        {
            return null;
        }
        try
        {
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            return new java.sql.Date(df.parse(value.trim()).getTime());
        }
        catch (ParseException e)
        {
            return null;
        }
    }
}
