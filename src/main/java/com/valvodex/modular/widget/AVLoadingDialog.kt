package com.valvodex.modular.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import androidx.core.view.isVisible
import com.valvodex.modular.R

/**
 * The loading dialog: a spinner with an optional message. A pinned one is kept for long work and
 * is not picked for ordinary loading.
 */
class AVLoadingDialog(context: Context) : Dialog(context, R.style.CommonDialogStyle) {
    var isPinned = false
    private var message: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_avloading)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        showMessage()
    }

    fun setMessage(message: String?) {
        this.message = message
        showMessage()
    }

    private fun showMessage() {
        findViewById<TextView>(R.id.tv_loading_message)?.apply {
            text = message
            isVisible = !message.isNullOrEmpty()
        }
    }
}
