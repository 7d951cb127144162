/*
 * Shows a dismissible network-error banner: init inflates the layout into this view, sets the
 * message text and makes the close button hide the view. The companion keeps one banner for one
 * context, reusing it while the context matches and dropping it when that banner detaches.
 */
package com.valvodex.modular.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.calverex.sdk.log.R

class NetworkErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        val rootView =
            LayoutInflater.from(getContext()).inflate(R.layout.network_error, this, true)
        // Full width, with a height that wraps the content.
        rootView.layoutParams =
            LayoutParams(-1, -2)
        val text = getContext().getString(R.string.network_error)
        val tvContent = requireViewById<TextView>(R.id.content)
        tvContent.text = text
        visibility = View.VISIBLE
        requireViewById<View>(com.calverex.smart.base.R.id.close).setOnClickListener {
            visibility = View.GONE
        }
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the cached banner clears instance, so detaching an older banner leaves a newer one
        // cached.
        if (instance === this) instance = null
    }

    companion object {
        var instance: NetworkErrorView? = null

        /** The one banner for the given context, made on first use. */
        fun get(context: Context): NetworkErrorView =
            instance?.takeIf { it.context === context } ?: NetworkErrorView(context).also { instance = it }

    }
}
