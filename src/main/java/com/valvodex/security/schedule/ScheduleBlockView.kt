/*
 * Draws one schedule entry as a rounded block in a full-height column. setSchedule turns the
 * entry's start and end into a height fraction and a vertical bias relative to maxMinute by
 * editing the layout params created in init. setViewStyle changes only the fill and stroke colour.
 */
package com.valvodex.security.schedule

import com.valvodex.security.R
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.flyco.roundview.RoundTextView
import kotlin.math.max

class ScheduleBlockView(context: Context) : ConstraintLayout(context) {
    lateinit var blockView: RoundTextView
    private val maxMinute = 1439f

    init {
        blockView = RoundTextView(context, null).apply {
            // 默认设为全屏时间效果，使用时应设置样式以及时间范围
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            // 描边宽度取自尺寸资源，先由像素换算为 dp
            delegate.setStrokeWidth(
                (context.resources.getDimension(R.dimen.modify_name_divider_height) / context.resources.displayMetrics.density + 0.5f).toInt()
            )
        }
        addView(blockView)
    }

    /**
     * 设置计划样式，包括颜色，以及描边
     */
    fun setViewStyle(style: SecurityScheduleViewStyle) {
        blockView.delegate.setBackgroundColor(style.backgroundColor)
        blockView.delegate.strokeColor = style.strokeColor
    }

    /**
     * 设置计划数据，更改长短以及高度
     */
    fun setSchedule(data: ScheduleViewData) {
        // The height is at least 0.005 so that short entries stay visible. For 360..720 it is
        // 360/1439 ≈ 0.25.
        val height = max((data.endTime - data.startTime) / maxMinute, 0.005f)

        val layout = (blockView.layoutParams as ConstraintLayout.LayoutParams).apply {
            matchConstraintPercentHeight = height
            // Bias places the block within the space its height leaves free, so dividing by
            // maxMinute minus the span puts the top at startTime/maxMinute. For 360..720 the bias
            // is 360/1079 ≈ 0.334, and 0.334 of the remaining 0.75 ≈ 0.25.
            verticalBias = data.startTime / (maxMinute - data.endTime + data.startTime)
        }
        blockView.layoutParams = layout
    }
}
