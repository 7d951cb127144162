// Stand-in for the device-cloud SDK's common dialog: only the show/dismiss/click hooks the app's listeners call.
package com.calverex.smart.widget.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

public class ThingCommonDialog {
    /** A close view of the dialog was clicked: the dialog goes away. */
    public static void a(Dialog dialog, View v) { dialog.dismiss(); }

    /** The dialog was shown: this stand-in keeps no state to update. */
    public static void b(ThingCommonDialog owner, DialogInterface dialog) {}

    /** The dialog was dismissed: this stand-in keeps no state to release. */
    public static void c(ThingCommonDialog owner, DialogInterface dialog) {}
}
