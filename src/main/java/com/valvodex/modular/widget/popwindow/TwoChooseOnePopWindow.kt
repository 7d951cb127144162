/*
 * Full-screen two-button confirmation popup. On binding, it fills the title and content from
 * overridable getters and wires cancel and confirm through ChooseButtonClickListener. It then
 * passes each view to its ViewBound hook. By default cancel dismisses with animation, and confirm
 * does nothing unless overridden.
 */
package com.valvodex.modular.widget.popwindow

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import com.valvodex.modular.R
import com.valvodex.modular.databinding.PopwindowTwoChooseOneBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * 公用的pop window
 */
open class TwoChooseOnePopWindow(context: Context) : BasePopupWindow(context) {

    /**
     * This is null until onViewCreated, so calling setContent before then has no effect.
     */
    var binding: PopwindowTwoChooseOneBinding? = null

    init {
        setContentView(R.layout.popwindow_two_choose_one)
        setHeight(-1)
        setWidth(-1)
    }

    fun setContent(content: String) {
        // Empty content hides the view, the same way onViewCreated handles getContentText.
        binding?.content?.setVisibility(if (TextUtils.isEmpty(content)) View.GONE else View.VISIBLE)
        binding?.content?.setText(content)
    }

    override fun onCreateShowAnimation(): Animation {
        val animationBuilder = AnimationHelper.AnimationBuilder()
        animationBuilder.withScale(ScaleConfig.CENTER)
        animationBuilder.withAlpha(AlphaConfig.IN)
        return animationBuilder.toShow()
    }

    override fun onViewCreated(contentView: View) {
        binding = PopwindowTwoChooseOneBinding.bind(contentView)
        binding?.let {
            // A null title keeps the layout's own title text.
            getTitleText()?.let { text ->
                it.title.setText(text)
            }
            val contentText = getContentText()
            if (TextUtils.isEmpty(contentText)) {
                it.content.setVisibility(View.GONE)
            } else {
                it.content.setVisibility(View.VISIBLE)
                it.content.setText(contentText)
            }
            // ChooseButtonClickListener maps index 0 to onCancelClicked and index 1 to
            // onConfirmClicked.
            it.cancel.setOnClickListener(ChooseButtonClickListener(this, 0))
            it.confirm.setOnClickListener(ChooseButtonClickListener(this, 1))
            // The hooks run after the listeners are attached, so overrides can replace them.
            onCancelViewBound(it.cancel)
            onConfirmViewBound(it.confirm)
            onContentViewBound(it.content)
        }
    }

    open fun onCancelViewBound(view: TextView) {

    }

    open fun onConfirmViewBound(view: TextView) {

    }

    open fun onContentViewBound(view: TextView) {

    }


    open fun getContentText(): String? {
        return null
    }

    open fun getTitleText(): String? {
        return null
    }

    open fun onCancelClicked() {
        // Overrides that skip super must dismiss the popup themselves, or cancel leaves it open.
        dismiss(true)
    }

    open fun onConfirmClicked() {

    }

}
