/*
 * Parcelable holder of two nullable display flags for the player.
 */
package com.valvodex.devices.viewmodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlayerConfig(
    @JvmField
    var showOnlyOneCam: Boolean?,
    @JvmField
    var swapScreen: Boolean?,
) : Parcelable
