/*
 * Runnable that keeps a media3 Transformer in transformer. run creates a fresh output file and
 * then throws; the catch prints the error, cancels and clears the transformer, and throws
 * NullPointerException, so run never returns normally. createOutputFile returns one fixed file in
 * the app's external cache, replacing any earlier one.
 */
package com.valvodex.setting.mediacompress

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.transformer.Transformer
import com.valvodex.modular.base.BaseApplication
import java.io.File
import java.io.IOException

open class IpcCompressRunnable : Runnable {
    @JvmField
    var transformer: Transformer? = null
    @OptIn(UnstableApi::class)
    final override fun run() {
        try {
            // An IOException or IllegalStateException from createOutputFile is caught below in the
            // same way as the throw that follows.
            val outputFile: File = createOutputFile()
            throw NullPointerException()
        } catch (e: Exception) {
            e.printStackTrace()
            e.message
            // After cancel() is called, the field is cleared so a later run does not reuse this
            // transformer.
            transformer?.cancel()
            transformer = null
            throw NullPointerException()
        }
    }
    companion object{
        @JvmStatic
        @Throws(IOException::class)
        fun createOutputFile(): File {
            // appContext and getExternalCacheDir can both be null, and File with a null parent
            // resolves the name on its own, against the working directory.
            val outputDirectory = BaseApplication.appContext?.getExternalCacheDir()
            // The name is fixed, so each call reuses the same file and a second export replaces
            // the first.
            val outputFile = File(outputDirectory, "compressVideo" + 0 + ".mp4")
            // Deleting first and then requiring createNewFile to succeed means a file that cannot
            // be removed or recreated fails with IllegalStateException.
            if (outputFile.exists()) {
                check(outputFile.delete()) { "Could not delete the previous export output file" }
            }
            check(
                outputFile.createNewFile()
            ) { "Could not create the export output file" }
            return outputFile
        }
    }
}
