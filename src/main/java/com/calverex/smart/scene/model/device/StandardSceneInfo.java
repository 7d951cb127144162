package com.calverex.smart.scene.model.device;

import java.io.Serializable;

/**
 * A scene stored on a Zigbee gateway: the gateway and the group and scene ids it keeps it under.
 */
public class StandardSceneInfo implements Serializable {

    private String gwId;

    private String gid;

    private String sid;

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
