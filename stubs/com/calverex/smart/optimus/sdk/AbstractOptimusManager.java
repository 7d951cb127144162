// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the base
// of an SDK module's service: its version, its identifier, and its set-up.
package com.calverex.smart.optimus.sdk;

import android.content.Context;

public abstract class AbstractOptimusManager {
    public abstract String version();

    public abstract Object identifier();

    public abstract void init(Context context);
}
