package com.valvodex.home

import android.view.View
import com.xm.xm_mqtt.XmMqttManager
import com.calverex.smart.sdk.bean.DeviceBean
import com.valvodex.home.mgrui.DevicesMgrFragment
import com.valvodex.home.homeui.edge.DevEventsFragment
import com.valvodex.modular.widget.ComToolBar
import com.valvodex.modular.base.BaseFragment
import com.valvodex.setting.databinding.FragmentTuyaDevShareEditShareAccountBinding
import com.valvodex.setting.ui.devshare.tuya.TuyaDevShareEditShareAccountFrg
import org.robolectric.shadows.ShadowDialog
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.valvodex.home.mgrui.HomeSharingFragment
import com.valvodex.home.mgrui.HomeSharingPopup
import com.valvodex.home.mgrui.MoveDevFragment
import com.valvodex.home.mgrui.UserInfoFragment
import com.valvodex.modular.widget.popwindow.TwoChooseOnePopWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valvodex.home.homeui.SubServiceCenterFragment
import com.valvodex.home.homeui.xm.SubHomeFragment
import com.valvodex.home.datamodel.XmDeviceItem
import com.valvodex.home.datamodel.XmChildDeviceItem
import java.net.HttpURLConnection
import java.net.URL
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvodex.home.mgrui.tuya.TuyaHomeDetailFragment
import com.valvodex.home.mgrui.xm.XmHomeDetailFragment
import androidx.fragment.app.Fragment
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.jalvivia.xmapi.XMHttp
import com.sun.net.httpserver.HttpServer
import com.valvodex.home.mgrui.CreateHomeFragment
import com.valvodex.home.mgrui.HomeMgrFragment
import com.valvodex.home.mgrui.RenameHomeFragment
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jump
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.http.bean.HomeType
import androidx.core.os.bundleOf
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.ScreenTests
import com.valvodex.ScreenTests.tap
import com.valvodex.ScreenTests.tapText
import com.valvodex.ScreenTests.texts
import com.valvodex.ScreenTests.waitFor
import com.valvodex.router.core.Warehouse
import com.valvodex.security.ipc.MainActivity
import com.valvodex.security.ipc.app.IPCApplication
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import server.LocalServer
import server.ServerSetting

