/*
 * Shows one home's details: its name, device count, member list and a button that either deletes
 * the home or leaves it. The home is read from the "key_home" argument and matched against
 * sharedViewModel.homes in updateHome, which fills the fragment-scoped HomeDetailsStateHolder that
 * the layout is bound to. Members load in two requests: acquireXmHomeUserList returns the users,
 * then their uuids go to getUserInfoListByIds, and the answers fill in avatar, nickname and
 * account on the same list before it is published. Delete and leave results arrive as LiveData
 * from homeDataCenter, and a success returns to HomeMgrFragment with a home refresh.
 */
package com.valvodex.home.mgrui.xm

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.home.R
import com.valvodex.home.databinding.FragmentHomeDetailsBinding
import com.valvodex.home.databinding.ItemRvHomeUserBinding
import com.valvodex.home.databinding.ItemTextFooterBinding
import com.valvodex.home.homeui.xm.viewmodel.data.XmHomeViewModel
import com.valvodex.home.mgrui.HomeMgrFragment
import com.valvodex.home.mgrui.UserInfoFragment
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.event.FragmentBackEvent
import com.valvodex.modular.http.bean.AccountInfo
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.homemgr.HomeUser
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.user.UserData
import com.valvodex.modular.utils.FeatureManager
import com.valvodex.modular.viewmodel.State
import com.valvodex.modular.widget.popwindow.TipsPopWindow
import com.valvodex.modular.widget.popwindow.TwoChooseOnePopWindow
import com.valvodex.router.annotation.Route
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import java.util.HashMap
import java.util.Locale

@Route
class XmHomeDetailFragment : BaseFragment<FragmentHomeDetailsBinding>() {

    /**
     * Created in initData and null before that, so every use goes through a safe call; one
     * instance serves as both the delete and the leave confirmation.
     */
    private var deletePopup: TwoChooseOnePopWindow? = null
    private var tipsPopup: TipsPopWindow? = null
    /**
     * Activity-scoped, so this instance and its LiveData are shared with other fragments of the
     * same activity.
     */
    private val homeViewModel by activityViewModels<XmHomeViewModel>()
    /**
     * Fragment-scoped; createBinding hands it to the layout, so setting any of its State fields
     * updates the bound views.
     */
    private val stateHolder by viewModels<HomeDetailsStateHolder>()


    /**
     * Working copy of the members from the last homeUserData; the userInfoListLiveData observer
     * edits these entries in place and then publishes this same list object to
     * stateHolder.homeUsers.
     */
    private val homeUsers = mutableListOf<HomeUser>()

    /**
     * Read from arguments on every access and null when the argument is absent; ownership checks
     * use this value while requests use stateHolder.currentHome, so the two can disagree if no
     * home in sharedViewModel.homes matched.
     */
    private val homeArg: BsHome? get()  {
        val homeOut = arguments?.getParcelable<BsHome>("key_home")
        return  homeOut
    }

    /**
     * Copies the matching home into the state holder and counts the user's owned real homes to
     * decide whether the delete/leave button is shown. Example: current home A is owned and B is
     * also owned, so the count reaches 2 and the button is visible; with A as the only owned home
     * the count is 1 and it is hidden; when A is not owned it always shows, as "leave".
     */
    fun updateHome(homeId: String?) {
        var ownedHomeCount = 0
        var isCurrentHomeOwned = false
        sharedViewModel.homes.forEach {
            if (it.homeId == homeId) {
                stateHolder.currentHome.set(it)
                it.homeName?.let { homeName ->
                    stateHolder.homeNameDraft.set(homeName)
                    binding.toolBar.updateTitle(homeName)
                }
                // Counts of 9999 or more are capped at "9999+"; Locale.US keeps the digits ASCII
                // whatever the device locale.
                val deviceCountStr =if (it.deviceCount >= 9999) "9999+" else String.format(Locale.US, "%d", it.deviceCount)
                val deviceCountDesc = getString(R.string.tv_devices)
                val deviceCountText = deviceCountStr + " " + deviceCountDesc
                stateHolder.deviceCountText.set(deviceCountText)
                if (isOwnedRealHome(it)) {
                    isCurrentHomeOwned = true
                }
                // return@forEach only ends this iteration of the loop, so scanning continues with
                // the next home; the current home is simply left out of the count here.
                if (ownedHomeCount > 1 || !isCurrentHomeOwned) {
                    return@forEach
                }
            }
            if (isOwnedRealHome(it)) {
                ownedHomeCount++
            }
        }
        // 当前家庭是本人的真家庭且没有更多本人的真家庭时隐藏按钮
        binding.titleView.visibility = if (ownedHomeCount > 1 || !isCurrentHomeOwned) View.VISIBLE else View.INVISIBLE
        binding.titleView.isEnabled = ownedHomeCount > 1 || !isCurrentHomeOwned
    }

