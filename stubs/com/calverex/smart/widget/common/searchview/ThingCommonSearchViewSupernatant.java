// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.widget.common.searchview;

import android.view.View;

public class ThingCommonSearchViewSupernatant {
    /** The widget's clear/cancel click; this stand-in holds no text, so there is nothing to clear. */
    public static void b(ThingCommonSearchViewSupernatant owner, View v) {}
}
