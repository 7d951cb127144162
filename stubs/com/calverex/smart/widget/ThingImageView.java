// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the SDK's
// themed image view, here a plain AppCompat image view that can tint the drawable it is given.
package com.calverex.smart.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ThingImageView extends AppCompatImageView {
    public ThingImageView(Context context) {
        super(context);
    }

    public ThingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the drawable tinted with the given colour. */
    public void setImageDrawable(Drawable drawable, int tintColor) {
        setImageDrawable(drawable);
        setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
    }
}
