/*
 * Shows a device's face-recognition notification setting: an on/off switch and a three-column grid
 * of known faces, each marked selected when its id is in the stored filter. The device goes to
 * DeviceSettingViewModel, and once that model's expanded device data arrives, FaceSettingViewModel
 * gets the serial and product id and loads the face list and the user's custom config in parallel.
 * Taps on the switch or on a face only build a new id list and status for saveConfig, which sends
 * them through updateSetting. On success the view model posts a new SettingData, and its observer
 * redraws the switch, grid and visibility.
 */
package com.valvodex.devices.fragment

import com.valvodex.modular.widget.LoadingContainerView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.baseuslibrary.extension.observeOnce
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentFaceNotificationSettingBinding
import com.valvodex.devices.databinding.ItemFaceNotifyBinding
import com.valvodex.devices.viewmodel.DeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.DeviceUserCustomNotify
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.http.bean.FaceNotify
import com.valvodex.modular.http.bean.XmDeviceUserCustomBean
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.request.xm.XmFaceRecognition
import com.valvodex.modular.request.xm.XmRequest
import com.valvodex.router.annotation.Route
import com.bumptech.glide.Glide
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@Route
class FaceNotificationSettingFragment : BaseFragment<FragmentFaceNotificationSettingBinding>() {
    /**
     * Not private, and read from the adapter callbacks and the switch handler.
     */
    val faceViewModel by viewModels<FaceSettingViewModel>()
    private val deviceViewModel by viewModels<DeviceSettingViewModel>()

