/*
 * Confirming the download dialog hides the time-selection area and, when both start and end times
 * are nonzero, replaces the fragment's dialog with a cancelable progress dialog and starts the
 * video download. The start, failure and progress callbacks all receive that same loading dialog,
 * and cancelling it stops the download through TuyaDownloadCancelListener. A zero start or end
 * time shows a toast instead, and every path dismisses the clicked dialog.
 */
package com.valvodex.devices.fragment.tuya

import android.content.DialogInterface
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.widget.CommonDialog

class TuyaDownloadClickListener(val fragment: TuyaPlaybackFragment, val startTime: Int, val endTime: Int, val index: Int) : DialogInterface.OnClickListener{
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        fragment.apply {
            hideSelectTimeArea()
            // Zero means no time was chosen: for example start 0 with end 3600 skips the download
            // and reaches the outer run branch with the toast.
            startTime.takeIf { it != 0 }
                ?.also { startTimeInt ->
                    endTime.takeIf { it != 0 }
                        ?.also { endTimeInt ->
                            commonDialog?.dismiss()
                            //显示加载对话框
                            val loadingDialog = CommonDialog.ProgressLoadingBuilder(requireContext())
                                .apply {
                                    this.lifecycle(fragment.lifecycle)
                                    this.cancelable(true)
                                    this.message(getString(2131952840))
                                    this.cancelListener(TuyaDownloadCancelListener(fragment))
                                }.create()
                            // The previous commonDialog was dismissed just above, and this one
                            // takes its place in the fragment's field.
                            commonDialog = loadingDialog
                            showLoadingDialog()
                            liveViewModel.startDownloadVideo(
                                startTimeInt,
                                endTimeInt,
                                {
                                    downloadVideoStart(fragment, loadingDialog)
                                }, {
                                    downloadVideoFailed(fragment, loadingDialog)
                                }, {
                                    downloadVideoProgress(fragment, loadingDialog, index)
                                })
                            dialogInterface.dismiss()
                        } ?: run {
                        BaseFragment.showToastResId(2131952836)
                        dialogInterface.dismiss()
                    }
                } ?: run {
                BaseFragment.showToastResId(2131952836)
                dialogInterface.dismiss()
            }
        }
    }

}
