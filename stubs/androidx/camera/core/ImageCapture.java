// Stand-in for CameraX (androidx.camera, not served on Maven Central): still capture. Bound to a camera
// (ProcessCameraProvider), a capture takes the camera's next preview frame and writes it as a JPEG to the file the
// options name, then tells the callback on the given executor; unbound (no camera), or when the file cannot be
// written, the callback hears the error, as CameraX tells it.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class ImageCapture extends UseCase {
    /** The captures waiting for the next frame. */
    private final List<Capture> waiting = new ArrayList<>();

    public static class Builder {
        public ImageCapture build() {
            return new ImageCapture();
        }
    }

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        Capture capture = new Capture(options.file, executor, callback);
        if (isBound()) {
            waiting.add(capture);
        } else {
            capture.fail(ImageCaptureException.ERROR_CAMERA_CLOSED, "No camera is bound", null);
        }
    }

    /** Unbound, the captures still waiting fail: the camera closed. */
    @Override
    public void setBound(boolean bound) {
        super.setBound(bound);
        if (!bound) {
            waiting.forEach(capture -> capture.fail(ImageCaptureException.ERROR_CAMERA_CLOSED, "The camera closed", null));
            waiting.clear();
        }
    }

    @Override
    public void onFrame(byte[] nv21, int width, int height) {
        List<Capture> captures = new ArrayList<>(waiting);
        waiting.clear();
        for (Capture capture : captures) {
            try (OutputStream out = new FileOutputStream(capture.file)) {
                if (!toBitmap(nv21, width, height).compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    throw new IOException("no JPEG written");
                }
                capture.executor.execute(() -> capture.callback.onImageSaved(new OutputFileResults(Uri.fromFile(capture.file))));
            } catch (IOException e) {
                capture.fail(ImageCaptureException.ERROR_FILE_IO, "Failed to write the picture: " + e.getMessage(), e);
            }
        }
    }

    /** One capture asked for: where it goes and whom it tells. */
    private static final class Capture {
        final File file;
        final Executor executor;
        final OnImageSavedCallback callback;

        Capture(File file, Executor executor, OnImageSavedCallback callback) {
            this.file = file;
            this.executor = executor;
            this.callback = callback;
        }

        void fail(int error, String message, Throwable cause) {
            executor.execute(() -> callback.onError(new ImageCaptureException(error, message, cause)));
        }
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults output);

        void onError(ImageCaptureException exception);
    }

    public static class OutputFileResults {
        private final Uri savedUri;

        public OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }
}
