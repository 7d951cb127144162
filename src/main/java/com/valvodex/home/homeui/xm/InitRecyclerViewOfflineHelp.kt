/*
 * Opens a troubleshooting document page for a tapped device row: it reads the XmDeviceItem bound
 * to the view holder, writes a document URL under the websocket_url key, with the document type
 * chosen by whether the device is a station, adds a title, and navigates to fragment_web_document.
 */
package com.valvodex.home.homeui.xm

import android.os.Bundle
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.home.R
import com.valvodex.home.datamodel.XmDeviceItem
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jumpWithBundle
import com.drake.brv.BindingAdapter

/**
 * 打开设备离线帮助文档页面。
 */
internal class InitRecyclerViewOfflineHelp(
    private val fragment: SubHomeFragment
) : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(
        vh: BindingAdapter.BindingViewHolder,
        id: Int
    ) {
        // The id argument is not read; the device comes only from the holder's bound model.
        val deviceItem = vh.getModel<XmDeviceItem>()
        val valvodexDeviceBean = deviceItem.deviceData
        val bundle = Bundle()
        // Both branches store their URL under the same websocket_url key and pass null as the
        // third argument, so only the doc path type differs.
        if (valvodexDeviceBean.isStation()) {
            StringFormatter.putDocUrl(
                UrlManager, H5UrlConstant.DocPathType.HELP_STATION_OFFLINE, null,
                bundle, "websocket_url"
            )
        } else {
            StringFormatter.putDocUrl(
                UrlManager, H5UrlConstant.DocPathType.HELP_INDEPENDENT_DEVICE_OFFLINE,
                null, bundle, "websocket_url"
            )
        }
        val title = fragment.getResources().getString(R.string.troubleshooting)
        bundle.putString("title", title)
        // At this point the bundle holds the URL and title keys; true is passed through to
        // jumpWithBundle unchanged.
        fragment.jumpWithBundle("fragment_web_document", bundle, true)
    }
}
