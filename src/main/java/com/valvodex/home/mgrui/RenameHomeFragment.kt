/*
 * Renames a home passed in the arguments under "key_home". The field starts with the current name,
 * and a text watcher updates the save icon and the length warning as the user types. Save clicks
 * go to RenameHomeClickListener, which calls either the Xm or the Tuya view model. Their LiveData
 * results are observed here: success emits a home refresh and closes the screen, failure shows a
 * toast.
 */
package com.valvodex.home.mgrui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.home.databinding.FragmentRenameHomeBinding
import com.valvodex.home.homeui.xm.viewmodel.data.XmHomeViewModel
import com.valvodex.home.homeui.xm.viewmodel.stateholder.TextEditStateHolder
import com.valvodex.home.mgrui.viewmodel.TuyaHomeMgrViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.router.annotation.Route

@Route
class RenameHomeFragment : BaseFragment<FragmentRenameHomeBinding>(shouldInterceptBack = true){
    /**
     * Text state lives with this fragment, while both home view models are activity-scoped and
     * outlive it.
     */
    internal val textEditViewModel: TextEditStateHolder by viewModels()
    internal val xmHomeViewModel: XmHomeViewModel by activityViewModels()
    internal val tuyaHomeMgrViewModel: TuyaHomeMgrViewModel by activityViewModels()

    companion object {
        const val homeRenameCode = 0
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRenameHomeBinding {
        return FragmentRenameHomeBinding.inflate(layoutInflater).apply {
            setStateHolder(textEditViewModel)
            // The watcher below uses the same limit of 20 characters for its error tip.
            setMaxLength(20)
        }
    }

    override fun initView() {
        // Kind 0 closes the screen; kind 1 validates and saves the name.
        mBinding.toolBar.setLeftClickListener(RenameHomeClickListener(this, 0))
        mBinding.toolBar.setRightIconClickListener(RenameHomeClickListener(this, 1))

        mBinding.renameHomeEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val newName = s?.toString()?.trim() ?: ""
                // A name of only spaces trims to empty, so the field is unselected and save stays
                // disabled.
                mBinding.renameHomeEdt.isSelected = !TextUtils.isEmpty(newName)
                mBinding.toolBar.mIvRightIcon?.let {
                    it.isEnabled = !TextUtils.isEmpty(newName)
                }
                var over20 = false
                s?.let {
                    // The check uses >=, so a trimmed name of exactly 20 characters already shows
                    // the tip and highlight.
                    over20 = newName.length >= 20
                    mBinding.tvErrorTips.isVisible = over20
                    mBinding.renameHomeEdt.setHighlighted(over20)
                }
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        mBinding.toolBar.mIvRightIcon?.let {
            // Save starts disabled, and only the text watcher turns it on once the name is
            // non-empty.
            it.isEnabled = false
        }
        arguments?.getParcelable<BsHome>("key_home")?.let {
            textEditViewModel.text.set(it.homeName)
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }


    override fun onViewReady() {
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        // Both success paths emit REFRESH_HOME before closing, so screens listening on the shared
        // view model reload the home list.
        observeLiveData(owner, xmHomeViewModel.xmFamilyMgrRequest.editFamilyResult){
            sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_HOME)
            popBackOrFinish()
        }
        observeLiveData(owner, xmHomeViewModel.xmFamilyMgrRequest.editFamilyError){
            showToastMessage(it)
        }

        observeLiveData(owner, tuyaHomeMgrViewModel.renameResult) {
            sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_HOME)
            popBackOrFinish()
        }
        observeLiveData(owner, tuyaHomeMgrViewModel.renameError) {
            showToastMessage(it)
        }
    }
}
