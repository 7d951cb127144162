/*
 * Runnable that carries a P2P camera object, a uid string and an operation callback. On run it
 * passes all three to a static method of the P2P class picked by kind.
 */
package lorsanex;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.middleware.p2p.ThingSmartCameraP2P;

public final class P2POperationTask implements Runnable {
    public final int kind;
    public final ThingSmartCameraP2P p2p;
    public final String uid;
    public final OperationDelegateCallBack callback;

    public P2POperationTask(ThingSmartCameraP2P thingSmartCameraP2P, String uid, int kind, OperationDelegateCallBack operationDelegateCallBack) {
        this.kind = kind;
        this.p2p = thingSmartCameraP2P;
        this.uid = uid;
        this.callback = operationDelegateCallBack;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only kind 0 reaches g; any other value goes to j, so a new kind needs its own case here.
        switch (this.kind) {
            case 0:
                ThingSmartCameraP2P.g(this.p2p, this.uid, this.callback);
                return;
            default:
                ThingSmartCameraP2P.j(this.p2p, this.uid, this.callback);
                return;
        }
    }
}
