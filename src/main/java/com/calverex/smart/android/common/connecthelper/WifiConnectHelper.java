/*
 * Connects the device to one Wi-Fi network by SSID and password and reports the outcome through
 * INetWorkCallback. On API 29 and above it sends a WifiNetworkSpecifier request to
 * ConnectivityManager; below that it adds and enables a WifiConfiguration and waits for a
 * broadcast. The process-wide singleton holds the state of one attempt: the isConnecting guard,
 * target ssid and pwd, callback, broadcast receiver, network callback and a main-looper handler
 * carrying a 15-second timeout. onSuccess and onFail null the callback, unregister the receiver
 * and cancel the timeout, so later events do not reach the caller. releaseWifi undoes the network
 * request and process binding, and cleanWifiConnect also resets every field.
 */
package com.calverex.smart.android.common.connecthelper;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.MacAddress;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.scanhelper.WifiScanManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.common.utils.callback.INetWorkCallback;

import java.util.List;

/**
 * @description: connect WiFi with fix ssid and pwd
 */
public class WifiConnectHelper {
    private WifiManager mWifiManager;
    private String ssid;
    private String pwd;

    private INetWorkCallback callback;

    private Context mContext;

    /**
     * Only set on the legacy path; onSuccess, onFail and cleanWifiConnect unregister it and null
     * it.
     */
    private WiFiBroadcastReceiver mWiFiBroadcastReceiver;

    private ConnectivityManager connectivityManager;

    /**
     * Created lazily by getNetworkCallback and nulled by releaseWifi after unregistering, so each
     * request after a release gets a fresh instance.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Delivers NetworkCallback events on the main thread and holds the timeout.
     * removeCallbacksAndMessages(null) in onSuccess, onFail and cleanWifiConnect cancels that
     * timeout.
     */
    private final Handler handler = new SafeHandler(Looper.getMainLooper());

    private static final String TAG = "WifiConnectHelper";

    /**
     * Guards against overlapping attempts: set at the start and cleared by success, failure,
     * release and clean.
     */
    private boolean isConnecting = false;

    /**
     * Holder idiom: S_INSTANCE is built when this class is first initialized, and JVM class
     * initialization makes that happen exactly once.
     */
    public static class SingleHolder {
        private static final WifiConnectHelper S_INSTANCE = new WifiConnectHelper();

        private SingleHolder() {}

        public static WifiConnectHelper getHelper() {
            return S_INSTANCE;
        }
    }

    public static WifiConnectHelper getInstance() {
        return SingleHolder.getHelper();
    }

    /**
     * Same as the five-argument form with isAp true, which looks up the SSID in the scan cache.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void startConnectWifi(Context context, String ssid, String pwd, INetWorkCallback callback) {
        startConnectWifi(context, ssid, pwd, true, callback);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void startConnectWifi(Context context, String ssid, String pwd, boolean isAp, INetWorkCallback callback) {
        // A second call while an attempt is pending fails at once through its own callback and
        // leaves the running attempt untouched.
        if (isConnecting) {
            L.e(TAG, "[startConnectWifi] isConnecting = true");
            if (callback != null) {
                callback.onUnavailable();
            }
            return;
        }
        isConnecting = true;
        this.mContext = context;
        this.ssid = ssid;
        this.pwd = pwd;
        this.callback = callback;
        if (connectivityManager == null) {
            connectivityManager =
                (ConnectivityManager) mContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            //noinspection ConstantConditions
            if (connectivityManager == null) {
                L.e(TAG, "[startConnectWifi] connectivityManager cannot init");
                onFail();
            }
        }
        if (mWifiManager == null) {
            mWifiManager =
                (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            //noinspection ConstantConditions
            if (mWifiManager == null) {
                L.e(TAG, "[startConnectWifi] mWifiManager cannot init");
                onFail();
            }
        }
        // With isAp false only the SSID is used, with no scan lookup or BSSID. With isAp true a
        // cached ScanResult is required for its BSSID and capabilities, and a missing one fails
        // immediately.
        if (!isAp) {
            connectWIFIWithoutPassword(ssid);
        } else {
            ScanResult scanResult = getScanResultByCache(ssid);
            if (scanResult == null) {
                L.e(TAG, "[startConnectBySpecial] scanResult is NULL after check");
                onFail();
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    startConnectByConnector(scanResult);
                } else {
                    startConnectBySpecial(scanResult);
                }
            }
        }
        // If a step above already ended the attempt, onFail cleared isConnecting and no timeout is
        // scheduled.
        if (!isConnecting) {
            return;
        }
        //add connect time out
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                L.e(TAG, "[run] connect wifi timeout");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    onFail();
                } else {
                    checkAlreadyConnected();
                }
            }
        }, 15 * 1000);
    }

    /**
     * Returns the first cached result whose SSID equals the argument exactly, case-sensitive and
     * without stripping quotes, or null when none matches.
     */
    private ScanResult getScanResultByCache(String ssid) {
        ScanResult scanResult = null;
        List<ScanResult> scanResults = WifiScanManager.getInstance().getScanCache();
        for (ScanResult result : scanResults) {
            if (ssid.equals(result.SSID)) {
                scanResult = result;
                break;
            }
        }
        if (scanResult == null) {
            return null;
        } else {
            return scanResult;
        }
    }

