/*
 * Acts on a choice from a bottom sheet list by comparing the chosen entry's name with localized
 * option labels. The take picture option asks for camera permission and passes a block that opens
 * the face camera screen through StartCameraImageCallback. The album option launches the
 * fragment's media picker, limited to images.
 */
package com.valvodex.facerecognition.fragment

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.valvodex.facerecognition.R
import com.valvodex.modular.widget.ListData

class ShowBottomDialogCallback(val fragment: FaceManagementFragment)
    : (ListData) -> Unit {
    override fun invoke(it: ListData) {
        // Matching is on exact text in the current locale, so entries must carry the same string
        // resources; a name matching neither label does nothing.
        when (it.name) {
            fragment.getString(R.string.take_picture) -> {
                // Camera permission prompt text and permission denied text
                fragment.requestCameraPermission(
                    fragment.getString(R.string.camera_permission_title),
                    fragment.getString(R.string.camera_permission_desc),
                    { StartCameraImageCallback(fragment).invoke(true) }
                )
            }
            fragment.getString(R.string.video_record_album) -> {
                fragment.mediaSelectorLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
        }
    }

}
