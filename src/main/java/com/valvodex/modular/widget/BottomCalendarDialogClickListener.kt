/*
 * Closes a BottomCalendarDialog from either button. Mode 0 first hands the dialog's dateRange to
 * its listener's onDateSelected, so the selection is delivered before dismiss.
 */
package com.valvodex.modular.widget

/**
 * BottomCalendarDialogClickListener 用 mode 区分确认 / 取消两个按钮。
 */
class BottomCalendarDialogClickListener(
    private val dialog: com.valvodex.modular.widget.BottomCalendarDialog,
    private val mode: Int // 0: confirmButton, 其它: cancelButton
) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View?) {
        when (mode) {
            0 -> {
                // confirmButton
                dialog.listener.onDateSelected(dialog.dateRange)
                dialog.dismiss()
            }
            else -> {
                // cancelButton
                dialog.dismiss()
            }
        }
    }
}
