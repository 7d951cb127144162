/*
 * Bottom popup with a single delete action. It inflates its own layout and slides in and out from
 * the bottom over 100 ms. Taps on the primary text go to the subclass's onDeleteClicked. Outside
 * taps pass through without dismissing it, and back press is disabled, so nothing in this class
 * dismisses it.
 */
package com.valvodex.modular.widget.popwindow

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.modular.R
import com.valvodex.modular.databinding.PopDeleleButtomBinding
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

abstract class DeleteButtomPopWindow(fragment: Fragment) : BottomPopupWindow(fragment) {

    /**
     * This is null until onViewCreated binds the inflated content view.
     */
    var binding: PopDeleleButtomBinding? = null

    init {
        setContentView(createPopupById(R.layout.pop_delele_buttom))
    }

    override fun onCreateDismissAnimation(): Animation {
        val animationBuilder: AnimationHelper.AnimationBuilder = AnimationHelper.AnimationBuilder()
        animationBuilder.withTranslation(TranslationConfig.TO_BOTTOM)
        val anim = animationBuilder.toDismiss()
        anim.duration = 100
        return anim
    }

    override fun onCreateShowAnimation(): Animation {
        val animationBuilder: AnimationHelper.AnimationBuilder = AnimationHelper.AnimationBuilder()
        animationBuilder.withTranslation(TranslationConfig.FROM_BOTTOM)
        val anim = animationBuilder.toShow()
        anim.duration = 100
        return anim
    }

    override fun onViewCreated(contentView: View) {
        // Calling super first installs the bottom-inset padding from BottomPopupWindow before the
        // settings below are applied.
        super.onViewCreated(contentView)
        setOutSideTouchable(true)
        setOutSideDismiss(false) // 指示点击背景是否关闭popwindow
        setPopupGravity(Gravity.BOTTOM) // 对齐方式
        setPopupFadeEnable(false) //指示popwindow 显示的时候背景是否有透明度变化
        setBackgroundColor(Color.TRANSPARENT)
        setBackPressEnable(false)
        binding = PopDeleleButtomBinding.bind(contentView)
        binding?.let {
            // The safe call means that if the binding has no primaryText, no delete handler is
            // attached.
            it.primaryText?.clickWithTrigger(800L) {
                onDeleteClicked()
            }
        }
    }

    abstract fun onDeleteClicked()
}
