/*
 * Parcelable record of one child user where every field has a default, share_type starts at
 * ShareType.MAIN_ACCOUNT's value, and only update_status can be reassigned.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChildUser(
    // 子用户id
    val user_id: String = "",

    //云录制相关信息
    val cloud_info: CloudInfo? = CloudInfo(),

    // 子用户昵称
    val custom: Custom? = Custom(),

    //当前份子用户分享者,是否是体验用户
    val experience: Int? = 0,

    //蓝牙mac地址
    val mac_addr: String? = "",

    //当前分享者共享等级
    val share_level: Int? = 0,

    //当前子用户共享级别
    val share_type: Int? = ShareType.MAIN_ACCOUNT.value,

    //升级状态
    var update_status: Int? = 0
) : Parcelable
