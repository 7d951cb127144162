/*
 * Runs one Wi-Fi scan at a time for a single callback, sorts the results into 2.4 GHz, 5 GHz and
 * dual-band networks, and returns the group chosen by a scan type. startScan arms a 15 s timeout
 * on a main-thread handler and asks WifiScanRequest to scan. The response passes through
 * dispatchScanResponse and dealWithResult, which stops the scan (cancelling the timeout) and
 * processes the results on a ThingExecutor task. Processing loads a persisted map of 2.4 GHz
 * networks on first use, filters the results, schedules saving that map back to MMKV, reports a
 * log event and posts the list to the callback on the main thread. If no response arrives, the
 * timeout stops the scan and sends the callback an empty list.
 */
package com.calverex.smart.android.common.scanhelper;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.base.mmkv.manager.MMKVManager;
import com.calverex.smart.android.common.scanhelper.bean.WifiScanBean;
import com.calverex.smart.android.common.task.ThingExecutor;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.interior.log.IThingLogPlugin;
import com.calverex.smart.sdk.ThingBaseSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class WifiScanManager {

    private static final String TAG = "####ScanManager";
    private static final String THING_LOG_EVENT_WIFI_SCAN_INFO = "thing_zr7g5575444u073vkidxae4qg6r8s1bi";
    private static final WifiScanManager S_INSTANCE = new WifiScanManager();
    /**
     * Set only by startScan; both normal results and the empty timeout list are delivered to it.
     */
    private IWifiScanResult<List<WifiScanBean>> mResultCallback;
    /**
     * Selects what filterResult returns: 1 = 2.4 GHz only, 2 = 5 GHz only, 3 = dual-band, 4 = 2.4
     * GHz plus dual-band, 5 = all three; any other value yields null.
     */
    private int mScanType = 1;
    private WifiScanRequest mScanRequest;
    private Context context;
    /**
     * 2.4 GHz networks keyed by SSID, built up across scans and stored as JSON. It stays null
     * until readWifiListFromCache first runs, so filterResult and get24GCache depend on onResult
     * loading it first.
     */
    private Map<String, WifiScanBean> wifi24GCache;
    /**
     * Holds the pending timeout and the result and timeout deliveries; stopScan drops all of them
     * in one call.
     */
    private final SafeHandler mHandler = new SafeHandler(Looper.getMainLooper());
    private final Runnable saveWifiDataCacheRunnable = new WifiScanActionRunnable(this, 0);
    /**
     * Last raw response list with SSID quotes already stripped; getScanCache hands it out.
     */
    private List<ScanResult> scanCache;
    private IThingLogPlugin mIThingLogPlugin;

    private static final String MMKV_WIFI_LIST_KEY = "mmkv_wifi_list_key";
    private final MMKVManager mmkvManager = new MMKVManager(ThingBaseSdk.getApplication(), "preferences_global_key");

    private WifiScanManager() {
    }

    /**
     * True when two results share a BSSID prefix and at least one of the pair has an empty SSID,
     * e.g. a hidden "aa:bb:cc:01" next to a named "aa:bb:cc:02". For each i, only the first later
     * j with a similar prefix is examined before the loop moves to the next i.
     */
    private boolean checkWifiMixHide(List<ScanResult> scanResults) {
        if (scanResults != null && !scanResults.isEmpty()) {
            for (int i = 0; i < scanResults.size() - 1; i++) {
                String bssid = scanResults.get(i).BSSID;
                for (int j = i + 1; j < scanResults.size(); j++) {
                    if (isBSSIDPrefixSimilar(bssid, scanResults.get(j).BSSID)) {
                        if (TextUtils.isEmpty(scanResults.get(i).SSID) || TextUtils.isEmpty(scanResults.get(j).SSID)) {
                            return true;
                        }
                        break;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Buckets results by band into maps keyed by SSID, so a later result with the same SSID
     * replaces an earlier one. It then pairs each 5 GHz network with a 2.4 GHz partner to build
     * the dual-band map.
     */
    private List<WifiScanBean> filterResult(List<ScanResult> results) {
        Map<String, WifiScanBean> wifi24GMap = new HashMap<>();
        Map<String, WifiScanBean> wifi5GMap = new HashMap<>();
        Map<String, WifiScanBean> wifi2And5GMap = new HashMap<>();
        Iterator<ScanResult> it = results.iterator();
        boolean haveOnlyWPA3 = false;
        while (it.hasNext()) {
            ScanResult scanResult = it.next();
            // Set if any single result is WPA3-only; it is used only for the log report.
            if (isWpa3Supported(scanResult)) {
                haveOnlyWPA3 = true;
            }
            String bssid = scanResult.BSSID;
            String SSID = scanResult.SSID;
            // Frequencies in neither range, such as the 6 GHz band, are dropped.
            if (is24GHz(scanResult)) {
                wifi24GMap.put(SSID, scanResultToWifiScanBean(1, 1, scanResult));
                L.d(TAG, "add wifi24G, ssid:" + SSID + ",bssid:" + bssid);
            } else if (is5G(scanResult)) {
                wifi5GMap.put(SSID, scanResultToWifiScanBean(2, 2, scanResult));
                L.d(TAG, "add wifi5G, ssid:" + SSID + ", bssid:" + bssid);
            }
        }
        // This must run before the pairing loop so that this scan's own 2.4 GHz networks can be
        // found through get24GCache.
        wifi24GCache.putAll(wifi24GMap);
        if (!wifi5GMap.isEmpty()) {
            for (Map.Entry<String, WifiScanBean> wifi5GEntry : wifi5GMap.entrySet()) {
                // Looks in the cache first, matching by SSID or a hidden entry with a similar
                // BSSID; only if that fails does it look in this scan's 2.4 GHz map under the same
                // SSID.
                WifiScanBean cached24GBean = get24GCache(wifi5GEntry.getValue());
                if (cached24GBean != null) {
                    L.d(TAG, "iterator wifi24GCache 24G: bssid:" + cached24GBean.getBssid() + ", 24G ssid:" + cached24GBean.getSsid() + ", 5G bssid:" + wifi5GEntry.getValue().getBssid() + ", 5G ssid:" + wifi5GEntry.getValue().getSsid());
                    L.i(TAG, "find 2.4G Wi-Fi cache");
                    // Type 3 marks dual-band. This changes the bean in place, so the matching
                    // cache entry, which is the same object, changes too.
                    cached24GBean.setWifiFrequencyType(3);
                    wifi2And5GMap.put(cached24GBean.getSsid(), cached24GBean);
                } else {
                    WifiScanBean wifi24GBean = wifi24GMap.get(wifi5GEntry.getKey());
                    if (wifi24GBean != null) {
                        wifi24GBean.setWifiFrequencyType(3);
                        wifi2And5GMap.put(wifi24GBean.getSsid(), wifi24GBean);
                    }
                }
            }
        }
        ThingExecutor.getInstance().excutorCallerRunsPolicy(saveWifiDataCacheRunnable);
        // Logged before the removals below, so wifiMixNum is the dual-band count and scanNum is
        // the raw result count.
        logReport(wifi2And5GMap.size(), checkWifiMixHide(results), true, results.size(), haveOnlyWPA3);
        // Pairs matched by SSID leave both single-band maps, so "Home" seen on both bands shows up
        // only in the dual-band group.
        wifi24GMap.keySet().removeAll(wifi2And5GMap.keySet());
        wifi5GMap.keySet().removeAll(wifi2And5GMap.keySet());
        List<WifiScanBean> wifiScanBeanList = null;
        int scanType = mScanType;
        if (scanType == 1) {
            wifiScanBeanList = generateResultList(wifi24GMap);
        } else if (scanType == 2) {
            wifiScanBeanList = generateResultList(wifi5GMap);
        } else if (scanType == 3) {
            wifiScanBeanList = generateResultList(wifi2And5GMap);
        } else if (scanType == 4) {
            // Lists for types 4 and 5 keep this bucket order: 2.4 GHz, then 5 GHz, then dual-band.
            List<WifiScanBean> combinedList = new ArrayList<>();
            combinedList.addAll(generateResultList(wifi24GMap));
            combinedList.addAll(generateResultList(wifi2And5GMap));
            wifiScanBeanList = combinedList;
        } else if (scanType == 5) {
            List<WifiScanBean> combinedList = new ArrayList<>();
            combinedList.addAll(generateResultList(wifi24GMap));
            combinedList.addAll(generateResultList(wifi5GMap));
            combinedList.addAll(generateResultList(wifi2And5GMap));
            wifiScanBeanList = combinedList;
        }
        return wifiScanBeanList;
    }

    /**
     * Skips beans with empty SSIDs, so hidden networks never reach the callback, and fills in each
     * bean's level from its RSSI. It clears the map afterwards, so each bucket is read exactly
     * once per filter.
     */
    private List<WifiScanBean> generateResultList(Map<String, WifiScanBean> map) {
        List<WifiScanBean> list = new ArrayList<>(map.size());
        if (map.isEmpty()) {
            return list;
        }
        for (Map.Entry<String, WifiScanBean> entry : map.entrySet()) {
            WifiScanBean wifi = entry.getValue();
            if (!TextUtils.isEmpty(wifi.getSsid())) {
                wifi.setSignalStrengthLevel(calculateSignalLevel(wifi.getLevel()));
                list.add(wifi);
            }
        }
        map.clear();
        return list;
    }

    /**
     * Finds the 2.4 GHz partner of a 5 GHz bean: first the cache entry with the same SSID,
     * otherwise the first hidden (empty-SSID) entry in iteration order whose BSSID shares the
     * first 8 characters. Returns null for null input or an empty cache.
     */
    private WifiScanBean get24GCache(WifiScanBean wifiScanBean) {
        WifiScanBean wifi24G = null;
        if (wifiScanBean == null) {
            return null;
        }
        if (wifi24GCache.isEmpty()) {
            return null;
        }
        String ssid = wifiScanBean.getSsid();
        if (!TextUtils.isEmpty(ssid)) {
            wifi24G = wifi24GCache.get(ssid);
        }
        if (wifi24G == null) {
            for (Map.Entry<String, WifiScanBean> entry : wifi24GCache.entrySet()) {
                WifiScanBean tempWifi24G = entry.getValue();
                if (tempWifi24G != null && isBSSIDPrefixSimilar(tempWifi24G.getBssid(), wifiScanBean.getBssid()) && TextUtils.isEmpty(tempWifi24G.getSsid())) {
                    return tempWifi24G;
                }
            }
        }
        return wifi24G;
    }

    public static WifiScanManager getInstance() {
        return S_INSTANCE;
    }

    private boolean is24GHz(ScanResult scanResult) {
        int freq = scanResult.frequency;
        // Bounds are exclusive and in MHz: 2412 (channel 1) passes, while 2400 and 2900 fail.
        return freq > 2400 && freq < 2900;
    }

    private boolean is5G(ScanResult scanResult) {
        int freq = scanResult.frequency;
        // Exclusive MHz bounds: 5180 passes, 5955 fails.
        return freq > 4900 && freq < 5900;
    }

    public static boolean isBSSIDPrefixSimilar(String sourceBSSID, String targetBSSID) {
        // Compares the first 8 characters ignoring case, which for a colon-separated MAC is the
        // first three octets: "AA:BB:CC:11:..." matches "aa:bb:cc:22:...".
        return sourceBSSID.substring(0, 8).equalsIgnoreCase(targetBSSID.substring(0, 8));
    }

    private boolean isWpa3Supported(ScanResult scanResult) {
        // Only pure WPA3 counts; a WPA2/WPA3 transition network gives false.
        return scanResult.capabilities.contains("WPA3") && (!scanResult.capabilities.contains("WPA2")) && (!scanResult.capabilities.contains("WEP"));
    }

    private void notifyCallback(List<WifiScanBean> list) {
        IWifiScanResult<List<WifiScanBean>> iWifiScanResult = mResultCallback;
        if (iWifiScanResult != null) {
            // Runs on the main thread through WifiResultRunnable action 1.
            iWifiScanResult.onResult(list);
        }
    }

    /**
     * Runs on the executor thread. The cache must be loaded first because filterResult
     * dereferences it. The posted delivery can still be removed by a later stopScan before it
     * runs.
     */
    private void onResult(List<ScanResult> results) {
        readWifiListFromCache();
        List<WifiScanBean> processResult = filterResult(results);
        mHandler.post(new WifiResultRunnable(this, processResult, 1));
    }

    private void saveWifiCache() {
        // An empty map is never written here; only clearCache writes "{}" back.
        if (wifi24GCache.isEmpty()) {
            return;
        }
        try {
            String json = JSON.toJSONString(this.wifi24GCache);
            mmkvManager.putString(MMKV_WIFI_LIST_KEY, json);
            L.d(TAG, "save wifi24GCacheJson:" + json);
        } catch (Exception e) {
            L.d(TAG, "save wifi24GCacheJson exception");
            e.printStackTrace();
        }
    }

    private void onServerScanResponse(List<ScanResult> scanResults) {
        // Quote stripping changes the ScanResult objects themselves, so getScanCache returns the
        // stripped SSIDs.
        for (ScanResult scanResult : scanResults) {
            scanResult.SSID = parseSSID(scanResult.SSID);
        }
        scanCache = scanResults;
        dealWithResult(scanResults);
    }

    private void notifyTimeout(List<WifiScanBean> list) {
        IWifiScanResult<List<WifiScanBean>> iWifiScanResult = mResultCallback;
        if (iWifiScanResult != null) {
            // Timeouts reach the same onResult as normal results, carrying the empty list from
            // timeout.
            iWifiScanResult.onResult(list);
        }
    }

    private void logReport(int wifiMixNum, boolean wifiMixHide, boolean startScanWifiSuccess, int scanNum, boolean haveOnlyWPA3) {
        // The plugin lookup is repeated on each report while it returns null; in that case no
        // event is sent.
        if (mIThingLogPlugin == null) {
            mIThingLogPlugin = PluginManager.service(IThingLogPlugin.class);
            if (mIThingLogPlugin == null) {
                L.e(TAG, "[logReport] mIThingLogPlugin is NULL");
                return;
            }
        }
        Map<String, Object> map = new HashMap<>();
        // On a failed start every count is zero. wifiMixHide and startScanWifiSuccess go out as
        // strings, while the counts and haveOnlyWPA3 are boxed values.
        if (startScanWifiSuccess) {
            map.put("wifiMixNum", wifiMixNum);
            map.put("wifiMixHide", String.valueOf(wifiMixHide));
            map.put("startScanWifiSuccess", "true");
            map.put("scanNum", scanNum);
            map.put("haveOnlyWPA3", haveOnlyWPA3);
        } else {
            map.put("wifiMixNum", 0);
            map.put("wifiMixHide", "false");
            map.put("startScanWifiSuccess", "false");
            map.put("scanNum", 0);
            map.put("haveOnlyWPA3", false);
        }
        if (mIThingLogPlugin != null) {
            L.d(TAG, "[logReport] THING_LOG_EVENT_WIFI_SCAN_INFO:" + map);
            mIThingLogPlugin.event(THING_LOG_EVENT_WIFI_SCAN_INFO, map);
        }
    }

    private String parseSSID(String ssid) {
        // Removes one pair of surrounding quotes: "\"Home\"" becomes "Home"; an unquoted SSID
        // comes back unchanged.
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    private void readWifiListFromCache() {
        // Loads once only. The map is created before parsing, so even if parsing fails it is
        // non-null and later calls return at once.
        if (this.wifi24GCache != null) {
            return;
        }
        this.wifi24GCache = new ConcurrentHashMap<>();
        String wifiListJson = mmkvManager.getString(MMKV_WIFI_LIST_KEY, "{}");
        try {
            // Storage holds a JSON object of SSID to bean. Each value is turned back into text
            // with toString and parsed again as a WifiScanBean. An exception keeps the entries
            // read before it.
            Map<String, Object> wifiList = JSON.parseObject(wifiListJson, Map.class);
            if (wifiList == null || wifiList.isEmpty()) {
                return;
            }
            Set<Map.Entry<String, Object>> set = wifiList.entrySet();
            for (Map.Entry<String, Object> entry : set) {
                String key = entry.getKey();
                String value = entry.getValue().toString();
                WifiScanBean wifi24G = JSON.parseObject(value, WifiScanBean.class);
                this.wifi24GCache.put(key, wifi24G);
                L.d(TAG, "read wifi24GCache, ssid:" + wifi24G.getSsid() + ", bssid:" + wifi24G.getBssid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int calculateSignalLevel(int rssi) {
        int wifiLevel;
        // On API 30 and later the system sets the level range and the service comes from the
        // context saved by startScan; earlier versions map the RSSI to 0..4.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                wifiLevel = wifiManager.calculateSignalLevel(rssi);
            } else {
                wifiLevel = 0;
            }
        } else {
            wifiLevel = WifiManager.calculateSignalLevel(rssi, 5);
        }

        return wifiLevel;
    }

    /**
     * filterResult passes (1, 1) for 2.4 GHz and (2, 2) for 5 GHz; the frequency type can later
     * become 3 for dual-band.
     */
    private static WifiScanBean scanResultToWifiScanBean(int wifiType, int wifiFrequencyType, ScanResult scanResult) {
        if (scanResult == null) {
            return null;
        }
        String ssid = scanResult.SSID;
        return new WifiScanBean(wifiType, wifiFrequencyType, ssid, scanResult.BSSID, scanResult.level, scanResult.capabilities);
    }

    /**
     * Runs 15 s after startScan if no response ended the scan first. stopScan clears the handler,
     * so the post below is the only message left on it.
     */
    private void timeout() {
        L.e(TAG, "[timeout] scan Wi-Fi timeout");
        List<WifiScanBean> timeoutList = new ArrayList<>();
        stopScan();
        mHandler.post(new WifiResultRunnable(this, timeoutList, 0));
    }

    // 清空缓存
    public void clearCache() {
        // A map that was never loaded stays null and is read from storage, now empty, on the next
        // result.
        mmkvManager.putString(MMKV_WIFI_LIST_KEY, "{}");
        if (wifi24GCache != null) {
            wifi24GCache.clear();
        }
    }

    /**
     * Calling stopScan first cancels the timeout and unregisters the receiver, so the first
     * response ends the scan; action 2 then runs onResult on the executor.
     */
    public void dealWithResult(List<ScanResult> scanResults) {
        stopScan();
        ThingExecutor.getInstance().excutorCallerRunsPolicy(new WifiResultRunnable(this, scanResults, 2));
    }

    public List<ScanResult> getScanCache() {
        // Returns a fresh empty list until a response arrives, and the stored list itself after
        // that.
        if (scanCache == null) {
            return new ArrayList<>();
        }
        return scanCache;
    }

    public boolean startScan(Context context, int scanType, IWifiScanResult<List<WifiScanBean>> iWifiScanResult) {
        // Clears any earlier scan along with its pending timeout and deliveries. The new timeout
        // is posted before the request starts, so even a failed start ends with the empty timeout
        // callback.
        stopScan();
        // 超时 15s
        mHandler.postDelayed(new WifiScanActionRunnable(this, 1), 15000L);
        mScanRequest = new WifiScanRequest();
        mResultCallback = iWifiScanResult;
        mScanType = scanType;
        this.context = context;
        // The response comes from the broadcast receiver; dealWithResult then moves the processing
        // off that thread.
        boolean success = mScanRequest.startScanRequest(context, results -> dispatchScanResponse(this, results));
        if (!success) {
            logReport(0, false, false, 0, false);
        }
        return success;
    }

    public void stopScan() {
        // Removes every pending task on the main handler: the timeout and any result or timeout
        // delivery not yet run. Calling it again with no active request does nothing further.
        mHandler.removeCallbacksAndMessages(null);
        WifiScanRequest wifiScanRequest = mScanRequest;
        if (wifiScanRequest != null) {
            wifiScanRequest.stopScan();
            mScanRequest = null;
        }
    }

    /**
     * These static bridges are how the two Runnable classes and the scan lambda reach the private
     * methods.
     */
    public static void invokeTimeout(WifiScanManager manager) {
        manager.timeout();
    }

    public static void callTimeoutCallback(WifiScanManager manager, List list) {
        manager.notifyTimeout(list);
    }

    public static void handleScanResults(WifiScanManager manager, List list) {
        manager.onResult(list);
    }

    public static void persistWifiCache(WifiScanManager manager) {
        manager.saveWifiCache();
    }

    public static void dispatchScanResponse(WifiScanManager manager, List list) {
        manager.onServerScanResponse(list);
    }

    public static void deliverResult(WifiScanManager manager, List list) {
        manager.notifyCallback(list);
    }
}
