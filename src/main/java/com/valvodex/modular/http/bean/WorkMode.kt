/*
 * Parcelable nullable settings; only isSuccess is mutable, and end_clip defaults to 1, not 0.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WorkMode(
    var isSuccess : Boolean? = false,
    val clip_length : Int? = 0,
    val re_trigger : Int? = 0,
    val work_mode : Int? = 0,
    val end_clip : Int? = 1
) : Parcelable
