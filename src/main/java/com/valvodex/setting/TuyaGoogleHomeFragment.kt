/*
 * Shows the Google Assistant link screen for a Tuya home, and switches a view flipper between
 * panels by the step index the speech-skill view model publishes. A link tap starts binding for
 * the first home's id, and an unbind tap opens a confirmation dialog. Each time the screen
 * resumes, becomes visible or gets RESULT_OK for request 151, the state is refreshed. Supported
 * accounts query authorization status, and others go straight to step 2. The authorization list
 * then picks step 1 or 0, and a shared counter shows the success dialog only when an unlinked
 * result turns into a linked one.
 */
package com.valvodex.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observeData
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import com.valvodex.setting.databinding.FragmentGoogleHomeBinding
import com.valvodex.setting.viewmodel.TuyaSpeechSkillViewModel

@Route
class TuyaGoogleHomeFragment : BaseFragment<FragmentGoogleHomeBinding>(false, R.color.transparent, false) {

    /**
     * Scoped to this fragment, so its step, authorization list and counter live as long as the
     * fragment's view-model store.
     */
    val speechSkillViewModel by viewModels<TuyaSpeechSkillViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGoogleHomeBinding {
        return FragmentGoogleHomeBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        mBinding.toolBar.setLeftClickListener {
            popBackOrFinish()
        }
        mBinding.linkBinding.btnLink.clickWithTrigger {
            // The toast shows when there is no first home, and also when that home's homeId is
            // null, because the inner let then yields null into the elvis branch.
            sharedViewModel.getFirstTuyaHome()?.let {
                it.homeId?.let {
                    showLoadingDialog2()
                    speechSkillViewModel.bindGoogle(requireActivity(), it)
                }
            } ?: let {
                showToastMessage("please create a Home for P series")
            }
        }
        mBinding.connectedBinding.btnUnbind.clickWithTrigger {
            // Confirming goes through the negative button, which is handed to
            // SettingDialogClickListener with code 6; the positive button only dismisses the
            // dialog.
            CommonDialog.Builder(requireContext(), lifecycle)
                .setButtonStyle(CommonDialog.ButtonStyle.YELLOW)
                .setTitle(getString(R.string.str_tuya_confirm_unbind_alert_message, getString(R.string.google_assistant)))
                .setNegativeButton(getString(R.string.confirm), SettingDialogClickListener(this, 6))
                .setPositiveButton(getString(R.string.cancel)) { dialog, i ->
                    dialog.dismiss()
                }
                .setWidthRatio(0.8f)
                .create().show()
        }
    }

    override fun initData(bundle: Bundle?) {
        // Both panels' explanatory texts end with the same str_ris string after a blank line.
        mBinding.linkBinding.tvTips.text = getString(R.string.str_linking_guide_tips, getString(R.string.account_google), getString(R.string.google_assistant)) + "\n\n" + getString(R.string.str_ris)
        mBinding.connectedBinding.tvConnectedTips.text = getString(R.string.str_tuya_alert_valvodex_connected_message, getString(R.string.google_assistant))
        mBinding.connectedBinding.btnUnbind.text = getString(R.string.str_tuya_speech_skill_unbind, getString(R.string.google_assistant))
        mBinding.connectedBinding.tvDescription.text =
            getString(R.string.str_tuya_alert_content, getString(R.string.google_assistant), getString(R.string.google_assistant)) +
            "\n\n" +
            getString(R.string.str_ris)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 151 with RESULT_OK triggers a refresh; other codes or a cancelled
        // result leave the screen as it is.
        if (requestCode == 151) {
            if (Activity.RESULT_OK == resultCode) {
                refreshSpeechSkillState()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshSpeechSkillState()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshSpeechSkillState()
    }

    private fun refreshSpeechSkillState() {
        // With no arguments nothing happens; a missing key_is_support reads as false and selects
        // step 2 without any query.
        arguments?.let {
            it.getBoolean("key_is_support").let { isSupport ->
                if (isSupport) {
                    showLoadingDialog2()
                    speechSkillViewModel.getAuthStatus()
                } else {
                    speechSkillViewModel.setStep(2)
                }
            }
        }
    }

    override fun onViewReady() {

    }

    override fun initViewObservers(owner: LifecycleOwner) {
        owner.observeData(speechSkillViewModel.authorityList) {
            // Loading is hidden both here and in the bindResult observer, so the dialog shown by a
            // link tap or a refresh closes on whichever result arrives.
            hideLoadingDialog()
            mBinding.loadingContainer.showContent()
            // The account counts as linked when some entry has clientType "d"; null entries are
            // passed over by the safe call.
            if (it.firstOrNull { it?.clientType == "d" } != null) {
                speechSkillViewModel.setStep(1)
                speechSkillViewModel.requestCounter.let {
                    // getAndSet(1) returns the previous mark, so only a linked result that follows
                    // an unlinked one (2) counts as a fresh bind. For example, the link panel
                    // stores 2, the result after binding reads 2 and writes 1, and the next resume
                    // reads 1 and shows nothing.
                    if (it.getAndSet(1) == 2) {
                        tuyaShareViewModel.checkStreamServiceDevices(sharedViewModel.getHomes().toMutableList())
                        // The alert is skipped once the stored flag
                        // no_show_tuya_bind_success_alert is true; DialogDismissListener(6)
                        // handles its OK button.
                        if (!MMKVUtils.getBoolean("no_show_tuya_bind_success_alert", false)) {
                            val builder = CommonDialog.Builder(requireContext(), lifecycle)
                                .setTitle(getString(R.string.google_home_title_me))
                                .setMessage(getString(R.string.str_tuya_alert_google_assistant_message, getString(R.string.google_assistant)) + "\n\n" + getString(R.string.str_ris))
                                .setCheckboxText()
                                .setMessageGravity(Gravity.START)
                                .setNegativeButton(getString(R.string.ok), DialogDismissListener(6))
                            builder.create().show()
                        }
                    }
                }
            } else {
                speechSkillViewModel.setStep(0)
                // Marks the unlinked state so that the next linked result is treated as a new
                // bind.
                speechSkillViewModel.requestCounter.getAndSet(2)
            }
        }
        owner.observeData(speechSkillViewModel.stepLiveData) {
            // The step value is used directly as the flipper's child index.
            mBinding.viewFlipper.displayedChild = it
        }
        owner.observeData(speechSkillViewModel.bindResult) {
            hideLoadingDialog()
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

    companion object {
        const val defaultCode = 0

    }
}
