/*
 * Parcelable home summary: id, name, device count and its list of User entries.
 */
package com.valvodex.modular.http.bean.homemgr

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeDetailsBean(
    val deviceNum: Int,
    val homeId: String,
    val homeName: String,
    val userList: List<User>
) : Parcelable
