/*
 * A HashMap whose putThis returns the map itself, so puts can be chained.
 */
package ro.melsatia.common.utils;

import java.util.HashMap;

public class PipedHashMap<K,V> extends HashMap<K,V>{
	public PipedHashMap<K,V> putThis(K key, V value){
		this.put(key, value);
		return this;
	}
	
}
