// Stand-in for CameraX (androidx.camera, not served on Maven Central): the preview use case; each frame of the
// bound camera goes, as a picture, to its surface provider (a PreviewView's shows it).
package androidx.camera.core;

import android.graphics.Bitmap;

public final class Preview extends UseCase {
    private volatile SurfaceProvider surfaceProvider;

    /** Where the preview's frames go. */
    public interface SurfaceProvider {
        void onFrame(Bitmap frame);
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    @Override
    public void onFrame(byte[] nv21, int width, int height) {
        SurfaceProvider provider = surfaceProvider;
        if (provider != null) {
            provider.onFrame(toBitmap(nv21, width, height));
        }
    }
}
