package com.valvodex.devices

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.jalvivia.xmapi.XMHttp
import com.valvodex.ScreenTests
import com.valvodex.ScreenTests.cloud
import com.valvodex.ScreenTests.shownPage
import com.valvodex.ScreenTests.waitFor
import com.valvodex.baseuslibrary.extension.findCurrentFragment
import com.valvodex.devices.fragment.LiveFragment
import com.valvodex.devices.fragment.ModifyNameFragment
import com.valvodex.devices.fragment.adddev.AddStationFragment
import com.valvodex.devices.fragment.adddev.SelectAddDevHomeFragment
import com.valvodex.devices.fragment.tuya.TuyaLiveFragment
import com.valvodex.home.EventScreensTest
import com.valvodex.home.HomeFragment
import com.valvodex.home.databinding.ItemTuyaHomeDeviceListBinding
import com.valvodex.home.datamodel.TuyaDeviceListItem
import com.valvodex.home.homeui.edge.DevEventsFragment
import com.valvodex.home.homeui.edge.SubEdgeFragment
import com.valvodex.home.homeui.edge.SubSecurityFragment
import com.valvodex.home.homeui.xm.SubHomeFragment
import com.valvodex.home.mgrui.CreateHomeFragment
import com.valvodex.modular.http.bean.SceneModeBean
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.datamodel.SharedDeviceInfo
import com.valvodex.modular.repository.XmDevRepository
import com.valvodex.modular.viewmodel.XmShareViewModel
import com.valvodex.security.SecurityCustomModeEditFragment
import com.valvodex.security.SecurityFragment
import com.valvodex.security.ipc.AddDeviceScreens
import com.valvodex.security.ipc.ShadowHostCamera
import com.valvodex.security.ipc.StartTest
import com.valvodex.security.ipc.StartTestCamera
import com.valvodex.security.ipc.app.IPCApplication
import com.valvodex.setting.databinding.ItemDevShareCommondRvBinding
import com.valvodex.setting.databinding.ItemShareMainRvBinding
import com.valvodex.setting.ui.devshare.xm.DevShareDetailFragment
import com.valvodex.setting.ui.devshare.xm.DevShareMainFragment
import device.XmDevice
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.LocalServer
import server.ServerSetting
import java.net.HttpURLConnection
import java.net.URL

