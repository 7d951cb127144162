package com.xm.ble;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Connections by device key, oldest use first; past the maximum the least recently used one is
 * disconnected and dropped.
 */
public class ConnectionMap extends LinkedHashMap<String, BleConnection> {

    private final int maxSize;

    public ConnectionMap(int maxSize) {
        super((int) Math.ceil(maxSize / 0.75) + 1, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<String, BleConnection> eldest) {
        if (size() > maxSize) {
            if (eldest.getValue() != null) {
                eldest.getValue().disconnect();
            }
            return true;
        }
        return false;
    }
}
