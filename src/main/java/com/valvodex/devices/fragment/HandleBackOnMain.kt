package com.valvodex.devices.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun PlaybackFragment.handleBackOnMain(key: String) {
    // Goes back only when the view model finds nothing for the key
    if (eventViewModel.findEvent(key) == null) {
        // onBackPressed touches the UI, so it must run on the main dispatcher.
        withContext(Dispatchers.Main) {
            onBackPressed()
        }
    }
}
