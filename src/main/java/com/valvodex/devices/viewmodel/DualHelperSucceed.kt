/*
 * Runs a SplicingReadyAction for the given model and file on the main thread via runOnMain.
 */
package com.valvodex.devices.viewmodel

import com.valvodex.baseuslibrary.extension.runOnMain
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.dualHelperSucceed(
    model: PlaybackViewModel,
    file: String
) = runOnMain {
    SplicingReadyAction(model,file)()
}
