/*
 * Shows a device's SD card status and space and lets the user format the card. The observers
 * translate the settings view model's raw status, storage and progress streams into the
 * StorageStateHolder states, and the layout reads those states through data binding. When the
 * holder status becomes 1 or 3, the device's values are queried again, which feeds back into the
 * same observers. Tapping the status text opens a confirmation dialog that starts formatting. For
 * devices that report dp "243", a keep-alive request repeats every 10 seconds while the fragment's
 * lifecycle scope is alive.
 */
package com.valvodex.devices.fragment.tuya

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.baseuslibrary.extension.tagOf
import com.valvodex.baseuslibrary.utils.FileUtils
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentTuyaSdcardStorageBinding
import com.valvodex.devices.viewmodel.tuya.TuyaDeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.repository.TuyaDevRepository
import com.valvodex.modular.viewmodel.State
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

@Route
class TuyaSdcardStorageFragment : BaseFragment<FragmentTuyaSdcardStorageBinding>() {

    /**
     * Source of the raw card status, storage figures and format progress, and the target of format
     * and query requests.
     */
    val settingViewModel: TuyaDeviceSettingViewModel by viewModels()

    /**
     * Holds the UI-facing states bound into the layout; scoped to this fragment by viewModels().
     */
    val storageStateHolder: StorageStateHolder by viewModels()

    /**
     * The numbers match the codes the progress observer switches on, but states are chosen by
     * name, not by these values.
     */
    enum class FormatState(value: Int) {
        NOT_FORMATING(-1),
        FORMATING(-2000),
        FORMAT_ERROR(-2001),
        NO_SDCARD_ERROR(-2002),
        SDCARD_ERROR(-2003)
    }

    open class StorageStateHolder : ViewModel() {
        /**
         * Starts at 5, the status treated as "no card" elsewhere in this fragment.
         */
        val sdcardStatus = State<Int>(5, false, true)
        val formatState = State<FormatState>(FormatState.NOT_FORMATING)
        /**
         * Kept as text; the progress observer parses it, and non-numeric values leave the circle
         * unchanged.
         */
        val formatProgress = State<String>("0")
        val emptyValue = "--"
        /**
         * Placeholder shown until storage reports a positive total.
         */
        val emptyUnit = "-- GB"
        val totalSpace = State(emptyUnit)
        val usedSpace =  State(emptyUnit)
        val freeSpace =  State(emptyUnit)
        /**
         * usagePercent holds the used share and usagePercentText the usable share: usable 25 of
         * total 100 gives "25" and 75.
         */
        val usagePercent = State(0)
        val usagePercentText = State(emptyValue)
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTuyaSdcardStorageBinding {
        return FragmentTuyaSdcardStorageBinding.inflate(layoutInflater).apply {
            // The root and both included layouts get the same holder, so they all show one set of
            // states.
            setStorageStateHolder(storageStateHolder)
            layoutFormatting.setStorageStateHolder(storageStateHolder)
            layoutData2.setStorageStateHolder(storageStateHolder)
        }
    }

    override fun onViewReady() {

    }

    override fun initData(bundle: Bundle?) {
        // Without a device id, the view model is never given one.
        val devId = arguments?.getString("intent_devId") ?: return
        settingViewModel.setDeviceId(devId)
    }

