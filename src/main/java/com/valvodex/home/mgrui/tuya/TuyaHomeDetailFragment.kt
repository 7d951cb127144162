/*
 * Shows one Tuya home's details: its name, member list and device count, plus actions to rename,
 * manage devices, share, open help, and delete or leave the home. The home comes from the
 * "key_home" argument. selectHome matches it against the shared view model's Tuya homes and stores
 * the match in the screen-scoped HomeDetailsStateHolder that the layout binds to. Loading runs as
 * a chain: the member list feeds a user-info request by account id, whose result fills the member
 * rows and then requests the device list, which ends the loading dialog. Whether the home is an
 * owned real home decides if the bottom action deletes or leaves it, and which rows and member
 * entries respond to taps.
 */
package com.valvodex.home.mgrui.tuya

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.home.R
import com.valvodex.home.databinding.FragmentHomeDetailsTuyaBinding
import com.valvodex.home.databinding.ItemRvHomeUserTuyaBinding
import com.valvodex.home.databinding.ItemTextFooterBinding
import com.valvodex.home.mgrui.HomeMgrFragment
import com.valvodex.home.mgrui.UserInfoFragment
import com.valvodex.home.mgrui.viewmodel.TuyaHomeMgrViewModel
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.event.FragmentBackEvent
import com.valvodex.modular.ext.formatInt
import com.valvodex.modular.http.bean.AccountInfo
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.user.UserData
import com.valvodex.modular.viewmodel.State
import com.valvodex.modular.widget.popwindow.TipsPopWindow
import com.valvodex.modular.widget.popwindow.TwoChooseOnePopWindow
import com.valvodex.router.annotation.Route
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.calverex.smart.home.sdk.bean.MemberBean
import java.util.Locale

/**
 * Home detail page for Tuya homes.
 */
@Route
class TuyaHomeDetailFragment : BaseFragment<FragmentHomeDetailsTuyaBinding>() {

    /**
     * Created in initData; until then it is null, so the safe calls on it do nothing.
     */
    private var twoChoosePopWindow: TwoChooseOnePopWindow? = null
    /**
     * Shown instead of the delete confirmation when memberCount is above zero (see the timeText
     * click).
     */
    private var tipsPopWindow: TipsPopWindow? = null
    /**
     * Working copy of the current members: refilled on each member-list result, enriched in place
     * when the user-info list arrives, then handed to stateHolder.members.
     */
    private val members = ArrayList<MemberBean>()

    /**
     * Scoped to the hosting activity, so member, device and account results live in the activity's
     * instance of this view model.
     */
    private val tuyaViewModelLazy = activityViewModels<TuyaHomeMgrViewModel>()

    /**
     * Starts the load chain behind a loading dialog; nothing is requested while the state home has
     * no homeId.
     */
    override fun onViewReady() {
        stateHolder.home.get()?.run {
            homeId?.let {
                showLoadingDialog2(false)
                homeMgrViewModel.acquireHomeMemberList(it)
            }

        }
    }

    /**
     * The home passed in by the opener; adapter rows and popup texts decide ownership from this
     * value rather than from stateHolder.home.
     */
    private fun getHomeArgument() = arguments?.getParcelable<BsHome>("key_home")

    /**
     * Compares the member's account text with the logged-in account; a null member never matches.
     * Used for the "my account" subtitle and to find the memberId when leaving.
     */
    private fun isCurrentUser(bean: MemberBean?) = bean?.account == UserData.getAccountBean()?.accountInfo?.account.toString()

