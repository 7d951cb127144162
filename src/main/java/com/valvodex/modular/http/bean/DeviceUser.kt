/*
 * Holds a user's record for a device as a Parcelable, so @Parcelize generates the code that passes
 * it between Android components.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so DeviceUser() builds an empty record; update_status alone can
 * change afterwards.
 */
@Parcelize
data class DeviceUser(
    val user_id: String = "",
    val share_type: Int? = ShareType.MAIN_ACCOUNT.value,
    val cloud_info: CloudInfo? = CloudInfo(),
    val custom: Custom? = Custom(),
    val experience: Int? = 0,
    val ip_addr: String? = "",
    val mac_addr: String? = "",
    val model: String? = "",
    val share_level: Int? = ShareLevel.UNKNOWN.value,
    val share_name: String? = "",
    var update_status: Int? = 0,
):Parcelable
