// Stand-in for a class of the device-cloud SDK (its core is not part of this app), under the
// obfuscated name its callers use: the outcome of sending a frame to a LAN gateway.
package com.calverex.sdk.hardware;

public interface qdbpqqq {
    void onError(String errorCode, String errorMsg);

    void onSuccess();
}
