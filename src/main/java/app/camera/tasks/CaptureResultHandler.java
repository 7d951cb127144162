/*
 * Watches capture results for the one whose request tag matches the control's pending completer g,
 * then completes it with null. The tag must be a TagBundle whose "Camera2CameraControl" entry is
 * an Integer equal to g.hashCode().
 */
package app.camera.tasks;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.impl.TagBundle;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureResultHandler implements Camera2CameraControlImpl.CaptureResultListener {
    public final Camera2CameraControl control;

    @Override
    public final boolean a(TotalCaptureResult result) {
        Camera2CameraControl control = this.control;
        Object tag;
        Integer requestId;
        CallbackToFutureAdapter.Completer<Void> completer;
        // Complete the pending completer only when this result carries its tag.
        if (control.g != null && (tag = result.getRequest().getTag()) instanceof TagBundle &&
                (requestId = (Integer) ((TagBundle) tag).a("Camera2CameraControl")) != null &&
                requestId.equals(control.g.hashCode())) {
            completer = control.g;
            // Clearing g before calling set means a later result with the same tag finds g null
            // and completes nothing.
            control.g = null;
        } else {
            completer = null;
        }
        if (completer != null) {
            completer.set(null);
        }
        // Returns false for every result, whether or not it matched.
        return false;
    }

    public CaptureResultHandler(Camera2CameraControl control) {
        this.control = control;
    }
}
