// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.widget.common.action_sheet;

import android.view.View;

/** The SDK's action-sheet option list; no action sheet is built here, so a click on an option selects nothing. */
public class OptionsAdapter {
    public static void b(OptionsAdapter adapter, int index, View view) {}
}
