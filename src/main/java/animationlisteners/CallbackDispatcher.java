/*
 * Routes one result from the bean callback interface to one of several static handlers, chosen by
 * the kind fixed at construction. onResult casts the result to the type that handler expects, so
 * each kind must be paired with a matching result type.
 */
package animationlisteners;

import com.calverex.smart.android.camera.api.bean.CameraPushDataBean;
import com.calverex.smart.android.mqtt.MqttMessageBean;
import com.calverex.smart.camera.middleware.dddbppd;
import com.calverex.smart.p2p.pbbppqb;
import com.calverex.smart.sdk.api.IThingGetBeanCallback;

public final class CallbackDispatcher implements IThingGetBeanCallback {
    public final int kind;

    public CallbackDispatcher(int kind) {
        this.kind = kind;
    }

    @Override // com.calverex.smart.sdk.api.IThingGetBeanCallback
    public final void onResult(Object result) {
        // Kinds 0 and 1 go to dddbppd, while 2 and every other value go to pbbppqb. A result of
        // the wrong type fails with ClassCastException before any handler runs.
        switch (this.kind) {
            case 0:
                dddbppd.bdpdqbp((CameraPushDataBean) result);
                return;
            case 1:
                dddbppd.bdpdqbp((String) result);
                return;
            case 2:
                pbbppqb.bdpdqbp((String) result);
                return;
            default:
                pbbppqb.bdpdqbp((MqttMessageBean) result);
                return;
        }
    }
}
