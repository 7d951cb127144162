// Stand-in for CameraX (androidx.camera, not served on Maven Central): a use of a camera (a preview, a still
// capture) that ProcessCameraProvider binds; bound, it is handed each preview frame of the camera (NV21).
package androidx.camera.core;

import android.graphics.Bitmap;

public abstract class UseCase {
    private boolean bound;

    /** Whether a camera is bound to it. */
    protected boolean isBound() {
        return bound;
    }

    /** The provider binds it to an open camera (true) or unbinds it (false). */
    public void setBound(boolean bound) {
        this.bound = bound;
    }

    /** One preview frame of the bound camera, NV21 at its preview size. */
    public abstract void onFrame(byte[] nv21, int width, int height);

    /** An NV21 frame as a picture (BT.601 colours). */
    static Bitmap toBitmap(byte[] nv21, int width, int height) {
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = (nv21[y * width + x] & 0xff) - 16;
                int chroma = width * height + (y / 2) * width + (x / 2) * 2;
                int v = (nv21[chroma] & 0xff) - 128;
                int u = (nv21[chroma + 1] & 0xff) - 128;
                float c = 1.164f * Math.max(0, luma);
                int r = clamp(c + 1.596f * v);
                int g = clamp(c - 0.813f * v - 0.391f * u);
                int b = clamp(c + 2.018f * u);
                pixels[y * width + x] = 0xff000000 | r << 16 | g << 8 | b;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
