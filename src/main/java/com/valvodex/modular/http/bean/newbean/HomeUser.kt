/*
 * Describes a user of a home as a Parcelable value, and only homeId and account must be given.
 */
package com.valvodex.modular.http.bean.newbean

import android.os.Parcelable
import com.valvodex.modular.http.bean.HomeType
import kotlinx.android.parcel.Parcelize

/**
 * Unset fields fall back to the XM provider, zero, false or null.
 */
@Parcelize
data class HomeUser (
    val provider: HomeType = HomeType.XM,
    val homeId: String,
    val account: String,
    val nickName:String?=null,
    val isAdmin:Boolean=false,
    val uuid: Long=0L,
    val avatar:String?=null,
    val userInvateState:Int=0,
    val userRole:Int = 0,
):Parcelable
