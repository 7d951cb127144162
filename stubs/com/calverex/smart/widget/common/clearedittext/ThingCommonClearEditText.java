// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.widget.common.clearedittext;

import android.view.View;

public class ThingCommonClearEditText {
    /** The widget's clear/cancel click; this stand-in holds no text, so there is nothing to clear. */
    public static void b(ThingCommonClearEditText owner, View v) {}
}
