/*
 * Turns a value into display text and offers shared constants for common cases. DEFAULT uses
 * String.valueOf and gives an empty string for null, the Date constants each delegate to the
 * matching AppConstants method, and DOUBLE passes the primitive value to AppConstants.format.
 */
package ro.melsatia.common.utils;

import java.util.Date;

import ro.melsatia.common.constants.AppConstants;

/**
 *  Formatari generice de date
 */
public interface Formatter<T> {
	public String format(T value);

	/**
	 * Declared without a type argument, so it can be assigned to a Formatter of any element type,
	 * with an unchecked warning.
	 */
	public static final Formatter DEFAULT = new Formatter() {
		public String format(Object value) {
	    	return value == null ? "" : String.valueOf(value);
		}
	};

	public static final Formatter<Date> DATE = new Formatter<Date>() {
		public String format(Date value) {
        	return AppConstants.formatDate(value);
		}
	};

	public static final Formatter<Date> DATE_TIME = new Formatter<Date>() {
		public String format(Date value) {
	    	return AppConstants.formatDataTime(value);
		}
	};

    public static final Formatter<Date> TIME_DATE = new Formatter<Date>() {
     public String format(Date value) {
       return AppConstants.formatTimeDate(value);
    }
 };

	public static final Formatter<Date> HOURS = new Formatter<Date>() {
		public String format(Date value) {
	    	return AppConstants.formatOra(value);
		}
	};

    public static final Formatter<Date> MINUTES = new Formatter<Date>() {
        public String format(Date value) {
            return AppConstants.formatMinute(value);
        }
    };



    /**
     * The value must not be null, since doubleValue is called on it before formatting.
     */
    public static final Formatter<Double> DOUBLE = new Formatter<Double>() {
        public String format(Double value) {
            return AppConstants.format(value.doubleValue());
        }
    };
}
