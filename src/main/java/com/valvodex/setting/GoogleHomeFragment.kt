/*
 * Implements the screen for linking an account with an external voice assistant, using a view
 * flipper whose displayed child follows the step value in settingViewModel. initData either
 * requests the linked-account status or goes straight to step 2, depending on the fragment
 * arguments. The observers in initViewObservers then drive the screen: the status result chooses
 * the step, an unlink result can return to step 0, and link data opens a URL. The flipper only
 * changes once views and observers are set up, because the step and request results arrive through
 * the LiveData registered there.
 */
package com.valvodex.setting

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import com.valvodex.setting.databinding.FragmentGoogleHomeBinding
import com.valvodex.setting.viewmodel.SettingViewModel

@Route
class GoogleHomeFragment : BaseFragment<FragmentGoogleHomeBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentGoogleHomeBinding {
        return FragmentGoogleHomeBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.toolBar.setLeftClickListener(DelegatingClickListener(this, 8))
        binding.linkBinding.btnLink.clickWithTrigger {
            // This bypasses setStep and sets the flipper child directly, so the step LiveData is
            // not changed by this tap.
            binding.viewFlipper.displayedChild = 1
        }
        binding.connectedBinding.btnUnbind.clickWithTrigger {
            CommonDialog.Builder(requireContext(),lifecycle).apply {
                setButtonStyle(CommonDialog.ButtonStyle.YELLOW)
                setTitle(getString(R.string.works_with_title,
                    getString(R.string.google_home_app_name)
                ))
                // Confirm is attached to the negative button and cancel to the positive one; what
                // each does is decided by the listener objects passed in.
                setNegativeButton(
                    getString(com.calverex.smart.bizbundle.initializer.R.string.confirm),
                    SettingDialogClickListener(this@GoogleHomeFragment,4)
                )
                setPositiveButton(getString(com.calverex.sdk.log.R.string.cancel),
                    DialogDismissListener(2))
                widthRatio = 0.8f
                create().show()
            }
        }
    }

    @SuppressLint
    override fun initData(savedInstanceState: Bundle?) {
        // With no arguments, nothing is requested and the step is not set here.
        arguments?.let {
            // When this is true, the status for "Google" is requested and the answer comes back
            // through linkedStatusLiveData. Otherwise the status bar is made transparent and step
            // 2 is shown at once.
            if (it.getBoolean("key_is_support")) {
                settingViewModel.xmRequest.getLinkedAccountsStatus("Google")
            } else {
                applyStatusBarStyle(com.calverex.sdk.log.R.color.transparent)
                settingViewModel.setStep(2)
            }
        }
        // Each text is built from a format string with the app names filled in as arguments.
        binding.linkBinding.tvTips.text =
            getString(R.string.link_with_desc, getString(R.string.link_app_name), getString(R.string.google_home_app_name))
        binding.connectedBinding.tvConnectedTips.text =
            getString(R.string.linked_with_desc, getString(R.string.google_home_app_name))
        binding.connectedBinding.btnUnbind.text = getString(R.string.unlink_with, getString(R.string.google_home_app_name))
        binding.connectedBinding.tvDescription.text = getString(
            R.string.unlink_tip,
            getString(R.string.google_home_app_name), getString(R.string.google_home_app_name)
        )
    }

    override fun onViewReady() {
    }

    val settingViewModel: SettingViewModel by viewModels()

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

    override fun initViewObservers(owner: LifecycleOwner) {
        with(settingViewModel){
            owner.observe(xmRequest.appLinkLiveData) {
                // A null payload or a null field falls back to an empty string.
                val alexaAppUrl = it?.alexa_app_url ?: ""
                val lwaFallbackUrl = it?.lwa_fallback_url ?: ""
                val context = requireContext()
                // Open the Alexa app only when an installed version new enough for app-to-app linking is found
                var supportsAppLink = false
                try {
                    val packageManager = context.packageManager
                    // This throws NameNotFoundException when the package is absent; the empty
                    // catch below leaves supportsAppLink false, so the fallback URL is used.
                    val packageInfo = packageManager.getPackageInfo("com.amazon.dee.app", 0)
                    // On API 28 and above, the installed version must exceed a fixed threshold. On
                    // older APIs, any installed version qualifies.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (packageInfo.longVersionCode > 866607211L) {
                            supportsAppLink = true
                        }
                    } else if (packageInfo != null) {
                        supportsAppLink = true
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                }
                startActivity(
                    if (supportsAppLink) {
                        Intent(Intent.ACTION_VIEW, Uri.parse(alexaAppUrl))
                    } else {
                        Intent(Intent.ACTION_VIEW, Uri.parse(lwaFallbackUrl))
                    }
                )
            }

            owner.observe(xmRequest.linkedStatusLiveData) {
                binding.loadingContainer.showContent()
                // Only the value 1 leads to step 2; any other value, null included, shows step 0.
                if (it == 1) {
                    settingViewModel.setStep(2)
                } else {
                    settingViewModel.setStep(0)
                }
            }

            owner.observe(stepLiveData.liveData) {
                // The step is used as the flipper's child index as-is, so every step passed to
                // setStep must be a valid child index.
                binding.viewFlipper.displayedChild = it
            }

            owner.observe(xmRequest.unlinkResultLiveData) {
                hideLoadingDialog()
                // The loading dialog is hidden for every result, but only true resets to step 0;
                // false or null keep the current step.
                if (it == true) {
                    settingViewModel.setStep(0)
                }
            }


            // Errors from both requests follow the same path: the loading dialog is hidden and the
            // message is shown as a toast.
            owner.observe(xmRequest.errorMessage) {
                hideLoadingDialog()
                showToastMessage(it)
            }

            owner.observe(accountRequest.oauth2CodeErrorLiveData) {
                hideLoadingDialog()
                showToastMessage(it)
            }
        }
    }
}
