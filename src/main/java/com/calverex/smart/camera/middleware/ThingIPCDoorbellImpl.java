/*
 * Wakes a wireless doorbell through the camera SDK and hands out the shared doorbell manager.
 */
package com.calverex.smart.camera.middleware;

import com.valvodex.devices.fragment.RequestErrorHandler;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDoorBellManager;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDoorbell;
import com.calverex.smart.camera.utils.chaos.CRC32;
import com.calverex.smart.camera.utils.chaos.IntToButeArray;
import com.calverex.smart.camera.utils.chaos.L;
import com.calverex.smart.sdk.bean.DeviceBean;

public final class ThingIPCDoorbellImpl implements IThingIPCDoorbell {
    public ThingIPCDoorbellImpl() {
    }

    @Override
    public final void wirelessWake(String devId) {
        DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        // Without a known device or local key no wake is sent; only an error is logged.
        if (deviceBean != null && deviceBean.getLocalKey() != null) {
            // The wake payload is the CRC32 checksum of the device's local key bytes, sent on the
            // topic that concatTwo builds from "m/w/" and the device id.
            int chechSum = CRC32.getChecksum(deviceBean.getLocalKey().getBytes());
            ThingIPCSdk.getHomeProxy().getCameraInstance().publishWirelessWake(RequestErrorHandler.concatTwo("m/w/", devId), IntToButeArray.intToByteArray(chechSum));
        } else {
            L.e("ThingIPCDoorbell", "wirelessWake err");
        }

    }

    @Override
    public final IThingIPCDoorBellManager getIPCDoorBellManagerInstance() {
        // Returns the static manager held by CameraPushCallbackHandler, not a new instance.
        return CameraPushCallbackHandler.doorBellManager;
    }
}
