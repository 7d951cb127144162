/*
 * Screen for creating a home: the user types a name and picks a platform, and the request goes to
 * the shared home data center. The chosen platform lives in CreateHomeStateHolder. onViewReady
 * seeds it from the arguments, or with IgnoreType when there are none. An observer on that state
 * restyles the two platform buttons and recomputes whether create is enabled, and the text watcher
 * recomputes the same flag. Creating shows a loading dialog. The success observer closes the
 * screen and the error observer toasts the message, while the loading callbacks disable and
 * re-enable the create button.
 */
package com.valvodex.home.mgrui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.home.R
import com.valvodex.home.databinding.FragmentCreateHomeBinding
import com.valvodex.home.homeui.xm.viewmodel.stateholder.TextEditStateHolder
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.viewmodel.State
import com.valvodex.router.annotation.Route

@Route
class CreateHomeFragment : BaseFragment<FragmentCreateHomeBinding>(true) {
    companion object{
        const val defaultIndex = 0
    }

    /**
     * Scoped to this fragment by viewModels(), so the selected platform survives configuration
     * changes but is not shared with other screens.
     */
    val stateHolder: CreateHomeStateHolder by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCreateHomeBinding {
        return FragmentCreateHomeBinding.inflate(layoutInflater).also {
            it.setStateHolder(stateHolder)
            // Passes 20 as the layout's maximum name length. afterTextChanged shows the error tip
            // once the trimmed text reaches 20, so these two numbers go together.
            it.setMaxLength(20)
        }
    }

    override fun initListener() {
        mBinding.ivHelp.clickWithTrigger {
            jumpWithBundle(
                "fragment_web_document",
                Bundle().apply {
                    putString(
                        "websocket_url",
                        UrlManager
                            .getDocUrl(H5UrlConstant.DocPathType.HELP_HOME_MANAGER, null)
                    )
                })
        }
        // Selecting a platform only updates the state; the platform observer then restyles the
        // buttons and re-evaluates the create button.
        mBinding.tvXmType.clickWithTimer {
            stateHolder.platform.set(HomeType.XM)
        }
        mBinding.tvTuyaType.clickWithTimer {
            stateHolder.platform.set(HomeType.Tuya)
        }

        // Clearing the name fires afterTextChanged with empty text, which disables create and
        // hides the error tip.
        mBinding.titleBar.setRightIconClickListener {
            mBinding.createHomeEdt.setText("")
        }

        // Unlike the live checks, this validation also rejects names matching an owned home, which
        // shows a toast.
        mBinding.tvCreate.clickWithTrigger(block = {
            val text = mBinding.createHomeEdt.text.toString().trim()
            if (isValidHomeName(text, true)){
                // onLoadingShowing disables the create button while the dialog is up.
                showLoadingDialogDelayed(false, 200L)
                // A null platform sends nothing. IgnoreType or any other value reaches the else
                // branch, which hides the dialog again.
                stateHolder.platform.get()?.let {type->
                    when(type){
                        HomeType.XM -> {
                            sharedViewModel.homeDataCenter.createHome(
                                text,
                                HomeType.XM
                            )
                        }
                        HomeType.Tuya -> {
                            sharedViewModel.homeDataCenter.createHome(
                                text,
                                HomeType.Tuya
                            )
                        }
                        else -> {
                            hideLoadingDialog()
                        }
                    }
                }
            }
        })

        mBinding.createHomeEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs on every edit. For example, "  ab " trims to "ab": the field is marked
            // selected, and create is enabled if XM or Tuya is chosen.
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()?.trim() ?: ""
                mBinding.createHomeEdt.isSelected = !TextUtils.isEmpty(text)
                mBinding.tvCreate
                    .isEnabled =
                    isValidHomeName(text, false)
                            && (stateHolder.platform.get() == HomeType.Tuya || stateHolder.platform.get() == HomeType.XM)
                s?.let {
                    // Uses the trimmed length, so only non-space content counts toward the limit.
                    val isErr = text.length >= 20
                    mBinding.tvErrorTips.visibility=if(isErr)View.VISIBLE else View.GONE
                    mBinding.createHomeEdt.setHighlighted(isErr)
                }
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The title bar's right icon starts disabled.
        mBinding.titleBar.mIvRightIcon?.isEnabled=false
    }

