/*
 * Plain data holder for one mDNS resolve request: service name and type, the two native handles
 * passed with it, and the ChipMdnsCallback that receives the result.
 */
package com.calverex.sdk.matterlib;

import chip.platform.ChipMdnsCallback;

public class ResolveTaskBean {
    public String serviceName;
    public String serviceType;
    public long callbackHandle;
    public long contextHandle;
    public ChipMdnsCallback callback;

    public ResolveTaskBean(String serviceName, String serviceType, long callbackHandle, long contextHandle, ChipMdnsCallback callback) {
        this.serviceName = serviceName;
        this.serviceType = serviceType;
        this.callbackHandle = callbackHandle;
        this.contextHandle = contextHandle;
        this.callback = callback;
    }

    /**
     * The callback is left out so logged output shows only the request's values.
     */
    @Override
    public String toString() {
        return "ResolveTaskBean{" +
                "serviceName='" + serviceName + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", callbackHandle=" + callbackHandle +
                ", contextHandle=" + contextHandle +
                '}';
    }
}
