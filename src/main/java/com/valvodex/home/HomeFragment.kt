/*
 * Hosts the app's home screen. It loads the user's homes, shows the child screen that matches the
 * current home's type, and lets the user pick another home from a popup list. Data moves from
 * sharedViewModel's LiveData into stateHolder, which the observers here and the popup both read.
 * Start-up prompts run on each home update until one run ends and sets guideEnabled; until then
 * the comment-status and share-invite checks stay off. Device-share invitations queued by
 * shareInviteHelper come back through the ShareInvite callback as dialogs. Several observers use
 * fragmentController and homeListPop, which initView creates, and they reach them only through
 * null-safe calls.
 */
package com.valvodex.home

import android.util.Log
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.valvodex.baseuslibrary.extension.objectName
import com.valvodex.baseuslibrary.extension.objectTag
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.component.xm.utils.ScreenUtil
import com.valvodex.home.initPopDialog as startUpPrompts
import com.valvodex.home.business.ext.XmDevShareInviteExt
import com.valvodex.home.business.viewmodel.HomeViewModel
import com.valvodex.home.databinding.FragmentHomeBinding
import com.valvodex.home.homeui.SubServiceCenterFragment
import com.valvodex.home.homeui.tuya.TuyaHomeFragment
import com.valvodex.home.homeui.edge.XmHomeFragment
import com.valvodex.home.homeui.xm.pop.HomeListPop
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.event.FragmentBackEvent
import com.valvodex.modular.event.HomeRefreshEvent
import com.valvodex.modular.http.bean.AppUpgradeBean
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.UserGuidesBean
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.manager.FragmentController
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.router.routerTo
import com.valvodex.modular.router.routerToPath
import com.valvodex.modular.user.UserData
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.FirebaseAnalyticsHelper
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.viewmodel.SharedViewModel.RefreshType
import com.valvodex.modular.viewmodel.XmShareViewModel
import com.valvodex.modular.widget.AppUpdateDialog
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.modular.widget.DeviceShareInvitationDialog
import com.valvodex.modular.widget.DeviceUnresponsiveDialog
import com.valvodex.modular.widget.LoadingContainerView
import com.valvodex.router.annotation.Route
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.xm.xm_mqtt.XmMqttManager
import com.jalvivia.xmapi.XMHttp
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@Route
class HomeFragment : BaseFragment<FragmentHomeBinding>() {
    val homeViewModel: HomeViewModel by viewModels()
    val stateHolder: BaseHomeStateHolder by viewModels()
    internal var homeListPop: HomeListPop? = null
    internal var fragmentController: FragmentController? = null
    private var observerJob: Job? = null
    private var popDialogJob: Job? = null
    // 使用 Volatile 保证多线程写入时立即对主线程可见
    @Volatile
    internal var guideEnabled = false
    private val hiddenState = MutableSharedFlow<Boolean>()
    companion object {
        const val DEFAULT_INDEX = 0
    }
    /**
     * Built when the fragment is constructed, so invites are queued on the fragment's
     * lifecycleScope rather than the view's. ShareInvite below receives each invite to display.
     */
    internal val shareInviteHelper = XmDevShareInviteExt(lifecycleScope, ShareInvite())
    internal var deviceUnresponsiveDialog: DeviceUnresponsiveDialog? = null



    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentHomeBinding.inflate(layoutInflater)