/**
 * Jobs whose parts the first commit held and nothing joined, from the start through the screens: an XM
 * recording's time in portrait and landscape with the stream's quality and the camera's name, a shared XM device
 * removed, a station off the phone's network found through the scanner and put in the home picked, the device-cloud
 * row's live thumbnail, the running XM mode after a rename, a station camera's events from its row. Each tap is on a
 * view a user sees, its middle on this phone's screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded for real; the cloud camera reads the QR code the add screens draw
@Config(application = IPCApplication::class, qualifiers = "w360dp-h780dp",
    shadows = [ShadowXmCodec::class, ShadowYuvImage::class, ShadowHostCamera::class], instrumentedPackages = ["com.jalvivia.codec"])
class JoinedPagesScreensTest {
    companion object {
        /** The MQTT client's app key, read as the app starts. */
        @BeforeClass
        @JvmStatic
        fun appKey() = EventScreensTest.setAppKey(true)

        @AfterClass
        @JvmStatic
        fun noAppKey() = EventScreensTest.setAppKey(false)
    }

    private val made = mutableListOf<XmDevice>()

    /** The start's servers with its device-cloud camera only: no station answers the LAN search. */
    @Before
    fun start() {
        System.setProperty(LocalServer.DEVICES_PROPERTY, "cloudcamera")
        StartTest.startServers()
        UrlManager.refreshHost()
        ScreenTests.signOut()
    }

    @After
    fun stop() {
        ScreenTests.clearApp()
        made.forEach(XmDevice::stop)
        StartTestCamera.code = null
        StartTest.stopServers()
        System.clearProperty(LocalServer.DEVICES_PROPERTY)
    }

    @Test
    fun anXmRecordingShowsItsTimeInPortraitAndLandscapeWithTheQualityAndTheCamerasName() {
        val controller = ScreenTests.signedIn("joined.record@example.com", XmDevice("XMR1", "xm-camera", "C1", XmDevice.CAMERA))
        val activity = controller.get()
        cloud("UpdateUserDeviceInfo", JSONObject().put("sn", "XMR1").put("name", "Porch"), XMHttp.getToken())
        cloud("DeviceReportInfo", JSONObject().put("sn", "XMR1").put("device_info", JSONObject().put("video_quality", 3)), null)
        // Renamed and reported since home listed the camera: the user pulls home to refresh.
        ScreenTests.pullHome(activity, "the camera renamed and its quality") {
            XmDevRepository.findDevice("XMR1")?.let { it.device_name == "Porch" && it.device_info?.video_quality == 3 } == true
        }
        tap(homeRow(activity, "Porch").findViewById(com.valvodex.home.R.id.rlInfo))
        val live = playing(ScreenTests.screen(activity, LiveFragment::class.java))
        assertEquals("Porch", live.binding.textLabelFour.text.toString())
        waitFor("the 4K label on the picture") { live.binding.roundTextLeft.isShown && live.binding.roundTextLeft.text.toString() == "4K" }

        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        tapPanel(live, R.string.panel_record)
        val badge = live.binding.roundTextRight
        waitFor("2 s on the portrait badge") { badge.isShown && seconds(badge) >= 2 }
        tapPanel(live, R.string.panel_full_screen)
        waitFor("landscape asked") { activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE }
        controller.configurationChange(Configuration(activity.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        // The bar's time is tv_record_time (its binding's qualityText), its quality label binding_6 (recordTimeText).
        val bar = live.binding.landTabBinding
        val portrait = seconds(badge)
        waitFor("the time going on in landscape") { bar.qualityText.isShown && seconds(bar.qualityText) > portrait }
        assertTrue(bar.recordTimeText.isShown)
        assertEquals("4K", bar.recordTimeText.text.toString())
    }

    @Test
    fun aSharedXmDeviceIsRemovedFromItsShare() {
        val activity = ScreenTests.signedIn("joined.share@example.com",
            XmDevice("XMJ21", "xm-camera", "C1", XmDevice.CAMERA), XmDevice("XMJ22", "xm-camera", "C1", XmDevice.CAMERA)).get()
        // Home's start-up questions answered first, as a user does (the first-use guide where it shows).
        ScreenTests.answerStartOnce(activity)
        // The friend, with a picture on their account (an orange one the app's server serves).
        ScreenTests.account("joined.friend@example.com")
        val auth = appApi("/api/auth/account/login", JSONObject().put("account", "joined.friend@example.com").put("password", ScreenTests.PASSWORD), null)
            .getJSONObject("data").getString("auth")
        appApi("/api/auth/account/updateAvatar", JSONObject().put("url", ServerSetting.url() + "/api/app/static/banner.png"), auth)
        cloud("ShareDevice", JSONObject().put("to_user", "joined.friend@example.com").put("share_list", JSONArray()
            .put(JSONObject().put("sn", "XMJ21")).put(JSONObject().put("sn", "XMJ22"))), XMHttp.getToken())
        // Me, Device sharing, the friend's share, once its row shows the friend's picture: the page draws its rows again
        // when the pictures come, and a tap while it does (the row taken off and put back) opens nothing.
        val menu = ScreenTests.tab(activity, 4, SubEdgeFragment::class.java).mBinding.recyclerview
        tap(rowOf(menu) { it == SubEdgeFragment.DEVICE_SHARE })
        val sharing = ScreenTests.screen(activity, DevShareMainFragment::class.java).mBinding
        fun friend() = rowOf(sharing.devShareMainRv) { true }
        waitFor("the friend's picture on their row") {
            middle(DataBindingUtil.getBinding<ItemShareMainRvBinding>(friend())!!.iconView).let { Color.red(it) > 0xc0 && Color.blue(it) < 0x80 }
        }
        tap(friend())
        val detail = ScreenTests.screen(activity, DevShareDetailFragment::class.java)
        val list = detail.mBinding.devShareDetailRv
        waitFor("the share's two devices") { list.models.orEmpty().size == 2 }
        tap(detail.mBinding.ivEdit)
        val first = rowOf(list) { (it as SharedDeviceInfo).shareInfo.sn == "XMJ21" }
        tap((DataBindingUtil.getBinding<ItemDevShareCommondRvBinding>(first))!!.secondCheckBox)

        // The count and Delete follow the check; Delete, confirmed, removes the device from the share.
        val delete = activity.getString(com.valvodex.modular.R.string.str_delete)
        waitFor("1 selected") { ScreenTests.windowText("1 " + activity.getString(com.valvodex.modular.R.string.str_selected)) != null }
        ScreenTests.tapText(delete)
        waitFor("the confirmation") { ScreenTests.windows().count { root -> ScreenTests.texts(root).contains(delete) } >= 2 }
        ScreenTests.tapText(delete)
        waitFor("the share without XMJ21") { list.models.orEmpty().map { (it as SharedDeviceInfo).shareInfo.sn } == listOf("XMJ22") }
        val shares = cloud("GetShareDeviceList", JSONObject().put("type", 1), XMHttp.getToken()).getJSONObject("payload").getJSONArray("list")
        assertEquals("XMJ22", shares.getJSONObject(0).getJSONArray("shared_list").let { assertEquals(1, it.length()); it.getJSONObject(0).getString("sn") })
    }

    @Test
    fun aStationOffThePhonesNetworkIsFoundThroughTheScannerAndLandsInTheHomePicked() {
        val station = XmDevice("XMS20017", "xm-station", "S1UA00", XmDevice.STATION).made().also { made += it }
        val activity = ScreenTests.signedIn("joined.scan@example.com").get()
        StartTestCamera.on()
        StartTestCamera.code = station.sn
        AddDeviceScreens.addButton(activity)
        AddDeviceScreens.press(activity, "Home Station")
        AddDeviceScreens.press(activity, "HomeStation")
        // A second home, picked for the station.
        AddDeviceScreens.press(activity, "+ Add home")
        ScreenTests.screen(activity, CreateHomeFragment::class.java).mBinding.run {
            tap(tvXmType)
            createHomeEdt.setText("Barn")
            tap(tvCreate)
        }
        val pick = ScreenTests.screen(activity, SelectAddDevHomeFragment::class.java)
        val barn = cloud("ReadFamilyList", JSONObject(), XMHttp.getToken()).getJSONObject("payload").getJSONArray("list")
            .let { homes -> (0 until homes.length()).map { homes.getJSONObject(it) }.single { it.getString("family_name") == "Barn" }.getString("family_id") }
        ScreenTests.tapText("Barn")
        waitFor("Barn picked") { pick.stateHolder.homeId.get() == barn }
        AddDeviceScreens.press(activity, pick.mBinding.nextButton)
        repeat(4) { if (activity.findCurrentFragment() !is AddStationFragment) AddDeviceScreens.press(activity, "Next") }

        // The LAN search finds nothing: its page offers the scanner, which reads the station's label.
        val add = ScreenTests.screen(activity, AddStationFragment::class.java).mBinding
        waitFor("the nothing-found step") { add.vfContent.displayedChild == 1 && add.loNoSearch.btnTakeQrCode.isShown }
        tap(add.loNoSearch.btnTakeQrCode)
        ScreenTests.screen(activity, ModifyNameFragment::class.java)
        waitFor("the station bound and online") { XmDevice.online(station.sn) != null }
        val devices = cloud("GetUserDeviceList", JSONObject(), XMHttp.getToken()).getJSONObject("payload").getJSONArray("device_list")
        val bound = (0 until devices.length()).map { devices.getJSONObject(it) }.single { it.getString("device_sn") == station.sn }
        assertEquals(barn, bound.getJSONObject("family").getString("family_id"))
    }

    @Test
    fun theDeviceCloudRowShowsTheLiveThumbnailAfterALiveView() {
        val activity = ScreenTests.withCloudCamera("joined.thumb@example.com")
        tap(cloudRow(activity).findViewById(R.id.thumbnail_view))
        // The live video shows the camera's picture, no mask over it.
        waitFor("the live video") {
            shownPage(activity.supportFragmentManager, TuyaLiveFragment::class.java)?.takeIf { it.viewModel.videoSizeLiveData.value == Pair(640, 360) }
                ?.mBinding?.let { !it.maskView.isShown && it.cameraView.height > 0 } == true
        }
        activity.onBackPressed()
        waitFor("home") { activity.findCurrentFragment() is HomeFragment }
        // The row's own picture is the live thumbnail saved on leaving (the camera's picture: an orange disc in its
        // middle), not the placeholder or the grey offline icon, with no status mask over it.
        waitFor("the live thumbnail on the row") {
            val row = cloudRow(activity)
            !DataBindingUtil.getBinding<ItemTuyaHomeDeviceListBinding>(row)!!.deviceLayout.isShown
                && middle(row.findViewById(R.id.thumbnail_view)).let { Color.red(it) > 0xc0 && Color.blue(it) < 0x80 }
        }
    }

    @Test
    fun theRunningXmModeStaysMarkedAfterARename() {
        val activity = ScreenTests.signedIn("joined.modes@example.com", XmDevice("XMM2", "xm-camera", "C1", XmDevice.CAMERA)).get()
        // The camera reports disarmed (running), home, away, the schedule and a custom mode.
        val scenes = JSONArray()
        for (mode in 0..4) scenes.put(JSONObject().put("sn", "XMM2").put("mode", mode).put("status", 1).put("name", if (mode == 4) "Night" else ""))
        cloud("DeviceReportInfo", JSONObject().put("sn", "XMM2").put("device_info",
            JSONObject().put("SceneMode", scenes).put("scene_mode", JSONObject().put("mode", 0))), null)
        // Reported since home listed the camera: the user pulls home to refresh.
        ScreenTests.pullHome(activity, "the five modes reported") { ScreenTests.heldModes("XMM2") == 5 }
        tap(rowOf(ScreenTests.tab(activity, 2, SubSecurityFragment::class.java).mBinding.rvDevices, 0).findViewById(com.valvodex.home.R.id.root_view))
        val list = ScreenTests.screen(activity, SecurityFragment::class.java).mBinding.recyclerView
        waitFor("the five modes") { list.models.orEmpty().size == 5 }
        // Night picked, then renamed in its editor.
        tap(rowOf(list, 4))
        waitFor("Night running") { (list.models!![4] as SceneModeBean).isCheck }
        tap(rowOf(list, 4))
        val night = ScreenTests.screen(activity, SecurityCustomModeEditFragment::class.java)
        waitFor("Night in the editor") { night.mBinding.etModeName.text.toString() == "Night" }
        night.mBinding.etModeName.setText("Late")
        tap(night.mBinding.toolbar.mIvRightIcon)
        val again = ScreenTests.screen(activity, SecurityFragment::class.java).mBinding.recyclerView
        waitFor("Late listed") { (again.models.orEmpty().getOrNull(4) as? SceneModeBean)?.name == "Late" }
        assertEquals(listOf(4), again.models!!.map { it as SceneModeBean }.filter { it.isCheck }.map { it.mode })
    }

    @Test
    fun aStationCamerasEventsOpenFromItsRow() {
        val station = XmDevice("XMJS1", "xm-station", "S1", XmDevice.STATION)
        station.children.add(XmDevice("XMJC1", "xm-station-camera", "SC1", XmDevice.STATION_CAMERA))
        val activity = ScreenTests.signedIn("joined.events@example.com", station).get()
        val cameras = homeRow(activity).findViewById<RecyclerView>(com.valvodex.home.R.id.station_list)
        tap(rowOf(cameras, 0).findViewById(com.valvodex.home.R.id.iv_dev_devnt))
        ScreenTests.screen(activity, DevEventsFragment::class.java)
        assertEquals("XMJC1", XmShareViewModel.getCurrentDevice().child_list?.single { it.isSelect == true }?.child_sn)
    }

    /** Home's first device row, once shown (with [shows] among its texts). */
    private fun homeRow(activity: AppCompatActivity, shows: String? = null): View {
        val home = ScreenTests.tab(activity, 0, SubHomeFragment::class.java).mBinding
        fun row() = home.rvDevices.findViewHolderForAdapterPosition(0)?.itemView
            ?.takeIf { it.isShown && (shows == null || shows in ScreenTests.texts(it)) }
        waitFor("home's first device ${shows ?: ""}") { row() != null }
        return row()!!
    }

    /** The device-cloud camera's row on home, once its picture shows. */
    private fun cloudRow(activity: AppCompatActivity): View {
        fun row() = ScreenTests.lists(activity.window.decorView).firstOrNull { list -> list.models.orEmpty().any { it is TuyaDeviceListItem } }
            ?.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.findViewById<View>(R.id.thumbnail_view).isShown }
        waitFor("the camera's row on home") { row() != null }
        return row()!!
    }

    /** The live view once its player shows the stream (the host hands the video view its surface). */
    private fun playing(live: LiveFragment): LiveFragment {
        val texture = live.binding.textureFront
        waitFor("the video view's surface listener") { texture.surfaceTextureListener != null }
        texture.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 1080, 608)
        waitFor("the camera's video playing") { live.binding.loading.visibility == View.GONE && live.liveViewModel.p2pConnectStateLiveData.value }
        return live
    }

    /** Taps the portrait panel's button with that label. */
    private fun tapPanel(live: LiveFragment, label: Int) {
        val panel = live.binding.controlPanelBinding.recyclerView
        waitFor("the panel's 4 buttons") { panel.childCount == 4 }
        tap((0 until panel.childCount).map { panel.getChildAt(it) as ViewGroup }.single { button ->
            (0 until button.childCount).any { (button.getChildAt(it) as? TextView)?.text == live.getString(label) }
        })
    }

    /** The seconds a record time (mm:ss) shows, -1 for none. */
    private fun seconds(view: TextView): Int =
        Regex("(\\d\\d):(\\d\\d)").matchEntire(view.text)?.destructured?.let { (m, s) -> m.toInt() * 60 + s.toInt() } ?: -1

    /** The row of the first model [which] picks, scrolled to as a finger does. */
    private fun rowOf(list: RecyclerView, which: (Any?) -> Boolean): View {
        waitFor("a row of the list") { list.models.orEmpty().any(which) }
        return rowOf(list, list.models!!.indexOfFirst(which))
    }

    private fun rowOf(list: RecyclerView, index: Int): View {
        val position = index + list.bindingAdapter.headerCount
        list.scrollToPosition(position)
        waitFor("row $index of the list") { list.findViewHolderForAdapterPosition(position)?.itemView?.isShown == true }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The app's server answering [path] with [body] (signed in with [auth]); its answer, which succeeded. */
    private fun appApi(path: String, body: JSONObject, auth: String?): JSONObject {
        val connection = URL(ServerSetting.url() + path).openConnection() as HttpURLConnection
        connection.doOutput = true
        auth?.let { connection.setRequestProperty("auth", it) }
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        return JSONObject(String(connection.inputStream.readAllBytes())).also { assertEquals(it.toString(), 0, it.getInt("code")) }
    }

    /** The colour in the middle of what [view] draws. */
    private fun middle(view: View): Int = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        .also { view.draw(Canvas(it)) }.getPixel(view.width / 2, view.height / 2)

    /** Taps [view] once a user sees it: shown, its middle on the screen (ScreenTests.tap asks shown and enabled). */
    private fun tap(view: View?) {
        requireNotNull(view) { "nothing to tap" }
        fun onScreen() = view.isShown && view.width > 0 && view.height > 0 && IntArray(2).also { view.getLocationInWindow(it) }
            .let { Rect(0, 0, view.rootView.width, view.rootView.height).contains(it[0] + view.width / 2, it[1] + view.height / 2) }
        waitFor("${view.javaClass.simpleName} on the screen") { onScreen() }
        ScreenTests.tap(view)
    }
}
