/*
 * Maps a suggestion item to the strings stored under "key" and "value" in its JSON object.
 */
package ro.melsatia.common.components.sugest.base;

public interface SugestItemResolver {

    public String resolveKey(Object item);

    public String resolveValue(Object item);

}
