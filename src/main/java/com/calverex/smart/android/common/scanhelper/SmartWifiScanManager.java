/*
 * Runs a Wi-Fi scan cycle of up to four scans inside a 120-second window and merges every result
 * by BSSID into one cache, which listeners receive after each result. startScan checks
 * permissions, stores the application context, and either runs one scan or, with needCache, enters
 * the status machine through startAutoScan. Each result comes back through mWifiScanResultCallback
 * into handleScanResult, which schedules the next scan (at once, after 5 s, or 30 s before the
 * window ends) and advances runStatus by one. The handler fires the delayed scans and the
 * end-of-window reset. determineWifiType answers band questions from the connected network and the
 * same cache.
 */
package com.calverex.smart.android.common.scanhelper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.calverex.smart.android.common.scanhelper.bean.WifiScanBean;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmartWifiScanManager {

    /**
     * Window length in ms: the end-reset message fires this long after a cycle starts, and the
     * fourth scan is timed back from its end.
     */
    private static final int MAX_SCAN_CYCLE = 120 * 1000;

    /**
     * Wait in ms between the second result and the third scan.
     */
    private static final long DELAY_1 = 5 * 1000L;

    private static final int MSG_WHAT_DELAY_SCAN = 0;

    private static final int MSG_WHAT_END_RESET = 1;

    private static final String TAG = "WifiScanManagement";

    /**
     * Status values must stay consecutive in this order, because updateStatus moves to the next
     * state by adding one: INIT, FIRST, SECOND, DELAY_1, THIRD, DELAY_2, FORTH, SLEEP.
     */
    private static final int STATUS_INIT = 0;

    private static final int STATUS_FIRST = 1;

    private static final int STATUS_SECOND = 2;

    private static final int STATUS_DELAY_1 = 3;// 第1延时，第2和第3次扫描之间的延时

    private static final int STATUS_THIRD = 4;

    private static final int STATUS_DELAY_2 = 5;// 第2延时，第3和第4次扫描之间的延时

    private static final int STATUS_FORTH = 6;

    /**
     * 第4次扫描结果返回之后进入休眠，直到扫描周期结束后被重置
     */
    private static final int STATUS_SLEEP = 7;

    /**
     * Single shared instance; the constructor is private, so every caller shares one status, cache
     * and listener list.
     */
    public static final SmartWifiScanManager INSTANCE = new SmartWifiScanManager();

    /**
     * Set by startScan before any scan; realScanWifi passes it on, so a scan started before
     * startScan has run would get null.
     */
    private Context mContext;

    /**
     * Each non-null listener gets the merged list after every scan result and after a refused
     * scan.
     */
    private final List<IThingDataCallback<List<WifiScanBean>>> mWifiScanListeners = new ArrayList<>();

    /**
     * Shared list handed to listeners when the cache is empty.
     */
    private static final List<WifiScanBean> EMPTY_WIFI_LIST = new ArrayList<>(0);

    /**
     * Keyed by BSSID, so a later scan replaces an earlier entry with the same BSSID. Entries are
     * only removed by clearWifiCache, so a network seen once stays listed even if later scans miss
     * it.
     */
    private final Map<String, WifiScanBean> wifiScanBeanListCache = new HashMap<>();

    private int runStatus = STATUS_INIT;

    private long startTimeMillis = 0;

    /**
     * Start time plus MAX_SCAN_CYCLE; handleScanResult uses it to place the fourth scan.
     */
    private long endTimeMillis = 0;

    /**
     * Refilled in place on every callback, so a listener that keeps this reference will see its
     * contents change with the next result.
     */
    private final List<WifiScanBean> resultWifiList = new ArrayList<>();

    private SmartWifiScanManager() {
    }

    /**
     * A delayed-scan message scans and moves from DELAY_1 to THIRD or from DELAY_2 to FORTH. The
     * end-reset message returns the status to INIT, so the next startAutoScan opens a new window.
     * The cache is kept.
     */
    private final SafeHandler handler = new SafeHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_WHAT_DELAY_SCAN:
                    realScan(SmartWifiScanManager.this);
                    advance(SmartWifiScanManager.this);
                    break;

                case MSG_WHAT_END_RESET:
                    reset(SmartWifiScanManager.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * True if the connected network has this SSID and a frequency in the 2.4 GHz range. Otherwise,
     * true if any cached entry of type 1 has the same SSID. SSIDs are compared without surrounding
     * quotes, so "\"Home\"" matches "Home".
     */
    private boolean determineWifi24GType(Context context, String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            return false;
        }

        WifiInfo wifiInfo = getConnectedWifiInfo(context);
        if ((wifiInfo != null)
                && isTwoSsidSame(ssid, wifiInfo.getSSID())
                && is24GHz(getWifiConnectedFrequency(context))) {
            return true;
        }

        if (wifiScanBeanListCache.isEmpty()) {
            return false;
        }

        // 此处只进行SSID相同的判断，并不做手机是否连接上了待检查信息中的wifi的判断
        for (WifiScanBean wifiScanBean : wifiScanBeanListCache.values()) {
            if ((wifiScanBean != null)
                    && (wifiScanBean.isWifiType() == 1)
                    && isTwoSsidSame(ssid, wifiScanBean.getSsid())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same two-step check as the 2.4 GHz one, but using the 5 GHz frequency range and cached
     * entries of type 2.
     */
    private boolean determineWifi5GType(Context context, String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            return false;
        }
        WifiInfo wifiInfo = getConnectedWifiInfo(context);
        if ((wifiInfo != null)
                && (isTwoSsidSame(ssid, wifiInfo.getSSID()))
                && is5G(getWifiConnectedFrequency(context))) {
            return true;
        }

        if (wifiScanBeanListCache.isEmpty()) {
            return false;
        }

        for (WifiScanBean runningWifiListBean : wifiScanBeanListCache.values()) {
            if ((runningWifiListBean != null)
                    && runningWifiListBean.isWifiType() == 2
                    && isTwoSsidSame(ssid, runningWifiListBean.getSsid())) {
                return true;
            }
        }

        return false;
    }

    private WifiInfo getConnectedWifiInfo(Context context) {
        if (context == null) {
            return null;
        }

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }

        return wifiManager.getConnectionInfo();
    }

    /**
     * Returns -1 when there is no context, manager or connection info. -1 is outside both band
     * ranges, so the band checks then fail.
     */
    private int getWifiConnectedFrequency(Context context) {
        if (context == null) {
            return -1;
        }

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return -1;
        }

        WifiInfo connectedWifiInfo = getConnectedWifiInfo(context);
        if (connectedWifiInfo == null) {
            return -1;
        }

        return connectedWifiInfo.getFrequency();
    }

    /**
     * An empty or null list counts as granted. Stops and logs at the first permission not granted.
     */
    private boolean hasPermissions(Context context, String... permissions) {
        if (null == permissions ||
                permissions.length <= 0) {
            return true;
        }

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                L.i(TAG, "no Permission :" + permission);
                return false;
            }
        }

        return true;
    }

    // 频率单位为 MHz
    public static boolean is24GHz(int frequency) {
        // Bounds are exclusive: 2412 passes, while 2400 and 2900 fail.
        return frequency > 2400 && frequency < 2900;
    }

    public static boolean is5G(int frequency) {
        // Bounds are exclusive, e.g. 5180 passes and 5900 fails.
        return frequency > 4900 && frequency < 5900;
    }

    /**
     * An empty or null SSID on either side gives false, so two empty SSIDs never match.
     */
    private boolean isTwoSsidSame(String ssidA, String ssidB) {
        if (TextUtils.isEmpty(ssidA)
                || TextUtils.isEmpty(ssidB)) {
            return false;
        }

        String strA = parseSSID(ssidA);
        String strB = parseSSID(ssidB);

        return TextUtils.equals(strA, strB);
    }

    /**
     * Listeners are notified before the status check, so every result reaches them, even in INIT
     * or SLEEP. runStatus names the scan this result belongs to, and is advanced only after the
     * next step is scheduled.
     */
    private void handleScanResult(List<WifiScanBean> result) {
        mergeWifiList(result);
        onResultCallback();

        if (runStatus == STATUS_FIRST) {
            L.i(TAG, "receive 1st scan result and will scan second immediately");
            realScanWifi();
            updateStatus();
        } else if (runStatus == STATUS_SECOND) {
            L.i(TAG, "receive 2nd scan result and will scan third in " + DELAY_1 + " milliseconds");
            handler.sendEmptyMessageDelayed(MSG_WHAT_DELAY_SCAN, DELAY_1);
            updateStatus();
        } else if (runStatus == STATUS_THIRD) {
            long now = System.currentTimeMillis();
            // Aims the fourth scan 30 s before the window ends, e.g. start at 0 gives end 120000;
            // a third result at 20000 gives 120000 - 20000 - 30000 = 70000 ms, so the fourth scan
            // runs at 90000.
            long delay = endTimeMillis - now - 30000L;
            L.i(TAG, "receive 3rd scan and will scan forth in " + delay + " milliseconds");
            handler.sendEmptyMessageDelayed(MSG_WHAT_DELAY_SCAN, delay);
            updateStatus();
        } else if (runStatus == STATUS_FORTH) {
            L.i(TAG, "receive 4th scan result");
            // FORTH advances to SLEEP; nothing more is scheduled until the end-reset message
            // arrives.
            updateStatus();
        }
    }

    private void mergeWifiList(List<WifiScanBean> srcList) {
        if (srcList == null
                || srcList.isEmpty()) {
            return;
        }

        for (WifiScanBean scanBean : srcList) {
            if (scanBean == null) {
                continue;
            }

            // A duplicate BSSID in the same list keeps the last entry.
            wifiScanBeanListCache.put(scanBean.getBssid(), scanBean);
        }
    }

    private void onResultCallback() {
        final List<WifiScanBean> result;
        if (!wifiScanBeanListCache.isEmpty()) {
            resultWifiList.clear();
            resultWifiList.addAll(wifiScanBeanListCache.values());
            result = resultWifiList;
        } else {
            result = EMPTY_WIFI_LIST;
            result.clear();
        }

        L.i(TAG, new StringBuilder("onResultCallback, result's size: ")
                .append(result.size())
                .append(result)
                .toString());

        for (IThingDataCallback<List<WifiScanBean>> l : mWifiScanListeners) {
            if (l == null) {
                continue;
            }

            l.onSuccess(result);
        }
    }

    private String parseSSID(String ssidA) {
        String strA;
        if (ssidA.startsWith("\"") && ssidA.endsWith("\"")) {
            strA = ssidA.substring(1, ssidA.length() - 1);
        } else {
            strA = ssidA;
        }
        return strA;
    }

    private int realScanWifi() {
        L.i(TAG, "realScanWifi");

        // Requests scan type 5; results come back through mWifiScanResultCallback into
        // handleScanResult.
        boolean scanResult = WifiScanManager.getInstance()
                .startScan(mContext, 5, mWifiScanResultCallback);

        // Even when the scan is refused, listeners still get the current cache.
        if (!scanResult) {
            L.e(TAG, "realScanWifi refused");
            onResultCallback();
        }

        // 0 when the scan was accepted, -1 when it was refused.
        return scanResult ? 0 : -1;
    }

    /**
     * Only the status and start time change; the cache and any pending messages are kept.
     */
    private void resetStatus() {
        L.i(TAG, "resetStatus");
        startTimeMillis = System.currentTimeMillis();
        runStatus = STATUS_INIT;
    }

    /**
     * Returns -2 while a scan is awaiting its result, and -3 in SLEEP (after sending the cache to
     * listeners). Returns 0 when a new window starts, 1 when a pending delay is cut short, and -4
     * for any other status.
     */
    private int startAutoScan() {
        L.i(TAG, new StringBuilder("startScan runStatus:").append(runStatus).toString());
        /*
            ======================
                     重入区
            ======================
         */
        if (runStatus == STATUS_FIRST
                || runStatus == STATUS_SECOND
                || runStatus == STATUS_THIRD
                || runStatus == STATUS_FORTH) {

            L.e(TAG, "WifiScanManagement is working, do nothing and wait for scan-result");
            return -2;
        } else if (runStatus == STATUS_SLEEP) {

            L.e(TAG, "WifiScanManagement is sleep, do nothing and return scan-result directly");
            onResultCallback();

            return -3;
        }

        /*
            ===============================
                 *开始扫描, 或打断延时直接扫描*
            ===============================
         */
        if (runStatus == STATUS_INIT) {
            L.e(TAG, "WifiScanManagement is init, start scan wifi");

            startTimeMillis = System.currentTimeMillis();
            endTimeMillis = startTimeMillis + MAX_SCAN_CYCLE;

            // Drops any earlier reset, so only one end-of-window message is pending.
            handler.removeMessages(MSG_WHAT_END_RESET);
            handler.sendEmptyMessageDelayed(MSG_WHAT_END_RESET, MAX_SCAN_CYCLE);

            realScanWifi();
            updateStatus();
            return 0;
        } else if (runStatus == STATUS_DELAY_1 || runStatus == STATUS_DELAY_2) {

            L.e(TAG, "WifiScanManagement Currently in delayed waiting, the next scan will be advanced");
            // Cancels the pending delayed scan and scans now. The updateStatus below then moves
            // DELAY_1 to THIRD or DELAY_2 to FORTH, as the handler would.
            handler.removeMessages(MSG_WHAT_DELAY_SCAN);
        } else {

            // runStatus值非法,理论上不可能出现;直接返回当前结果
            onResultCallback();

            return -4;
        }

        realScanWifi();
        updateStatus();
        return 1;
    }

    /**
     * Returns -1 for a null context and -5 without permission. Otherwise it returns
     * startAutoScan's code when needCache is set, or realScanWifi's code for a single scan. A
     * single scan's result still passes through handleScanResult, so it can advance a running
     * cycle.
     */
    public int startScan(Context context, boolean needCache) {
        if (context == null) {
            return -1;
        }

        boolean hasPermission = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 及以上需要精确位置权限
            hasPermission = hasPermissions(context,
                    Manifest.permission.CHANGE_WIFI_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            boolean hasChange = hasPermissions(context, Manifest.permission.CHANGE_WIFI_STATE);
            // On Android 9, CHANGE_WIFI_STATE plus either location permission is required.
            hasPermission = hasChange
                    && (hasPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    || hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION));
        } else {
            boolean hasChange = hasPermissions(context, Manifest.permission.CHANGE_WIFI_STATE);
            // Below Android 9, any one of the three permissions is enough.
            hasPermission = hasChange
                    || hasPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    || hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!hasPermission) {
            L.e(TAG, "has no scan permission");
            return -5;
        }

        mContext = context.getApplicationContext();

        if (needCache) {
            return startAutoScan();
        }

        return realScanWifi();
    }

    private void updateStatus() {
        L.i(TAG, ">>> update status start<<<");
        L.i(TAG, new StringBuilder()
                .append("pre status : ").append(runStatus).toString());

        // Stops at SLEEP; only resetStatus leaves it.
        if (runStatus < STATUS_SLEEP) {
            ++runStatus;
        }

        L.i(TAG, new StringBuilder("next status : ")
                .append(runStatus)
                .toString());

        L.i(TAG, ">>> update status end<<<");
    }

    public void addWifiScanListener(IThingDataCallback<List<WifiScanBean>> listener) {
        mWifiScanListeners.add(listener);
    }

    /**
     * Also empties WifiScanManager's cache. Pending handler messages are not cancelled.
     */
    public void clearWifiCache() {
        resetStatus();
        wifiScanBeanListCache.clear();

        WifiScanManager.getInstance().clearCache();
    }

    /**
     * wifiType 1 checks 2.4 GHz, 2 checks 5 GHz, and 3 needs both bands for the same SSID. Any
     * other value gives false.
     */
    public boolean determineWifiType(Context context, String ssid, int wifiType) {
        if (context == null
                || TextUtils.isEmpty(ssid)) {
            return false;
        }
        if (wifiType == 2) {
            return determineWifi5GType(context, ssid);
        } else if (wifiType == 1) {
            return determineWifi24GType(context, ssid);
        } else if (wifiType == 3) {
            return determineWifi5GType(context, ssid) && determineWifi24GType(context, ssid);
        }

        return false;
    }

    public boolean removeWifiScanListener(IThingDataCallback<List<WifiScanBean>> listener) {
        return mWifiScanListeners.remove(listener);
    }

    public int startScan(Context context) {
        return startScan(context, false);
    }

    /**
     * Cancels a pending delayed scan and resets the status. The end-reset message stays queued.
     */
    public void stopScan() {
        handler.removeMessages(MSG_WHAT_DELAY_SCAN);
        resetStatus();
        WifiScanManager.getInstance().stopScan();
    }

    private final IWifiScanResult<List<WifiScanBean>> mWifiScanResultCallback = new IWifiScanResult<List<WifiScanBean>>() {
        @Override
        public void onResult(List<WifiScanBean> result) {
            handleScanResult(result);
        }
    };

    /**
     * The raw List is passed on unchecked as a list of WifiScanBean.
     */
    public static void onScanResult(SmartWifiScanManager smartWifiScanManager, List result) {
        smartWifiScanManager.handleScanResult(result);
    }

    public static void realScan(SmartWifiScanManager smartWifiScanManager) {
        smartWifiScanManager.realScanWifi();
    }

    public static void reset(SmartWifiScanManager smartWifiScanManager) {
        smartWifiScanManager.resetStatus();
    }

    public static void advance(SmartWifiScanManager smartWifiScanManager) {
        smartWifiScanManager.updateStatus();
    }

}
