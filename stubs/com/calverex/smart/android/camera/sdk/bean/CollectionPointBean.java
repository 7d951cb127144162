// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.camera.sdk.bean;

/** A saved PTZ position ("collection point") of a camera. */
public class CollectionPointBean {
    private String id;
    private String devId;
    private String name;
    private String pic;
    private int mpId;
    private Boolean collected;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPic() { return pic; }
    public void setPic(String pic) { this.pic = pic; }
    public int getMpId() { return mpId; }
    public void setMpId(int mpId) { this.mpId = mpId; }
    public Boolean getCollected() { return collected; }
    public void setCollected(Boolean collected) { this.collected = collected; }
}