    /**
     * Picks the specifier type from the capabilities string. For example, "[WPA2-PSK-CCMP][ESS]"
     * takes the WPA path, "[WEP][ESS]" the WEP path and "[ESS]" the open path. "[WAPI-PSK]" needs
     * a password but matches neither wpa nor wep, so it fails.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void startConnectBySpecial(ScanResult scanResults) {
        if (scanResults == null) {
            L.e(TAG, "[startConnectBySpecial] scanResult is NULL");
            onFail();
            return;
        }
        String type = scanResults.capabilities;
        boolean passwordRequired = isWifiPasswordRequired(type);
        if (passwordRequired) {
            // Compared in lower case here, while isWifiPasswordRequired matches upper-case tokens
            // only.
            if (scanResults.capabilities.toLowerCase().contains("wpa")) {
                L.i(TAG, "[startConnectBySpecial] connectWIFIWithWPAPassword");
                connectWIFIWithWPAPassword(scanResults);
            } else if (scanResults.capabilities.toLowerCase().contains("wep")) {
                L.i(TAG, "[startConnectBySpecial] connectWIFIWithWEPPassword");
                connectWIFIWithWEPPassword(scanResults);
            } else {
                L.w(TAG, "[startConnectBySpecial] no support Wi-Fi type: " + scanResults.capabilities);
                onFail();
            }
        } else {
            L.d(TAG, "[startConnectBySpecial] type:" + scanResults.capabilities + ", connectWIFIWithoutPassword");
            connectWIFIWithoutPassword(scanResults);
        }
    }

    /**
     * Registers the receiver before enabling the network so that the state-change broadcast after
     * enableNetwork is not missed.
     */
    private void startConnectByConnector(ScanResult scanResults) {
        registerWifiBroadcastReceiver(scanResults.SSID);
        String type = scanResults.capabilities;
        boolean passwordRequired = isWifiPasswordRequired(type);
        if (passwordRequired) {
            L.i(TAG, "[startConnectByConnector] start connect WifiConfiguration");
            WifiConfiguration conf = new WifiConfiguration();
            // WifiConfiguration takes ASCII SSIDs and passphrases in double quotes. The ssid field
            // equals scanResults.SSID here, because the cache lookup matched it exactly.
            conf.SSID = "\"" + ssid + "\"";
            conf.preSharedKey = "\"" + pwd + "\"";
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            conf.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            conf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            int wcgID = mWifiManager.addNetwork(conf);
            // The true argument asks the system to disable other configured networks so this one
            // is preferred.
            mWifiManager.enableNetwork(wcgID, true);
        } else {
            L.i(TAG, "[startConnectByConnector] connectWIFIWithoutPassword");
            connectWIFIWithoutPassword(scanResults);
        }
    }

    /**
     * Open network pinned to the scanned BSSID on API 29+. It uses the ssid field with quotes
     * removed, since this overload takes no SSID string.
     */
    private void connectWIFIWithoutPassword(ScanResult scanResults) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiNetworkSpecifier.Builder builderSpecifier = new WifiNetworkSpecifier.Builder();
            builderSpecifier.setSsid(parseSSID(ssid)).setBssid(MacAddress.fromString(scanResults.BSSID));
            NetworkRequest requestSpecifier = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .setNetworkSpecifier(builderSpecifier.build())
                .build();

