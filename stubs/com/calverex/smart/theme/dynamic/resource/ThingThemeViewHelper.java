// Stand-in for a class of the device-cloud SDK (its core is not part of this app): reads a
// widget's styled attributes (the SDK would map theme colours first; here the values are as set).
package com.calverex.smart.theme.dynamic.resource;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public class ThingThemeViewHelper {
    public static int getColor(TypedArray typedArray, int index, int defaultColor) {
        return typedArray.getColor(index, defaultColor);
    }

    public static Drawable getDrawable(TypedArray typedArray, int index) {
        return typedArray.getDrawable(index);
    }
}
