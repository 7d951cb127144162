// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a loading
// indicator with a message laid over the current page, and its removal.
package com.calverex.smart.uispecs.component;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.lang.ref.WeakReference;

public class ProgressUtils {
    private static WeakReference<View> shown = new WeakReference<>(null);

    public static void showLoadViewInPage(Activity activity, String message) {
        hideLoadingViewInPage();
        LinearLayout overlay = new LinearLayout(activity);
        overlay.setOrientation(LinearLayout.VERTICAL);
        overlay.setGravity(Gravity.CENTER);
        overlay.setClickable(true);
        overlay.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(message);
        overlay.addView(text);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shown = new WeakReference<>(overlay);
    }

    public static void hideLoadingViewInPage() {
        View overlay = shown.get();
        if (overlay != null && overlay.getParent() instanceof ViewGroup) ((ViewGroup) overlay.getParent()).removeView(overlay);
        shown = new WeakReference<>(null);
    }
}
