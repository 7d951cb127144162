/*
 * Shows a bottom popup for picking one of three night-vision modes and reports a tap back to the
 * caller. The constructor stores the checked mode and a style flag, then sets the content layout.
 * onViewCreated binds the views, marks the checked mode, applies the style and wires the taps. A
 * tap on a mode row only calls checkChangeListener with this dialog and the mode value, so
 * dismissing the popup, moving the mark or calling setLoading is left to the listener.
 */
package com.valvodex.modular.widget

import android.animation.Animator
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.valvodex.baseuslibrary.extension.click
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.modular.R
import com.valvodex.modular.databinding.DialogSelectNightVisionBinding
import com.valvodex.modular.http.bean.NightVisionType
import com.valvodex.modular.widget.popwindow.BottomPopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class NightVisionSelectDialog : BottomPopupWindow {
    /**
     * Assigned in onViewCreated, so calling setLoading before the content view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogSelectNightVisionBinding

    // 记录选择状态
    private var selectedType: Int? = null
    // 为 1 时使用另一套颜色样式
    private val initialType: Int?
    var checkChangeListener: OnCheckChangeListener? = null

    /**
     * Passes 0 as initialType, which takes the default styling branch in onViewCreated.
     */
    constructor(
        activity: FragmentActivity?,
        nightVisionType: Int?
    ): this(activity, nightVisionType, 0)

    constructor(
        activity: FragmentActivity?,
        checkedType: Int?,
        initialType: Int?
    ) : super(activity) {
        // Only read in onViewCreated to place the check marks, so the marks show the mode given
        // here and not later taps.
        selectedType = checkedType
        this.initialType = initialType
        // 设置内容视图
        setContentView(R.layout.dialog_select_night_vision)
    }

    /**
     * Slides the popup in from the bottom edge when it is shown.
     */
    override fun onCreateShowAnimator(): Animator {
        val builder = AnimationHelper.asAnimator()
        builder.withTranslation(TranslationConfig.FROM_BOTTOM)
        return builder.toShow()
    }

    /**
     * 在这里初始化 ViewBinding 和事件监听
     */
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Binding has to happen before any view access below. Each of the three marks that follow
        // is visible only when selectedType equals its mode value; null or any other value leaves
        // all three hidden.
        binding = DialogSelectNightVisionBinding.bind(contentView)

        // --- 初始化数据展示逻辑 ---
        binding.ivClose.visibility = if (selectedType == NightVisionType.BW_MODE.value) View.VISIBLE else View.GONE
        binding.f.visibility = if (selectedType == NightVisionType.SPOTLIGHT_MODE.value) View.VISIBLE else View.GONE
        binding.g.visibility = if (selectedType == NightVisionType.TURNOFF.value) View.VISIBLE else View.GONE

        // A tap on e dismisses the popup in both style branches.
        binding.e.click { dismiss() }

        // Only the value 1 selects the alternate colours. Null, 0 and any other value take the
        // else branch, which sets the same close image and visibilities but keeps the layout's own
        // colours.
        if (initialType != null && initialType == 1) {
            binding.k.visibility = View.GONE
            binding.l.visibility = View.GONE
            binding.e.visibility = View.VISIBLE

            // --- 颜色设置 ---
            binding.e.setImageResource(R.drawable.ic_close_arow)
            binding.k.setTextColor(context.getColor(R.color.white_404348))
            binding.l.setTextColor(context.getColor(R.color.white_404348))

            binding.h.background = context.getDrawable(R.drawable.dialog_create_device_blue_selector_corver_new)
            binding.o.setTextColor(context.getColor(R.color.white_404348))
            binding.i.setTextColor(context.getColor(R.color.white_404348))
            binding.j.setTextColor(context.getColor(R.color.white_404348))
            binding.m.setTextColor(context.getColor(R.color.white_404348))
            binding.n.setTextColor(context.getColor(R.color.white_404348))
            binding.p.setTextColor(context.getColor(R.color.white_404348))
            binding.q.setTextColor(context.getColor(R.color.white_404348))
            // b, c and d, the rows wired to mode callbacks below, get the line colour as their
            // background in this style.
            binding.b.setBackgroundColor(context.getColor(R.color.line_c8c9cc))
            binding.c.setBackgroundColor(context.getColor(R.color.line_c8c9cc))
            binding.d.setBackgroundColor(context.getColor(R.color.line_c8c9cc))

            binding.k.clickWithTrigger(800) {
                dismiss()
            }
        } else {
            binding.e.setImageResource(R.drawable.ic_close_arow)
            binding.k.visibility = View.GONE
            binding.l.visibility = View.GONE
            binding.e.visibility = View.VISIBLE
        }

        // 事件监听
        binding.b.clickWithTrigger(800) {
            // 回调处理
            checkChangeListener?.onCheckChanged(this,NightVisionType.BW_MODE.value)
        }
        // The mode values come from NightVisionType, so the listener receives the same numbers
        // that selectedType is compared against.
        binding.c.clickWithTrigger(800) {
            // 回调处理
            checkChangeListener?.onCheckChanged(this,NightVisionType.SPOTLIGHT_MODE.value)
        }
        binding.d.clickWithTrigger(800) {
            // 回调处理
            checkChangeListener?.onCheckChanged(this,NightVisionType.TURNOFF.value)
        }
    }

    /**
     * While loading, the three mode rows take no taps.
     */
    fun setLoading(loading: Boolean) {
        // Passing false re-enables all three rows; the close control and the check marks are left
        // unchanged.
        listOf(binding.b, binding.c, binding.d).forEach { it.isEnabled = !loading }
    }

    /**
     * The dialog is passed along with the mode value, which gives the handler access to dismiss
     * and setLoading.
     */
    interface OnCheckChangeListener {
        fun onCheckChanged(dialog: NightVisionSelectDialog,type: Int)
    }
}
