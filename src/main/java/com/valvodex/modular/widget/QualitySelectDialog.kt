/*
 * Bottom popup that lets the user pick one of two video qualities, 4K or 1080p, starting from the
 * value passed in as selectedQuality. The layout is set in init; onViewCreated then binds it,
 * shows the check mark for the current choice and, when mode is 1, restyles the panel with a back
 * arrow in place of the cancel text. Tapping an option updates selectedQuality and the check
 * marks, reports the value through listener, then dismisses the popup.
 */
package com.valvodex.modular.widget

import android.animation.Animator
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.valvodex.baseuslibrary.extension.click
import com.valvodex.modular.R
import com.valvodex.modular.databinding.DialogSelectQualityBinding
import com.valvodex.modular.http.bean.XMQualityType
import com.valvodex.modular.widget.popwindow.BottomPopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class QualitySelectDialog @JvmOverloads constructor(
    activity: FragmentActivity?,
    var selectedQuality: Int,
    val mode: Int? = 0
) : BottomPopupWindow(activity) {
    /**
     * Stays null until onViewCreated binds the content view set in init.
     */
    var binding: DialogSelectQualityBinding? = null
    /**
     * Optional: with no listener, a tap still updates the selection and closes the popup, but no
     * one receives the new value.
     */
    var listener: OnCheckChangeListener? = null

    init {
        setContentView(R.layout.dialog_select_quality)
    }

    override fun onCreateShowAnimator(): Animator {
        // The popup slides in from the bottom edge when shown.
        return AnimationHelper.asAnimator().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogSelectQualityBinding.bind(contentView)
        updateQualityVisibility()
        // Any other mode, including the default 0 or null, keeps the layout's own styling and the
        // cancel text.
        if (mode != null && mode == 1) {
            // 显示返回键
            binding?.ivBack?.visibility = View.VISIBLE
            binding?.ivBack?.setImageResource(R.drawable.selector_back_button_full)
            
            // 设置标题黑色
            binding?.tvTitle?.setTextColor(context.getColor(R.color.black))
            
            // 设置弹窗背景
            binding?.layoutRoot?.background = context.getDrawable(R.drawable.shape_246fff_solid_20dp)
            
            // 设置两个选项的背景色
            binding?.layout4k?.setBackgroundColor(context.getColor(R.color.color_cecece))
            binding?.layout1080p?.setBackgroundColor(context.getColor(R.color.color_cecece))
            
            // 设置selected和latest黑色
            binding?.tvSelected?.setTextColor(context.getColor(R.color.black))
            binding?.tvLatest?.setTextColor(context.getColor(R.color.black))
            
            // 隐藏取消按钮
            binding?.tvCancel?.visibility = View.GONE
        }

        binding?.layout4k?.click {
            selectedQuality = XMQualityType._4K.value
            updateQualityVisibility()
            // The listener runs before dismiss, and selectedQuality already holds the new value at
            // that point.
            listener?.onQualityChanged(this, XMQualityType._4K.value)
            dismiss(true)
        }

        binding?.layout1080p?.click {
            selectedQuality = XMQualityType._1080P.value
            updateQualityVisibility()
            listener?.onQualityChanged(this, XMQualityType._1080P.value)
            dismiss(true)
        }
        // cancel
        binding?.ivBack?.click {
            // The back arrow and the cancel text both close the popup without changing
            // selectedQuality or calling the listener.
            dismiss(true)
        }
        binding?.tvCancel?.click {
            dismiss(true)
        }

    }

    /**
     * At most one check mark is visible. Before onViewCreated, binding is null and this does nothing.
     */
    fun updateQualityVisibility() {
        binding?.ivCheck4k?.visibility =
            if (selectedQuality == XMQualityType._4K.value) View.VISIBLE else View.GONE
        binding?.ivCheck1080p?.visibility =
            if (selectedQuality == XMQualityType._1080P.value) View.VISIBLE else View.GONE
    }

    interface OnCheckChangeListener {
        fun onQualityChanged(dialog: QualitySelectDialog, status: Int)
    }
}
