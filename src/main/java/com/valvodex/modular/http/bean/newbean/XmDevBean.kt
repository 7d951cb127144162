/*
 * Parcelable holder that pairs an optional list of Layout entries with an optional XmDeviceInfo,
 * which defaults to null.
 */
package com.valvodex.modular.http.bean.newbean

import android.os.Parcelable
import com.valvodex.modular.http.bean.Layout
import com.valvodex.modular.http.bean.XmDeviceInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class XmDevBean(
    val xmLayout: List<Layout>?,
    val deviceInfo: XmDeviceInfo? = null,
) : Parcelable