    /**
     * The popup's visibility is driven only through showHomeListPop: every close path posts false,
     * and the false branch pushes the held selection back as the current home.
     */
    private fun initUIEventObserver(owner: LifecycleOwner) {
        owner.observeLiveData(sharedViewModel.showHomeListPop) { uiState ->
            if (!uiState) {
                stateHolder.currentSelectHomeId.get()?.let {
                    sharedViewModel.setCurrentHomeId(it)
                }
            } else {
                // Shows the popup with the cached home list (a) and the current name (b); both
                // fall back to empty when unset.
                homeListPop?.show(mBinding.root,stateHolder.a.get()?: emptyList(),stateHolder.b.get()?:"")
            }
        }

        owner.observeLiveData(sharedViewModel.homeDataCenter.refreshSuccess) {
            // After each successful refresh, the popup's list is rebuilt from the shared view
            // model's homes.
            stateHolder.a.set(sharedViewModel.getHomes())
        }
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        initUIEventObserver(owner)

        owner.observeLiveData(sharedViewModel.homeDataCenter.initFinishLiveData) {
        }

        // Home
        owner.observeLiveData(sharedViewModel.currentHome) { homeList ->

            homeList?.let {
                AppLog.log(Log.DEBUG, null, "HomeFragment Home刷新，不去重: ${homeList.homeName}")

                // 标记数据加载
                mBinding.homeLoading.showContent()
                // Every home update starts the start-up prompts (InitPopDialog.kt) again until one run
                // completes and sets guideEnabled.
                if (!guideEnabled) {
                    startPopDialogs()
                }

                // A null id becomes "", which switchHomeFragment handles through its else branch
                // when no home type is found.
                val homeId = homeList.homeId ?: ""
                stateHolder.currentSelectHomeId.set(homeList.homeId)
                stateHolder.b.set(homeList.homeName)
                // 刷新fragment显示数据; the service centre stays while its tab is selected (HomeTabObserver).
                if (sharedViewModel.homeTabLiveData.value != SharedViewModel.Companion.HomeTab.Server) switchHomeFragment(homeId)
            }
        }

        // The Services (Tools) tab shows the service centre, any other tab the current home.
        owner.observeLiveData(sharedViewModel.homeTabLiveData, HomeTabObserver(this))

        //初始Home列表
        owner.observeLiveData(sharedViewModel.homeList) { homeList ->
            val homeId = stateHolder.currentSelectHomeId.get()
            // The current name is updated before the list is, and only when the held id still
            // matches a home that has a name.
            homeId?.let {
                val home = sharedViewModel.getHomeById(it)
                home?.homeName?.let {
                    stateHolder.b.set(it)
                }
            }
            stateHolder.a.set(homeList)
        }

        owner.observeLiveData(sharedViewModel.homeDataCenter.refreshErrorMsg) { errorMsg ->
            showToastMessage(errorMsg)
            // 标记数据加载
            mBinding.homeLoading.showContent()
            // After a failed load with no child shown yet, the Xm child is shown so the container
            // is not left blank.
            if (TextUtils.isEmpty(fragmentController?.currentTag?.get())) {
                fragmentController?.showFragment("XmHomeFragment")
            }
        }

        owner.observeLiveData(sharedViewModel.mMqSendResult.liveData) {
            // Every result other than 1 ends the loading dialog; a result of 1 leaves it up.
            if (it as Int != 1)
                hideLoadingDialog()
        }

        //查询小蚁分享
        owner.observeLiveData(homeViewModel.shareInfoLiveData) {
            shareInviteHelper.queueInviteMsg(it)
        }

        //触发小蚁的监听事件
        observerJob?.cancel()
        observerJob = owner.lifecycleScope.launch {
            sharedViewModel.messageSendFlow.collect {
            }
        }
    }

    override fun initFragmentLiveDataObserver(owner: LifecycleOwner) {

        // Only an explicit true logs out; false and null are ignored.
        owner.observeLiveData(sharedViewModel.tokenInvalidLiveData) { hiddenState ->
            if (hiddenState == true) {
                logout2("unauthorized")
            }
        }

        owner.observeLiveData(sharedViewModel.homeDataCenter.messageCenterRequest.unreadCount) {
        }
    }

