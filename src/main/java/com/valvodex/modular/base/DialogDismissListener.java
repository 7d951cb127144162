/*
 * Dialog button listener that always dismisses the dialog and passes false to an optional
 * callback. The kind value only decides whether the callback runs before or after the dismiss.
 */
package com.valvodex.modular.base;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Function1 callback;

    public DialogDismissListener(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Kind 0 invokes the callback first and then dismisses. Every other value, for example 1,
        // calls dismiss() first and only then invokes the callback.
        switch (kind) {
            case 0: {
                Function1 function1 = callback;
                BaseFragment.Companion companion = BaseFragment.Companion;
                if (function1 != null) {
                    function1.invoke(false);
                }
                dialogInterface.dismiss();
                break;
            }
            default: {
                Function1 function1 = callback;
                dialogInterface.dismiss();
                if (function1 != null) {
                    function1.invoke(false);
                }
            }
        }
    }
}
