/*
 * Dialog click handler that closes the dialog first and then reports false to an optional
 * callback, letting a dismissing button signal refusal to whoever supplied the callback.
 */
package com.valvodex.home;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final Function1 callback;

    public DismissClickListener(Function1 callback) {
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        Function1 event = this.callback;
        dialog.dismiss();
        // A null callback is allowed; the dialog has already been dismissed before this check.
        if (event != null) {
            event.invoke(Boolean.FALSE);
        }
    }
}
