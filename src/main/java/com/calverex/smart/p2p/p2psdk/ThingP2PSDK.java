/*
 * Exposes the native P2P engine to Java through static native methods, and hosts the Java-side
 * hooks that engine work relies on: local IP discovery, HTTP API requests, MQTT signaling sends,
 * session-state fan-out and log forwarding. HTTP requests go through an installed IHttpProxy when
 * one is set, otherwise through BusinessApiClient, and both routes report their outcome with
 * setHttpResponse under the request's apiName. Session-state changes reach the callbacks held by
 * the P2PCallbackHandler registered via setListener. mHttpProxy and mListener are process-wide
 * static slots, so setHttpProxy and setListener only affect events that arrive after them.
 */
package com.calverex.smart.p2p.p2psdk;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.Network;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.p2p.BusinessApiClient;
import com.calverex.smart.p2p.ExecutorResultListener;
import com.calverex.smart.p2p.P2PCallbackHandler;
import com.calverex.smart.p2p.P2PEventListener;
import com.calverex.smart.p2p.P2PSessionHost;
import com.calverex.smart.p2p.StatEventProvider;
import com.calverex.smart.p2p.ThingP2PSdk;
import com.calverex.smart.p2p.api.IHttpProxy;
import com.calverex.smart.p2p.bean.SessionState;
import com.calverex.smart.p2p.callback.IHttpProxyResultCallback;
import com.calverex.smart.p2p.callback.IThingP2PSessionStateChangeCallback;
import com.calverex.smart.p2p.toolkit.api.IStatEvent;
import com.calverex.smart.p2p.utils.P2PMQTTServiceManager;
import com.calverex.smart.sdk.ThingSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

@Keep
public class ThingP2PSDK {
    /**
     * Log levels in rising severity, from TRACE at 0 to FATAL at 5.
     */
    public static int IMM_P2P_LOG_DEBUG = 1;
    public static int IMM_P2P_LOG_ERROR = 4;
    public static int IMM_P2P_LOG_FATAL = 5;
    public static int IMM_P2P_LOG_INFO = 2;
    public static int IMM_P2P_LOG_TRACE = 0;
    public static int IMM_P2P_LOG_WARN = 3;

    public static int THING_P2P_ErrCode_ParamsInvalid = -20002;

    /**
     * Result codes: success is 0 and each value from -1 to -22 names one distinct failure.
     */
    public static int THING_P2P_ERROR_ALREADY_INITIALIZED = -2;
    public static int THING_P2P_ERROR_DEVICE_NOT_ONLINE = -6;
    public static int THING_P2P_ERROR_FAIL_TO_CREATE_THREAD = -22;
    public static int THING_P2P_ERROR_FAIL_TO_RESOLVE_NAME = -7;
    public static int THING_P2P_ERROR_ID_OUT_OF_DATE = -9;
    public static int THING_P2P_ERROR_INVALID_APILICENSE = -21;
    public static int THING_P2P_ERROR_INVALID_ID = -4;
    public static int THING_P2P_ERROR_INVALID_PARAMETER = -5;
    public static int THING_P2P_ERROR_INVALID_PREFIX = -8;
    public static int THING_P2P_ERROR_INVALID_SESSION_HANDLE = -11;
    public static int THING_P2P_ERROR_MAX_SESSION = -17;
    public static int THING_P2P_ERROR_NOT_INITIALIZED = -1;
    public static int THING_P2P_ERROR_NO_RELAY_SERVER_AVAILABLE = -10;
    public static int THING_P2P_ERROR_REMOTE_SITE_BUFFER_FULL = -15;
    public static int THING_P2P_ERROR_SESSION_CLOSED_CALLED = -14;
    public static int THING_P2P_ERROR_SESSION_CLOSED_INSUFFICIENT_MEMORY = -20;
    public static int THING_P2P_ERROR_SESSION_CLOSED_REMOTE = -12;
    public static int THING_P2P_ERROR_SESSION_CLOSED_TIMEOUT = -13;
    /**
     * Has no initializer, so it holds Java's default of 0, the success code.
     */
    public static int THING_P2P_ERROR_SUCCESSFUL;
    public static int THING_P2P_ERROR_TIME_OUT = -3;
    public static int THING_P2P_ERROR_UDP_PORT_BIND_FAILED = -18;
    public static int THING_P2P_ERROR_USER_CONNECT_BREAK = -19;
    public static int THING_P2P_ERROR_USER_LISTEN_BREAK = -16;

