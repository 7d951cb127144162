package com.valvodex.setting

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import com.luck.picture.lib.entity.LocalMedia
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.base.createPickMediaLauncher

/**
 * A launcher of the system media picker for up to maxCount items, handing the processed picks to
 * onResult as picture-selector media, and a message to onError when any pick was rejected.
 */
fun BaseFragment<*>.registerPickVisualMedia(
    maxCount: Int,
    onResult: (ArrayList<LocalMedia>) -> Unit,
    onError: (String) -> Unit
): ActivityResultLauncher<PickVisualMediaRequest> =
    createPickMediaLauncher(maxCount, null) { selected, rejected ->
        if (selected.isNotEmpty()) {
            onResult(ArrayList(selected.map { LocalMedia.generateLocalMedia(requireContext(), it.toString()) }))
        }
        if (rejected.isNotEmpty()) {
            onError(getString(R.string.batch_selection_tips))
        }
    }
