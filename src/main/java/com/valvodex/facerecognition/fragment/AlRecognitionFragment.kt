/*
 * Shows a four-column grid of face images for the current device and leaves the screen after a
 * successful delete. onViewReady reads the current device from XmShareViewModel, writes its device
 * info and expands into the view model, then, if a "model" argument is present, stores it in the
 * state holder and requests the face list. The face list observer fills the grid, and the delete
 * result observer closes the loading dialog. The state holder from viewModel is shared by the
 * layout binding and by both observer methods.
 */
package com.valvodex.facerecognition.fragment

import com.valvodex.modular.viewmodel.XmShareViewModel
import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.media3.transformer.a_2
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.facerecognition.R
import com.valvodex.facerecognition.databinding.FragmentAiRecognitionBinding
import com.valvodex.facerecognition.databinding.ItemFamiliarFaceBinding
import com.valvodex.facerecognition.datamodel.AIRecognitionViewmodel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.DeviceCategory
import com.valvodex.modular.http.bean.DeviceExpands
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.http.bean.Footer
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.router.annotation.Route
import com.bumptech.glide.Glide
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup

@Route
class AlRecognitionFragment: BaseFragment<FragmentAiRecognitionBinding>() {
    /**
     * Scoped to this fragment, so createBinding, onViewReady and the observers all reach the same
     * state holder.
     */
    private val viewModel by viewModels<AIRecognitionViewmodel>()
    override fun initData(bundle: Bundle?) {
        // FaceInfoBean items use the face item layout and Footer items the footer layout; only
        // face items get extra work in onBind.
        mBinding.rvFaces.grid(4).setup {
                addType<FaceInfoBean>(R.layout.item_familiar_face)
                addType<Footer>(R.layout.view_item_footer)
                onBind {
                    if (itemViewType == R.layout.item_familiar_face) {
                        val binding = getBinding<ItemFamiliarFaceBinding>()
                        val model = getModel<FaceInfoBean>()
                        Glide.with(context).load(model.face_address).into(binding.avatar)
                        val params = binding.avatar.layoutParams
                        // Width and height are set on every bind, so every avatar shows as a
                        // dp_115 square whatever the item layout declares.
                        params.width = context.resources.getDimensionPixelOffset(R.dimen.dp_115)
                        params.height = context.resources.getDimensionPixelOffset(R.dimen.dp_115)
                        binding.avatar.layoutParams = params
                        binding.tvName.visibility = View.GONE
                        val rootParams = binding.rootView.layoutParams
                        // The top margin is applied only when the root's layout params support
                        // margins; otherwise it is skipped without error.
                        if (rootParams is ViewGroup.MarginLayoutParams) {
                            rootParams.topMargin =
                                context.resources.getDimensionPixelOffset(R.dimen.dp_20)
                            binding.rootView.layoutParams = rootParams
                        }
                    }
                }
                onFastClick(R.id.view_avatar_outer) {

                }
        }
    }
    override fun initView() {
        // Routing through the dispatcher lets any registered back callbacks run before the screen
        // is left.
        mBinding.toolbar.setLeftClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
        owner.observeLiveData(viewModel.getStateHolder().faceModel.publicLiveData){

        }
        owner.observeLiveData(viewModel.deleteResult){
            // The loading dialog is hidden whatever the result; only a success shows the toast and
            // leaves the screen.
            hideLoadingDialog()
            if (it.success) {
                showToastMessage(getString(R.string.delete_success))
                popBackOrFinish()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAiRecognitionBinding {
        // Inflates with the fragment's own layoutInflater and no container, so the root is not
        // attached to a parent here.
        return FragmentAiRecognitionBinding.inflate(layoutInflater).apply {
            setHolder(viewModel.getStateHolder())
        }
    }
    override fun onViewReady() {

        val device = XmShareViewModel.getCurrentDevice()
        val expands = DeviceExpands()
        val deviceInfo: XmDeviceInfo?
        if (device.category != DeviceCategory.STATION.value) {
            deviceInfo = device.device_info?.apply {
                cusUIDeviceModel = device.device_model
                cusUIDeviceName = device.device_name
                cusUIDeviceOnlineStatus = device.online_status
                cusUIShareByUser = device.device_user?.user_id
                cusUIShareType = device.device_user?.share_type
                cusCategory = device.category
            }
            // The wake key is null when the result of a_2.e or its platform is null.
            expands.wakeKey = a_2.e(device, expands)?.platform?.wake_key
        } else {
            // A station uses its selected child device, if there is one
            val child = device.child_list?.firstOrNull { it.isSelect == true }
            // A station with no selected child is handled exactly like a device outside the
            // station category.
            if (child == null) {
                deviceInfo = device.device_info?.apply {
                    cusUIDeviceModel = device.device_model
                    cusUIDeviceName = device.device_name
                    cusUIDeviceOnlineStatus = device.online_status
                    cusUIShareByUser = device.device_user?.user_id
                    cusUIShareType = device.device_user?.share_type
                    cusCategory = device.category
                }
                expands.wakeKey = a_2.e(device, expands)?.platform?.wake_key
            } else {
                deviceInfo = child.child_info?.apply {
                    cusUIDeviceModel = child.child_model
                    cusUIDeviceName = child.child_name
                    cusUIDeviceOnlineStatus = child.child_online_status
                    // The sharer's id comes from the station's user, while the share type comes
                    // from the child's user.
                    cusUIShareByUser = device.device_user?.user_id
                    cusUIShareType = child.child_user?.share_type
                    cusCategory = child.child_category
                }
                expands.sn = child.child_sn
                expands.productId = child.child_product_id
                // A child's wake key is read from the parent station's device_extend, not from
                // a_2.e.
                expands.wakeKey = device.device_extend?.platform?.wake_key
            }
        }
        // deviceInfo is null when device_info or child_info is missing; the previous value is then
        // kept, while expands is always replaced.
        if (deviceInfo != null) {
            viewModel.mDeviceInfoLiveData.value.value = deviceInfo
        }
        viewModel.mDeviceExpandsLiveData.value.value = expands
        // The face list is fetched only when a "model" bean is present; edit mode defaults to
        // false when "fromFamiliar" is absent.
        arguments?.let {
            val bean = it.getParcelable<FaceInfoBean?>("model")
            if (bean!=null){
                viewModel.getStateHolder().isEditMode.set(arguments?.getBoolean("fromFamiliar") ?: false)
                viewModel.getStateHolder().faceModel.set(bean)
                viewModel.getFaceList()
            }
        }
    }
    override fun initViewObservers(owner: LifecycleOwner) {
        // The first entry is dropped, so a list of five faces shows four, and a list of zero or
        // one gives an empty grid.
        owner.observeLiveData(viewModel.getStateHolder().faceList.publicLiveData){ list ->
            mBinding.rvFaces.models = list.drop(1)
        }
    }
}
