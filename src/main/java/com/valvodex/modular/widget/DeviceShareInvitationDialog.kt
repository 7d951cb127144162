/*
 * Shows a share invitation built from a DeviceShareInvitation. onCreate fills in the message and
 * icon from the invitation, inflates one row for each child, and wires the two buttons to the d
 * and e callbacks. The callbacks are read when a button is tapped, so they can be set either
 * before or after show.
 */
package com.valvodex.modular.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.valvodex.modular.R
import com.valvodex.modular.http.bean.homemgr.xm.XMShareInfoDev

/**
 * A device share invitation: who shares which device (and its child devices), with accept and
 * decline. d runs on accept and e on decline; the caller dismisses the dialog.
 */
class DeviceShareInvitationDialog(context: Context, private val invitation: DeviceShareInvitation) :
    Dialog(context) {

    /** One invited device; children are the child devices shared with it. */
    data class DeviceShareInvitation(
        val name: String,
        val shareId: String,
        val userId: String,
        val icon: String?,
        val dev: XMShareInfoDev? = null,
        val children: List<DeviceShareInvitation>? = null
    )

    var d: (() -> Unit)? = null
    var e: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_device_share_invitation)
        // With cancel turned off, the back key and outside taps leave the dialog open, so it
        // closes only through whatever d or e does.
        setCancelable(false)
        findViewById<TextView>(R.id.tv_invitation).text = context.getString(
            R.string.device_share_invitation_message,
            invitation.userId,
            invitation.dev?.device_name ?: invitation.name
        )
        loadIcon(findViewById(R.id.iv_device_icon), invitation.icon)
        val childrenLayout = findViewById<LinearLayout>(R.id.ll_children)
        // A null or empty children list adds no rows. Each row is inflated against its parent but
        // not attached, so addView attaches it once and it gets the LinearLayout's layout params.
        invitation.children?.forEach { child ->
            val childView = LayoutInflater.from(context)
                .inflate(R.layout.item_device_share_invitation_child, childrenLayout, false)
            loadIcon(childView.findViewById(R.id.iv_icon), child.icon)
            childView.findViewById<TextView>(R.id.tv_num).text = child.dev?.device_name ?: child.name
            childrenLayout.addView(childView)
        }
        findViewById<TextView>(R.id.tv_accept).setOnClickListener { d?.invoke() }
        findViewById<TextView>(R.id.tv_decline).setOnClickListener { e?.invoke() }
    }

    private fun loadIcon(view: ImageView, url: String?) {
        // A null or empty URL skips loading and keeps whatever image the layout already gives the
        // view.
        if (!url.isNullOrEmpty()) {
            Glide.with(context).load(url).into(view)
        }
    }
}
