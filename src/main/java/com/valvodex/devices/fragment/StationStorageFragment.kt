/*
 * Shows a station's two storage areas, an expandable disk drawn in the disk1 views and the
 * built-in storage drawn in the disk2 views, with a used bar, a remaining percentage and GB
 * figures for each, and lets the user format either one after a confirmation dialog. The current
 * device is handed to the fragment's DeviceSettingViewModel, whose storage checks fill
 * deviceInfoLiveData, and its observer redraws both areas. Format and storage-info replies arrive
 * as MQTT responses on sharedViewModel. Each handler writes the returned section into the device
 * info, pushes the device back to xmShareViewModel, redraws, and logs an analytics event with the
 * device sn.
 */
package com.valvodex.devices.fragment

import android.util.Log
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.baseuslibrary.utils.FileUtils
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentStationStorageBinding
import com.valvodex.devices.viewmodel.DeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.DeviceExpands
import com.valvodex.modular.http.bean.ExpandStorage
import com.valvodex.modular.http.bean.Storage
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.modular.utils.AnalyticsEvent
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.FeatureManager
import com.valvodex.modular.utils.FirebaseAnalyticsHelper
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import java.text.DecimalFormat
import java.util.Locale

@Route
class StationStorageFragment : BaseFragment<FragmentStationStorageBinding>() {

    /**
     * Scoped to this fragment through the viewModels delegate, so its device, device info and
     * expands values last only as long as this fragment.
     */
    val deviceSettingViewModel by viewModels<DeviceSettingViewModel>()

