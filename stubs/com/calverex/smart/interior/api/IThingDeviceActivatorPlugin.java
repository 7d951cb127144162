// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the activator
// plug-in, which hands out the device activator.
package com.calverex.smart.interior.api;

import com.calverex.smart.home.sdk.api.IThingDeviceActivator;

public class IThingDeviceActivatorPlugin {
    private final IThingDeviceActivator activator = new IThingDeviceActivator();

    public IThingDeviceActivator getActivatorInstance() { return activator; }
}
