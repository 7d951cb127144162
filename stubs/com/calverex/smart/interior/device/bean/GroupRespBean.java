// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.interior.device.bean;

public class GroupRespBean {
    public void setResptime(long p0) {}
}
