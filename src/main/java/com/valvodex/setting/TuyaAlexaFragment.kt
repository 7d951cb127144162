/*
 * Manages linking the Alexa skill to the user's first Tuya home, and unlinking it.
 * refreshSkillState runs on resume, when the fragment is shown again, and after request 151
 * returns RESULT_OK. It either marks the feature unsupported (bindStatus 3) or shows a loading
 * dialog and asks the view model for the authorisation list. The authorityList observer sets
 * bindStatus to 2 when any entry's clientType is "a", and to 0 otherwise. bindStatusLiveData picks
 * the tgBind child to display. requestCounter, kept in the view model, makes the success dialog
 * follow only an unbound-then-bound sequence of results.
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
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import com.valvodex.setting.databinding.FragmentTuyaAlexaBinding
import com.valvodex.setting.viewmodel.TuyaSpeechSkillViewModel

@Route
class TuyaAlexaFragment : BaseFragment<ViewBinding>(statusBarColor = R.color.transparent) {
    /**
     * Scoped to this fragment with viewModels(), so bindStatus and requestCounter persist across
     * the repeated refreshes.
     */
    val speechSkillViewModel: TuyaSpeechSkillViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentTuyaAlexaBinding.inflate(inflater, container, false)
    }

    override fun initListener() {
        // 返回点击销毁当前页面
        (binding as FragmentTuyaAlexaBinding).viewTitle.setLeftClickListener {
            requireActivity().onBackPressed()
        }

        (binding as FragmentTuyaAlexaBinding).llUnBind.btnBind.clickWithTrigger {
            // Binding needs a home id. With no Tuya home, a toast is shown and no loading dialog
            // opens.
            val home = sharedViewModel.getFirstTuyaHome()
            val homeId = home?.homeId ?: run {
                showToastMessage("please create a Home for P series")
                return@clickWithTrigger
            }

            // The loading dialog is closed later by either the bindResult or the authorityList
            // observer.
            showLoadingDialog2(true)
            speechSkillViewModel.bindAlexa(requireActivity(), homeId)
        }

        (binding as FragmentTuyaAlexaBinding).llBind.cbSubscription.clickWithTrigger {
            // Revoke confirmation: "confirm" goes on the negative button with
            // SettingDialogClickListener(this, 5), while "cancel" on the positive button does
            // nothing.
            CommonDialog.Builder(
                requireContext(), lifecycle
            ).apply {
                setButtonStyle(CommonDialog.ButtonStyle.YELLOW)
                setTitle(getString(R.string.revoke_authorization, getString(R.string.alexa)))
                setNegativeButton(getString(R.string.confirm), SettingDialogClickListener(this@TuyaAlexaFragment, 5))
                setPositiveButton(getString(R.string.cancel)) { _, _ ->
                    // Do nothing
                }
                widthRatio = 0.8f
            }.create().show()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Matches the transparent status bar colour given to the constructor. The texts below fill
        // format strings with the Alexa and app names.
        applyStatusBarStyle(R.color.transparent)
        (binding as FragmentTuyaAlexaBinding).llUnBind.protocolSubscription.text =
            "${getString(R.string.alexa_main, getString(R.string.alexa_skill), getString(R.string.alexa))}\n\n${(getString(R.string.alexa_main_2))}"
        (binding as FragmentTuyaAlexaBinding).llBind.alexaSubscription.text =
            getString(R.string.alexa_disclosure, getString(R.string.app_name_custom))
        (binding as FragmentTuyaAlexaBinding).llBind.cbSubscription.text =
            getString(R.string.alexa_remove, getString(R.string.alexa))
        (binding as FragmentTuyaAlexaBinding).llBind.protocolSubscriptionDescription.text =
            getString(R.string.alexa_share, getString(R.string.alexa), getString(R.string.alexa)) +
                "\n\n" + getString(R.string.alexa_main_2)
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        // Hidden first so the dialog closes whichever branch follows.
        owner.observe(speechSkillViewModel.authorityList) {
            hideLoadingDialog()

            (binding as FragmentTuyaAlexaBinding).rvBind.showContent()

            // Null entries are tolerated through the safe call. An empty list counts as unbound.
            if (it.any { auth -> "a" == auth?.clientType }) {
                speechSkillViewModel.bindStatus = 2
                val updated =
                    speechSkillViewModel.requestCounter.getAndSet(1)
                // Trace: an unbound result stores 2, and the next bound result's getAndSet(1)
                // returns 2, so the device check and dialog run once. Later bound results return 1
                // and skip this block.
                if (updated == 2) {
                    // Rechecks stream-service devices across every home, passing a mutable copy of
                    // the homes list.
                    tuyaShareViewModel.checkStreamServiceDevices(sharedViewModel.getHomes().toMutableList())

                    // The dialog appears unless the MMKV flag is true. An absent flag defaults to
                    // false, so it shows.
                    if (!MMKVUtils.getBoolean(
                            "no_show_tuya_bind_success_alert",
                            false
                        )
                    ) {
                        CommonDialog.Builder(requireContext(), lifecycle).apply {
                            setTitle(getString(R.string.inst_bind_success))
                            // Message
                            setMessage(
                                getString(
                                    R.string.mode_guide_pre_manual,
                                    getString(R.string.alexa)
                                ) + "\n\n" + getString(R.string.alexa_main_2)
                            )
                            // Checkbox
                            setCheckboxText()

                            messageGravity = Gravity.START

                            // The OK button uses DialogDismissListener(5).
                            setNegativeButton(getString(R.string.ok), DialogDismissListener(5))
                        }.create().apply {

                            show()
                        }
                    }
                }
            }
            else {
                speechSkillViewModel.bindStatus = 0
                // Arms the counter so the next bound result counts as a new binding.
                speechSkillViewModel.requestCounter.getAndSet(2)
            }
        }

        owner.observe(speechSkillViewModel.bindStatusLiveData) {
            (binding as FragmentTuyaAlexaBinding).tgBind.displayedChild = it
        }

        owner.observe(speechSkillViewModel.bindResult) {
            hideLoadingDialog()
        }
    }

    override fun loadData() {
    }

    /**
     * 刷新技能启用状态：通知 SpeechSkillViewModel 重新获取授权列表
     */
    private fun refreshSkillState() {
        // With no arguments nothing happens: no loading and no status change.
        arguments?.let { bundle ->
            val key = "key_is_support"
            // 不支持时直接切换到状态 3
            if (!bundle.getBoolean(key)) {
                speechSkillViewModel.bindStatus = 3
                return
            }
            showLoadingDialog2(true)
            speechSkillViewModel.getAuthStatus()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result from request 151 leaves the current state as it is.
        if (requestCode == 151 && Activity.RESULT_OK == resultCode) {
            refreshSkillState()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshSkillState()
        }
    }

    override fun onResume() {
        super.onResume()
        // Together with onHiddenChanged, this reloads the state each time the screen becomes
        // visible again.
        refreshSkillState()
    }

    companion object
}
