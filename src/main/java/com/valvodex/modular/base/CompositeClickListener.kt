/*
 * One click listener whose action is chosen by op, with target and param cast to the types that
 * action needs. Op 1 deletes the tapped image from a GridImageAdapter selection and updates the
 * grid. Op 2 forwards the tapped position to a grid item listener. Any op other than 0, 1 or 2
 * passes target, holder and view to BannerAdapter.b.
 */
package com.valvodex.modular.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvodex.setting.adapter.GridImageAdapter
import com.youth.banner.adapter.BannerAdapter

class CompositeClickListener(
    private val op: Int,
    private val target: Any?,
    private val param: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // An op that does not match the objects it was given makes the casts below throw
        // ClassCastException.
        when (op) {
            0 -> {
                target as BasePagingAdapter<*>
                val holder = param as BasePagingAdapter<*>.BaseViewHolder
                holder.layoutPosition
                // There is no click handler to forward to, so a click fails
                throw NullPointerException()
            }

            1 -> {
                val viewHolder = target as GridImageAdapter.ViewHolder
                val adapter = param as GridImageAdapter
                val absoluteAdapterPosition = viewHolder.absoluteAdapterPosition
                // -1 is RecyclerView.NO_POSITION, and the size check skips any position past the
                // end of the selection, so neither case deletes anything.
                if (absoluteAdapterPosition != -1 && adapter.selectList.size > absoluteAdapterPosition) {
                    adapter.selectList.removeAt(absoluteAdapterPosition)
                    adapter.notifyItemRemoved(absoluteAdapterPosition)
                    // A grid that was full shows its add tile again at the end.
                    if (adapter.selectList.size == adapter.maxSelectNum - 1) adapter.notifyItemInserted(adapter.selectList.size)
                    // Rebinds from the removed slot to the end so the remaining rows match their
                    // new positions, e.g. removing index 1 of 4 leaves 3 items and rebinds
                    // positions 1 through 3.
                    adapter.notifyItemRangeChanged(absoluteAdapterPosition, adapter.selectList.size)
                    val listener = adapter.onItemClickListener
                    if (listener != null) {
                        // Reports the new count with the limit, e.g. 3 and 9 after one removal
                        // from a selection of 4.
                        listener.onCountChanged(adapter.selectList.size, adapter.maxSelectNum)
                    }
                }
            }

            2 -> {
                val viewHolder = target as GridImageAdapter.ViewHolder
                val listener = param as GridImageAdapter.OnItemClickListener
                // The position is passed unchecked, so it can be -1 when the holder is no longer
                // bound.
                listener.onItemClick(viewHolder.absoluteAdapterPosition)
            }

            else -> BannerAdapter.b(target as BannerAdapter<*, *>, param as RecyclerView.ViewHolder, v)
        }
    }
}
