// Stand-in for a class of the device-cloud SDK (its core is not part of this app): one kind of camera
// alarm message, its name and the message codes it covers.
package com.calverex.smart.ipc.messagecenter.bean;

import java.util.List;

public class CameraMessageClassifyBean {
    private String describe;
    private List<String> msgCode;

    public CameraMessageClassifyBean() {
    }

    public CameraMessageClassifyBean(String describe, List<String> msgCode) {
        this.describe = describe;
        this.msgCode = msgCode;
    }

    public String getDescribe() { return describe; }
    public List<String> getMsgCode() { return msgCode; }
}
