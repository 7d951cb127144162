/*
 * Shows a device's face-recognition screen: a grid of enrolled faces with an add footer, a preview
 * grid of unrecognized faces with an overflow footer, and a capture on/off switch. onViewReady
 * passes the current device to FaceManagementViewmodel and requests both lists. The observers in
 * initViewLiveDataObserver then redraw the grids and set the stateHolder flags that createBinding
 * binds into the layout. Shared FaceListChangeEvent events and hide/show changes trigger further
 * reloads. Adding a face goes through showBottomDialog, which opens either the camera route or the
 * photo picker registered in initData, whose result is forwarded to the clipping route.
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
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.facerecognition.R
import com.valvodex.facerecognition.databinding.FragmentFaceManagementBinding
import com.valvodex.facerecognition.databinding.ItemStrangeFaceBinding
import com.valvodex.facerecognition.datamodel.FaceManagementViewmodel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.event.FaceListChangeEvent
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.http.bean.Footer
import com.valvodex.modular.http.bean.ShareType
import com.valvodex.modular.router.jump
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.router.jumpPopUpTo
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.widget.BottomSelectDialog
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.modular.widget.FaceDetectDialog
import com.valvodex.modular.widget.IOnSelectDialogCallback
import com.valvodex.modular.widget.ListData
import com.valvodex.router.annotation.Route
import com.bumptech.glide.Glide
import com.drake.brv.listener.ItemDifferCallback
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup

@Route
class FaceManagementFragment : BaseFragment<FragmentFaceManagementBinding>() {
    /**
     * Holds the face lists, device info and stateHolder; every refresh and the switch action go
     * through it.
     */
    val viewModel: FaceManagementViewmodel by viewModels()
    private var faceDetectDialog: FaceDetectDialog? = null
    /**
     * Must be assigned before the album option in showBottomDialog is chosen, or the lateinit
     * access throws.
     */
    lateinit var mediaSelectorLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    private val mediaRequestType = 1


    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Refreshes according to the event's type code: 0 reloads the unknown faces, 1 the device
     * faces and 2 both, while 3 clears both lists locally and drops both presence flags without a
     * request. Any other code, and any other event class, is ignored.
     */
    override fun onSharedEvent(event: SharedViewModel.IEvent?) {
        if (event is FaceListChangeEvent) {
            Log.i(
                TAG, "onEventNotify: $event ---  FaceManagementFragment---${(event as FaceListChangeEvent).type}"
            )
            when (event.type) {
                0 -> viewModel.getUnknownFaceList()
                1 -> viewModel.getDeviceAllFaceFeature()
                2 -> {
                    viewModel.getDeviceAllFaceFeature()
                    viewModel.getUnknownFaceList()
                }
                // Setting empty lists also fires the list observers, so the familiar grid is left
                // with only its add footer and the strange grid loses its faces.
                3 -> {
                    viewModel.deviceFaceList.set(ArrayList())
                    viewModel.stateHolder.hasFamiliarFace.set(false)
                    viewModel.unknownFaceList.set(ArrayList())
                    viewModel.stateHolder.hasStrangeFace.set(false)
                }
            }
        }
    }

    /**
     * The loading dialog opened here is closed by the deviceFaceList observer when the first
     * device-face list is posted.
     */
    override fun onViewReady() {
        showLoadingDialog2(true)
        viewModel.updateDeviceInfo(XmShareViewModel.getCurrentDevice())
        viewModel.getDeviceAllFaceFeature()
        viewModel.getUnknownFaceList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Until the notice has been accepted, the user is routed to the notice screen with this
        // fragment's route given as the pop-up target. A missing stored flag reads as false.
        if (!MMKVUtils.getBoolean("agree_face_recognition_notice", false)) {
            jumpPopUpTo("fragment_face_management_notice", "fragment_face_management")
        }
    }

    /**
     * Runs on both hide and show, so the device-face list is requested again each time this
     * fragment is covered or revealed; the unknown-face list is not.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        viewModel.getDeviceAllFaceFeature()
    }

    /**
     * Binds stateHolder into the layout so its observable fields can be read from the layout's
     * bindings.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFaceManagementBinding {
        val binding = FragmentFaceManagementBinding.inflate(layoutInflater)
        binding.setHolder(viewModel.stateHolder)
        return binding
    }

    override fun initListener() {
        with(binding) {
            toolbar.setLeftClickListener {
                popBackOrFinish()
            }
            // The add, delete and toolbar-right actions all open the same add-face chooser.
            addButton.clickWithTrigger {
                showBottomDialog()
            }

            deleteButton.clickWithTrigger {
                showBottomDialog()
            }

            listLayout.clickWithTrigger {
                jump("fragment_strange_faces")
            }

            noneLayout.clickWithTrigger {
                jump("fragment_familiar_faces")
            }

            toolbar.setRightIconClickListener {
                showBottomDialog()
            }

            switchSetting.switchIcon.clickWithTrigger { v ->
                val checked = v.isChecked
                // Turning it off needs confirmation first. Here the confirm text sits on the
                // negative button and the cancel text on the positive one, which does nothing.
                if (checked) {
                    val builder = CommonDialog.Builder(requireContext(), lifecycle)
                    builder.setButtonStyle(CommonDialog.ButtonStyle.YELLOW)
                    builder.setWhiteStyle()
                    builder.setTitle(getString(R.string.turn_off_face_capture))
                    builder.setMessage(getString(R.string.desc_face_capture_disabled))
                    builder.setNegativeButton(getString(R.string.confirm)) { _, _ ->
                        launchWithLoading(showLoading = true) {
                            // `v.isChecked` is read again when confirm is pressed, not taken from
                            // the click-time value.
                            viewModel.faceSwitchAction(!v.isChecked)
                        }
                    }
                    builder.setPositiveButton(getString(R.string.cancel)) { _, _ ->
                    }
                    builder.widthRatio = 0.8f
                    builder.create().show()
                } else {
                    // Without confirmation the opposite of the click-time state is sent at once,
                    // with loading shown while the call runs.
                    launchWithLoading(showLoading = true) {
                        viewModel.faceSwitchAction(!checked)
                    }
                }
            }

            commonSetting.root.clickWithTrigger {
                jump("fragment_delete_face_data")
            }
        }
    }

    /**
     * Caps enrolled faces at 10: with 10 or more already on the device only a toast appears, and a
     * null list counts as 0. Otherwise a two-row chooser opens, where position 0 goes to the
     * camera route and position 1 opens the picker limited to images.
     */
    private fun showBottomDialog() {
        if ((viewModel.deviceFaceList.get()?.size ?: 0) >= 10) {
            showToastMessage(getString(R.string.bm_face_10_count))
        } else {
            val dialog = BottomSelectDialog(
                requireActivity(), listOf(
                    ListData(getString(R.string.camera)),
                    ListData(getString(R.string.album))
                ), object : IOnSelectDialogCallback<ListData> {
                    override fun onClickItem(position: Int, data: ListData) {
                        when (position) {
                            0 -> jump("fragment_face_camera_choose")
                            1 -> mediaSelectorLauncher.launch(
                                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            )
                        }
                    }
                }
            )
            dialog.setTitleText(getString(R.string.add_face))
            dialog.showDialog()
        }
    }

    /**
     * Either picker callback forwards the chosen item's path to the clipping route under the key
     * data_string. The list callback uses only the first item, and a null or empty result leaves
     * the screen as it is.
     */
    override fun initData(savedInstanceState: Bundle?) {
        mediaSelectorLauncher = registerForActivityResult(
            mediaRequestType,
            callBack = {
                if (it != null) {
                    jumpWithBundle(
                        "fragment_clipping_image", bundleOf("data_string" to it.path)
                    )
                }
            },
            callBack2 = {
                if (!it.isNullOrEmpty()) {
                    jumpWithBundle(
                        "fragment_clipping_image", bundleOf("data_string" to it[0].path)
                    )
                }
            }
        )
        with(binding) {
            // Five-column grid that mixes face cells and a trailing Footer cell; both types are
            // bound by FamiliarItemBinder.
            rvFamiliar.grid(5).setup {
                addType<FaceInfoBean>(R.layout.item_familiar_face)
                addType<Footer>(R.layout.item_familiar_face_footer)
                onBind(FamiliarItemBinder(this@FaceManagementFragment))
            }
            // Faces are matched by face_address, so an entry whose image address is unchanged
            // counts as the same item across refreshes; Footer and other models fall back to
            // equals.
            rvFamiliar.bindingAdapter.itemDifferCallback = object : ItemDifferCallback {
                override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                    return if (oldItem is FaceInfoBean && newItem is FaceInfoBean) {
                        oldItem.face_address == newItem.face_address
                    } else {
                        oldItem == newItem
                    }
                }
            }

            // Strange-face cells only get their avatar loaded; footer cells get no extra binding
            // here.
            rvStrangeFace.grid(5).setup {
                addType<FaceInfoBean>(R.layout.item_strange_face)
                addType<Footer>(R.layout.item_strange_face_footer)
                onBind {
                    when (itemViewType) {
                        R.layout.item_strange_face -> {
                            val itemBinding = getBinding<ItemStrangeFaceBinding>()
                            val itemData = getModel<FaceInfoBean>()
                            Glide.with(context).load(itemData.face_address)
                                .into(itemBinding.avatar)
                        }
                    }
                }
            }
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        // Ends the loading started in onViewReady, then diffs the grid against the new list. Below
        // 10 faces one add footer is kept, added only if none exists so repeated posts don't stack
        // footers. At 10, the same cap as in showBottomDialog, it is removed. For example, 9 faces
        // show 9 cells plus the footer, and 10 show 10 cells and no footer.
        owner.observe(viewModel.deviceFaceList.liveData) {
            dismissLoading()
            binding.rvFamiliar.setDifferModels(it, true, null)
            Log.i(TAG, "size: ${it.size}---${binding.rvFamiliar.bindingAdapter.footers}")
            if (it.size < 10) {
                if (binding.rvFamiliar.bindingAdapter.footers.isEmpty()) {
                    binding.rvFamiliar.bindingAdapter.addFooter(Footer())
                }
            } else {
                binding.rvFamiliar.bindingAdapter.clearFooter()
            }

            if (it.size > 0) {
                viewModel.stateHolder.hasFamiliarFace.set(true)
            } else {
                viewModel.stateHolder.hasFamiliarFace.set(false)
            }
        }

        // Each post replaces the strange grid's models without diffing and sets hasStrangeFace
        // from whether the list is empty.
        owner.observe(viewModel.unknownFaceList.liveData) {
            // with more than five faces only four are shown, the footer shows the rest
            if (it.size > 5) {
                binding.rvStrangeFace.models = it.take(4)
            } else {
                // Five or fewer faces are all shown, so exactly 5 give 5 cells.
                binding.rvStrangeFace.models = it.take(5)
            }

            if (it.size > 0) {
                viewModel.stateHolder.hasStrangeFace.set(true)
            } else {
                viewModel.stateHolder.hasStrangeFace.set(false)
            }
        }

        owner.observe(viewModel.stateHolder.strangeFaceCount.liveData) {
            // The footer number is `strangeFaceCount` minus the four faces shown. For example, 8
            // gives a footer of 4. An existing footer is replaced, so the number stays current.
            if (it > 5) {
                binding.rvStrangeFace.bindingAdapter.clearFooter()
                binding.rvStrangeFace.bindingAdapter.addFooter(Footer().apply {
                    this.number = it - 4
                })
            } else {
                // At 5 or below no footer is shown, matching the list observer showing every face.
                binding.rvStrangeFace.bindingAdapter.clearFooter()
            }
        }

        // Only mirrors the flag into the switch view; the flag itself is set from device info
        // below.
        owner.observe(viewModel.stateHolder.faceSwitchOn.liveData) {
            Log.i(TAG, "FaceSwitch: ${it}")
            binding.switchSetting.switchIcon.setChecked(it)
        }

        owner.observe(viewModel.mDeviceInfoLiveData.liveData) {
            Log.i(TAG, "FaceSwitch: ${it.faceSwitch}")
            // A `faceSwitch` value of 1 means the switch is on.
            viewModel.stateHolder.faceSwitchOn.set(it.faceSwitch == 1)
            // notMainAccount is true both when no share type is present and when it differs from
            // the main-account value.
            viewModel.stateHolder.notMainAccount.set(it.cusUIShareType == null || it.cusUIShareType != ShareType.MAIN_ACCOUNT.value)
        }
    }
}