/** The home management screens from the start, signed in with the servers on a free port. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IPCApplication::class)
class HomeScreensTest {
    companion object {
        private lateinit var server: HttpServer

        /** One server for the class: the app's clients keep the host they first read. */
        @BeforeClass
        @JvmStatic
        fun startServers() {
            server = LocalServer.start(0)
            for (account in listOf("hope@example.com", "max@example.com")) {
                post("UserRegisterNotAuth", """{"user_id":"$account","password":"secret12"}""", null)
            }
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            server.stop(0)
            System.clearProperty(ServerSetting.PROPERTY)
            System.clearProperty(ServerSetting.KEY_PROPERTY)
        }

        private fun post(action: String, body: String, token: String?): JsonObject {
            val connection = URL(ServerSetting.url()).openConnection() as HttpURLConnection
            connection.doOutput = true
            connection.setRequestProperty("Action", action)
            token?.takeIf { it.isNotEmpty() }?.let { connection.setRequestProperty("Authorization", it) }
            connection.outputStream.use { it.write(body.toByteArray()) }
            return JsonParser.parseString(String(connection.inputStream.readAllBytes())).asJsonObject
        }
    }

    private lateinit var start: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        UrlManager.refreshHost()
        ScreenTests.signOut()
        start = ScreenTests.startApp()
        activity = start.get()
        ScreenTests.signIn(activity, "hope@example.com")
    }

    @After
    fun stop() {
        // The screens of this test stop observing the shared data the next test changes.
        start.pause().stop()
        ScreenTests.clearApp()
    }

    private fun screen(): Fragment = ScreenTests.screen(activity)!!

    private fun <T : Fragment> screen(type: Class<T>): T = ScreenTests.screen(activity, type)

    private fun <T : Fragment> open(route: String, type: Class<T>): T {
        screen().jump(route)
        return screen(type)
    }

    private fun homes(): List<BsHome> = (screen() as HomeMgrFragment).stateHolderViewModel.homesState.get().orEmpty()

    /** On the management screen: creates a home on the XM cloud (xm) or the device cloud; the list shows it. */
    private fun createHome(name: String, xm: Boolean) {
        tap(screen(HomeMgrFragment::class.java).mBinding.titleText)
        screen(CreateHomeFragment::class.java).mBinding.run {
            tap(if (xm) tvXmType else tvTuyaType)
            createHomeEdt.setText(name)
            tap(tvCreate)
        }
        waitFor("the home $name on the management list") { screen() is HomeMgrFragment && homes().any { it.homeName == name } }
    }

    /** From the management screen: the home's details, as its row opens them. */
    private fun openHome(name: String) {
        val home = homes().first { it.homeName == name }
        val xm = HomeType.isXm(home.homeType)
        screen().jumpWithBundle(if (xm) "fragment_home_details" else "fragment_home_details_tuya", bundleOf("key_home" to home), true)
        screen(if (xm) XmHomeDetailFragment::class.java else TuyaHomeDetailFragment::class.java)
    }

    /** Taps the view [id] of the first row of [list] showing [text], once the list shows it (scrolled to it). */
    private fun tapRow(list: RecyclerView, text: String, id: Int) {
        val row = ScreenTests.row(list, text) { row -> texts(row).any { it.contains(text) } }
        tap(row.findViewById<View>(id) ?: row)
    }

    private fun xmDetail() = screen(XmHomeDetailFragment::class.java)

    /** On the home sharing screen: shares the home with [account] and confirms. */
    private fun share(account: String) {
        val sharing = screen(HomeSharingFragment::class.java)
        sharing.mBinding.homeSharingEdt.setText(account)
        tap(sharing.mBinding.actionText)
        val popup = HomeSharingFragment::class.java.getDeclaredField("sharePopup").apply { isAccessible = true }
        waitFor("the share's confirmation") { (popup.get(sharing) as HomeSharingPopup?)?.isShowing == true }
        tap((popup.get(sharing) as HomeSharingPopup).binding!!.confirm)
    }

    /** The XM cloud's answer to [action], as the signed-in account (a device's actions need no account). */
    private fun xmCloud(action: String, body: String) = post(action, body, XMHttp.getToken())

    /** An XM camera (of [model], where given) made and bound, by the token the cloud hands out, in the home [homeId]. */
    private fun xmCamera(sn: String, homeId: String, model: String? = null) {
        val token = xmCloud("GetBindDeviceCode", """{"family_id":"$homeId"}""").getAsJsonObject("payload").get("bind_token").asString
        xmCloud("DeviceMade", """{"sn":"$sn","product":"xm-camera",${model?.let { "\"model\":\"$it\"," } ?: ""}"category":1220}""")
        xmCloud("DeviceBindToken", """{"sn":"$sn","bind_token":"$token"}""")
    }

    /** As pulls to refresh do: the homes and their devices are read again, until the app holds the home [homeId] and [count] of its devices. */
    private fun refreshUntil(homeId: String, count: Int) {
        val shared = (screen() as BaseFragment<*>).sharedViewModel
        // Home's own refresh at the start may land after this one, with the homes and devices read before;
        // so, as a user pulls again, every two seconds until the app holds them.
        var asked = 0L
        waitFor("the home and $count of its devices in the app") {
            val held = shared.getHomes().any { it.homeId == homeId }
                && activity.xmShareViewModel.getDevices().count { it.family?.family_id == homeId } == count
            if (!held && System.currentTimeMillis() - asked > 2000) {
                shared.homeDataCenter.acquireAllData()
                asked = System.currentTimeMillis()
            }
            held
        }
    }

    private fun back() {
        val before = screen()
        activity.onBackPressed()
        waitFor("back from ${before.javaClass.simpleName}") { screen() !== before && screen().view != null }
    }

    private fun rename(to: String) {
        val rename = screen(RenameHomeFragment::class.java)
        rename.mBinding.renameHomeEdt.setText(to)
        tap(rename.mBinding.toolBar.mIvRightIcon!!)
        waitFor("the rename to close") { screen() !== rename && screen().view != null }
    }

    @Test
    fun twoHomesAreCreatedShownAndRenamed() {
        open("fragment_mgr_home", HomeMgrFragment::class.java)
        createHome("Garden", xm = true)
        createHome("Attic", xm = false)
        // The management list shows each home's name.
        waitFor("both homes' names on the list") { texts(screen(HomeMgrFragment::class.java).mBinding.mgrHomeRv).containsAll(listOf("Garden", "Attic")) }
        openHome("Garden")
        tap(xmDetail().binding.itemThird.itemHomeLayout)
        rename("Orchard")
        back()
        openHome("Attic")
        // The device-cloud details list the home's members (the owner).
        waitFor("the home's members") { screen(TuyaHomeDetailFragment::class.java).mBinding.homeDetailsUserRv.adapter!!.itemCount > 0 }
        tap(screen(TuyaHomeDetailFragment::class.java).mBinding.itemThree.itemHomeLayout)
        rename("Cabin")
        back()
        // The list shows both new names once the homes are read again.
        waitFor("both new names") { screen() is HomeMgrFragment && homes().map { it.homeName }.containsAll(listOf("Orchard", "Cabin")) }
    }

    @Test
    fun aHomeIsSharedWithASecondAccountAndTheMemberRemoved() {
        open("fragment_mgr_home", HomeMgrFragment::class.java)
        createHome("Porch", xm = true)
        openHome("Porch")
        tapRow(xmDetail().mBinding.homeDetailsUserRv, "+ ", R.id.itemFourth)
        share("max@example.com")
        waitFor("the member on the home's details") { texts(xmDetail().mBinding.homeDetailsUserRv).contains("max@example.com") }

        tapRow(xmDetail().mBinding.homeDetailsUserRv, "max@example.com", R.id.clyView)
        val member = screen(UserInfoFragment::class.java)
        tap(member.mBinding.toolBar.titRightTv!!)
        waitFor("the removal's question") { member.popupWindow?.isShowing == true }
        assertEquals(member.getString(R.string.sure_remove_member_desc), member.popupWindow!!.binding!!.title.text)
        tap(member.popupWindow!!.binding!!.confirm)
        waitFor("the member off the home's details") { screen() is XmHomeDetailFragment && !texts(xmDetail().mBinding.homeDetailsUserRv).contains("max@example.com") }
    }

    @Test
    fun aDeletedHomeLeavesTheManagementList() {
        open("fragment_mgr_home", HomeMgrFragment::class.java)
        createHome("Yard", xm = true)
        openHome("Yard")
        val detail = xmDetail()
        tap(detail.mBinding.titleView)
        val popup = XmHomeDetailFragment::class.java.getDeclaredField("deletePopup").apply { isAccessible = true }
        waitFor("the deletion's question") { (popup.get(detail) as TwoChooseOnePopWindow?)?.isShowing == true }
        tap((popup.get(detail) as TwoChooseOnePopWindow).binding!!.confirm)
        waitFor("the management list without the home") { screen() is HomeMgrFragment && homes().isNotEmpty() && homes().none { it.homeName == "Yard" } }
    }

    @Test
    fun aDeviceIsMovedToAnotherHome() {
        open("fragment_mgr_home", HomeMgrFragment::class.java)
        createHome("Shed", xm = true)
        createHome("Barn", xm = true)
        val from = homes().first { it.homeName == "Shed" }
        val to = homes().first { it.homeName == "Barn" }
        xmCamera("XMC1001001", from.homeId)
        refreshUntil(from.homeId, 1)
        // The home's device management lists the camera; its row opens the move screen.
        openHome("Shed")
        tap(xmDetail().mBinding.homeDetailsDevCount.itemHomeLayout)
        val devices = screen(DevicesMgrFragment::class.java).mBinding.mgrDevRv
        tap(ScreenTests.row(devices, 0).findViewById(R.id.main_frame))
        val move = screen(MoveDevFragment::class.java)
        tap(ScreenTests.row(move.mBinding.homeListRv) { (it as? BsHome)?.homeId == to.homeId }.findViewById(R.id.flChoose))
        tap(move.mBinding.toolBar.mIvRightIcon!!)
        waitFor("the camera in the other home on the XM cloud") {
            xmCloud("GetUserDeviceList", "{}").toString().contains("\"family\":{\"family_id\":\"${to.homeId}\"}")
        }
    }

    @Test
    fun devicesAreReorderedByDraggingOnTheOrderScreen() {
        val (order, moved, other) = firstRowDraggedOntoSecond("Loft", "XMC2001001", "XMC2001002")
        tap(order.mBinding.ivDone)
        // The saved layout: the first row has the highest index, so the dragged device is now last.
        waitFor("the saved order on the XM cloud") { layout() == mapOf(other to 1L, moved to 0L) }
    }

    @Test
    fun aNewOrderConfirmedOnLeavingTheOrderScreenIsSaved() {
        val (_, moved, other) = firstRowDraggedOntoSecond("Den", "XMC3001001", "XMC3001002")
        // Back asks whether to save the changes; its Confirm saves the new order.
        activity.onBackPressed()
        ScreenTests.tapDialog(com.valvodex.modular.R.id.cancelButton)
        waitFor("the saved order on the XM cloud") { layout() == mapOf(other to 1L, moved to 0L) }
    }

    /** A new home [name] with cameras [a] and [b] on the order screen, the first row dragged onto the second as the screen's touch helper runs it: the screen, the dragged camera and the other. */
    private fun firstRowDraggedOntoSecond(name: String, a: String, b: String): Triple<com.valvodex.home.mgrui.DeviceOrderFragment, String, String> {
        val homeId = xmCloud("CreateFamily", """{"family_name":"$name"}""").getAsJsonObject("payload").get("family_id").asString
        xmCamera(a, homeId)
        xmCamera(b, homeId)
        refreshUntil(homeId, 2)
        screen().jumpWithBundle("fragment_dev_order", bundleOf("key_home_id" to homeId))
        val order = screen(com.valvodex.home.mgrui.DeviceOrderFragment::class.java)
        val list = order.mBinding.devOrderRv
        waitFor("the two devices on the order screen") { list.bindingAdapter.models.orEmpty().size == 2 }
        val drag = com.valvodex.home.mgrui.DevOrderTouchCallback(order)
        ScreenTests.row(list, 1)
        val first = list.findViewHolderForAdapterPosition(0)!!
        val moved = (list.bindingAdapter.models!![0] as com.valvodex.home.business.viewmodel.DeviceOrderViewModel.DevOrderBean).devSn!!
        drag.onMove(list, first, list.findViewHolderForAdapterPosition(1)!!)
        drag.clearView(list, first)
        return Triple(order, moved, if (moved == a) b else a)
    }

    /** The device order the XM cloud keeps for the account, by sn. */
    private fun layout() = xmCloud("GetUserDeviceList", "{}").getAsJsonObject("payload").getAsJsonArray("layout")
        ?.associate { it.asJsonObject.get("sn").asString to it.asJsonObject.get("index").asLong }

    @Test
    fun aDeviceCloudDeviceWithoutAnIconIsListed() {
        open("fragment_mgr_home", HomeMgrFragment::class.java)
        createHome("Cellar", xm = false)
        val home = homes().first { it.homeName == "Cellar" }
        val devices = ThingHomeSdk.getDataInstance().getHomeBean(home.homeId.toLong()).deviceList
        devices.add(DeviceBean().apply {
            devId = "cam-no-icon"
            name = "Porch camera"
        })
        try {
            // As a pull to refresh does: the homes are read again, with the home's device.
            (screen() as BaseFragment<*>).sharedViewModel.homeDataCenter.acquireAllData()
            waitFor("the home's device count") { homes().first { it.homeName == "Cellar" }.deviceCount > 0 }
            openHome("Cellar")
            tap(screen(TuyaHomeDetailFragment::class.java).mBinding.homeDetailsDevCount.itemHomeLayout)
            val list = screen(DevicesMgrFragment::class.java).mBinding.mgrDevRv
            waitFor("the device listed") { list.adapter?.itemCount == 1 }
        } finally {
            // The device-cloud stand-in is process-wide: the other tests' home lists go without it.
            devices.clear()
        }
    }

    @Test
    fun aDeviceCloudHomeSharedWithASecondAccountIsOnItsHomeList() {
        open("fragment_mgr_home", HomeMgrFragment::class.java)
        createHome("Hut", xm = false)
        openHome("Hut")
        tap(screen(TuyaHomeDetailFragment::class.java).mBinding.priceText)
        share("max@example.com")
        screen(TuyaHomeDetailFragment::class.java)
        (screen() as BaseFragment<*>).logout2("switch account")
        screen(com.valvodex.module.sso.LoginFragment::class.java)
        ScreenTests.signIn(activity, "max@example.com")
        waitFor("the shared home on the guest's home list") { (screen() as HomeFragment).sharedViewModel.homes.any { it.homeName == "Hut" } }
    }

    @Test
    fun aDeviceShareToAnAddressWithoutAnAccountOffersTheInvite() {
        val share = open("fragment_tuya_dev_share_edit_share_account", TuyaDevShareEditShareAccountFrg::class.java)
        (share.mBinding as FragmentTuyaDevShareEditShareAccountBinding).run {
            editText.setText("nobody@example.com")
            tap(confirmText)
        }
        val popup = TuyaDevShareEditShareAccountFrg::class.java.getDeclaredField("sharePopup").apply { isAccessible = true }
        waitFor("the share's confirmation") { (popup.get(share) as TwoChooseOnePopWindow?)?.isShowing == true }
        tap((popup.get(share) as TwoChooseOnePopWindow).binding!!.confirm)
        val invite = share.getString(com.valvodex.setting.R.string.TUYA47)
        waitFor("the invite") { ShadowDialog.getLatestDialog()?.let { it.isShowing && texts(it.window!!.decorView).contains(invite) } == true }
    }

    @Test
    fun theHomeTitleOpensTheHomeListWhichSwitchesTheCurrentHomeAndHomeShowsItsDevices() {
        open("fragment_mgr_home", HomeMgrFragment::class.java)
        createHome("Silo", xm = false)
        val devices = ThingHomeSdk.getDataInstance().getHomeBean(homes().first { it.homeName == "Silo" }.homeId.toLong()).deviceList
        devices.add(DeviceBean().apply {
            devId = "cam-silo"
            name = "Silo camera"
        })
        try {
            back()
            val home = screen(HomeFragment::class.java)
            waitFor("home's current home") { home.sharedViewModel.currentHome.value != null }
            val before = home.sharedViewModel.currentHome.value!!.homeId
            // The XM home's Services tab: the service page; back goes back a page, then from the first to the Home tab.
            val page = UrlManager.getDocUrl(H5UrlConstant.DocPathType.SERVICE_SEARCH)
            val centre = ScreenTests.tab(activity, 3, SubServiceCenterFragment::class.java)
            waitFor("the service page") { centre.view!!.isShown && centre.mBinding.webView.url == page }
            // A link of the page followed (the host's web view draws nothing, but keeps its history).
            org.robolectric.Shadows.shadowOf(centre.mBinding.webView).run { pushEntryToHistory(page); pushEntryToHistory("$page#contact") }
            activity.onBackPressed()
            waitFor("the first service page") { centre.view!!.isShown && centre.mBinding.webView.url == page }
            tap(centre.mBinding.toolBar.leftIconIv)
            waitFor("home's Home tab") { ScreenTests.shownPage(home.childFragmentManager, SubHomeFragment::class.java)?.view?.isShown == true }
            tap(ScreenTests.tab(activity, 0, SubHomeFragment::class.java).mBinding.titleView)
            waitFor("the home list popup") { home.homeListPop?.isShowing == true }
            tapRow(home.homeListPop!!.binding!!.recyclerView, "Silo", R.id.topBarCL)
            waitFor("Silo's camera on home") { home.sharedViewModel.currentHome.value?.homeName == "Silo" && texts(activity.window.decorView).contains("Silo camera") }
            // Its Tools tab: the service page, whose system back returns to the Home tab listing the camera.
            tapText(activity.getString(R.string.util))
            waitFor("the service page from Tools") { centre.view!!.isShown }
            activity.onBackPressed()
            waitFor("Silo's camera on home again") { texts(activity.window.decorView).contains("Silo camera") }
            // The other tests start on the home they knew.
            home.sharedViewModel.setCurrentHomeId(before)
            waitFor("the home known before") { home.sharedViewModel.currentHome.value?.homeId == before }
        } finally {
            devices.clear()
        }
    }

    /** A dialog's view [id] once a window shows it. */
    private fun dialogView(id: Int): View {
        waitFor("${activity.resources.getResourceEntryName(id)} in a dialog") { dialogShown(id) }
        return ScreenTests.windows().firstNotNullOf { root -> root.findViewById<View>(id)?.takeIf { it.isShown } }
    }

    /**
     * [account] signed in (after the one signed in before): the start's prompts answered as a new user does, the notification
     * question refused and, the first time, the one-page guide gone through; the share invitation [accept]ed or declined.
     */
    private fun signInAndAnswer(account: String, guide: Boolean, accept: Boolean?) {
        (screen() as BaseFragment<*>).logout2("switch account")
        screen(com.valvodex.module.sso.LoginFragment::class.java)
        ScreenTests.signIn(activity, account)
        val ask = activity.getString(R.string.request_notification_permission_prompt)
        waitFor("the notification question") { ScreenTests.windowText(ask) != null }
        tap(ScreenTests.shown(ScreenTests.windowText(ask)!!.rootView).first { (it as? TextView)?.text == activity.getString(R.string.cancel) })
        if (guide) {
            // The guide (Next, then Got it) shows once on this phone: an earlier test's start may have gone through it.
            waitFor("the guide or the invitation") { dialogShown(R.id.tv_next) || dialogShown(R.id.tv_invitation) }
            if (dialogShown(R.id.tv_next)) ScreenTests.throughGuide(activity)
        }
        if (accept == null) return
        assertTrue(texts(dialogView(R.id.tv_invitation)).single().contains("ana.share@example.com"))
        tap(dialogView(if (accept) R.id.tv_accept else R.id.tv_decline))
    }

    @Test
    fun anXmDeviceShareIsAcceptedByOneAccountAndDeclinedByAnother() {
        val (ana, bob, cara) = listOf("ana.share@example.com", "bob.share@example.com", "cara.share@example.com")
        for (account in listOf(ana, bob, cara)) post("UserRegisterNotAuth", """{"user_id":"$account","password":"secret12"}""", null)
        val token = ScreenTests.cloud("UserLogin", org.json.JSONObject().put("user_id", ana).put("password", ScreenTests.PASSWORD), null)
            .getJSONObject("payload").getString("token")
        val home = post("UserInit", """{"family_name":"Home"}""", token).let { post("ReadFamilyList", "{}", token) }
            .getAsJsonObject("payload").getAsJsonArray("list")[0].asJsonObject.get("family_id").asString
        val bind = post("GetBindDeviceCode", """{"family_id":"$home"}""", token).getAsJsonObject("payload").get("bind_token").asString
        post("DeviceMade", """{"sn":"XMS2SHARE1","product":"xm-camera","model":"S0SX00"}""", null)
        post("DeviceBindToken", """{"sn":"XMS2SHARE1","bind_token":"$bind"}""", null)
        for (to in listOf(bob, cara)) ScreenTests.cloud("ShareDevice", org.json.JSONObject().put("to_user", to)
            .put("share_list", org.json.JSONArray().put(org.json.JSONObject().put("sn", "XMS2SHARE1"))), token)

        // Bob, new on this phone, is shown the invitation on home and accepts it: home lists the camera.
        signInAndAnswer(bob, guide = true, accept = true)
        waitFor("the shared camera on bob's home") { screen() is HomeFragment && texts(activity.window.decorView).contains("S0SX00") }
        // Cara declines hers: her homes hold no shared camera, and the cloud no invitation.
        signInAndAnswer(cara, guide = false, accept = false)
        waitFor("cara's invitation answered") { !dialogShown(R.id.tv_invitation) && post("GetAllUserShareDeviceEvent", "{}", XMHttp.getToken())
            .getAsJsonObject("payload").getAsJsonArray("list").isEmpty }
        assertFalse((screen() as HomeFragment).sharedViewModel.homes.any { HomeType.isXmShare(it.homeType) })

        // Ana's share list: bob, who accepted (his camera no longer waiting); cara's declined share is gone.
        signInAndAnswer(ana, guide = false, accept = null)
        val menu = ScreenTests.tab(activity, 4, com.valvodex.home.homeui.edge.SubEdgeFragment::class.java).mBinding.recyclerview
        tap(ScreenTests.row(menu, "Device sharing") { activity.getString(com.valvodex.devices.R.string.device_share) in texts(it) })
        val users = screen(com.valvodex.setting.ui.devshare.xm.DevShareMainFragment::class.java).mBinding.devShareMainRv
        waitFor("bob alone on ana's share list") { users.models.orEmpty().map { (it as com.valvodex.modular.datamodel.SharedUserInfo).userId } == listOf(bob) }
        tap(ScreenTests.row(users, 0))
        val devices = screen(com.valvodex.setting.ui.devshare.xm.DevShareDetailFragment::class.java).mBinding.devShareDetailRv
        val row = ScreenTests.row(devices, "the camera") { "S0SX00" in texts(it) }
        waitFor("the camera accepted") { activity.getString(R.string.waiting) !in texts(row) }
    }

    /**
     * An XM camera of [model] made and bound in home's current home, reporting itself online with its camera on ([on] 1)
     * or off, as a camera tells its cloud; its row on home once a pull brings it.
     */
    private fun xmRow(sn: String, model: String, on: Int): View {
        val home = ScreenTests.tab(activity, 0, SubHomeFragment::class.java)
        waitFor("home's current home") { home.sharedViewModel.currentHome.value != null }
        xmCamera(sn, home.sharedViewModel.currentHome.value!!.homeId, model)
        post("DeviceReportInfo", """{"sn":"$sn","online_status":1,"device_info":{"camera_on":$on}}""", null)
        ScreenTests.pullHome(activity, "$sn on home") { home.homeViewModel.deviceItems.value.orEmpty().any { it.deviceData.device_sn == sn } }
        return ScreenTests.row(home.mBinding.rvDevices) { (it as? XmDeviceItem)?.deviceData?.device_sn == sn }
    }

    @Test
    fun anXmCamerasRowShowsEventsBesideSettings() {
        // The S2's and the S1's rows: no icon shows between their Events and Settings.
        for ((sn, model) in listOf("XMS2ROW1" to "S0SX00", "XMS1ROW1" to "S0SW00")) {
            val bar = xmRow(sn, model, 1).findViewById<View>(R.id.iv_more).parent as ViewGroup
            waitFor("$model's Events beside Settings") { ScreenTests.shown(bar).map { it.id }.let { it.indexOf(R.id.iv_more) == it.indexOf(R.id.iv_dev_devnt) + 1 } }
        }
        // The S2's Events: its title takes its own tap (packUp), the page stays; its back arrow, beside the title, goes home.
        val list = ScreenTests.tab(activity, 0, SubHomeFragment::class.java).mBinding.rvDevices
        tap(ScreenTests.row(list) { (it as? XmDeviceItem)?.deviceData?.device_sn == "XMS2ROW1" }.findViewById(R.id.iv_dev_devnt))
        val events = screen(DevEventsFragment::class.java)
        val toolBar = events.requireView().findViewById<ComToolBar>(R.id.tool_bar5)
        tap(toolBar.mTvTit)
        assertTrue(screen() === events)
        tap(toolBar.mIvLeftIcon)
        screen(HomeFragment::class.java)
    }

    @Test
    fun aTurnedOffCamerasRowSaysSo() {
        // Home's turned-off mask with its words.
        val mask = xmRow("XMS2OFF1", "S0SX00", 0).findViewById<View>(R.id.cl_masking_turnoff)
        waitFor("the turned-off mask's words") { ScreenTests.onScreen(mask) && texts(mask).contains(activity.getString(R.string.camera_turned_off)) }
    }

    @Test
    fun aStationsTurnedOffCameraShowsNoPlayButtonOverItsMask() {
        val home = ScreenTests.tab(activity, 0, SubHomeFragment::class.java)
        waitFor("home's current home") { home.sharedViewModel.currentHome.value != null }
        val token = xmCloud("GetBindDeviceCode", """{"family_id":"${home.sharedViewModel.currentHome.value!!.homeId}"}""")
            .getAsJsonObject("payload").get("bind_token").asString
        xmCloud("DeviceMade", """{"sn":"XMSTOFF1","product":"xm-station","model":"S1UA00","category":1204,""" +
            """"children":[{"sn":"XMSCOFF1","product":"xm-station-camera","model":"S0ST00","category":1201}]}""")
        xmCloud("DeviceBindToken", """{"sn":"XMSTOFF1","bind_token":"$token"}""")
        post("DeviceReportInfo", """{"sn":"XMSTOFF1","online_status":1}""", null)
        post("DeviceReportInfo", """{"sn":"XMSCOFF1","online_status":1,"device_info":{"camera_on":0}}""", null)
        ScreenTests.pullHome(activity, "XMSTOFF1 on home") { home.homeViewModel.deviceItems.value.orEmpty().any { it.deviceData.device_sn == "XMSTOFF1" } }
        val station = ScreenTests.row(home.mBinding.rvDevices) { (it as? XmDeviceItem)?.deviceData?.device_sn == "XMSTOFF1" }
        val camera = ScreenTests.row(station.findViewById(R.id.station_list)) { (it as? XmChildDeviceItem)?.childData?.child_sn == "XMSCOFF1" }
        waitFor("the camera's turned-off mask") { camera.findViewById<View>(R.id.cl_masking_turnoff).isShown }
        assertFalse("the play button over the turned-off mask", camera.findViewById<View>(R.id.iv_play).isShown)
    }

    private fun dialogShown(id: Int) = ScreenTests.windows().any { it.findViewById<View>(id)?.isShown == true }

}
