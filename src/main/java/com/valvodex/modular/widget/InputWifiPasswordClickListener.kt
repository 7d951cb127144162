/*
 * Mode 0 just dismisses an InputWifiPasswordDialog. Any other mode passes the untrimmed inputEdit
 * text to the optional listener's onPasswordInput and leaves the dialog open.
 */
package com.valvodex.modular.widget

/**
 * InputWifiPasswordDialog 内部的按钮点击监听器
 */
class InputWifiPasswordClickListener(
    private val dialog: com.valvodex.modular.widget.InputWifiPasswordDialog,
    private val mode: Int // 0: cancelButton, 其它: confirmButton
) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View?) {
        when (mode) {
            0 -> {
                // cancelButton
                dialog.dismiss()
            }
            else -> {
                // confirmButton
                dialog.listener?.onPasswordInput(dialog.mBinding.inputEdit.text.toString())
            }
        }
    }
}
