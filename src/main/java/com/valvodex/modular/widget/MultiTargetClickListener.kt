/*
 * One listener type shared by several widgets. Mode decides how target is cast and acted on:
 * toggling a CheckableImageView, cancelling or dismissing dialogs, hiding a NetworkErrorView's
 * errorContainer, or muting an XmPlayerView. A target that doesn't match its mode throws
 * ClassCastException.
 */
package com.valvodex.modular.widget

import android.view.KeyEvent
import android.view.View
import com.valvodex.modular.R

/**
 * 多个控件共用的点击监听器，按 mode 区分 target 的类型与处理逻辑。
 */
class MultiTargetClickListener(
    private val target: KeyEvent.Callback,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            // CheckableImageView：切换选中状态
            0 -> (target as CheckableImageView).toggle()
            // CommonDialog：取消
            1 -> (target as CommonDialog).cancel()
            // FilterBottomSheetDialog：关闭
            2 -> (target as FilterBottomSheetDialog).dismiss()

            // NetworkErrorView：隐藏错误布局
            3 -> {
                val v = target as NetworkErrorView
                v.findViewById<View>(R.id.errorContainer).visibility = View.GONE
            }

            // PowerSavingEnhancementDialog：关闭
            4 -> (target as PowerSavingEnhancementDialog).dismiss()

            // XmPlayerView：设置 isMute 为 true
            else -> {
                // Every mode above 4 lands here, not just 5.
                val xmp = target as XmPlayerView
                // If viewModel is null, nothing changes.
                xmp.viewModel?.isMute?.set(true)
            }
        }
    }
}
