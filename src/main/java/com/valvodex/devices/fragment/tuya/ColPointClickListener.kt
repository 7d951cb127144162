/*
 * Handles taps on collection-point rows: for the "-1" add slot it either warns that adding is
 * disabled or opens a name dialog that asks the setting view model to add a point, and it passes a
 * real point to jumpCollectionPoint.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.widget.CommonDialog
import com.drake.brv.BindingAdapter
import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean

class ColPointClickListener(
    private val adapter: BindingAdapter,
    private val fragment: TuyaLiveFragment
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(
        holder: BindingAdapter.BindingViewHolder, viewId: Int
    ) {
        val bean = adapter.l(holder.c()) as CollectionPointBean
        when {
            bean.devId == "-1" -> {
                // Only an explicit true blocks adding; a null value still lets the dialog open.
                if (fragment.getSettingViewModel().collectionPointDisabled.value == true) {
                    BaseFragment.showToastResId(R.string.please_scan_code_to_add)
                } else
                    CommonDialog.ModifyTextBuilder(
                        fragment.requireContext(),
                        fragment.lifecycle
                    ).apply {
                        hint = fragment.getString(R.string.name)
                        title = fragment.getString(R.string.add_preset_position)
                        cancelable = true
                        cancelListener = TuyaDismissListener(7)
                        // Empty text shows a toast and keeps the dialog open; otherwise the
                        // loading dialog appears and this dialog is dismissed at once, without
                        // waiting for the add result.
                        confirmCallback = { dialog, text ->
                            if (text.isNotEmpty()) {
                                fragment.showLoadingDialog2(true)
                                fragment.getSettingViewModel().addCollectionPoint(text) {
                                    // The loading dialog is hidden here only for a null or
                                    // unsuccessful result, and the toast shows that result's
                                    // trimmed message.
                                    if (it == null || !it.success) {
                                        fragment.hideLoadingDialog()
                                        BaseFragment.showToastMessage(it?.trimmedMessage)
                                    }
                                }
                                dialog.dismiss()
                            } else BaseFragment.showToastMessage("Collection point name can't be empty")
                        }
                    }.create()
                        .show()
            }
            bean.devId.isNullOrEmpty() -> {
                //无动作
            }
            else -> {
                // Any non-empty devId other than "-1" reaches this branch.
                fragment.getSettingViewModel().jumpCollectionPoint(holder.d() as CollectionPointBean, null)
            }
        }
    }
}
