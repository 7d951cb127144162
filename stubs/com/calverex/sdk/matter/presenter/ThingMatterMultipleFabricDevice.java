// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matter.presenter;

public class ThingMatterMultipleFabricDevice {
    public Object publishCommand(java.lang.String p0, com.alibaba.fastjson.JSONObject p1, java.util.ArrayList<com.calverex.smart.interior.device.bean.DeviceRespBean.CommunicationModuleT> p2, com.calverex.smart.sdk.api.IThingDataCallback<java.lang.String> p3) { return null; }
}
