/*
 * Describes one upload as an integer type, a file string and a MIME type.
 */
package com.valvodex.modular.http.bean

data class FileUploadParamBean(
    val type: Int,
    val file: String,
    val mediaType: String,
) {
    /**
     * Archive constants are exact MIME types, while MEDIA ones are wildcards.
     */
    companion object {
        const val FILE_GZIP = "application/gzip"
        const val FILE_ZIP = "application/zip"
        const val FILE_7z = "application/x-7z-compressed"

        const val MEDIA_IMAGE = "image/*"
        const val MEDIA_VIDEO = "video/*"
    }
}
