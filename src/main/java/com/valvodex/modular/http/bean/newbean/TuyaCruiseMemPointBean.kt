/*
 * Wraps one Data point with an Int type code as a Parcelable.
 */
package com.valvodex.modular.http.bean.newbean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TuyaCruiseMemPointBean (
    val data: Data,
    val type: Int
):Parcelable
