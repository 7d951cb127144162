/*
 * Draws a sticky month header over the RecyclerView after its items, and records the drawn area in
 * headerBounds. Only the first visible child is handled. While that month's bottom lies within one
 * header height of the top padding, its header is drawn pushed upward and clipped. Otherwise the
 * first child's header, or the second child's once that child's top reaches the padding, is pinned
 * at the top.
 */
package com.sy007.calendar.widget.help

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class StickHeaderDecoration : RecyclerView.ItemDecoration() {

    /**
     * Parent coordinates of the header last drawn. It is left unchanged when the first holder has
     * no header.
     */
    val headerBounds = Rect()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.childCount
        for (i in 0 until count) {
            if (i == 0) {
                // Every exit from this block restores the canvas, so the translation and clip do
                // not leak into later drawing.
                c.save()
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                // Assumes every visible holder is a MonthViewHolder, or the cast throws.
                val holder = parent.findViewHolderForLayoutPosition(position) as MonthViewHolder
                var header: View? = holder.headerView
                if (header == null) {
                    c.restore()
                    return
                }
                val headerHeight = header.height
                val headerWidth = header.width
                val childHeaderOffset = child.bottom - parent.paddingTop
                // With paddingTop 0, a header 40 high and child.bottom 25, the offset is 25, which
                // is not above 40, so bottomOffset is -15. The header moves up 15, only its rows
                // 15 to 40 show, and headerBounds is 25 high.
                if (childHeaderOffset <= headerHeight && child.bottom >= parent.paddingTop) {
                    // The bottom of the first month pushes its header up
                    val bottomOffset = childHeaderOffset - headerHeight
                    c.translate(parent.paddingLeft.toFloat(), parent.paddingTop.toFloat() + bottomOffset)
                    c.clipRect(0, -bottomOffset, headerWidth, headerHeight)
                    header.draw(c)
                    c.restore()
                    headerBounds.set(parent.paddingLeft, parent.paddingTop, parent.paddingLeft + headerWidth, parent.paddingTop + childHeaderOffset)
                    // Later iterations draw nothing, since only index 0 is handled.
                    continue
                }

                val nextChild: View? = parent.getChildAt(1)
                if (nextChild != null) {
                    val nextPosition = parent.getChildAdapterPosition(nextChild)
                    val nextViewHolder = parent.findViewHolderForLayoutPosition(nextPosition) as MonthViewHolder
                    val nextHeader: View? = nextViewHolder.headerView
                    // Once the next month reaches the top, its header is the sticky one
                    if (nextChild.top <= parent.paddingTop) {
                        header = nextHeader
                    }
                }
                c.translate(parent.paddingLeft.toFloat(), parent.paddingTop.toFloat())
                // The clip keeps the first child's header size even when the next month's header
                // is drawn.
                c.clipRect(0, 0, headerWidth, headerHeight)
                header!!.draw(c)
                c.restore()
                headerBounds.set(parent.paddingLeft, parent.paddingTop, parent.paddingLeft + headerWidth, parent.paddingTop + headerHeight)
            }
        }
    }

}
