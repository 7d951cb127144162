/*
 * Parcelable user profile; every field is required, so callers must supply all seven values.
 */
package com.valvodex.modular.http.bean.homemgr

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class User(
    val avatarUrl: String,
    val invateStatus: Int,
    val nickName: String,
    val sex: Int,
    val userId: String,
    val userRole: Int,
    val uuid: String
): Parcelable
