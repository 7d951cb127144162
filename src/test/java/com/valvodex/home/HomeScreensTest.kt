package com.valvodex.home

import android.view.View
import com.xm.xm_mqtt.XmMqttManager
import com.calverex.smart.sdk.bean.DeviceBean
import com.valvodex.home.mgrui.DevicesMgrFragment
import com.valvodex.modular.base.BaseFragment
import com.valvodex.setting.databinding.FragmentTuyaDevShareEditShareAccountBinding
import com.valvodex.setting.ui.devshare.tuya.TuyaDevShareEditShareAccountFrg
import org.robolectric.shadows.ShadowDialog
import com.drake.brv.utils.bindingAdapter
import com.valvodex.home.mgrui.HomeSharingFragment
import com.valvodex.home.mgrui.HomeSharingPopup
import com.valvodex.home.mgrui.MoveDevFragment
import com.valvodex.home.mgrui.UserInfoFragment
import com.valvodex.modular.widget.popwindow.TwoChooseOnePopWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valvodex.home.homeui.xm.SubHomeFragment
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
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jump
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.http.bean.HomeType
import androidx.core.os.bundleOf
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.module.sso.SignInScreens
import com.valvodex.module.sso.SignInScreens.settle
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

/** The home management screens from the start, signed in with the servers on a free port (issue 26). */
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
        MMKVUtils.mmkv?.removeValuesForKeys(arrayOf("region_object"))
        signOutOfTheStandIns()
        start = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = start.get()
        settle()
        SignInScreens.signIn(activity, "hope@example.com", "secret12")
    }

    @After
    fun stop() {
        // The screens of this test stop observing the shared data the next test changes.
        start.pause().stop()
        Warehouse.routes.clear()
        Warehouse.interceptorClasses.clear()
        Warehouse.interceptors.clear()
        signOutOfTheStandIns()
        // The start's MQTT client, signed in with this test's account, goes too.
        XmMqttManager.get().releaseMqtt()
    }

    private fun signOutOfTheStandIns() {
        ThingHomeSdk.getUserInstance().removeUser()
        XMHttp.setToken("")
    }

    private fun screen(): Fragment = SignInScreens.screen(activity)!!

    private fun open(route: String): Fragment {
        screen().jump(route)
        settle()
        return screen()
    }

    private fun homes(): List<BsHome> = (screen() as HomeMgrFragment).stateHolderViewModel.homesState.get().orEmpty()

    /** On the management screen: creates a home on the XM cloud (xm) or the device cloud. */
    private fun createHome(name: String, xm: Boolean) {
        (screen() as HomeMgrFragment).mBinding.titleText.performClick()
        settle()
        (screen() as CreateHomeFragment).mBinding.run {
            (if (xm) tvXmType else tvTuyaType).performClick()
            createHomeEdt.setText(name)
            tvCreate.performClick()
        }
        EventScreensTest.idleUntil { screen() !is CreateHomeFragment }
    }

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /** From the management screen: the home's details, as its row opens them. */
    private fun openHome(name: String) {
        val home = homes().first { it.homeName == name }
        val route = if (HomeType.isXm(home.homeType)) "fragment_home_details" else "fragment_home_details_tuya"
        screen().jumpWithBundle(route, bundleOf("key_home" to home), true)
        settle()
    }

    /** Taps the view [id] of the first row of [list] showing [text]. */
    private fun tapRow(list: RecyclerView, text: String, id: Int) {
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { row -> texts(row).any { it.contains(text) } }
        (row.findViewById<View>(id) ?: row).performClick()
        settle()
    }

    private fun xmDetail() = screen() as XmHomeDetailFragment

    /** On the home sharing screen: shares the home with [account] and confirms. */
    private fun share(account: String) {
        val sharing = screen() as HomeSharingFragment
        sharing.mBinding.homeSharingEdt.setText(account)
        sharing.mBinding.actionText.performClick()
        settle()
        (HomeSharingFragment::class.java.getDeclaredField("sharePopup").apply { isAccessible = true }
            .get(sharing) as HomeSharingPopup).binding!!.confirm.performClick()
        settle()
    }

    /** The XM cloud's answer to [action], as the signed-in account (a device's actions need no account). */
    private fun xmCloud(action: String, body: String) = post(action, body, XMHttp.getToken())

    /** An XM camera made and bound, by the token the cloud hands out, in the home [homeId]. */
    private fun xmCamera(sn: String, homeId: String) {
        val token = xmCloud("GetBindDeviceCode", """{"family_id":"$homeId"}""").getAsJsonObject("payload").get("bind_token").asString
        xmCloud("DeviceMade", """{"sn":"$sn","product":"xm-camera","category":1220}""")
        xmCloud("DeviceBindToken", """{"sn":"$sn","bind_token":"$token"}""")
    }

    private fun back() {
        activity.onBackPressed()
        settle()
    }

    private fun rename(to: String) {
        (screen() as RenameHomeFragment).mBinding.run {
            renameHomeEdt.setText(to)
            toolBar.mIvRightIcon!!.performClick()
        }
        settle()
    }

    @Test
    fun twoHomesAreCreatedAndOneRenamed() {
        open("fragment_mgr_home")
        createHome("Garden", xm = true)
        createHome("Attic", xm = false)
        openHome("Garden")
        (screen() as XmHomeDetailFragment).binding.itemThird.itemHomeLayout.performClick()
        settle()
        rename("Orchard")
        back()
        openHome("Attic")
        // The device-cloud details list the home's members (the owner).
        assertTrue((screen() as TuyaHomeDetailFragment).mBinding.homeDetailsUserRv.adapter!!.itemCount > 0)
        (screen() as TuyaHomeDetailFragment).mBinding.itemThree.itemHomeLayout.performClick()
        settle()
        rename("Loft")
        back()
        // The list shows both new names once the homes are read again.
        assertTrue(homes().map { it.homeName }.containsAll(listOf("Orchard", "Loft")))
    }

    @Test
    fun theManagementListShowsEachHomesName() {
        open("fragment_mgr_home")
        createHome("Garden", xm = true)
        createHome("Attic", xm = false)
        val shown = texts((screen() as HomeMgrFragment).mBinding.mgrHomeRv)
        assertTrue(shown.toString(), shown.containsAll(listOf("Garden", "Attic")))
    }

    @Test
    fun aHomeIsSharedWithASecondAccountAndTheMemberRemoved() {
        open("fragment_mgr_home")
        createHome("Porch", xm = true)
        openHome("Porch")
        tapRow(xmDetail().mBinding.homeDetailsUserRv, "+ ", R.id.itemFourth)
        share("max@example.com")
        assertTrue(texts(xmDetail().mBinding.homeDetailsUserRv).contains("max@example.com"))

        tapRow(xmDetail().mBinding.homeDetailsUserRv, "max@example.com", R.id.clyView)
        val member = screen() as UserInfoFragment
        val remove = member.mBinding.toolBar.titRightTv!!
        assertTrue(remove.isShown)
        remove.performClick()
        settle()
        assertEquals(member.getString(R.string.sure_remove_member_desc), member.popupWindow!!.binding!!.title.text)
        member.popupWindow!!.binding!!.confirm.performClick()
        settle()
        assertFalse(texts(xmDetail().mBinding.homeDetailsUserRv).contains("max@example.com"))
    }

    @Test
    fun aDeletedHomeLeavesTheManagementList() {
        open("fragment_mgr_home")
        createHome("Yard", xm = true)
        openHome("Yard")
        xmDetail().mBinding.titleView.performClick()
        settle()
        (XmHomeDetailFragment::class.java.getDeclaredField("deletePopup").apply { isAccessible = true }
            .get(xmDetail()) as TwoChooseOnePopWindow).binding!!.confirm.performClick()
        settle()
        assertTrue(screen() is HomeMgrFragment)
        assertFalse(homes().any { it.homeName == "Yard" })
    }

    @Test
    fun aDeviceIsMovedToAnotherHome() {
        open("fragment_mgr_home")
        createHome("Shed", xm = true)
        createHome("Barn", xm = true)
        val from = homes().first { it.homeName == "Shed" }
        val to = homes().first { it.homeName == "Barn" }
        xmCamera("XMC1001001", from.homeId)
        // As a pull to refresh does: the homes and their devices are read again.
        (screen() as com.valvodex.modular.base.BaseFragment<*>).sharedViewModel.homeDataCenter.acquireAllData()
        settle()
        // The home's device management lists the camera; its row opens the move screen.
        openHome("Shed")
        xmDetail().mBinding.homeDetailsDevCount.itemHomeLayout.performClick()
        settle()
        val devices = (screen() as DevicesMgrFragment).mBinding.mgrDevRv
        devices.measure(1080, 1920)
        devices.layout(0, 0, 1080, 1920)
        devices.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.main_frame).performClick()
        settle()
        val move = screen() as MoveDevFragment
        val list = move.mBinding.homeListRv
        val row = list.bindingAdapter.models!!.indexOfFirst { (it as BsHome).homeId == to.homeId }
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.flChoose).performClick()
        settle()
        move.mBinding.toolBar.mIvRightIcon!!.performClick()
        settle()
        val device = xmCloud("GetUserDeviceList", "{}").toString()
        assertTrue(device, device.contains("\"family\":{\"family_id\":\"${to.homeId}\"}"))
    }

    @Test
    fun devicesAreReorderedByDraggingOnTheOrderScreen() {
        val homeId = xmCloud("CreateFamily", """{"family_name":"Loft"}""").getAsJsonObject("payload").get("family_id").asString
        xmCamera("XMC2001001", homeId)
        xmCamera("XMC2001002", homeId)
        // As a pull to refresh does: the homes and their devices are read again.
        (screen() as com.valvodex.modular.base.BaseFragment<*>).sharedViewModel.homeDataCenter.acquireAllData()
        EventScreensTest.idleUntil { activity.xmShareViewModel.getDevices().count { it.family?.family_id == homeId } >= 2 }
        screen().jumpWithBundle("fragment_dev_order", bundleOf("key_home_id" to homeId))
        EventScreensTest.idleUntil { screen() is com.valvodex.home.mgrui.DeviceOrderFragment }
        val order = screen() as com.valvodex.home.mgrui.DeviceOrderFragment
        val list = order.mBinding.devOrderRv
        EventScreensTest.idleUntil { list.bindingAdapter.models.orEmpty().size >= 2 }
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.bindingAdapter.models!!.size)
        // The drag of the first row onto the second, as the order screen's touch helper runs it.
        val drag = com.valvodex.home.mgrui.DevOrderTouchCallback(order)
        val first = list.findViewHolderForAdapterPosition(0)!!
        val moved = (list.bindingAdapter.models!![0] as com.valvodex.home.business.viewmodel.DeviceOrderViewModel.DevOrderBean).devSn!!
        drag.onMove(list, first, list.findViewHolderForAdapterPosition(1)!!)
        drag.clearView(list, first)
        settle()
        order.mBinding.ivDone.performClick()
        settle()
        // The saved layout: the first row has the highest index, so the dragged device is now last.
        val layout = xmCloud("GetUserDeviceList", "{}").getAsJsonObject("payload").getAsJsonArray("layout")
            .associate { it.asJsonObject.get("sn").asString to it.asJsonObject.get("index").asLong }
        val other = if (moved == "XMC2001001") "XMC2001002" else "XMC2001001"
        assertEquals(mapOf(other to 1L, moved to 0L), layout)
    }

    @Test
    fun aDeviceCloudDeviceWithoutAnIconIsListed() {
        open("fragment_mgr_home")
        createHome("Cellar", xm = false)
        val home = homes().first { it.homeName == "Cellar" }
        val devices = ThingHomeSdk.getDataInstance().getHomeBean(home.homeId.toLong()).deviceList
        devices.add(DeviceBean().apply {
            devId = "cam-no-icon"
            name = "Porch camera"
        })
        openHome("Cellar")
        (screen() as TuyaHomeDetailFragment).mBinding.homeDetailsDevCount.itemHomeLayout.performClick()
        settle()
        assertEquals(1, (screen() as DevicesMgrFragment).mBinding.mgrDevRv.adapter!!.itemCount)
        // The device-cloud stand-in is process-wide: the other tests' home lists go without it.
        devices.clear()
    }

    @Test
    fun theXmHomeTitleOpensTheHomeListPopup() {
        val home = screen() as HomeFragment
        val tab = home.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<SubHomeFragment>().first()
        tab.mBinding.titleView.performClick()
        settle()
        assertTrue(home.homeListPop!!.isShowing)
    }

    @Test
    fun aDeviceCloudHomeSharedWithASecondAccountIsOnItsHomeList() {
        open("fragment_mgr_home")
        createHome("Hut", xm = false)
        openHome("Hut")
        (screen() as TuyaHomeDetailFragment).mBinding.priceText.performClick()
        settle()
        share("max@example.com")
        assertTrue(screen() is TuyaHomeDetailFragment)
        (screen() as BaseFragment<*>).logout2("switch account")
        settle()
        SignInScreens.signIn(activity, "max@example.com", "secret12")
        EventScreensTest.idleUntil { (screen() as HomeFragment).sharedViewModel.homes.any { it.homeName == "Hut" } }
        assertTrue((screen() as HomeFragment).sharedViewModel.homes.map { it.homeName }.toString(),
            (screen() as HomeFragment).sharedViewModel.homes.any { it.homeName == "Hut" })
    }

    @Test
    fun aDeviceShareToAnAddressWithoutAnAccountOffersTheInvite() {
        val share = open("fragment_tuya_dev_share_edit_share_account") as TuyaDevShareEditShareAccountFrg
        (share.mBinding as FragmentTuyaDevShareEditShareAccountBinding).run {
            editText.setText("nobody@example.com")
            confirmText.performClick()
        }
        settle()
        (TuyaDevShareEditShareAccountFrg::class.java.getDeclaredField("sharePopup").apply { isAccessible = true }
            .get(share) as TwoChooseOnePopWindow).binding!!.confirm.performClick()
        settle()
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(share.getString(com.valvodex.setting.R.string.TUYA47)))
    }

    @Test
    fun theHomeListPopupSwitchesTheCurrentHomeAndHomeShowsItsDevices() {
        open("fragment_mgr_home")
        createHome("Silo", xm = false)
        val devices = ThingHomeSdk.getDataInstance().getHomeBean(homes().first { it.homeName == "Silo" }.homeId.toLong()).deviceList
        devices.add(DeviceBean().apply {
            devId = "cam-silo"
            name = "Silo camera"
        })
        back()
        val home = screen() as HomeFragment
        home.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<SubHomeFragment>().first().mBinding.titleView.performClick()
        settle()
        val before = home.sharedViewModel.currentHome.value!!.homeId
        val list = home.homeListPop!!.binding!!.recyclerView
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        tapRow(list, "Silo", R.id.topBarCL)
        settle()
        assertEquals("Silo", home.sharedViewModel.currentHome.value?.homeName)
        assertTrue(texts(activity.window.decorView).contains("Silo camera"))
        // The other tests start on the home they knew.
        home.sharedViewModel.setCurrentHomeId(before)
        settle()
        devices.clear()
    }
}
