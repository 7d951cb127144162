// Stand-in for a class of the device-cloud SDK (its core is not part of this app): one tab of
// the app's home tab bar: its page, the view shown in the bar, and its enter and leave.
package com.calverex.smart.api.tab;

import android.content.Context;
import android.view.View;
import androidx.fragment.app.Fragment;

public abstract class BaseTabWidget {
    public abstract Fragment getFragment();

    public abstract View getIndicatorView(Context context);

    /** Whether the tab bar pads the page (it does unless the tab says otherwise). */
    public boolean autoPadding() { return true; }

    /** Whether the page draws under the status bar. */
    public boolean immersive() { return false; }

    public void onEnter() {}

    public void onLeave() {}

    /** Which of the host's page callbacks the tab hears. */
    public int getDeliveryCallbacks() { return 0; }
}
