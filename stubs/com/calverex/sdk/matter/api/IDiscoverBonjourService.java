// Stand-in for a class of the device-cloud SDK (its core is not part of this app): finds Matter
// devices to commission over mDNS (and BLE).
package com.calverex.sdk.matter.api;

import com.calverex.smart.sdk.api.IDiscoveryServiceListener;

public interface IDiscoverBonjourService {
    void startDiscoveryServicesByNsd(long timeout, IMatterNsdDiscoverListener matterNsdDiscoverListener);

    void connectDeviceByBle(int connectTimeout, boolean auth, long discriminator, IDiscoveryServiceListener listener);
}
