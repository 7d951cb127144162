// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a Zigbee
// gateway's answer to adding a scene to its sub-devices (the action, the gateway, the sub-device
// ids and one result code for each).
package com.calverex.smart.interior.device.confusebean;

import java.util.ArrayList;
import java.util.List;

public class MQ_205_AddZigbeeSceneBean {
    private int action;
    private String devId;
    private List<String> cids = new ArrayList<>();
    private List<Integer> retLs = new ArrayList<>();

    public int getAction() { return action; }
    public String getDevId() { return devId; }
    public List<String> getCids() { return cids; }
    public List<Integer> getRetLs() { return retLs; }
}
