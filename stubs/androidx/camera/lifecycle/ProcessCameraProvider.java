// Stand-in for CameraX (androidx.camera, not served on Maven Central): the process's camera provider. It binds use
// cases to a lifecycle on the platform's camera (android.hardware.Camera) facing the selector's way: the camera is
// opened, its preview runs and each use case gets its preview frames (one every 100 ms, on the main thread) until
// they are unbound or the lifecycle is destroyed, when the camera is released. With no such camera the bind throws,
// as CameraX does.
package androidx.camera.lifecycle;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<UseCase> bound = new ArrayList<>();
    private Camera camera;

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        if (camera == null) {
            camera = open(selector.getLensFacing() == CameraSelector.LENS_FACING_BACK
                    ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT);
            camera.startPreview();
            main.post(this::nextFrame);
        }
        bound.addAll(Arrays.asList(useCases));
        for (UseCase useCase : useCases) {
            useCase.setBound(true);
        }
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner destroyed) {
                unbindAll();
            }
        });
    }

    public void unbindAll() {
        for (UseCase useCase : bound) {
            useCase.setBound(false);
        }
        bound.clear();
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private static Camera open(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return Camera.open(id);
            }
        }
        throw new IllegalArgumentException("No available camera can be found");
    }

    /** Asks the camera for its next preview frame, which goes to each bound use case. */
    private void nextFrame() {
        Camera open = camera;
        if (open == null) {
            return;
        }
        open.setOneShotPreviewCallback((data, frameCamera) -> {
            if (camera != frameCamera || data == null) {
                return;
            }
            Camera.Size size = frameCamera.getParameters().getPreviewSize();
            for (UseCase useCase : new ArrayList<>(bound)) {
                useCase.onFrame(data, size.width, size.height);
            }
            main.postDelayed(this::nextFrame, 100);
        });
    }
}