            if (requestSpecifier != null) {
                connectivityManager.requestNetwork(requestSpecifier, getNetworkCallback(), handler);
            }
        } else {
            // The legacy branch relies on startConnectByConnector having already registered the
            // receiver.
            WifiConfiguration wifiConfig = new WifiConfiguration();
            wifiConfig.SSID = "\"" + scanResults.SSID + "\"";
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            int netId = mWifiManager.addNetwork(wifiConfig);
            mWifiManager.enableNetwork(netId, true);
        }
    }

    /**
     * Matches by SSID alone, so any access point broadcasting that name qualifies. The legacy
     * branch registers its own receiver because no caller does it first.
     */
    private void connectWIFIWithoutPassword(String ssid) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiNetworkSpecifier.Builder builderSpecifier = new WifiNetworkSpecifier.Builder();
            builderSpecifier.setSsid(parseSSID(ssid));
            NetworkRequest requestSpecifier = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .setNetworkSpecifier(builderSpecifier.build())
                .build();

            if (requestSpecifier != null) {
                connectivityManager.requestNetwork(requestSpecifier, getNetworkCallback(), handler);
            }
        } else {
            registerWifiBroadcastReceiver(ssid);
            WifiConfiguration wifiConfig = new WifiConfiguration();
            wifiConfig.SSID = "\"" + parseSSID(ssid) + "\"";
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            int netId = mWifiManager.addNetwork(wifiConfig);
            mWifiManager.enableNetwork(netId, true);
        }
    }

    /**
     * Example: "[WPA2-PSK-CCMP][RSN-SAE-CCMP]" contains both sae and psk, so it gets a WPA2
     * passphrase. "[RSN-SAE-CCMP]" gets a WPA3 passphrase.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void connectWIFIWithWPAPassword(ScanResult scanResult) {
        WifiNetworkSpecifier.Builder builderSpecifier = new WifiNetworkSpecifier.Builder();
        builderSpecifier.setSsid(parseSSID(ssid)).setBssid(MacAddress.fromString(scanResult.BSSID));
        // A "wpa3" substring, or SAE without PSK, selects a WPA3 passphrase; every other WPA type
        // gets a WPA2 passphrase.
        String caps = scanResult.capabilities.toLowerCase();
        if (caps.contains("wpa3") || (caps.contains("sae") && !caps.contains("psk"))) {
            builderSpecifier.setWpa3Passphrase(pwd);
        } else {
            builderSpecifier.setWpa2Passphrase(pwd);
        }
        NetworkRequest requestSpecifier = new NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .setNetworkSpecifier(builderSpecifier.build())
            .build();

        if (requestSpecifier != null) {
            connectivityManager.requestNetwork(requestSpecifier, getNetworkCallback(), handler);
        }
    }

    /**
     * WEP key goes into slot 0 in quotes. KeyMgmt NONE with both OPEN and SHARED authentication
     * lets the supplicant try either WEP scheme.
     */
    private void connectWIFIWithWEPPassword(ScanResult scanResult) {
        WifiConfiguration wifiConfig = new WifiConfiguration();
        wifiConfig.SSID = "\"" + scanResult.SSID + "\"";
        wifiConfig.wepKeys[0] = "\"" + pwd + "\"";
        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
        wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        int netId = mWifiManager.addNetwork(wifiConfig);
        mWifiManager.enableNetwork(netId, true);
    }

    /**
     * Returns the shared callback, creating it on first use, so releaseWifi can unregister exactly
     * the instance that was passed to requestNetwork.
     */
    private ConnectivityManager.NetworkCallback getNetworkCallback() {
        if (networkCallback == null) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    super.onAvailable(network);
                    isConnecting = false;
                    if (connectivityManager != null) {
                        // Binding the process routes its sockets over this Wi-Fi even if the
                        // system default network is another one. The check skips rebinding when it
                        // is already bound.
                        if (connectivityManager.getBoundNetworkForProcess() != network) {
                            connectivityManager.bindProcessToNetwork(network);
                        }
                        onSuccess(network);
                        L.d(TAG, "is connect success");
                    }
                }

                @Override
                public void onLost(@NonNull Network network) {
                    super.onLost(network);
                    L.e(TAG, "[onLost] wifi Specifier connect Lost");
                    releaseWifi();
                }

                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                    L.e(TAG, "[onUnavailable] ");
                    onFail();
                }
            };
        }
        return networkCallback;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void releaseWifi() {
        isConnecting = false;
        if (connectivityManager == null) {
            connectivityManager =
                (ConnectivityManager) ThingSmartSdk.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        if (connectivityManager != null) {
            L.i(TAG, "release wifi connect");
            if (networkCallback != null) {
                // Unregistering withdraws the network request made through requestNetwork; the
                // field is nulled afterwards so the next attempt builds a new callback.
                connectivityManager.unregisterNetworkCallback(networkCallback);
                networkCallback = null;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                L.i(TAG, "release to bind null");
                connectivityManager.bindProcessToNetwork(null);
            }
        }
    }

    /**
     * Full reset after an attempt. The receiver is unregistered before mContext is nulled, because
     * unregistering needs that context. Afterwards the next startConnectWifi fetches both managers
     * again.
     */
    public void cleanWifiConnect() {
        releaseWifi();
        if (mWiFiBroadcastReceiver != null) {
            mContext.unregisterReceiver(mWiFiBroadcastReceiver);
            mWiFiBroadcastReceiver = null;
        }
        handler.removeCallbacksAndMessages(null);
        isConnecting = false;
        callback = null;
        mContext = null;
        ssid = null;
        pwd = null;
        mWifiManager = null;
        connectivityManager = null;
    }

    /**
     * Unlike onFail, this keeps the process bound to the network. It stays bound until releaseWifi
     * or cleanWifiConnect runs.
     */
    private void onSuccess(Network network) {
        L.d(TAG, "[onSuccess] ");
        isConnecting = false;
        if (callback != null) {
            callback.onAvailable(network);
            callback = null;
        }
        if (mWiFiBroadcastReceiver != null) {
            mContext.unregisterReceiver(mWiFiBroadcastReceiver);
            mWiFiBroadcastReceiver = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Notifies the caller before releasing, then unregisters the receiver and cancels the timeout
     * so no second outcome is reported.
     */
    private void onFail() {
        L.d(TAG, "[onFail] ");
        isConnecting = false;
        if (callback != null) {
            callback.onUnavailable();
            callback = null;
        }
        releaseWifi();
        if (mWiFiBroadcastReceiver != null) {
            mContext.unregisterReceiver(mWiFiBroadcastReceiver);
            mWiFiBroadcastReceiver = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Timeout check for the legacy path. It succeeds only when there is an active network and the
     * current SSID, with quotes removed, equals the target. cleanWifiConnect cancels the timeout
     * before nulling mContext, so this runs with the context of the current attempt.
     */
    private void checkAlreadyConnected() {
        WifiManager wifiManager =
            (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        ConnectivityManager connManager =
            (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = null;
        if (connManager != null) {
            network = connManager.getActiveNetwork();
        } else {
            L.e(TAG, "[checkAlreadyConnected] connManager is null!");
        }
        if (wifiInfo != null && network != null) {
            String sSSID = wifiInfo.getSSID();
            L.d(TAG, "checkAlreadyConnected: wifi connected: " + sSSID + ", targetSSID: " + ssid);
            sSSID = removeQuotationMarks(sSSID);
            if (TextUtils.equals(sSSID, ssid)) {
                onSuccess(network);
            } else {
                L.w(TAG, "checkAlreadyConnected: wifi connected: " + sSSID + " not match targetSSID: " + ssid);
                onFail();
            }
        } else {
            onFail();
        }
    }

    /**
     * Registers at most one receiver per attempt. Its callback routes to onSuccess, which
     * unregisters it from the same mContext it was registered on.
     */
    private void registerWifiBroadcastReceiver(String ssid) {
        if (mWiFiBroadcastReceiver == null) {
            mWiFiBroadcastReceiver = new WiFiBroadcastReceiver(ssid, new WiFiBroadcastReceiver.INetConnectResultCallback() {
                @Override
                public void onConnectSuccess(Network network) {
                    onSuccess(network);
                }
            });
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            mContext.registerReceiver(mWiFiBroadcastReceiver, filter);
        }
    }

    /**
     * Strips one pair of surrounding quotes, for example "\"Cam\"" becomes "Cam". Unlike
     * removeQuotationMarks, it has no null or empty guard and no length check.
     */
    private String parseSSID(String ssid) {
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        } else {
            return ssid;
        }
    }

    private String removeQuotationMarks(String ssid) {
        if (TextUtils.isEmpty(ssid)) return "";
        if (ssid.startsWith("\"") && ssid.endsWith("\"") && ssid.length() > 2){
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Case-sensitive match on upper-case tokens. For example, "[WPA2-PSK-CCMP][ESS]" returns true
     * and "[ESS]" returns false.
     */
    private boolean isWifiPasswordRequired(String type) {
        boolean password = type.contains("WEP") || type.contains("WPA") || type.contains("PSK")
            || type.contains("EAP") || type.contains("SAE") || type.contains("WAPI");
        return password;
    }
}
