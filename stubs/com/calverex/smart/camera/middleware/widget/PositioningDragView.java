// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the camera's
// positioning drag view, a frame laid out in a RelativeLayout; an animation frame sets its left
// margin to the offset plus the animated value times the ratio.
package com.calverex.smart.camera.middleware.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class PositioningDragView extends FrameLayout {
    public PositioningDragView(Context context) {
        super(context);
    }

    public static void c(RelativeLayout.LayoutParams params, int offset, float ratio, PositioningDragView view, ValueAnimator animator) {
        params.leftMargin = offset + Math.round(((Number) animator.getAnimatedValue()).floatValue() * ratio);
        view.setLayoutParams(params);
    }
}
