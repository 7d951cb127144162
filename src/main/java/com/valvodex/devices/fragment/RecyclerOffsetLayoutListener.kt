/*
 * Recomputes a shared offset on each global layout pass and redraws the list only when the new
 * value differs from the stored one.
 */
package com.valvodex.devices.fragment

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class RecyclerOffsetLayoutListener(
    private val columnCount: Int,
    private val recyclerView: RecyclerView,
    private val offset: Ref.IntRef,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Example: 4 columns give a diff of 20. With a width of 10, the offset is (10 - 20) / 4 -
        // 2 = -4. Any width of 20 or more gives 0.
        val diff = columnCount * 5
        val newOffset = if (diff > recyclerView.width) {
            ((recyclerView.width - diff) / 4) - 2
        } else 0
        if (newOffset != offset.element) {
            offset.element = newOffset
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
