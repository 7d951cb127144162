/*
 * Parcelable reply with station and device country codes read from the named JSON keys; each
 * defaults to -1.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DevCountryCodeReplay(
    @SerializedName("HomebaseCountryCode")
    val stationCountryCode: Int = -1,
    @SerializedName("CountryCode")
    val devCountryCode: Int = -1
):Parcelable
