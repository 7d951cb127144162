// Stand-in for a class of the device-cloud SDK (its core is not part of this app): holds the home
// camera the P2P SDK signals through, once one is set.
package com.calverex.smart.p2p;

import com.calverex.smart.android.camera.api.IThingHomeCamera;

public class P2PHomeCameraHolder {
    public static class Holder {
        public static IThingHomeCamera homeCamera;
    }
}
