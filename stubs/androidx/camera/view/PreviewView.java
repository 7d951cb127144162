// Stand-in for CameraX (androidx.camera, not served on Maven Central): the frame a camera preview is shown in. Its
// surface provider shows each preview frame it is handed (Preview), filling the view as its scale type says; with no
// camera bound it stays empty.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    public enum ScaleType { FILL_START, FILL_CENTER, FILL_END, FIT_START, FIT_CENTER, FIT_END }

    private ScaleType scaleType = ScaleType.FILL_CENTER;
    private final ImageView surface;
    private volatile Bitmap shown;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new ImageView(context);
        surface.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        surface.setScaleType(scaleType.name().startsWith("FILL") ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        requestLayout();
    }

    /** Shows each frame it is handed, on the main thread. */
    public Preview.SurfaceProvider getSurfaceProvider() {
        Handler main = new Handler(Looper.getMainLooper());
        return frame -> main.post(() -> {
            shown = frame;
            surface.setImageBitmap(frame);
        });
    }

    /** The frame it shows, null before the first. */
    public Bitmap getBitmap() {
        return shown;
    }
}
