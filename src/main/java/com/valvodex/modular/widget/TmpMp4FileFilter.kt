/*
 * Accepts only files whose names begin with tmp_mp4_ and end with .mp4, matching case-sensitively.
 */
package com.valvodex.modular.widget

import java.io.File
import java.io.FileFilter

class TmpMp4FileFilter : FileFilter {
    override fun accept(file: File): Boolean {
        return file.name.startsWith("tmp_mp4_") && file.name.endsWith(".mp4")
    }
}
