/*
 * Tells whether a context's Activity can still be used. It returns false only when the context is
 * an Activity, or a ContextWrapper whose direct base context is an Activity, that is finishing or
 * destroyed. Any other case, including an application context, a more deeply nested wrapper or a
 * null context, yields true.
 */
package com.valvodex.modular.widget.pictureselector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {
    public static boolean isActivityAlive(Context activity) {
        if(activity instanceof Activity) {
            return !(((Activity) activity) == null || ((Activity) activity).isFinishing() || ((Activity) activity).isDestroyed());
        }
        if(activity instanceof ContextWrapper){
            if (((ContextWrapper) activity).getBaseContext() instanceof  Activity){
                return !(((Activity) ((ContextWrapper) activity).getBaseContext()) == null || ((Activity) ((ContextWrapper) activity).getBaseContext()).isFinishing() || ((Activity) ((ContextWrapper) activity).getBaseContext()).isDestroyed());
            }
        }
        return true;
    }
}
