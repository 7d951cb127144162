/*
 * Shows and edits a camera's cruise settings: an on/off switch, the cruise mode (panoramic or
 * preset-point), the time mode (full day or custom period), and a link to a screen for setting the
 * cruise time. initData binds the device id from the arguments to the PTZ and setting view models,
 * and processLogic loads the preset point list that the preset checks rely on. Clicks send data
 * points "174" (switch), "175" (mode) and "176" (time mode) through settingViewModel. The views
 * change only when the settingViewModel LiveData observers fire, not at click time.
 */
package com.valvodex.devices.fragment.tuya

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.baseuslibrary.utils.DateUtil
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentTuyaCruiseSettingBinding
import com.valvodex.devices.datamodel.CameraSettingItem
import com.valvodex.devices.viewmodel.tuya.TuyaDevPTZViewModel
import com.valvodex.devices.viewmodel.tuya.TuyaDeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.CruiseMode
import com.valvodex.modular.http.bean.CruiseTimeMode
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.viewmodel.State
import com.valvodex.router.annotation.Route
import unnamed.orDefault

@Route
class TuyaCruisSettingFragment : BaseFragment<FragmentTuyaCruiseSettingBinding>() {

    /**
     * Fragment-scoped ViewModel holding the switch row's item and enabled flag, so they survive
     * configuration changes; createBinding hands it to the layout.
     */
    open class CruisStateHolder : ViewModel() {
        val settingItem = CameraSettingItem(
            0,
            R.string.camera_setting_cruise,
            1
        )

        /**
         * Exposed as a plain Java field for binding access; it is set from the dp174 observer
         * together with settingItem.checked, so the two always hold the same value.
         */
        @JvmField
        val enabledState = State(false)

    }


