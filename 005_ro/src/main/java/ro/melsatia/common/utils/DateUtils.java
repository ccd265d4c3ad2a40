/*
 * Formats and parses dates through one SimpleDateFormat per pattern, kept in a static map, and
 * computes years and time differences. getCached is synchronized and returns a clone, so the map
 * is read and filled only under the lock while callers format and parse on their own instance.
 */
package ro.melsatia.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * Helper pentru operatii cu date calendaristice
 *
 */
public class DateUtils {

    /**
     * 86,400,000 milliseconds; the int product stays within int range before widening to long.
     */
    public static final long MILLISECS_PER_DAY = 24 * 60 * 60 * 1000;

    public DateUtils() {
    }
    
    public interface RO {
        String ONLY_DATE_FORMAT = "dd.MM.yyyy";
        String DATE_TIME_FORMAT = "dd.MM.yyyy HH:mm";
        String ONLY_TIME_FORMAT = "HH:mm";
        String TIME_ZONE = "Europe/Athens";
    }

    /**
     * Holds one SimpleDateFormat per pattern, created on first use; every caller gets its own
     * copy.
     */
    private static Map/*<String, SimpleDateFormat>*/ cached = new HashMap();

    public static String format(Date d, String pattern) {
        if (d == null)
            return "";
        SimpleDateFormat sdf = getCached(pattern);
        
        return sdf.format(d);
    }

    private static synchronized SimpleDateFormat getCached(String pattern) {
        SimpleDateFormat sdf = (SimpleDateFormat)cached.get(pattern);
        if (sdf == null) {
            cached.put(pattern, sdf = new SimpleDateFormat(pattern));
        }
        return (SimpleDateFormat) sdf.clone();
    }

    public static String format(Date d, String pattern, String defaultIfNull) {
        if (d == null) {
            return defaultIfNull;
        }
        return format(d, pattern);
    }

    /**
     * Only a ParseException is turned into defaultIfParseError; other exceptions from the parser
     * pass through.
     */
    public static Date parse(String s, String pattern, Date defaultIfParseError) {
        try {
        	SimpleDateFormat df = getCached(pattern);
            return df.parse(s);
        } catch (ParseException e) {
            return defaultIfParseError;
        }
    }

    /**
     * A null date stands for the current moment, so getYear(null) gives the current year as seen
     * by the default Calendar.
     */
    public static int getYear(java.util.Date date)
	{
	    if ( date == null ) {
	        date = new java.util.Date( System.currentTimeMillis() );
	    }
		java.util.Calendar c = Calendar.getInstance();
		c.setTime( date );
		return c.get( Calendar.YEAR );
	}

	public static long getDiferenta(Date dataStart, Date dataStop)
	{
		if (dataStart == null || dataStop == null) {
			return 0L;
		}
		
		return dataStop.getTime() - dataStart.getTime();
	}

	/**
	 * Integer division drops the part of an hour, rounding toward zero: a 90 minute span gives 1
	 * and a -90 minute span gives -1. A null bound gives 0.
	 */
	public static long getDiferentaInOre(Date dataStart, Date dataStop)
	{
		if (dataStart == null || dataStop == null) {
			return 0L;
		}

		return (dataStop.getTime() - dataStart.getTime()) / (1000 * 60 * 60);
	}
}
