package com.calverex.sdk.beacon.core.transfer;

import com.calverex.smart.android.blemesh.bean.SearchDeviceBean;
import com.calverex.smart.android.common.utils.L;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * BeaconMeshScanCache: provides a simple cache for BeaconMesh's scanning data.
 */
public enum BeaconMeshScanCache {
    /**
     * The single enum constant is the process-wide cache. Each map is concurrent, but a sequence
     * of puts or removes across several maps is not atomic.
     */
    INSTANCE;
    private static final String TAG = "BeaconMeshScanCache";
    /**
     * The maps are public. Code writing to them directly must use keys with colons removed and in
     * upper case, as every method here does.
     */
    public final Map<String, SearchDeviceBean> searchDeviceBeanMap = new ConcurrentHashMap<>();
    public final Map<String, String> pairKeyMap = new ConcurrentHashMap<>();
    public final Map<String, Integer> nodeIdMap = new ConcurrentHashMap<>();
    public final Map<String, Integer> preReqNodeIdMap = new ConcurrentHashMap<>();
    public final Map<String, String> preReqPairKeyMap = new ConcurrentHashMap<>();

    /**
     * Add a SearchDeviceBean to the cache
     * @param searchDeviceBean SearchDeviceBean
     */
    public void addSearchDeviceBean(SearchDeviceBean searchDeviceBean) {
        if (searchDeviceBean == null) {
            L.e(TAG, "[addScanDeviceBean] bean is NULL!!!");
            return;
        }
        L.i(TAG, "[addSearchDeviceBean] mac:" + searchDeviceBean.getMacAdress() + ", nodeId:" + searchDeviceBean.getMeshAddress());
        // Only a null bean is logged and skipped; a bean whose MAC is null throws here.
        searchDeviceBeanMap.put(searchDeviceBean.getMacAdress().replaceAll(":", "").toUpperCase(), searchDeviceBean);
    }

    /**
     * Get the SearchDeviceBean by its mac address
     * @param mac mac
     * @return SearchDeviceBean
     */
    public SearchDeviceBean get(String mac) {
        // Keys are normalised, so "aa:bb:cc:dd:ee:ff" and "AABBCCDDEEFF" find the same entry. A
        // null mac throws.
        return searchDeviceBeanMap.get(mac.replaceAll(":", "").toUpperCase());
    }

    /**
     * Add a PairKey to the cache
     * @param mac mac address
     * @param pairKey pairKey
     */
    public void addPairKey(String mac, String pairKey) {
        // ConcurrentHashMap rejects null values, so a null pairKey throws instead of clearing the
        // entry.
        pairKeyMap.put(mac.replaceAll(":", "").toUpperCase(), pairKey);
    }

    /**
     * Get the PairKey by its mac address
     * @param mac mac address
     * @return pairKey
     */
    public String getPairKey(String mac) {
        return pairKeyMap.get(mac.replaceAll(":", "").toUpperCase());
    }

    /**
     * Add a nodeId to the cache
     * @param mac mac address
     * @param nodeId nodeId
     */
    public void addNodeId(String mac, int nodeId) {
        L.i(TAG, "[addNodeId] mac:" + mac + ", nodeId:" + nodeId);
        nodeIdMap.put(mac.replaceAll(":", "").toUpperCase(), nodeId);
    }

    /**
     * Get the nodeId by its mac address
     * @param mac mac address
     * @return nodeId
     */
    public int getNodeId(String mac) {
        Integer nodeId = nodeIdMap.get(mac.replaceAll(":", "").toUpperCase());
        // A missing entry returns 0, which callers cannot tell apart from a stored nodeId of 0.
        if (nodeId == null) {
            L.i(TAG,"[getNodeId] not nodeId cache:" + mac);
            return 0;
        }
        L.i(TAG, "[getNodeId] mac:" + mac + ", nodeId:" + nodeId);
        return nodeId;

    }

    /**
     * Remove a SearchDeviceBean by its mac address
     * @param mac mac address
     */
    public void remove(String mac) {
        // The pre-request maps are left untouched; removeReqCache clears those.
        searchDeviceBeanMap.remove(mac.replaceAll(":", "").toUpperCase());
        pairKeyMap.remove(mac.replaceAll(":", "").toUpperCase());
        nodeIdMap.remove(mac.replaceAll(":", "").toUpperCase());
    }

    /**
     * Clear all the cache
     */
    public void clearCache() {
        searchDeviceBeanMap.clear();
        pairKeyMap.clear();
        nodeIdMap.clear();
        // Unlike remove, a full clear also resets the pre-request state.
        clearPreReqCache();
        L.i(TAG,"[clearCache] ");
    }

    /**
     * Clear the pairKey cache.
     */
    public void clearPairKey() {
        // Only the scan-phase keys are cleared; preReqPairKeyMap keeps its entries.
        pairKeyMap.clear();
    }

    /**Pre-request cache operation starts**/

    private String preReqMeshId;

    public void setPreReqMeshId(String meshId) {
        L.e(TAG, "[setPreReqMeshId] preReqMeshId:" + meshId);
        preReqMeshId = meshId;
    }

    public String getPreReqMeshId() {
        return preReqMeshId;
    }

    /**
     * clear the preRequest cache including node id and pair key.
     */
    public void clearPreReqCache() {
        // This is reset to an empty string, not null. The getter returns null before the first set
        // and "" after a clear.
        preReqMeshId = "";
        preReqNodeIdMap.clear();
        preReqPairKeyMap.clear();
        L.e(TAG, "[clearPreReqCache] ");
    }

    /**
     * Add a preRequest nodeId to the cache
     * @param mac mac
     * @param nodeId nodeId
     */
    public void addPreReqNodeId(String mac, int nodeId) {
        L.i(TAG, "[addPreReqNodeId] mac:" + mac + ", nodeId:" + nodeId);
        preReqNodeIdMap.put(mac.replaceAll(":", "").toUpperCase(), nodeId);
    }

    /**
     * Add a preRequest pairKey to the cache
     * @param mac mac
     * @param pairKey pairKey
     */
    public void addPreReqPairKey(String mac, String pairKey) {
        preReqPairKeyMap.put(mac.replaceAll(":", "").toUpperCase(), pairKey);
    }

    /**
     * Get the preRequest nodeId by its mac address
     * @param mac mac address
     * @return nodeId
     */
    public int getPreReqNodeId(String mac) {
        // Same rule as getNodeId: a miss returns 0.
        Integer preReqNodeId = preReqNodeIdMap.get(mac.replaceAll(":", "").toUpperCase());
        if (preReqNodeId == null) {
            L.i(TAG,"[getPreReqNodeId] not nodeId cache:" + mac);
            return 0;
        }
        L.i(TAG, "[getPreReqNodeId] key:" + mac + ", nodeId:" + preReqNodeId);
        return preReqNodeId;

    }

    /**
     * Get the preRequest pairKey by its mac address
     * @param mac mac address
     * @return pairKey
     */
    public String getPreReqPairKey(String mac) {
        return preReqPairKeyMap.get(mac.replaceAll(":", "").toUpperCase());
    }

    public void removeReqCache(String mac) {
        preReqNodeIdMap.remove(mac.replaceAll(":", "").toUpperCase());
        preReqPairKeyMap.remove(mac.replaceAll(":", "").toUpperCase());
    }



}
