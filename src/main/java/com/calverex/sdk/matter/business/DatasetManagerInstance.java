/*
 * Enum singleton that tracks Thread network datasets for Matter gateways. mMatterGwIdMap lists
 * gateway ids per fabric; saveDataset picks a gateway, and sendRequest skips it if a cached entry
 * already names it. Otherwise queryDataset publishes a "thread_dataset" command over LAN and MQTT,
 * and dealResponse stores the reply under its extended PAN id, both on disk through qdddbpp and in
 * mDatasetMap. getDatasetInfo looks entries up by gateway, getThreadDatasetInfo by extended PAN
 * id, and removeDatasetInfo deletes them from both stores.
 */
package com.calverex.sdk.matter.business;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.matter.presenter.ThingMatterMultipleFabricDevice;
import com.calverex.sdk.matterlib.pbddddb;
import com.calverex.sdk.matterlib.qdddbpp;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.ThreadNetworkInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public enum DatasetManagerInstance {
    INSTANCE;

    private static final String TAG = "thing_matter DatasetManagerInstance";
    /**
     * Keyed by extended PAN id. Each value, written by dealResponse, is a JSON string holding only
     * "devId" and "fabricId", not the dataset itself.
     */
    private final Map<String, String> mDatasetMap = new ConcurrentHashMap<>();
    /**
     * Keys are fabric ids as decimal strings. The copy-on-write sets let saveDataset iterate while
     * other threads add or remove ids.
     */
    private final Map<String, Set<String>> mMatterGwIdMap = new ConcurrentHashMap<>();

    /**
     * 保存网关 Deviceid 列表
     *
     * @param fabricId fabricId
     * @param gwId     gwId
     */
    public void saveGatewayId(long fabricId, String gwId) {
        L.d(TAG, "saveGatewayId() called with: fabricId = [" + fabricId + "], gwId = [" + gwId + "]");
        // Creates the set for a new fabric on first use; adding an id that is already there
        // changes nothing.
        Set<String> strings = mMatterGwIdMap.computeIfAbsent(Long.toString(fabricId),
                k -> new CopyOnWriteArraySet<>());
        strings.add(gwId);
    }

    public void saveGatewayId(String gwId) {
        // Files the gateway under the fabric id returned by pbddddb.pppbppp().qpppdqb().
        saveGatewayId(pbddddb.pppbppp().qpppdqb(), gwId);
    }

    /**
     * 删除网关 Deviceid 列表
     *
     * @param fabricId fabricId
     * @param gwId     gwId
     */
    public void removeGatewayId(long fabricId, String gwId) {
        L.d(TAG, "removeGatewayId() called with: fabricId = [" + fabricId + "], gwId = [" + gwId + "]");
        // Even a removal creates an empty set for an unknown fabric. An empty gwId is ignored.
        Set<String> strings = mMatterGwIdMap.computeIfAbsent(Long.toString(fabricId),
                k -> new CopyOnWriteArraySet<>());
        if (!TextUtils.isEmpty(gwId)) {
            strings.remove(gwId);
        }
    }

    /**
     * 获取对应 fabric 网关 Deviceids
     *
     * @param fabricId fabricId
     * @return 网关 Deviceid 集合，不为 null
     */
    @NonNull
    public Set<String> getGatewayDeviceIds(long fabricId) {
        L.i(TAG, "getGatewayDeviceIds() called with: fabricId = [" + fabricId + "]");
        Set<String> strings = mMatterGwIdMap.get(Long.toString(fabricId));
        if (strings == null) {
            // A new set that is not stored, so adding to it has no effect, whereas a set found in
            // the map is live and reflects later changes.
            return new HashSet<>();
        }
        return strings;
    }

    /**
     * 保存 Threadnetwork, 剩余进行去重，不需要二次进行判断保存
     */
    public synchronized void saveDataset() {
        L.w(TAG, "save dataset");
        long fabricId = pbddddb.pppbppp().qpppdqb();
        Set<String> strings = mMatterGwIdMap.get(Long.toString(fabricId));
        if (strings == null || strings.isEmpty()) {
            return;
        }
        // 只处理当前 fabric 的第一个网关
        Iterator<String> iterator = strings.iterator();
        // A copy-on-write set iterates in insertion order, so this is the earliest gateway saved
        // for the fabric; an empty id sends nothing.
        if (iterator.hasNext()) {
            String next = iterator.next();
            if (!TextUtils.isEmpty(next)) {
                sendRequest(next);
            }
        }
    }

    /**
     * 保存 Threadnetwork, 剩余进行去重，不需要二次进行判断保存
     */
    public synchronized void saveDataset(String gwId) {
        L.w(TAG, String.format("save dataset by gwId: %s", gwId));
        // Registers the gateway under the current fabric before querying, so a later saveDataset()
        // call can find it.
        saveGatewayId(gwId);
        sendRequest(gwId);
    }

    private void sendRequest(String gwId) {
        // Duplicate check against the in-memory map only. Every value is parsed, and a gateway
        // already named by an entry is not queried again; entries that exist only on disk do not
        // count.
        if (!mDatasetMap.isEmpty()) {
            for (Map.Entry<String, String> stringEntry : mDatasetMap.entrySet()) {
                if (TextUtils.equals(JSON.parseObject(stringEntry.getValue()).getString("devId"), gwId)) {
                    L.d(TAG, "The current gateway already contains");
                    return;
                }
            }
        }
        // Runs asynchronously; an error is only logged, so nothing is cached and a later call will
        // query again.
        queryDataset(gwId, new IThingDataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.w(TAG, "sendBindNotification onSuccess: " + result);
                dealResponse(gwId, result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                L.w(TAG, "sendDataset request onError code: " + errorCode + " error: " + errorMessage);
            }
        });
    }

    public void queryDataset(String gwId, IThingDataCallback<String> callback) {
        // Both LAN and MQTT are offered as the channels for the command.
        ArrayList<DeviceRespBean.CommunicationModuleT> arrayList = new ArrayList();
        DeviceRespBean.CommunicationModuleT lanComm = new DeviceRespBean.CommunicationModuleT();
        lanComm.setType(CommunicationEnum.LAN.getType());
        arrayList.add(lanComm);
        DeviceRespBean.CommunicationModuleT mqttComm = new DeviceRespBean.CommunicationModuleT();
        mqttComm.setType(CommunicationEnum.MQTT.getType());
        arrayList.add(mqttComm);

        JSONObject jo = new JSONObject();
        jo.put("command", "thread_dataset");
        jo.put("gwId", gwId);
        // The sequence field reuses the gateway id.
        jo.put("seq", gwId);
        new ThingMatterMultipleFabricDevice(gwId).publishCommand("thread_network_params_req", jo, arrayList, callback);
    }

    /**
     * 获取 dataset info from devId
     *
     * @param gwId 网关Deviceid
     * @return 数据集 JSON，未找到时为 null
     */
    public String getDatasetInfo(String gwId) {
        if (TextUtils.isEmpty(gwId)) {
            L.w(TAG, "The gwId is empty.");
            return null;
        }
        L.i(TAG, "getDatasetInfo DatasetMap cache: " + mDatasetMap);

        String datasetInfo = null;
        // 尝试从缓存获取
        if (!mDatasetMap.isEmpty()) {
            for (Map.Entry<String, String> stringEntry : mDatasetMap.entrySet()) {
                if (TextUtils.equals(JSON.parseObject(stringEntry.getValue()).getString("devId"), gwId)) {
                    datasetInfo = stringEntry.getValue();
                    L.d(TAG, "Thread network found in cache");
                    break;
                }
            }
        }
        // 尝试磁盘获取
        if (TextUtils.isEmpty(datasetInfo)) {
            L.w(TAG, "There is no Thread network in the cache " + gwId);
            // Disk fallback that scans every key in the store; an entry found here is returned but
            // not copied into mDatasetMap.
            String[] keys = qdddbpp.pdqppqb().mMMKV.allKeys();
            if (keys != null) {
                for (String key : keys) {
                    try {
                        String value = qdddbpp.bdpdqbp(key, null);
                        // A value that is absent or not valid JSON throws, and the catch skips it,
                        // so one bad entry does not stop the scan.
                        if (TextUtils.equals(JSON.parseObject(value).getString("devId"), gwId)) {
                            datasetInfo = value;
                            L.i(TAG, "Thread network found in disk cache");
                            break;
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return datasetInfo;
    }

    /**
     * get DatasetMap info from ExtendedPanId
     *
     * @param extendedPanId extendedPanId
     * @return 数据集 JSON，未找到时为 null
     */
    public String getThreadDatasetInfo(String extendedPanId) {
        if (TextUtils.isEmpty(extendedPanId)) {
            L.w(TAG, "extendedPanId is empty.");
            return null;
        }
        L.i(TAG, "getThreadDatasetInfo DatasetMap cache: " + mDatasetMap);
        String threadDatasetInfo = mDatasetMap.get(extendedPanId);
        if (TextUtils.isEmpty(threadDatasetInfo)) {
            // A miss in memory falls back to disk under the same key, and a disk hit is copied
            // into memory so the next call skips the disk read.
            threadDatasetInfo = qdddbpp.bdpdqbp(extendedPanId, null);
            if (TextUtils.isEmpty(threadDatasetInfo)) {
                L.w(TAG, "does not exist in the cache " + extendedPanId);
                return null;
            } else {
                mDatasetMap.put(extendedPanId, threadDatasetInfo);
            }
        }
        return threadDatasetInfo;
    }

    /**
     * 删除数据集信息
     *
     * @param devId 网关Deviceid
     */
    public void removeDatasetInfo(String devId) {
        if (TextUtils.isEmpty(devId)) {
            return;
        }
        HgwBean hgwBean = ModuleBusiness.INSTANCE.getCacheHgwBeanByDevId(devId);
        if (hgwBean == null) {
            return;
        }
        // Only gateways whose proAbility has bit 0 set go further; for example 5 (binary 101)
        // proceeds and 6 (binary 110) returns.
        if ((hgwBean.proAbility & 1) == 0) {
            return;
        }
        // 磁盘中查询
        String[] keys = qdddbpp.pdqppqb().mMMKV.allKeys();
        if (keys != null) {
            String queryKey = null;
            for (String key : keys) {
                String value = qdddbpp.bdpdqbp(key, null);
                // The text check avoids parsing values that cannot hold a devId; only the first
                // matching key is taken.
                if (!TextUtils.isEmpty(value) && value.contains("devId")) {
                    if (TextUtils.equals(JSON.parseObject(value).getString("devId"), devId)) {
                        queryKey = key;
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(queryKey)) {
                return;
            }
            // The same key is removed from memory and disk, since dealResponse uses the extended
            // PAN id as the key in both.
            mDatasetMap.remove(queryKey);
            qdddbpp.pdqppqb(queryKey);
        }
    }

    private void dealResponse(String devId, String result) {
        JSONObject stringObject = JSON.parseObject(result);
        JSON data = stringObject.getJSONObject("data");
        // A reply without a "data" object, or with an empty dataset below, stores nothing.
        if (data == null) {
            return;
        }
        ThreadNetworkInfoBean threadNetworkInfo = JSON.parseObject(data.toJSONString(), ThreadNetworkInfoBean.class);
        if (threadNetworkInfo == null) {
            return;
        }
        L.d(TAG, "[getThreadDataByLan ] threadNetworkInfo: " + data.toJSONString() + "devId is： " + devId);

        if (TextUtils.isEmpty(threadNetworkInfo.getDataSet())) {
            L.w(TAG, "[getThreadDataByLan ] dataSet is empty");
            return;
        }
        DeviceRespBean deviceRespBean = ModuleBusiness.INSTANCE.getDeviceRespBean(devId);
        // The device must be known to ModuleBusiness; otherwise the reply is dropped.
        if (deviceRespBean == null) {
            L.i(TAG, " device not exit ");
            return;
        }
        long fabricId = pbddddb.pppbppp().qpppdqb();
        String extendedPanId = threadNetworkInfo.getExtendedPanId();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("devId", devId);
        // The stored record holds the gateway id and the fabric id current at response time, not
        // the one in effect when the query was sent.
        hashMap.put("fabricId", Long.toString(fabricId));
        String jsonString = com.alibaba.fastjson.JSON.toJSONString(hashMap);

        // Written to disk first and then to memory, both under the extended PAN id, so
        // getThreadDatasetInfo and removeDatasetInfo find the same key.
        qdddbpp.pdqppqb(extendedPanId, jsonString);
        mDatasetMap.put(extendedPanId, jsonString);
    }


}
