/*
 * Queues delivery of a Boolean and a result callback to one of two static cloud handlers, picked
 * by kind.
 */
package app.cloud.tasks;

import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$pbddddb;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$pbpdbqp;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

public final class CloudBooleanTask implements Runnable {
    // Selects which cloud handler receives the value.
    public final int kind;
    public final IThingResultCallback callback;
    /**
     * Kept as the boxed Boolean the caller gave, so null reaches the handler as is.
     */
    public final Boolean value;

    public CloudBooleanTask(IThingResultCallback callback, Boolean value, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ThingCloudCamera$pbddddb.bdpdqbp(callback, value);
                return;
            // Any kind other than 0, including negatives, goes to the pbpdbqp handler.
            default:
                ThingCloudCamera$pbpdbqp.bdpdqbp(callback, value);
        }
    }
}
