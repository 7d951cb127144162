/*
 * Parcelable device entry holding level, serial, invite status and a mutable selection flag;
 * status defaults to the no-shared invite value.
 */
package com.valvodex.modular.http.bean.devshare

import android.os.Parcelable

import com.valvodex.modular.http.bean.InviteState

import kotlinx.parcelize.Parcelize

@Parcelize
data class SharedDev(
    val level: Int = -1,
    val sn: String = "",
    var isSelect: Boolean = false,
    val status: Int = InviteState.NO_SHARED.value
) : Parcelable
