/*
 * Top-aligned popup built around a toolbar from its own binding. It inflates the layout with the
 * fragment's inflater at construction. It then applies an optional title and background, and
 * forwards the toolbar's left and right title taps to abstract handlers. Outside taps pass
 * through, and back press and fade are off.
 */
package com.valvodex.modular.widget.popwindow

import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.modular.databinding.PopWindowSelectDelModeTitleBinding
import razerdp.basepopup.BasePopupWindow

/**
 * 公用的pop window
 */
abstract class DeleteTitlePopWindow(
    val fragment: Fragment,
    val title: String?,
    val backgroundRes: Int?,
) : BasePopupWindow(fragment) {

    lateinit var binding: PopWindowSelectDelModeTitleBinding

    init {
        binding = PopWindowSelectDelModeTitleBinding.inflate(fragment.layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Every plain dismiss() call goes through the animated variant and logs each call.
     */
    override fun dismiss() {
        Log.d("DeleteTitlePopWindow", "I DISSMISS")
        dismiss(true)
    }


    override fun onViewCreated(contentView: View) {
        setOutSideTouchable(true)
        setOutSideDismiss(false) // 指示点击背景是否关闭popwindow
        setPopupGravity(Gravity.TOP) // 对齐方式
        setPopupFadeEnable(false) //指示popwindow 显示的时候背景是否有透明度变化
        setBackgroundColor(Color.TRANSPARENT)
        setBackPressEnable(false)
        // A null or empty title leaves the toolbar's existing title unchanged.
        if (!title.isNullOrEmpty()) {
            binding.toolbar.updateTitle(title)
        }
        // A null backgroundRes keeps the toolbar's layout background.
        backgroundRes?.let { binding.toolbar.setBackgroundResource(backgroundRes) }

        binding.toolbar.setLeftClickListener {
            onLeftTitleClicked()
        }
        binding.toolbar.mTvRightTit?.clickWithTrigger(300L) {
            onRightTitleClicked()
        }
    }


    abstract fun onRightTitleClicked()

    abstract fun onLeftTitleClicked()

}
