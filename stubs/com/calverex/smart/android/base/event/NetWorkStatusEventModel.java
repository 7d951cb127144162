// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the network
// became available or not.
package com.calverex.smart.android.base.event;

public class NetWorkStatusEventModel {
    private final boolean available;

    public NetWorkStatusEventModel(boolean available) { this.available = available; }

    public boolean isAvailable() { return available; }
}
