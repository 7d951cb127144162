/*
 * Collects what is needed to pair a device: setup payload, Wi-Fi name and password, timeout,
 * token, gateway id, space id and a result listener. Setters return this for chaining and getters
 * read the values back. The timeout setter is the only one that transforms its input.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.sdk.api.MatterActivatorCallback;

import java.io.Serializable;

/**
 * assist in complete device activation
 */
public class PairMatterBuilder implements Serializable {
    private SetupPayload setupPayload;

    /**
     * 所在Wi-Fi名称<br>belong wifi name
     */
    private String ssid;

    /**
     * 所在Wi-Fi密码<br>belong wifi password
     */
    private String password;

    /**
     * 配网超时时间<br>activator timeout duration
     */
    private long timeOut = 100 * 1000;

    /**
     * 所在家庭的标识Token<br>belong family Token
     */
    private String token;

    /**
     * gatewayId
     */
    private String gwId;

    /**
     * 所在空间id<br>device's space id
     */
    private long spaceId;

    /**
     * 配网状态回调<br>activator result callback
     */
    private MatterActivatorCallback mListener;

    public String getGwId() {
        return gwId;
    }

    /**
     * Returns null until setListener is called; nothing in this class invokes the listener.
     */
    public MatterActivatorCallback getListener() {
        return mListener;
    }

    public String getPassword() {
        return password;
    }

    public SetupPayload getSetupPayload() {
        return setupPayload;
    }

    public long getSpaceId() {
        return spaceId;
    }

    public String getSsid() {
        return ssid;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public String getToken() {
        return token;
    }

    public PairMatterBuilder setGwId(String gwId) {
        this.gwId = gwId;
        return this;
    }

    public PairMatterBuilder setListener(MatterActivatorCallback mListener) {
        this.mListener = mListener;
        return this;
    }

    public PairMatterBuilder setPassword(String password) {
        this.password = password;
        return this;
    }

    public PairMatterBuilder setSetupPayload(SetupPayload setupPayload) {
        this.setupPayload = setupPayload;
        return this;
    }

    public PairMatterBuilder setSpaceId(long spaceId) {
        this.spaceId = spaceId;
        return this;
    }

    public PairMatterBuilder setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    /**
     * Takes seconds and stores milliseconds: setTimeOut(60) stores 60000, and getTimeOut then
     * returns 60000. Passing getTimeOut back into setTimeOut would therefore multiply by 1000 a
     * second time. Values above Long.MAX_VALUE / 1000 wrap around through long overflow. Before
     * any call, the field holds 100 * 1000, which is 100 seconds.
     */
    public PairMatterBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut * 1000;
        return this;
    }

    public PairMatterBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * The listener is not printed.
     */
    @Override
    public String toString() {
        return "PairMatterBuilder{" +
                "setupPayload=" + setupPayload +
                ", ssid='" + ssid + '\'' +
                ", password='" + password + '\'' +
                ", timeOut=" + timeOut +
                ", token='" + token + '\'' +
                ", gwId='" + gwId + '\'' +
                ", spaceId=" + spaceId +
                '}';
    }
}
