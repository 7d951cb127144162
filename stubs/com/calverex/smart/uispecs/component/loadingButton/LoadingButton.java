// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a button that
// shows it is busy: while loading it does not take clicks.
package com.calverex.smart.uispecs.component.loadingButton;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatButton;

public class LoadingButton extends AppCompatButton {
    private boolean loading;

    public LoadingButton(Context context) {
        super(context);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The background shown while the button is not loading. */
    public void setNormalDrawable(Drawable drawable) { setBackground(drawable); }

    public void setLoading(boolean loading) {
        this.loading = loading;
        setClickable(!loading);
    }

    public boolean isLoading() { return loading; }
}
