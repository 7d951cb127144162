// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a query frame
// for a gateway on the LAN (device id, payload, key, protocol version, frame type) and where its
// reply goes.
package com.calverex.smart.interior.hardware.builder;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.interior.hardware.IThingHardwareResultCallback;

public class ThingQueryInfoBuilder {
    public boolean matter;
    public String deviceId;
    public JSONObject data;
    public String localKey;
    public String lpv;
    public int frameType;
    public IThingHardwareResultCallback resultCallback;

    public ThingQueryInfoBuilder setMatter(boolean matter) { this.matter = matter; return this; }
    public ThingQueryInfoBuilder setDeviceId(String deviceId) { this.deviceId = deviceId; return this; }
    public ThingQueryInfoBuilder setData(JSONObject data) { this.data = data; return this; }
    public ThingQueryInfoBuilder setLocalKey(String localKey) { this.localKey = localKey; return this; }
    public ThingQueryInfoBuilder setLpv(String lpv) { this.lpv = lpv; return this; }
    public ThingQueryInfoBuilder setFrameType(int frameType) { this.frameType = frameType; return this; }
    public ThingQueryInfoBuilder setResultCallback(IThingHardwareResultCallback resultCallback) { this.resultCallback = resultCallback; return this; }
}
