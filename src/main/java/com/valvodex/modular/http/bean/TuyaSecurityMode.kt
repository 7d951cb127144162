/*
 * A parcelable pair of a nullable Int m (default 0) and a nullable Int c.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TuyaSecurityMode(
    var m: Int? = 0,
    var c: Int? =  null,
) : Parcelable
