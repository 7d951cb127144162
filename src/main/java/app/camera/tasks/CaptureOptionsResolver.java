/*
 * Hands a CallbackToFutureAdapter completer to a CompleterRunnable on the Camera2CameraControl's
 * executor d. The future stays pending until that runnable's work completes the completer, and the
 * returned string names the operation.
 */
package app.camera.tasks;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureOptionsResolver implements CallbackToFutureAdapter.Resolver {
    // 0 clears the capture request options, anything else adds them.
    public final int index;
    public final Camera2CameraControl control;

    public CaptureOptionsResolver(Camera2CameraControl control, int index) {
        this.index = index;
        this.control = control;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The mapping is inverted: index 0 builds a CompleterRunnable of kind 1, and any other
        // index builds kind 0. CallbackToFutureAdapter uses the returned string as the future's
        // debug tag.
        switch (index) {
            case 0: {
                Camera2CameraControl control = this.control;
                control.d.execute(new CompleterRunnable(control, completer, 1));
                return "clearCaptureRequestOptions";
            }
            default: {
                Camera2CameraControl control = this.control;
                control.d.execute(new CompleterRunnable(control, completer, 0));
                return "addCaptureRequestOptions";
            }
        }
    }
}
