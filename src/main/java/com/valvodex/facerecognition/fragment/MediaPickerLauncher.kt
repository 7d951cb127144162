package com.valvodex.facerecognition.fragment

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.luck.picture.lib.entity.LocalMedia

/**
 * The photo picker's launcher: type 1 picks one item (callBack), any other type several (callBack2). Each pick
 * is handed on as a media item whose path is the picker's whole address (content:// on current Android).
 */
fun Fragment.registerForActivityResult(
    type: Int,
    callBack: (LocalMedia?) -> Unit,
    callBack2: (List<LocalMedia>?) -> Unit
): ActivityResultLauncher<PickVisualMediaRequest> =
    if (type == 1) {
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { callBack(it?.let(::pickedMedia)) }
    } else {
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { callBack2(it?.map(::pickedMedia)) }
    }

private fun pickedMedia(uri: Uri): LocalMedia = LocalMedia().apply { path = uri.toString() }
