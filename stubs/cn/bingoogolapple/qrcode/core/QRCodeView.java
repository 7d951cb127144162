// Stand-in for BGAQRCode-Android (not served): the scanning view, under the short member names its
// callers use (a the camera, b the preview, c the scan box, e whether frames are decoded, g the
// camera facing, j the barcode type; h sets up the decoder, i opens the camera, j() closes it, f() and
// a() switch the flashlight on and off). It opens the platform's camera (android.hardware.Camera) facing
// the way asked (else the first), runs its preview, and decodes the preview frames it is handed once
// decoding is on (the subclass decodes, one frame at a time); a result goes to the delegate.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout implements Camera.PreviewCallback {

    public Camera a;
    public CameraPreview b;
    public ScanBoxView c;
    public Delegate d;
    public boolean e;
    public int g = Camera.CameraInfo.CAMERA_FACING_BACK;
    public BarcodeType j = BarcodeType.HIGH_FREQUENCY;

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        b = new CameraPreview(context);
        c = new ScanBoxView(context);
        addView(b, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(c, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        h();
    }

    public void setDelegate(Delegate delegate) {
        this.d = delegate;
    }

    /** Decodes one preview frame; null when it holds no code. */
    public abstract ScanResult g(byte[] data, int width, int height);

    /** Sets up the decoder for the barcode type j. */
    public abstract void h();

    /**
     * Opens the camera facing cameraFacing (else the first there is) and shows its preview; none opens where the
     * host has no camera, and the delegate hears when the camera fails to open.
     */
    public void i(int cameraFacing) {
        this.g = cameraFacing;
        int count = Camera.getNumberOfCameras();
        if (a != null || count == 0) {
            return;
        }
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int n = count - 1; n >= 0; n--) {
            Camera.getCameraInfo(n, info);
            if (info.facing == cameraFacing) {
                id = n;
            }
        }
        try {
            a = Camera.open(id);
            b.setCamera(a);
        } catch (RuntimeException e) {
            a = null;
            if (d != null) {
                d.b();
            }
        }
    }

    /** Stops decoding and the preview, and closes the camera. */
    public void j() {
        e = false;
        if (a != null) {
            b.f();
            b.setCamera(null);
            a.release();
            a = null;
        }
    }

    /** Switches the flashlight on; with no camera open there is no light to switch. */
    public void f() {
        if (a != null) {
            Camera.Parameters parameters = a.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            a.setParameters(parameters);
        }
    }

    /** Switches the flashlight off. */
    public void a() {
        if (a != null) {
            Camera.Parameters parameters = a.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            a.setParameters(parameters);
        }
    }

    /**
     * Whether a result found at these points should be dropped (the scan box would be zoomed in
     * first); with no camera there is nothing to zoom, so none is dropped.
     */
    public boolean l(PointF[] points, Rect scanBoxRect, boolean isNeedAutoZoom, String result) {
        return false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!e || data == null || camera == null) return;
        Camera.Size size = camera.getParameters().getPreviewSize();
        ScanResult result = g(data, size.width, size.height);
        if (result != null && d != null) {
            d.onScanQRCodeSuccess(result.result);
        } else if (e) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    public interface Delegate {
        /** The camera could not be opened. */
        void b();

        /** The ambient brightness around the camera changed. */
        void a();

        void onScanQRCodeSuccess(String result);
    }

    /**
     * The camera preview surface; c() tells whether a preview is running, setCamera gives it the
     * camera and starts its preview, f() stops the preview.
     */
    public static class CameraPreview extends View {
        private Camera camera;
        private boolean previewing;

        public CameraPreview(Context context) {
            super(context);
        }

        public boolean c() {
            return camera != null && previewing;
        }

        public void setCamera(Camera camera) {
            this.camera = camera;
            if (camera != null && !previewing) {
                camera.startPreview();
                previewing = true;
            }
        }

        public void f() {
            if (camera != null && previewing) {
                camera.setOneShotPreviewCallback(null);
                camera.stopPreview();
            }
            previewing = false;
        }
    }

    /**
     * The scan box drawn over the preview; b gives the area to decode for a preview of the given
     * height (null: the whole frame), o0 whether only that area is decoded, p0 whether a QR code
     * is zoomed in on.
     */
    public static class ScanBoxView extends View {
        public boolean o0;
        public boolean p0;

        public ScanBoxView(Context context) {
            super(context);
        }

        public Rect b(int previewHeight) {
            return null;
        }
    }
}
