// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The SDK's image view for encrypted device pictures; here a plain image view. */
public class DecryptImageView extends ImageView {
    public DecryptImageView(Context context) {
        super(context);
    }

    public DecryptImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