    /**
     * Reading stateHolder here creates the ViewModel on first access, and binds the switch row's
     * layout to its settingItem.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTuyaCruiseSettingBinding {
        return FragmentTuyaCruiseSettingBinding.inflate(layoutInflater).apply {
            setCruisStateHolder(stateHolder)
            this.settingItem.setSettingItem(stateHolder.settingItem)
            this.settingItem.root.setBackgroundResource(R.drawable.shape_corner10_white)

        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }


    val stateHolder by viewModels<CruisStateHolder>()

    val ptzViewModel by viewModels<TuyaDevPTZViewModel>()
    val settingViewModel by viewModels<TuyaDeviceSettingViewModel>()

    override fun initListener() {
        mBinding.toolBar.setLeftClickListener(TuyaFragmentClickListener(this, 3))


        stateHolder.settingItem.checked.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // 回调将在数据发生变化时触发
            }


        })

        // checked holds the state from before the click, so the request asks for its opposite. The
        // switch does not flip here; it changes when dp174 is observed.
        mBinding.settingItem.root.clickWithTrigger {
            launchWithLoading {
                val cruising = stateHolder.settingItem.checked.get()
                if (!cruising) {
                    // 开启巡航时，若当前为预置点巡航且预置点不足两个，先切换为全景巡航
                    if (settingViewModel.cruiseMode.value == CruiseMode.MEM_POINT_CRUISE) {
                        // A null list counts as zero, so before the preset list has loaded, the
                        // fallback to panoramic always runs. Example: mode MEM_POINT_CRUISE with
                        // one saved point sends "175" panoramic first, then "174" true.
                        if ((ptzViewModel.collectionPoints.value?.size ?: 0) < 2) {
                            val modeResult = settingViewModel.sendDp(
                                "175",
                                CruiseMode.PANORAMIC_CRUISE.value
                            )
                            if (modeResult == null || !modeResult.success) {
                                showToastMessage(
                                    modeResult?.message.orDefault { getString(R.string.device_not_responsive_or_network_error) }
                                )
                                // Leaves only this coroutine block, so "174" is not sent when the
                                // mode change fails or returns null.
                                return@launchWithLoading
                            }
                        }
                    }
                }


                // On failure, the server message is shown if there is one; otherwise a generic
                // network error string is shown.
                val result = settingViewModel.sendDp("174", !cruising)
                if (result == null || !result.success) {
                    showToastMessage(
                        result?.message.orDefault { getString(R.string.device_not_responsive_or_network_error) }
                    )
                }
            }
        }


        // The callback form of publishDp runs without the loading wrapper. A null result shows the
        // text "null null", because both parts of the template are read with ?. and come out as
        // null.
        mBinding.item2.container.clickWithTrigger {
            settingViewModel.publishDp(
                "175",
                CruiseMode.PANORAMIC_CRUISE.value
            ) { measureInfo ->
                if (measureInfo == null || !measureInfo.success) {
                    showToastMessage("${measureInfo?.code} ${measureInfo?.message}")
                }
            }
        }

        mBinding.item1.container.clickWithTrigger {
            // The same two-point minimum as the switch path, so preset cruise cannot be chosen
            // with fewer than two points or before the list loads.
            if ((ptzViewModel.collectionPoints.value?.size ?: 0) < 2) {
                showToastMessage(getString(R.string.cruise_preset_point_not_enough))
            } else {
                settingViewModel.publishDp(
                    "175",
                    CruiseMode.MEM_POINT_CRUISE.value
                ){
                    if (it == null || !it.success) {
                        showToastMessage("${it?.code} ${it?.message}")
                    }

                }
            }

        }


        // Time-mode choice. Like the mode rows, the checkbox is updated only by the cruiseTimeMode
        // observer after the device reports back.
        mBinding.item4.container.clickWithTrigger {
            settingViewModel.publishDp(
                "176",
                CruiseTimeMode.FULL_DAY_CRUISE.value
            ) { measureInfo ->
                if (measureInfo == null || !measureInfo.success) {
                    showToastMessage("${measureInfo?.code} ${measureInfo?.message}")
                }
            }
        }

        mBinding.item3.container.clickWithTrigger {
            settingViewModel.publishDp(
                "176",
                CruiseTimeMode.CUSTOM_CRUISE.value
            ) { measureInfo ->
                if (measureInfo == null || !measureInfo.success) {
                    showToastMessage("${measureInfo?.code} ${measureInfo?.message}")
                }
            }
        }

        // Passes the device id under the same key that initData reads. If getDeviceBean2() returns
        // null, a null string is stored.
        mBinding.layout.clickWithTrigger {
            val bundle = Bundle()
            bundle.putString(
                "intent_devId",
                settingViewModel.getDeviceBean2()?.devId
            )
            jumpWithBundle("fragment_tuya_cruse_time_set", bundle)
        }

    }

    override fun processLogic() {
        // Fills ptzViewModel.collectionPoints, which the "fewer than two points" checks read. A
        // failure is reported but does not block the screen.
        ptzViewModel.requestCollectionPointList { measureInfo ->
            if (!measureInfo.success) {
                showToastMessage("${measureInfo.code} ${measureInfo.message}")
            }

        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Without an "intent_devId" argument, neither view model is bound to a device.
        arguments?.getString("intent_devId")?.let {
            ptzViewModel.bindPtz(it)
            settingViewModel.setDeviceId(it)
        }
        // The background shapes pair the rows into cards: item1 has top corners and item2 bottom
        // corners, and item3 is plain with item4 carrying bottom corners.
        mBinding.item2.container.setBackgroundResource(R.drawable.shape_bottom_corner10_white)
        mBinding.item2.titleView.text = getString(R.string.panoramic_cruise)
        mBinding.item2.subTitleView.text = getString(R.string.panoramic_cruise_desc)

        mBinding.item1.container.setBackgroundResource(R.drawable.shape_top_corner10_white)
        mBinding.item1.titleView.text = getString(R.string.preset_point_cruise)
        mBinding.item1.subTitleView.text = getString(R.string.preset_point_cruise_desc)


        mBinding.item4.container.setBackgroundResource(R.drawable.shape_bottom_corner10_white)
        mBinding.item4.titleView.text = getString(R.string.cruise_full_day)
        mBinding.item4.subTitleView.text = getString(R.string.cruise_full_day_desc)

        mBinding.item3.container.setBackgroundResource(R.color.ps_account_bg)
        mBinding.item3.titleView.text = getString(R.string.cruise_custom_period)
        mBinding.item3.subTitleView.text = getString(R.string.cruise_custom_period_desc)
    }

    override fun initViewLiveDataObserver(lifecycleOwner: LifecycleOwner) {
        // This is the only place the loading dialog is hidden after a switch toggle, so a toggle
        // whose dp174 never arrives leaves the dialog to launchWithLoading.
        observe(lifecycleOwner, settingViewModel.dp174) { enable ->
            hideLoadingDialog()
            stateHolder.settingItem.checked.set(enable)
            stateHolder.enabledState.set(enable)
        }

        // The two mode checkboxes act like radio buttons: at most one is checked, and any other
        // mode value clears both. The time-mode pair below follows the same rule.
        observe(lifecycleOwner, settingViewModel.cruiseMode) { cruiseMode ->
            mBinding.item2.checkBox.isChecked = cruiseMode == CruiseMode.PANORAMIC_CRUISE
            mBinding.item1.checkBox.isChecked = cruiseMode == CruiseMode.MEM_POINT_CRUISE
        }

        observe(lifecycleOwner, settingViewModel.cruiseTimeMode) { cruiseTimeMode ->
            mBinding.item4.checkBox.isChecked = cruiseTimeMode == CruiseTimeMode.FULL_DAY_CRUISE
            mBinding.item3.checkBox.isChecked = cruiseTimeMode == CruiseTimeMode.CUSTOM_CRUISE
        }


        // When either time is empty, the label keeps its previous text. A time that fails to parse
        // as HH:mm becomes 0.
        observe(lifecycleOwner, settingViewModel.cruiseTime) { cruiseTimeBean ->
            if (!TextUtils.isEmpty(cruiseTimeBean.startT) && !TextUtils.isEmpty(cruiseTimeBean.endT)) {
                val cruiseSpanText = mBinding.titleText

                val builder = SpannableStringBuilder()
                val startTime = DateUtil.parseDateToMillisDefault(
                    cruiseTimeBean.startT ?: "00:00",
                    "HH:mm"
                ) ?: 0L
                val endTime = DateUtil.parseDateToMillisDefault(
                    cruiseTimeBean.endT ?: "00:00",
                    "HH:mm"
                ) ?: 0L
                val startStr = formatTime(startTime)
                val endStr = formatTime(endTime)
                builder.append(getString(R.string.cruise_time_setting))
                builder.append(": ")
                builder.append(startStr)
                builder.append("-")
                builder.append(endStr)
                // An end at or before the start is tagged with the all_day_cruise suffix. Example:
                // 22:00-06:00 and 08:00-08:00 both get it, while 08:00-18:00 does not.
                if (startTime >= endTime) {
                    val length = builder.length
                    builder.append(" (").append(getString(R.string.all_day_cruise)).append(
                        ")"
                    )
                    val suffixEnd = builder.length
                    // The span starts where " (" was appended, so the space, the parentheses and
                    // the suffix text all take the theme colour.
                    builder.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.color_main_theme)),
                        length,
                        suffixEnd,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                cruiseSpanText.text = builder
            }
        }

    }




    override fun initViewModelObservers(lifecycleOwner: LifecycleOwner) {

    }

    /**
     * A time of day in the phone's 24- or 12-hour form.
     */
    private fun formatTime(time: Long): String =
        DateUtil.formatDateWithPattern(time, if (is24HourFormat) "HH:mm" else "hh:mm a")
}
