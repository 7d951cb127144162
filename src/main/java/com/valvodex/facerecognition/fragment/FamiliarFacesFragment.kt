/*
 * Shows the familiar faces saved for the current device as a four-column grid, and lets the user
 * add a face from the camera or the photo picker. The view model is given the current device and
 * asked for its face features. Its face list replaces the grid's models, and its device info
 * decides whether the sync entry is shown. A picked photo is passed to a face-detection dialog,
 * which either reopens the picker or moves on to the add-face screen with the photo's path.
 * Removal events drop the matching face from the grid and leave the screen once the grid is empty.
 */
package com.valvodex.facerecognition.fragment

import com.valvodex.modular.viewmodel.XmShareViewModel
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.defaultTag
import com.valvodex.baseuslibrary.extension.getMimeType
import com.valvodex.baseuslibrary.extension.observeNonNull
import com.valvodex.facerecognition.R
import com.valvodex.facerecognition.databinding.FragmentFamiliarFacesBinding
import com.valvodex.facerecognition.datamodel.FamiliarFaceViewmodel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.base.createPickMediaLauncher
import com.valvodex.modular.databinding.ItemFaceBinding
import com.valvodex.modular.event.FaceListChangeEvent
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.http.bean.Footer
import com.valvodex.modular.http.bean.ShareType
import com.valvodex.modular.router.jump
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.widget.BottomSelectDialog
import com.valvodex.modular.widget.FaceDetectCallback
import com.valvodex.modular.widget.FaceDetectDialog
import com.valvodex.modular.widget.ListData
import com.valvodex.router.annotation.Route
import com.bumptech.glide.Glide
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.luck.picture.lib.entity.LocalMedia

@Route
class FamiliarFacesFragment : BaseFragment<FragmentFamiliarFacesBinding>() {

    private val viewModel by viewModels<FamiliarFaceViewmodel>()

    /**
     * Used both as the picker's limit and in the trimming lambda below, so changing it changes how
     * many photos reach face detection.
     */
    private val maxSelectCount = 1

    /**
     * Registered in initData; showBottomDialog and the reselect path launch it, so they depend on
     * initData having run first, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var pickImage: ActivityResultLauncher<PickVisualMediaRequest>

    /**
     * Keeps the most recent detection dialog so its callback can dismiss it; each picked photo
     * overwrites the reference.
     */
    private var faceDetectDialog: FaceDetectDialog? = null

    /**
     * Inflates with the fragment's own layoutInflater rather than the inflater parameter, and the
     * container is not passed.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFamiliarFacesBinding =
        FragmentFamiliarFacesBinding.inflate(layoutInflater)

    /**
     * The current device is handed to the view model before the face features are requested.
     */
    override fun loadData() {
        viewModel.updateCurrentDevice(XmShareViewModel.getCurrentDevice())
        viewModel.getDeviceAllFaceFeature()
    }

