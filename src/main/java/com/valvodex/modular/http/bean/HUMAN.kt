package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 人形算法，芯片型号与算法版本
 */
@Parcelize
data class HUMAN(
    val chip: String? = "",
    val version: String? = "",
) : Parcelable
