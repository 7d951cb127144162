/*
 * Names the files that Luban compression writes: a generated name with the CMP_ prefix, plus the
 * extension from the source uri, or else from the input path.
 */
package com.valvodex.modular.widget.pictureselector

import android.content.Context
import android.net.Uri
import com.valvodex.baseuslibrary.extension.getExtension
import com.luck.picture.lib.utils.DateUtils
import top.zibin.luban.OnRenameListener

class CompressRenameListener(
    val context: Context,
    val uri: Uri
) : OnRenameListener {
    override fun rename(filePath: String): String {
        var extension = uri.getExtension(context)
        if (extension.isEmpty()) {
            extension = filePath.substringAfterLast(".", "")
        }
        // For example, the path img/a.png gives .png, and a path with no dot gives .jpg.
        val suffix = if (extension.isEmpty()) ".jpg" else ".${extension}"
        return DateUtils.getCreateFileName("CMP_") + suffix
    }

}
