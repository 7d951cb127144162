/*
 * Draws a battery ring: a thin full circle under a thicker arc that sweeps clockwise from twelve
 * o'clock by progress out of 100. setProgress stores the value and invalidates, and onDraw picks
 * the arc color on each pass.
 */
package com.valvodex.modular.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class CircleBatteryProgressBar(context: Context, attrs: AttributeSet) : View(
    context, attrs
) {
    // 进度条背景色
    private var backgroundColor = Color.parseColor("#DCE1E3")

    // 进度条进度颜色
    private var progressColor = Color.parseColor("#2AD0B2")

    // 进度条背景画笔
    private val backgroundPaint = Paint()

    // 进度条进度画笔
    private val progressPaint = Paint()

    // 当前进度，0到100
    private var progress = 10f

    init {
        backgroundPaint.color = backgroundColor
        backgroundPaint.isAntiAlias = true
        backgroundPaint.style = Paint.Style.STROKE
        backgroundPaint.strokeWidth = 2f

        progressPaint.color = progressColor
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = 4f
        progressPaint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        val centerX = width / 2f
        val centerY = height / 2f
        // Radius depends only on width: a 200-px-wide view gets radius 80, so the ring's left and
        // right edges sit 20 px inside the view.
        val radius = width / 2f - 20f
        val rectF =
            RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius)

        // Red at 10 or below and green above, so the default progress of 10 starts out red.
        if (progress <= 10) {
            progressPaint.color = Color.parseColor("#FF4141")
        } else {
            progressPaint.color = Color.parseColor("#2AD0B2")
        }

        //先绘制了一个灰色的环形进度条(可以加背景色)
        canvas.drawCircle(centerX, centerY, radius, backgroundPaint)
        // 绘制进度条
        canvas.drawArc(
            rectF,
            -90f, // 从顶部开始
            360 * progress / 100,
            false,
            progressPaint
        )
    }

    /**
     * Stored as given; onDraw sweeps 360 * progress / 100 degrees, so 25 draws a quarter ring
     * ending at three o'clock.
     */
    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }
}
