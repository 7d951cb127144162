/*
 * Accepts files whose names start with tmp_mp4_ and end with .mp4, such as tmp_mp4_1.mp4.
 */
package com.valvodex.devices.viewmodel

import java.io.File
import java.io.FileFilter

class TmpMp4FileFilter : FileFilter {
    override fun accept(pathname: File): Boolean {
        return pathname.name.startsWith("tmp_mp4_") && pathname.name.endsWith(".mp4")
    }
}
