// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the app went
// to the foreground or the background.
package com.calverex.smart.android.device.event;

public class ForeGroundStatusModel {
    private final boolean foreground;

    public ForeGroundStatusModel(boolean foreground) { this.foreground = foreground; }

    public boolean isForeground() { return foreground; }
}
