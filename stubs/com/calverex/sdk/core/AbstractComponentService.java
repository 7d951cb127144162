// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a component of
// the SDK, told its dependencies and initialised with the application.
package com.calverex.sdk.core;

import android.app.Application;

public abstract class AbstractComponentService {
    public void dependencies() {}

    public void init(Application application) {}
}
