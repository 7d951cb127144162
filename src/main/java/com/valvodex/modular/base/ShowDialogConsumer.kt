/*
 * Takes a list and shows the first AVLoadingDialog that is neither showing nor pinned; other
 * element types are skipped.
 */
package com.valvodex.modular.base

import com.valvodex.modular.widget.AVLoadingDialog
import io.reactivex.rxjava3.functions.Consumer

internal object ShowDialogConsumer : Consumer<Any> {
    override fun accept(t: Any) {
        (t as List<*>).forEach { dialog ->
            if (dialog is AVLoadingDialog) {
                if (!dialog.isShowing && !dialog.isPinned) {
                    dialog.show()
                    // Stopping here shows at most one dialog per call, and if every dialog is
                    // showing or pinned, nothing is shown.
                    return
                }
            }
        }
    }
}
