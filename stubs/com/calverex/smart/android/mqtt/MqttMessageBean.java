// Stand-in for a class of the device-cloud SDK (its core is not part of this app): one message
// of the device MQTT channel: its protocol number and its JSON data.
package com.calverex.smart.android.mqtt;

import com.alibaba.fastjson.JSONObject;

public class MqttMessageBean {
    private int protocol;
    private JSONObject data;
    private String dataId;
    private boolean fromCloud;

    public int getProtocol() { return protocol; }

    public void setProtocol(int protocol) { this.protocol = protocol; }

    public JSONObject getData() { return data; }

    public void setData(JSONObject data) { this.data = data; }

    public String getDataId() { return dataId; }

    public void setDataId(String dataId) { this.dataId = dataId; }

    public boolean isFromCloud() { return fromCloud; }

    public void setFromCloud(boolean fromCloud) { this.fromCloud = fromCloud; }
}
