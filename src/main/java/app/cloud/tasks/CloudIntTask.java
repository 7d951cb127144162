/*
 * Queues delivery of an int and a result callback to one of three static cloud handlers. Kind 0
 * and 1 pick the first two.
 */
package app.cloud.tasks;

import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$pqpbpqd;
import com.calverex.smart.camera.ipccamerasdk.cloud.bdpdqbp;
import com.calverex.smart.camera.ipccamerasdk.cloud.qddqppb;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

public final class CloudIntTask implements Runnable {
    // Selects which cloud handler receives the value.
    public final int kind;
    public final IThingResultCallback callback;
    public final int count;

    public CloudIntTask(IThingResultCallback callback, int count, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.count = count;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ThingCloudCamera$pqpbpqd.bdpdqbp(callback, count);
                return;
            case 1:
                bdpdqbp.bdpdqbp(callback, count);
                return;
            // Every kind other than 0 or 1, such as 2, -1 or 7, goes to qddqppb.
            default:
                qddqppb.bdpdqbp(callback, count);
        }
    }
}
