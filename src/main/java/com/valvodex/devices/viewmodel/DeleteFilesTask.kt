/*
 * Deletes a list of files by running one DeleteCachedFileAction per file through the scope's
 * runInScope, in list order.
 */
package com.valvodex.devices.viewmodel

import com.valvodex.baseuslibrary.extension.runInScope
import java.io.File
import kotlinx.coroutines.CoroutineScope

internal class DeleteFilesTask(
    private val files: List<File>
) {

    suspend fun run(scope: CoroutineScope) {
        files.forEach { file ->
            scope.runInScope(DeleteCachedFileAction(file))
        }
    }
}
