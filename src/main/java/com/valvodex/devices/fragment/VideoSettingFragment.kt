/*
 * Hosts the video settings screen for the selected device: each row opens a picker for quality,
 * night vision or watermark, or navigates to privacy zones. Picker choices reach the three
 * listener classes, which send commands through deviceViewModel.xmDeviceRequest. Night vision and
 * watermark replies come back on sharedViewModel.xmMqttResult, where this fragment stores the new
 * value with updateDeviceInfo and logs an analytics event for both outcomes. Row labels are
 * rendered from deviceInfoLiveData, and every picker handler casts that value to a non-null
 * XmDeviceInfo, so device info must be loaded before a row is tapped.
 */
package com.valvodex.devices.fragment

import android.util.Log
import com.valvodex.devices.R
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.click
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.baseuslibrary.extension.tag
import com.valvodex.devices.databinding.FragmentVideoSettingBinding
import com.valvodex.devices.fragment.state.VideoSettingStateHolder
import com.valvodex.devices.viewmodel.DeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.DeviceExpands
import com.valvodex.modular.http.bean.NightVisionType
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.modular.router.jump
import com.valvodex.modular.utils.AnalyticsEvent
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.FirebaseAnalyticsHelper
import com.valvodex.modular.utils.FunctionLimitManager
import com.valvodex.modular.widget.NightVisionSelectDialog
import com.valvodex.modular.widget.QualitySelectDialog
import com.valvodex.modular.widget.WatermarkSelectDialog
import com.valvodex.router.annotation.Route

