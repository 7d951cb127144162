// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a scene's data
// to write to (type 0) or clear from (type 2) Bluetooth sig mesh nodes.
package com.calverex.smart.android.blemesh.bean;

import java.util.List;

public class DevSceneDataBean {
    public int type;
    public int sceneId;
    public String localId;
    public String dps;
    public String nodeId;
    public List<String> nodeIdList;
}