    override fun onViewReady() {
        // The "device" argument takes precedence; the shared model's current device is used only
        // when the argument is absent.
        val device =
            arguments?.getParcelable<Device>("device") ?: getXmShareViewModel().getCurrentDevice()
        deviceViewModel.setCurrentDevice(device)
        deviceViewModel.applyDeviceState(device)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentFaceNotificationSettingBinding {
        return FragmentFaceNotificationSettingBinding.inflate(inflater, container, false)
    }

    override fun initListener() {
        mBinding.apply {
            toolbar.setLeftClickListener {
                findNavController().popBackStack()
            }
            // Retrying reuses the sn and productId set earlier by initParams, so it works only
            // after the first device data has arrived.
            loading.setRetryClickListener {
                faceViewModel.getSetting()
            }

            ivSwitch.clickWithTrigger {
                // Sends the opposite of the switch's current checked state; the switch is then
                // reset from settingLiveData when the update result is posted.
                val switchOpen = !it.isChecked
                // The current face selection is resent unchanged with the new switch state. A
                // selected face with a null id is sent as 0.
                val items = ArrayList<Long>()
                faceViewModel.settingLiveData.value?.faceList?.forEach { item ->
                    val bean = item as? FaceInfoBean
                    if (bean?.isSelect == true) {
                        items.add(bean.face_id ?: 0)
                    }
                }
                saveConfig(switchOpen, items)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.rvFaceList.apply {
            grid(3)
            divider {
                orientation = DividerOrientation.GRID
                setColor(resources.getColor(R.color.transparent))
                this.setDivider(resources.getDimensionPixelSize(R.dimen.dp_1), false)
                this.startVisible = true
                this.endVisible = true
            }
            // Every row is a FaceInfoBean, and the row's check mark shows its isSelect flag.
            setup {
                addType<FaceInfoBean> { R.layout.item_face_notify }
                onBind {
                    val model = getModel<FaceInfoBean>()
                    val bind = getBinding<ItemFaceNotifyBinding>()
                    bind.nameText.text = model.face_name
                    Glide.with(bind.iconImage).load(model.face_address)
                        .circleCrop().into(bind.iconImage)
                    bind.selectIcon.setChecked(model.isSelect == true)
                }
                // Tapping a face keeps the switch state and toggles only that face's id in the
                // selection. With 5 and 7 selected, tapping 7 sends [5], and tapping 9 sends [5,
                // 7, 9].
                onFastClick(R.id.root_view) {
                    val switchOpen = mBinding.ivSwitch.isChecked
                    val items = ArrayList<Long>()
                    models?.forEach { item ->
                        val bean = item as? FaceInfoBean
                        if (bean?.isSelect == true) {
                            items.add(bean.face_id ?: 0)
                        }
                    }
                    // The model itself is not changed here; its flag changes only after the server
                    // accepts the update.
                    val item = getModel<FaceInfoBean>()
                    if (item.isSelect == true) {
                        items.remove(item.face_id)
                    } else {
                        items.add(item.face_id ?: 0)
                    }

                    saveConfig(switchOpen, items)
                }
            }
        }
    }

    private fun saveConfig(switchOpen: Boolean, items: ArrayList<Long>) {
        // Does nothing until a setting has been loaded, so taps made before the first load are
        // ignored.
        val setting = faceViewModel.settingLiveData.value ?: return
        // The status is passed as 1 for on and 0 for off.
        val data = setting.customData.newFaceNotify(items, if (switchOpen) 1 else 0)
        launchWithLoading {
            val result = faceViewModel.updateSetting(data)
            // A failed or null result only shows a toast. Nothing is rolled back because nothing
            // local was changed.
            if (result?.success != true) {
                showToastMessage(result?.message)
            }
        }
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        // The codes 0, 1 and 2 select the loading, content and error views; any other value leaves
        // the container as it is.
        owner.observe(faceViewModel.stateLiveData) {
            when (it) {
                0 -> {
                    LoadingContainerView.showLoading(mBinding.loading)
                }

                1 -> {
                    mBinding.loading.showContent()
                }

                2 -> {
                    LoadingContainerView.showErrorDefault(mBinding.loading)
                }

                else -> {}
            }
        }

        owner.observe(faceViewModel.settingLiveData) {
            mBinding.rvFaceList.models = it.faceList
            // A filter_status of exactly 1 counts as on; any other value, or a missing notify or
            // face entry, counts as off.
            val switchEnable = it.customData.notify?.face?.filter_status == 1
            // When on, the label shows and either the empty view or the grid is visible, chosen by
            // whether the face list is empty. When off, all three are hidden.
            if (switchEnable) {
                mBinding.tvFaceLabel.visibility = View.VISIBLE
                mBinding.groupEmptyView.visibility =
                    if (it.faceList.isEmpty()) View.VISIBLE else View.GONE
                mBinding.rvFaceList.visibility =
                    if (it.faceList.isNotEmpty()) View.VISIBLE else View.GONE
            } else {
                mBinding.groupEmptyView.visibility = View.GONE
                mBinding.rvFaceList.visibility = View.GONE
                mBinding.tvFaceLabel.visibility = View.GONE
            }
            mBinding.ivSwitch.isChecked = switchEnable
        }
        // Runs once, so sn and productId are set before the first getSetting. Later device updates
        // do not reload the setting.
        deviceViewModel.deviceExpandsLiveData.liveData.observeOnce(owner) {
            faceViewModel.initParams(it.sn, it.productId)
            faceViewModel.getSetting()
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

    class FaceSettingViewModel : ViewModel() {
        /**
         * Both must be set through initParams before getSetting or updateSetting reads them, or
         * reading them throws.
         */
        lateinit var sn: String
        lateinit var productId: String

        // 0: loading, 1: content, 2: error
        val stateLiveData = MutableLiveData<Int>(0)
        val settingLiveData = MutableLiveData<SettingData>()
        private val xmRequest by lazy {
            XmRequest()
        }
        private val faceRequest by lazy {
            XmFaceRecognition()
        }

        fun initParams(sn: String, productId: String) {
            this.sn = sn
            this.productId = productId
        }

        /**
         * Starts the face-list and custom-config requests concurrently and waits for both. It
         * posts state 2 if either request fails and posts the data first, then state 1, if both
         * succeed.
         */
        fun getSetting() {
            viewModelScope.launch(Dispatchers.Default) {
                val faceDeffer =
                    async { faceRequest.getDeviceAllFaceFeature(sn, productId) }
                val configDeffer = async {
                    XmRequest.getUserDeviceCustom(sn, productId)
                }
                val faceResult = faceDeffer.await()
                val deviceCustom = configDeffer.await()
                // A successful response carrying no data is not an error; a default config is
                // built in its place.
                if (faceResult.isFailure || deviceCustom?.success != true) {
                    stateLiveData.postValue(2)
                    return@launch
                }
                val faceBeans = faceResult.getOrNull()?.list ?: arrayListOf()
                var userCustom = deviceCustom.data
                // The default config uses this device's sn and product with filter_status 0, so
                // the switch shows off.
                if (userCustom == null) {
                    userCustom = XmDeviceUserCustomBean(
                        sn = sn,
                        product = productId,
                        notify = DeviceUserCustomNotify(
                            face = FaceNotify(2, filter_status = 0)
                        )
                    )
                }
                // Without a stored filter, each face keeps whatever isSelect value it arrived
                // with.
                userCustom.notify?.face?.filter?.let { filter ->
                    for (bean in faceBeans) {
                        bean.isSelect = filter.contains(bean.face_id)
                    }
                }
                settingLiveData.postValue(
                    SettingData(
                        faceList = faceBeans,
                        customData = userCustom
                    )
                )
                stateLiveData.postValue(1)
            }
        }

        /**
         * Returns the raw request result so the caller can show its message. Local state changes
         * only on success.
         */
        suspend fun updateSetting(xmDeviceUserCustomBean: XmDeviceUserCustomBean): FlowDataResult<XmDeviceUserCustomBean?>? {
            // Fills in the serial and product from initParams when the bean lacks either one, but
            // only on the copy that is sent.
            val data = if (xmDeviceUserCustomBean.sn.isNullOrEmpty()
                || xmDeviceUserCustomBean.product.isNullOrEmpty()
            )
                xmDeviceUserCustomBean.copy(sn = sn, product = productId)
            else
                xmDeviceUserCustomBean
            val result = XmRequest.updateUserDeviceCustom(data)
            // The selection flags are changed in place on the shared list, only when the request
            // succeeds.
            if (result?.success == true) xmDeviceUserCustomBean.notify?.face?.filter?.let { filter ->
                settingLiveData.value?.faceList?.forEach {
                    it.isSelect = filter.contains(it.face_id)
                }
            }
            // The reposted SettingData keeps the current face list but holds the bean as passed
            // in, which is what drives the observer's redraw.
            if (result?.success == true) {
                settingLiveData.postValue(
                    SettingData(
                        faceList = settingLiveData.value?.faceList ?: arrayListOf(),
                        customData = xmDeviceUserCustomBean
                    )
                )
            }
            return result
        }
    }

    /**
     * Each load or successful update posts a new instance of this snapshot of the faces and the
     * config they were marked against.
     */
    data class SettingData(
        val faceList: List<FaceInfoBean>,
        val customData: XmDeviceUserCustomBean
    )

    companion object {
        const val defaultIndex = 0
    }
}
