// Stand-in for com.jaygoo.widget (RangeSeekBar, served only from jitpack): one thumb of a RangeSeekBar, with its
// size, drawable and indicator text. Minified names as the callers use them: H indicator text, r/s thumb width
// and height, o setThumbDrawableId, e the thumb's value.
package com.jaygoo.widget;

import android.graphics.drawable.Drawable;

public class SeekBar {
    private final RangeSeekBar bar;
    private final boolean left;
    /** The text shown above the thumb (none when null). */
    public String H;
    /** The thumb's width and height in pixels. */
    public int r;
    public int s;
    Drawable thumb;

    SeekBar(RangeSeekBar bar, boolean left, int size) {
        this.bar = bar;
        this.left = left;
        this.r = size;
        this.s = size;
    }

    public void setThumbDrawableId(int drawableId, int width, int height) {
        thumb = drawableId == 0 ? null : bar.getContext().getDrawable(drawableId);
        r = width;
        s = height;
        bar.invalidate();
    }

    public void o(int drawableId, int width, int height) {
        setThumbDrawableId(drawableId, width, height);
    }

    public void setIndicatorText(String text) {
        H = text;
        bar.invalidate();
    }

    /** The value this thumb stands at. */
    public float getProgress() {
        return left ? bar.leftValue : bar.rightValue;
    }

    public float e() {
        return getProgress();
    }
}
