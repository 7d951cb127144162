/*
 * Parcelable home member record whose integer role and status are read against the companion
 * constants; every field has a default, so it can be built empty.
 */
package com.valvodex.modular.http.bean.homemgr

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeUser(
    var avatar_url: String = "",
    var nickname: String = "",
    val sex: Int = 0,
    val subscribe: Int = 0,
    var user_id: String = "",
    val user_role: Int = 0,
    val uuid: String = "",
    val status: Int = 0,               //用户状态:0=待接受,1=已接受
    var family_id:String = ""
) :Parcelable {
    companion object {
        /**
         * Values for user_role.
         */
        const val USER_OWNER = 1
        const val USER_ADMIN = 2
        const val USER_VISITER = 3

        /**
         * Values for status.
         */
        const val STATUS_WAITING = 0
        const val STATUS_ACCEPT = 1
    }
}
