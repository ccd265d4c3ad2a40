/*
 * Binds HTTP request parameters onto a bean of type T and records a failure for each field that
 * cannot be bound. A subclass implements bind by calling the parse helpers. Each helper converts
 * one raw parameter string and falls back to a default or null when the value is absent. On bad
 * input, or a missing mandatory value, the helper stores a BindError under the field key, with a
 * code taken from the subclass's getErrorCode. The errors map then drives form redisplay:
 * getPropertyValue returns the rejected raw text for fields that failed and the formatted bean
 * value for the rest. getErrors lists the messages in the order the errors were first recorded.
 */
package ro.melsatia.common.bind;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.sql.Timestamp;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

import ro.melsatia.common.utils.Formatter;

public abstract class AppDataBinder<T> {

    public final static int MAX_SIZE1 = 400;
    public final static int MAX_SIZE2 = 1000;
    public final static int MAX_SIZE100 = 100;

    private static final Logger LOG = Logger.getLogger(AppDataBinder.class);

    protected T bean;

    /**
     * HashMap that also appends values to a list, so errors can be read back in the order they
     * were found. A value is appended only when super.put returns null. A second put under the
     * same key therefore replaces the map entry but leaves the first value in the list. For
     * example, two errors for "age" leave the second in the map and the first in the list.
     */
    public static class HashMapExt<K, V> extends HashMap<K, V> {

        private List<V> list = new LinkedList<V>();

        public V put(K key, V value) {
            V rv = super.put(key, value);
            if (rv == null) {
                list.add(value);
            }
            return rv;
        }

        public void clear() {
            // Both structures are emptied together so the list does not keep errors the map no
            // longer holds.
            super.clear();
            list.clear();
        }

        public List<V> getList() {
            return list;
        }
    }

    /**
     * Bind errors keyed by property or parameter name; getPropertyValue and isPropertyWithErrors
     * look fields up here.
     */
    protected HashMapExt<String, BindError> errors = new HashMapExt<String, BindError>();
    /**
     * Raw map that isBeanWithErrors counts and clearErrors empties; getCustomValidationMessages
     * hands out this same map.
     */
    protected Map customValidationMessages = new HashMap();

    public AppDataBinder(T bean) {
        this.bean = bean;
    }

    public boolean isBeanWithErrors() {
        // A bean counts as failed when either error store holds at least one entry.
        return errors.size() > 0 || customValidationMessages.size() > 0;
    }

    public boolean isPropertyWithErrors(String propertyName) {
        return errors.containsKey(propertyName);
    }

    public String getPropertyColor(String propertyName) {
        // Returns an inline style attribute with surrounding spaces, so it can be dropped straight
        // into an HTML tag.
        return isPropertyWithErrors(propertyName) ? " style=\"COLOR: red;\" " : " ";
    }

    public String getErrorsForProperty(String propertyName) {
        // Call only when isPropertyWithErrors is true; otherwise get returns null and getErrorCode
        // is invoked on it.
        return errors.get(propertyName).getErrorCode();
    }

    /**
     * Daca exista un value in errors pentru propertyName atunci il intoarce pe acela altfel
     * ia valoarea proprietatii din bean pe baza getMehod-ului si foloseste un formatter default
     */
    public final String getPropertyValue(String propertyName) {
        return getPropertyValue(propertyName, null);
    }

    /**
     * Daca exista un value in errors pentru propertyName atunci il intoarce pe acela altfel
     * ia valoarea proprietatii din bean pe baza getMehod-ului si foloseste formatter-ul primit
     * ca parametru
     */
    public final String getPropertyValue(String propertyName, Formatter formatter) {
        BindError error = errors.get(propertyName);
        // A recorded error wins, so the form shows the text the user typed (for example "12x")
        // instead of the bean's unchanged value.
        if (error != null) {
            return error.getPropertyValue();
        } else {
            return getPropertyValueFromBean(propertyName, formatter);
        }
    }

