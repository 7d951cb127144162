/*
 * Parcelable record holding an account name, numeric member and home ids, a reassignable bsUUID
 * and avatar, and a mutable list of TuyaShareDev entries.
 */
package com.valvodex.setting.bean

import android.os.Parcelable
import com.valvodex.modular.http.bean.devshare.TuyaShareDev
import kotlinx.parcelize.Parcelize

@Parcelize
data class TuyaDevShareUserInfo(
    val bsAccountName: String,
    val memberId: Long,
    val homeId: Long,
    var bsUUID: Long,
    @JvmField var avatar: String,
    val devList: MutableList<TuyaShareDev>
) : Parcelable
