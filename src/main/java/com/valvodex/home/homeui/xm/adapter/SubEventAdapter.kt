/*
 * Backs a RecyclerView whose rows inflate adapter_events for a nullable list of SubscriptionInfo.
 * Each holder looks up its title, info and time TextViews once, when it is created. Binding clears
 * the text of all three, so a recycled row keeps no text from an earlier item.
 */
package com.valvodex.home.homeui.xm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.valvodex.home.R
import com.bumptech.glide.Glide

/**
 * @ClassName SubEventAdapter
 *
 */
class SubEventAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts null; a null list counts as no items.
     */
    private var list: List<SubscriptionInfo>? = null

    interface ItemListenter {}

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    /**
     * Every row is bound the same way whatever the position, and a holder of any other class fails
     * the cast with ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as eventsInfoViewHolder).run {
            titleView.text = null
            infoView.text = null
            timeView.text = null
            Glide.with(itemView.context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_events, parent, false)

        return eventsInfoViewHolder(view)
    }

    inner class eventsInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        lateinit var titleView: TextView
        lateinit var infoView: TextView
        lateinit var timeView: TextView

        /**
         * Runs once per created holder, so onBindViewHolder reuses these references instead of
         * searching the row on every bind.
         */
        init {
            itemView.run {
                findViewById<CardView>(R.id.events_view)
                titleView = findViewById(R.id.tv_events_title)
                infoView = findViewById(R.id.tv_events_info)
                timeView = findViewById(R.id.tv_events_time)
                findViewById<ImageView>(R.id.ig_events)
            }
        }
    }
}
