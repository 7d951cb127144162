/*
 * A seek bar that draws its current progress number above the point on the track that matches that
 * progress. In a right-to-left layout the whole view is mirrored and the text is flipped back.
 */
package com.valvodex.modular.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatSeekBar
import com.valvodex.modular.R

class CustomSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    private val textPaint = Paint().apply {
        color = resources.getColor(android.R.color.black, null) // 设置文本颜色
        textSize = resources.getDimension(R.dimen.resource_12) // 设置文本大小
        isAntiAlias = true // 抗锯齿
        textAlign = Paint.Align.CENTER // 文本居中对齐
    }

    override fun onDraw(canvas: Canvas) {
        val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        // Mirroring the whole view keeps the x computed below in left-to-right coordinates.
        scaleX = if (isRtl) -1f else 1f
        super.onDraw(canvas)

        // 计算文本绘制的位置
        val x = paddingLeft +
                (progress.toFloat() - min) / (max - min) * (width - paddingLeft - paddingRight)
        val y = height / 2f // 垂直居中

        // 获取进度值并转换为字符串
        val progressText = progress.toString()

        canvas.save()
        if (isRtl) {
            // Flips the text back around its own anchor so the digits read normally under scaleX
            // of -1.
            canvas.scale(-1f, 1f, x, y)
        }
        // 绘制进度值文本
        canvas.drawText(progressText, x, y - textPaint.textSize, textPaint)
        canvas.restore()
    }
}