    /**
     * Pentru proprietatea propertyName gaseste valoarea prin getter folosind Reflection si
     * formateaza valoarea folosind Formatter-ul primit
     */
    protected String getPropertyValueFromBean(String propertyName, Formatter formatter) {
        Object value = null;

        try {
            // Finds the JavaBeans read method for the name, e.g. "name" maps to getName, and
            // invokes it with no arguments. On a reflection failure the error is logged and value
            // stays null, so the caller gets the formatter's output for null, or "" when no
            // formatter is given.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor(propertyName, bean.getClass());
            value = propertyDescriptor.getReadMethod().invoke(bean, null);
        } catch (IntrospectionException ie) {
            LOG.error("Introspection bean error:", ie);
        } catch (IllegalAccessException iae) {
            LOG.error("Illegal access bean error:", iae);
        } catch (InvocationTargetException ite) {
            LOG.error("Invocation target bean error:", ite);
        }

        if (formatter != null) {
            return formatter.format(value);
        } else {
            if (value == null) {
                return "";
            } else {
                // Timestamp is tested before java.util.Date because it is a subclass of Date; in
                // the other order timestamps would get DATE formatting instead of DATE_TIME.
                if (value instanceof Timestamp) {
                    return Formatter.DATE_TIME.format((java.util.Date) value);
                } else if (value instanceof java.util.Date) {
                    return Formatter.DATE.format((java.util.Date) value);
                } else if (value instanceof Double) {
                    return Formatter.DOUBLE.format((Double) value);
                } else {
                    return Formatter.DEFAULT.format(value);
                }
            }
        }
    }

    /**
     * Maps a property key to the error code that BindError uses to look up its message.
     */
    protected abstract String getErrorCode(String propertyName);

    /**
     * Rules: optional and null returns null; optional and blank returns the value untouched and
     * untrimmed; mandatory and null or blank records an error and returns null; anything else is
     * limited to maxSize.
     */
    protected String parseString(String value, int maxSize, String key, boolean isMandatory) {
        if (!isMandatory && value == null) {
            return null;
        }
        if (!isMandatory && value.trim().length() == 0) {
            return value;
        }

        if (isMandatory && (value == null || value.trim().length() == 0)) {
            errors.put(key, new BindError(key, getErrorCode(key), value));
            return null;
        } else {
            try {
                // Compares the encoded byte length (platform default charset) with maxSize but
                // cuts by characters. For example, "abcdefg" with maxSize 5 returns "abcde". A
                // string with fewer characters than maxSize but more bytes makes substring throw,
                // and the catch records a bind error.
                return value.substring(0, value.getBytes().length <= maxSize ? value.length() : maxSize);
            } catch (Throwable t) {
                errors.put(key, new BindError(key, getErrorCode(key), value));
                return null;
            }
        }
    }

    /**
     * The request overloads read the parameter named key, so any error is stored under that
     * parameter name.
     */
    protected String parseString(HttpServletRequest request, String key, int maxSize, boolean isMandatory) {
        return parseString(request.getParameter(key), maxSize, key, isMandatory);
    }

    protected String toUpper(String str) {
        if (str != null)
            return str.toUpperCase();
        else
            return str;
    }

    /**
     * An optional null or blank value yields defaultValue without an error. A mandatory null
     * reaches Integer.parseInt, which throws, so an error is recorded. The value is not trimmed,
     * so " 12" fails, and so does an out-of-range "3000000000".
     */
    protected int parseInt(String value, int defaultValue, String key, boolean isMantatory) {
        if (!isMantatory && value == null) {
            return defaultValue;
        }

        if (!isMantatory && value.trim().length() == 0) {
            return defaultValue;
        }

        try {
            return Integer.parseInt(value);
        } catch (Throwable t) {
            errors.put(key, new BindError(key, getErrorCode(key), value));
            return defaultValue;
        }
    }

    protected int parseInt(HttpServletRequest request, String key, int defaultValue, boolean isMantatory) {
        return parseInt(request.getParameter(key), defaultValue, key, isMantatory);
    }

    /**
     * Same rules as parseInt, but for long values; an out-of-range or non-numeric value records an
     * error and returns defaultValue.
     */
    protected long parseLong(String value, long defaultValue, String key, boolean isMantatory) {
        if (!isMantatory && value == null) {
            return defaultValue;
        }

        if (!isMantatory && value.trim().length() == 0) {
            return defaultValue;
        }

        try {
            return Long.parseLong(value);
        } catch (Throwable t) {
            errors.put(key, new BindError(key, getErrorCode(key), value));
            return defaultValue;
        }
    }

    protected long parseLong(HttpServletRequest request, String key, long defaultValue, boolean isMantatory) {
        return parseLong(request.getParameter(key), defaultValue, key, isMantatory);
    }

    /**
     * Same rules as parseInt, using Double.parseDouble for the conversion.
     */
    protected double parseDouble(String value, double defaultValue, String key, boolean isMantatory) {
        if (!isMantatory && value == null) {
            return defaultValue;
        }

        if (!isMantatory && value.trim().length() == 0) {
            return defaultValue;
        }

        try {
            return Double.parseDouble(value);
        } catch (Throwable t) {
            errors.put(key, new BindError(key, getErrorCode(key), value));
            return defaultValue;
        }
    }

