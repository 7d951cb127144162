// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the layout that
// holds a pull-to-refresh header and its content. It reads no pull gesture; a second pull is off
// unless set, and scrollTop2Bottom slides the children down to the layout's bottom.
package com.calverex.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeToLoadLayout2 extends FrameLayout {
    private boolean secondPullEnabled;

    public SwipeToLoadLayout2(Context context) {
        super(context);
    }

    public SwipeToLoadLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSecondPullEnabled() {
        return secondPullEnabled;
    }

    public void setSecondPullEnabled(boolean enabled) {
        secondPullEnabled = enabled;
    }

    /** Slides every child down to the layout's bottom over the given milliseconds. */
    public void scrollTop2Bottom(int duration) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.animate().translationY(getHeight() - child.getTop()).setDuration(duration).start();
        }
    }
}
