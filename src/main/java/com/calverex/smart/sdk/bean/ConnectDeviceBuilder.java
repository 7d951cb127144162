/*
 * Collects the parameters and callbacks for connecting to one device. Callers set them through
 * chained setters and read them back through getters, so the class is both builder and value, with
 * no separate build step.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.sdk.api.IThingConnectDeviceCallback;
import com.calverex.smart.sdk.api.MatterDiscoveryCallback;

import java.io.Serializable;

/**
 * assist in complete device activation
 */
public class ConnectDeviceBuilder implements Serializable {
    private SetupPayload setupPayload;

    /**
     * No default is applied, so the timeout stays 0 unless setTimeout is called.
     */
    private long timeout;

    private String gwId;

    private long spaceId;

    @Deprecated
    private MatterDiscoveryCallback callback;

    /**
     * Device connect callback
     */
    private IThingConnectDeviceCallback deviceCallback;

    public MatterDiscoveryCallback getCallback() {
        return callback;
    }

    /**
     * Returns the callback set by setConnectCallback, not the deprecated discovery callback that
     * getCallback returns.
     */
    public IThingConnectDeviceCallback getConnectCallback() {
        return deviceCallback;
    }

    public String getGwId() {
        return gwId;
    }

    public SetupPayload getSetupPayload() {
        return setupPayload;
    }

    public long getSpaceId() {
        return spaceId;
    }

    public long getTimeout() {
        return timeout;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit inside a setter chain.
     */
    public void setCallback(MatterDiscoveryCallback callback) {
        this.callback = callback;
    }

    public ConnectDeviceBuilder setConnectCallback(IThingConnectDeviceCallback callback) {
        this.deviceCallback = callback;
        return this;
    }

    public ConnectDeviceBuilder setGwId(String gwId) {
        this.gwId = gwId;
        return this;
    }

    public ConnectDeviceBuilder setSetupPayload(SetupPayload setupPayload) {
        this.setupPayload = setupPayload;
        return this;
    }

    public ConnectDeviceBuilder setSpaceId(long spaceId) {
        this.spaceId = spaceId;
        return this;
    }

    public ConnectDeviceBuilder setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    /**
     * The deprecated discovery callback is printed, but the connect callback is not.
     */
    @Override
    public String toString() {
        return "ConnectDeviceBuilder{" +
                "setupPayload=" + setupPayload +
                ", timeout=" + timeout +
                ", gwId=" + gwId +
                ", spaceId=" + spaceId +
                ", callback=" + callback +
                '}';
    }
}