    /**
     * Walks every Tuya home once. The one with homeId becomes stateHolder.home and supplies the
     * toolbar title and search text, while owned real homes are counted. Example: owned real home
     * A plus shared home B; selecting A gives homeCount 1 and isRealHome true, so the bottom
     * button is hidden; selecting B keeps it visible. An unknown homeId leaves the state home
     * unchanged and shows the button.
     */
    private fun selectHome(homeId: String?) {
        var homeCount = 0
        var isRealHome = false
        sharedViewModel.getTuyaHomes().forEach { home ->
            if (home.homeId == homeId) {
                stateHolder.home.set(home)
                home.homeName?.let { name ->
                    stateHolder.searchText.set(name)
                    mBinding.toolBar.updateTitle(name)
                }
                if (isOwnedRealTuyaHome(home)) isRealHome = true
            }
            if (isOwnedRealTuyaHome(home)) homeCount++
        }

        // Hidden and disabled only when the current home is the sole owned real home
        mBinding.timeText.visibility = if (homeCount <= 1 && isRealHome) View.INVISIBLE else View.VISIBLE
        mBinding.timeText.isEnabled = homeCount > 1 || !isRealHome
    }

    private val homeMgrViewModel get() = tuyaViewModelLazy.value

    private val stateHolder get() = stateHolderLazy.value

    private val stateHolderLazy = viewModels<HomeDetailsStateHolder>()

    /** Only owned real homes can be managed. */
    private fun isOwnedRealTuyaHome(home: BsHome?) = home?.isOwner() ?: false && HomeType.isRealHome(home?.homeType)

    /**
     * Detaches the delete/leave popup from the fragment lifecycle before the fragment is torn
     * down.
     */
    override fun onDestroy() {
        twoChoosePopWindow?.let { lifecycle.removeObserver(it as LifecycleObserver) }
        super.onDestroy()
    }

