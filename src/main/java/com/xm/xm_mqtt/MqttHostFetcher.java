/*
 * Finds the MQTT host lookup endpoint and asks it for MQTT connection details over HTTPS POST,
 * returning the raw response body. doPost takes its target URL from XMHttp when linked-token mode
 * is on and rootHostState is 1. Otherwise, in non-linked mode, it calls getMqttHostUrl, which
 * posts a signed JSON body and pulls the host out of a parsed HostBean. Both requests sign their
 * headers with an MD5 of app key, app secret and a millisecond timestamp. Both also replace the
 * process-wide HttpsURLConnection socket factory and install a hostname verifier that logs and
 * then delegates to the platform default.
 */
package com.xm.xm_mqtt;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.xm.xm_mqtt.bean.HostBean;
import com.jalvivia.xmapi.XMHttp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

import server.ServerSetting;

/**
 * @Class: MqttHostFetcher
 * Host Fetching Related
 */
public abstract class MqttHostFetcher {
    /**
     * Shared across calls: -1 until the first linked-token doPost, then 1, or 0 if that first
     * attempt threw; only the value 1 lets doPost take its URL, version and token from XMHttp.
     */
    private static int rootHostState = -1;

    /**
     * Set only after initSsl completes without an exception, so a failed setup is retried on the
     * next call.
     */
    private static boolean sslInitialized = false;
    /**
     * getMqttHostUrl > doPost
     */
    public static String doPost() throws IOException, KeyManagementException, NoSuchAlgorithmException {
        logDebug("start doPost 1");
        String httpPostUrl = null;
        String version = "1.0";
        // In linked-token mode the URL, version and token come from XMHttp instead of this class's
        // own host lookup.
        boolean linkedToken = XmMqttManager.get().getMqttConfigSetting().isLinkedHttpToken();
        if (linkedToken) {
            try {
                // After the first call the version is read from the config, though the
                // rootHostState == 1 branch below replaces it again with XMHttp's version.
                if (rootHostState != -1) {
                    version = XmMqttManager.get().getMqttConfigSetting().getServiceVersion();
                } else {
                    int defaultValue = XMHttp.DEFAULT_VALUE; // value is not used
                    XmMqttClient.getInstance().log("get root host start");
                    // Set before any request is made, so later calls skip this first-time branch.
                    rootHostState = 1;
                }
            } catch (Exception e) {
                // Any exception here ends the call with "{}" as the result; with the state left at
                // 0, later linked-token calls get neither an XMHttp host nor a lookup and return
                // "no_host".
                rootHostState = 0;
                XmMqttClient.getInstance().log("get root host error:" + e.getLocalizedMessage());
                return "{}";
            }
        }
        if (rootHostState == 1) {
            if (XmMqttManager.get().getMqttConfigSetting().isLinkedHttpToken()) {
                httpPostUrl = XMHttp.getHost();
                XmMqttClient.getInstance().log("get root host succeed :" + httpPostUrl);
                version = XMHttp.getServiceVersion();
            }
        }
        logDebug("start doPost 6 :" + httpPostUrl);
        StringBuffer log = new StringBuffer();
        log.append("root host:" + httpPostUrl).append("  type:" + rootHostState);
        XmMqttClient.getInstance().log(log.toString());
        log.setLength(0);
        // With no URL yet, only non-linked mode falls back to getMqttHostUrl; that method returns
        // the string "110400" when the server reports that code, and doPost passes it on
        // unchanged.
        if (TextUtils.isEmpty(httpPostUrl)) {
            if (!XmMqttManager.get().getMqttConfigSetting().isLinkedHttpToken()) {
                httpPostUrl = getMqttHostUrl();
            }
            // 是否认证校验失败（110400）
            if (TextUtils.isEmpty(httpPostUrl)) {
                return "no_host";
            } else if ("110400".equals(httpPostUrl)) {
                return httpPostUrl;
            }
        }
        //生成请求参数体
        JSONObject params = new JSONObject();
        // The body is always an empty JSON object, so requestParams is "{}" and the Content-Length
        // header below is 2.
        String requestParams = params.toString();
        //创建URL, 建立连接
        URL url = new URL(httpPostUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        //初始化SSLContext类
        SSLContext sslContext = SSLContext.getInstance("SSL");
        // Null arguments make SSLContext use the default key managers, trust managers and random
        // source.
        sslContext.init(null, null, null);
        //通过SSLContext获取SSLSocketFactory对象
        SSLSocketFactory ssf = sslContext.getSocketFactory();
        // Replaces the process-wide HttpsURLConnection defaults on every doPost, whereas initSsl
        // does this only once.
        HttpsURLConnection.setDefaultSSLSocketFactory(ssf);
        HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);

        //设置请求头参数
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        //设置超时时间
        conn.setReadTimeout(15 * 1000);
        //使用token形式时，从XMHttp获取token和附加请求头
        String accessToken = null;
        StringBuffer paramsLog = new StringBuffer();
        // The XMHttp token and its extra headers are used only when linked-token mode is on and
        // the first-time branch has set rootHostState to 1.
        if (XmMqttManager.get().getMqttConfigSetting().isLinkedHttpToken()) {
            if (rootHostState == 1) {
                accessToken = XMHttp.getToken();
                paramsLog.append("get http token" + '\n');
                Map<String, String> headerAttach = XMHttp.getHttpConfig().getHeaderAttach();
                if (headerAttach != null) {
                    for (Map.Entry<String, String> stringStringEntry : headerAttach.entrySet()) {
                        conn.setRequestProperty(stringStringEntry.getKey(), stringStringEntry.getValue());
                    }
                    paramsLog.append("getHeaderAttach:" + headerAttach.toString() + '\n');
                }
            }
        }

        //auth
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = XmMqttClient.getInstance().getAuthorization();
            paramsLog.append("getAuthorization" + '\n');
        }
        // The Action header depends on whether a token is present: GetUserMQTTS, with
        // Authorization, when there is one, and GetMQTTWakeSDK when there is not.
        if (!TextUtils.isEmpty(accessToken)) {
            conn.setRequestProperty("Action", "GetUserMQTTS");
            conn.setRequestProperty("Authorization", accessToken);
        } else {
            conn.setRequestProperty("Action", "GetMQTTWakeSDK");
        }
        // Logs only whether Authorization was set, not the token itself.
        paramsLog.append("mqtt url:" + new String(httpPostUrl)).append("\nAction:" + conn.getRequestProperty("Action")).
                append("\nVersion:" + version).append("\nAuthorization:" + (TextUtils.isEmpty(accessToken) ? "none" : "set"));
        XmMqttClient.getInstance().log(paramsLog.toString());
        paramsLog.setLength(0);

