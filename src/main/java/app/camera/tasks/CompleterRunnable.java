/*
 * Passes a stored completer to control.b when run. CaptureOptionsResolver builds it with kind 1
 * for clear and 0 for add, and both branches make the same control.b(completer) call.
 */
package app.camera.tasks;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CompleterRunnable implements Runnable {
    public final int kind;
    public final Camera2CameraControl control;
    public final CallbackToFutureAdapter.Completer completer;

    public CompleterRunnable(Camera2CameraControl control, CallbackToFutureAdapter.Completer completer, int kind) {
        this.kind = kind;
        this.control = control;
        this.completer = completer;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                control.b(completer);
                return;
            }
            default: {
                control.b(completer);
                return;
            }
        }
    }
}
