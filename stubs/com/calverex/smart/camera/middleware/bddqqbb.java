// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a frame laid out
// in a RelativeLayout; an animation frame sets its left margin to the offset plus the animated
// value times the ratio.
package com.calverex.smart.camera.middleware;

import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class bddqqbb extends FrameLayout {
    public bddqqbb(Context context) {
        super(context);
    }

    public static void bdpdqbp(RelativeLayout.LayoutParams params, int offset, float ratio, bddqqbb view, ValueAnimator animator) {
        params.leftMargin = offset + Math.round(((Number) animator.getAnimatedValue()).floatValue() * ratio);
        view.setLayoutParams(params);
    }
}
