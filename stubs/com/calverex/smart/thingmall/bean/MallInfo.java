// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.thingmall.bean;

public class MallInfo {
    public boolean isAppHomeMallSwitch() { return false; }
    public boolean isAppPersonMallSwitch() { return false; }
    public Object getAppHomeMallLink() { return null; }
    public Object getAppPersonMallLink() { return null; }
    public Object getAppHomeMallAppletLink() { return null; }
    public Object getAppPersonMallAppletLink() { return null; }
}
