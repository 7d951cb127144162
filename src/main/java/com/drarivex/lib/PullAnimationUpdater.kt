/*
 * Moves the pull layout's child views on each animation frame, setting each one's y (mode 0) or x
 * (any other mode) from its recorded top or left. Only the current types 1 and 3 for vertical, or
 * 0 and 2 for horizontal, move anything; any other current type leaves every view where it is.
 */
package com.drarivex.lib

import android.animation.ValueAnimator

/**
 * 动画更新时按偏移移动EasyPullLayout的子View，mode为0时纵向移动，否则横向移动
 */
class PullAnimationUpdater(
    val pullLayout: EasyPullLayout,
    val offset: Int,
    val scale: Float,
    val animator: ValueAnimator,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (mode) {
            // 类型4为内容View，对应方向固定内容时不移动
            0 -> when (pullLayout.currentType) {
                1 -> pullLayout.childViews.forEach { (child, attr) ->
                    if ((child.layoutParams as EasyPullLayout.LayoutParams).type == 4 && pullLayout.fixedContentTop) return@forEach
                    // The animated value must be a Float or the cast throws; it binds before the
                    // multiplication, e.g. top 100, offset 20, value 0.5, scale 200 gives y 220.
                    child.y = attr.top + offset + animator.animatedValue as Float * scale
                }
                3 -> pullLayout.childViews.forEach { (child, attr) ->
                    if ((child.layoutParams as EasyPullLayout.LayoutParams).type == 4 && pullLayout.fixedContentBottom) return@forEach
                    child.y = attr.top + offset + animator.animatedValue as Float * scale
                }
            }
            else -> when (pullLayout.currentType) {
                // Horizontal moves use the same formula on the recorded left instead of the top.
                0 -> pullLayout.childViews.forEach { (child, attr) ->
                    if ((child.layoutParams as EasyPullLayout.LayoutParams).type == 4 && pullLayout.fixedContentLeft) return@forEach
                    child.x = attr.left + offset + animator.animatedValue as Float * scale
                }
                2 -> pullLayout.childViews.forEach { (child, attr) ->
                    if ((child.layoutParams as EasyPullLayout.LayoutParams).type == 4 && pullLayout.fixedContentRight) return@forEach
                    child.x = attr.left + offset + animator.animatedValue as Float * scale
                }
            }
        }
    }

}
