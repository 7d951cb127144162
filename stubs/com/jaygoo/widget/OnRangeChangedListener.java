// Stand-in for com.jaygoo.widget (RangeSeekBar, served only from jitpack): told as the bar's values change
// (minified: a onRangeChanged, b onStopTrackingTouch, c onStartTrackingTouch).
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    void a(RangeSeekBar view, float leftValue, float rightValue);

    void b(RangeSeekBar view);

    void c();
}
