/*
 * Parcelable record of audio and video codec names, channel and sample rate; absent strings
 * default to empty and numbers to 0.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Codec(
    val audio_codec: String? = "",
    val channel: Int? = 0,
    val sample_rate: Int? = 0,
    val video_codec: String? = "",
) : Parcelable
