/*
 * Per-user custom settings for a device, holding a snooze setting and notify settings; both stay
 * null until set, even when this object was made by DeviceUser.getCustom.
 */
package com.jalvivia.xmapi.bean;

public class XMDeviceUserCustom {
    private SnoozeParams snooze;
    private XMNotifyParams notify;

    public XMNotifyParams getNotify() {
        return notify;
    }


    public SnoozeParams getSnooze() {
        return snooze;
    }

    public void setNotify(XMNotifyParams notify) {
        this.notify = notify;
    }


    public void setSnooze(SnoozeParams snooze) {
        this.snooze = snooze;
    }

}
