/*
 * Holds an extra-parameter map keyed by string and created on first use. Adding or reading creates
 * the map if it is absent, while removal acts only once the map exists.
 */
package com.jalvivia.xmapi.bean;

import java.util.HashMap;
import java.util.Map;

public class CustomParams {
    private Map<String, Object> attached;

    public void addParams(String key, Object value) {
        if (this.attached == null) {
            this.attached = new HashMap<>();
        }
        attached.put(key, value);
    }

    public Map<String, Object> getAttached() {
        if (this.attached == null) {
            this.attached = new HashMap<>();
        }
        return attached;
    }

    /**
     * Does nothing when no map has been created yet, so removing before any add leaves the map
     * uncreated.
     */
    public void removeParams(String key) {
        try {
            if (this.attached != null) {
                this.attached.remove(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
