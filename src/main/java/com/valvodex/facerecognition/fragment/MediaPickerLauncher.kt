package com.valvodex.facerecognition.fragment

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * The photo picker's launcher: type 1 picks one item (callBack), any other type several (callBack2).
 */
fun Fragment.registerForActivityResult(
    type: Int,
    callBack: (Uri?) -> Unit,
    callBack2: (List<Uri>?) -> Unit
): ActivityResultLauncher<PickVisualMediaRequest> =
    if (type == 1) {
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { callBack(it) }
    } else {
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { callBack2(it) }
    }
