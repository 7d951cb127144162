// Stand-in for the device-cloud SDK's action sheet: only the cancel hook the app's listener calls.
package com.calverex.smart.widget.common.action_sheet;

import android.content.DialogInterface;

public class ThingCommonActionSheet {
    /** The sheet was cancelled: no option was chosen and this stand-in keeps no state to release. */
    public static void c(ThingCommonActionSheet owner, DialogInterface dialog) {}
}
