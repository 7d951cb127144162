/*
 * Shows onboarding dialogs for a home fragment: a one-time paged image guide and a paged function
 * guide built from resource IDs. Each one-time guide is gated by a boolean in MMKVUtils under its
 * own key, defaulting to true. The flag is written false as soon as it is read true, so the guide
 * appears at most once per key. showDeviceUsageGuide picks a fixed five-page resource table per
 * device model and passes it to showFunctionUsageGuideDialog. showFunctionUsageGuideDialog binds
 * those pages into a ViewPager2 inside a cancelable CommonDialog. checkAndShowGuide binds
 * server-provided guide beans into a RecyclerView stepped by a button, inside a non-cancelable
 * dialog.
 */
package com.valvodex.modular.utils

import android.view.View
import androidx.fragment.app.Fragment
import com.valvodex.baseuslibrary.extension.click
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.home.HomeFragment
import com.valvodex.modular.databinding.DialogFirstUseGuideBinding
import com.valvodex.modular.databinding.DialogFunctionUsageGuideBinding
import com.valvodex.modular.databinding.ItemFunctionUsageGuideBinding
import com.valvodex.modular.databinding.ItemGuideRvBinding
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.http.bean.FunctionUsageGuideBean
import com.valvodex.modular.http.bean.UserGuidesBean
import com.valvodex.modular.widget.CommonDialog
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.f
import com.drake.brv.utils.setup
import com.flyco.roundview.RoundTextView
import com.calverex.smart.bizbundle.initializer.R

object UserGuideDialogUtil {

    @JvmStatic
    fun checkAndShowGuide(
        fragment: HomeFragment,
        mmkvKey: String,
        resources: ArrayList<UserGuidesBean>,
        dismissListener: (() -> Unit)?
    ) {
        // An empty list returns without touching the stored flag, so the guide can still appear on
        // a later call that has data.
        if (resources.isEmpty()) {
            AppLog.error("checkAndShowGuide, resource is null")
            return
        }
        // The lock makes the read-then-clear of the flag atomic, so two concurrent calls with the
        // same key cannot both see true and open two dialogs.
        synchronized(UserGuideDialogUtil::class) {
            val showGuide = MMKVUtils.getBoolean(mmkvKey, true)
            if (showGuide) {
                // The flag is cleared before the dialog is built or shown, so a failure while
                // building still counts as shown.
                MMKVUtils.putBoolean(mmkvKey, false)
                val binding = DialogFirstUseGuideBinding.inflate(fragment.layoutInflater)
                // This is declared before the click handler that needs it and assigned only after
                // create(), so the handler reads the finished dialog at click time.
                var dialog: CommonDialog? = null
                binding.guideRv.f(14)
                binding.guideRv.setup {
                    addType<UserGuidesBean>(R.layout.item_guide_rv)
                    onBind {
                        val guideBean = getModel<UserGuidesBean>()
                        val itemBinding = getBinding<ItemGuideRvBinding>()
                        Glide.with(fragment.requireContext())
                            .load(guideBean.imgUrl)
                            .into(itemBinding.iconImage)
                        // location 0 puts the note above the image and any other value puts it
                        // below. Both views' visibility is set each time because item views can be
                        // reused for another bean.
                        if (guideBean.location == 0) {
                            itemBinding.tvGuideTop.text = guideBean.note
                            itemBinding.tvGuideTop.visibility = View.VISIBLE
                            itemBinding.tvGuideBottom.visibility = View.GONE
                        } else {
                            itemBinding.tvGuideBottom.text = guideBean.note
                            itemBinding.tvGuideTop.visibility = View.GONE
                            itemBinding.tvGuideBottom.visibility = View.VISIBLE
                        }
                    }
                }.models = resources
                // The indicator is tied to the list here, and the button below reads its curIndex
                // and size to decide what to do next.
                binding.pageIndicator.assocateRecyclerView(binding.guideRv)
                binding.nextButton.clickWithTimer {
                    val pageIndicator = binding.pageIndicator
                    val index = pageIndicator.curIndex
                    // total is the last valid index. For 3 guides, size is 3 and total is 2.
                    val total = pageIndicator.size - 1
                    // With 3 guides, a tap at index 2 (or past it) closes the dialog instead of
                    // scrolling.
                    if (index >= total) {
                        dialog?.dismiss()
                        return@clickWithTimer
                    }
                    val nextIndex = index + 1
                    // With 3 guides, a tap at index 1 scrolls to 2, the last page, so the button
                    // text changes to got_it first.
                    if (nextIndex == total) {
                        (it as RoundTextView).text = fragment.requireContext().getString(R.string.got_it)
                    }
                    binding.guideRv.smoothScrollToPosition(nextIndex)
                }
                val builder = CommonDialog.CustomViewBuilder(
                    fragment.requireContext(),
                    binding.root,
                    fragment.lifecycle,
                    true,
                    R.style.GuideDialogStyle
                )
                builder.canceledOnTouchOutside = false
                // The caller's callback may be null, so it is invoked only if present. It fires
                // from the dialog's dismiss listener, which covers the last-page tap.
                builder.dismissListener = CommonDialogListener {
                    dismissListener?.invoke()
                }
                // The dialog is non-cancelable and ignores outside touches, so the button's
                // last-page tap is the only dismissal this code offers.
                builder.cancelable = false
                val guideDialog = builder.create()
                dialog = guideDialog
                guideDialog.show()
            }
        }
    }

