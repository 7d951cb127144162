/*
 * Parcelable user with a list of SharedDev entries, a status and several identifiers, most of them
 * nullable.
 */
package com.valvodex.modular.http.bean.devshare

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DevShareUser(
    var avatar: String? = "",
    val name: String? = "",
    val shared_list: List<SharedDev>? = mutableListOf(),
    val status: Int = -1,
    val uid: Long = -1,
    val user_id: String? = "",
    val uuid: String? = "",
): Parcelable
