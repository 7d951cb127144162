/*
 * Shows a guide popup that closes when its confirm text is tapped; the binding is made from the
 * content view only to wire that click.
 */
package com.valvodex.modular.widget

import com.valvodex.modular.R
import android.content.Context
import android.view.View
import com.valvodex.baseuslibrary.extension.click
import com.valvodex.modular.databinding.DialogMotionSettingGuideBinding
import razerdp.basepopup.BasePopupWindow

class MotionSettingGuideDialog(context: Context?) : BasePopupWindow(context) {
    init {
        setContentView(R.layout.dialog_motion_setting_guide)
    }

    override fun onViewCreated(contentView: View) {
        DialogMotionSettingGuideBinding.bind(contentView).run {
            tvConfirm.click {
                dismiss(true)
            }
        }
    }
}
