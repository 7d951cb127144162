// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.p2p;

public class StatEventProvider {
    public static com.calverex.smart.camera.toolkit.api.IStatEvent getStatEvent() { return null; }
}