    fun showFunctionUsageGuideDialog(
        fragment: Fragment,
        list: List<FunctionUsageGuideBean>
    ) {
        // No stored flag is checked here: every call shows the dialog, so callers must do their
        // own gating.
        val binding = DialogFunctionUsageGuideBinding.inflate(fragment.layoutInflater)
        var dialog: CommonDialog? = null
        val rvAdapter = BindingAdapter()
        rvAdapter.addType<FunctionUsageGuideBean>(R.layout.item_function_usage_guide)
        // A null imgRes, titleRes or contentRes hides that view. Visibility is reset in both
        // branches so a reused page never keeps a previous page's state.
        rvAdapter.onBind {
            val model = getModel<FunctionUsageGuideBean>()
            val itemBinding = getBinding<ItemFunctionUsageGuideBinding>()
            val image = model.imgRes
            if (null == image) {
                itemBinding.ivHeader.visibility = View.GONE
            } else {
                itemBinding.ivHeader.visibility = View.VISIBLE
                itemBinding.ivHeader.setImageResource(image)
            }
            val title = model.titleRes
            if (null == title) {
                itemBinding.tvTitle.visibility = View.GONE
            } else {
                itemBinding.tvTitle.visibility = View.VISIBLE
                itemBinding.tvTitle.setText(title)
            }
            val content = model.contentRes
            if (null == content) {
                itemBinding.tvContent.visibility = View.GONE
            } else {
                itemBinding.tvContent.visibility = View.VISIBLE
                itemBinding.tvContent.setText(content)
            }
        }
        rvAdapter.models = list
        binding.viewpager.adapter = rvAdapter
        // The dots indicator is attached after the adapter is set, so it sees the final page
        // count.
        binding.dotsIndicatorView.setViewPager2(binding.viewpager)
        // The close icon dismisses through the dialog captured after create(). Being cancelable,
        // the dialog can also be closed with back.
        binding.ivClose.click { dialog?.dismiss() }
        val builder = CommonDialog.CustomViewBuilder(
            fragment.requireContext(),
            binding.root,
            fragment.lifecycle,
            false,
            R.style.GuideDialogStyle
        )
        builder.canceledOnTouchOutside = false
        builder.dismissListener = CommonDialogListener { }
        builder.cancelable = true
        val guideDialog = builder.create()
        dialog = guideDialog
        guideDialog.show()
    }

