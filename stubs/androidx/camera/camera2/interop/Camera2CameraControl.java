// Stand-in for CameraX's camera2 interop (androidx.camera, not served on Maven Central): the control that puts
// capture request options on a camera's session. This host has no camera, so an update of the options reaches no
// session and its future fails with "No camera on this device".
package androidx.camera.camera2.interop;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class Camera2CameraControl {
    /** The camera's executor, on which option updates run. */
    public final Executor d;
    /** The update that waits for a capture result carrying its tag. */
    public CallbackToFutureAdapter.Completer<Void> g;

    public Camera2CameraControl(Executor executor) {
        this.d = executor;
    }

    /** Puts the options on the camera's capture session; the completer waits for a capture result showing them. */
    public void b(CallbackToFutureAdapter.Completer<Void> completer) {
        completer.setException(new IllegalStateException("No camera on this device"));
    }
}