    /**
     * The hidden flag is not checked, so the list is refetched both when the fragment is hidden
     * and when it is shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        viewModel.getDeviceAllFaceFeature()
    }

    override fun initFragmentLiveDataObserver(owner: LifecycleOwner) {
        // Each non-null list replaces the grid's models wholesale and clears the loading
        // indicator.
        owner.observeNonNull(viewModel.faceList.liveData) {
            dismissLoading()
            mBinding.rvFamiliar.models = it
        }
        owner.observeNonNull(viewModel.mDeviceInfoLiveData.liveData) {
            // Sync is shown only when the device's share type equals MAIN_ACCOUNT's value, and is
            // hidden for any other value.
            mBinding.tvSync.isVisible =
                it.cusUIShareType == ShareType.MAIN_ACCOUNT.value
        }
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
    }

    override fun initListener() {
        mBinding.toolbar.setLeftClickListener {
            popBackOrFinish()
        }
        mBinding.primaryButton.clickWithTrigger {
            showBottomDialog(this@FamiliarFacesFragment)
        }
        mBinding.tvSync.clickWithTrigger {
            jump(path = "fragment_sync_familiar_face")
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The trimming lambda caps the selection: with a limit of 1, picking three photos keeps
        // only the first via subList(0, 1); a limit of zero or less yields an empty list.
        pickImage = createPickMediaLauncher(maxSelectCount, { list ->
            if (maxSelectCount <= 0) {
                emptyList()
            } else if (list.size > maxSelectCount) {
                list.subList(0, maxSelectCount)
            } else {
                list
            }
        }, { result, rejected ->
            result.forEach {
                Log.i(defaultTag, "initMediaSelector: $it")
                // Each accepted item's path serves as both path and realPath, and its MIME type is
                // resolved through the context.
                val media = LocalMedia().apply {
                    path = it.path
                    realPath = it.path
                    mimeType = it.getMimeType(requireContext())
                }
                faceDetectDialog =
                    FaceDetectDialog(requireActivity(), media.path, object : FaceDetectCallback {
                        // Reselect reopens the image-only picker without dismissing the dialog
                        // here; otherwise the detected path is forwarded to the add screen before
                        // the dialog is dismissed.
                        override fun onFaceDetectResult(path: String?, reselect: Boolean) {
                            if (reselect) {
                                pickImage.launch(
                                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                                )
                            } else {
                                jumpWithBundle(
                                    path = "fragment_add_familiar_face",
                                    bundle = bundleOf("path" to path)
                                )
                                faceDetectDialog?.dismiss(true)
                            }
                        }
                    })
                faceDetectDialog?.showPopupWindow()
            }
            // The toast about rejected photos appears after every accepted photo has opened its
            // dialog.
            if (rejected.isNotEmpty()) {
                showToastResId(R.string.face_photos_rejected)
            }
        })

        // The grid has two row types: face items and a footer layout.
        mBinding.rvFamiliar.grid(4).setup {
            addType<FaceInfoBean>(R.layout.item_face)
            addType<Footer>(R.layout.layout_recycler_view_footer)

            onFastClick(R.id.item_view) {
                // The tapped face's model is sent to the info screen with fromFamiliar set to
                // true.
                jumpWithBundle(path = "fragment_face_info", bundle = bundleOf("model" to getModel<FaceInfoBean>(), "fromFamiliar" to true))
            }
            onFastClick(R.id.iv_add) {
                showBottomDialog(this@FamiliarFacesFragment)
            }
            // Only face rows get extra binding; footer rows fall through the when with nothing
            // done.
            onBind {
                when(itemViewType) {
                    R.layout.item_face -> {
                        val binding = getBinding<ItemFaceBinding>()
                        val model = getModel<FaceInfoBean>()
                        Glide.with(context)
                            .load(model.face_address)
                            .placeholder(com.valvodex.facerecognition.R.drawable.ic_face_bg)
                            .into(binding.faceImage)
                        // The image is forced to the same square size on every bind, whatever the
                        // layout declares.
                        binding.faceImage.updateLayoutParams {
                            width = resources.getDimensionPixelOffset(com.valvodex.modular.R.dimen.face_image_size)
                            height = resources.getDimensionPixelOffset(com.valvodex.modular.R.dimen.face_image_size)
                        }
                        binding.nameText.setText(model.face_name)
                        val rootParams = binding.root.layoutParams
                        // The top margin is applied only when the root has margin parameters, and
                        // reassigning layoutParams makes the view use the changed margin.
                        if (rootParams is ViewGroup.MarginLayoutParams) {
                            rootParams.topMargin = resources.getDimensionPixelOffset(com.valvodex.facerecognition.R.dimen.space_8)
                            binding.root.layoutParams = rootParams
                        }
                    }

                }
            }
        }
    }

    override fun onSharedEvent(event: SharedViewModel.IEvent?) {
        when(event) {
            is FaceListChangeEvent -> {
                Log.i(defaultTag, "onEventNotify: ${event.data}")
                // Type 1: the face with this id was removed
                if (event.type == 1) {
                    val adapter = mBinding.rvFamiliar.bindingAdapter
                    // Missing or null models give -1. For example, a face id at position 2 removes
                    // index 2 and notifies that single removal.
                    val index = adapter.models?.indexOfFirst {
                        (it as? FaceInfoBean)?.face_id == event.data
                    } ?: -1
                    if (index >= 0) {
                        adapter.mutable.removeAt(index)
                        adapter.notifyItemRemoved(index)
                    }
                    // Once the last face is removed, the screen is left.
                    if (mBinding.rvFamiliar.models?.isEmpty() == true) {
                        popBackOrFinish()
                    }
                }

            }
        }
    }

    companion object {
        @JvmStatic
        fun showBottomDialog(fragment: FamiliarFacesFragment) {
            // The add flow is blocked at 10 faces; a null list counts as 0.
            if ((fragment.viewModel.faceList.get()?.size ?: 0) >= 10) {
                fragment.showToastMessage(fragment.getString(R.string.face_size_max))
                return
            }
            BottomSelectDialog(
                fragment.requireActivity(),
                listOf(
                    ListData(fragment.getString(R.string.camera)),
                    ListData(fragment.getString(R.string.album))
                ),
                {
                    // Options are matched by their displayed string, so both branches depend on
                    // the same resource text used to build the list.
                    when(it.name) {
                        fragment.getString(R.string.camera) -> {
                            // Opens the face camera only through the permission callback.
                            fragment.requestCameraPermission(
                                title = fragment.getString(R.string.camera_permission_title),
                                message = fragment.getString(R.string.camera_permission_desc)
                            ) {
                                fragment.jump(path = "fragment_face_camera")
                            }
                        }
                        fragment.getString(R.string.album) -> {
                            fragment.pickImage.launch(
                                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            )
                        }
                    }
                }
            ).showPopupWindow()
        }
    }
}
