/*
 * Shows a bottom popup with an image that closes it and a text that hands its clicks to
 * clickListener. The binding is created in onViewCreated. Tapping the text does not close the
 * popup, so the caller's listener decides what happens next. Opening and closing slide vertically
 * over 300 ms.
 */
package com.valvodex.modular.widget

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.modular.R
import com.valvodex.modular.databinding.PopupTurnOnAlarmTuyaBinding
import com.valvodex.modular.widget.popwindow.BottomPopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class TuyaTurnOnAlarmPopup(context: Context?) : BottomPopupWindow(context) {

    /**
     * Null until onViewCreated runs.
     */
    var binding: PopupTurnOnAlarmTuyaBinding? = null
    /**
     * Receives the tapped text view; when null, tapping the text does nothing.
     */
    var clickListener: View.OnClickListener? = null

    init {
        setContentView(R.layout.popup_turn_on_alarm_tuya)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val viewBinding = PopupTurnOnAlarmTuyaBinding.bind(contentView)
        binding = viewBinding

        viewBinding.image.clickWithTrigger(800L) {
            dismiss(true)
        }

        // The popup stays open here; only the listener reacts.
        binding?.text?.clickWithTrigger(800L) {
            clickListener?.onClick(it)
        }
    }

    override fun onCreateShowAnimation(): Animation {
        val builder = AnimationHelper.AnimationBuilder()
        builder.withTranslation(TranslationConfig.FROM_BOTTOM)
        return builder.toShow().apply {
            duration = 300L
        }
    }

    override fun onCreateDismissAnimation(): Animation {
        val builder = AnimationHelper.AnimationBuilder()
        builder.withTranslation(TranslationConfig.TO_BOTTOM)
        return builder.toShow().apply {
            duration = 300L
        }
    }
}
