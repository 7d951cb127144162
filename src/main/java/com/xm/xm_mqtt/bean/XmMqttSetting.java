/*
 * Holds the connection parameters and client options for the MQTT client as a mutable bean: broker
 * address and credentials, topics, timing values, channel protocol, logging switches and a log
 * callback. isConfig decides whether the connection fields are complete. clearSetting empties only
 * those fields, so after a clear isConfig returns false while timing, flags, logging and app id
 * keep their values.
 */
package com.xm.xm_mqtt.bean;

import android.text.TextUtils;

import com.xm.xm_mqtt.callback.XmMqttLogCallback;

public class XmMqttSetting {
    private String host;
    private int port;
    private String clientId;
    private String userName;
    private String password;
    private String subscribe;
    private String publish;


    /**
     * Defaults are written as products: 20 * 1000 gives 20000 for outTime, and 5 * 1000 gives 5000
     * for both auto times. The setters accept any int with no range check.
     */
    private int outTime = 20 * 1000;
    private int auto_disconnect_time = 5 * 1000;
    private int auto_connect_time = 5 * 1000;
    /**
     * Exposed as getChannelProtocol and setChannelProtocol, not under its field name.
     */
    private int protocol = 0;
    private String service_version = "1.0";
    private int code = 86;

    private boolean isLog;

    private boolean isLinkedHttpToken;

    private boolean isLogger;

    private boolean isAutoConnect;

    private XmMqttLogCallback mXmMqttLogCallback;

    /**
     * Starts at DEBUG. setMqttLogLevel stores its argument as given, null included.
     */
    private MqttLogLevel mMqttLogLevel = MqttLogLevel.DEBUG;

    private String appId;

    /**
     * Resets host, port, credentials and topics. Port goes to 0, which on its own makes isConfig
     * fail.
     */
    public void clearSetting() {
        this.host = null;
        this.port = 0;
        this.clientId = null;
        this.userName = null;
        this.password = null;

        this.subscribe = null;
        this.publish = null;
    }
    public String getAppId() {
        return appId;
    }

    public int getAuto_connect_time() {
        return auto_connect_time;
    }

    public int getAuto_disconnect_time() {
        return auto_disconnect_time;
    }

    public int getChannelProtocol() {
        return protocol;
    }

    public String getClientId() {
        return clientId;
    }

    public int getCode() {
        return code;
    }

    public String getHost() {
        return host;
    }

    public MqttLogLevel getMqttLogLevel() {
        return mMqttLogLevel;
    }

    public int getOutTime() {
        return outTime;
    }

    public String getPassword() {
        return password;
    }

    public int getPort() {
        return port;
    }

    public String getPublish() {
        return publish;
    }

    public String getServiceVersion() {
        return service_version;
    }

    public String getSubscribe() {
        return subscribe;
    }

    public String getUserName() {
        return userName;
    }

    public XmMqttLogCallback getXmMqttLogCallback() {
        return mXmMqttLogCallback;
    }

    public boolean isAutoConnect() {
        return isAutoConnect;
    }

    /**
     * TextUtils.isEmpty is true for null and for length 0, so each of the four strings must be
     * non-null and non-empty, and port must be non-zero. Subscribe and publish are not checked, so
     * a setting can pass with no topics. Example: host, clientId, userName and password all set
     * with port 0 still gives false.
     */
    public boolean isConfig() {
        return !TextUtils.isEmpty(this.host)
                && !TextUtils.isEmpty(this.clientId)
                && port != 0
                && !TextUtils.isEmpty(this.userName)
                && !TextUtils.isEmpty(this.password);
    }

    public boolean isLinkedHttpToken() {
        return isLinkedHttpToken;
    }

    public boolean isLog() {
        return isLog;
    }

    public boolean isLogger() {
        return isLogger;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAutoConnect(boolean autoConnect) {
        isAutoConnect = autoConnect;
    }

    public void setAuto_connect_time(int auto_connect_time) {
        this.auto_connect_time = auto_connect_time;
    }

    public void setAuto_disconnect_time(int auto_disconnect_time) {
        this.auto_disconnect_time = auto_disconnect_time;
    }

    public void setChannelProtocol(int protocol) {
        this.protocol = protocol;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setLinkedHttpToken(boolean linkedHttpToken) {
        isLinkedHttpToken = linkedHttpToken;
    }

    public void setLog(boolean log) {
        isLog = log;
    }

    public void setLogCallback(XmMqttLogCallback xmMqttLogCallback) {
        this.mXmMqttLogCallback = xmMqttLogCallback;
    }

    public void setLogger(boolean logger) {
        isLogger = logger;
    }

    public void setMqttLogLevel(MqttLogLevel mqttLogLevel) {
        mMqttLogLevel = mqttLogLevel;
    }

    public void setOutTime(int outTime) {
        this.outTime = outTime;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public void setServiceVersion(String serviceVersion) {
        this.service_version = serviceVersion;
    }

    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Lists the timing values, app id, topics and two flags. Host, port, clientId, userName,
        // password, protocol, code and the log settings are left out of the text.
        return "XmMqttSetting{" +
                "outTime=" + outTime +
                ", auto_disconnect_time=" + auto_disconnect_time +
                ", auto_connect_time=" + auto_connect_time +
                ", appId='" + appId + '\'' +
                ", subscribe='" + subscribe + '\'' +
                ", publish='" + publish + '\'' +
                ", isAutoConnect=" + isAutoConnect +
                ", isLinkedHttpToken=" + isLinkedHttpToken +
                '}';
    }
}
