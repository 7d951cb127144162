/*
 * Puts the member passed under "key_user_info" into a screen-scoped state holder that the layout
 * renders, and offers removal only for a non-admin member. Confirming the popup shows a loading
 * dialog and sends the removal to the Tuya or XM view model, chosen by home type. Observers on
 * both view models' results close the loading dialog, then either leave with a toast or show the
 * error message.
 */
package com.valvodex.home.mgrui

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ObservableField
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.home.R
import com.valvodex.home.databinding.FragmentUserInfoBinding
import com.valvodex.home.homeui.xm.viewmodel.data.XmHomeViewModel
import com.valvodex.home.mgrui.viewmodel.TuyaHomeMgrViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.widget.popwindow.TwoChooseOnePopWindow
import com.valvodex.router.annotation.Route
import kotlinx.parcelize.Parcelize

/**
 * A member of a home, opened from the home details: avatar, account and whether the invitation is
 * still pending. The owner can remove the member from the home.
 */
@Route
class UserInfoFragment : BaseFragment<FragmentUserInfoBinding>(true) {

    /** The member as the home details hand it over under "key_user_info". */
    @Parcelize
    data class UserInfo(
        val homeType: HomeType,
        @JvmField val avatar: String?,
        @JvmField val phone: String?,
        val memberId: Long,
        val isAdmin: Boolean,
        val status: Int?,
        val homeId: String
    ) : Parcelable

    /**
     * Kept in a ViewModel so the data-bound state survives configuration changes; createBinding
     * hands it to the layout.
     */
    open class UserInfoStateHolder : ViewModel() {
        @JvmField val userInfo = ObservableField<UserInfo>()
        /** True while the member has not accepted the invitation yet. */
        @JvmField val showStatus = ObservableField(false)
    }

    private val stateHolder: UserInfoStateHolder by viewModels()
    private val xmHomeViewModel: XmHomeViewModel by activityViewModels()
    private val tuyaHomeMgrViewModel: TuyaHomeMgrViewModel by activityViewModels()

    /** Asks before the member is removed. */
    var popupWindow: TwoChooseOnePopWindow? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUserInfoBinding =
        FragmentUserInfoBinding.inflate(layoutInflater).also { it.setStateHolder(stateHolder) }

    override fun initView() {
        // A missing argument leaves userInfo null: the state holder gets null, the pending status
        // stays hidden and no remove action is offered.
        val userInfo = arguments?.getParcelable<UserInfo>("key_user_info")
        stateHolder.userInfo.set(userInfo)
        // XM homes mark a pending member with status 0, Tuya homes with 1.
        stateHolder.showStatus.set(
            userInfo != null && userInfo.status == if (HomeType.isTuya(userInfo.homeType)) 1 else 0
        )
        mBinding.toolBar.setLeftClickListener(RenameHomeClickListener(this, 5))
        // The popup is created for every member, but it can only be opened from the right-hand
        // toolbar text, which is added only for non-admin members.
        popupWindow = object : TwoChooseOnePopWindow(requireContext()) {
            override fun getTitleText(): String = getString(R.string.sure_remove_member_desc)

            override fun onConfirmClicked() {
                dismiss(true)
                // The popup closes before removal starts; with a null member, confirming only
                // closes it.
                removeMember(userInfo ?: return)
            }
        }
        if (userInfo != null && !userInfo.isAdmin) {
            mBinding.toolBar.showRightText(getString(R.string.remove))
            mBinding.toolBar.setRightTextClickListener { popupWindow?.showPopupWindow() }
        }
    }

    private fun removeMember(userInfo: UserInfo) {
        // The loading dialog stays up until one of the four observers in initViewObservers reports
        // success or failure.
        showLoadingDialog()
        if (HomeType.isTuya(userInfo.homeType)) {
            tuyaHomeMgrViewModel.removeMember(userInfo.memberId)
        } else {
            // XM removal goes by home id and phone; a null phone is sent as an empty string.
            xmHomeViewModel.xmFamilyMgrRequest.deleteShareMember(userInfo.homeId, userInfo.phone ?: "")
        }
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        // Observers for both home types are registered whatever the member's type, so a result
        // from either view model ends the loading state.
        observe(owner, tuyaHomeMgrViewModel.removeResult) { onRemoved() }
        observe(owner, tuyaHomeMgrViewModel.removeError) { onRemoveFailed(it) }
        observe(owner, xmHomeViewModel.xmFamilyMgrRequest.deleteShareMemberSuccess) { onRemoved() }
        observe(owner, xmHomeViewModel.xmFamilyMgrRequest.deleteShareMemberError) { onRemoveFailed(it) }
    }

    private fun onRemoved() {
        hideLoadingDialog()
        showToastResId(R.string.tips_delete_success)
        popBackOrFinish()
    }

    private fun onRemoveFailed(message: String?) {
        hideLoadingDialog()
        showToastMessage(message)
    }

    override fun onDestroy() {
        popupWindow?.let { lifecycle.removeObserver(it) }
        super.onDestroy()
    }
}
