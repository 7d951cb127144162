/*
 * Parcelable record tying one user's account and name to a home, flagging ownership.
 */
package com.valvodex.modular.http.bean.homemgr

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeUserBean(
    val homeId: String,
    val isOwner: Boolean,
    val userAccount: String,
    val userName: String
) : Parcelable
