package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @Description 绘制参数
 **/
@Parcelize
data class Draw(
    val ai: Int? = null,//是否处理 ai
    val `package`: Int? = null, //是否绘制包裹
) : Parcelable