    /**
     * Each time the fragment is shown again it refetches members, and through the chain user info
     * and devices, without showing the loading dialog that onViewReady shows.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden){
            stateHolder.home.get()?.run {
                homeId?.let {
                    homeMgrViewModel.acquireHomeMemberList(it)
                }
            }
        }

    }

    /**
     * Binds the state holder into the layout so its State fields drive the bound views; it
     * inflates with the fragment's layoutInflater and does not use the given container.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHomeDetailsTuyaBinding.inflate(layoutInflater).apply { setStateHolder(this@TuyaHomeDetailFragment.stateHolder) }

    override fun initView() {
        // Device-order row; passes only the home id, which can be null.
        mBinding.itemTwo.itemHomeLayout.clickWithTrigger {
            jumpWithBundle(
                "fragment_dev_order",
                bundleOf("key_home_id" to stateHolder.home.get()?.homeId),
            )
        }
        // 帮助
        mBinding.imageView.clickWithTrigger {
            jumpWithBundle(
                "fragment_web_document",
                bundleOf("websocket_url" to UrlManager.getHelpDoc(H5UrlConstant.DocPathType.HELP_HOME_MANAGER)),
            )
        }
        mBinding.toolBar.setLeftClickListener {
            popBackOrFinish()
        }
        // 重命名
        mBinding.itemThree.itemHomeLayout.clickWithTrigger {
            // Rename requires login and receives the whole current home.
            jumpWithBundle(
                "fragment_rename_home",
                bundleOf("key_home" to stateHolder.home.get()),
                needLogin = true,
            )
        }
        // 设备管理
        mBinding.homeDetailsDevCount.itemHomeLayout.clickWithTrigger {
            // Device management receives both the state home's id and the original argument home.
            jumpWithBundle(
                "fragment_dev_mgr",
                bundleOf("key_home_id" to stateHolder.home.get()?.homeId,
                    "key_home" to getHomeArgument()
                ),
                needLogin = true,
            )
        }
        // A home that is not owned or not real goes straight to the leave confirmation. For an
        // owned real home, the current home is looked up in the shared list and memberCount (which
        // the device-list observer sets to the device count) picks the path: 0 or below opens the
        // delete confirmation, while 3 closes it and shows the tip instead. Nothing opens if the
        // home is missing from the shared list.
        mBinding.timeText.clickWithTrigger {
            if (!isOwnedRealTuyaHome(stateHolder.home.get())) {
                twoChoosePopWindow?.showPopupWindow()
                return@clickWithTrigger
            }
          if (stateHolder.home.get()?.isOwner() == true) {
              sharedViewModel.getTuyaHomes().forEach {
                  if (it.homeId == stateHolder.home.get()?.homeId) {
                     if(stateHolder.memberCount<=0){
                         twoChoosePopWindow?.showPopupWindow()
                     }else{
                         twoChoosePopWindow?.dismiss(true)
                         tipsPopWindow?.showPopupWindow()
                     }
                  }
              }
          }
        }
        // 分享
        mBinding.priceText.clickWithTrigger {
            // Same sharing destination as the invite row, but without the list of already shared
            // accounts.
            jumpWithBundle(
                "fragment_home_sharing",
                bundleOf("key_home_id" to stateHolder.home.get()?.homeId),
                needLogin = true,
            )
        }
    }

    override fun initData(bundle: Bundle?) {
        mBinding.toolBar.mTvTit?.ellipsize = TextUtils.TruncateAt.END

        val home = getHomeArgument()
        mBinding.itemThree.itemHomeGuideline.setGuidelinePercent(0.39f)
        mBinding.homeDetailsDevCount.itemHomeGuideline.setGuidelinePercent(0.61f)
        mBinding.itemTwo.itemHomeGuideline.setGuidelinePercent(1f)
        // The home-type row is turned into a "coming soon" voice-control entry with its arrow
        // removed.
        mBinding.homeType.setTitle(getString(R.string.voice_control))
        mBinding.homeType.setSubtitle(getString(R.string.coming_soon))
        mBinding.homeType.itemHomeGotoArrow.visibility = View.GONE
        // Without an argument home nothing is selected, and the state holder keeps its initial
        // home.
        home?.let { selectHome(it.homeId) }

        mBinding.homeDetailsUserRv.linear()
        mBinding.homeDetailsUserRv.divider {
            setDivider(1, true)
            setColor(resources.getColor(R.color.line_color))
        }
        // Two row types: MemberBean rows for members and plain String rows shown as text footers.
        mBinding.homeDetailsUserRv.setup {
            addType<MemberBean>(R.layout.item_rv_home_user_tuya)
            addType<String>(R.layout.item_text_footer)
            onBind {
                when (itemViewType) {
                    R.layout.item_rv_home_user_tuya -> {
                        val member = getModel<MemberBean>()
                        val memberBind = getBinding<ItemRvHomeUserTuyaBinding>()
                        memberBind.memberBean = member
                        // Role 2 gets the admin label, memberStatus 1 the waiting label, and any
                        // other member an empty label. Role is checked first, so a role-2 member
                        // with status 1 still shows admin.
                        memberBind.tvName.text = if (member.role == 2) {
                            getString(R.string.admin)
                        } else if (member.memberStatus == 1) {
                            getString(R.string.waiting)
                        } else {
                            ""
                        }
                        // The user's own account is wrapped in the my_account string; other rows
                        // show the account as stored, which by then is the trimmed or looked-up
                        // account.
                        memberBind.tvSubtitle.text = if (isCurrentUser(member))
                            getString(R.string.my_account, member.account)
                        else member.account
                        // The arrow appears on exactly the rows that the root click below opens.
                        memberBind.itemRvUserGotoArrow.visibility = if (isOwnedRealTuyaHome(getHomeArgument()) && member.role != 2) View.VISIBLE else View.GONE
                    }

                    R.layout.item_text_footer -> {
                        val footerBind = getBinding<ItemTextFooterBinding>()
                        footerBind.textView.text = getModel()
                    }

                    else -> {}
                }
            }
            // Only members other than role 2 in an owned real home open user info; taps on other
            // rows do nothing. The home type falls back to XM and the home id to an empty string
            // when the argument home is missing.
            onClick(R.id.root_layout) {
                val model = getModel<MemberBean>()
                val home = getHomeArgument()
                // 可以删除
                val removable = isOwnedRealTuyaHome(home) && model.role != 2
                if (removable) {
                    jumpWithBundle(
                        "fragment_user_info",
                        bundleOf(
                            "key_user_info" to UserInfoFragment.UserInfo(
                                home?.homeType ?: HomeType.XM,
                                model.headPic,
                                model.account,
                                model.memberId,
                                model.role == 2,
                                model.memberStatus,
                                homeId = home?.homeId ?: ""
                            )
                        ),
                        needLogin = true,
                    )
                }
            }
            onClick(R.id.tv_invite) {
                // Sends every current member account as the list of users already sharing; an
                // unset member list sends an empty list.
                val bundle = Bundle().apply {
                    putString("key_home_id", stateHolder.home.get()?.homeId)
                    putStringArrayList(
                        "jump_key_already_sharing_users",
                        arrayListOf<String>().also { list ->
                            (stateHolder.members.get() ?: emptyList()).forEach { member ->
                                list.add(member.account)
                            }
                        }
                    )
                }

                jumpWithBundle(
                    "fragment_home_sharing",
                    bundle,
                    needLogin = true,
                )
            }
        }
        // One confirmation serves both deleting and leaving; its title and confirm text are chosen
        // from the argument home when the views bind.
        twoChoosePopWindow = object : TwoChooseOnePopWindow(requireContext()) {
            override fun onCancelViewBound(tvCancel: TextView) {
                tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, this@TuyaHomeDetailFragment.resources.getDimension(R.dimen.sp_17))
            }

            override fun onConfirmViewBound(tvConfirm: TextView) {
                tvConfirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, this@TuyaHomeDetailFragment.resources.getDimension(R.dimen.sp_17))
                tvConfirm.text = if (isOwnedRealTuyaHome(getHomeArgument())) getString(R.string.delete) else getString(R.string.leave)
            }

            override fun getTitleText() = if (isOwnedRealTuyaHome(getHomeArgument())) getString(R.string.delete_group) else getString(R.string.leave_group)

            // Needs both the id and the type of the state home. Deleting leaves the popup open
            // until deleteHomeSuccess or deleteHomeError closes it. Leaving closes it first, then
            // needs the current user's memberId from the member list, and shows a toast when none
            // is found.
            override fun onConfirmClicked() {
                stateHolder.home.get()?.run {
                    homeId?.let { id ->
                        homeType?.let { type ->
                            if(isOwnedRealTuyaHome(getHomeArgument())) {
                              sharedViewModel.homeDataCenter.deleteHome(id, type)
                            }else {
                                dismiss(true)
                                val account =
                                    stateHolder.members.get()?.find { isCurrentUser(it) }?.memberId
                                if (account != null) {
                                    if (stateHolder.home.get() != null) {
                                        sharedViewModel.homeDataCenter.visitorExitShareFamily(
                                            id,
                                            account,
                                            type
                                        )
                                    }
                                } else {
                                    showToastMessage("No member,params error")
                                }

                            }
                        }

                    }
                }
            }
        }
        // Tip for a home that cannot be deleted yet; its text spans the full width at 16sp on the
        // Tuya tip background.
        tipsPopWindow = object : TipsPopWindow(requireContext()) {
            override fun onViewBound(tvContent: TextView) {
                val layoutParams = tvContent.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                tvContent.layoutParams = layoutParams
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, this@TuyaHomeDetailFragment.resources.getDimension(R.dimen.sp_16))
                tvContent.setBackgroundResource(R.drawable.shape_tuya_tip_window_bg)
            }

            override fun getContentText() = getString(R.string.member_need_to_leave)
        }
    }

    override fun initViewObservers(lifecycleOwner: LifecycleOwner) {
        sharedViewModel.run {
            // Any change to the shared home list reselects the argument home, which refreshes the
            // title, the state home and the bottom button.
            lifecycleOwner.observe(homeList) {
                getHomeArgument()?.homeId?.let(::selectHome)
            }
        }
        // 家庭成员数据
        homeMgrViewModel.run {
            lifecycleOwner.observe(memberListError) { msg ->
                hideLoadingDialog()
                showToastMessage(msg)
            }
            // Sorting descending on a boolean moves role-2 members to the top; the sort runs only
            // for two or more members.
            lifecycleOwner.observe(memberList) { list ->
                if (list.size > 1) {
                    list.sortByDescending {
                        it.role == 2
                    }
                }
                members.clear()
                members.addAll(list.map { memberBean ->
                    // Keep the part after "_" as the display account
                    memberBean.account =  memberBean.account.split("_").getOrNull(1) ?: memberBean.account
                    memberBean
                })
                // Accounts are split in place before this loop, so the ids sent are already
                // trimmed: "ab_123" becomes "123", "a_b_c" becomes "b", and an account without an
                // underscore is kept whole.
                val ids = arrayListOf<String>()
                list.forEach { member ->
                    ids.add(member.account)
                }
                // The result arrives in userInfoListLiveData, which continues the chain.
                accountRequest.getUserInfoListByIds(ids)
            }
        }

        sharedViewModel.homeDataCenter.run {
            // Closes the popup, refreshes home data and posts a back event naming HomeMgrFragment,
            // and only then pops this screen.
            lifecycleOwner.observe(deleteHomeSuccess) {
                hideLoadingDialog()
                twoChoosePopWindow?.dismiss(true)
                // The list's view is gone while this screen shows, so its back event alone is lost.
                sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_HOME)
                sharedViewModel.postEvent(
                    FragmentBackEvent(1, 0, HomeMgrFragment::class.simpleName ?: "HomeMgrFragment")
                )
                popBackOrFinish()
            }

            lifecycleOwner.observe(deleteHomeError) {
                hideLoadingDialog()
                twoChoosePopWindow?.dismiss(true)
                showToastMessage(it)
            }

        }

        lifecycleOwner.observe(homeMgrViewModel.accountRequest.userInfoListErrorLiveData) {
            hideLoadingDialog()
            showToastMessage(it)
        }

        lifecycleOwner.observe(homeMgrViewModel.accountRequest.userInfoListLiveData) { accountInfoList ->
            val accountInfoMap = HashMap<String, AccountInfo>()
            // Indexes the returned accounts by their accountId text so they can be matched against
            // the trimmed member accounts.
            accountInfoList.forEach {
                accountInfoMap[it.accountId.toString()] = it
            }

            // A matched member gets the avatar and nickname (empty when null), and its account is
            // replaced with the info's account. Unmatched members keep the trimmed id.
            members.map { l ->
                accountInfoMap[l.account]?.apply {
                    l.headPic = avatar ?: ""
                    l.nickName = nickname ?: ""
                    l.account = account
                }
            }
            // The label counts every member in the list, matched or not.
            stateHolder.memberCountLabel.set(getString(R.string.members_num, members.size.toString()))
            stateHolder.members.set(members)
            // 拿到用户列表再去获取设备列表
            stateHolder.home.get()?.homeId?.let { homeId ->
                homeMgrViewModel.acquireHomeDevList(homeId)
            }?: hideLoadingDialog()
        }

        // An account-info error ends the loading dialog, as the other error paths do.
        lifecycleOwner.observe(homeMgrViewModel.accountInfoError) {
            showToastMessage(it)
            hideLoadingDialog()
        }


        // 设备列表
        lifecycleOwner.observe(homeMgrViewModel.deviceList) { deviceBeans ->
            hideLoadingDialog()
            // Counts of 9999 or more are capped: 12000 devices shows the formatted 9999 followed
            // by "+", while 42 shows 42.
            val count=deviceBeans.size
            val label = if(count >= 9999) "${
                9999.formatInt(locale = Locale.US)
            }+" else "${count.formatInt(locale = Locale.US)}"
            stateHolder.membersCountText.set("$label ${getString(R.string.devices)}")
            // memberCount holds this device count; the bottom button reads it to choose between
            // deleting and showing the tip.
            stateHolder.memberCount=count
        }

        sharedViewModel.homeDataCenter.run {
            // After leaving a shared home the screen closes; unlike deleting, no refresh or back
            // event is posted here.
            lifecycleOwner.observe(visitorExitSuccess) {
                hideLoadingDialog()
                popBackOrFinish()
            }
            lifecycleOwner.observe(visitorExitError) {
                hideLoadingDialog()
                showToastMessage(it)
            }

        }

        // Owned real homes enable rename, and enable device management only when deviceCount is
        // above 0. Other homes disable both rows and make the arrows invisible, which keeps their
        // space in the layout. The bottom button text switches between dismissing and quitting.
        lifecycleOwner.observe(stateHolder.home.publicLiveData) { home ->
            val owned = isOwnedRealTuyaHome(home)
            if (owned) {
                mBinding.itemThree.itemHomeLayout.isEnabled = true
                mBinding.homeDetailsDevCount.itemHomeLayout.isEnabled = home.deviceCount > 0

                mBinding.itemThree.itemHomeGotoArrow.visibility = View.VISIBLE
                mBinding.homeDetailsDevCount.itemHomeGotoArrow.visibility = if (home.deviceCount > 0) View.VISIBLE else View.GONE
                mBinding.timeText.text = getString(R.string.dismiss_group)
            } else {
                mBinding.itemThree.itemHomeLayout.isEnabled = false
                mBinding.homeDetailsDevCount.itemHomeLayout.isEnabled = false
                mBinding.itemThree.itemHomeGotoArrow.visibility = View.INVISIBLE
                mBinding.homeDetailsDevCount.itemHomeGotoArrow.visibility = View.INVISIBLE
                mBinding.timeText.text = getString(R.string.quit_home)
            }
        }
    }

    override fun initViewModelObservers(lifecycleOwner: LifecycleOwner) = Unit


    /**
     * Screen-scoped state read by the data-bound layout. Its strings are resolved once from the
     * application context; when that context is missing, the toString-wrapped labels become the
     * text "null".
     */
    open class HomeDetailsStateHolder : ViewModel() {
        @JvmField val ownerLabel = BaseApplication.appContext?.resources?.getString(R.string.home_my).toString()
        // Titles row three, the home's name (its rename opens from it), as homeNameHint does on the XM details.
        @JvmField val membersSuffix = BaseApplication.appContext?.resources?.getString(R.string.hm_please_input_home_name).toString()
        /**
         * A plain var rather than a State, so the layout does not observe it; it carries the
         * device count set from deviceList.
         */
        var memberCount = 0
        @JvmField val membersCountText = State(
            "${0.formatInt(locale = Locale.US)} ${BaseApplication.appContext?.resources?.getString(R.string.devices)}",
            true
        )
        @JvmField val emptyLabel = BaseApplication.appContext?.resources?.getString(R.string.home_empty).toString()
        /**
         * Falls back to "Member(0)" when there is no application context.
         */
        @JvmField val memberCountLabel = State(BaseApplication.appContext?.getString(R.string.members_num, "0") ?: "Member(0)", true)
        @JvmField val searchText = State("", true)
        /**
         * Starts empty and is set to the fragment's members list once user info arrives.
         */
        @JvmField val members = State<List<MemberBean>>(ArrayList(), false)
        /**
         * Starts as a new XM-type BsHome, so home.get() is non-null before any selection;
         * selectHome replaces it with the matching Tuya home.
         */
        val home = State(BsHome(HomeType.XM), false)
    }
}
