/*
 * Runs a multi-step account-linking screen in which the step held in the view model's stepLiveData
 * picks the child that the flipper shows. The entry arguments choose the path: an incoming
 * authorization URL opens step 1 and is answered with a code or with a denial redirect, while any
 * other alexa_url goes straight to bindAlexa. The link button starts a chain that runs from code
 * generation to an app-link lookup to an outgoing intent. Each resume or visibility change asks
 * for the linked status again, and the observers turn every network result into a step change, a
 * toast or a navigation.
 */
package com.valvodex.setting

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.data.DataResult
import com.valvodex.modular.event.GetAlexaBindParamEvent
import com.valvodex.modular.http.bean.Oauth2CodeBean
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.RegionUtils
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.modular.widget.LoadingContainerView
import com.valvodex.router.annotation.Route
import com.valvodex.setting.databinding.FragmentAlexaBinding
import com.valvodex.setting.viewmodel.SettingViewModel

@Route
class AlexaFragment : BaseFragment<FragmentAlexaBinding>(statusBarColor = R.color.transparent) {

    /**
     * Shared by the click handlers and observers below; its stepLiveData is the single source of
     * which page is visible.
     */
    val viewModel by viewModels<SettingViewModel>()
    override fun onSharedEvent(event: SharedViewModel.IEvent?) {
        // Only GetAlexaBindParamEvent is recognised, and it is only logged; every other event is
        // ignored.
        when (event) {
            is GetAlexaBindParamEvent->{
                AppLog.log(Log.DEBUG, TAG, "zzz: null")
            }

            else -> {}
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAlexaBinding {
        return FragmentAlexaBinding.inflate(inflater, container, false)
    }

    override fun initListener() {
        mBinding.toolBar.setLeftClickListener {
            popBackOrFinish()
        }
        // The result is not handled here. The oauth2CodeLiveData observer picks it up, and its
        // loading dialog is hidden only by a later observer.
        mBinding.linkLayout.tvLink.clickWithTrigger {
            showLoadingDialog(true)
            val region = RegionUtils.getSavedRegion()
            viewModel.accountRequest.generateCode(region?.server)
        }
        mBinding.agreeLinkLayout.tvDisagree.clickWithTrigger {
            viewModel.setStep(0)
        }
        mBinding.connectedLayout.tvUnlink.clickWithTrigger {
            // The confirm action sits in the negative slot and cancel in the positive slot, so the
            // button order follows the dialog's slots, not the labels.
            CommonDialog.Builder(requireContext(), lifecycle).apply {
                setButtonStyle(CommonDialog.ButtonStyle.YELLOW)
                setTitle(getString(R.string.works_with_title, getString(R.string.alexa)))
                setNegativeButton(
                    getString(R.string.confirm),
                    SettingDialogClickListener(this@AlexaFragment, 2)
                )
                setPositiveButton(getString(R.string.cancel), DialogDismissListener(1))
                widthRatio = 0.8f
            }
                .create()
                .show()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        mBinding.linkLayout.tvLinkDesc.text = getString(R.string.link_with_desc, getString(R.string.link_app_name), getString(R.string.alexa))
        mBinding.connectedLayout.tvLinkedDesc.text = getString(R.string.linked_with_desc, getString(R.string.alexa_app_name))
        mBinding.connectedLayout.tvUnlink.text = getString(R.string.unlink_with, getString(R.string.alexa))
        mBinding.connectedLayout.tvUnlinkTip.text = getString(R.string.unlink_tip, getString(R.string.alexa), getString(R.string.alexa))
    }

    /**
     * The boolean argument is null when there are no arguments, so only an explicit true takes the
     * authorization branch.
     */
    override fun processLogic() {
        val isAuthFromAlexa = arguments?.getBoolean("key_is_auth_from_alexa")
        Log.i(TAG,"processLogic: $isAuthFromAlexa")
        if(isAuthFromAlexa == true) {
            // Only redirect_uri and state are used later. Both are inserted into the reply URLs
            // exactly as received.
            val uri = Uri.parse(arguments?.getString("alexa_url"))
            val clientId = uri.getQueryParameter("client_id")
            val responseType = uri.getQueryParameter("response_type")
            val state = uri.getQueryParameter("state")
            val scope = uri.getQueryParameter("scope")
            val redrectUri = uri.getQueryParameter("redirect_uri")
            Log.i(TAG,"handleDataFromAlexa redrectUri: $redrectUri")
            Log.i(TAG,"handleDataFromAlexa state: $state")
            // Setting step 1 first matters because the linked-status observer keeps step 1 rather
            // than dropping to 0 when the account is not linked.
            viewModel.setStep(1)
            mBinding.agreeLinkLayout.tvAgree.clickWithTrigger {
                val server = RegionUtils.getSavedRegion()?.server
                viewModel.getOauth2CodeFormAlexaUrl(
                    server,
                    redrectUri ?: "https://gateway.example/oauth2/alexa/applink/APP_LINK_ID",
                    DataResult<Oauth2CodeBean> { result ->
                        result?.onSuccess { bean, _ ->
                            val code = bean.code
                            // For example, with redirect r, code c and state s the result is
                            // r?code=c&state=s&source=app.
                            val authUrl = "$redrectUri?code=$code&state=$state&source=app"
                            // Logs the same URL with the code masked so that the authorization
                            // code does not appear in logs.
                            Log.i(TAG,"handleDataFromAlexa: $redrectUri?code=***&state=$state&source=app")
                            openUrl(this,authUrl)
                        }
                        result?.onError { msg ->
                            showToastMessage(msg)
                        }
                    }
                )
            }
            // Sends the caller a standard OAuth access_denied redirect that carries the original
            // state, then leaves the screen through openUrl.
            mBinding.agreeLinkLayout.tvDisagree.clickWithTrigger {
                val deniedUrl = "$redrectUri?error=access_denied&state=$state&error_description=The%20user%20denied%20the%20request.%20"
                Log.i(TAG,"handleDataFromAlexa: $deniedUrl")
                openUrl(this,deniedUrl)
            }
        } else{
            // When the screen was not opened for authorization, a supplied URL is bound directly
            // and the result arrives in alexaBindResultLiveData.
            arguments?.getString("alexa_url")?.let { loadAlexaUrl(it) }
        }
    }
    fun loadAlexaUrl(url:String){
        LoadingContainerView.showLoading(mBinding.loading)
        viewModel.accountRequest.bindAlexa(viewModel.viewModelScope,url)
    }

    /**
     * Runs on every resume and hidden-state change. Without key_is_support it jumps to step 3, and
     * with no arguments it does nothing.
     */
    fun checkLinkedAccountsStatus(){
        arguments?.let {
            if(it.getBoolean("key_is_support")){
                showLoadingDialog(true)
                viewModel.xmRequest.getLinkedAccountsStatus("Alexa")
            }else{
                viewModel.setStep(3)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        checkLinkedAccountsStatus()
    }

    override fun onResume() {
        super.onResume()
        checkLinkedAccountsStatus()
    }

    /**
     * True when the Alexa app is installed and, from Android P on, newer than the
     * minimum version that handles the app link.
     */
    private fun isAlexaAppSupported(context: Context, packageName: String): Boolean {
        var supported = false
        try {
            val packageManager = context.packageManager
            val packageInfo: PackageInfo? = packageManager.getPackageInfo(packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From Android P the installed version code must exceed a fixed threshold. Before
                // P, being installed is enough. A missing package raises NameNotFoundException and
                // leaves the result false.
                if (packageInfo!!.longVersionCode > 866607211L) {
                    supported = true
                }
            } else if (packageInfo != null) {
                supported = true
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return supported
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        owner.observe(viewModel.xmRequest.appLinkLiveData) {
            hideLoadingDialog()
            // A null payload becomes empty strings, so an intent or a jump still happens, just
            // with an empty target.
            val link = it?.alexa_app_url ?: ""
            val webLink = it?.lwa_fallback_url ?: ""
            if(isAlexaAppSupported(requireContext(), "com.amazon.dee.app")){
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }else{
                // When the check fails, the fallback web URL is handed to another route under the
                // key websocket_url.
                jumpWithBundle("fragment_server_center",
                    Bundle().apply {
                        putString("websocket_url",webLink)
                    }
                )
            }
        }
        owner.observe(viewModel.xmRequest.linkedStatusLiveData){
            hideLoadingDialog()
            // A status of 1 means linked (step 2). Otherwise step 1 survives, for example status 0
            // on step 1 stays on 1, while status 0 on step 2 drops to 0.
            when(it){
                1->{
                    viewModel.setStep(2)
                }
                else->{
                    if(viewModel.stepLiveData.value == 1){
                        viewModel.setStep(1)
                    }else{
                        viewModel.setStep(0)
                    }
                }
            }
        }
        owner.observe(viewModel.accountRequest.oauth2CodeLiveData) {
            // This is the second link of the chain started by tvLink. A missing code is sent as an
            // empty string, and the answer arrives in appLinkLiveData.
            viewModel.xmRequest.getAlexaAppLinkURL("Alexa", it?.code?:"")
        }
        owner.observe(viewModel.stepLiveData.liveData){
            // The step number is used directly as the flipper child index, so steps 0 to 3 must
            // match the order of the layout's children.
            mBinding.flipper.displayedChild = it
        }

        owner.observe(viewModel.xmRequest.unlinkResultLiveData){
            hideLoadingDialog()
            // Only an explicit true resets to step 0; false or null leaves the page as it is.
            if(it == true){
                viewModel.setStep(0)
            }
        }
        owner.observe(viewModel.xmRequest.errorMessage){
            mBinding.loading.showContent()
            hideLoadingDialog()
            showToastMessage(it)
        }
        // This handler and the xmRequest error handler both clear the inline loading view and the
        // dialog, so either failure path unblocks the screen.
        owner.observe(viewModel.accountRequest.oauth2CodeErrorLiveData){
            mBinding.loading.showContent()
            hideLoadingDialog()
            showToastMessage(it)
        }
        owner.observe(viewModel.accountRequest.alexaBindResultLiveData){
            hideLoadingDialog()
            mBinding.loading.showContent()
            // A failed bind shows the server message and returns to step 0 so the user can try
            // linking again.
            if(it?.result == true){
                viewModel.setStep(2)
            }else{
                showToastMessage(it?.msg)
                viewModel.setStep(0)
            }
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    companion object{
        /**
         * The screen is popped even when the fragment has no context and the intent is never
         * started.
         */
        fun openUrl(fragment:AlexaFragment,authUrl:String){
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(authUrl)
            fragment.context?.startActivity(intent)
            fragment.popBackOrFinish()
        }
    }
}