    /**
     * When non-null, onHttpRequest hands every request to this proxy instead of BusinessApiClient.
     */
    private static IHttpProxy mHttpProxy = null;
    /**
     * Source of the session host that onSessionStateChanged casts to P2PCallbackHandler; while
     * null, state changes are dropped.
     */
    private static P2PEventListener mListener = null;

    public static native int activeCheck(int session);

    public static native int closeAllSessions();

    public static native int closePreConnect(String remoteId, int type);

    public static native int connect(String remoteId, String remoteKey, String options, int mode, int timeout);

    public static native int connectBreak(String remoteId);

    public static native int connectV3(String localId, String remoteId, String token, String key, String options, int mode, int timeout, int flags);

    public static native int deInit();

    public static native int disConnect(int session, boolean force);


    public static String onGetDeviceIPAddress() {
        Application application = ThingSdk.getApplication();
        List<LinkAddress> linkAddresses;

        String local = "[]";
        ConnectivityManager cm =
                (ConnectivityManager)application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm != null) {
            try {
                Network network = cm.getActiveNetwork();
                linkAddresses =
                        cm.getLinkProperties(network)
                                .getLinkAddresses();
                List<String> ips = new ArrayList<>();
                for (LinkAddress linkAddress : linkAddresses) {
                    String ip = linkAddress.getAddress().toString();
                    if (ip.contains("/")) {
                        ip = ip.replaceAll("/", "");
                    }
                    ips.add(ip);
                }
                if (ips.size() > 0) {
                    local = JSON.toJSON(ips).toString();
                }
            } catch (Exception e) {
                // keep the empty list on failure
            }
        }
        L.i("ThingP2PSDK","getLocalAddress：" + local);
        return local;
    }

    public static native String getP2PSessionList();

    public static native String getP2pVersion();

    public static native int getVersion();

    public static native int init(String localId, String token, String options);

    public static native int initLogModule();

    public static native int recvData(int session, int channel, byte[] buffer, int length, int timeout);

    public static native int sendAuthorizationInfo(int session, int channel, int type, String user, String password, int timeout);

    public static native int sendData(int session, int channel, byte[] buffer, int length, int timeout);

    /**
     * Creates a fresh manager on each call; per-trace counters still carry over because the
     * manager keeps them in a static map.
     */
    public static void sendMessageThroughMqtt(boolean isLan, String devId, String msg) {
        P2PMQTTServiceManager.newInstance().send302MessageThroughMqtt(isLan, devId, msg);
    }

    @SuppressLint({})
    public static void onHttpRequest(String apiName, String apiVersion, String data) {
        L.i("ThingP2PSDK", "com.calverex.smart.p2p send onHttpRequest :" + apiVersion);
        if (mHttpProxy != null) {
            mHttpProxy.onHttpRequest(apiName, apiVersion, data, new IHttpProxyResultCallback() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    setHttpResponse(apiName, errorCode, errorMessage);
                }

                @Override
                public void onSuccess(String data) {
                    // A null body is reported as code -1 with an empty response rather than as
                    // success.
                    if (data != null) {
                        setHttpResponse(apiName, 0, data);
                    } else {
                        setHttpResponse(apiName, -1, "");
                    }
                }
            });
        } else {
            // Fallback when no proxy is installed: a BusinessApiClient request whose listener
            // converts the response into setHttpResponse codes.
            BusinessApiClient client = new BusinessApiClient();
            Business.ResultListener listener = new Business.ResultListener<JSONObject>() {
                @Override
                public void onSuccess(BusinessResponse businessResponse, JSONObject bean, String api) {
                    if (businessResponse != null) {
                        L.i("ThingP2PSDK", "com.calverex.smart.p2p send onHttpRequest onSuccess");
                        ThingP2PSDK.setHttpResponse(apiName, 0, businessResponse.getResult());
                    } else {
                        ThingP2PSDK.setHttpResponse(apiName, -1, "");
                    }
                }

                @Override
                public void onFailure(BusinessResponse businessResponse, JSONObject bean, String api) {
                    if (businessResponse == null) {
                        ThingP2PSDK.setHttpResponse(apiName, -1, "");
                    } else {
                        // Stays -1 when the error code is null or is not a decimal integer.
                        int errorCode = -1;
                        try {
                            errorCode = Integer.parseInt(businessResponse.getErrorCode());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ThingP2PSDK.setHttpResponse(apiName, errorCode, businessResponse.getErrorMsg());
                    }
                }
            };
            ThingApiParams apiParams = null;
            // The text after the last underscore is the API version. "m.device.get_1.0" becomes
            // name "m.device.get" and version "1.0", and "a_b_2.0" becomes "a_b" and "2.0".
            // Without an underscore, the version is empty.
            if (apiName.contains("_")) {
                String real = apiName.substring(0, apiName.lastIndexOf("_"));
                String v = apiName.substring(apiName.lastIndexOf("_") + 1);
                apiParams = new ApiParams(real, v);
            } else {
                apiParams = new ApiParams(apiName, "");
            }

            // The request body is the data string parsed as a JSON object and sent as post data.
            JSONObject postDataObj = JSON.parseObject(data);
            apiParams.setPostData(postDataObj);
            // When the builder supplies a thread pool, the listener is wrapped in
            // ExecutorResultListener together with that executor; without one, the plain listener
            // is used.
            Executor executor = ThingP2PSdk.getP2PBuilder().getThreadPool();
            if (executor != null) {
                listener = new ExecutorResultListener(client, executor, listener);
            }
            client.asyncRequest(apiParams, JSONObject.class, listener);
        }
    }

    public static native int setHttpResponse(String apiName, int code, String response);

    public static native int setRemoteOnline(String remoteId);

    public static native int setSignaling(String signaling, int length);

    public static native int setSignalingSendResult(String signaling, int length, int result);

    public static native int startPreConnect(String remoteId, String options);

    public static native int startPreConnectV2(String localId, String remoteId, String options);

    public static native int uploadLog(int level, String message);

    /**
     * Builds one SessionState from the arguments and passes that same object to each callback
     * registered on the listener's session host. Nothing happens when no listener or host is set,
     * or when the host has no callbacks. The host must be a P2PCallbackHandler, or the cast throws
     * ClassCastException.
     */
    public static void onSessionStateChanged(String devId, int session, int errCode, int stateType, int side, int nat) {
        if (mListener != null) {
            P2PSessionHost sessionHost = mListener.sessionHost;
            if (sessionHost != null) {
                P2PCallbackHandler handler = (P2PCallbackHandler) sessionHost;
                ThingP2PSdk.getP2PBuilder().getILog().i("ThingP2PManager", " onSessionStateChanged " + stateType);
                if (!handler.callbacks.isEmpty()) {
                    SessionState sessionState = new SessionState(devId, session, errCode, stateType, side, nat);
                    for (IThingP2PSessionStateChangeCallback callback : handler.callbacks) {
                        callback.onSessionStateChanged(sessionState);
                    }
                }
            }
        }
    }

    /**
     * Takes effect for later onHttpRequest calls; passing null switches requests back to
     * BusinessApiClient.
     */
    public static void setHttpProxy(IHttpProxy httpProxy) {
        mHttpProxy = httpProxy;
    }

    /**
     * Replaces the single listener slot; passing null stops session-state delivery.
     */
    public static void setListener(P2PEventListener listener) {
        mListener = listener;
    }

    public static IHttpProxy getHttpProxy() {
        return mHttpProxy;
    }

    /**
     * This method and the two log methods below do nothing while StatEventProvider returns no
     * IStatEvent.
     */
    public static void sendNativeLog(String log) {
        IStatEvent statEvent = StatEventProvider.getStatEvent();
        if (statEvent != null) {
            statEvent.sendNativeLog(log);
        }
    }

    public static void sendApmLog(String module, String log) {
        IStatEvent statEvent = StatEventProvider.getStatEvent();
        if (statEvent != null) {
            statEvent.sendAPMLog(module, log);
        }
    }

    public static void sendFullLinkLog(String traceId, String subModule, String appVersion, String endPoint, String link, long timeStamp) {
        IStatEvent statEvent = StatEventProvider.getStatEvent();
        if (statEvent != null) {
            statEvent.sendFullLinkLog(traceId, subModule, appVersion, endPoint, link, timeStamp);
        }
    }

    public static native void freeP2PSessionList(String sessionList);

}
