// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the session
// host that keeps the callbacks told of each session state change.
package com.calverex.smart.p2p;

import com.calverex.smart.p2p.callback.IThingP2PSessionStateChangeCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class P2PCallbackHandler extends P2PSessionHost {
    public final List<IThingP2PSessionStateChangeCallback> callbacks = new CopyOnWriteArrayList<>();
}
