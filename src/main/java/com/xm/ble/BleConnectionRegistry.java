/*
 * Keeps two key-indexed sets of BLE connections: pending ones made by createConnection and active
 * ones registered by addConnection, each keyed by BleConnection.getKey(). Every public method
 * except refreshDevices locks on the registry, so lookups, removals and bulk teardown see one
 * consistent state. getDevices first drops active entries that BleCore no longer reports
 * connected, then returns the remaining devices sorted by key.
 */
package com.xm.ble;

import com.xm.ble.data.BleDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BleConnectionRegistry {
    /**
     * Connections created but not yet in the active map; a key stays here until removePending or
     * releaseAll removes it.
     */
    private final HashMap<String, BleConnection> pendingConnections = new HashMap<>();
    /**
     * Built at construction with BleCore's configured maximum, so BleCore must already be
     * available when the registry is created.
     */
    private final ConnectionMap connections = new ConnectionMap(BleCore.getInstance().getMaxConnectCount());

    public BleConnectionRegistry() {
    }

    public synchronized void addConnection(BleConnection connection) {
        if (connection == null) {
            return;
        }
        // The first connection registered under a key wins; a later one with the same key is
        // silently ignored.
        if (!this.connections.containsKey(connection.getKey())) {
            this.connections.put(connection.getKey(), connection);
        }
    }

    public synchronized void closeDevice(BleDevice v2Device) {
        if (isConnected(v2Device)) {
            // Disconnects but leaves the entry in the map; the entry is dropped only by
            // removeConnection, refreshDevices or a bulk clear.
            getConnection(v2Device).disconnect();
        }
    }

    public synchronized BleConnection createConnection(BleDevice v2Device) {
        BleConnection connection;
        // A fresh connection is returned on every call; if the key is already pending, the
        // returned object is not stored and the earlier one stays in the map.
        connection = new BleConnection(v2Device);
        if (!this.pendingConnections.containsKey(connection.getKey())) {
            this.pendingConnections.put(connection.getKey(), connection);
        }
        return connection;
    }

    public synchronized void closeAll() {
        for (Map.Entry<String, BleConnection> entry : this.connections.entrySet()) {
            entry.getValue().disconnect();
        }
        // Only the active map is cleared; pending connections survive closeAll, unlike releaseAll.
        this.connections.clear();
    }

    public synchronized List<BleConnection> getAllConnections() {
        List<BleConnection> mGattConnections;
        Comparator<BleConnection> comparator = new Comparator<BleConnection>() {
            public int compareByKey(BleConnection bleConnection, BleConnection bleConnection1) {
                return bleConnection.getKey().compareToIgnoreCase(bleConnection1.getKey());
            }

            @Override
            public int compare(BleConnection bleConnection, BleConnection bleConnection1) {
                return compareByKey(bleConnection, bleConnection1);
            }
        };
        // Copies the values so callers can iterate or change the list without touching the map;
        // sorting by key ignoring case puts "aa:01" before "AB:00".
        mGattConnections = new ArrayList<>(this.connections.values());
        Collections.sort(mGattConnections, comparator);
        return mGattConnections;
    }

    public synchronized BleConnection getConnection(BleDevice v2Device) {
        if (v2Device != null) {
            if (this.connections.containsKey(v2Device.getKey())) {
                return this.connections.get(v2Device.getKey());
            }
        }
        return null;
    }

    public synchronized List<BleDevice> getDevices() {
        List<BleDevice> devices;
        // Prunes stale entries first, so the result lists only devices BleCore still considers
        // connected; the lock is reentrant, so the nested synchronized calls do not block.
        refreshDevices();
        devices = new ArrayList<>();
        for (BleConnection bleConnection : getAllConnections()) {
            if (bleConnection != null) {
                devices.add(bleConnection.getDevice());
            }
        }
        return devices;
    }

    public synchronized boolean isConnected(BleDevice v2Device) {
        // A null device is reported as not connected rather than throwing.
        return v2Device != null ? this.connections.containsKey(v2Device.getKey()) : false;
    }

    public synchronized void releaseAll() {
        for (Map.Entry<String, BleConnection> entry : this.connections.entrySet()) {
            // destroy is called on every active and then every pending connection before each map
            // is cleared, leaving the registry empty.
            entry.getValue().destroy();
        }
        this.connections.clear();
        for (Map.Entry<String, BleConnection> entry2 : this.pendingConnections.entrySet()) {
            entry2.getValue().destroy();
        }
        this.pendingConnections.clear();
    }

    public synchronized void removeConnection(BleConnection bleConnection) {
        if (bleConnection == null) {
            return;
        }
        if (this.connections.containsKey(bleConnection.getKey())) {
            this.connections.remove(bleConnection.getKey());
        }
    }

    public synchronized void removePending(BleConnection bleConnection) {
        if (bleConnection == null) {
            return;
        }
        if (this.pendingConnections.containsKey(bleConnection.getKey())) {
            this.pendingConnections.remove(bleConnection.getKey());
        }
    }

    public void refreshDevices() {
        List<BleConnection> allConnections = getAllConnections();
        for (int i = 0; allConnections != null && i < allConnections.size(); i++) {
            BleConnection bleConnection = allConnections.get(i);
            // Works on the sorted snapshot, so removing entries from the map while looping does
            // not disturb the iteration.
            if (!BleCore.getInstance().isConnected(bleConnection.getDevice())) {
                removeConnection(bleConnection);
            }
        }
    }
}
