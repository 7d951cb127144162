package com.valvodex.devices.fragment

import com.drake.brv.BindingAdapter

/**
 * Reads the model bound to a BRV view holder inside an item click block.
 */
object BindingHolderUtil {

    /**
     * The position and the receiver's name only name the click; the model comes from the holder.
     */
    @JvmStatic
    fun getViewHolderData(position: Int, holder: BindingAdapter.BindingViewHolder, receiverName: String): Any? =
        holder.getModel<Any?>()
}
