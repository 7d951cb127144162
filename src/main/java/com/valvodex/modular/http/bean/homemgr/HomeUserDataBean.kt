/*
 * Parcelable family record with member list; all fields have defaults and only user_count is
 * mutable after construction.
 */
package com.valvodex.modular.http.bean.homemgr

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeUserDataBean(
    val expands: Expands = Expands(""),
    val family_id: String = "",
    val family_name: String = "",
    val position: Int = 0,
    val user_list: List<HomeUser> = ArrayList(),
    var user_count: Int = 0
) : Parcelable
