/*
 * Describes one recorded event as a parcelable value: start and end times, file size, folder,
 * name, labels, faces, thumbnail and video paths, and a position.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable and has a default, so EventPayload() with no arguments is valid.
 */
@Parcelize
data class EventPayload(
    val end_time: Long? = 0L,
    val file_size: Int? = 0,
    val folder: String? = "",
    val label: List<Int>? = ArrayList(),
    val name: String? = "",
    val sn: String? = "",
    val start_time: Long? = 0L,
    val thumb_path: String? = "",
    val video_path: String? = "",
    val faces: List<EventFace>? = ArrayList(),
    val position: Int? = 0
): Parcelable
