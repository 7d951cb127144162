/*
 * Mutable parcelable schema record with all-nullable fields, and property held as a plain string.
 */
package com.valvodex.modular.http.bean.newbean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * schemaType and extContent default to empty strings; every other field defaults to null.
 */
@Parcelize
data class TuyaSchema
    (var id: String? = null,

     var code: String? = null,

     var name: String? = null,

     var mode: String? = null,
     var type: String? = null,

     var passive: Boolean? = null,
     var property: String? = null,
     var schemaType: String? = "",

     var iconname: String? = null,
     var extContent: String? = "",) : Parcelable
