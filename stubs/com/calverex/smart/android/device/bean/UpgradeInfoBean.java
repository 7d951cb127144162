// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.device.bean;

public class UpgradeInfoBean {
    public int getType() { return 0; }
    public int getCurrentVersion() { return 0; }
    public int getVersion() { return 0; }
    public int getUpgradeStatus() { return 0; }
    public boolean getUpgradeMode() { return false; }
    public int getUpgradeType() { return 0; }
    public Boolean getCanUpgrade() { return null; }
    public Object getRemind() { return null; }
}
