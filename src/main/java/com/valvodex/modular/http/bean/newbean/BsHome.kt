/*
 * Holds one home from either source in a single Parcelable shape, with the companion converters
 * mapping a HomeBean or a Family onto the same fields and filling homeId and realHomeId with the
 * same id. The name stays in a private constructor property, and renaming returns a copy.
 */
package com.valvodex.modular.http.bean.newbean

import android.os.Parcelable
import android.os.SystemClock

import com.valvodex.modular.http.bean.Family
import com.valvodex.modular.http.bean.HomeType
import com.calverex.smart.home.sdk.bean.HomeBean

import kotlinx.android.parcel.Parcelize

/**
 * 统一涂鸦和小米的房间bean
 */
@Parcelize
data class BsHome(
    /**房间类型*/
    val homeType: HomeType = HomeType.XM,
    /**房间名*/
    private val _homeName: String = "",
    /**房间地址*/
    val geoName: String? = "",
    /**房间id*/
    val homeId: String = "",
    /**真实房间id (原房间id)*/
    val realHomeId: String = "",
    /**是否是主账号，true=主账号；false=非主账号*/
    val isAdmin: Boolean = false,
    /**非主账号时，添加账号的用户id*/
    val inviteUserId: String? = null,
    /**房间状态*/
    val homeStatus: Int = 0,
    /**房间role*/
    val role: Int = 0,
    /**房间设备数量*/
    var deviceCount:Int = 0,
    /**房间更新时间戳*/
    val updateTime:Long = SystemClock.uptimeMillis(),
    /**经度*/
    val lon: Double = 0.0,
    /**纬度*/
    val lat: Double = 0.0
) : Parcelable {
    /**
     * Set once from _homeName at construction, so it is left out of equals, hashCode, toString and
     * copy, and is rebuilt from _homeName when unparcelled.
     */
    var homeName = _homeName
        private set

    /**
     * 返回仅改变名字的新bean
     */
    fun changeName(newName: String):BsHome {
        // Every other field, including updateTime, is carried over unchanged.
        return copy(_homeName = newName)
    }

    /**
     * 是否为拥有者
     */
    fun isOwner(): Boolean {
        // Only role 2 counts as owner.
        return role == 2
    }

    /**
     * In transforXmHome a family type of 1 gives isAdmin true and role 2, so isOwner returns true;
     * any other type gives false and role 1.
     */
    companion object {
        /**
         * 将涂鸦bean转为bs统一bean
         */
        fun transforTuyaHome(tuyaHome: HomeBean): BsHome = BsHome(
            homeType = HomeType.Tuya,
            _homeName = tuyaHome.name,
            geoName = tuyaHome.geoName,
            homeId = tuyaHome.homeId.toString(),
            realHomeId = tuyaHome.homeId.toString(),
            isAdmin = tuyaHome.isAdmin,
            inviteUserId = tuyaHome.inviteName,
            homeStatus = tuyaHome.homeStatus,
            role = tuyaHome.role,
            lon = tuyaHome.lon,
            lat = tuyaHome.lat
        )

        /**
         * 将小米bean转为bs统一bean
         */
        fun transforXmHome(xmHome: Family): BsHome = BsHome(
            homeType = HomeType.XM,
            _homeName = xmHome.family_name?:"",
            geoName = "",
            homeId = xmHome.family_id,
            realHomeId = xmHome.family_id,
            isAdmin = xmHome.type ==1,
            inviteUserId = xmHome.user_id,
            homeStatus = 2,
            role = if (xmHome.type == 1) 2 else 1,
            deviceCount = xmHome.deviceCount
        )
    }
}
