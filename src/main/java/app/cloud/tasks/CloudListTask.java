/*
 * Queues delivery of a list and a result callback to one of five static cloud handlers, picked by
 * kind. This class keeps the caller's list reference without copying it, so later changes to that
 * list are visible when run executes.
 */
package app.cloud.tasks;

import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$bppdpdq;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$pppbppp;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$qddqppb;
import com.calverex.smart.camera.ipccamerasdk.cloud.bdpdqbp$bdpdqbp;
import com.calverex.smart.camera.ipccamerasdk.cloud.qddqppb$bdpdqbp;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.util.List;

public final class CloudListTask implements Runnable {
    // Selects which cloud handler receives the list.
    public final int kind;
    public final IThingResultCallback callback;
    public final List list;

    public CloudListTask(IThingResultCallback callback, List list, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.list = list;
    }

    @Override
    public final void run() {
        // Kinds 0 to 3 each have their own handler. Cases 1 and 2 call ThingCloudCamera$pppbppp
        // and ThingCloudCamera$qddqppb, which differ from the bdpdqbp$bdpdqbp and qddqppb$bdpdqbp
        // classes in cases 3 and default.
        switch (kind) {
            case 0:
                ThingCloudCamera$bppdpdq.bdpdqbp(callback, list);
                return;
            case 1:
                ThingCloudCamera$pppbppp.bdpdqbp(callback, list);
                return;
            case 2:
                ThingCloudCamera$qddqppb.bdpdqbp(callback, list);
                return;
            case 3:
                bdpdqbp$bdpdqbp.bdpdqbp(callback, list);
                return;
            // Any kind other than 0 to 3, such as 4 or -1, ends here.
            default:
                qddqppb$bdpdqbp.bdpdqbp(callback, list);
        }
    }
}
