// Stand-in for com.lihang.ShadowLayout (served only from jitpack): a FrameLayout with a rounded background of
// hl_layoutBackground, its children padded by the shadow's size (the shadow itself is not drawn).
package com.lihang;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        int background = a.getColor(R.styleable.ShadowLayout_hl_layoutBackground, 0xFFFFFFFF);
        float radius = a.getDimension(R.styleable.ShadowLayout_hl_cornerRadius, 0f);
        int shadow = (int) a.getDimension(R.styleable.ShadowLayout_hl_shadowLimit, 0f);
        a.recycle();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(background);
        drawable.setCornerRadius(radius);
        setBackground(drawable);
        setPadding(getPaddingLeft() + shadow, getPaddingTop() + shadow, getPaddingRight() + shadow, getPaddingBottom() + shadow);
    }
}
