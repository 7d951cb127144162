// Stand-in for a class of the device-cloud SDK (its core is not part of this app): told when a
// Matter device goes online or offline.
package com.calverex.smart.sdk.api;

public interface MatterOnlineListener {
    void onChange(String devId, boolean online);
}
