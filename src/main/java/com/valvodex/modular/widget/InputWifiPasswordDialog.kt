/*
 * Asks for a Wi-Fi password in a full-width dialog pinned to the bottom of the screen under the
 * given title. The window is set up from the constructor, and onCreate then inflates the view
 * binding and replaces the content view with it, so mBinding can be used only after onCreate has
 * run. Cancel dismisses the dialog, while confirm hands the typed text to listener and leaves the
 * dialog open.
 */
package com.valvodex.modular.widget

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.valvodex.modular.databinding.DialogAddDevInputPwBinding
import com.calverex.test.service.amazon_login.R

class InputWifiPasswordDialog(context: FragmentActivity, private val title: String) :
    Dialog(context) {

    init {
        setupDialog()
    }

    private fun setupDialog() {
        setContentView(R.layout.dialog_add_dev_input_pw)
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent) // 设置背景为透明
            setGravity(Gravity.BOTTOM) // 将窗口放置在底部
        }
        // Touches outside the window do not dismiss it.
        setCanceledOnTouchOutside(false)
    }

    companion object {
        private const val DEFAULT_STATE = 0
    }

    lateinit var mBinding: DialogAddDevInputPwBinding
    var listener: InputWifiPasswordDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DialogAddDevInputPwBinding.inflate(LayoutInflater.from(context))
        setContentView(mBinding.root)

        mBinding.titleText.setText(title)
        mBinding.cancelBtn.setOnClickListener(
            InputWifiPasswordClickListener(
                this, DEFAULT_STATE
            )
        )
        mBinding.confirmBtn.setOnClickListener(
            InputWifiPasswordClickListener(
                this, 1
            )
        )
    }

    /**
     * Both buttons use this class. A state of DEFAULT_STATE dismisses the dialog. Any other value,
     * such as 1 for confirm, reads inputEdit at click time and passes it to listener, and nothing
     * happens when listener is null.
     */
    private class InputWifiPasswordClickListener(
        private val inputWifiPasswordDialog: InputWifiPasswordDialog,
        private val state: Int
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            if (state == DEFAULT_STATE) {
                inputWifiPasswordDialog.dismiss()
            } else {
                inputWifiPasswordDialog.listener?.onPasswordInput(
                    inputWifiPasswordDialog.mBinding.inputEdit.text.toString()
                )
            }
        }
    }

    interface InputWifiPasswordDialogListener {
        fun onPasswordInput(password: String)
    }
}