    /**
     * Only S2, S1 and S1_PRO have a guide. Any other model shows nothing and does not touch
     * storage.
     */
    fun showDeviceUsageGuide(
        fragment: Fragment,
        deviceModel: CurrentDeviceModel
    ) {
        val showGuide: Boolean
        val resIds: List<IntArray>?
        when (deviceModel) {
            CurrentDeviceModel.S2 -> {
                // Each model has its own key, so seeing one model's guide does not suppress
                // another's.
                showGuide = MMKVUtils.getBoolean("show_security_usage_guide_s2", true)
                resIds = if (showGuide) {
                    MMKVUtils.putBoolean("show_security_usage_guide_s2", false)
                    // Each row is [image, title, content]. 0 marks a missing string and becomes
                    // null below. All five rows match across models except the first and last
                    // images.
                    listOf(
                        intArrayOf(R.drawable.ic_function_usage_guide_s2, 0, R.string.solar_add_the_smart_lock),
                        intArrayOf(R.drawable.ic_function_usage_guide_1, 0, R.string.solar_get_the_smart_lock_ready_to_connect),
                        intArrayOf(R.drawable.ic_function_usage_guide_2, R.string.solar_choose_connection_mode, R.string.solar_choose_connection_mode_desc),
                        intArrayOf(R.drawable.ic_function_usage_guide_3, R.string.solar_choose_the_device, R.string.solar_place_phone_close),
                        intArrayOf(R.mipmap.ic_function_usage_guide_done_s2, 0, R.string.solar_after_the_connection_has_done),
                    )
                } else null
            }
            CurrentDeviceModel.S1 -> {
                showGuide = MMKVUtils.getBoolean("show_security_usage_guide_s1", true)
                resIds = if (showGuide) {
                    MMKVUtils.putBoolean("show_security_usage_guide_s1", false)
                    listOf(
                        intArrayOf(R.drawable.ic_function_usage_guide_s1, 0, R.string.solar_add_the_smart_lock),
                        intArrayOf(R.drawable.ic_function_usage_guide_1, 0, R.string.solar_get_the_smart_lock_ready_to_connect),
                        intArrayOf(R.drawable.ic_function_usage_guide_2, R.string.solar_choose_connection_mode, R.string.solar_choose_connection_mode_desc),
                        intArrayOf(R.drawable.ic_function_usage_guide_3, R.string.solar_choose_the_device, R.string.solar_place_phone_close),
                        intArrayOf(R.mipmap.ic_function_usage_guide_done_s1, 0, R.string.solar_after_the_connection_has_done),
                    )
                } else null
            }
            CurrentDeviceModel.S1_PRO -> {
                showGuide = MMKVUtils.getBoolean("show_security_usage_guide_s1_pro", true)
                resIds = if (showGuide) {
                    MMKVUtils.putBoolean("show_security_usage_guide_s1_pro", false)
                    listOf(
                        intArrayOf(R.drawable.ic_function_usage_guide_s1_pro, 0, R.string.solar_add_the_smart_lock),
                        intArrayOf(R.drawable.ic_function_usage_guide_1, 0, R.string.solar_get_the_smart_lock_ready_to_connect),
                        intArrayOf(R.drawable.ic_function_usage_guide_2, R.string.solar_choose_connection_mode, R.string.solar_choose_connection_mode_desc),
                        intArrayOf(R.drawable.ic_function_usage_guide_3, R.string.solar_choose_the_device, R.string.solar_place_phone_close),
                        intArrayOf(R.mipmap.ic_function_usage_guide_done_s1_pro, 0, R.string.solar_after_the_connection_has_done),
                    )
                } else null
            }
            else -> {
                // showGuide stays unassigned here, which compiles because it is never read after
                // the when.
                resIds = null
            }
        }
        if (null != resIds) {
            showFunctionUsageGuideDialog(
                fragment,
                resIds.map {
                    // For example, intArrayOf(img, 0, str) gives titleRes null, so that page hides
                    // its title and shows only the image and content.
                    FunctionUsageGuideBean(
                        imgRes = it[0],
                        titleRes = if (0 == it[1]) null else it[1],
                        contentRes = if (0 == it[2]) null else it[2]
                    )
                }
            )
        }
    }
}