        final String appVersion = getAppVersion(XmMqttClient.getInstance().getApplication());
        final String model = getModel();
        final String osVersion = getOsVersion();
        // getAppVersion returns "" when there is no application context, which leaves an empty
        // segment such as "Android//brand/model/os".
        conn.setRequestProperty("User-Agent", "Android/" + appVersion + "/" + getBrand() + "/" + model + "/" + osVersion);
        conn.setRequestProperty("RequestId", UUID.randomUUID().toString());
        conn.setRequestProperty("Accept-Charset", "utf-8");
        conn.setRequestProperty("Content-Length", String.valueOf(requestParams.length()));
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("Lang", "zh-Hans-CN");
        long timestamp = System.currentTimeMillis();
        conn.setRequestProperty("Timestamp", timestamp + "");
        conn.setRequestProperty("Version", version);
        conn.setRequestProperty("SecretId", XmMqttClient.getInstance().getAppKey());
        // The Timestamp header and the signature use the same timestamp value, so each header
        // matches its signature.
        String signHash = Md5Util.md5Sign(XmMqttClient.getInstance().getAppKey(), XmMqttClient.getInstance().getAppSecret(), timestamp);
        conn.setRequestProperty("Signature", signHash);
        conn.connect();
        OutputStream outputStream = null;
        InputStream inputStream = null;
        InputStreamReader isr = null;
        BufferedReader bufferedReader = null;
        // Write Parameter
        StringBuffer sbf = new StringBuffer();
        boolean replyError = false;
        try {
            outputStream = conn.getOutputStream();
            outputStream.write(requestParams.getBytes("utf-8"));
            outputStream.close();
            // Any status below 300 is read as success; any other status reads the error stream and
            // marks the reply as an error so its body is logged.
            if (conn.getResponseCode() < 300) {
                // 从输入流读取返回内容
                inputStream = conn.getInputStream();
            } else {
                replyError = true;
                inputStream = conn.getErrorStream();
            }
            // getErrorStream can be null, in which case the method returns an empty string.
            if (inputStream != null) {
                isr = new InputStreamReader(inputStream, "utf-8");
                bufferedReader = new BufferedReader(isr);
                String line = null;
                while ((line = bufferedReader.readLine()) != null) {
                    sbf.append(line);
                }
            }
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
            if (isr != null) {
                isr.close();
            }
            if (bufferedReader != null) {
                bufferedReader.close();
            }
        }
        String res = sbf.toString();
        if (replyError) {
            logDebug(res);
        }
        return res;
    }

    /**
     * 获取mqtt协议host
     */
    public static String getMqttHostUrl() {
        // Runs the one-time SSL default setup before this request opens its connection.
        initSsl();
        OutputStream outputStream = null;
        InputStream inputStream = null;
        InputStreamReader isr = null;
        BufferedReader bufferedReader = null;
        String url = ServerSetting.host("https://root.mqtt-vendor.example") + "/v1/api/app/host";
        //生成请求参数体
        JSONObject params = null;
        StringBuffer sbf = null;
        try {
            URL Url = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) Url.openConnection();

            String reqParam;
            // This timestamp signs the JSON body. The headers below are signed separately with
            // headerTimestamp, so each signature has to stay paired with its own timestamp.
            long timestamp = System.currentTimeMillis();
            // The JSON body carries the config code, the app key, an MD5 signature and the
            // timestamp used for that signature.
            params = new JSONObject().put(MqttKeys.SignKeys.codeKey, XmMqttManager.get().getMqttConfigSetting().getCode())
                    .put(MqttKeys.SignKeys.appKeyName, XmMqttClient.getInstance().getAppKey())
                    .put(MqttKeys.SignKeys.signKey, Md5Util.md5Sign(XmMqttClient.getInstance().getAppKey(), XmMqttClient.getInstance().getAppSecret(), timestamp))
                    .put(MqttKeys.SignKeys.signTsKey, timestamp);
            reqParam = params.toString();

            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            //设置超时时间
            conn.setReadTimeout(10 * 1000);

            //添加请求头信息
            conn.setRequestProperty("RequestId", UUID.randomUUID().toString());
            conn.setRequestProperty("Accept-Charset", "utf-8");
            conn.setRequestProperty("Content-Length", String.valueOf(reqParam.length()));
            conn.setRequestProperty("Content-Type", "application/json");
            long headerTimestamp = System.currentTimeMillis();
            conn.setRequestProperty("Timestamp", headerTimestamp + "");
            String version = XmMqttManager.get().getMqttConfigSetting().getServiceVersion();
            conn.setRequestProperty("Version", version);
            conn.setRequestProperty("SecretId", XmMqttClient.getInstance().getAppKey());
            String headerSignature = Md5Util.md5Sign(XmMqttClient.getInstance().getAppKey(), XmMqttClient.getInstance().getAppSecret(), headerTimestamp);
            conn.setRequestProperty("Signature", headerSignature);

            conn.connect();
            // Write Parameter
            try {
                XmMqttClient.getInstance().log("getMQTTHostUrl params:" + reqParam);
                outputStream = conn.getOutputStream();
                outputStream.write(reqParam.getBytes("utf-8"));
                outputStream.close();
                int code = conn.getResponseCode();
                XmMqttClient.getInstance().log("getMQTTHostUrl code:" + code);
                // A status of 300 or above is thrown here and caught by the outer handler, so the
                // caller gets null.
                if (code >= 300) {
                    throw new Exception("https post failed, response code " + conn.getResponseCode());
                }

                // 从输入流读取返回内容
                inputStream = conn.getInputStream();
                isr = new InputStreamReader(inputStream, "utf-8");
                bufferedReader = new BufferedReader(isr);
                sbf = new StringBuffer();
                String line = null;
                while ((line = bufferedReader.readLine()) != null) {
                    sbf.append(line);
                }
            } finally {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            }

            String res = sbf.toString();
            XmMqttClient.getInstance().log("getMQTTHostUrl result:" + res);
            // If the body is empty, Gson yields null and the next line throws; the outer catch
            // turns that into a null result.
            HostBean bean = GsonHolder.getGson().fromJson(res, HostBean.class);
            if (bean.isResult()) {
                return bean.getPayload().getHost();
            }
            // Code 110400 is passed back as a string so that doPost can return it unchanged to its
            // caller.
            if (bean.getCode() == 110400) {
                return "110400";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on any exception and whenever the bean reports failure with any code other than
        // 110400.
        return null;
    }

    /**
     * Captured during class initialization, before this class installs its own verifier as the
     * default, so the delegation below reaches the platform verifier rather than calling back into
     * itself.
     */
    private static final HostnameVerifier platformHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Logs each host name checked, then returns whatever the platform verifier decides.
     */
    private static HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            log("hostname:" + hostname);
            return platformHostnameVerifier.verify(hostname, session);
        }
    };

    /**
     * init ssl
     */
    public static void initSsl() {
        try {
            // Repeat calls return here without touching the defaults again.
            if (sslInitialized) {
                return;
            }
            //初始化SSLContext类
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, null, null);
            //通过SSLContext获取SSLSocketFactory对象
            SSLSocketFactory ssf = sslContext.getSocketFactory();
            HttpsURLConnection.setDefaultSSLSocketFactory(ssf);
            HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
            sslInitialized = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes all messages through the MQTT client's logger.
     */
    private static void logDebug(String message) {
        XmMqttClient.getInstance().log(message);
    }

    /**
     * trust all
     */
    public static class TrustAllManager implements X509TrustManager, TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] arg0, String arg1) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] arg0, String arg1) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * get app version
     *
     * @param context
     * @return the version name, or an empty string
     */
    public static String getAppVersion(Context context) {
        // A null context gives an empty version instead of an exception; an unknown package name
        // also falls through to "".
        if (context == null) {
            return "";
        }
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /** log message common*/
    public static void log(String message) {
        // Public entry point for other classes, used by the hostname verifier above.
        logDebug(message);
    }

}