    /**
     * Returns true for any non-empty trimmed name unless isCheckSame finds an owned home with the
     * same name. Because any() stops at the first match, at most one toast is shown. A null homes
     * list counts as no duplicate.
     */
    private fun isValidHomeName(name: String?, isCheckSame: Boolean): Boolean {
        var trimmedName = name?.trim() ?: ""
        val isEmpty = TextUtils.isEmpty(trimmedName)
        if (!isEmpty && isCheckSame) {
            val findSameHome = sharedViewModel.getHomes()?.any { home ->
                val isSame = home.isOwner() && home.homeName == trimmedName
                if (isSame) {
                    showToastMessage(getString(R.string.home_mgr_same_name))
                }
                isSame
            }
            if (findSameHome == true) {
                return false
            }
        }

        return !isEmpty
    }

    override fun initViewLiveDataObserver(lifecycleOwner: LifecycleOwner) {
        with(sharedViewModel.homeDataCenter) {
            // Both outcomes hide the loading dialog, so onLoadingDismissed runs and re-enables
            // create.
            observe(lifecycleOwner, createHomeSuccess) {
                hideLoadingDialog()
                popBackOrFinish()
            }

            observe(lifecycleOwner, createHomeError) {
                hideLoadingDialog()
                showToastMessage(it)
            }
        }

        // The selected platform gets the 16dp background and the other the corner10 one. With no
        // valid platform, both look unselected and create stays disabled. The name check skips
        // duplicate lookup here, so switching platforms never toasts.
        observe(lifecycleOwner, stateHolder.platform.publicLiveData) {
            when(it){
                HomeType.XM->{
                    mBinding.tvXmType.setBackgroundResource(R.drawable.shape_white_corner_16dp)
                    mBinding.tvTuyaType.setBackgroundResource(R.drawable.shape_white_corner10)
                    mBinding.tvCreate.isEnabled = isValidHomeName(mBinding.createHomeEdt.text.toString(), false)
                }
                HomeType.Tuya->{
                    mBinding.tvTuyaType.setBackgroundResource(R.drawable.shape_white_corner_16dp)
                    mBinding.tvXmType.setBackgroundResource(R.drawable.shape_white_corner10)
                    mBinding.tvCreate.isEnabled = isValidHomeName(mBinding.createHomeEdt.text.toString(), false)
                }
                else->{
                    mBinding.tvTuyaType.setBackgroundResource(R.drawable.shape_white_corner10)
                    mBinding.tvXmType.setBackgroundResource(R.drawable.shape_white_corner10)
                    mBinding.tvCreate.isEnabled=false
                }
            }
        }
    }

    override fun initViewModelObservers(lifecycleOwner: LifecycleOwner) {
    }

    override fun onViewReady() {
        // An XM or Tuya argument locks the platform by hiding and disabling the other button. Any
        // other value shows both buttons but still stores that value, so create stays disabled
        // until one is tapped.
        val platform=arguments?.getParcelable<HomeType>("key_create_home_platform")
        if (platform!=null){
            when(platform){
                HomeType.XM->{
                    mBinding.tvXmType.isEnabled=true
                    mBinding.tvTuyaType.isEnabled=false
                    mBinding.tvXmType.visibility=View.VISIBLE
                    mBinding.tvTuyaType.visibility=View.GONE
                }
                HomeType.Tuya->{
                    mBinding.tvTuyaType.isEnabled=true
                    mBinding.tvXmType.isEnabled=false
                    mBinding.tvTuyaType.visibility=View.VISIBLE
                    mBinding.tvXmType.visibility=View.GONE
                }else->{
                    mBinding.tvTuyaType.isEnabled=true
                    mBinding.tvXmType.isEnabled=true
                    mBinding.tvTuyaType.visibility=View.VISIBLE
                    mBinding.tvXmType.visibility=View.VISIBLE
                }
            }
            stateHolder.platform.set(platform)
        }else{
            mBinding.tvTuyaType.isEnabled=true
            mBinding.tvXmType.isEnabled=true
            mBinding.tvTuyaType.visibility=View.VISIBLE
            mBinding.tvXmType.visibility=View.VISIBLE
            stateHolder.platform.set(HomeType.IgnoreType)
        }
    }

    override fun onLoadingDismissed() {
        // Re-enables create whenever loading ends, without re-running name or platform validation.
        mBinding.tvCreate.isEnabled = true
    }


    override fun onLoadingShowing() {
        mBinding.tvCreate.isEnabled = false
    }

    /**
     * Adds the chosen platform to the inherited text state. It starts as IgnoreType, which this
     * screen treats as no selection.
     */
    open class CreateHomeStateHolder : TextEditStateHolder() {
        /**
         * 创建家庭所选的平台类型
         */
        val platform: State<HomeType?> = State<HomeType?>(HomeType.IgnoreType, false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }
}
