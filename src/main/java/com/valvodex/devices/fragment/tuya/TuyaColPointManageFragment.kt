/*
 * Shows one device's collection points in a list and lets the user rename or delete each one.
 * initData reads the device id, binds both view models and sets up the list. onViewReady asks
 * ptzViewModel for the points, and the collectionPoints observer fills the list or shows the empty
 * views. A rename calls ptzViewModel.modifyCollectionPoint and reloads the list on success. A
 * delete is handed to CollectionPointDialogListener, and its outcome comes back through
 * settingViewModel.collectionOperateResult.
 */
package com.valvodex.devices.fragment.tuya

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentTuyaColPointManageBinding
import com.valvodex.devices.databinding.ItemTuyaColPointManageBinding
import com.valvodex.devices.viewmodel.tuya.TuyaDevPTZViewModel
import com.valvodex.devices.viewmodel.tuya.TuyaDeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.utils.handler
import com.valvodex.modular.utils.tuya.TuyaImageLoadUtil
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean
import com.calverex.smart.sdk.api.IResultCallback

@Route
class TuyaColPointManageFragment :
    BaseFragment<FragmentTuyaColPointManageBinding>() {

    companion object {
        /**
         * Passed as the first argument of CollectionPointDialogListener by the delete button.
         */
        const val NO_FLAG = 0
    }

    private val ptzViewModel: TuyaDevPTZViewModel by viewModels()
    val settingViewModel: TuyaDeviceSettingViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTuyaColPointManageBinding {
        return FragmentTuyaColPointManageBinding.inflate(layoutInflater)
    }

    override fun initView() {
        mBinding.toolBar.setLeftClickListener(TuyaFragmentClickListener(this, 2))
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Without the intent_devId argument, neither view model gets a device id, but the list is
        // still set up and requested in onViewReady.
        val deviceId = arguments?.getString("intent_devId")
        deviceId?.let {
            ptzViewModel.bindPtz(deviceId)
            settingViewModel.setDeviceId(deviceId)
        }

        val recyclerView = mBinding.rv
        recyclerView.linear()
        recyclerView.divider {
            setColor(resources.getColor(R.color.col_point_divider))
            setDivider(resources.getDimension(R.dimen.col_point_divider_size).toInt(), true)
            b = true
            c = true
        }
        recyclerView.setup {
            // 注册多布局
            addType<CollectionPointBean>(R.layout.item_tuya_col_point_manage)
            // Each row shows the point's name and, through TuyaImageLoadUtil, its picture when one
            // exists.
            onBind {
                val bean = getModel<CollectionPointBean>()
                val binding = getBinding<ItemTuyaColPointManageBinding>()
                binding.nameText.text = bean.name
                TuyaImageLoadUtil.loadCollectionPictureIfExist(bean, binding.ivPic)
            }
            onFastClick(R.id.iv_edit) {
                // The comparison with true treats a null dp101 as false, so editing is allowed
                // until dp101 is known to be true.
                if (settingViewModel.dp101.value == true) {
                    showToastResId(R.string.tuya_toast_msg_led_opened)
                } else {
                    val bean = getModel<CollectionPointBean>()
                    CommonDialog.ModifyTextBuilder(requireContext(), lifecycle)
                        .setHint(getString(R.string.name))
                        .setTitle(getString(R.string.preset_position_name))
                        .setText(bean.name)
                        .setCancelable(true)
                        .setCancelListener(TuyaDismissListener(0))
                        .setConfirmCallback { dialog: CommonDialog, name: String ->
                            if (name.isNotEmpty()) {
                                dialog.dismiss()
                                showLoadingDialog2()
                                // On success the list is requested again, and the collectionPoints
                                // observer redraws it with the new name.
                                ptzViewModel.modifyCollectionPoint(bean, name, object : IResultCallback {
                                    // On error the loading dialog is hidden and the error text is
                                    // shown as a toast; the list is not reloaded.
                                    override fun onError(code: String?, error: String?) {
                                        hideLoadingDialog()
                                        showToastMessage(error)
                                    }

                                    override fun onSuccess() {
                                        // The dialog was already dismissed before the call, so
                                        // this second dismiss runs on a dialog that is already
                                        // closed.
                                        dialog.dismiss()
                                        hideLoadingDialog()
                                        ptzViewModel.requestCollectionPointList(null)
                                    }
                                })
                            } else {
                                showToastMessage("Collection point name can't be empty")
                            }
                        }.create().show()
                }
            }
            // Blocked under the same dp101 check as the rename button.
            onFastClick(R.id.iv_delete) {
                if (settingViewModel.dp101.value == true) {
                    showToastResId(R.string.tuya_toast_msg_led_opened)
                } else {
                    val bean = getModel<CollectionPointBean>()
                    // In this confirm dialog the red negative button deletes, through a listener
                    // that gets the bean and this fragment, and the positive button cancels.
                    CommonDialog.Builder(requireContext(), lifecycle).apply {
                        setTitle(getString(R.string.tuya_preset_remove_title))
                        setButtonStyle(CommonDialog.ButtonStyle.RED)
                        setNegativeButton(
                            getString(R.string.delete),
                            CollectionPointDialogListener(
                                NO_FLAG,
                                bean,
                                this@TuyaColPointManageFragment
                            )
                        )
                        setPositiveButton(getString(R.string.cancel), TuyaDismissListener(1))
                        widthRatio = 0.8f
                    }.create().show()
                }
            }
        }

    }

    override fun initViewObservers(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.observe(ptzViewModel.collectionPoints) {
            // A null or empty list shows the empty text and image and hides the list; the list's
            // models are still set to the value.
            mBinding.tvEmpty.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
            mBinding.ivEmpty.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
            mBinding.rv.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            mBinding.rv.models = it
        }

        lifecycleOwner.observe(settingViewModel.collectionOperateResult) {
            // Only types -1 and 2 are handled; any other type is ignored. Every handled branch
            // hides the loading dialog and takes dismissRunnable off the handler, so it cannot
            // hide the dialog or reload the list a second time.
            when (it.type) {
                -1 -> {
                    hideLoadingDialog()
                    handler.removeCallbacks(dismissRunnable)
                }

                2 -> {
                    // For type 2, a result of 0 reloads the list; any other result shows the
                    // remove-failure toast and keeps the current list.
                    if (it.result == 0) {
                        hideLoadingDialog()
                        handler.removeCallbacks(dismissRunnable)
                        ptzViewModel.requestCollectionPointList(null)
                    } else {
                        hideLoadingDialog()
                        handler.removeCallbacks(dismissRunnable)
                        showToastMessage(getString(R.string.tuya_collection_list_toast_msg_remove_failure))
                    }
                }
            }
        }
    }

    override fun initViewModelObservers(lifecycleOwner: LifecycleOwner) {

    }

    override fun onViewReady() {
        // First load of the list once the view is ready; later loads happen only after a rename, a
        // delete or dismissRunnable.
        ptzViewModel.requestCollectionPointList(null)
    }

    // Hides the loading dialog and reloads the list; cancelled once an operation result arrives
    val dismissRunnable = Runnable {
        hideLoadingDialog()
        // The reload sends a fresh list through the collectionPoints observer, so the view can
        // catch up even when no operation result has arrived.
        ptzViewModel.requestCollectionPointList(null)
    }
}
