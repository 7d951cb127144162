/*
 * Lets the event view model intercept a back press first, and only when interceptBackPress returns
 * null does the fragment handle it on the main dispatcher.
 */
package com.valvodex.devices.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun StreamPlaybackFragment.backPressOnMain(
    tag: String,
) {
    val eventViewModel = this.eventViewModel
    //未被拦截时在主线程处理返回
    if (eventViewModel.interceptBackPress() == null) {
        withContext(Dispatchers.Main) {
            handleBackPress()
        }
    }
}
