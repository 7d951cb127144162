package com.valvodex.component.xm.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import com.valvodex.modular.base.BaseApplication
import java.io.File
import java.io.FileOutputStream

/** The app's folders for logs, pictures and videos, and saving pictures and videos to them and to the gallery. */
object AppFileUtil {

    /** The app's root folder (its external files folder, else its files folder) with sub appended; the folder is made. */
    @JvmStatic
    fun getAppRootPath(sub: String): String {
        val context = BaseApplication.appContext!!
        val root = context.getExternalFilesDir(null) ?: context.filesDir
        val dir = File(root.absolutePath + sub)
        dir.mkdirs()
        return dir.absolutePath
    }

    @JvmStatic
    fun getAppDirectory(sub: String): String = getAppRootPath(sub)

    @JvmStatic
    fun getVideoDirectory(): String = getAppRootPath("/video")

    @JvmStatic
    fun getThumbnailPath(devId: String?): String = getAppRootPath("/thumbnail") + File.separator + devId + ".jpg"

    @JvmStatic
    fun generatePicturePath(sn: String?): String =
        getAppRootPath("/picture") + File.separator + sn + "_" + System.currentTimeMillis() + ".jpg"

    /** Deletes a file or a folder with all it holds. */
    @JvmStatic
    fun deleteFile(file: File): Boolean = file.deleteRecursively()

    /** Writes the bitmap as a JPEG; a bare name goes into the picture folder. Returns the file's path, null on failure. */
    @JvmStatic
    fun saveBitmapAsJpeg(bitmap: Bitmap, path: String): String? {
        val file = if (path.contains(File.separator)) File(path) else File(getAppRootPath("/picture"), path)
        file.parentFile?.mkdirs()
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    /** Writes the bitmap as a JPEG at path and adds it to the gallery. Returns the file's path, null on failure. */
    @JvmStatic
    fun saveBitmap(context: Context?, bitmap: Bitmap?, path: String): String? {
        val saved = bitmap?.let { saveBitmapAsJpeg(it, path) } ?: return null
        context?.let { addToGallery(it, File(saved), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg") }
        return saved
    }

    @JvmStatic
    fun saveImageToGallery(context: Context?, bitmap: Bitmap, fileName: String): Boolean = saveBitmap(context, bitmap, fileName) != null

    /** Adds the video at path to the gallery; with deleteSource the app's own copy is deleted afterwards. */
    @JvmStatic
    fun saveVideoToGallery(context: Context?, path: String?, deleteSource: Boolean): Boolean {
        val file = path?.let { File(it) } ?: return false
        if (context == null || !file.exists()) return false
        val added = addToGallery(context, file, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4")
        if (added && deleteSource) file.delete()
        return added
    }

    @JvmStatic
    fun saveVideoToAlbum(context: Context?, path: String?, deleteSource: Boolean): Boolean = saveVideoToGallery(context, path, deleteSource)

    @JvmStatic
    fun saveVideo(context: Context?, path: String?): Boolean = saveVideoToGallery(context, path, false)

    @JvmStatic
    fun saveVideo(context: Context?, file: File): Boolean = saveVideoToGallery(context, file.absolutePath, false)

    private fun addToGallery(context: Context, file: File, collection: android.net.Uri, mimeType: String): Boolean {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(collection, values) ?: return false
        return try {
            resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } } != null
        } catch (e: Exception) {
            false
        }
    }
}
