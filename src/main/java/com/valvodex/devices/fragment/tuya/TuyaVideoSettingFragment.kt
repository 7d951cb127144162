/*
 * Builds a camera video settings screen for one device, whose id arrives in the "intent_devId"
 * argument. initData decides which setting rows to show from the data points the view model
 * reports and stores them in settingList. It also wires the RecyclerView adapter, which renders
 * the rows and routes each click to a choice dialog, a toggle write through sendDp, or navigation
 * to the privacy zone screen. initViewObservers copies each data-point LiveData into the matching
 * row's subtitle or checked state and refreshes that row. Both paths share the same row objects,
 * so a write only appears on screen once the view model emits the new value.
 */
package com.valvodex.devices.fragment.tuya

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentTuyaVideoSettingBinding
import com.valvodex.devices.databinding.ItemTuyaSettingBinding
import com.valvodex.devices.datamodel.CameraSettingGroupItem
import com.valvodex.devices.datamodel.CameraSettingItem
import com.valvodex.devices.datamodel.CameraSettingItemCreator
import com.valvodex.devices.viewmodel.tuya.TuyaDeviceSettingViewModel
import com.valvodex.devices.widget.TuyaStreamQualitySelectDialog
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.widget.NightVisionSelectDialog
import com.valvodex.modular.widget.TuyaNightVisionSelectDialog
import com.valvodex.modular.widget.WatermarkSelectDialog
import com.valvodex.router.annotation.Route
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

