/*
 * Queues delivery of a BusinessResponse and a result callback to one of fourteen static cloud
 * handlers, picked by kind. One constructor takes the kind explicitly. The two-argument
 * constructor with the callback first always sets kind 6, whose handler is the only one taking the
 * callback before the response. run does no work beyond the switch, so the chosen handler gets the
 * stored response and callback unchanged.
 */
package app.cloud.tasks;

import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$bdpdqbp;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$bppdpdq;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$dpdbqdp;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$pbbppqb;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$pbddddb;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$pbpdbqp;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$pdqppqb;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$pppbppp;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$pqpbpqd;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$qddqppb;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$qpppdqb;
import com.calverex.smart.camera.ipccamerasdk.cloud.bdpdqbp$bdpdqbp;
import com.calverex.smart.camera.ipccamerasdk.cloud.pdqppqb;
import com.calverex.smart.camera.ipccamerasdk.cloud.qddqppb$bdpdqbp;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

public final class CloudResponseTask implements Runnable {
    // Selects which cloud handler receives the response.
    public final int kind;
    public final BusinessResponse response;
    public final IThingResultCallback callback;

    /**
     * Callers choose kind here. Values 0 to 12 reach a named case, and every other value reaches
     * the default handler.
     */
    public CloudResponseTask(BusinessResponse response, IThingResultCallback callback, int kind) {
        this.kind = kind;
        this.response = response;
        this.callback = callback;
    }

    /**
     * The argument order (callback, response) is what tells this overload apart. new
     * CloudResponseTask(cb, resp) gives kind 6, which calls ThingCloudCamera$pdqppqb with cb
     * first.
     */
    public CloudResponseTask(IThingResultCallback callback, BusinessResponse response) {
        this.kind = 6;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        // For example, kind 4 runs ThingCloudCamera$pbddddb with (response, callback). Kind 13 or
        // -1 runs qddqppb$bdpdqbp.
        switch (kind) {
            case 0:
                ThingCloudCamera$bdpdqbp.bdpdqbp(response, callback);
                return;
            case 1:
                ThingCloudCamera$bppdpdq.bdpdqbp(response, callback);
                return;
            case 2:
                ThingCloudCamera$dpdbqdp.bdpdqbp(response, callback);
                return;
            case 3:
                ThingCloudCamera$pbbppqb.bdpdqbp(response, callback);
                return;
            case 4:
                ThingCloudCamera$pbddddb.bdpdqbp(response, callback);
                return;
            case 5:
                ThingCloudCamera$pbpdbqp.bdpdqbp(response, callback);
                return;
            // The argument order is reversed here to match this handler's parameters (callback,
            // response).
            case 6:
                ThingCloudCamera$pdqppqb.bdpdqbp(callback, response);
                return;
            case 7:
                ThingCloudCamera$pppbppp.bdpdqbp(response, callback);
                return;
            case 8:
                ThingCloudCamera$pqpbpqd.bdpdqbp(response, callback);
                return;
            case 9:
                ThingCloudCamera$qddqppb.bdpdqbp(response, callback);
                return;
            case 10:
                ThingCloudCamera$qpppdqb.bdpdqbp(response, callback);
                return;
            case 11:
                bdpdqbp$bdpdqbp.bdpdqbp(response, callback);
                return;
            // This is the top-level pdqppqb class, not the ThingCloudCamera$pdqppqb class used by
            // case 6.
            case 12:
                pdqppqb.bdpdqbp(response, callback);
                return;
            default:
                qddqppb$bdpdqbp.bdpdqbp(response, callback);
        }
    }
}
