/*
 * Edits an existing face record. The record passed in the "model" argument goes into the view
 * model holder, which the binding is bound to. A bottom dialog offers the camera route, after a
 * permission request, or the system photo picker. A picked image goes through a face detect
 * dialog, and on acceptance it becomes the view model's filePath and the avatar. Tapping the
 * address text either updates the face feature with the current record or requests an upload URL,
 * and the upload state flow drives the loading dialog, toasts, navigation back and a rename event.
 */
package com.valvodex.facerecognition.fragment

import com.valvodex.modular.viewmodel.XmShareViewModel
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.getMimeType
import com.valvodex.baseuslibrary.extension.showSoftInput
import com.valvodex.facerecognition.R
import com.valvodex.facerecognition.databinding.FragmentFaceEditBinding
import com.valvodex.facerecognition.datamodel.AddFaceViewmodel
import com.valvodex.facerecognition.datamodel.FaceEditViewmodel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.base.createPickMediaLauncher
import com.valvodex.modular.event.ModifyFaceNameEvent
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.router.jump
import com.valvodex.modular.widget.BottomSelectDialog
import com.valvodex.modular.widget.FaceDetectCallback
import com.valvodex.modular.widget.FaceDetectDialog
import com.valvodex.modular.widget.ListData
import com.valvodex.router.annotation.Route
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.launch

@Route
class FaceEditFragment : BaseFragment<FragmentFaceEditBinding>() {

    private val viewModel by viewModels<FaceEditViewmodel>()
    /**
     * Assigned in initData, so it must be set before the album option or a reselect can launch it.
     */
    lateinit var pickImage : ActivityResultLauncher<PickVisualMediaRequest>
    /**
     * Caps the picker and the trimming lambda below at one image.
     */
    val maxSelectCount = 1
    
    /**
     * Kept in a field so the detect callback can dismiss the dialog it belongs to; each picked uri
     * replaces it.
     */
    var faceDetectDialog: FaceDetectDialog? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onViewReady() {
        // When the argument is missing, the holder keeps whatever faceInfo it already had before
        // initViewData runs for the current device.
        arguments?.getParcelable<FaceInfoBean>("model")?.let {
            viewModel.holder.faceInfo.set(it)
        }
        viewModel.initViewData(XmShareViewModel.getCurrentDevice())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.etNickname.requestFocus()
        // focus the nickname field and bring up the soft keyboard
        mBinding.etNickname.showSoftInput()
    }

    override fun initView() {
        mBinding.toolbar.setLeftClickListener { popBackOrFinish() }

        mBinding.saveButton.clickWithTrigger {
            BottomSelectDialog(requireActivity(), listOf(ListData(getString(R.string.camera)), ListData(getString(R.string.album))), {
                if (it.name == getString(R.string.camera)){
                    requestCameraPermission(
                        getString(R.string.feedback_camera_permission_prompt),
                        getString(R.string.feedback_camera_permission_denied_prompt),
                    ) {
                        jump("fragment_face_camera")
                    }
                }else if (it.name == getString(R.string.album)){
                    pickImage.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                }
            }).showPopupWindow()
        }

        mBinding.addressText.clickWithTrigger {
            // A null filePath means no new picture was accepted, so the existing face_path is
            // resent. With no faceInfo set, this falls back to id 0L and an empty path.
            if (viewModel.filePath == null){
                viewModel.updateFaceFeature(viewModel.holder.faceInfo.get()?.face_id ?: 0L, viewModel.holder.faceInfo.get()?.face_path ?: "")
            }else{
                viewModel.getPictureUploadUrl()
            }
        }

    }

    override fun initData(savedInstanceState: Bundle?) {
        pickImage = createPickMediaLauncher(maxSelectCount, {
            when {
                // Trims the picker result. For example, three uris with a limit of one gives
                // subList(0, 1), which keeps only the first.
                maxSelectCount <= 0 -> emptyList()
                it.size > maxSelectCount -> it.subList(0, maxSelectCount)
                else -> it
            }
        }) { uris, selectedItems ->
            uris.forEach { uri ->
                Log.i(TAG, "initMediaSelector: $uri")
                val localMedia = LocalMedia()
                localMedia.path = uri.path
                localMedia.realPath = uri.path
                localMedia.mimeType = uri.getMimeType(requireContext())
                // The dialog receives the uri's path, not a resolved file path. Its callback
                // decides between picking again and accepting the result.
                faceDetectDialog = FaceDetectDialog(requireActivity(), localMedia.path, object: FaceDetectCallback {
                    override fun onFaceDetectResult(path: String?, reselect: Boolean) {
                        // Reselect relaunches the same image-only picker, so the flow repeats
                        // until an image is accepted.
                        if (reselect){
                            pickImage.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                        }else{
                            // Marking nameChanged here treats a new photo as an edit, the same as
                            // typing a name.
                            viewModel.holder.nameChanged.set(true)
                            faceDetectDialog?.dismiss(true)
                            viewModel.filePath = path
                            // The avatar is loaded only while the fragment is still attached to an
                            // activity.
                            activity?.let {
                                Glide.with(it).load(viewModel.filePath).into(mBinding.avatarImage)
                            }
                        }
                    }
                })
                faceDetectDialog?.showPopupWindow()
            }
            // Runs after every uri has been handled, so the toast appears on top of any detect
            // dialog.
            if (selectedItems.isNotEmpty()) showToastResId(R.string.fragment_common_media_selector_select_media_error)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFaceEditBinding {
        return FragmentFaceEditBinding.inflate(inflater, container, false).apply {
            // Binds the layout to the shared holder, so the faceInfo and nameChanged values set
            // elsewhere reach the views.
            setHolder(viewModel.holder)
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

        // Collects for the fragment's lifecycleScope. The Idle state does nothing.
        lifecycleScope.launch {
            viewModel.uploadState.collect { state ->
                when (state) {
                    is AddFaceViewmodel.UploadState.Idle -> {

                    }
                    is AddFaceViewmodel.UploadState.Loading -> {
                        showLoadingDialog2(true)
                    }
                    is AddFaceViewmodel.UploadState.Success -> {
                        showToastMessage("success")
                        hideLoadingDialog()
                        // The rename event is posted after navigating back and carries the
                        // holder's faceInfo field rather than a copied value.
                        popBackOrFinish()
                        sharedViewModel.postEvent(ModifyFaceNameEvent(viewModel.holder.faceInfo))
                    }
                    is AddFaceViewmodel.UploadState.Error -> {
                        showToastMessage(state.message.toString())
                        hideLoadingDialog()
                    }
                }
            }
        }
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        mBinding.etNickname.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit marks the name as changed, and this watcher never sets it back to
                // false.
                viewModel.holder.nameChanged.set(true)
            }
        })


    }
}
