// Stand-in for a class of the device-cloud SDK (its core is not part of this app): one camera alarm message.
package com.calverex.smart.ipc.messagecenter.bean;

public class CameraMessageBean {
    private String id;
    /** Seconds since the epoch. */
    private long time;
    /** The alarm's title, e.g. "Person detected"; msgCode is its kind ("ipc_human"). */
    private String msgTypeContent;
    private String msgCode;
    private String msgContent;
    /** The camera the message comes from. */
    private String msgSrcId;
    private String attachPics;

    public CameraMessageBean() {
    }

    public CameraMessageBean(String id, long time, String msgTypeContent, String msgCode, String msgContent, String msgSrcId, String attachPics) {
        this.id = id;
        this.time = time;
        this.msgTypeContent = msgTypeContent;
        this.msgCode = msgCode;
        this.msgContent = msgContent;
        this.msgSrcId = msgSrcId;
        this.attachPics = attachPics;
    }

    public String getId() { return id; }
    public long getTime() { return time; }
    public String getMsgTypeContent() { return msgTypeContent; }
    public String getMsgCode() { return msgCode; }
    public String getMsgContent() { return msgContent; }
    public String getMsgSrcId() { return msgSrcId; }
    public String getAttachPics() { return attachPics; }
}
