// Stand-in for the device-cloud SDK's time picker dialog: only the dismiss/show hooks the app's listeners call.
package com.calverex.smart.widget.common.timepicker;

import android.content.DialogInterface;

public class ThingCommonTimePickerDialog {
    /** The picker was dismissed: this stand-in keeps no state to release. */
    public static void a(ThingCommonTimePickerDialog owner, DialogInterface dialog) {}

    /** The picker was shown: this stand-in keeps no state to update. */
    public static void d(ThingCommonTimePickerDialog owner, DialogInterface dialog) {}
}
