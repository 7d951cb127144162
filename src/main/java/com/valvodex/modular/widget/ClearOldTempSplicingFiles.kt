/*
 * Deletes every given file, each in its own runAction call on the supplied coroutine scope.
 */
package com.valvodex.modular.widget

import com.valvodex.baseuslibrary.extension.runAction
import kotlinx.coroutines.CoroutineScope
import java.io.File

fun clearOldTempSplicingFiles(coroutineScope: CoroutineScope, oldFileList: List<File>) {
    for (i in oldFileList) {
        coroutineScope.runAction { i.delete() }
    }
}
