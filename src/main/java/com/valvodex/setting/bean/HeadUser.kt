/*
 * Parcelable pair of an avatar string and an account string, so it can travel in Intents or
 * Bundles.
 */
package com.valvodex.setting.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HeadUser(
    val avatar:String,
    val account:String,
):Parcelable
