// Stand-in for the device-cloud SDK's mall entrance settings of one site.
package com.calverex.smart.thingmall.bean;

public class MallInfo {
    private boolean appHomeMallSwitch;
    private boolean appPersonMallSwitch;
    private String appHomeMallLink;
    private String appPersonMallLink;
    private String appHomeMallAppletLink;
    private String appPersonMallAppletLink;

    public boolean isAppHomeMallSwitch() { return appHomeMallSwitch; }
    public boolean isAppPersonMallSwitch() { return appPersonMallSwitch; }
    public String getAppHomeMallLink() { return appHomeMallLink; }
    public String getAppPersonMallLink() { return appPersonMallLink; }
    public String getAppHomeMallAppletLink() { return appHomeMallAppletLink; }
    public String getAppPersonMallAppletLink() { return appPersonMallAppletLink; }
}
