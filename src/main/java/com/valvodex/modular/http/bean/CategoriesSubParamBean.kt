/*
 * Holds one subcategory entry's display and device fields as an immutable value that Android can
 * pass between components as a Parcelable.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only subName, pid, guidePic and supBoth may be null; every other field must be supplied.
 */
@Parcelize
data class CategoriesSubParamBean(
    val name: String,
    val model: String,
    val subName: String?,
    val icon: String,
    val bigIcon: String,
    val bindCount: Int,
    val categoryId: String,
    val type: String,
    val deviceType: Int,
    val pid: String?,
    val guidePic: String?,
    val supBoth: Int?
) : Parcelable
