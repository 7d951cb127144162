/*
 * Routes a button click to a TwoChooseOnePopWindow: which 0 calls onCancelClicked, and any other
 * value calls onConfirmClicked.
 */
package com.valvodex.modular.widget.popwindow

import android.view.View

class ChooseButtonClickListener(
    val window: TwoChooseOnePopWindow,
    val which: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (which == 0) {
            window.onCancelClicked()
        } else {
            window.onConfirmClicked()
        }
    }
}
