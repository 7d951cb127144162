// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a control frame
// for a gateway on the LAN (device id, payload, protocol version, key, frame type).
package com.calverex.smart.interior.hardware;

import com.alibaba.fastjson.JSONObject;

public class ThingLocalNormalControlBean {
    public String devId;
    public JSONObject data;
    public String lpv;
    public String localKey;
    public int frameTypeEnum;

    public ThingLocalNormalControlBean setDevId(String devId) { this.devId = devId; return this; }
    public ThingLocalNormalControlBean setData(JSONObject data) { this.data = data; return this; }
    public ThingLocalNormalControlBean setLpv(String lpv) { this.lpv = lpv; return this; }
    public ThingLocalNormalControlBean setLocalKey(String localKey) { this.localKey = localKey; return this; }
    public ThingLocalNormalControlBean setFrameTypeEnum(int frameTypeEnum) { this.frameTypeEnum = frameTypeEnum; return this; }
}
