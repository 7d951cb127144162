// Stand-in for a class of the device-cloud SDK (its core is not part of this app): sends a command
// to a Matter gateway over the given channels. The gateway is reached through the device cloud or
// the LAN, neither of which this app reaches, so the callback hears that the cloud is not available.
package com.calverex.sdk.matter.presenter;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.ArrayList;

public class ThingMatterMultipleFabricDevice implements com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice {
    private final String gwId;

    public ThingMatterMultipleFabricDevice(String gwId) { this.gwId = gwId; }

    public void publishCommand(String command, JSONObject data, ArrayList<DeviceRespBean.CommunicationModuleT> channels,
                               IThingDataCallback<String> callback) {
        if (callback != null) {
            callback.onError(Business.CLOUD_UNAVAILABLE, "the device cloud is not available: " + gwId + " " + command);
        }
    }
}
