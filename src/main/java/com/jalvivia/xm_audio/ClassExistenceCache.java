/*
 * Remembers, for each class name, whether Class.forName can load it, so each name is looked up
 * once and later calls read the map.
 */
package com.jalvivia.xm_audio;

import java.util.HashMap;
import java.util.Map;

public class ClassExistenceCache {
    private Map<String, Integer> cache ;

    public ClassExistenceCache() {
        this.cache = new HashMap<>();
    }

    public boolean isClassAvailable(String className) {
        // 0 means not yet checked, 1 loadable and -1 missing; a missing name is cached as -1 and
        // never retried.
        int availableCode = cache.containsKey(className) ? cache.get(className) : 0;
        if (availableCode == 0) {
            try {
                Class.forName(className);
                availableCode = 1;
            } catch (ClassNotFoundException e) {
                availableCode = -1;
            }
            cache.put(className, availableCode);
        }

        return availableCode == 1;
    }
}