    override fun initListener() {
        // 加载失败后重新请求Home数据
        mBinding.homeLoading.setRetryClickListener {
            // Reloads the same way as the first load: state reset, fetch, loading view.
            requestHomeData()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val helper = FirebaseAnalyticsHelper.getInstance(requireContext())
        UserData.getAccountBean()?.accountInfo?.account?.let {
            helper.setUserId(it)
        }
        // Both share view models are obtained here before any child fragment is created.
        getXmShareViewModel()
        getTuyaShareViewModel()
        // 初始化相关的fragment
        val fragments = ArrayList<Class<out Fragment>>()
        // The showFragment calls in this class pass these classes' simple names ("XmHomeFragment",
        // "TuyaHomeFragment").
        fragments.add(XmHomeFragment::class.java)
        fragments.add(TuyaHomeFragment::class.java)
        fragments.add(SubServiceCenterFragment::class.java)
        // Children are managed through childFragmentManager and tied to viewLifecycleOwner, so a
        // new controller is built on each view creation.
        fragmentController = FragmentController(childFragmentManager, fragments, viewLifecycleOwner)
        // Each popup action first posts false to showHomeListPop, so closing always goes through
        // the observer in initUIEventObserver.
        homeListPop = object : HomeListPop(this) {
            override fun getStateHolder(): BaseHomeStateHolder {
                return this@HomeFragment.stateHolder
            }

            override fun onRightIconClick() {
                sharedViewModel.showHomeListPop.postValue(false)
                val bundle = Bundle()
                bundle.putString(
                    "websocket_url",
                    UrlManager.getDocUrl(H5UrlConstant.DocPathType.HELP_HOME_MANAGER, null)
                )
                this@HomeFragment.routerTo("fragment_web_document", bundle)
            }

            override fun onLeftIconClick() {
                sharedViewModel.showHomeListPop.postValue(false)
                this@HomeFragment.routerToPath("fragment_mgr_home")
            }

            override fun onHeaderClick() {
                sharedViewModel.showHomeListPop.postValue(false)
            }

            override fun bindRecyclerView(rv: RecyclerView) {
                rv.linear()
                rv.divider {
                    setDivider(10, true)
                }
                rv.setup {
                    // The list mixes two row kinds: BsHome rows use the layout SplineTypeSelector
                    // picks, and String rows use the line layout. HomeItemBinder binds both kinds.
                    addType<BsHome>(SplineTypeSelector)

                    addType<String>(R.layout.item_pop_home_line_list)
                    onBind(HomeItemBinder(this@HomeFragment))

                    R.id.topBarCL.onClick {
                        val model: BsHome = getModel<BsHome>()
                        sharedViewModel.showHomeListPop.postValue(false)

                        // Picking the home already selected changes nothing more; the close posted
                        // above still re-sends that same id.
                        if(stateHolder.currentSelectHomeId.get() == model.homeId){
                            return@onClick
                        }

                        // The closing popup (posted above) sends the held id as the current home: it holds the picked one.
                        stateHolder.currentSelectHomeId.set(model.homeId)
                        // Applied immediately, so the switch does not wait for the posted close to
                        // be observed.
                        sharedViewModel.setCurrentHomeId(model.homeId ?: "")
                    }
                }
            }

            override fun onBackPressed(): Boolean {
                sharedViewModel?.showHomeListPop?.postValue(false)
                // Back while the popup is open only closes it, and returning true consumes the
                // event.
                return true
            }

            override fun onOutSideTouch(
                event: MotionEvent?,
                touchInBackground: Boolean,
                isPressed: Boolean
            ): Boolean {
                // Only a finger lifted over the background closes the popup; downs, moves and
                // touches on the content return false and pass through.
                if (event!!.action == MotionEvent.ACTION_UP && touchInBackground) {
                    sharedViewModel?.showHomeListPop?.postValue(false)
                    return true
                }
                return false
            }
        }


        // 为弹窗内容留出状态栏高度
        homeListPop?.contentView?.let { view ->
            val initialPaddingLeft = view.paddingLeft
            val initialPaddingTop = view.paddingTop
            val initialPaddingRight = view.paddingRight
            val initialPaddingBottom = view.paddingBottom

            // Only the top padding grows. For example, an initial top of 8 px with a 24 px status
            // bar gives 32 px; left, right and bottom keep their original values.
            var statusHeight=ScreenUtil.getStatusBarHeight(requireContext())
            view.setPadding(
                initialPaddingLeft,
                initialPaddingTop + statusHeight,
                initialPaddingRight,
                initialPaddingBottom
            )
        }
    }

    override fun processLogic() {
        // The SDK, HTTP and MQTT listeners are all registered before any request below starts.
        ThingHomeSdk.setOnNeedLoginListener(sharedViewModel.needLoginListener)
        XMHttp.setXmHttpListener(sharedViewModel.xmHttpListener)
        XmMqttManager.get().addXmMqttListener(sharedViewModel.xmMqttListener)
        // When MQTT is not connected, auto-connect is enabled and its parameters are requested.
        // When it is connected, only a log line is written.
        if (!XmMqttManager.get().isConnected) {
            XmMqttManager.get().setAutoConnect(true)
            XmMqttManager.get().getMqttParams()
            AppLog.log(Log.DEBUG, objectName(), "processLogic: 请求MQTT配置")
        } else {
            AppLog.log(Log.DEBUG, objectName(), "processLogic: mqtt 已连接")
        }
        AppLog.log(Log.DEBUG, objectName(), "mqttVersion:" + XmMqttManager.get().version)
        requestHomeData()
        homeViewModel.loadData()
        sharedViewModel.loadCommonData()
    }

    internal fun requestHomeData() {
        // Resets home state before fetching; the loading view shown last is cleared by the
        // currentHome or refreshErrorMsg observer.
        sharedViewModel.resetHomeState()
        AppLog.log(Log.DEBUG, null, "HomeFragment get HOME Data")
        sharedViewModel.homeDataCenter.acquireAllData()
        LoadingContainerView.showLoading(mBinding.homeLoading)
    }

    /**
     * Elapsed-realtime timestamp of the last back press that was not handled; 0 until the first
     * one.
     */
    private var lastBackPressTime: Long = 0

    override fun onBackPressed(): Boolean {

        // 尝试请求子 Fragment 处理
        val handled = fragmentController?.onBackPressed() ?: false

        // 如果子 Fragment 没处理（返回 false），则是 HomeFragment 的处理逻辑
        if (!handled) {
            // 退出APP逻辑
            val nowTime = SystemClock.elapsedRealtime()
            // Two presses under 2000 ms apart exit. For example, presses at 10000 and 11500 finish
            // the activity. Presses at 10000 and 12500 are 2500 ms apart, so the second one
            // restarts the window and shows the toast again.
            if (nowTime - lastBackPressTime < 2000L) {
                getActivity()?.finish()
            } else {
                lastBackPressTime = nowTime
                showToastResId(R.string.back_two_times)
            }
            return true
        }
        return handled
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // 获取所有的分享邀请
            sharedViewModel.emitRefresh(RefreshType.REFRESH_SHARE_INVITE)
            sharedViewModel.emitRefresh(RefreshType.REFRESH_MSG_CENTER_UNREAD_MSG)
            fragmentController?.restoreCurrentFragment()
        } else {
            fragmentController?.hideCurrentFragment()
        }
        // emit is a suspend call, so it runs in a coroutine on the fragment's lifecycleScope.
        lifecycleScope.launch {
            hiddenState.emit(hidden)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // While another screen is shown this view is gone and onDataRefresh hears nothing, so a
        // change made there (rename, delete, move) reloads the homes the management lists show.
        lifecycleScope.launch {
            // Collected on the fragment's lifecycleScope, not the view's, so this collector lives
            // until the fragment is destroyed. It reloads only when there is no view, leaving
            // onDataRefresh to handle the case where a view exists.
            RefreshType.REFRESH_HOME.refreshFlow.collect {
                if (view == null) sharedViewModel.homeDataCenter.acquireAllData()
            }
        }
    }

    override fun onDataRefresh(type: RefreshType) {
        when (type) {
            // 刷新所有数据
            RefreshType.REFRESH_HOME -> {
                AppLog.log(Log.DEBUG, null, "HomeFragment收到刷新Home数据的请求")
                sharedViewModel.homeDataCenter.acquireAllData()
                // The comment check runs only after the start-up prompts have finished.
                if (guideEnabled) {
                    lifecycleScope.launch { requestCommentAndShowDialog(null) }
                }
            }

            // 分享邀请刷新
            RefreshType.REFRESH_SHARE_INVITE -> {
                if (guideEnabled) {
                    // Share invitations are checked only after the start-up prompts have finished;
                    // results arrive through shareInviteInfoLiveData into shareInviteHelper.
                    homeViewModel.checkShareDeviceEvent()
                }
            }

            // 消息中心的未读消息刷新
            RefreshType.REFRESH_MSG_CENTER_UNREAD_MSG -> {
                // 获取最新的未读消息数（登录、清除、前后台切换时刷新）
                val xmDevSnList =
                    XmShareViewModel.getDevSnListByFilter(getXmShareViewModel())
                // Unread counts are requested for the device SNs kept by XmShareViewModel's
                // filter.
                sharedViewModel.homeDataCenter.messageCenterRequest.getUnReadMsgCount(
                    xmDevSnList
                )
            }

            else -> {}
        }
    }

    override fun onSharedEvent(value: SharedViewModel.IEvent?) {
        if (value is FragmentBackEvent) {
            // 返回完毕弹窗
            val targetName = value.targetName
            if (targetName == "HomeFragment") {
                val type = value.type
                val requestCode = value.requestCode
                // Only a return addressed to "HomeFragment" with requestCode 0 triggers the
                // comment check, and only after the start-up prompts are done.
                if (requestCode == 0 && guideEnabled) {
                    requestDataAndShowGuide(type)
                }
            }
        }

        // Only type 0 of HomeRefreshEvent is handled, by refreshing unread counts.
        if (value is HomeRefreshEvent && value.type == 0) {
            sharedViewModel.emitRefresh(RefreshType.REFRESH_MSG_CENTER_UNREAD_MSG)
        }
    }

    private fun requestDataAndShowGuide(type: Int) {
        lifecycleScope.launch {
            homeViewModel.checkCommentStatus()
        }
    }

    internal fun switchHomeFragment(homeId: String) {
        // Tuya-based homes show the Tuya child. XM homes, an unknown type, or an id with no
        // matching home all show the Xm child.
        when (sharedViewModel.getHomeById(homeId)?.homeType) {
            HomeType.Tuya, HomeType.ShareDevTuya -> fragmentController?.showFragment("TuyaHomeFragment")
            HomeType.XM, HomeType.ShareDevXM -> fragmentController?.showFragment("XmHomeFragment")
            else -> fragmentController?.showFragment("XmHomeFragment")
        }
    }



    /**
     * A ViewModel, so the home list, name and selected id outlive view recreation; the popup gets
     * this same instance through getStateHolder.
     */
    open class BaseHomeStateHolder : ViewModel() {
        /**
         * a holds the home list shown by the popup; b holds the current home's name.
         */
        @JvmField val a = com.valvodex.modular.viewmodel.State<List<BsHome>>(mutableListOf(), false)
        @JvmField val b = com.valvodex.modular.viewmodel.State("", true) // homeName
        /**
         * The selected home id; the popup's close path sends it to sharedViewModel as the current
         * home.
         */
        @JvmField val currentSelectHomeId = com.valvodex.modular.viewmodel.State("", true)
        val loginDevices = ArrayList<UserGuidesBean>()
        val xmDevices = ArrayList<UserGuidesBean>()
        val tuyaDevices = ArrayList<UserGuidesBean>()
    }


    /**
     * Runs the start-up prompts, one run at a time (a home update while a prompt waits starts none);
     * the run's end is the only place that sets guideEnabled.
     */
    private fun startPopDialogs() {
        // A home update that arrives while a run is still active is dropped rather than queued.
        if (popDialogJob?.isActive == true) return
        popDialogJob = lifecycleScope.launch {
            // InitPopDialog.kt's chain, whose upgrade step is the one initPopDialog() below shows.
            startUpPrompts()
        }
    }

    private fun initPopDialog() {
        lifecycleScope.launch {
            // guideEnabled becomes true only from onFinish, which waits for the upgrade dialog to
            // be dismissed when one is shown.
            homeViewModel.checkAppUpgrade { bean, errorMsg ->
                showAppUpgradeResult(bean, errorMsg) {
                    guideEnabled = true
                }
            }
        }
    }

    /**
     * onFinish runs once on each path: on dismiss if the dialog was shown, otherwise right away.
     * The error path toasts errorMsg first.
     */
    internal fun showAppUpgradeResult(bean: AppUpgradeBean?, errorMsg: String, onFinish: () -> Unit) {
        if (bean != null) {
            AppLog.log(Log.DEBUG, objectTag(), "mCheckAppUpgradeSuccessLive: $bean")
            // Published before the show decision, so observers get the bean even when no dialog
            // appears.
            sharedViewModel.appUpgradeLiveData.value = bean
            val dialog = AppUpdateDialog(requireContext(), bean)
            var shown = false
            try {
                val versionName = dialog.context.packageManager
                    .getPackageInfo(dialog.context.packageName, 0).versionName
                // A version the user chose to ignore suppresses the dialog. For example, if the
                // stored value equals bean.appVersion, nothing is shown and onFinish runs at once.
                val ignoredVersion = MMKVUtils.getString("ignore_cur_app_version")
                // 只有新版本高于当前版本且未被用户忽略时才提示
                if (AppUpdateDialog.compareVersions(versionName, bean.appVersion) < 0
                    && ignoredVersion != bean.appVersion
                ) {
                    dialog.show()
                    shown = true
                }
            } catch (e: Exception) {
            }
            // Any exception above leaves shown false, so the chain continues instead of waiting on
            // a dismiss that never comes.
            if (shown) {
                dialog.setOnDismissListener { onFinish() }
            } else {
                onFinish()
            }
        } else {
            showToastMessage(errorMsg)
            AppLog.log(Log.WARN, objectTag(), "mCheckAppUpgradeFailLive: $errorMsg")
            onFinish()
        }
    }

    /**
     * 邀请界面逻辑，根据Home分离
     */
    inner class ShareInvite : XmDevShareInviteExt.Callback{

        @SuppressLint("StringFormatInvalid")
        override fun queryInviteResult(
            info: XmDevShareInviteExt.ShareInviteInfo,
            deal: (FlowDataResult<XmDevShareInviteExt.ShareInviteInfo>) -> Unit
        ){
            // An invite without a device is a user invite and gets a plain dialog. An invite with
            // a device gets the device dialog, which lists its child shares.
            if (info.dev ==null){
                // The message is built with the inviting user_id.
                val msg = getString(R.string.friend_invite_message, info.user_id)
                // 弹出邀请弹窗
                val builder = CommonDialog.Builder(requireContext(), lifecycle)
                    .setButtonStyle(CommonDialog.ButtonStyle.YELLOW)
                    .setCancelable(false)
                    .setTitle(msg)
                    .setNegativeButton(getString(R.string.yes)){dialog,_
                        ->
                        handleInvite(dialog,info,deal,0)
                    }
                    .setPositiveButton(getString(R.string.no)){dialog,_
                        ->
                        handleInvite(dialog,info,deal,1)
                    }
                    .setWhiteStyle()
                    .setWidthRatio(0.82f)
                    .setOnDismissListener { }
                // Non-cancelable, so the dialog ends only through one of its two buttons. The
                // negative button (labelled yes) sends action 0, and the positive button (labelled
                // no) sends 1.
                builder.create().show()
            }else{
                // Child devices look up their icon with 0 and the parent device with 1; a null
                // childShareInfoList leaves children null.
                val child = info.childShareInfoList?.map {
                    DeviceShareInvitationDialog.DeviceShareInvitation(
                        it.name,
                        it.share_id,
                        it.user_id,
                        sharedViewModel.findProductIcon(
                            it.dev?.model,
                            0
                        ),
                        dev = it.dev
                    )
                }
                val data = DeviceShareInvitationDialog.DeviceShareInvitation(
                    info.name,
                    info.share_id,
                    info.user_id,
                    sharedViewModel.findProductIcon(
                        info.dev?.model,
                        1
                    ),
                    dev =  info.dev,
                    children = child
                )
                val dialog = DeviceShareInvitationDialog(requireContext(), data)
                // The device dialog's two handlers send actions 2 and 3.
                dialog.d = { handleInvite(dialog,info,deal,2) }
                dialog.e = { handleInvite(dialog,info,deal,3) }
                dialog.show()
            }
        }

        private fun handleInvite(
            dialog: DialogInterface,
            info: XmDevShareInviteExt.ShareInviteInfo,
            deal: (FlowDataResult<XmDevShareInviteExt.ShareInviteInfo>) -> Unit,
            action: Int
        ) {
            // The action code goes both to the listener's constructor and as the which argument of
            // onClick. Codes 0 and 1 come from the user-invite dialog, and 2 and 3 from the device
            // dialog.
            ShareInviteClickListener(this@HomeFragment, info, deal, action).onClick(dialog, action)
        }

        /**
         * 全部邀请处理完成后的刷新逻辑
         */
        override fun onInvitesFinished() {
            // Runs once all queued invites are handled.
            val currentHome = sharedViewModel.getCurrentHome()
            // 如果当前Home不属于小蚁分享，则切换至分享设备Home
            if(!HomeType.isXmShare(currentHome?.homeType)){
                val homes = sharedViewModel.getHomes()
                val home = homes.find { HomeType.isXmShare(it.homeType) }
                if(home!=null){
                    sharedViewModel.setCurrentHomeId("share_dev_home_id_xm")
                    sharedViewModel.emitRefresh(RefreshType.REFRESH_HOME)
                }else{

                    sharedViewModel.setCurrentHomeId("share_dev_home_id_xm")
                }
                return
            }
            // When the current home is already an Xm share home, the homes are only refreshed.
            sharedViewModel.emitRefresh(RefreshType.REFRESH_HOME)
        }

    }



}