    override fun initListener() {
        binding.toolbar.setLeftClickListener {
            popBackOrFinish()
        }
        // Reads the view model's raw status, not the holder's; statuses 1, 2 and 3 allow
        // formatting, 5 shows a toast, and any other value, such as 4, does nothing.
        binding.layoutData2.textStatus.clickWithTimer {
            when (settingViewModel.sdCardStatus.value) {
                2, 1, 3 -> {
                    showFormatDialog()
                }
                5 -> {
                    showToastMessage("The sdcard is not exist")
                }
            }
        }

        binding.toolbar.setRightIconClickListener {
        }
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {

        observe(owner, settingViewModel.sdCardStatus) {
            Log.d(tagOf(this), "sdcard status: $it")
            // Null statuses are skipped, so the holder keeps its last status.
            if (it == null) {
                return@observe
            }
            when(it) {
                5 -> {
                    storageStateHolder.sdcardStatus.set(it)
                }
                1 -> {
                    // With no storage data, free counts as 0, so status 1 is downgraded to 3 with
                    // the low-space message; the threshold is 500 * 1024 = 512000.
                    val free = settingViewModel.sdCardStorage.value?.usable ?: 0L
                    if (free < 500 * 1024) {
                        // not-enough-space prompt
                        val message = getString(R.string.sdcard_space_not_enough, "500")
                        binding.layoutData2.textFree.text = message
                        storageStateHolder.sdcardStatus.set(3)
                    } else {
                        storageStateHolder.sdcardStatus.set(it)
                    }
                }
                3 -> {
                    // not-enough-space prompt
                    val message = getString(R.string.sdcard_space_not_enough, "500")
                    binding.layoutData2.textFree.text = message
                    storageStateHolder.sdcardStatus.set(it)
                }
                4 -> {
                    // Status 4 means a format is under way, so the title switches and the later
                    // 100% progress can show success.
                    storageStateHolder.formatState.set(FormatState.FORMATING)
                    storageStateHolder.sdcardStatus.set(it)
                }
                2 -> {
                    // A missing progress defaults to -2002, which is below 100, so the exception
                    // prompt is shown; at 100 or more the holder status is left unchanged.
                    val progress = settingViewModel.progress.value ?: -2002
                    if (progress < 100) {
                        val message = getString(R.string.sdcard_exception_prompt)
                        binding.layoutData2.textFree.text = message
                        storageStateHolder.sdcardStatus.set(it)
                    }
                }
            }
        }

        observe(owner, settingViewModel.sdCardStorage) {
            val totalSize = it.total
            // Only the three size texts are reset; the percentage states keep their previous
            // values.
            if (totalSize <= 0) {
                storageStateHolder.usedSpace.set(storageStateHolder.emptyUnit)
                storageStateHolder.freeSpace.set(storageStateHolder.emptyUnit)
                storageStateHolder.totalSpace.set(storageStateHolder.emptyUnit)
            } else {
                // Example: total 1000 and usable 250 give 0.25, rounded to 25.
                val percent = it.usable.toFloat() / totalSize
                val percentage = (percent * 100).roundToInt()

                storageStateHolder.usagePercentText.set(percentage.toString())
                storageStateHolder.usagePercent.set(100 - percentage)

                // Both sizes are divided by 1024 twice before the GB label; the rounding comes
                // from the shared decimal format.
                val total = FileUtils.decimalFormat.format(totalSize / 1024f / 1024f)
                val used = FileUtils.decimalFormat.format(it.alreadyUse / 1024f / 1024f)
                // Free is total minus used after both are formatted, so it can differ from the
                // reported usable value.
                val free = FileUtils.decimalFormat.format(total.toFloat() - used.toFloat())

                storageStateHolder.usedSpace.set("$used GB")
                storageStateHolder.freeSpace.set("$free GB")
                storageStateHolder.totalSpace.set("$total GB")

                // Re-applies the current status so the low-space check uses the new usable value;
                // a missing status counts as 5.
                val status = settingViewModel.sdCardStatus.value ?: 5

                if (status == 1) {
                    if (it.usable < 500 * 1024) {
                        // not-enough-space prompt
                        val message = getString(R.string.sdcard_space_not_enough, "500")
                        binding.layoutData2.textFree.text = message
                        storageStateHolder.sdcardStatus.set(3)
                    } else {
                        storageStateHolder.sdcardStatus.set(status)
                    }
                } else {
                    storageStateHolder.sdcardStatus.set(status)
                }
            }
        }

        // Negative values are error or state codes; positive values are percentages.
        observe(owner, settingViewModel.progress) {
            when(it) {
                -2000 -> {
                    storageStateHolder.formatState.set(FormatState.FORMATING)
                }
                -2001 -> {
                    storageStateHolder.formatState.set(FormatState.NOT_FORMATING)
                    showToastMessage(getString(R.string.devices_common_error))
                }
                -2002-> {
                    showToastMessage("There is no sdcard to format")
                }
                -2003 -> {
                    showToastMessage("Sdcard error")
                }
                else -> {
                    // Only positive multiples of 10 are applied, so 35 or 0 are ignored.
                    if (it > 0 && it % 10 == 0) {
                        if (it >= 100) {
                            storageStateHolder.formatProgress.set(it.toString())
                            // Success is shown only if a format was marked in progress; resetting
                            // the state afterwards keeps a repeated 100 from showing it again.
                            if (storageStateHolder.formatState.value == FormatState.FORMATING) {
                                showToastMessage(getString(R.string.devices_common_success))
                            }
                            storageStateHolder.formatState.set(FormatState.NOT_FORMATING)
                        } else {
                            storageStateHolder.formatProgress.set(it.toString())
                        }
                    }
                }
            }
        }

        observe(owner, storageStateHolder.formatProgress.liveData) {
            val progress = it.toFloatOrNull()
            if (progress != null) {
                // The circle moves only when the progress text parses as a number.
                binding.layoutFormatting.progressCircle.setProgress(progress)
            }
        }

        observe(owner, storageStateHolder.formatState.liveData) {
            // The title shows "formatting" only while the format state is FORMATING.
            binding.toolbar.updateTitle(
                if (it == FormatState.FORMATING) getString(R.string.devices_sdcard_formatting_sdcard)
                else getString(R.string.devices_device_sd_card_storage)
            )
        }

        observe(owner, storageStateHolder.sdcardStatus.liveData) {
            if (it == 1 || it == 3) {
                // Statuses 1 and 3 trigger a new query of the device's values, whose results come
                // back through the status and storage observers.
                settingViewModel.queryDPValue()
            }
        }
    }

    private fun showFormatDialog() {
        // The button labelled cancel does nothing in its handler. The confirm button starts the
        // format and passes the dialog on, so the dialog closes only on a successful result.
        CommonDialog.Builder(requireContext(), lifecycle).apply {
            setTitle(getString(R.string.devices_format_sdcard))
            setPositiveButton(getString(com.calverex.sdk.log.R.string.cancel)) { dialog, which -> }
            setNegativeButton(getString(com.calverex.smart.bizbundle.initializer.R.string.confirm)) { dialog, which ->
                settingViewModel.formatSDCard(FormatResultListener(dialog, this@TuyaSdcardStorageFragment))
            }
        }.create().show()
    }

    override fun initFragmentLiveDataObserver(owner: LifecycleOwner) {
        // A missing device id, an unknown device or missing dps also skip the keep-alive loop.
        val devId = arguments?.getString("intent_devId") ?: return
        val devBean = TuyaDevRepository.getDeviceById(devId) ?: return

        // the keep-alive loop only runs for devices that report dp 243
        val dpsMap = devBean.dps ?: return
        if (dpsMap.containsKey("243").not()) {
            return
        }
        // The first request is sent at once on the main thread; the later ones run on IO until
        // lifecycleScope is cancelled when the lifecycle is destroyed.
        owner.lifecycleScope.launch(Dispatchers.Main) {
            tuyaShareViewModel.requestKeepAlive(devId)
            // keep alive every 10s
            withContext(Dispatchers.IO) {
                if (isActive.not()) {
                    return@withContext
                }
                delay(10 * 1000)
                while (true) {
                    // Throws on cancellation, and delay does the same, so the loop ends with the
                    // coroutine.
                    ensureActive()
                    tuyaShareViewModel.requestKeepAlive(devId)
                    if (isActive.not()) {
                        return@withContext
                    }
                    delay(10 * 1000)
                }
            }
        }
    }
}
