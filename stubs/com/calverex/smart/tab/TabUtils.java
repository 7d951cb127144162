// Stand-in for a class of the device-cloud SDK's tab module (not part of this app): a tab icon
// drawn from its normal drawable, and its selected drawable while the tab is selected.
package com.calverex.smart.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import androidx.core.content.ContextCompat;

class TabUtils {
    static Drawable makeTabDrawable(Context context, int normalRes, int selectedRes) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] {android.R.attr.state_selected}, ContextCompat.getDrawable(context, selectedRes));
        drawable.addState(new int[0], ContextCompat.getDrawable(context, normalRes));
        return drawable;
    }
}
