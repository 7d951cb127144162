/*
 * Camera screen that captures a photo, runs face detection on the saved file in a dialog and
 * routes on the result. initData binds the FaceCameraView to the view lifecycle and installs a
 * capture listener. Each saved photo creates a new FaceDetectDialog, stored in faceDetectDialog,
 * which the detection callback later dismisses through that field. The shutter image leaves the
 * screen, and the help button opens the add-face help document through the fragment_web_document
 * route.
 */
package com.valvodex.facerecognition.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.facerecognition.R
import com.valvodex.facerecognition.databinding.FragmentFaceCameraBinding
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.widget.FaceCameraView
import com.valvodex.modular.widget.FaceDetectCallback
import com.valvodex.modular.widget.FaceDetectDialog
import com.valvodex.router.annotation.Route
import java.io.File

@Route
class FaceCameraFragment : BaseFragment<FragmentFaceCameraBinding>(false, R.color.black, false) {
    /**
     * Kept in a field because the detection callback is built before the dialog exists and must
     * reach it through this reference; each new photo replaces the previous instance.
     */
    var faceDetectDialog: FaceDetectDialog? = null
    override fun onViewReady() {
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFaceCameraBinding {
        return FragmentFaceCameraBinding.inflate(inflater, container, false)
    }

    override fun initViewObservers(owner: LifecycleOwner) {

    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

    override fun initView() {
        binding.shutterImage.clickWithTrigger {
            popBackOrFinish()
        }
        binding.btnHelp.clickWithTrigger {
            // The help document URL is passed under the key websocket_url.
            this@FaceCameraFragment.jumpWithBundle(
                "fragment_web_document",
                Bundle().apply {
                    putString(
                        "websocket_url",
                        UrlManager.getDocUrl(H5UrlConstant.DocPathType.HELP_ADD_FACE, null)
                    )
                }
            )
        }
    }

    override fun initData(bundle: Bundle?) {
        val cameraView: FaceCameraView = binding.cameraView
        // Uses viewLifecycleOwner, whose lifetime ends when the fragment's view is destroyed
        // rather than when the fragment itself is.
        cameraView.bindLifeCycle(viewLifecycleOwner)
        binding.cameraView.onPhotoCapturedListener = (object :
            FaceCameraView.OnPhotoCapturedListener {
            override fun onPhotoSaved(file: File) {
                faceDetectDialog = FaceDetectDialog(requireActivity(), file.path, object :
                    FaceDetectCallback {
                    override fun onFaceDetectResult(path: String?, isSuccess: Boolean) {
                        if (isSuccess) {
                            faceDetectDialog?.dismiss(true)
                        } else {
                            // On a false result the photo path goes to fragment_add_familiar_face
                            // under the key path; then the dialog is dismissed and this camera
                            // screen is popped.
                            this@FaceCameraFragment.jumpWithBundle(
                                "fragment_add_familiar_face",
                                Bundle().apply {
                                    putString("path", path)
                                }
                            )
                            faceDetectDialog?.dismiss(true)
                            popBackOrFinish()
                        }
                    }
                })
                faceDetectDialog?.showPopupWindow()
            }

            override fun onCaptureFailed() {

            }
        })
    }
}
