/*
 * Draws a row of equal dots with one lit to mark the current page, spread evenly across the padded
 * width and centred vertically. curIndex and size are plain fields, so whoever changes them must
 * invalidate. assocateRecyclerView does this by registering an adapter observer that copies the
 * item count into size and posts a redraw, and by handing this indicator to a scroll listener. The
 * dot radius comes from a dimension resource in init, and in right-to-left layouts the lit dot is
 * mirrored.
 */
package com.valvodex.modular.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvodex.baseuslibrary.utils.DensityUtil
import com.valvodex.modular.R
import kotlin.math.min

class PageIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : View(context, attrs){

    /**
     * Setting this does not trigger a redraw; an index outside 0 until size lights no dot.
     */
    var curIndex = DEFAULT_INDEX
    // active color
    private var activeColor = Color.WHITE
    // inactive color
    private var inactiveColor = Color.GRAY
    // paint
     private val paint = Paint()
    // item count
    var size = 3
    // radius
    private var radius = 15f
    // flag rtl
    private var rtl = false

    /**
     * Item range insertions and removals refresh size the same way as onChanged.
     */
    class RecyclerAdapterObserver(private val recyclerView: RecyclerView, private val indicator: PageIndicator):
        RecyclerView.AdapterDataObserver() {

        /**
         * Reads the count from recyclerView.adapter at call time rather than from the observed
         * adapter, and returns without change if no adapter is set. postInvalidate lets this run
         * off the UI thread.
         */
        override fun onChanged() {
            super.onChanged()
            val adapter = recyclerView.adapter ?: return
            val adapterCount = adapter.itemCount
            indicator.size = adapterCount
            indicator.postInvalidate()
        }

        /**
         * Range changes that keep the count, and moves, are not overridden, so they leave size as
         * it is.
         */
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            onChanged()
        }
    }

    /**
     * Follows recyclerView: the dot count tracks its adapter's items and the lit dot its first
     * visible item.
     */
    fun assocateRecyclerView(recyclerView: RecyclerView) {
        // Without an adapter, no observer is registered and size keeps its value, though the
        // scroll listener is still set. Each call registers one more observer on the adapter.
        recyclerView.adapter?.let {
            it.registerAdapterDataObserver(RecyclerAdapterObserver(recyclerView, this))
            size = it.itemCount
        }
        // setOnScrollChangeListener holds a single listener, so this replaces any earlier one on
        // recyclerView.
        recyclerView.setOnScrollChangeListener(PageIndicatorScrollListener(recyclerView, this))
        invalidate()
    }

    init {
        // Runs after the property initialisers above, so this replaces the 15f default.
        radius = context.resources.getDimensionPixelSize(R.dimen.device_camera_count_indicate_dot_size).toFloat()
        // Read once at construction; a later change of layout direction is not picked up.
        rtl = DensityUtil.isRtl(context)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val parentWidth = width - paddingStart - paddingEnd
        val parentHeight = height - paddingTop - paddingBottom
        // spanX starts as the distance between the first and last dot centres, each inset by
        // radius from its edge.
        var spanX = parentWidth - 2 * radius
        // drawable width and height must greater than 0
        if(spanX <= 0f || parentHeight <= 0)
            return
        // With more than one dot, the span is split into size - 1 gaps. For example, width 200, no
        // padding, radius 10 and 3 dots give spanX 180 / 2 = 90 and centres at 10, 100 and 190.
        // With one dot the division is skipped and the dot sits at the start.
        if (size - 1 > 0) {
            spanX /= size - 1.toFloat()
        }
        val startX = paddingStart + radius
        val startY = paddingTop + parentHeight / 2f
        for (i in 0 until size){
            // rtl judge
            val active = if(rtl) {
                // Mirrors the index, so under rtl a curIndex of 0 lights the rightmost dot.
                curIndex == size - 1 - i
            }else {
                curIndex == i
            }
            paint.color = if (active) {
                activeColor
            } else {
                inactiveColor
            }
            val cx = startX + i * spanX
            canvas.drawCircle(cx, startY, radius, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val parentWidth = widthMeasureSpec - paddingStart - paddingEnd
        val parentHeight = heightMeasureSpec - paddingTop - paddingBottom
        // ensure measure result
        val curHeight = if(parentHeight < 2 * radius) {
            (2 * radius + paddingTop + paddingBottom).toInt()
        }else {
            heightMeasureSpec
        }
        // The fallback width allows 6·radius per dot plus horizontal padding, so radius 10 and 3
        // dots give 180 plus padding. The height fallback above is one diameter plus vertical
        // padding.
        val curWidth = if(parentWidth < 2 * radius * size) {
            (2 * 3 * radius * size + paddingStart + paddingEnd).toInt()
        }else {
            widthMeasureSpec
        }
        // ensure 不超过父布局
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val resultWidth: Int
        val resultHeight: Int
        // AT_MOST caps the wanted width at the offered size, EXACTLY takes the offered size
        // regardless, and UNSPECIFIED keeps the wanted width. Height follows the same rules below.
        when (widthMode) {
            MeasureSpec.AT_MOST -> resultWidth = min(curWidth, widthSize)
            MeasureSpec.EXACTLY -> resultWidth = widthSize
            MeasureSpec.UNSPECIFIED -> resultWidth = curWidth
            else -> resultWidth = curWidth
        }
        when (heightMode) {
            MeasureSpec.AT_MOST -> resultHeight = min(curHeight, heightSize)
            MeasureSpec.EXACTLY -> resultHeight = heightSize
            MeasureSpec.UNSPECIFIED -> resultHeight = curHeight
            else -> resultHeight = curHeight
        }
        setMeasuredDimension(resultWidth, resultHeight)
    }

    companion object {
        /**
         * Starting value of curIndex, which lights the first dot, or the last one under rtl.
         */
        const val DEFAULT_INDEX = 0

    }
}
