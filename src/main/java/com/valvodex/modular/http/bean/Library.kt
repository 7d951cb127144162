/*
 * Parcelable version record carrying build date, current and next version details, a download url
 * and upgrade flags. isForceUpgrade tests only the 4 flag, so upgrade 5 gives true while upgrade 3
 * gives false.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Library(
    val build_date: Long,
    val desc: String?,
    val latest: Boolean,
    val next_ver: String?,
    val next_version: String?,
    val next_version_url: String,
    val type: String,
    val upgrade: Int,
    val ver: String,
    val version: String
) : Parcelable {
    // Bit 4 of the upgrade flags marks a mandatory upgrade
    val isForceUpgrade get() = (upgrade and 4) != 0
}