@Route
class TuyaVideoSettingFragment :
    BaseFragment<FragmentTuyaVideoSettingBinding>() {
    /**
     * Each row object is created lazily, once, and reused by both the list and the observers.
     * Clicks are dispatched by comparing a row's id with these items' ids, so the ids 0 to 5 and 7
     * must stay distinct.
     */
    private val irNightVisionItem by lazy {
        CameraSettingItemCreator(
            0,
            R.string.ir_night_vision,
            4
        ).createItem()
    }

    private val nightVisionItem by lazy {
        CameraSettingItemCreator(
            1,
            R.string.ml_setting_night_vision,
            4
        ).createItem()
    }

    private val streamQualityItem by lazy {
        CameraSettingItemCreator(
            2,
            R.string.ml_setting_stream_quality,
            4
        ).createItem()
    }

    private val flipImageItem by lazy {
        CameraSettingItemCreator(
            3,
            R.string.tuya_flip_image,
            1
        ).createItem()
    }

    private val watermarkSwitchItem by lazy {
        CameraSettingItemCreator(
            4,
            R.string.watermark_switch,
            1
        ).createItem()
    }

    private val watermarkConfigItem by lazy {
        CameraSettingItemCreator(
            5,
            R.string.watermark_config,
            4
        ).createItem()
    }

    private val privacyZoneSettingItem by lazy {
        CameraSettingItemCreator(
            7,
            R.string.privacy_zone,
            0
        ).createItem()
    }

    private val viewModel: TuyaDeviceSettingViewModel by viewModels()
    /**
     * Holds the rows currently shown. It starts as an empty list, so its observer first sets empty
     * models until initData assigns the real list. The observers use indexOf on this list to find
     * a row's position.
     */
    private val settingList = MutableLiveData<List<Any>>(ArrayList())
    /**
     * Assigned in initData and read inside the observer callbacks, so initData must run before any
     * of those callbacks fire; otherwise the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var settingAdapter: BindingAdapter

    /**
     * Does nothing beyond the base call, so the rows are not rebuilt when the fragment is shown
     * again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

    }

    companion object {
        /**
         * Serves as the lower bound for a valid indexOf result and as the fallback model count
         * when the adapter has no models.
         */
        private const val ZERO = 0
    }

    override fun onViewReady() {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTuyaVideoSettingBinding {
        return FragmentTuyaVideoSettingBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        mBinding.toolbar.setLeftClickListener {
            popBackOrFinish()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing argument passes null to setDeviceId; whenever getDeviceBean2 then returns
        // null, the screen shows no rows.
        val devId = arguments?.getString("intent_devId")
        viewModel.setDeviceId(devId)
        if (viewModel.getDeviceBean2() == null) {
            settingList.value = arrayListOf()
        } else {
            val list = ArrayList<Any>()
            // Rows appear in this fixed order, each only when its data point exists. For example,
            // a device reporting only 108 and 103, with a null getDpRange, shows IR night vision,
            // stream quality and flip image.
            if (viewModel.hasDp("108")) {
                list.add(irNightVisionItem)
            }
            if (viewModel.hasDp("240")) {
                list.add(watermarkConfigItem)
            }
            // Stream quality is always listed for a known device, with no data-point check.
            list.add(streamQualityItem)
            // Night vision is gated by getDpRange containing the string "0" rather than by hasDp;
            // a null range hides the row.
            val range = viewModel.getDpRange()
            if (range != null && range.contains("0")) {
                list.add(nightVisionItem)
            }
            if (viewModel.hasDp("238")) {
                list.add(privacyZoneSettingItem)
            }
            if (viewModel.hasDp("103")) {
                list.add(flipImageItem)
            }
            if (viewModel.hasDp("104")) {
                list.add(watermarkSwitchItem)
            }
            settingList.value = list
        }

        // The transparent 24-spacing dividers, with start and end visible, leave a gap above the
        // first row and below the last as well as between rows.
        settingAdapter = mBinding.rvSetting.linear().divider {
            setDivider(resources.getDimensionPixelSize(R.dimen.ml_spacing_space24), false)
            setColor(resources.getColor(R.color.transparent))
            setMargin(resources.getDimensionPixelSize(R.dimen.ml_spacing_space24))
            startVisible = true
            endVisible = true
        }.setup {
            // Two row types map to two layouts. onBind only customizes views using the plain item
            // layout, so group rows get no extra setup here.
            addType<CameraSettingItem> { R.layout.item_tuya_setting }
            addType<CameraSettingGroupItem> { R.layout.item_tuya_setting_group }
            onBind {
                if (itemViewType == R.layout.item_tuya_setting) {
                    val itemData = getModel<CameraSettingItem>()
                    val itemBinding = getBinding<ItemTuyaSettingBinding>()
                    // The side margins use the same 24 spacing as the divider margin, so rows line
                    // up with the gaps. The elevation reuses the system bar height dimension.
                    itemBinding.rootLayout.setBackgroundResource(R.drawable.r12_white_bg_selector)
                    val params = itemBinding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams
                    val horizontalMargin =
                        resources.getDimensionPixelSize(R.dimen.ml_spacing_space24)
                    params.setMargins(horizontalMargin, 0, horizontalMargin, 0)
                    itemBinding.rootLayout.layoutParams = params
                    itemBinding.rootLayout.elevation = (resources.getDimension(R.dimen.ml_common_system_bar_height)
                        )
                    // Hands the row model to the layout's binding. The observers below change this
                    // same object's fields and then request a refresh of its position.
                    itemBinding.settingItem = itemData
                }
            }
            // Clicks on root_view are matched to a row by id, not by position, so the handler
            // works for whatever subset of rows initData listed.
            onClick(R.id.root_view) {
                val itemData = getModel<CameraSettingItem>()
                when (itemData.id) {
                    irNightVisionItem.id -> {
                        // The current value is passed as text. A null LiveData value becomes the
                        // string "null", which matches none of the observer's label cases.
                        val irNightVisionState = viewModel.dp108.value.toString()
                        TuyaNightVisionSelectDialog(activity, irNightVisionState, 1).apply {
                            checkChangeListener = object : TuyaNightVisionSelectDialog.OnCheckChangeListener {
                                override fun onCheckChanged(popWin: TuyaNightVisionSelectDialog, state: String) {
                                    // The popup closes before the write starts. launchWithLoading
                                    // runs sendDp, and a null result, or one whose success is
                                    // false, shows its message, which may itself be null.
                                    popWin.dismiss(true)
                                    launchWithLoading {
                                        val result = viewModel.sendDp("108", state)
                                        if (result == null || !result.success) {
                                            showToastMessage(result?.message)
                                        }
                                    }
                                }
                            }
                        }.showPopupWindow()
                    }

                    nightVisionItem.id -> {
                        NightVisionSelectDialog(
                            activity, viewModel.dp124.value?.toInt(), 1
                        ).apply {
                            checkChangeListener = object : NightVisionSelectDialog.OnCheckChangeListener {
                                override fun onCheckChanged(popWin: NightVisionSelectDialog, state: Int) {
                                    popWin.dismiss(true)
                                    launchWithLoading {
                                        // The chosen index is sent as its decimal string. For
                                        // example, 2 becomes "2", which the dp124 observer then
                                        // shows as the disable text.
                                        val result = viewModel.sendDp("124", state.toString())
                                        if (result == null || !result.success) {
                                            showToastMessage(result?.message)
                                        }
                                    }
                                }
                            }
                        }.showPopupWindow()
                    }

                    watermarkSwitchItem.id -> {
                        // Sends the opposite of the row's current checked state, so true sends
                        // false. checked is not changed here; the dp104 observer updates it when
                        // the view model emits.
                        val checked = itemData.checked.get()
                        launchWithLoading {
                            val result = viewModel.sendDp("104", !checked)
                            if (result == null || !result.success) {
                                showToastMessage(result?.message)
                            }
                        }
                    }

                    flipImageItem.id -> {
                        // Follows the same pattern as the watermark switch, using data point 103
                        // and its own observer.
                        val checked = itemData.checked.get()
                        launchWithLoading {
                            val result = viewModel.sendDp("103", !checked)
                            if (result == null || !result.success) {
                                showToastMessage(result?.message)
                            }
                        }
                    }

                    streamQualityItem.id -> {
                        // The product's model is looked up from the shared view model by productId
                        // and may be null. It is passed to getStreamQualityText to choose the
                        // label texts.
                        val model = sharedViewModel.findCategoryProduct(
                            viewModel.getDeviceBean2()?.productId
                        )?.model
                        val streamQuality = viewModel.getStreamQuality(viewModel.getDeviceBean2()?.devId)
                        // The stored quality is passed as both of the first two dialog arguments.
                        // The two option labels come from getStreamQualityText with 4 and 2.
                        TuyaStreamQualitySelectDialog(
                            requireActivity(),
                            streamQuality,
                            streamQuality,
                            true,
                            TuyaDeviceSettingViewModel.getStreamQualityText(
                                4,
                                model
                            ),
                            TuyaDeviceSettingViewModel.getStreamQualityText(
                                2,
                                model
                            )
                        ).apply {
                            // The choice goes to the companion updateStreamQuality together with
                            // this fragment's view model. The row's subtitle changes only through
                            // the streamQualityLive observer.
                            qualitySelectedListener = { popWin, quality ->
                                TuyaDeviceSettingViewModel.updateStreamQuality(quality, viewModel)
                                popWin.dismiss(true)
                            }
                        }.showPopupWindow()
                    }

                    watermarkConfigItem.id -> {
                        // The dialog lists the watermark values in reverse order
                        val watermarkState = when (viewModel.dp240.value) {
                            "1" -> 1
                            "2" -> 0
                            "0" -> 2
                            else -> 0
                        }
                        WatermarkSelectDialog(
                            activity,
                            watermarkState
                        ).apply {
                            listener = object : WatermarkSelectDialog.OnCheckChangeListener {
                                override fun onStateChanged(popWin: WatermarkSelectDialog, state: Int) {
                                    popWin.dismiss(true)
                                    // Reverses the mapping above. Choosing index 2 sends "0", and
                                    // any index other than 0 or 1 also sends "0", so a round trip
                                    // keeps the stored value.
                                    val watermarkState = when (state) {
                                        0 -> "2"
                                        1 -> "1"
                                        else -> "0"
                                    }
                                    launchWithLoading {
                                        val result = viewModel.sendDp(
                                            "240",
                                            watermarkState
                                        )
                                        if (result == null || !result.success) {
                                            showToastMessage(result?.message)
                                        }
                                    }
                                }
                            }
                        }.showPopupWindow()
                    }

                    privacyZoneSettingItem.id -> {
                        // Navigates using the same device id key this fragment reads, plus a from
                        // value of 1 for the target screen.
                        this@TuyaVideoSettingFragment.jumpWithBundle("fragment_privacy_zones", bundle = Bundle().apply {
                            putString("intent_devId", viewModel.getDeviceBean2()?.devId)
                            putInt("from", 1)
                        })
                    }
                }
            }
        }
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        // Replaces the adapter's models whenever the list is set; with the initial empty value,
        // this first fires with no rows.
        owner.observeLiveData(settingList) {
            settingAdapter.models = it
        }

        // Each data-point observer updates the shared row object and then refreshes only that row,
        // if it is listed.
        owner.observeLiveData(viewModel.dp108) {
            irNightVisionItem.subTitle.set(when(it) {
                "0" -> getString(R.string.auto)
                "1" -> getString(R.string.disable)
                "2" -> getString(R.string.enable)
                else -> ""
            })
            // indexOf returns -1 when initData left the row out, and then nothing is refreshed. An
            // index within the adapter's models gets notifyItemChanged with a non-null payload,
            // while an index past the model count falls back to a full refresh. For example, index
            // 0 with 5 models refreshes only row 0.
            settingList.value?.run {
                indexOf(irNightVisionItem).apply {
                    if (this >= ZERO) {
                        settingAdapter.run {
                            if (this@apply < (models?.size ?: ZERO)) {
                                notifyItemChanged(this@apply, "")
                            } else {
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }

        owner.observeLiveData(viewModel.dp124) {
            // Maps dp124 strings to labels. These are the same strings the night vision click
            // sends, so selecting 1 shows the color text.
            nightVisionItem.subTitle.set(when (it) {
                "0" -> getString(R.string.auto_mode)
                "1" -> getString(R.string.color)
                "2" -> getString(R.string.disable)
                else -> ""
            })
            settingList.value?.run {
                indexOf(nightVisionItem).apply {
                    if (this >= ZERO) {
                        settingAdapter.run {
                            if (this@apply < (models?.size ?: ZERO)) {
                                notifyItemChanged(this@apply, "")
                            } else {
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }

        owner.observeLiveData(viewModel.dp104) {
            // checked follows the emitted value directly, and the toggle click reads it to decide
            // what to send next.
            watermarkSwitchItem.checked.set(it)
            settingList.value?.run {
                indexOf(watermarkSwitchItem).apply {
                    if (this >= ZERO) {
                        settingAdapter.run {
                            if (this@apply < (models?.size ?: ZERO)) {
                                notifyItemChanged(this@apply, "")
                            } else {
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }

        owner.observeLiveData(viewModel.dp240) {
            // Labels follow the stored data-point string, not the dialog index. So "2" shows the
            // person text even though the dialog selects index 0 for it.
            watermarkConfigItem.subTitle.set(when (it) {
                "1" -> getString(R.string.watermark_config_time)
                "2" -> getString(R.string.watermark_config_person)
                "0" -> getString(R.string.watermark_config_none)
                else -> ""
            })
            settingList.value?.run {
                indexOf(watermarkConfigItem).apply {
                    if (this >= ZERO) {
                        settingAdapter.run {
                            if (this@apply < (models?.size ?: ZERO)) {
                                notifyItemChanged(this@apply, "")
                            } else {
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }

        owner.observeLiveData(viewModel.dp103) {
            // Uses the same refresh steps as the other observers, here for the flip image row.
            flipImageItem.checked.set(it)
            settingList.value?.run {
                indexOf(flipImageItem).apply {
                    if (this >= ZERO) {
                        settingAdapter.run {
                            if (this@apply < (models?.size ?: ZERO)) {
                                notifyItemChanged(this@apply, "")
                            } else {
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }

        owner.observeLiveData(viewModel.streamQualityLive) {
            // Emissions for other device ids are ignored, so quality updates for a different
            // camera never change this screen's subtitle.
            if (it.devId == viewModel.getDeviceBean2()?.devId) {
                val categoryProduct = sharedViewModel.findCategoryProduct(
                    viewModel.getDeviceBean2()?.productId
                )
                val streamQuality = it.streamQuality
                val model = categoryProduct?.model
                // The label is built from the emitted quality and the product model, using the
                // same helper the dialog uses for its option texts.
                streamQualityItem.subTitle.set(
                    TuyaDeviceSettingViewModel.getStreamQualityText(streamQuality, model)
                )
                settingList.value?.run {
                    indexOf(streamQualityItem).apply {
                        if (this >= ZERO) {
                            settingAdapter.run {
                                if (this@apply < (models?.size ?: ZERO)) {
                                    notifyItemChanged(this@apply, "")
                                } else {
                                    notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {}
}
