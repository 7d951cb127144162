// Stand-in for the device-cloud SDK's record of one firmware module of a device: its version, the version it can
// move to and where an upgrade stands (0 up to date, 1 upgradable, 2 upgrading, 5 to be checked).
package com.calverex.smart.android.device.bean;

public class UpgradeInfoBean {
    public int type;
    public String currentVersion;
    public String version;
    public int upgradeStatus;
    public com.calverex.sdk.device.enums.UpgradeModeEnum upgradeMode;
    public int upgradeType;
    public Boolean canUpgrade;
    public String remind;
    public String desc;

    public int getType() { return type; }
    public String getCurrentVersion() { return currentVersion; }
    public String getVersion() { return version; }
    public int getUpgradeStatus() { return upgradeStatus; }
    public com.calverex.sdk.device.enums.UpgradeModeEnum getUpgradeMode() { return upgradeMode; }
    public int getUpgradeType() { return upgradeType; }
    public Boolean getCanUpgrade() { return canUpgrade; }
    public String getRemind() { return remind; }
    public String getDesc() { return desc; }
}
