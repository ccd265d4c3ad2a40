/*
 * Two sets of key names. SQL holds the upper-case KEY, VALUE and NICE_TEXT, and JSP holds only the
 * lower-case key and value.
 */
package ro.melsatia.common.types;

public interface AppPropertyConstants {

    public interface SQL {
        public String KEY = "KEY";
        public String VALUE = "VALUE";
        public String NICE_TEXT = "NICE_TEXT";
    }

    public interface JSP {
        public String KEY = "key";
        public String VALUE = "value";

    }

}
