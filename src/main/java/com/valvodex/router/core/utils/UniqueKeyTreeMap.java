package com.valvodex.router.core.utils;

import java.util.TreeMap;

/**
 * A tree map that guarantees key uniqueness
 */
public class UniqueKeyTreeMap<K, V> extends TreeMap<K, V> {
    /**
     * Format pattern for the duplicate-key exception; its single %s receives the key. It is public
     * and not final, so callers may replace it.
     */
    public String duplicateKeyMessage = "More than one interceptors use same priority [%s]";

    /**
     * Add a new pair of data to collection
     * 将新数据对添加到集合
     */
    @Override
    public final V put(K key, V value) {
        // An existing key is refused rather than overwritten, so a repeated priority fails at
        // registration time.
        if (containsKey(key)) {
            throw new RuntimeException(String.format(duplicateKeyMessage, key));
        } else {
            return super.put(key, value);
        }
    }
}
