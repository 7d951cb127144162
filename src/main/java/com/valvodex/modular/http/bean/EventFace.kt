/*
 * Parcelable face record whose selection flag and name can change after creation.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel writing and reading code from the constructor properties.
 */
@Parcelize
data class EventFace(
    var isSelect: Boolean,
    val doc_id: String,
    val face_thumb_path: String,
    val id: Int,
    val face_type: Int,
    var face_name: String?,
) : Parcelable
