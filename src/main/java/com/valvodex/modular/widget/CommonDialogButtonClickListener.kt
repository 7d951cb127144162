/*
 * Routes a CommonDialog's confirm and cancel buttons to the builder's positiveListener (which =
 * -1) or negativeListener (which = -2). Either listener may be null. Cancel also stops the
 * builder's countDownTimer, if any.
 */
package com.valvodex.modular.widget

/**
 * CommonDialog.Builder 的确认 / 取消按钮点击监听器
 */
class CommonDialogButtonClickListener(
    private val builder: com.valvodex.modular.widget.CommonDialog.Builder,
    private val dialog: com.valvodex.modular.widget.CommonDialog,
    private val mode: Int // 0: confirmButton, 其它: cancelButton
) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View?) {
        when (mode) {
            0 -> {
                // confirmButton
                builder.positiveListener?.onClick(dialog, -1)
            }
            else -> {
                // cancelButton
                builder.negativeListener?.onClick(dialog, -2)
                builder.countDownTimer?.cancel()
            }
        }
    }
}
