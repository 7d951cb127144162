// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.bean.message;

public class MessageBean {
    private String id;
    /** Seconds since the epoch. */
    private long time;
    private String msgTypeContent;
    private String msgContent;

    public String getId() { return id; }
    public long getTime() { return time; }
    public String getMsgTypeContent() { return msgTypeContent; }
    public String getMsgContent() { return msgContent; }
}
