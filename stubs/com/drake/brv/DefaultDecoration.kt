// Stand-in for com.drake.brv (BRV, served only from jitpack): a divider of one width and colour between items
// (and, when asked, before the first and after the last). Minified names as the callers use them:
// b startVisible, c endVisible, e setColor, f setDivider, g setDrawable, h setMargin.
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation

class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    @JvmField var b: Boolean = false
    @JvmField var c: Boolean = false

    var startVisible: Boolean
        get() = b
        set(value) { b = value }

    var endVisible: Boolean
        get() = c
        set(value) { c = value }

    var includeVisible: Boolean
        get() = b && c
        set(value) { b = value; c = value }

    var orientation: DividerOrientation = DividerOrientation.HORIZONTAL

    private var size = 1
    private var marginStart = 0
    private var marginEnd = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0 }
    private var enabled: (BindingAdapter.BindingViewHolder.() -> Boolean)? = null

    /** Gives a divider only to the items for which block answers true. */
    fun onEnabled(block: BindingAdapter.BindingViewHolder.() -> Boolean) {
        enabled = block
    }

    private fun enabledFor(parent: RecyclerView, view: View): Boolean {
        val block = enabled ?: return true
        val holder = parent.getChildViewHolder(view) as? BindingAdapter.BindingViewHolder ?: return true
        return holder.block()
    }

    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) (width * context.resources.displayMetrics.density).toInt() else width
    }

    fun f(width: Int, dp: Boolean) = setDivider(width, dp)

    fun setColor(color: Int) {
        paint.color = color
    }

    fun e(color: Int) = setColor(color)

    fun setColorRes(colorRes: Int) {
        paint.color = context.getColor(colorRes)
    }

    /** Insets each divider from its start and end (baseItemStart/End: only under the items, not past them). */
    fun setMargin(start: Int = 0, end: Int = 0, dp: Boolean = false, baseItemStart: Boolean = false, baseItemEnd: Boolean = false) {
        // In this stub baseItemStart and baseItemEnd are ignored, so the margins are always
        // measured from the decorated bounds, unlike BRV, which can align them with the item's own
        // edges instead.
        val scale = if (dp) context.resources.displayMetrics.density else 1f
        marginStart = (start * scale).toInt()
        marginEnd = (end * scale).toInt()
    }

    fun h(start: Int = 0, end: Int = 0, dp: Boolean = false, baseItemStart: Boolean = false, baseItemEnd: Boolean = false) =
        setMargin(start, end, dp, baseItemStart, baseItemEnd)

    /** Draws the divider with a drawable's colour (a colour drawable or resource, a solid shape) or, failing that, leaves it clear. */
    fun setDrawable(drawableRes: Int) {
        // BRV keeps the drawable and draws it as the divider, whereas this stub only takes its
        // colour and draws a flat rectangle in it.
        val drawable = context.getDrawable(drawableRes)
        paint.color = (drawable as? android.graphics.drawable.ColorDrawable)?.color
            ?: (drawable as? android.graphics.drawable.GradientDrawable)?.color?.defaultColor ?: 0
        if (drawable != null && drawable.intrinsicHeight > 0) size = drawable.intrinsicHeight
    }

    fun g(drawableRes: Int) = setDrawable(drawableRes)

    private fun vertical(parent: RecyclerView): Boolean {
        val manager = parent.layoutManager
        return manager !is LinearLayoutManager || manager.orientation == RecyclerView.VERTICAL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || !enabledFor(parent, view)) return
        val count = parent.adapter?.itemCount ?: 0
        val manager = parent.layoutManager
        if (orientation == DividerOrientation.GRID && manager is GridLayoutManager) {
            val spans = manager.spanCount
            val column = position % spans
            val row = position / spans
            outRect.left = column * size / spans
            outRect.right = size - (column + 1) * size / spans
            outRect.top = if (row == 0 && b) size else 0
            outRect.bottom = if (row < (count - 1) / spans || c) size else 0
            return
        }
        val first = position == 0
        val last = position == count - 1
        val before = if (first && b) size else 0
        val after = if (!last || c) size else 0
        if (vertical(parent)) outRect.set(0, before, 0, after) else outRect.set(before, 0, after, 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (paint.color == 0 || size <= 0) return
        val vertical = vertical(parent)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!enabledFor(parent, child)) continue
            val rect = Rect()
            parent.getDecoratedBoundsWithMargins(child, rect)
            if (vertical) {
                canvas.drawRect((rect.left + marginStart).toFloat(), child.bottom.toFloat(), (rect.right - marginEnd).toFloat(), rect.bottom.toFloat(), paint)
                if (rect.top < child.top) canvas.drawRect((rect.left + marginStart).toFloat(), rect.top.toFloat(), (rect.right - marginEnd).toFloat(), child.top.toFloat(), paint)
            } else {
                canvas.drawRect(child.right.toFloat(), (rect.top + marginStart).toFloat(), rect.right.toFloat(), (rect.bottom - marginEnd).toFloat(), paint)
                if (rect.left < child.left) canvas.drawRect(rect.left.toFloat(), (rect.top + marginStart).toFloat(), child.left.toFloat(), (rect.bottom - marginEnd).toFloat(), paint)
            }
        }
    }
}
