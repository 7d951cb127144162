/*
 * Wraps a P2P camera object and an operation callback in a Runnable, so a deferred call can later
 * pass both to one of two static methods on the P2P class, chosen by kind.
 */
package lorsanex;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.middleware.p2p.ThingSmartCameraP2P;

public final class P2PCallbackTask implements Runnable {
    public final int kind;
    public final ThingSmartCameraP2P p2p;
    public final OperationDelegateCallBack callback;

    public P2PCallbackTask(ThingSmartCameraP2P thingSmartCameraP2P, OperationDelegateCallBack operationDelegateCallBack, int kind) {
        this.kind = kind;
        this.p2p = thingSmartCameraP2P;
        this.callback = operationDelegateCallBack;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 calls c; every other kind, including negatives, calls d.
        switch (this.kind) {
            case 0:
                ThingSmartCameraP2P.c(this.p2p, this.callback);
                return;
            default:
                ThingSmartCameraP2P.d(this.p2p, this.callback);
                return;
        }
    }
}
