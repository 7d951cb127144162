/*
 * Draws a download ring with a centered number: a full track circle, an arc from twelve o'clock
 * sweeping in proportion to progress over maxProgress, and the progress as text. The constructor
 * reads XML attributes over the field defaults and then sets up the three paints once, so colors,
 * stroke width and text size are fixed after construction. setProgress clamps into 0..maxProgress,
 * redraws and then notifies a registered listener.
 */
package com.valvodex.modular.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.valvodex.modular.R
import java.util.Locale

class CircleDownloadProgressBar : View {

    // 进度条总进度
    private var maxProgress = 100f

    // 轨道颜色
    private var trackColor = Color.parseColor("#797D80")

    // 进度颜色
    private var progressColor = Color.parseColor("#FFF100")

    // 轨道画笔
    private val trackPaint = Paint()

    // 进度画笔
    private val progressPaint = Paint()

    // 文本画笔
    private val textPaint = Paint()

    // 文本颜色
    private var textColor = Color.WHITE

    // 文本字体大小
    private var textSize = 24f

    // 进度条线宽
    private var strokeWidth = 10f

    // 当前进度
    private var progress = 0f

    // 百分号
    private lateinit var percentSymbol: String

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        // getIndex walks only the attributes actually set in XML, so each unset one keeps the
        // default above.
        context.obtainStyledAttributes(attrs, R.styleable.CircleDownloadProgressBar).let {
            for (i in 0 until it.indexCount) {
                val attr = it.getIndex(i)
                when (attr) {
                    R.styleable.CircleDownloadProgressBar_progressValue -> {
                        progress = it.getFloat(attr, progress)
                    }

                    R.styleable.CircleDownloadProgressBar_max -> {
                        maxProgress = it.getFloat(attr, maxProgress)
                    }

                    R.styleable.CircleDownloadProgressBar_trackColor -> {
                        trackColor = it.getColor(attr, trackColor)
                    }

                    R.styleable.CircleDownloadProgressBar_progressColor -> {
                        progressColor = it.getColor(attr, progressColor)
                    }

                    R.styleable.CircleDownloadProgressBar_strokeWidth -> {
                        // Dimensions come back in pixels, already scaled from dp or sp.
                        strokeWidth = it.getDimension(attr, strokeWidth)
                    }

                    R.styleable.CircleDownloadProgressBar_textColor -> {
                        textColor = it.getColor(attr, Color.WHITE)
                    }

                    R.styleable.CircleDownloadProgressBar_textSize -> {
                        textSize = it.getDimension(attr, textSize)
                    }
                }
            }
            it.recycle()
        }
        // percentSymbol is lateinit and is assigned only here, before any onDraw can read it.
        percentSymbol = context.getString(R.string.percent_symbol)

        // The color and size fields are read only by this setup, so the paints carry the values as
        // of construction.
        trackPaint.color = trackColor
        trackPaint.isAntiAlias = true
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeWidth = strokeWidth

        progressPaint.color = progressColor
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth
        progressPaint.isAntiAlias = true

        textPaint.color = textColor
        textPaint.isAntiAlias = true
        textPaint.textSize = textSize
        textPaint.textAlign = Paint.Align.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        val centerX = width / 2f
        val centerY = height / 2f
        // Subtracting half the stroke keeps the ring inside the view: width 100 and stroke 10 give
        // radius 45, whose outer edge lands at 50. The label prints progress truncated to Int plus
        // percentSymbol, with its baseline a third of the text size below center so it looks
        // vertically centered.
        val radius = width / 2f - strokeWidth / 2f
        val rectF =
            RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius)

        //先绘制了一个灰色的环形进度条(可以加背景色)
        canvas.drawCircle(centerX, centerY, radius, trackPaint)
        // 绘制进度条
        canvas.drawArc(
            rectF,
            -90f, // 从顶部开始
            360 * progress / maxProgress,
            false,
            progressPaint
        )

        // 绘制进度文本
        canvas.drawText(String.format(Locale.getDefault(), "%d %s", progress.toInt(), percentSymbol), centerX, centerY + textPaint.textSize / 3, textPaint)
    }

    /**
     * Used as the divisor for the sweep in onDraw and as the upper bound in setProgress.
     */
    fun setMaxProgress(maxProgress: Float) {
        this.maxProgress = maxProgress
    }

    private var progressChangeListener: ProgressChangeListener? = null

    fun setProgress(progress: Float) {
        // With a max of 100, 130 becomes 100 and -5 becomes 0.
        val innerProgress = if (progress < 0f) 0f else if (progress > maxProgress) maxProgress else progress
        this.progress = innerProgress
        invalidate()

        // The listener gets the argument as passed, so a call with 130 reports 130 while 100 is
        // drawn.
        progressChangeListener?.onProgressChanged(progress)
    }

    fun setProgressChangeListener(progressChangeListener: ProgressChangeListener) {
        this.progressChangeListener = progressChangeListener
    }

}
