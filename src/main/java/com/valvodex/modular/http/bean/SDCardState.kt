/*
 * Integer SD card status codes grouped under one annotation; the values jump from 5 to 10.
 */
package com.valvodex.modular.http.bean

/**
 * With SOURCE retention the annotation is dropped when compiled.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class SDCardState {
    companion object {
        const val NO_SDCARD = 0
        const val SDCARD_EXIST = 1
        const val SDCARD_FORMAT_ERROR = 2
        const val SDCARD_DETECT_ERROR = 3
        const val SDCARD_FORMATTED = 4
        const val SDCARD_FORMATTING = 5
        const val SDCARD_MOUNT_ERROR = 10
    }
}
