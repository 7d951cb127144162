/*
 * Draws a stroked oval guide centred in the view, 70% of its width and 50% of its height, with an
 * anti-aliased paint that keeps the default colour and stroke width.
 */
package com.valvodex.modular.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

class FaceOverlayView(context: Context) : View(context) {

    private val ovalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width.toFloat()
        val height = height.toFloat()

        // 画人脸引导框（示例椭圆）
        val ovalWidth = width * 0.7f
        // Example: a 1000x800 view gives an oval spanning x 150..850 and y 200..600.
        val ovalHeight = height * 0.5f
        val left = (width - ovalWidth) / 2
        val top = (height - ovalHeight) / 2
        val right = left + ovalWidth
        val bottom = top + ovalHeight

        canvas.drawOval(left, top, right, bottom, ovalPaint)
    }
}
