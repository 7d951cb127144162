// Stand-in for CameraX's camera2 camera control (androidx.camera, not served on Maven Central): the listener that
// the capture results of a camera's session are handed to. This host has no camera, so no result arrives.
package androidx.camera.camera2.internal;

import android.hardware.camera2.TotalCaptureResult;

public final class Camera2CameraControlImpl {

    public interface CaptureResultListener {
        /** Gets one capture result; true when the listener wants no more of them. */
        boolean a(TotalCaptureResult captureResult);
    }
}
