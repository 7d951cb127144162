package com.valvodex.modular.base

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch

/**
 * A launcher of the system media picker for up to maxCount items; each pick is copied or
 * compressed, then onResult gets the processed and the unprocessed uris. It lives beside
 * BaseFragment, with the picture-selector helpers that process the picks.
 */
fun BaseFragment<*>.createPickMediaLauncher(
    maxCount: Int,
    transform: (suspend (uris: List<Uri>) -> List<Uri>)?,
    onResult: suspend (successList: List<Uri>, failedList: List<Uri>) -> Unit
): ActivityResultLauncher<PickVisualMediaRequest> {
    val callback: (List<Uri>?) -> Unit = { uris ->
        lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            pickMediaCallback(uris, onResult, transform, this@createPickMediaLauncher as BaseFragment<ViewBinding>, requireContext())
        }
    }
    @Suppress("UNCHECKED_CAST")
    return if (maxCount <= 1) {
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ResultCallbackDispatcher(0, callback) as ActivityResultCallback<Uri?>)
    } else {
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(maxCount), ResultCallbackDispatcher(1, callback) as ActivityResultCallback<List<Uri>>)
    }
}
