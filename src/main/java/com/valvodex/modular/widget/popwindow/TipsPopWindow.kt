/*
 * Full-screen tips popup with a fading background and a scale-and-alpha entrance. After binding,
 * subclasses supply the message through getContentText. A tap on the second text view calls
 * onConfirmClicked, and onViewBound then hands that view over for further changes.
 */
package com.valvodex.modular.widget.popwindow

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import com.valvodex.modular.R
import com.valvodex.modular.databinding.PopwindowTipsBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * 提示窗口
 */
open class TipsPopWindow(context: Context) : BasePopupWindow(context) {

    var binding: PopwindowTipsBinding? = null

    init {
        setContentView(R.layout.popwindow_tips)
        setPopupFadeEnable(true)
        // -1 is MATCH_PARENT, so the popup fills the window in both directions.
        setHeight(-1)
        setWidth(-1)
    }

    override fun onCreateShowAnimation(): Animation {
        val animationBuilder = AnimationHelper.AnimationBuilder()
        animationBuilder.withScale(ScaleConfig.CENTER)
        animationBuilder.withAlpha(AlphaConfig.IN)
        return animationBuilder.toShow()
    }

    override fun onViewCreated(contentView: View) {
        binding = PopwindowTipsBinding.bind(contentView)
        binding?.let { vb ->
            getContentText()?.let {
                // A null content text keeps the layout's default message.
                vb.firstText.setText(it)
            }
            // A null or empty card name hides the third line; otherwise the line is shown with
            // that name.
            if (TextUtils.isEmpty(getCardName())) {
                vb.thirdText.setVisibility(View.GONE)
            } else {
                vb.thirdText.setVisibility(View.VISIBLE)
                vb.thirdText.setText(getCardName())
            }
            vb.secondText.setOnClickListener {
                onConfirmClicked()
            }
            // This is called last, after the click listener is set, so a subclass can restyle the
            // view or replace its listener.
            onViewBound(vb.secondText)
        }

    }

    open fun onViewBound(view: TextView) {

    }

    open fun getContentText(): String? {
        return null
    }

    protected fun getCardName(): String? {
        return null
    }

    protected open fun onConfirmClicked() {

    }
}
