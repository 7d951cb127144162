package com.valvodex.modular.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.valvodex.modular.R
import com.valvodex.modular.databinding.DialogModifyTextBinding

/**
 * The app's message dialog: title, icon, message, sub message, an optional checkbox and two
 * buttons, made through a Builder. It closes itself after a button's action, and when the lifecycle it
 * is given ends.
 */
open class CommonDialog(context: Context, themeResId: Int = R.style.CommonDialogStyle) : Dialog(context, themeResId), DefaultLifecycleObserver {

    enum class ButtonStyle { YELLOW, RED }

    fun interface OnClickListener {
        fun onClick(dialog: CommonDialog, index: Int)
    }

    fun interface DialogCountDownListenr {
        fun onFinish()
    }

    /** Whether the dialog's checkbox is ticked. */
    val isChecked: Boolean get() = findViewById<CheckBox>(R.id.checkbox)?.isChecked == true

    var lifecycle: Lifecycle? = null
        set(value) {
            field?.removeObserver(this)
            field = value
            value?.addObserver(this)
        }

    override fun onDestroy(owner: LifecycleOwner) {
        if (isShowing) dismiss()
        owner.lifecycle.removeObserver(this)
    }

    /**
     * Shows content at widthRatio of the screen's width.
     */
    fun setContent(content: View, widthRatio: Float) {
        setContentView(content)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout((context.resources.displayMetrics.widthPixels * widthRatio).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    open class Builder(val context: Context, val lifecycle: Lifecycle? = null) {
        var title: String? = null
        var message: CharSequence? = null
        var subMessage: CharSequence? = null
        var icon: Drawable? = null
        var widthRatio = 0.85f
        var messageGravity = Gravity.CENTER
        var subMessageGravity = Gravity.CENTER
        var cancelable = true
        var buttonStyle = ButtonStyle.YELLOW
        var whiteStyle = false
        var checkboxText: String? = null
        var checked = false
        var positiveText: String? = null
        var negativeText: String? = null
        var positiveListener: DialogInterface.OnClickListener? = null
        var negativeListener: DialogInterface.OnClickListener? = null
        var countDownSeconds = 0
        var countDownListener: DialogCountDownListenr? = null
        var countDownTimer: CountDownTimer? = null
        var dismissListener: DialogInterface.OnDismissListener? = null
        var dialogWidth = 0
        var dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT

        fun setTitle(title: String?) = apply { this.title = title }
        fun setMessage(message: CharSequence?) = apply { this.message = message }
        fun setContent(content: String?) = apply { message = content }
        fun setContent(@StringRes content: Int) = apply { message = context.getString(content) }
        fun setSubMessage(subMessage: CharSequence?) = apply { this.subMessage = subMessage }
        fun setIcon(icon: Drawable?) = apply { this.icon = icon }
        fun setWidthRatio(widthRatio: Float) = apply { this.widthRatio = widthRatio }
        fun setMessageGravity(gravity: Int) = apply { messageGravity = gravity }
        fun setSubMessageGravity(gravity: Int) = apply { subMessageGravity = gravity }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun setButtonStyle(style: ButtonStyle) = apply { buttonStyle = style }
        fun setWhiteStyle() = apply { whiteStyle = true }
        fun setCheckboxText(text: String? = context.getString(R.string.do_not_remind_again)) = apply { checkboxText = text }
        fun setCountDownSeconds(seconds: Int) = apply { countDownSeconds = seconds }
        fun setCountDownListener(listener: DialogCountDownListenr?) = apply { countDownListener = listener }
        fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) = apply { dismissListener = listener }
        fun setDialogWidth(width: Int) = apply { dialogWidth = width }
        fun setDialogHeight(height: Int) = apply { dialogHeight = height }

        /** The second button; it takes the slot that setConfirmButton leaves. */
        fun setCancelButton(text: String?, listener: DialogInterface.OnClickListener?) = setPositiveButton(text, listener)

        fun setConfirmButton(text: String?, listener: DialogInterface.OnClickListener?) = setNegativeButton(text, listener)

        fun setPositiveButton(text: String?, listener: DialogInterface.OnClickListener?) = apply {
            positiveText = text
            positiveListener = listener
        }

        fun setPositiveButton(text: String?, listener: OnClickListener) =
            setPositiveButton(text, DialogInterface.OnClickListener { d, which -> listener.onClick(d as CommonDialog, which) })

        fun setNegativeButton(text: String?, listener: DialogInterface.OnClickListener?) = apply {
            negativeText = text
            negativeListener = listener
        }

        fun setNegativeButton(text: String?, listener: OnClickListener) =
            setNegativeButton(text, DialogInterface.OnClickListener { d, which -> listener.onClick(d as CommonDialog, which) })

        /**
         * The one button of a notice; the dialog closes after block.
         */
        fun setConfirmButton(text: String?, block: (CommonDialog) -> Unit) =
            setNegativeButton(text, DialogInterface.OnClickListener { d, _ ->
                block(d as CommonDialog)
                d.dismiss()
            })

        fun setConfirmButton(text: String?, block: (CommonDialog, Int) -> Unit) =
            setNegativeButton(text, DialogInterface.OnClickListener { d, which ->
                block(d as CommonDialog, which)
                d.dismiss()
            })

        /**
         * The view the dialog shows; the plain builder fills the message layout.
         */
        open fun createView(dialog: CommonDialog): View {
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null)
            view.requireViewById<TextView>(R.id.title).apply {
                text = title
                isVisible = !title.isNullOrEmpty()
            }
            view.requireViewById<ImageView>(R.id.icon).apply {
                setImageDrawable(icon)
                isVisible = icon != null
            }
            view.requireViewById<TextView>(R.id.message).apply {
                text = message
                gravity = messageGravity
                isVisible = !message.isNullOrEmpty()
            }
            view.requireViewById<TextView>(R.id.subMessage).apply {
                text = subMessage
                gravity = subMessageGravity
                isVisible = !subMessage.isNullOrEmpty()
            }
            view.requireViewById<CheckBox>(R.id.checkbox).apply {
                text = checkboxText
                isVisible = checkboxText != null
                setOnCheckedChangeListener { _, isChecked -> checked = isChecked }
            }
            if (whiteStyle) view.setBackgroundResource(R.drawable.bg_common_dialog_white)
            view.requireViewById<TextView>(R.id.confirmButton).apply {
                text = positiveText
                isVisible = positiveText != null
                setOnClickListener { CommonDialogButtonClickListener(this@Builder, dialog, 0).onClick(it); dialog.dismiss() }
            }
            view.requireViewById<TextView>(R.id.cancelButton).apply {
                text = negativeText
                isVisible = negativeText != null
                if (buttonStyle == ButtonStyle.RED) setBackgroundResource(R.drawable.bg_common_dialog_button_red)
                setOnClickListener { CommonDialogButtonClickListener(this@Builder, dialog, 1).onClick(it); dialog.dismiss() }
            }
            return view
        }

        open fun create(): CommonDialog {
            val dialog = CommonDialog(context)
            dialog.lifecycle = lifecycle
            dialog.setCancelable(cancelable)
            dialog.setContent(createView(dialog), widthRatio)
            if (countDownSeconds > 0) {
                val button = dialog.findViewById<TextView>(R.id.confirmButton)
                countDownTimer = object : CountDownTimer(countDownSeconds * 1000L, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        button?.text = "$positiveText (${(millisUntilFinished + 999) / 1000}s)"
                    }

                    override fun onFinish() {
                        dialog.dismiss()
                        countDownListener?.onFinish()
                    }
                }
                dialog.setOnShowListener { countDownTimer?.start() }
                dialog.setOnDismissListener { countDownTimer?.cancel() }
            }
            dismissListener?.let { listener ->
                dialog.setOnDismissListener {
                    countDownTimer?.cancel()
                    listener.onDismiss(it)
                }
            }
            if (dialogWidth != 0) dialog.window?.setLayout(dialogWidth, dialogHeight)
            return dialog
        }
    }

    /**
     * A dialog that asks for a line of text: a title, an edit field with its hint and first text,
     * and cancel and confirm buttons. Confirm hands the trimmed text to confirmCallback.
     */
    class ModifyTextBuilder(val context: Context, val lifecycle: Lifecycle? = null) {
        var title: String? = null
        var hint: String? = null
        var text: String? = null
        var cancelable = true
        var cancelListener: DialogInterface.OnClickListener? = null
        var confirmCallback: ((CommonDialog, String) -> Unit)? = null

        fun setTitle(title: String?) = apply { this.title = title }
        fun setHint(hint: String?) = apply { this.hint = hint }
        fun setText(text: String?) = apply { this.text = text }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun setCancelListener(listener: DialogInterface.OnClickListener?) = apply { cancelListener = listener }
        fun setConfirmCallback(callback: (CommonDialog, String) -> Unit) = apply { confirmCallback = callback }

        fun create(): CommonDialog {
            val dialog = CommonDialog(context)
            dialog.lifecycle = lifecycle
            dialog.setCancelable(cancelable)
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_modify_text_widget2, null)
            val binding = DialogModifyTextBinding(
                view as ConstraintLayout,
                view.requireViewById(R.id.edit_text),
                view.requireViewById(R.id.btn_cancel),
                view.requireViewById(R.id.content_text),
                view.requireViewById(R.id.btn_ok)
            )
            binding.contentText.text = title
            binding.editText.hint = hint
            binding.editText.setText(text)
            view.requireViewById<TextView>(R.id.btn_cancel).setOnClickListener(
                ModifyTextClickListener(0, this, binding, cancelListener ?: DialogInterface.OnClickListener { d, _ -> d.dismiss() }, dialog)
            )
            view.requireViewById<TextView>(R.id.btn_ok).setOnClickListener(
                ModifyTextClickListener(1, this, binding, confirmCallback ?: { _: CommonDialog, _: String -> }, dialog)
            )
            dialog.setContent(view, 0.85f)
            return dialog
        }
    }

    /**
     * A message-only dialog shown while something loads; it is not cancelable and closes with the
     * given lifecycle.
     */
    class LoadingBuilder(val context: Context) {
        private var lifecycle: Lifecycle? = null
        private var message: String? = null
        private var dismissListener: () -> Unit = {}

        fun lifecycle(lifecycle: Lifecycle) = apply { this.lifecycle = lifecycle }
        fun message(message: String?) = apply { this.message = message }
        fun dismissListener(listener: () -> Unit) = apply { dismissListener = listener }

        fun create(): CommonDialog = Builder(context, lifecycle).setMessage(message).setCancelable(false).create().apply {
            setOnDismissListener { dismissListener() }
        }
    }

    /**
     * A dialog around a view the caller made: fullWidth spreads it over the screen's width, else it
     * takes 0.85 of it; themeResId is the dialog's theme.
     */
    class CustomViewBuilder(
        val context: Context,
        val contentView: View,
        val lifecycle: Lifecycle? = null,
        val fullWidth: Boolean = false,
        val themeResId: Int = R.style.CommonDialogStyle
    ) {
        var cancelable = true
        var canceledOnTouchOutside = true
        var dismissListener: DialogInterface.OnDismissListener? = null

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun setCanceledOnTouchOutside(cancel: Boolean) = apply { canceledOnTouchOutside = cancel }

        fun create(): CommonDialog = CommonDialog(context, themeResId).also { dialog ->
            dialog.lifecycle = lifecycle
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            dialog.setOnDismissListener(dismissListener)
            (contentView.parent as? ViewGroup)?.removeView(contentView)
            dialog.setContent(contentView, if (fullWidth) 1f else 0.85f)
        }

        fun show(): CommonDialog = create().also { it.show() }
    }
}
