// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.bean.message;

public class MessageBean {
    private String id;
    /** Seconds since the epoch. */
    private long time;
    /** The same moment as time, written "yyyy-M-d HH:mm". */
    private String dateTime;
    private String msgTypeContent;
    private String msgContent;
    /** The device the message comes from, and its home. */
    private String msgSrcId;
    private String homeId;
    private String icon;
    private String attachPics;

    public MessageBean() {
    }

    public MessageBean(String id, long time, String dateTime, String msgTypeContent, String msgContent, String msgSrcId, String homeId, String icon) {
        this.id = id;
        this.time = time;
        this.dateTime = dateTime;
        this.msgTypeContent = msgTypeContent;
        this.msgContent = msgContent;
        this.msgSrcId = msgSrcId;
        this.homeId = homeId;
        this.icon = icon;
    }

    public String getId() { return id; }
    public long getTime() { return time; }
    public String getDateTime() { return dateTime; }
    public String getMsgTypeContent() { return msgTypeContent; }
    public String getMsgContent() { return msgContent; }
    public String getMsgSrcId() { return msgSrcId; }
    public String getHomeId() { return homeId; }
    public String getIcon() { return icon; }
    public String getAttachPics() { return attachPics; }
}
