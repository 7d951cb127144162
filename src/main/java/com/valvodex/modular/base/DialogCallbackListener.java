/*
 * Dialog button listener that dismisses the dialog and then passes a boolean, fixed when the
 * listener is built, to an optional callback.
 */
package com.valvodex.modular.base;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

public final class DialogCallbackListener implements DialogInterface.OnClickListener {

    public final Function1 callback;
    public final boolean result;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Function1 function1 = callback;
        boolean value = result;
        // Dismissal comes before the callback, so the callback runs after dismiss() has been
        // called. A null callback makes a click only close the dialog.
        dialogInterface.dismiss();
        if (function1 != null) {
            function1.invoke(value);
        }
    }

    public DialogCallbackListener(Function1 callback, boolean result) {
        this.callback = callback;
        this.result = result;
    }
}
