// Stand-in for com.flyco.roundview (FlycoRoundView, not on Maven Central): builds a view's rounded background
// (fill, corner radius, stroke, pressed colours) from its rv_* attributes. Minified names as the callers use
// them: a setBackgroundColor, e setStrokeColor, f the pressed fill colour, b setBgSelector.
package com.flyco.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;


public class RoundViewDelegate {
    private final View view;
    private final Context context;
    private int backgroundColor;
    private int backgroundPressColor;
    private int cornerRadius;
    private int strokeWidth;
    private int strokeColor;
    private int strokePressColor;
    private int textPressColor;
    private boolean radiusHalfHeight;
    private boolean widthHeightEqual;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
        backgroundColor = a.getColor(R.styleable.RoundTextView_rv_backgroundColor, 0);
        backgroundPressColor = a.getColor(R.styleable.RoundTextView_rv_backgroundPressColor, Integer.MAX_VALUE);
        cornerRadius = a.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius, 0);
        strokeWidth = a.getDimensionPixelSize(R.styleable.RoundTextView_rv_strokeWidth, 0);
        strokeColor = a.getColor(R.styleable.RoundTextView_rv_strokeColor, 0);
        strokePressColor = a.getColor(R.styleable.RoundTextView_rv_strokePressColor, Integer.MAX_VALUE);
        textPressColor = a.getColor(R.styleable.RoundTextView_rv_textPressColor, Integer.MAX_VALUE);
        radiusHalfHeight = a.getBoolean(R.styleable.RoundTextView_rv_isRadiusHalfHeight, false);
        widthHeightEqual = a.getBoolean(R.styleable.RoundTextView_rv_isWidthHeightEqual, false);
        a.recycle();
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        setBgSelector();
    }

    public void a(int color) {
        setBackgroundColor(color);
    }

    public void setBackgroundPressColor(int color) {
        backgroundPressColor = color;
        setBgSelector();
    }

    /** The corner radius in dp. */
    public void setCornerRadius(int dp) {
        cornerRadius = dp2px(dp);
        setBgSelector();
    }

    /** The stroke width in dp. */
    public void setStrokeWidth(int dp) {
        strokeWidth = dp2px(dp);
        setBgSelector();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        setBgSelector();
    }

    public void e(int color) {
        setStrokeColor(color);
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isRadiusHalfHeight() {
        return radiusHalfHeight;
    }

    public boolean isWidthHeightEqual() {
        return widthHeightEqual;
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private GradientDrawable shape(int fill, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        // Every corner gets this one radius. FlycoRoundView also reads a separate radius for each
        // corner (rv_cornerRadius_TL and the like), and this stub never reads those.
        int radius = radiusHalfHeight && view.getHeight() > 0 ? view.getHeight() / 2 : cornerRadius;
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, stroke);
        return drawable;
    }

    public int getF() {
        return backgroundPressColor;
    }

    /** Stores the pressed fill colour; b() applies it. */
    public void setF(int color) {
        backgroundPressColor = color;
    }

    public void b() {
        setBgSelector();
    }

    /** Sets the view's background: the fill and stroke, and their pressed colours where given. */
    public void setBgSelector() {
        StateListDrawable background = new StateListDrawable();
        if (backgroundPressColor != Integer.MAX_VALUE || strokePressColor != Integer.MAX_VALUE) {
            background.addState(new int[]{android.R.attr.state_pressed}, shape(
                    backgroundPressColor == Integer.MAX_VALUE ? backgroundColor : backgroundPressColor,
                    strokePressColor == Integer.MAX_VALUE ? strokeColor : strokePressColor));
        }
        background.addState(new int[]{}, shape(backgroundColor, strokeColor));
        view.setBackground(background);
        if (view instanceof TextView && textPressColor != Integer.MAX_VALUE) {
            int normal = ((TextView) view).getTextColors().getDefaultColor();
            ((TextView) view).setTextColor(new android.content.res.ColorStateList(
                    new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{textPressColor, normal}));
        }
    }
}
