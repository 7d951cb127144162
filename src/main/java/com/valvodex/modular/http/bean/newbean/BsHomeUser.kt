/*
 * Carries one user's entry in a home, with the provider, role and status values.
 */
package com.valvodex.modular.http.bean.newbean

import android.os.Parcelable
import com.valvodex.modular.http.bean.HomeType
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcel code from these constructor properties, and none of them has a
 * default.
 */
@Parcelize
data class BsHomeUser(
    val provider: HomeType,
    val homeId: String,
    val homeName: String,
    val avatarUrl: String,
    val nickName: String,
    val userId: String,
    val uid: String,
    val userRole: Int,
    val status: Int
):Parcelable
