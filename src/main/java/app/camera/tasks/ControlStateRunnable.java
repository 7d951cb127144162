package app.camera.tasks;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.calverex.smart.camera.middleware.bddqqbb;
import com.calverex.smart.widget.common.clearedittext.ThingCommonClearEditText;
import com.calverex.smart.widget.common.materialclearedittext.ThingCommonMaterialClearEditText;
import com.xm.xm_mqtt.XmMqttClient;

import messages.LogMessageBuilder;

/**
 * Runnable that carries an untyped payload and one boolean. run casts the payload to the type its
 * opcode names and forwards the boolean, so a mismatched payload throws ClassCastException.
 */
public final class ControlStateRunnable implements Runnable {
    // Selects which target type the payload is and which action run() performs.
    public final int opcode;
    public final Object payload;
    public final boolean enabled;

    public ControlStateRunnable(Object payload, int opcode, boolean enabled) {
        this.opcode = opcode;
        this.payload = payload;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 0: {
                Camera2CameraControl control = (Camera2CameraControl) this.payload;
                boolean value = enabled;
                // Only a change of a_4 does anything, so posting the same value twice has no
                // effect the second time.
                if (control.a_4 != value) {
                    control.a_4 = value;
                    if (value) {
                        // When turning on with control.b set, one task is queued on impl.c and b
                        // is cleared, so a later true does not queue it again. For example,
                        // starting from a_4 false, b true and enabled true queues the task and
                        // leaves a_4 true and b false.
                        if (control.b) {
                            Camera2CameraControlImpl impl = control.c;
                            impl.c.execute(new androidx.camera.camera2.internal.b(impl, 0));
                            control.b = false;
                        }
                    } else {
                        // When turning off, a pending completer g is failed with this message and
                        // cleared. CaptureResultHandler then finds g null and cannot complete it
                        // later.
                        CallbackToFutureAdapter.Completer<Void> completer = control.g;
                        if (completer != null) {
                            LogMessageBuilder.warnAndFail("The camera control has became inactive.", completer);
                            control.g = null;
                        }
                    }
                }
                return;
            }
            // Opcodes 1 to 5 only cast the payload and pass enabled to the matching handler.
            case 1:
                ((AudioStream.AudioStreamCallback) this.payload).a(enabled);
                return;
            case 2: {
                AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) this.payload;
                boolean value = enabled;
                AudioRendererEventListener listener = dispatcher.b;
                int sdkInt = Util.a_4;
                listener.d(value);
                return;
            }
            case 3:
                bddqqbb.bdpdqbp((bddqqbb) payload, enabled);
                return;
            case 4:
                ThingCommonClearEditText.c((ThingCommonClearEditText) payload, enabled);
                return;
            case 5:
                ThingCommonMaterialClearEditText.b((ThingCommonMaterialClearEditText) this.payload, enabled);
                return;
            // Any opcode above 5 or below 0 takes this path, so the payload must then be an
            // XmMqttClient.
            default:
                XmMqttClient.runConnectDispatch((XmMqttClient) payload, enabled);
                return;
        }
    }
}
