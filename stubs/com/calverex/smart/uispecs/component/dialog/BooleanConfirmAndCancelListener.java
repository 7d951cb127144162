// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a dialog's
// confirm and cancel; true lets the dialog close.
package com.calverex.smart.uispecs.component.dialog;

public interface BooleanConfirmAndCancelListener {
    boolean onConfirm(Object o);

    boolean onCancel(Object o);
}
