// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the firmware
// record of a BLE device.
package com.calverex.smart.android.blemesh.bean;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;

public class BLEUpgradeBean extends UpgradeInfoBean {
}
