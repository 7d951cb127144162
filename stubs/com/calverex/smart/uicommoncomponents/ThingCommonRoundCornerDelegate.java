// Stand-in for a class of the device-cloud SDK (its core is not part of this app): gives a view a
// solid background with rounded corners. The SDK's corner attributes are not known here, so
// parseAttrs takes the default radius it is handed.
package com.calverex.smart.uicommoncomponents;

import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ThingCommonRoundCornerDelegate {
    private final View view;
    private final GradientDrawable background = new GradientDrawable();

    public ThingCommonRoundCornerDelegate(View view) {
        this.view = view;
    }

    public void parseAttrs(AttributeSet attrs, float defaultRadius) {
        setCornerRadius(defaultRadius);
    }

    public void setBackgroundColor(int color) {
        background.setColor(color);
        apply();
    }

    /** Radii in pixels, as GradientDrawable takes them (x and y of each corner in turn). */
    public void setCornerRadii(float[] radii) {
        background.setCornerRadii(radii);
        apply();
    }

    /** Radii in the given TypedValue unit. */
    public void setCornerRadii(float[] radii, int unit) {
        float[] pixels = new float[radii.length];
        for (int i = 0; i < radii.length; i++) {
            pixels[i] = toPixels(radii[i], unit);
        }
        setCornerRadii(pixels);
    }

    public void setCornerRadius(float radius) {
        background.setCornerRadius(radius);
        apply();
    }

    public void setCornerRadius(float radius, int unit) {
        setCornerRadius(toPixels(radius, unit));
    }

    private float toPixels(float value, int unit) {
        return TypedValue.applyDimension(unit, value, view.getResources().getDisplayMetrics());
    }

    private void apply() {
        view.setBackground(background);
    }
}
