/*
 * Serves three click sources by mode, casting the four untyped constructor arguments differently
 * in each. Mode 0 hides the keyboard for editText and calls the DialogInterface listener with
 * which 0. Mode 1 hides it and passes the trimmed text to a (CommonDialog, String) callback. Any
 * other mode forwards all four objects plus the clicked view to ThingMultiCameraView.g. Arguments
 * that don't match the mode fail with ClassCastException on click.
 */
package com.valvodex.modular.widget

import android.content.DialogInterface
import android.view.View
import com.valvodex.modular.databinding.DialogModifyTextBinding
import com.valvodex.modular.utils.KeyBoardUtils
import com.calverex.smart.camera.ipccamerasdk.monitor.AbsMonitorViewProxy
import com.calverex.smart.camera.middleware.dqbpdbq
import com.calverex.smart.camera.middleware.widget.ThingMultiCameraView

/**
 * 修改文本弹窗的按钮点击与 ThingMultiCameraView 的点击共用的监听器，按 mode 区分。
 */
class ModifyTextClickListener(
    private val mode: Int,
    private val builder: Any,
    private val binding: Any,
    private val click: Any,
    private val dialog: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val textBuilder = builder as CommonDialog.ModifyTextBuilder
                val ui = binding as DialogModifyTextBinding
                val listener = click as DialogInterface.OnClickListener
                val dlg = dialog as CommonDialog
                KeyBoardUtils.hideKeyboardFromView(textBuilder.context, ui.editText)
                listener.onClick(dlg, 0)
            }
            1 -> {
                val textBuilder = builder as CommonDialog.ModifyTextBuilder
                val ui = binding as DialogModifyTextBinding
                // Generic type arguments are erased, so this cast checks only that click is a
                // Function2.
                val callback = click as Function2<CommonDialog, String, Unit>
                val dlg = dialog as CommonDialog
                KeyBoardUtils.hideKeyboardFromView(textBuilder.context, ui.editText)
                // Leading and trailing whitespace is removed before the callback sees the text.
                callback.invoke(dlg, ui.editText.text.toString().trim())
            }
            else -> {
                ThingMultiCameraView.g(
                    builder as ThingMultiCameraView,
                    binding as View,
                    click as AbsMonitorViewProxy,
                    dialog as dqbpdbq,
                    v
                )
            }
        }
    }
}
