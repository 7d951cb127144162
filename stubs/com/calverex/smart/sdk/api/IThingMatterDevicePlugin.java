// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the SDK's Matter
// plug-in and the Matter objects it hands out.
package com.calverex.smart.sdk.api;

import com.calverex.sdk.matter.DeviceControllerInitCallback;
import com.calverex.sdk.matter.activator.IMatterActivator;
import com.calverex.sdk.matter.activator.IMatterDiscoveryActivator;
import com.calverex.sdk.matter.api.IMatterModel;

public interface IThingMatterDevicePlugin {
    void init();

    IMatterModel newMatterModel();

    void onDestroy();

    IThingMatterDevice newMatterDeviceInstance(String deviceId);

    IThingMatterFabricManager getFabricManager();

    IThingMatterDeviceCacheManager getMatterDevCacheManager();

    IMatterActivator getMatterDevActivatorInstance();

    IMatterDiscoveryActivator getDiscoveryActivatorInstance();

    IThingMatterOperation getMatterOperationInstance(String deviceId);

    IThingMatterMultipleFabricDevice newMatterMultipleFabricDeviceInstance(String gwId);

    IThingMatterDeviceConnectManager getMatterConnectManager();

    void setDeviceControllerInitCallback(DeviceControllerInitCallback callback);
}
