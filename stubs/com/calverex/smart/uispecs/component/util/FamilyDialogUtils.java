// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a platform
// dialog with a title, an optional message, the caller's content view and coloured confirm and
// cancel buttons; a button closes it when its listener answers true. The four flags (their
// meaning is not shown by the caller) are not read.
package com.calverex.smart.uispecs.component.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

public class FamilyDialogUtils {

    public static AlertDialog showCustomDialog(Context context, String title, String message, boolean p3,
                                               String confirmText, String cancelText, int confirmColor,
                                               int cancelColor, boolean p8, boolean p9, boolean p10,
                                               boolean p11, View contentView,
                                               final BooleanConfirmAndCancelListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setView(contentView)
                .setPositiveButton(confirmText, null).setNegativeButton(cancelText, null);
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        final AlertDialog dialog = builder.show();
        bindButton(dialog, DialogInterface.BUTTON_POSITIVE, confirmColor, listener, true);
        bindButton(dialog, DialogInterface.BUTTON_NEGATIVE, cancelColor, listener, false);
        return dialog;
    }

    private static void bindButton(final AlertDialog dialog, int which, int color,
                                   final BooleanConfirmAndCancelListener listener, final boolean confirm) {
        Button button = dialog.getButton(which);
        if (button == null) {
            return;
        }
        button.setTextColor(color);
        button.setOnClickListener(v -> {
            boolean close = listener == null || (confirm ? listener.onConfirm(null) : listener.onCancel(null));
            if (close) {
                dialog.dismiss();
            }
        });
    }
}
