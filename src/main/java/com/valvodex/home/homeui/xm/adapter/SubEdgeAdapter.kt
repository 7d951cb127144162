/*
 * Backs a RecyclerView with a list of SubscriptionInfo items. It inflates adapter_edge for each
 * row and passes the item at the bound position to the holder's setData. The list starts empty, so
 * the item count starts at zero. Creating a holder also stores the screen width in pixels in
 * right.
 */
package com.valvodex.home.homeui.xm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvodex.home.R

/**
 * @ClassName SubEdgeAdapter
 *
 */
class SubEdgeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Display width in pixels, overwritten each time onCreateViewHolder runs.
     */
    private var right = 0F
    private var list: MutableList<SubscriptionInfo> = mutableListOf<SubscriptionInfo>()

    interface ItemListenter{}

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns an edgeInfoViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as edgeInfoViewHolder).run {
            setData(list[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_edge, parent, false)
        right = parent.context.resources.displayMetrics.widthPixels.toFloat()
        return edgeInfoViewHolder(view)
    }

    inner class edgeInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setData(data: SubscriptionInfo) {

        }
    }
}