    override fun onViewReady() {
        // Seeds the fragment-scoped view model with the device already held by xmShareViewModel,
        // so the observers below work on the same device.
        deviceSettingViewModel.setCurrentDevice(xmShareViewModel.deviceLive.value)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStationStorageBinding =
        FragmentStationStorageBinding.inflate(inflater,container,false)

    override fun initView() {
        mBinding.toolbar.setLeftClickListener { findNavController().navigateUp() }
        // Tapping disk1Bule formats the expandable disk. The confirm action is wired to the
        // negative button and cancel to the positive one.
        mBinding.disk1Bule.clickWithTrigger {
            CommonDialog.Builder(requireContext(), lifecycle).apply {
                setTitle(getString(R.string.warning))
                setButtonStyle(CommonDialog.ButtonStyle.YELLOW)
                setMessage(getString(R.string.ssd_format_tip))
                setNegativeButton(getString(com.calverex.smart.bizbundle.initializer.R.string.confirm), object : SimpleDialogClickListener {
                    override fun onClick(dialog: CommonDialog?) {
                        showLoadingDialog(R.string.diy_clearing)
                        // Sets timeOut to 60000 on the current DeviceExpands value in place before
                        // passing it with two zero arguments. The result comes back through
                        // type10044Response, which closes the loading dialog opened just above.
                        deviceSettingViewModel.xmDeviceRequest.sendFormatExpandStorage(deviceSettingViewModel.deviceExpandsLiveData.value.apply { timeOut = 60000 }, 0, 0)
                    }
                })
                setPositiveButton(getString(com.calverex.sdk.log.R.string.cancel), object : SimpleDialogClickListener {
                    override fun onClick(dialog: CommonDialog?) {
                        dialog?.dismiss()
                    }
                })
                widthRatio = 0.8F
            }.create().show()
        }
        // Tapping disk2Bule builds the same warning dialog, but its confirm action formats the
        // built-in storage through formatSdCard. The reply is handled by the type10019Response
        // observer.
        mBinding.disk2Bule.clickWithTrigger {
            CommonDialog.Builder(requireContext(), lifecycle).apply {
                setTitle(getString(R.string.warning))
                setButtonStyle(CommonDialog.ButtonStyle.YELLOW)
                setMessage(getString(R.string.ssd_format_tip))
                setNegativeButton(getString(com.calverex.smart.bizbundle.initializer.R.string.confirm), object : SimpleDialogClickListener {
                    override fun onClick(dialog: CommonDialog?) {
                        showLoadingDialog(R.string.diy_clearing)
                        deviceSettingViewModel.formatSdCard()
                    }
                })
                setPositiveButton(getString(com.calverex.sdk.log.R.string.cancel), object : SimpleDialogClickListener {
                    override fun onClick(dialog: CommonDialog?) {
                        dialog?.dismiss()
                    }
                })
                widthRatio = 0.8F
            }.create().show()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Both formatted labels start as only the percent symbol, before any storage figures
        // arrive.
        mBinding.sdFormated.text = getString(R.string.percent_symbol)
        mBinding.innerFormated.text = getString(R.string.percent_symbol)
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

    override fun initViewObservers(owner: LifecycleOwner) {
        // Each new current device is applied to the view model and triggers both storage checks.
        // Their results return through deviceInfoLiveData and the MQTT storage-info responses.
        owner.observe(deviceSettingViewModel.currentDeviceLiveData.liveData){
            deviceSettingViewModel.applyDeviceState(it)
            deviceSettingViewModel.checkStorage()
            deviceSettingViewModel.checkExpandStorage()
        }
            // Redraws only the sections that are present, so a device info without storage or
            // expandStorage leaves that area's views unchanged.
            owner.observe(deviceSettingViewModel.deviceInfoLiveData.liveData){
                it.storage?.let {
                    updateStorageUi(this,it)
                }
                it.expandStorage?.let {
                    updateExpandStorageUi(this,it)
                }
            }
        // Reply to the expandable-disk format. Only an explicit isSuccess of false shows the error
        // message. A true or null isSuccess, or a null response, shows the cleared tip and
        // re-requests both storages.
        owner.observe(sharedViewModel.xmMqttResult.type10044Response){
            hideLoadingDialog()
            if(it?.isSuccess == false){
                showToastMessage(it.msg)
            }else{
                showToastMessage(getString(R.string.diy_clear_tip))
                deviceSettingViewModel.checkExpandStorage()
                deviceSettingViewModel.checkStorage()
                // Replaces the whole expandStorage in the view model's device info and publishes
                // the device again, so other screens sharing xmShareViewModel see the new figures.
                it?.expandStorage?.let {expandStorage ->
                    val device = xmShareViewModel.getCurrentDevice()
                    val deviceInfo = deviceSettingViewModel.deviceInfoLiveData.value as XmDeviceInfo
                    deviceInfo.expandStorage = expandStorage
                    device.device_info = deviceInfo
                    xmShareViewModel.setXmCurrentDevice(device, null)
                }
            }
            // Logged for every response whatever the outcome. status is "success" only when
            // isSuccess is exactly true, so a null flag or a null response is logged as "fail".
            FirebaseAnalyticsHelper.getInstance(requireContext()).logEvent(AnalyticsEvent.EVENT_STATION_SETTING_DISK_FORMAT,
                mapOf("sn" to (deviceSettingViewModel.deviceExpandsLiveData.value as DeviceExpands).sn,
                    "status" to if (it?.isSuccess == true) "success" else "fail","msg" to "${it?.msg}"))

        }

        // Reply to the built-in storage format, handled like the disk format reply but replacing
        // storage instead of expandStorage. It is logged under the SD format event.
        owner.observe(sharedViewModel.xmMqttResult.type10019Response){
            hideLoadingDialog()
            if(it?.isSuccess == false){
                showToastMessage(it.msg)
            }else{
                showToastMessage(getString(R.string.diy_clear_tip))
                deviceSettingViewModel.checkExpandStorage()
                deviceSettingViewModel.checkStorage()
                it?.storage?.let {storage ->
                    val device = xmShareViewModel.getCurrentDevice()
                    val deviceInfo = deviceSettingViewModel.deviceInfoLiveData.value as XmDeviceInfo
                    deviceInfo.storage = storage
                    device.device_info = deviceInfo
                    xmShareViewModel.setXmCurrentDevice(device, null)
                }
            }
            FirebaseAnalyticsHelper.getInstance(requireContext()).logEvent(AnalyticsEvent.EVENT_STATION_SETTING_SD_FORMAT,  mapOf("sn" to (deviceSettingViewModel.deviceExpandsLiveData.value as DeviceExpands).sn,
                "status" to if (it?.isSuccess == true) "success" else "fail","msg" to "${it?.msg}"))
        }
        // Storage-info reply for the built-in storage. The update runs only for a non-null
        // response whose isSuccess is true or null, and it also redraws the disk2 views directly.
        owner.observe(sharedViewModel.xmMqttResult.type90002Response){
            AppLog.log(Log.DEBUG, logTag(), "mStorageInfoBackLive: $it")
            if(it?.isSuccess != false && it != null){
                it.storage?.let {storage ->
                    val device = xmShareViewModel.getCurrentDevice()
                    val deviceInfo = deviceSettingViewModel.deviceInfoLiveData.value as XmDeviceInfo
                    deviceInfo.storage = storage
                    device.device_info = deviceInfo
                    xmShareViewModel.setXmCurrentDevice(device, null)
                    updateStorageUi(this,storage)
                }
            }
            // The logged Storage value is read after any update above, so on success it is the
            // storage just written.
            FirebaseAnalyticsHelper.getInstance(requireContext()).logEvent(AnalyticsEvent.EVENT_STATION_SETTING_STORAGE_INFO,
                mapOf("sn" to (deviceSettingViewModel.deviceExpandsLiveData.value as DeviceExpands).sn,"Storage" to (deviceSettingViewModel.deviceInfoLiveData.value as XmDeviceInfo).storage.toString(),
                    "status" to if (it?.isSuccess == true) "success" else "fail","msg" to "${it?.msg}") )
        }
        // Storage-info reply for the expandable disk. Unlike the format reply, only the disk list
        // is copied, and only into an expandStorage that already exists. Status and the other
        // fields stay as they were, while the UI is drawn from the whole received expandStorage.
        owner.observe(sharedViewModel.xmMqttResult.type90003Response){
            if(it?.isSuccess != false && it != null){
                it.expandStorage?.let {expandStorage ->
                    val device = xmShareViewModel.getCurrentDevice()
                    val deviceInfo = deviceSettingViewModel.deviceInfoLiveData.value as XmDeviceInfo
                    deviceInfo.expandStorage?.disk = expandStorage.disk
                    device.device_info = deviceInfo
                    xmShareViewModel.setXmCurrentDevice(device, null)
                    updateExpandStorageUi(this,expandStorage)
                }
            }
            FirebaseAnalyticsHelper.getInstance(requireContext()).logEvent(AnalyticsEvent.EVENT_STATION_SETTING_DISK_STORAGE_INFO,
                mapOf("sn" to (deviceSettingViewModel.deviceExpandsLiveData.value as DeviceExpands).sn,"ExpandStorage" to (deviceSettingViewModel.deviceInfoLiveData.value as XmDeviceInfo).expandStorage.toString(),
                    "status" to if (it?.isSuccess == true) "success" else "fail","msg" to "${it?.msg}") )
        }
    }

    /**
     * These helpers take the fragment as self and write straight into its binding, so they must
     * run only while mBinding is valid.
     */
    companion object {
        const val DEFAULT_CODE = 0
        fun updateStorageUi(self: StationStorageFragment, storage: Storage) {
            // With the "evt" feature enabled the fakeTotal figure is used, with 0.0 when it is
            // null. Otherwise total is used. A null used counts as 0.0.
            val total = if(FeatureManager.isFeatureEnabled("evt")) storage.fakeTotal ?: 0.0 else storage.total
            val used = storage.used ?: 0.0

            val formattedUsed = FileUtils.formatMegabytes(used)
            val formattedTotal = FileUtils.formatMegabytes(total)

            // The bar shows the used share. For example, used 125 of total 500 gives 25.
            val usedProgress = ((storage.used ?: 0.0) / (if(FeatureManager.isFeatureEnabled("evt")) storage.fakeTotal ?: 0.0 else storage.total)) * 100
            self.mBinding.disk2ProgressBar.progress = usedProgress.toInt()

            // The text shows the remaining share instead: (500 − 125) / 500 × 100 = 75. A zero
            // total gives 0 without dividing. DecimalFormat("#") rounds to a whole number with its
            // default half-even mode, so 62.5 becomes 62.
            val percent = if(total == 0.0) 0 else Integer.parseInt((DecimalFormat("#").format((total - (storage.used ?: 0.0)) / total * 100)))
            self.mBinding.disk2ProgressText.text = self.buildPercentText(percent)
            self.mBinding.innerSd.text = String.format(self.getString(R.string.storage_used_info),"$formattedUsed GB","$formattedTotal GB")
            self.mBinding.disk2Used.text = "$formattedUsed GB"
            val remain = total - (storage.used ?: 0.0)
            AppLog.log(Log.DEBUG, self.logTag(), "updateStorage: ${remain}")
            // The free amount comes from FileUtils.formatMegabytesDifference of total and used,
            // not from the remain value logged above.
            self.mBinding.disk2Unused.text = FileUtils.formatMegabytesDifference(total,storage.used ?: 0.0) + " GB"
            self.mBinding.disk2Total.text = "$formattedTotal GB"
        }

        fun updateExpandStorageUi(self: StationStorageFragment,expandStorage: ExpandStorage){
            // A status equal to DEFAULT_CODE (0) hides the whole disk capacity block. Any other
            // status shows it, and status 2 also shows ssdFormatTips.
            if(expandStorage.status == DEFAULT_CODE){
                self.mBinding.stationDiskDataCapacity.visibility = View.GONE
            }else{
                self.mBinding.stationDiskDataCapacity.visibility = View.VISIBLE
                val dataError = expandStorage.status == 2
                self.mBinding.ssdFormatTips.visibility = if(dataError) View.VISIBLE else View.GONE
                // With no disk list, every figure shows "--" and the bar is reset to 0.
                if(expandStorage.disk == null){
                    self.mBinding.disk1ProgressBar.progress = 0
                    // Placeholder percentage, the symbol after "--" gets the smaller text style
                    val noValueText = SpannableString("--" + self.getString(R.string.percent_symbol))
                    val normalStyle = StyleSpan(Typeface.NORMAL)
                    val textSize = AbsoluteSizeSpan(self.resources.getDimensionPixelSize(R.dimen.text_size_btn))
                    // Index 2 skips the two dashes, so only the percent symbol gets the normal
                    // style and the text_size_btn size.
                    noValueText.setSpan(normalStyle, 2, noValueText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    noValueText.setSpan(textSize, 2, noValueText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    self.mBinding.disk1ProgressText.text = noValueText
                    self.mBinding.disk1Used.text = "-- GB"
                    self.mBinding.disk1Unused.text = "-- GB"
                    self.mBinding.sdTotalSpace.text = "-- GB"
                    val holderTexts = "--"
                    self.mBinding.sdSpace.text = String.format(self.getString(R.string.storage_used_info),"$holderTexts GB", "$holderTexts GB")

                }else{
                    // Used and total are summed over all disk entries. For example, disks of
                    // 100/500 and 50/250 give 150 of 750, a bar of 20 and a remaining text of 80.
                    val used = expandStorage.disk?.sumOf { it.used } ?: 0.0
                    val total = expandStorage.disk?.sumOf { it.total } ?: 0.0
                    val formattedUsed = FileUtils.formatMegabytes(used.toDouble())
                    val formattedTotal = FileUtils.formatMegabytes(total.toDouble())

                    val usedProgress = (used / total) * 100
                    self.mBinding.disk1ProgressBar.progress = usedProgress.toInt()

                    // Same remaining-percentage rule as the built-in storage, including 0 for a
                    // zero total.
                    val percent = if(total.toDouble() == 0.0) 0 else Integer.parseInt((DecimalFormat("#").format((total - used) / total.toDouble() * 100)))
                    self.mBinding.disk1ProgressText.text = self.buildPercentText(percent)
                    self.mBinding.sdSpace.text = String.format(self.getString(R.string.storage_used_info),"$formattedUsed GB", "$formattedTotal GB")
                    self.mBinding.disk1Used.text = "$formattedUsed GB"
                    self.mBinding.disk1Unused.text = FileUtils.formatMegabytesDifference(total.toDouble(),used.toDouble()) + " GB"
                    self.mBinding.sdTotalSpace.text = "$formattedTotal GB"
                }
            }
        }
    }

    /**
     * Formats the number followed by the percent symbol, for example 75 → "75%". It then restyles
     * from the symbol's first index to the end with normal weight and the text_size_btn size, so
     * the number keeps the view's own style.
     */
    fun buildPercentText(percent: Int):SpannableString{
        val value = getString(R.string.percent_symbol)
        val percenStr = String.format(Locale.getDefault(), "%d%s",percent,value)
        val percentText = SpannableString(percenStr)
        val boldStyle = StyleSpan(Typeface.NORMAL)
        val textSize = AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.text_size_btn))
        percentText.setSpan(boldStyle, percenStr.indexOf(value), percenStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        percentText.setSpan(textSize, percenStr.indexOf(value), percenStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return percentText
    }
}
