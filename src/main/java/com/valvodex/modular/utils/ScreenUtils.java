/*
 * Reports screen dimensions in pixels from the default display's real size. Width is queried on
 * each call. Height is cached per orientation in displaySizes, with slot 0 for portrait and 1 for
 * any other orientation.
 */
package com.valvodex.modular.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvodex.modular.base.BaseApplication;

import java.util.Objects;

public class ScreenUtils {
    @NonNull
    public static volatile Point[] displaySizes = new Point[2];
    public static int getScreenWidth(Context context) {

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        // getRealSize gives the display size without subtracting window decor.
        wm.getDefaultDisplay().getRealSize(outSize);
        return outSize.x;
    }
    /**
     * With a null context, the application context supplies both the orientation and the window
     * manager, and it must be non-null.
     */
    public static int getScreenHeight(@Nullable Context context) {
        int orientation;
        if (context != null) {
            orientation = context.getResources().getConfiguration().orientation;
        } else {
            Context appContext = BaseApplication.appContext;
            Objects.requireNonNull(appContext);
            orientation = appContext.getResources().getConfiguration().orientation;
        }
        int height = 0;
        int index = orientation == Configuration.ORIENTATION_PORTRAIT ? 0 : 1;
        if (displaySizes[index] == null) {
            WindowManager wm;
            if (context != null) {
                wm = (WindowManager) context
                        .getSystemService(Context.WINDOW_SERVICE);
            } else {
                wm = (WindowManager) BaseApplication.appContext
                        .getSystemService(Context.WINDOW_SERVICE);
            }
            // Without a window manager nothing is cached: the height comes from display metrics,
            // or 0 when no context was passed.
            if (wm == null) {
                if (context != null) {
                    DisplayMetrics dm = context.getResources().getDisplayMetrics();
                    height = dm.heightPixels;
                }
                return height;
            }
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            // Later calls for the same orientation reuse this cached Point; no method here clears
            // it.
            displaySizes[index] = point;
        }
        height = displaySizes[index].y;
        return height;

    }
}
