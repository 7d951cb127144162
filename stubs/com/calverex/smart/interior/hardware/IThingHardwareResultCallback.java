// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the reply of a
// query sent to a gateway on the LAN.
package com.calverex.smart.interior.hardware;

public interface IThingHardwareResultCallback {
    void onError(String code, String error);

    void onSuccess(boolean hasToken, byte[] data);
}
