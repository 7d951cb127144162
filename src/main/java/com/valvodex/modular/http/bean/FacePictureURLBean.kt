/*
 * Immutable holder for a content type and face, download and upload path strings.
 */
package com.valvodex.modular.http.bean

data class FacePictureURLBean (
    val content_type:String,
    val face_path:String,
    val down_path:String,
    val upload_path:String,
)
