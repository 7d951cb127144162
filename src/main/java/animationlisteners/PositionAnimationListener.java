/*
 * Forwards each frame of a value animation to a static update routine on one of two views, picked
 * by kind. The layout parameters, offset, ratio and frame layout captured at construction are
 * passed along on each frame. Nothing is computed here; the listener only carries that state
 * between frames.
 */
package animationlisteners;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.calverex.smart.camera.middleware.bddqqbb;
import com.calverex.smart.camera.middleware.widget.PositioningDragView;

public final class PositionAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final RelativeLayout.LayoutParams params;
    public final int offset;
    public final float ratio;
    public final FrameLayout layout;

    public PositionAnimationListener(RelativeLayout.LayoutParams layoutParams, int offset, float ratio, FrameLayout frameLayout, int kind) {
        this.kind = kind;
        this.params = layoutParams;
        this.offset = offset;
        this.ratio = ratio;
        this.layout = frameLayout;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Kind 0 treats the layout as bddqqbb, and any other kind treats it as
        // PositioningDragView. The layout passed in must really be that subclass, or the cast
        // throws ClassCastException on the first frame.
        switch (this.kind) {
            case 0:
                bddqqbb.bdpdqbp(this.params, this.offset, this.ratio, (bddqqbb) this.layout, valueAnimator);
                return;
            default:
                PositioningDragView.c(this.params, this.offset, this.ratio, (PositioningDragView) this.layout, valueAnimator);
                return;
        }
    }
}
