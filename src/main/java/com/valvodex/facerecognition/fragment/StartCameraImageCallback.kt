/*
 * Navigates the fragment to the face camera route and ignores the Boolean it receives.
 */
package com.valvodex.facerecognition.fragment

import com.valvodex.modular.router.jump

class StartCameraImageCallback(val fragment: FaceManagementFragment): (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        fragment.jump("fragment_face_camera")
    }
}
