/*
 * Works out a file extension and MIME type for a Uri. getMimeType depends on getExtension, which
 * picks a strategy by scheme: file Uris use the path's name, content Uris use the type the
 * ContentResolver reports, and android.resource Uris are probed with MediaMetadataRetriever. An
 * unresolved extension or type comes back as an empty string, not null.
 */
package com.valvodex.baseuslibrary.extension

import android.content.ContentResolver
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File

/**
 * The scheme comparison is case-sensitive String equality.
 */
fun Uri.isContentUri():Boolean{
    return scheme == ContentResolver.SCHEME_CONTENT
}
fun Uri.getMimeType(context: Context):String{
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(context))?:""
}
fun Context.getMimeType(uri: Uri): String = uri.getMimeType(this)
/**
 * 根据 scheme 获取 Uri 对应的文件扩展名，取不到时返回空字符串
 */
fun Uri.getExtension(context: Context):String{
    return when(scheme){
        ContentResolver.SCHEME_FILE ->{
            // 先转成 file:// 形式的 url 再取扩展名
            path?.let {
                MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(it)).toString())
            }?:""
        }
        ContentResolver.SCHEME_CONTENT ->{
            // The provider's type is mapped back to an extension, for example image/png gives png.
            MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(this))?:""
        }
        ContentResolver.SCHEME_ANDROID_RESOURCE ->{
            MimeTypeMap.getSingleton().getExtensionFromMimeType(MediaMetadataRetriever().let { retriever ->
                try {
                    // setDataSource has no catch here, so its exception reaches the caller, while
                    // finally still releases the retriever.
                    retriever.setDataSource(context,this@getExtension)
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
                } finally {
                    retriever.release()
                }
            })?:""
        }
        else ->{
            ""
        }
    }
}
