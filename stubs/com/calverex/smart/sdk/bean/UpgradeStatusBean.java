// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.bean;

public class UpgradeStatusBean {
    public int upgradeStatus;

    public int getUpgradeStatus() { return upgradeStatus; }
}
