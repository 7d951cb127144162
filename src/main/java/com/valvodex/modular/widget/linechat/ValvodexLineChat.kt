/*
 * Draws a line chart as a custom View: a row of x labels along the bottom, six dashed grid lines
 * with value labels from maxValue down to zero, coloured line segments with gradient fills, and a
 * highlight bubble for the entry under the last touch. setData copies the entries and measures
 * their labels. onDraw then computes the step sizes and each entry's realX and realY screen
 * position, and keeps them until clearLayout resets them after new data or a size change.
 * onTouchEvent stores the touch x and redraws only when the touch leaves the segment that onDraw
 * recorded in touchBounds. In right-to-left layouts the value-label column moves from the left
 * side to the right side.
 */
package com.valvodex.modular.widget.linechat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.ColorUtils
import com.valvodex.baseuslibrary.utils.DensityUtil
import com.valvodex.modular.ext.formatInt
import com.sytanex.linechat.ValvodexLineEntry
import com.calverex.sdk.log.R
import kotlin.math.abs

class ValvodexLineChat
@JvmOverloads constructor(context: Context?, attrs: AttributeSet?) :
    View(context, attrs, 0, 0) {
    // Width of the widest x label, but it is reserved as vertical space under the plot baseline,
    // because it is subtracted from the height. Both this and labelSpacing are only ever raised by
    // setData, so a later data set with shorter labels keeps the larger reserve.
    private var maxTextWidth = 0f
    private var labelSpacing = 0f
    private var plotLeft = 0f
    private var labelX = 0f
    private var plotRight = 0f
    // Starts at 0, so no highlight is drawn before the first touch as long as every realX is
    // positive.
    private var touchX = 0f
    private val dataPoints =
        ArrayList<ValvodexLineEntry>()
    private val strokePaint = Paint()
    private val textPaint = Paint()
    private val gridPaint = Paint()
    private val fillPaint = Paint()
    private var linePath = Path()
    // Top of the y scale, and the grid steps are fifths of it. With 100 the grid labels read 100,
    // 80, 60, 40, 20 and 0.
    private var maxValue = 100f
    private var suffix = ""
    // A value of -1 here and in stepY means the layout is not computed yet, and onDraw then
    // rebuilds it.
    private var stepX = -1f
    private var stepY = -1f
    private var valueLabelWidth = -1f
    private var valueLabelHeight = -1f
    private val areaPath = Path()
    // Left and right x of the segment that holds the highlighted entry. A touch inside this range
    // causes no redraw.
    private var touchBounds = floatArrayOf(0f, 0f)
    var positiveColor: Int = 0
    var positiveFillColor: Int = 0
    var negativeColor: Int = 0
    var negativeFillColor: Int = 0
    private var isRtl = false

    // toInt truncates toward zero, so 99.7 shows as 99 followed by the suffix string.
    private fun formatValue(value: Float): String {
        return "${value.toInt().formatInt("%d")}$suffix"
    }

    init {
        with(strokePaint) {
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(R.dimen.line_chart_line_width)
        }
        with(resources) {
            positiveColor = getColor(R.color.app_theme_color_vip_reminder)
            positiveFillColor = getColor(R.color.app_theme_color_vip_fill)
            negativeColor = getColor(R.color.app_theme_color_safe)
            negativeFillColor = getColor(R.color.app_theme_color_safe_fill)
        }
        textPaint.textSize = resources.getDimension(R.dimen.label_text_size)
        with(gridPaint) {
            style = Paint.Style.STROKE
            pathEffect = DashPathEffect(floatArrayOf(5f, 5f), 0f)
            strokeWidth = resources.getDimension(R.dimen.line_chart_grid_width)
        }
        fillPaint.apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        // In left-to-right layouts the start padding is cut to a fifth, for example 50px becomes
        // 10px, since the value labels already fill that side.
        context?.let {
            isRtl = DensityUtil.isRtl(it)
            if (!isRtl) {
                setPadding(paddingStart / 5, paddingTop, paddingEnd, paddingBottom)
            }
        }
        suffix = context?.getString(R.string.percent_symbol) ?: ""
    }

    // Only the list is copied; the entry objects are shared with the caller, and onDraw writes
    // realX and realY into them.
    fun setData(newData: ArrayList<ValvodexLineEntry>) {
        dataPoints.clear()
        dataPoints.addAll(newData)
        val bounds = Rect()
        dataPoints.forEach {
            textPaint.getTextBounds(it.xLabel, 0, it.xLabel.length, bounds)
            // Twice the label's text height, so a label 12px tall gives a spacing of 24.
            val height = 2 * (bounds.bottom - bounds.top).toFloat()
            val width = (bounds.right - bounds.left).toFloat()
            if (labelSpacing < height) labelSpacing = height.toFloat()
            if (maxTextWidth < width) maxTextWidth = width.toFloat()
        }
        clearLayout()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clearLayout()
    }

    /** The label width, steps and touch bounds are worked out again at the next draw. */
    private fun clearLayout() {
        valueLabelWidth = -1f
        stepX = -1f
        stepY = -1f
        touchBounds[1] = 0f
        touchBounds[0] = 0f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Rebuilds the scale whenever clearLayout has set any of the -1 markers.
        if (valueLabelWidth < 0 || stepX < 0 || stepY < 0) {
            val bounds = Rect()
            // The label for maxValue sets the width of the value column, plus a margin.
            textPaint.getTextBounds(formatValue(maxValue), 0, formatValue(maxValue).length, bounds)
            valueLabelWidth =
                (bounds.right - bounds.left) + resources.getDimension(R.dimen.margin_10)
            valueLabelHeight = (bounds.bottom - bounds.top).toFloat()

            // Divides the width left after padding, the value column and half of labelSpacing by
            // the number of gaps. With a width of 700, no padding, a 60px column and labelSpacing
            // 40, seven entries give 620 / 6 ≈ 103.3. coerceAtLeast(1) keeps one entry or zero
            // entries from dividing by zero or by a negative number.
            stepX = (measuredWidth - paddingStart - paddingEnd - valueLabelWidth - labelSpacing / 2) / (dataPoints.size - 1).coerceAtLeast(1)
            // Pixels per unit of value. For example, 500px of usable height with maxValue 100
            // gives 5.
            stepY = (measuredHeight - paddingTop - paddingBottom - maxTextWidth - valueLabelHeight / 2) / maxValue
            dataPoints.forEachIndexed { index, entry ->
                entry.realX = index * stepX + paddingStart
                // Measured up from the baseline at height - maxTextWidth - paddingBottom. With
                // stepY 5, y = 40 sits 200px above the baseline.
                entry.realY = (height - maxTextWidth - paddingBottom - entry.y * stepY)
                // In left-to-right layouts the points shift right past the value column on the
                // left.
                if (!isRtl) {
                    entry.realX += valueLabelWidth
                }
            }
        }
        if (isRtl) {
            plotLeft = paddingStart.toFloat()
            plotRight = (measuredWidth - paddingEnd - valueLabelWidth)
            labelX = (plotRight + (valueLabelWidth / 4))
        } else {
            plotLeft = (valueLabelWidth + paddingStart)
            plotRight = (measuredWidth - paddingEnd).toFloat()
            labelX = (paddingStart + 0).toFloat()
        }
        strokePaint.color = resources.getColor(R.color.black)
        textPaint.textSize = resources.getDimension(R.dimen.label_text_size)
        textPaint.color = Color.BLACK
        var prevLabelX = 0f
        var labelCount = 0 // 距上次绘制label的间隔数
        // With up to seven entries, a label that would overlap the previous one is skipped. The
        // last label is always drawn. After a skip, labelCount grows, so a label too close to the
        // end is also dropped to leave room for the last one. For example, with lastIndex 6 and a
        // skip at 4, i = 5 gives 5 + 2 > 6.
        dataPoints.forEachIndexed { i, entry ->
            val x = entry.realX - labelSpacing / 2

            if (dataPoints.size <= 7) {
                if (prevLabelX > x && i != dataPoints.lastIndex) {
                    ++labelCount
                } else if (i + labelCount <= dataPoints.lastIndex || i == dataPoints.lastIndex) {
                    canvas.drawText(
                        entry.xLabel, x, (height - paddingBottom / 3).toFloat(), textPaint
                    )
                    // The next label must start at least 1.5 labelSpacing to the right of this
                    // one.
                    prevLabelX = x + labelSpacing * 1.5F
                    labelCount = 1
                }
            } else {
                // With more than seven entries, only the first, middle and last labels are drawn.
                // For 30 entries these are indexes 0, 15 and 29.
                if (i == 0 || i == dataPoints.lastIndex || i == dataPoints.size / 2) {
                    canvas.drawText(
                        entry.xLabel, x, (height - paddingBottom / 3).toFloat(), textPaint
                    )
                    prevLabelX = x + labelSpacing * 1.5F
                    labelCount = 1
                }
            }
        }
        val middleValue = maxValue / 5
        textPaint.textSize = resources.getDimension(R.dimen.label_text_size)
        textPaint.color = Color.BLACK
        gridPaint.color = resources.getColor(R.color.app_theme_color_secondary_accent)
        // Spreads the six grid lines evenly between the top label and the baseline.
        val deltaY =
            (height - valueLabelHeight / 2 - maxTextWidth - paddingBottom - paddingTop) / 5
        var y = paddingTop + valueLabelHeight
        run {
            var i = 0
            var value = maxValue
            while (i <= 5) {
                canvas.drawText(formatValue(value), labelX, y, textPaint) //绘制文字
                // The grid line is raised half a label height above the text baseline, so it
                // passes through the middle of the value label.
                canvas.drawLine(plotLeft, y - valueLabelHeight / 2, plotRight, y - valueLabelHeight / 2, gridPaint)

                y += deltaY
                value = maxValue - (i + 1) * middleValue

                i++
            }
        }
        strokePaint.style = Paint.Style.STROKE
        // A segment is drawn only when both of its ends have y >= 0. A negative y leaves a gap,
        // and points left alone next to gaps get dots instead.
        dataPoints.forEachIndexed { index, entry ->
            if (index != 0) {
                val lastEntry = dataPoints[index - 1]
                val startX = lastEntry.realX
                val startY = lastEntry.realY
                val endX = entry.realX
                val endY = entry.realY
                strokePaint.color = if (entry.isHigherThan(lastEntry)) {
                    positiveColor
                } else {
                    negativeColor
                }
                if (entry.y >= 0 && lastEntry.y >= 0) {
                    areaPath.reset()
                    areaPath.moveTo(startX, startY)
                    areaPath.lineTo(endX, endY)
                    // On the last segment the fill reaches strokeWidth further right, under the
                    // end dot, whose radius is strokeWidth.
                    if (index == dataPoints.lastIndex) {
                        areaPath.lineTo(endX + strokePaint.strokeWidth, endY)
                        areaPath.lineTo(
                            endX + strokePaint.strokeWidth, height - maxTextWidth - paddingBottom
                                    - gridPaint.strokeWidth / 2
                        )
                    } else {
                        // The fill polygon drops to just above the baseline, half a grid-line
                        // width up.
                        areaPath.lineTo(
                            endX, height - maxTextWidth - paddingBottom - gridPaint.strokeWidth / 2
                        )
                    }
                    areaPath.lineTo(
                        startX, height - maxTextWidth - paddingBottom - gridPaint.strokeWidth / 2
                    )
                    areaPath.close()
                    fillPaint.color = if (entry.isHigherThan(lastEntry)) {
                        positiveFillColor
                    } else {
                        negativeFillColor
                    }
                    // The gradient fades to the same colour at half its alpha, so alpha 0x80
                    // becomes 0x40, going from the top of the plot down to the baseline.
                    val secondColor = ColorUtils.setAlphaComponent(fillPaint.color, (((fillPaint.color shr 24) and 0xFF) / 2))
                    fillPaint.shader = LinearGradient(
                        startX,
                        valueLabelHeight + paddingTop,
                        startX,
                        height - maxTextWidth - paddingBottom - gridPaint.strokeWidth / 2,
                        intArrayOf(
                            fillPaint.color,
                            secondColor
                        ),
                        null,
                        Shader.TileMode.CLAMP
                    )
                    canvas.drawPath(areaPath, fillPaint)
                    linePath.reset()
                    linePath.moveTo(startX, startY)
                    linePath.lineTo(endX, endY)
                    canvas.drawPath(linePath, strokePaint)
                    // A dot marks the end of a run: either the last entry or one followed by a
                    // negative y.
                    if (index == dataPoints.lastIndex || dataPoints[index + 1].y < 0) {
                        canvas.drawCircle(endX, endY, strokePaint.strokeWidth, strokePaint)
                    }
                } else if (entry.y >= 0 && lastEntry.y < 0) {
                    val nextEntry = dataPoints.getOrNull(index + 1)
                    if (nextEntry == null || nextEntry.y < 0) {
                        canvas.drawCircle(entry.realX, entry.realY, strokePaint.strokeWidth, strokePaint)
                    }
                } else if (index == 1 && lastEntry.y >= 0) {
                    canvas.drawCircle(startX, startY, strokePaint.strokeWidth, strokePaint)
                }
            }
        }
        // Highlight pass: fill style makes the circles below solid.
        strokePaint.style = Paint.Style.FILL
        for (index in 0..dataPoints.lastIndex) {
            val realEntry = dataPoints[index]
            val nextRealEntry = dataPoints.getOrNull(index + 1)
            val lastRealEntry = dataPoints.getOrNull(index - 1)
            // The touch snaps to the entry on its left: realX < touchX < the next realX, or any x
            // past the last entry. A touch exactly on a realX matches nothing.
            if (touchX > realEntry.realX && (nextRealEntry == null || touchX < nextRealEntry.realX)) {
                touchBounds[0] = realEntry.realX
                touchBounds[1] = nextRealEntry?.realX ?: realEntry.realX
                // The segment is still recorded, so moves within it do not redraw, but no bubble
                // is drawn for a negative value.
                if (realEntry.y < 0) {
                    return
                }
                textPaint.textSize = resources.getDimension(R.dimen.label_text_size)

                val valueStr = formatValue(realEntry.y)
                val valueBounds = Rect()
                textPaint.getTextBounds(valueStr, 0, valueStr.length, valueBounds)
                val valueWidth = abs(valueBounds.right - valueBounds.left)
                val valueHeight = abs(valueBounds.bottom - valueBounds.top)

                val labelStr = realEntry.xLabel
                textPaint.getTextBounds(labelStr, 0, labelStr.length, valueBounds)
                val labelWidth = abs(valueBounds.right - valueBounds.left)
                val labelHeight = abs(valueBounds.bottom - valueBounds.top)

                textPaint.color = resources.getColor(R.color.line_chart_highlight_background_color)
                val minPadding = resources.getDimension(R.dimen.dimen_10)
                val maxPadding = resources.getDimension(R.dimen.label_padding)

                // The bubble is as tall as the taller text plus two paddings, and as wide as both
                // texts plus four paddings.
                val bgHeight = minPadding * 2 + if (labelHeight > valueHeight) {
                    labelHeight
                } else {
                    valueHeight
                }
                val bgWidth = 4 * minPadding + labelWidth + valueWidth
                val bgLeft = realEntry.realX - bgWidth / 2
                // The bubble bottom sits 4 paddings above the point, and the text baseline sits 5
                // paddings above it, one padding inside the bubble.
                val bgBottom = realEntry.realY - 4 * minPadding
                val bgTop = bgBottom - bgHeight
                val bgRect = RectF(
                    bgLeft, bgTop, realEntry.realX + bgWidth / 2, bgBottom
                )

                canvas.drawRoundRect(bgRect, maxPadding, maxPadding, textPaint)

                // The positive colour is used only when a previous entry exists, has y >= 0 and
                // isHigherThan reports true.
                val textColor = if (lastRealEntry != null && lastRealEntry.y >= 0 && realEntry.isHigherThan(lastRealEntry)) {
                    positiveColor
                } else {
                    negativeColor
                }
                val labelX: Float
                val valueX: Float
                // In right-to-left layouts the value goes on the left of the bubble and the label
                // on the right.
                if (isRtl) {
                    valueX = bgLeft + minPadding
                    labelX = bgLeft + bgWidth - minPadding - labelWidth
                } else {
                    labelX = bgLeft + minPadding
                    valueX = bgLeft + bgWidth - minPadding - valueWidth
                }
                textPaint.color = Color.WHITE
                canvas.drawText(valueStr, valueX, realEntry.realY - 5 * minPadding, textPaint)

                textPaint.color = textColor
                canvas.drawText(
                    labelStr, labelX, realEntry.realY - 5 * minPadding, textPaint
                )

                gridPaint.color = textColor
                // A vertical line runs from the point down to the baseline in the highlight
                // colour.
                canvas.drawLine(
                    realEntry.realX, realEntry.realY, realEntry.realX, height - maxTextWidth - paddingBottom, gridPaint
                )

                strokePaint.color = textColor
                canvas.drawCircle(
                    realEntry.realX, realEntry.realY, resources.getDimension(R.dimen.line_chart_highlight_circle_outer_radius), strokePaint
                )

                strokePaint.color = Color.WHITE
                // A white inner circle drawn over the coloured one leaves a ring.
                canvas.drawCircle(
                    realEntry.realX, realEntry.realY, resources.getDimension(R.dimen.dimen_10), strokePaint
                )
                // Stops after the first match, so only one entry is highlighted.
                return
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Suppress("DEPRECATION")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only down and move events are handled. Returning true for every event keeps the
        // gesture's later events coming to this view. After clearLayout zeroes touchBounds, any
        // touch with x above 0 causes a redraw.
        if (event != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    if (event.x < touchBounds[0] || event.x > touchBounds[1]) {
                        touchX = event.x
                        invalidate()
                    }
                }

                else -> {}
            }
        }
        return true
    }
}
