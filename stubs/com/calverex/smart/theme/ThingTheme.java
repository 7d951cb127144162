// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the app theme's
// colours. The SDK reads them from the theme the cloud configures; here each comes from the app's
// colour resource thing_theme_color_<name>.
package com.calverex.smart.theme;

import android.app.Application;
import androidx.core.content.ContextCompat;
import com.calverex.smart.sdk.ThingBaseSdk;

public class ThingTheme {
    public static final ThingTheme INSTANCE = new ThingTheme();
    public Object getB6() { return null; }
    public int greyColor(java.lang.Object p0) { return 0; }

    /** The theme's main colour M1. */
    public int getM1() { return color("m1"); }

    private static int color(String name) {
        Application app = ThingBaseSdk.getApplication();
        int id = app.getResources().getIdentifier("thing_theme_color_" + name, "color", app.getPackageName());
        return ContextCompat.getColor(app, id);
    }
}
