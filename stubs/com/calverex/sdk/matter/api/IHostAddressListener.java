// Stand-in for a class of the device-cloud SDK (its core is not part of this app): hears the
// Matter devices that mDNS finds.
package com.calverex.sdk.matter.api;

import com.calverex.smart.sdk.bean.MatterDiscoveryInfo;

public interface IHostAddressListener {
    void hostAddress(MatterDiscoveryInfo matterDiscoveryInfo);

    void onFailure(String errorCode, String errorMsg);
}