    /**
     * 是否为本人拥有的真家庭
     */
    fun isOwnedRealHome(entity: BsHome?) = entity?.isOwner() == true && HomeType.isRealHome(entity.homeType)

    /**
     * Common exit after a successful delete or leave; the refresh is emitted first, then the back
     * event, then the pop.
     */
    private fun navigateBackToHomeMgr() {
        // The back event names HomeMgrFragment before this fragment is popped. The literal is used
        // when simpleName is null.
        // The list's view is gone while this screen shows, so its back event alone is lost.
        sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_HOME)
        sharedViewModel.postEvent(
            FragmentBackEvent(1, 0, HomeMgrFragment::class.simpleName ?: "HomeMgrFragment")
        )
        popBackStack()
    }

    /**
     * Does nothing until currentHome has an id; the loading dialog is closed by either the
     * homeUserData or the errorMessage observer.
     */
    override fun loadData() {
        stateHolder.currentHome.get()?.homeId?.let {
            showLoadingDialog()
            homeViewModel.acquireXmHomeUserList(it)
        }
    }

    override fun onDestroy() {
        // Unregisters the delete popup from this fragment's lifecycle before teardown.
        deletePopup?.let { lifecycle.removeObserver(it as LifecycleObserver) }
        super.onDestroy()
    }

    /**
     * Reloads the members without a loading dialog each time the fragment becomes visible again
     * after being hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            stateHolder.currentHome.get()?.homeId?.let { homeViewModel.acquireXmHomeUserList(it) }
        }
    }

    /**
     * Inflates with the fragment's own layoutInflater and does not attach to container; the state
     * holder must be set here so bound expressions have data from the first layout pass.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeDetailsBinding {
        val binding: FragmentHomeDetailsBinding =
            FragmentHomeDetailsBinding.inflate(layoutInflater)
        binding.setStateHolder(stateHolder)
        return binding
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun initView() {
        // Opens the device order screen for the current home by id only.
        binding.itemSecond.itemHomeLayout.clickWithTrigger {
            val bd = Bundle()
            bd.putString("key_home_id", stateHolder.currentHome.get()?.homeId)
            jumpWithBundle("fragment_dev_order", bd)
        }
        binding.iconView.clickWithTrigger {
            val bundle = Bundle()
            bundle.putString("websocket_url",
                UrlManager.getCurrentH5DocUrl(H5UrlConstant.DocPathType.HELP_HOME_MANAGER, null))
            jumpWithBundle("fragment_web_document", bundle)
        }
        binding.toolBar.setLeftClickListener {
            popBackStack()
        }

        // The rename screen receives the whole current home object, not just its id.
        binding.itemThird.itemHomeLayout.clickWithTrigger {
            val bundle = Bundle()
            bundle.putParcelable("key_home", stateHolder.currentHome.get())
            jumpWithBundle("fragment_rename_home", bundle, true)
        }
        // The device manager gets the id from currentHome but the home object from the argument.
        binding.homeDetailsDevCount.itemHomeLayout.clickWithTrigger {
            val bd = Bundle()
            bd.putString("key_home_id", stateHolder.currentHome.get()?.homeId)
            bd.putParcelable("key_home", homeArg)
            jumpWithBundle("fragment_dev_mgr", bd, true)
        }

        // For an owned real home only role 2 goes on: if the home has 0 devices the delete
        // confirmation opens, otherwise the tips popup explains why it can't be deleted; any other
        // role does nothing. For a home that isn't owned the same popup confirms leaving.
        binding.titleView.clickWithTrigger {

            if(isOwnedRealHome(stateHolder.currentHome.get())) {
                if(stateHolder.currentHome.get()?.role == 2) {
                    sharedViewModel.homes.forEach {
                        if (it.homeId == stateHolder.currentHome.get()?.homeId) {
                            if(it.deviceCount == 0) {
                                deletePopup?.showPopupWindow()
                            } else {
                                deletePopup?.dismiss(true)
                                tipsPopup?.showPopupWindow()
                            }
                        }
                    }
                }
            } else {
                deletePopup?.showPopupWindow()
            }
        }
    }

    override fun initData(bundle: Bundle?) {
        binding.toolBar.mTvTit?.ellipsize = TextUtils.TruncateAt.END
        val homePv = homeArg
        binding.itemThird.itemHomeGuideline.setGuidelinePercent(0.39f)
        binding.homeDetailsDevCount.itemHomeGuideline.setGuidelinePercent(0.61f)
        binding.itemSecond.itemHomeGuideline.setGuidelinePercent(1.0f)
        binding.homeType.setTitle(getString(R.string.home_mgr_share))
        binding.homeType.setSubtitle(getString(R.string.hm_unbind_tip2))
        binding.homeType.itemHomeGotoArrow.visibility = View.GONE

        // Fills the header from the argument's id before the list and popups are built.
        homePv?.let {
            updateHome(it.homeId)
        }
        binding.homeDetailsUserRv.linear()
        binding.homeDetailsUserRv.divider { // 使用该方法快速创建分割线
            setDivider(1, true) // 设置分割线高度
            e(resources.getColor(R.color.line_color))
        }
        // Two row types: HomeUser rows for members and a String row used as the add-member footer.
        binding.homeDetailsUserRv.setup {
            addType<HomeUser>(R.layout.item_rv_home_user)
            addType<String>(R.layout.item_text_footer)
            onBind {
                if (itemViewType == R.layout.item_rv_home_user) {
                    val user = getModel<HomeUser>()
                    val binding = getBinding<ItemRvHomeUserBinding>()
                    binding.homeUser = user
                    // Role 1 rows show the admin tag; other rows show the pending-invite text when
                    // status is 0 and nothing otherwise.
                    if (user.user_role == 1) {
                        binding.tvName.text = getString(R.string.account_type_admin_tag)
                    } else {
                        binding.tvName.text = if (user.status == 0) {
                            getString(R.string.home_invite_pending)
                        } else {
                            ""
                        }
                    }
                    // The current account is found by comparing its accountId, as a string, to the
                    // row's uuid; that row shows user_id through the item_account_name format,
                    // others show user_id as is.
                    binding.tvSubtitle.text = if(user.uuid == UserData.getAccountBean()?.accountInfo?.accountId.toString()) {
                        getString(R.string.item_account_name,user.user_id)
                    } else {
                        user.user_id
                    }
                    // Same rule as the click handler below: no arrow for admin rows or when the
                    // argument home isn't an owned real home.
                    val hideArrow = (!isOwnedRealHome(homeArg)) || user.user_role == 1
                    binding.itemRvUserGotoArrow.setVisibility(if (hideArrow) View.GONE else View.VISIBLE)
                } else if (itemViewType == R.layout.item_text_footer) {
                    val binding = getBinding<ItemTextFooterBinding>()
                    val text = getModel<String>()
                    binding.textView.text = text
                }
            }

            onClick(R.id.clyView) {
               // A row opens the user info screen only for an owned real home and a non-admin
               // member.
               var canJump = isOwnedRealHome(homeArg)
                val user = getModelOrNull<HomeUser>()
                user?.let {
                    if (it.user_role == 1) {
                        canJump = false
                    }
                }
                if (canJump) {
                    val bundle = Bundle()
                    // Falls back to HomeType.XM and an empty home id when the argument is missing;
                    // 0L fills UserInfo's fourth field.
                    val homeType = homeArg?.homeType?: HomeType.XM
                    val avatarUrl = user!!.avatar_url
                    val userId = user.user_id
                    val isAdmin = user.user_role == 1
                    val status = user.status
                    val homeId = homeArg?.homeId ?: ""
                    val userInfo = UserInfoFragment.UserInfo(homeType, avatarUrl, userId, 0L, isAdmin, status, homeId)
                    bundle.putParcelable("key_user_info", userInfo)
                    jumpWithBundle("fragment_user_info", bundle, true)
                }
            }
            // Opens sharing with the ids already in the list so those users can be recognised;
            // skipped entirely when the "pvt" feature is on.
            onClick(R.id.itemFourth) {
                if (!FeatureManager.isFeatureEnabled("pvt")) {
                    val bundle = Bundle()
                    bundle.putString("key_home_id", stateHolder.currentHome.get()?.homeId)
                    // Shadows the homeUsers field and reads the published list from the state
                    // holder, which carries the account names filled in after the second request.
                    val homeUsers = stateHolder.homeUsers.get()?.map { it.user_id } ?: emptyList()
                    bundle.putStringArrayList("jump_key_already_sharing_users", ArrayList(homeUsers))
                    jumpWithBundle("fragment_home_sharing", bundle, true)
                }
            }
        }

        // The footer exists only under the same conditions that let the itemFourth click proceed.
        if (!FeatureManager.isFeatureEnabled("pvt") && isOwnedRealHome(homeArg)) {
            binding.homeDetailsUserRv.bindingAdapter.addFooter(
                "+ " + getString(com.calverex.sdk.log.R.string.add_member)
            )
        }

        // Labels and title switch on isOwnedRealHome(homeArg): owned real homes get delete texts,
        // all other homes get unbind texts.
        deletePopup = object : TwoChooseOnePopWindow(requireContext()) {
            override fun onCancelViewBound(cancelTextView: TextView) {
                cancelTextView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.sp_11)
                )
            }

            override fun onConfirmViewBound(confirmTextView: TextView) {
                confirmTextView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.sp_11)
                )
                if (isOwnedRealHome(homeArg)) {
                    confirmTextView.text = getString(R.string.hm_delete_title)
                } else {
                    confirmTextView.text = getString(R.string.unbind)
                }
            }

            override fun getTitleText(): String? {
                return if(isOwnedRealHome(homeArg)) {
                    getString(R.string.hm_delete)
                } else {
                    getString(R.string.hm_unbind)
                }
            }


            // Needs both an id and a type on currentHome. A delete leaves the popup open until the
            // deleteHomeSuccess or deleteHomeError observer dismisses it; a leave dismisses at
            // once and passes 0L as the second argument.
            override fun onConfirmClicked() {
                stateHolder.currentHome.get()?.homeId?.let { homeId ->
                    stateHolder.currentHome.get()?.homeType?.let { homeType ->
                        if (isOwnedRealHome(homeArg)) {
                            sharedViewModel.homeDataCenter.deleteHome(homeId, homeType)
                        } else {
                            dismiss(true)
                            stateHolder.currentHome.get()?.let {
                                sharedViewModel.homeDataCenter.visitorExitShareFamily(homeId, 0L, homeType)
                            }
                        }

                    }
                }

            }
        }
        // Shown instead of the delete confirmation when an owned home still has devices; the
        // content view is stretched to full width.
        tipsPopup = object : TipsPopWindow(requireContext()) {
            override fun onViewBound(contentTextView: TextView) {
                val params: ViewGroup.LayoutParams =
                    contentTextView.getLayoutParams()
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                contentTextView.setLayoutParams(params)
                contentTextView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.sp_10)
                )
                contentTextView.setBackgroundResource(R.drawable.bg_pop_tips2)
            }

            override fun getContentText(): String? {
                return getString(R.string.hm_delte_home_tips)
            }
        }
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        // Any change to the shared home data re-runs updateHome with the argument's id, keeping
        // name, device count and button state current.
        observeLiveData(owner, sharedViewModel.homeDataLiveData) {
            homeArg?.homeId?.let { updateHome(it) }
        }
        observeLiveData(owner, homeViewModel.errorMessage) {
            hideLoadingDialog()
            showToastMessage(it)
        }
        // First step of loading members: replace the working list, then request account details
        // for every uuid in the response.
        observeLiveData(owner, homeViewModel.homeUserData) {
            hideLoadingDialog()
            homeUsers.clear()
            homeUsers.addAll(it.user_list)
            val uuidList = arrayListOf<String>()
            it.user_list.forEach { homeUser ->
                uuidList.add(homeUser.uuid)
            }
            homeViewModel.accountRequest.getUserInfoListByIds(uuidList)
        }
        observeLiveData(owner, sharedViewModel.homeDataCenter.deleteHomeSuccess) {
            deletePopup?.dismiss(true)
            navigateBackToHomeMgr()
        }
        observeLiveData(owner, sharedViewModel.homeDataCenter.deleteHomeError) {
            deletePopup?.dismiss(true)
            showToastMessage(it)
        }

        observeLiveData(owner, homeViewModel.accountRequest.userInfoListErrorLiveData) {
            showToastMessage(it)
        }
        // Joins accounts to members by accountId string against uuid. Example: a member with uuid
        // "42" takes avatar, nickname and account from the account whose id is 42; a member with
        // no matching account keeps its current values.
        observeLiveData(owner, homeViewModel.accountRequest.userInfoListLiveData) {
            val accountMap = HashMap<String, AccountInfo>()
            it.forEach { accountInfo ->
                accountMap[accountInfo.accountId.toString()] = accountInfo
            }
            val userList = homeUsers
            homeUsers.forEach { homeUser ->
                accountMap[homeUser.uuid]?.let { accountInfo ->
                    homeUser.avatar_url = accountInfo.avatar?: ""
                    homeUser.nickname = accountInfo.nickname?: ""
                    homeUser.user_id = accountInfo.account
                }
            }
            // The count is the list size, so pending invitees are included.
            stateHolder.memberCountText.set(getString(R.string.home_menbers, userList.size.toString()))
            stateHolder.homeUsers.set(userList)
        }
        observeLiveData(owner, sharedViewModel.homeDataCenter.visitorExitSuccess) {
            navigateBackToHomeMgr()
        }
        observeLiveData(owner, sharedViewModel.homeDataCenter.visitorExitError) {
            showToastMessage(it)
        }
        // For an owned real home, rename is enabled and the device list only when deviceCount > 0,
        // and the button reads delete; otherwise both rows are disabled, their arrows invisible
        // and the button reads leave.
        observeLiveData(owner, stateHolder.currentHome.publicLiveData) {
            if (isOwnedRealHome(it)) {
                binding.itemThird.itemHomeLayout.isEnabled = true
                binding.homeDetailsDevCount.itemHomeLayout.isEnabled = it.deviceCount > 0
                binding.itemThird.itemHomeGotoArrow.visibility = View.VISIBLE
                binding.homeDetailsDevCount.itemHomeGotoArrow.visibility = if (it.deviceCount > 0) View.VISIBLE else View.GONE
                binding.titleView.text = getString(R.string.delete_home)
            } else {
                binding.itemThird.itemHomeLayout.isEnabled = false
                binding.homeDetailsDevCount.itemHomeLayout.isEnabled = false
                binding.itemThird.itemHomeGotoArrow.visibility = View.INVISIBLE
                binding.homeDetailsDevCount.itemHomeGotoArrow.visibility = View.INVISIBLE
                binding.titleView.text = getString(R.string.leave_home)
            }
        }
    }

    /**
     * State read by the data-bound layout; the String fields are resolved once from the
     * application context when the holder is created and do not follow later locale changes.
     */
    open class HomeDetailsStateHolder: ViewModel() {
        val currentHome = State(BsHome(HomeType.XM), false)
        @JvmField val homeUsers: State<List<HomeUser>> = State(mutableListOf<HomeUser>(), false)
        @JvmField val homeNameDraft: State<String> = State("", true)
        /**
         * Falls back to the literal "Member(0)" when no application context is available.
         */
        @JvmField val memberCountText = State(BaseApplication.appContext?.getString(R.string.home_menbers, "0") ?: "Member(0)", true)
        @JvmField val defaultHomeName: String = BaseApplication.appContext?.resources?.getString(R.string.default_home).toString()
        @JvmField val deviceCountText = State(String.format(Locale.US, "%d", 0) +  " " + BaseApplication.appContext?.resources?.getString(R.string.tv_devices), true)
        @JvmField val homeTypeLabel: String = BaseApplication.appContext?.resources?.getString(R.string.hm_home_nick_name).toString()
        @JvmField val homeNameHint: String = BaseApplication.appContext?.resources?.getString(R.string.hm_please_input_home_name).toString()
    }
}