    protected double parseDouble(HttpServletRequest request, String key, double defaultValue, boolean isMantatory) {
        return parseDouble(request.getParameter(key), defaultValue, key, isMantatory);
    }

    /**
     * Returns null for an optional null or blank value. Otherwise it parses strictly and returns
     * null with a recorded error on any failure.
     */
    protected java.sql.Date parseDate(String value, String format, String key, boolean isMantatory) {
        if (!isMantatory && value == null) {
            return null;
        }

        if (!isMantatory && value.trim().length() == 0) {
            return null;
        }

        SimpleDateFormat df = null;
        java.sql.Date d = null;
        try {
            // Each call builds its own formatter, so no SimpleDateFormat state is shared between
            // calls.
            df = new SimpleDateFormat(format);
            // Non-lenient parsing rejects impossible dates such as "31.02.2020" instead of rolling
            // them into March.
            df.setLenient(false);
            // The ParsePosition form of parse returns null instead of throwing. getTime on that
            // null throws, which lands in the catch. This form also stops at the first unparsed
            // character, so trailing text is not rejected here.
            d = new java.sql.Date(df.parse(value, new ParsePosition(0)).getTime());
            // For this format the value must contain exactly two dots, and everything after the
            // last dot must parse as an int. So "01.02.2020x" parses above but is rejected here.
            if (format.equals("dd.MM.yyyy")) {
                if (countChar(value, '.') != 2)
                    throw new IllegalArgumentException("Formatul datei nu este corect.");
                // the year part must be numeric
                Integer.parseInt(value.substring(value.lastIndexOf('.') + 1));
            }
        } catch (Throwable t) {
            // Any failure, including the null from parse, records the raw value and returns null.
            errors.put(key, new BindError(key, getErrorCode(key), value));
            d = null;
        }

        return d;
    }

    protected Timestamp parseTimestamp(String value, String format, String key, boolean isMantatory) {
        if (!isMantatory && value == null) {
            return null;
        }

        if (!isMantatory && value.trim().length() == 0) {
            return null;
        }

        SimpleDateFormat df = null;
        Timestamp d = null;
        try {
            df = new SimpleDateFormat(format);
            df.setLenient(false);
            d = new Timestamp(df.parse(value, new ParsePosition(0)).getTime());
            // For this format only the dot count is checked; trailing text after the minutes is
            // still accepted.
            if (format.equals("dd.MM.yyyy HH:mm")) {
                if (countChar(value, '.') != 2)
                    throw new IllegalArgumentException("Formatul datei nu este corect.");
            }
        } catch (Throwable t) {
            errors.put(key, new BindError(key, getErrorCode(key), value));
            d = null;
        }

        return d;
    }

    /**
     * Subclasses read the request here through the parse helpers, which fill both the bean and
     * errors.
     */
    public abstract void bind(HttpServletRequest request);

    public T getBean() {
        return bean;
    }

    public void addBindError(String propertyName, String errorCode, String propertyValue) {
        errors.put(propertyName, new BindError(propertyName, errorCode, propertyValue));
    }

    public void addBindError(String propertyName, HttpServletRequest req) {
        // Uses the subclass error code and the raw parameter value, so the field redisplays what
        // was submitted.
        addBindError(propertyName, getErrorCode(propertyName), req.getParameter(propertyName));
    }

    public void addBindError(String propertyName, HttpServletRequest req, String message) {
        // Passes a null code with an explicit message, so BindError uses the message as given.
        errors.put(propertyName, new BindError(propertyName, null, req.getParameter(propertyName), message));
    }

    public void clearErrors() {
        errors.clear();
        customValidationMessages.clear();
    }

    public Map getCustomValidationMessages() {
        return customValidationMessages;
    }

    public List<BindError> getBindErrorsAsList() {
        return errors.getList();
    }

    public String[] getErrors() {
        // Messages come from the insertion-ordered list, so they follow the order in which errors
        // were first recorded.
        List<BindError> be = getBindErrorsAsList();
        String[] errors = new String[be.size()];
        for (int i = 0, size = be.size(); i < size; i++) {
            errors[i] = be.get(i).getErrorMessage();
        }
        return errors;
    }

    private int countChar(String str, char ch) {
        // Returns 0 for null; the index is advanced inside the charAt call.
        int count = 0;
        if (str == null) return count;

        for (int i = 0; i < str.length(); ) {
            if (str.charAt(i++) == ch) count++;
        }

        return count;
    }
}
