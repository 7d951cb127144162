// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.api.wifibackup.api;

import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.wifibackup.api.bean.CurrentWifiInfoBean;

public class IThingWifiBackup {
    /** The stand-in's device has one Wi-Fi network: it answers with it at once. */
    public void getCurrentWifiInfo(IThingDataCallback<CurrentWifiInfoBean> callback) {
        callback.onSuccess(new CurrentWifiInfoBean());
    }

    /** The stand-in holds nothing to release. */
    public void onDestroy() {}
}
