/*
 * Builds RecyclerView rows from item_region, each with a label, a check box and a divider. The row
 * and its check box get separate RegionItemClickListener instances that hold both the holder and
 * this adapter.
 */
package com.valvodex.module.sso.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valvodex.module.sso.R
import listener.RegionItemClickListener

class RegionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and starting at 0; the click listeners are handed this adapter, so they can reach it.
     */
    var selectedPosition = 0

    inner class SimpleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var regionLayout: ConstraintLayout = view.requireViewById(R.id.cl_region)
        var regionText: TextView = view.requireViewById(R.id.tv_region)
        var regionCheckBox: CheckBox = view.requireViewById(R.id.cb_region)
        var divider: View = view.requireViewById(R.id.line)

        /**
         * Listeners are set once per holder, not per bind. The two differ only in their last
         * argument: 0 for the whole row, 1 for the check box.
         */
        init {
            regionLayout.setOnClickListener(RegionItemClickListener(this, this@RegionAdapter, 0))
            regionCheckBox.setOnClickListener(RegionItemClickListener(this, this@RegionAdapter, 1))
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as SimpleViewHolder
        vh.regionText
        throw NullPointerException()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_region, parent, false)
        val vh = SimpleViewHolder(itemView)
        return vh
    }

    interface ItemListenter

    override fun getItemCount(): Int {
        throw NullPointerException()
    }
}
