// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the user
// plug-in, handing out the signed-in user's manager.
package com.calverex.smart.interior.api;

import com.calverex.smart.home.sdk.ThingUserManager;

public interface IThingUserPlugin {
    ThingUserManager getUserInstance();
}
