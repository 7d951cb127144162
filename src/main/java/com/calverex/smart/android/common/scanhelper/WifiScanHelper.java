/*
 * Wraps WifiScanManager with a permission check and a short-lived result cache keyed by scan type,
 * reporting to the caller through IThingDataCallback. On Android 9 and later, when caching is
 * requested, a repeated request for the same type within 30 s of the last started scan gets the
 * stored result without scanning. Otherwise it starts a scan whose result is stored with its type
 * and passed to the caller. Missing permissions produce an error callback. A refused scan returns
 * the stored result instead.
 */
package com.calverex.smart.android.common.scanhelper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.calverex.smart.android.common.scanhelper.bean.WifiScanBean;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.List;

public class WifiScanHelper {
    /**
     * 无权限错误码
     */
    public static final String ERROR_CODE_NO_PERMISSION = "-1";

    /**
     * 扫描请求未成功
     */
    public static final String ERROR_CODE_SCAN_FAILURE = "-2";


    /**
     * Window in ms, measured from when the last scan was started, not from when its result
     * arrived.
     */
    private static long TIME_HOLD = 30 * 1000;
    private static final String TAG = "WifiScanHelper";
    private long preStartScanTime = 0L;
    private int preScanType;
    private List<WifiScanBean> mCacheScanBean;
    private int mCacheScanType;
    private static final String CHANGE_WIFI_STATE = "android.permission.CHANGE_WIFI_STATE";
    private static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    private static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";

    private WifiScanHelper() {
    }

    /**
     * The holder class creates the instance on the first getInstance call.
     */
    public static class SingleHolder {
        private static final WifiScanHelper S_INSTANCE = new WifiScanHelper();
    }

    public static WifiScanHelper getInstance() {
        return SingleHolder.S_INSTANCE;
    }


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

    public long getPreStartScanTime() {
        return preStartScanTime;
    }

    public void startScan(Context context, IThingDataCallback<List<WifiScanBean>> resultCallback) {
        // Scan type 1 with caching enabled.
        startScanWithType(context, 1, resultCallback);
    }

    public void startScanWithType(Context context, final int type, final IThingDataCallback<List<WifiScanBean>> resultCallback) {
        startScanWithType(context, type, true, resultCallback);
    }

    public void stopScan() {
        WifiScanManager.getInstance().stopScan();
    }

    public void startScanWithType(Context context, final int type, final boolean isCache, final IThingDataCallback<List<WifiScanBean>> resultCallback) {
        boolean hasPermission = true;
        // Same permission rules as SmartWifiScanManager.startScan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            hasPermission = hasPermissions(context, CHANGE_WIFI_STATE, ACCESS_FINE_LOCATION);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            boolean hasChange = hasPermissions(context, CHANGE_WIFI_STATE);
            hasPermission = hasChange
                    && (hasPermissions(context, ACCESS_COARSE_LOCATION)
                    || hasPermissions(context, ACCESS_FINE_LOCATION));
        } else {
            boolean hasChange = hasPermissions(context, CHANGE_WIFI_STATE);
            hasPermission = hasChange
                    || hasPermissions(context, ACCESS_COARSE_LOCATION)
                    || hasPermissions(context, ACCESS_FINE_LOCATION);
        }

        if (!hasPermission) {
            L.i(TAG, "has no scan permission");
            if (resultCallback != null) {
                resultCallback.onError(ERROR_CODE_NO_PERMISSION, "has no scan permission");
            }
            return;
        }
        /*
        * 安卓 28 以上开启缓存策略
        * */
        boolean useCache = false;
        // Caching applies only on Android 9 and later, and only when isCache is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && isCache) {
            useCache = true;
        }
        final boolean finalUseCache = useCache;
        // Serves the cache only when the request, the last started scan and the stored result all
        // have this type, and the scan started at most 30 s ago. E.g. type 1 started at 0 with a
        // stored result: type 1 at 25 s gets the cache, while type 1 at 31 s or type 2 scans
        // again.
        if (finalUseCache && preScanType == type && preStartScanTime != 0 && System.currentTimeMillis() - preStartScanTime <= TIME_HOLD && mCacheScanBean != null && mCacheScanType == type) {
            L.i(TAG, "wifi scan use cache");
            if (resultCallback != null) {
                resultCallback.onSuccess(mCacheScanBean);
            }
            return;
        }

        L.i(TAG, "startWifiScan");
        // Recorded before the scan runs, so a pending scan of another type stops type-matching
        // cache hits until its result arrives.
        preStartScanTime = System.currentTimeMillis();
        preScanType = type;
        boolean scanResult = WifiScanManager.getInstance().startScan(context, type, new IWifiScanResult<List<WifiScanBean>>() {
            @Override
            public void onResult(List<WifiScanBean> result) {
                // This is overwritten by every result whatever its type. The type of the result
                // is recorded with it to keep types apart.
                mCacheScanBean = result;
                mCacheScanType = type;
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });

        // When the scan is refused, the caller gets the last stored result, whatever its type, or
        // null if none has arrived yet.
        if (resultCallback != null && !scanResult) {
            L.e(TAG, "[startScanWithType] startScan called NOT success，use cache");
            resultCallback.onSuccess(mCacheScanBean);
        }
    }
}
