/*
 * Shows a checkable list of the user's other devices and sends one copyDeviceAllFaceFeature
 * request from the current device to the checked ones. onViewReady hands the current device to the
 * view model. initView builds the list and keeps the confirm button enabled only while at least
 * one row is checked. The confirm click reads the source sn and product id from the view model and
 * runs the request in a flow. The flow shows a loading dialog on start, dismisses it on
 * completion, and shows a success or failure toast from the result.
 */
package com.valvodex.facerecognition.fragment

import com.valvodex.modular.viewmodel.XmShareViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.facerecognition.R
import com.valvodex.facerecognition.databinding.FragmentSyncFamiliarFaceBinding
import com.valvodex.facerecognition.databinding.ItemSelectSyncFaceDeviceBinding
import com.valvodex.facerecognition.datamodel.FamiliarFaceViewmodel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.repository.XmDevRepository
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.router.annotation.Route
import com.bumptech.glide.Glide
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.f
import com.drake.brv.utils.setup
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import unnamed.orDefault

@Route
class FragmentSyncFamiliarFaceData : BaseFragment<FragmentSyncFamiliarFaceBinding>() {
    /**
     * Supplies both the request object and the source device's sn and productId that the confirm
     * handler reads.
     */
    private val devShareViewModelLazy: FamiliarFaceViewmodel by viewModels()

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun initViewObservers(owner: LifecycleOwner) {
    }

    override fun onViewReady() {
        val dev = XmShareViewModel.getCurrentDevice()
        devShareViewModelLazy.updateCurrentDevice(dev)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSyncFamiliarFaceBinding =
        FragmentSyncFamiliarFaceBinding.inflate(inflater, container, false)

    override fun initListener() {
        mBinding.tvConfirm.clickWithTrigger {
            // The checked rows are read when the button is tapped, before the coroutine starts, so
            // the request targets the devices checked at that moment.
            val selectedDevs = mBinding.rvDevList.bindingAdapter.getCheckedModels<Device>()

            lifecycleScope.launch {
                flow {
                    val request = devShareViewModelLazy.xmRequest
                    val deviceOwnDev = devShareViewModelLazy.mDeviceExpandsLiveData.value.sn
                    val deviceOwnProduct = devShareViewModelLazy.mDeviceExpandsLiveData.value.productId
                    // Each checked device becomes a map with keys "sn" and "product"; checking two
                    // devices gives a two-element list.
                    val targetDevices = selectedDevs.map { device ->
                        mapOf("sn" to device.device_sn, "product" to device.product_id)
                    }
                    // The flow emits once, so the collect block below runs at most once per tap.
                    emit(request.copyDeviceAllFaceFeature(deviceOwnDev, deviceOwnProduct, targetDevices))
                }.onStart {
                    showLoadingDialog2(false, getString(R.string.Syncing), 1)
                }.onCompletion {
                    // onCompletion runs whether the flow ends normally or with an exception, so
                    // the dialog is dismissed in both cases.
                    dismissLoading()
                }.collect {
                    if (it.isSuccess) {
                        showToastResId(R.string.sync_successfully)
                    } else {
                        showToastResId(R.string.sync_failed)
                    }
                }
            }
        }
        mBinding.toolbar.setLeftClickListener { onBackPressed() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val cuDevSn = XmShareViewModel.getCurrentDevice().device_sn
        val recyclerView = mBinding.rvDevList
        recyclerView.f(15)
        recyclerView.divider {
            setDivider(resources.getDimensionPixelSize(R.dimen.dp_10), false)
            b = true
            c = true
        }
        recyclerView.setup {
            addType<Device>(R.layout.item_select_sync_face_device)
            onBind {
                val binding = getBinding<ItemSelectSyncFaceDeviceBinding>()
                val device = getModel<Device>()
                val imageUrl = device.product_icon
                Glide.with(binding.imageView).load(imageUrl.orDefault { sharedViewModel.getProductIcon(device.device_model).orEmpty() }).into(binding.imageView)
                binding.tvName.text = device.device_name
                binding.textView.text = "SN:${device.device_sn}"
                // The checkbox state is taken from the adapter's checkedPosition, so rebinding a
                // row after a check change shows its current state.
                binding.checkbox.isChecked = checkedPosition.contains(modelPosition)
            }
            onChecked { position, _, _ ->
                notifyItemChanged(position, "")
                // Keeps the confirm button usable only while at least one device is checked.
                mBinding.tvConfirm.setEnabled(checkedPosition.size > 0)
            }
            onFastClick(R.id.checkbox) {
                // Toggling the row's check state through the adapter triggers onChecked above,
                // which refreshes the row and the button.
                checkedSwitch(modelPosition)
            }
        }.models = XmDevRepository.getAllDevices().filter { dev -> !dev.isShare() && dev.device_sn != cuDevSn && dev.device_model == CurrentDeviceModel.S2.value }
        // onChecked fires only when a check changes, so the button's starting state is set here
        // from the current checked count.
        mBinding.tvConfirm.setEnabled(mBinding.rvDevList.bindingAdapter.checkedPosition.size > 0)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
