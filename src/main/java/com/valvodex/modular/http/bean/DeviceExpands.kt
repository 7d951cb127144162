/*
 * Parcelable subclass of XmExpands that adds no fields, for passing in Android bundles.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import com.xm.xm_mqtt.bean.XmExpands
import kotlinx.parcelize.Parcelize

@Parcelize
class DeviceExpands : XmExpands(), Parcelable
