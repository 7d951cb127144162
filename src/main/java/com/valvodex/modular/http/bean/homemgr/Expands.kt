/*
 * Carries one wallpaper URL string as a Parcelable object.
 */
package com.valvodex.modular.http.bean.homemgr

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Expands(
    val wallpaper_url: String
): Parcelable
