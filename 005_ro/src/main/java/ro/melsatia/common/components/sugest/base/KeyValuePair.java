/*
 * Immutable name and value pair for extra JSON fields on a suggestion item; a long value is stored
 * in its decimal string form.
 */
package ro.melsatia.common.components.sugest.base;

public class KeyValuePair {
    private final String key;
    private final String value;

    public KeyValuePair(String key, long value) {
        this(key, String.valueOf(value));
    }

    public KeyValuePair(String key, String value) {
        if (key == null) {
            throw new RuntimeException("key trebue sa nu fie null");
        } else if ("key".equals(key) || "value".equals(key)) {
            throw new RuntimeException("key nu trebue sa fie egal cu 'key' sau 'value'");
        }

        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
