// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a direct AP
// configuration, started with the device's schema and stopped.
package com.calverex.smart.config;

import android.content.Context;

import com.calverex.smart.interior.hardware.IDeviceHardwareResultListener;

public interface IThingAPDirectlyConfig {
    void startConfig(Context context, String schemaInfo, IDeviceHardwareResultListener resultListener);

    void stopConfig();
}
