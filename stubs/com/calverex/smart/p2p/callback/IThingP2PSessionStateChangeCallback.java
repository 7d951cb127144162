// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.p2p.callback;

import com.calverex.smart.p2p.bean.SessionState;

public interface IThingP2PSessionStateChangeCallback {
    void onSessionStateChanged(SessionState sessionState);
}
