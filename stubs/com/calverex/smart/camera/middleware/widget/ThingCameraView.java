// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.camera.middleware.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderDirectionCallback;

/**
 * The video view of a device: holds one plain render view (no decoder here) and reports its
 * creation and taps to the callback.
 */
public class ThingCameraView extends FrameLayout {
    private AbsVideoViewCallback callback;
    private View renderView;

    public ThingCameraView(Context context) {
        this(context, null);
    }

    public ThingCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewCallback(AbsVideoViewCallback callback) {
        this.callback = callback;
    }

    /** Makes the render view for devId (once) and hands it to the callback. */
    public void createVideoView(String devId) {
        if (renderView == null) {
            renderView = new View(getContext());
            renderView.setOnClickListener(v -> {
                if (callback != null) callback.videoViewClick();
            });
            addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (callback != null) callback.onCreated(renderView);
    }

    /** The render view, null before createVideoView. */
    public Object createdView() {
        return renderView;
    }

    /** The plain render view neither zooms nor reports swipes. */
    public void setScalable(boolean scalable) {
    }

    public void setMaxScaleFactor(float maxScaleFactor) {
    }

    public void setOnRenderDirectionCallback(OnRenderDirectionCallback callback) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
