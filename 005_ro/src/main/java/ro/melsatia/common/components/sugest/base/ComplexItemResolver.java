/*
 * Adds extra named pairs per item, which toJson puts alongside "key" and "value".
 */
package ro.melsatia.common.components.sugest.base;

import java.util.List;

public interface ComplexItemResolver extends SugestItemResolver {

    public List<KeyValuePair> getKeyValuePairs(Object suggestItem);
}