@Route
class VideoSettingFragment : BaseFragment<ViewBinding>() {
    /**
     * Public because the listener classes reach the view model through the fragment reference they
     * hold.
     */
    val deviceViewModel: DeviceSettingViewModel by viewModels()
    /**
     * Bound into the layout in createBinding; the observers below write the time overlay flag and
     * the quality status text into it.
     */
    val stateHolder: VideoSettingStateHolder by viewModels()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Inflated with attachToParent false, leaving the fragment framework to attach the view to
        // container.
        return FragmentVideoSettingBinding.inflate(inflater, container, false).apply {
            setVideoSettingStateHolder(stateHolder)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    @SuppressLint("UseKtx", "SetTextI18n")
    override fun initView() {
        // binding is typed as plain ViewBinding, so it is cast to the concrete layout binding to
        // reach the row views.
        with(binding as FragmentVideoSettingBinding) {
            toolbar.setLeftClickListener(
                FragmentBackClickListener(
                    this@VideoSettingFragment,
                    21
                )
            )
            layoutSecond.clickWithTrigger {
                // Opens with the device's current night vision mode preselected; the reply is
                // handled by the type10002Response observer.
                NightVisionSelectDialog(
                    activity,
                    (deviceViewModel.deviceInfoLiveData.value as XmDeviceInfo).nightVisionMode,
                    1
                ).apply {
                    checkChangeListener = NightVisionCheckChangeListener(this@VideoSettingFragment)
                    showPopupWindow()
                }
            }
            layoutThird.clickWithTrigger {
                // The current osd_logo is passed as the initial state;
                // WatermarkCheckChangeListener sends the chosen state, and the reply arrives on
                // type10010Response.
                WatermarkSelectDialog(
                    activity,
                    state = (deviceViewModel.deviceInfoLiveData.value as XmDeviceInfo).osd_logo
                ).apply {
                    listener = WatermarkCheckChangeListener(this@VideoSettingFragment)
                    // The rows' own labels are the device-cloud page's; here the states are
                    // 1 logo, 2 logo and time, 0 off, as textView3 shows them.
                    contentView.findViewById<TextView>(R.id.watermark_name_b).setText(R.string.watermark_logo)
                    contentView.findViewById<TextView>(R.id.watermark_name_c).setText(R.string.watermark_logo_and_time)
                    contentView.findViewById<TextView>(R.id.watermark_name_d).setText(R.string.state_off)
                    showPopupWindow()
                }
            }
            // Privacy zones are edited on a separate route reached by name; no dialog opens and no
            // command is sent from here.
            layoutFourth.click {
                jump(
                    "fragment_privacy_zones"
                )
            }
            layoutFirst.clickWithTrigger {
                // Unlike the other two pickers, the quality listener shows no loading dialog; the
                // quality text is refreshed by the deviceInfo and realTimeRefresh observers below.
                QualitySelectDialog(
                    activity,
                    (deviceViewModel.deviceInfoLiveData.value as XmDeviceInfo).video_quality,
                    1
                ).apply {
                    listener = QualityCheckChangeListener(this@VideoSettingFragment)
                    showPopupWindow()
                }
            }
        }
    }

    override fun initViewObservers(lifecycleOwner: LifecycleOwner) {
        // Each change of current device goes to applyDeviceState; onViewReady seeds the current
        // device from the shared selection.
        lifecycleOwner.observe(deviceViewModel.currentDeviceLiveData.liveData, {
            deviceViewModel.applyDeviceState(it)
        })
        // Night vision reply: the loading dialog shown by NightVisionCheckChangeListener is hidden
        // first, whatever the outcome.
        lifecycleOwner.observe(
            sharedViewModel.xmMqttResult.type10002Response
        ) { result ->  // 处理夜视设置结果
            AppLog.log(Log.DEBUG, tag(), "mSetNightVisionResultLive: $result")
            hideLoadingDialog()

            // Only a success stores the new mode; on failure the stored info stays as it was and
            // the message is toasted, so the row keeps its old label.
            if (result?.isSuccess == true) {
                val info: XmDeviceInfo = deviceViewModel.deviceInfoLiveData.value as XmDeviceInfo

                info.nightVisionMode = result?.nightVisionMode  // 更新字段
                deviceViewModel.updateDeviceInfo(info)
            } else {
                showToastMessage(result?.msg)
            }
            // Logged for success and failure alike; null fields become the text "null", e.g. a
            // failed reply without msg logs msg as "null". The sn cast needs device expands
            // loaded.
            FirebaseAnalyticsHelper.getInstance(requireContext()).logEvent(
                AnalyticsEvent.EVENT_VIDEO_SETTING_NIGHT_VISION, mapOf(
                    "sn" to (deviceViewModel.deviceExpandsLiveData.value as DeviceExpands).sn,
                    "NightVisionMode" to result?.nightVisionMode.toString(),
                    "status" to if (result?.isSuccess == true) "success" else "fail",
                    "msg" to result?.msg.toString()
                )
            )
        }
        // Watermark reply, handled like the night vision one, except that a success also posts the
        // new state so textView3 is updated through the watermarkState observer.
        lifecycleOwner.observe(
            sharedViewModel.xmMqttResult.type10010Response
        ) {
            hideLoadingDialog()
            if (it?.isSuccess == true) {
                // A null osd_logo is posted as 0, which renders as off.
                deviceViewModel.watermarkStateLiveData.postValue(it.osd_logo ?: 0)
                val info: XmDeviceInfo = deviceViewModel.deviceInfoLiveData.value as XmDeviceInfo
                info.osd_logo = it?.osd_logo
                deviceViewModel.updateDeviceInfo(info)
            } else {
                showToastMessage(it?.msg)
            }
            FirebaseAnalyticsHelper.getInstance(requireContext()).logEvent(
                AnalyticsEvent.EVENT_VIDEO_SETTING_WATERMARK, mapOf(
                    "sn" to (deviceViewModel.deviceExpandsLiveData.value as DeviceExpands).sn,
                    "osd_logo" to it?.osd_logo.toString(),
                    "status" to if (it?.isSuccess == true) "success" else "fail",
                    "msg" to it?.msg.toString()
                )
            )
        }
        lifecycleOwner.observe(
            deviceViewModel.deviceInfoLiveData.liveData
        ) {
            // Mode values that match no NightVisionType entry fall back to the off label, the same
            // as TURNOFF.
            val nightVisionText = when (it.nightVisionMode) {
                NightVisionType.BW_MODE.value -> getString(R.string.night_vision_black_white)
                NightVisionType.SPOTLIGHT_MODE.value -> getString(R.string.night_vision_spotlight)
                NightVisionType.TURNOFF.value -> getString(R.string.state_off)
                else -> getString(R.string.state_off)
            }
            (binding as FragmentVideoSettingBinding).textView2.text = nightVisionText

            // postValue delivers later on the main thread, so textView3 is set directly below and
            // then set again by the watermarkState observer; both map null or unknown values to
            // off, e.g. osd_logo 3 shows off both times.
            deviceViewModel.watermarkStateLiveData.postValue(it.osd_logo ?: 0)
            (binding as FragmentVideoSettingBinding).textView3.text = when (it.osd_logo) {
                1 -> getString(R.string.watermark_logo)
                2 -> getString(R.string.watermark_logo_and_time)
                0 -> getString(R.string.state_off)
                else -> getString(R.string.state_off)
            }
            // The time overlay flag follows whether the SWITCH_CLARITY feature is available for
            // the reported cusUIDeviceModel.
            stateHolder.isTimeOverlayVisible.set(
                FunctionLimitManager.checkFeature(
                    feature = FunctionLimitManager.Feature.SWITCH_CLARITY,
                    params = FunctionLimitManager.FeatureParams(
                        deviceModel = it.cusUIDeviceModel
                    )
                ).isAvailable
            )
            // The quality status text is refreshed both from full device info here and from
            // real-time refreshes below.
            stateHolder.updateStatusText(it.video_quality)
        }
        // A newly selected device is handed to refreshDeviceInfo, separately from the
        // current-device path set up in onViewReady.
        lifecycleOwner.observe(xmShareViewModel.selectedDevice, {
            deviceViewModel.refreshDeviceInfo(it)
        })
        lifecycleOwner.observe(deviceViewModel.realTimeRefreshLiveData.liveData) {
            stateHolder.updateStatusText(it.video_quality)
        }

        // Maps a bare watermark state to its label; it is fed both by the device info observer and
        // by the watermark reply.
        lifecycleOwner.observe(
            deviceViewModel.watermarkStateLiveData.liveData
        ) { state ->
            (binding as FragmentVideoSettingBinding).textView3.text = when (state) {
                0 -> getString(R.string.state_off)
                1 -> getString(R.string.watermark_logo)
                2 -> getString(R.string.watermark_logo_and_time)
                else -> getString(R.string.state_off)
            }
        }

    }

    override fun initViewModelObservers(lifecycleOwner: LifecycleOwner) {
    }

    override fun onViewReady() {
        // Casting to Device? lets a null selection reach setCurrentDevice instead of throwing.
        deviceViewModel.setCurrentDevice(xmShareViewModel.selectedDevice.value as Device?)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }
}
