/*
 * Shows a bottom popup for picking one of three modes, stored as the strings "0", "2" and "1". The
 * starting mode comes from the constructor. Each row click sets mode, redraws all three icons and
 * then notifies checkChangeListener with the dialog and the new mode. A nightVisionType of 1
 * switches to a light variant: the close icon is hidden, text and rows are recoloured, tvCancel
 * dismisses, and unselected rows use another icon. binding is set only in onViewCreated, so
 * calling refreshModeIcons before then changes nothing.
 */
package com.valvodex.modular.widget

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.valvodex.baseuslibrary.extension.click
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.modular.R
import com.valvodex.modular.databinding.DialogSelectNightVisionTuyaBinding
import com.valvodex.modular.widget.popwindow.BottomPopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class TuyaNightVisionSelectDialog(
    activity: FragmentActivity?,
    var mode: String?,
    val nightVisionType: Int?
) :
    BottomPopupWindow(activity) {

    /**
     * Optional; when null, row clicks still update mode and icons but nobody is told.
     */
    var checkChangeListener: OnCheckChangeListener? = null
    /**
     * Null until onViewCreated binds the content view, which is why every access uses safe calls.
     */
    var binding: DialogSelectNightVisionTuyaBinding? = null

    init {
        setContentView(R.layout.dialog_select_night_vision_tuya)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogSelectNightVisionTuyaBinding.bind(contentView)

        // Draws the selection from the constructor's mode; a null or unmatched mode leaves every
        // row unselected.
        refreshModeIcons()

        binding?.ivClose?.click {
            dismiss(true)
        }

        // Only type 1 gets the alternate styling and a working cancel button; any other value,
        // including null, keeps the layout's default look and the close icon.
        if (nightVisionType == 1) {
            binding?.ivClose?.visibility = View.GONE
            binding?.llContent?.delegate?.a(context.getColor(R.color.white))
            binding?.llContent?.delegate?.let {
                it.f = context.getColor(R.color.white)
                it.b()
            }

            binding?.tvTitle?.setTextColor(context.getColor(R.color.bg_blue))
            binding?.tvOptionTitle?.setTextColor(context.getColor(R.color.bg_blue))
            binding?.tvOptionName?.setTextColor(context.getColor(R.color.bg_blue))
            binding?.tvOptionSubtitle?.setTextColor(context.getColor(R.color.bg_blue))
            binding?.tvOptionDesc?.setTextColor(context.getColor(R.color.bg_blue))

            binding?.clModeZero?.setBackgroundColor(context.getColor(R.color.divider_color))
            binding?.clModeTwo?.setBackgroundColor(context.getColor(R.color.divider_color))
            binding?.clModeOne?.setBackgroundColor(context.getColor(R.color.divider_color))

            binding?.tvCancel?.clickWithTrigger(800L) {
                dismiss(true)
            }
        }

        // mode is assigned before the redraw so refreshModeIcons sees the new value, and the
        // listener runs last. For example, clicking clModeTwo sets "2", gives ivModeTwo the
        // selected icon and the other two the unselected one.
        binding?.clModeZero?.clickWithTrigger(800L) {
            mode = "0"
            refreshModeIcons()
            checkChangeListener?.onCheckChanged(this, "0")
        }

        binding?.clModeTwo?.clickWithTrigger(800L) {
            mode = "2"
            refreshModeIcons()
            checkChangeListener?.onCheckChanged(this, "2")
        }

        binding?.clModeOne?.clickWithTrigger(800L) {
            mode = "1"
            refreshModeIcons()
            checkChangeListener?.onCheckChanged(this, "1")
        }
    }

    /**
     * Slides in from the bottom over 300 ms, the same length as the dismiss animation.
     */
    override fun onCreateShowAnimation(): Animation {
        val builder = AnimationHelper.AnimationBuilder()
        builder.withTranslation(TranslationConfig.FROM_BOTTOM)
        return builder.toShow().apply {
            duration = 300L
        }
    }

    /**
     * Moves the popup toward the bottom over 300 ms when it is dismissed.
     */
    override fun onCreateDismissAnimation(): Animation {
        val builder = AnimationHelper.AnimationBuilder()
        builder.withTranslation(TranslationConfig.TO_BOTTOM)
        return builder.toShow().apply {
            duration = 300L
        }
    }

    /**
     * 刷新模式切换按钮状态
     */
    fun refreshModeIcons() {
        // Plain string comparison, so exactly one icon is selected for "0", "1" or "2", and none
        // for null or any other text.
        setModeIcon(binding?.ivModeZero, mode == "0")
        setModeIcon(binding?.ivModeTwo, mode == "2")
        setModeIcon(binding?.ivModeOne, mode == "1")
    }

    /**
     * The unselected icon depends on nightVisionType: ic_night_color for type 1, ic_night_ir
     * otherwise. A null view is skipped.
     */
    fun setModeIcon(view: ImageView?, isSelected: Boolean) {
        view?.setImageResource(
            if (isSelected) {
                R.drawable.icon_night_item_select
            } else {
                if (nightVisionType == 1) {
                    R.drawable.ic_night_color
                } else {
                    R.drawable.ic_night_ir
                }
            }
        )
    }

    /**
     * Passes the dialog itself so the caller can dismiss or read it; checkedMode is always "0",
     * "1" or "2".
     */
    interface OnCheckChangeListener {
        fun onCheckChanged(popupWindow: TuyaNightVisionSelectDialog, checkedMode: String)
    }
}
