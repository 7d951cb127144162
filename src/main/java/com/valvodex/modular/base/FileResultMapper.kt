/*
 * Ignores its input result and returns a pick result that pairs the stored source uri with a file
 * uri built from path.
 */
package com.valvodex.modular.base

import android.net.Uri
import java.io.File

class FileResultMapper(private val srcUri: Uri, private val path: String) :
    (BaseFragment.PickResult) -> BaseFragment.PickResult {
    override fun invoke(result: BaseFragment.PickResult): BaseFragment.PickResult {
        val processedUri = Uri.fromFile(File(path))
        return BaseFragment.PickResult(srcUri, processedUri)
    }
}
