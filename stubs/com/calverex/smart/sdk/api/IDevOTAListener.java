// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.api;

public interface IDevOTAListener {
    default void firmwareUpgradeStatus(com.calverex.smart.device.bean.ThingDevUpgradeStatusBean p0) {}
    default void onUpgradeFailure(com.calverex.sdk.device.enums.LinkTypeEnum linkType, String code, String message) {}
    default void onUpgradeProgress(com.calverex.sdk.device.enums.LinkTypeEnum linkType, int progress) {}
    default void onUpgradeSuccess(com.calverex.sdk.device.enums.LinkTypeEnum linkType) {}
    default void onUpgradeStatusChanged(com.calverex.sdk.device.enums.LinkTypeEnum linkType, com.calverex.smart.sdk.bean.UpgradeStatusBean status) {}
}
