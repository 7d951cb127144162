package com.valvodex.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.baseuslibrary.utils.AppUtils
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jump
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.widget.AppUpdateDialog
import com.valvodex.router.annotation.Route
import com.valvodex.setting.databinding.FragmentAboutValvodexSecurityBinding
import com.valvodex.setting.viewmodel.AboutValvodexViewmodel

@Route
class AboutValvodexSecurityFragment : BaseFragment<FragmentAboutValvodexSecurityBinding>() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    var hasLoaded = false

    /**
     * This is scoped to this fragment, unlike sharedViewModel. Its accountRequest supplies the
     * upgrade data observed in initViewObservers.
     */
    private val viewModel by viewModels<AboutValvodexViewmodel>()

    override fun onInitialize() {
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAboutValvodexSecurityBinding {
        // The third argument is false because the fragment machinery attaches the returned root
        // view itself. Attaching it here as well would add it to the container twice.
        return FragmentAboutValvodexSecurityBinding.inflate(
            inflater, container, false
        )
    }


    override fun initView() {
        mBinding.toolbar.setLeftClickListener {
            requireActivity().onBackPressed()
        }
        // This opens the shared web document route with the privacy policy URL under the
        // "websocket_url" key and a localized title. It also passes hasEntryToPopUp = true to the
        // router.
        mBinding.layoutTerms.clickWithTrigger {
            jumpWithBundle(
                "fragment_web_document", Bundle().apply {
                    putString(
                        "websocket_url",
                        UrlManager.instance.getPrivacyPolicyUrl()
                    )
                    putString("title", resources.getString(R.string.about_valvodex_privacy_policy))
                }, hasEntryToPopUp = true
            )
        }
        // The route and keys are the same as the row above, but this one loads the service
        // agreement URL and title.
        mBinding.layoutService.clickWithTrigger {
            jumpWithBundle(
                "fragment_web_document", Bundle().apply {
                    putString(
                        "websocket_url",
                        UrlManager.instance.getServiceAgreementUrl()
                    )
                    putString(
                        "title",
                        resources.getString(R.string.about_valvodex_service_agreement)
                    )
                }, hasEntryToPopUp = true
            )
        }

        mBinding.layoutFaq.clickWithTrigger {
            jump("fragment_faq")
        }

        // The logo's long press is handled by a separate listener object that receives this
        // fragment.
        mBinding.ivLogo.setOnLongClickListener(
            AboutValvodexSecurityLongClickListener(
                this
            )
        )

        mBinding.layoutSystemLog.clickWithTimer {
            jump("fragment_upload_log")
        }

        mBinding.layoutVersion.clickWithTrigger {
            AppUpdateDialog.openAppStore(requireContext())
        }


        // Unlike the other two web document rows, this one puts no "title" and leaves
        // hasEntryToPopUp at the router's default. The URL comes from UrlManager.buildUrl with a
        // null second argument.
        mBinding.layoutFreport.clickWithTrigger {
            jumpWithBundle(
                "fragment_web_document", Bundle().apply {
                    putString(
                        "websocket_url",
                        UrlManager.buildUrl("${UrlManager.h5Server}/doc/doc/login_instruction/face_recognition.html", null)
                    )
                }
            )
        }

    }

    /**
     * The online version is read once from the LiveData's current value. The text and dot
     * therefore reflect whatever was stored when this runs.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // When the fragment has no context, none of the texts or the dot are set.
        context?.let {

            mBinding.tvCopyRight.text =
                it.getString(
                    R.string.product_about_copyright,
                    AppUtils.getVersionName(it)
                )

            // Versions are compared segment by segment as numbers
            val currentVersionCode =
                it.packageManager.getPackageInfo(it.packageName, 0).versionName

            // If no online version has arrived yet, this is null. The current version is then shown
            // and the dot stays hidden.
            val onlineVersionCode = sharedViewModel.appVersionRespLiveData.value?.appVersion

            // For example, 2.10.0 is newer than 2.9.0, so the newer online version is shown. A
            // non-digit suffix in a segment is ignored and missing segments count as 0.
            if (onlineVersionCode != null && AppUpdateDialog.compareVersions(currentVersionCode, onlineVersionCode) < 0) {
                // A newer online version is shown in place of the installed one, and the dot marks
                // that an update exists.
                mBinding.tvVersion.text =
                    sharedViewModel.appVersionRespLiveData.value?.appVersion
                mBinding.dot.visibility = View.VISIBLE
            } else {
                mBinding.tvVersion.text =
                    AppUtils.getVersionName(it)
                mBinding.dot.visibility = View.GONE
            }

        }

    }

    override fun initViewObservers(owner: LifecycleOwner) {
        // Null emissions are skipped. Each non-null upgrade response opens a new AppUpdateDialog
        // built from that response.
        observe(owner, viewModel.accountRequest.appUpgradeLiveData) {
            it?.let {
                AppUpdateDialog(requireContext(), it).show()
            }
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun onViewReady() {
    }
}
