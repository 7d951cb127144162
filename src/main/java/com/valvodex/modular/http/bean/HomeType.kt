/*
 * Classifies a home as XM or Tuya, owned or shared, or ignored, and adds checks that accept null
 * plus a helper that branches on the platform.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
enum class HomeType(val id: String = "") : Parcelable {
    XM,
    Tuya,
    ShareDevXM("share_dev_xm"),
    ShareDevTuya("share_dev_tuya"),
    IgnoreType("IgnoreType");

    companion object {
        /**
         * A null type counts as a real home, since it is neither a share type nor IgnoreType.
         */
        fun isRealHome(type: HomeType?) = !isShareDev(type) && type != IgnoreType

        fun isShareDev(type: HomeType?) = type == ShareDevXM || type == ShareDevTuya

        fun isXm(type: HomeType?) = type == XM

        fun isTuya(type: HomeType?) = type == Tuya

        fun isXmShare(type: HomeType?) = type == ShareDevXM

        fun isTuyaShare(type: HomeType?) = type == ShareDevTuya

        /**
         * Runs one callback: owned or shared XM calls isXm, owned or shared Tuya calls isTuya, and
         * IgnoreType calls other.
         */
        inline fun HomeType.judgeXmOrTuya(isXm: ()->Unit,isTuya: ()->Unit,other: ()->Unit){
            when {
                // The Companion qualifier is needed because the lambda parameters isXm and isTuya
                // shadow the companion functions.
                Companion.isXm(this)||Companion.isXmShare(this) -> isXm()
                Companion.isTuya(this)||Companion.isTuyaShare(this) -> isTuya()
                else -> other()
            }
        }
    }
}
