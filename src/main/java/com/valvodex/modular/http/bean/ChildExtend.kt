/*
 * Parcelable extra data for a child entry: codec defaults to a new Codec, while custom and will
 * default to null.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChildExtend(
    // 音视频编解码器
    val codec: Codec? = Codec(),
    // 最后处理状态时间
    val last_status_time: Int? = 0,
    // 自定义
    val custom: Custom? = null,
    // 遗嘱
    val will: Will? = null

) : Parcelable
