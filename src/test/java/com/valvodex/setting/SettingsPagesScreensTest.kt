package com.valvodex.setting

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.bean.ShareIdBean
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.valvodex.ScreenTests
import com.valvodex.ScreenTests.waitFor
import com.valvodex.devices.databinding.FragmentDeviceConnectionBinding
import com.valvodex.devices.databinding.FragmentStationSettingBinding
import com.valvodex.devices.databinding.FragmentStationWifiSetupGuideBinding
import com.valvodex.devices.databinding.FragmentTuyaDeviceSettingBinding
import com.valvodex.devices.fragment.DeviceConnectionFragment
import com.valvodex.devices.fragment.StationSettingFragment
import com.valvodex.devices.fragment.StationWifiSetupFragment
import com.valvodex.devices.fragment.StationWifiSetupGuideFragment
import com.valvodex.devices.datamodel.CameraSettingItem
import com.valvodex.devices.datamodel.CameraSettingItemCreator
import com.valvodex.devices.fragment.tuya.TuyaDeviceSettingFragment
import com.valvodex.devices.fragment.tuya.TuyaSoundDetectionSettingFragment
import com.valvodex.devices.fragment.tuya.TuyaVideoSettingFragment
import com.valvodex.devices.databinding.FragmentTuyaVideoSettingBinding
import com.valvodex.baseuslibrary.extension.findCurrentFragment
import com.valvodex.home.HomeFragment
import com.valvodex.home.datamodel.TuyaDeviceListItem
import com.valvodex.home.homeui.edge.SubEdgeFragment
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.devshare.TuyaShareDev
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.security.ipc.AddDeviceScreens
import com.valvodex.security.ipc.StartTest
import com.valvodex.security.ipc.app.IPCApplication
import com.valvodex.setting.bean.HeadUser
import com.valvodex.setting.ui.devshare.tuya.TuyaDevShareDetailFragment
import com.valvodex.setting.ui.devshare.tuya.TuyaDevShareMainFragment
import device.XmDevice
import org.json.JSONArray
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.LocalServer

/**
 * The device-cloud camera's settings pages and a share of it, a station's Wi-Fi guide, from the
 * start at its own screen size (Robolectric's 320 x 470 dp), tapping only what lies on the screen and scrolling a page
 * to what lies below it. Native graphics, so that the camera reads the QR code the add screens draw.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = IPCApplication::class)
class SettingsPagesScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() = StartTest.startServers()

        @AfterClass
        @JvmStatic
        fun stopServers() = StartTest.stopServers()
    }

    @Before
    fun start() {
        UrlManager.refreshHost()
        ScreenTests.signOut()
    }

    @After
    fun clear() = ScreenTests.clearApp()

    private val camera get() = LocalServer.CLOUD_CAMERAS.first()

    @Test
    fun theCameraSettingsScrollToTheirLastRowsAndRestartReachesTheCamera() {
        val activity = ScreenTests.withCloudCamera("setpages.restart@example.com")
        val page = settings(activity)
        // Each list row below the picture, then Remove device at the bottom and Restart above it, scrolled to one after another.
        for (item in listOf(CameraSettingItemCreator.GENERAL_SETTINGS, CameraSettingItemCreator.DEVICE_SHARE,
                CameraSettingItemCreator.ABOUT_DEVICE, CameraSettingItemCreator.USAGE_GUIDE)) {
            scrolledTo(settingRow(listOf(page.rvSetting, page.rvSetting2), item.id))
        }
        scrolledTo(page.actionButton)
        tap(scrolledTo(page.tvRestart))
        ScreenTests.tapText(activity.getString(com.valvodex.devices.R.string.confirm))
        waitFor("the restart (dp 162) sent to the camera") { ThingHomeSdk.getDataInstance().getDeviceBean(camera.devId)?.dps?.get("162") == true }
    }

    @Test
    fun aStreamQualityIsPickedFromTheVideoSettings() {
        val activity = ScreenTests.withCloudCamera("setpages.quality@example.com")
        val page = settings(activity)
        tap(scrolledTo(settingRow(listOf(page.rvSetting), CameraSettingItemCreator.VIDEO_SETTINGS.id)))
        val video = ScreenTests.screen(activity, TuyaVideoSettingFragment::class.java)
        val list = (video.mBinding as FragmentTuyaVideoSettingBinding).rvSetting
        val quality = { it: Any? -> (it as? CameraSettingItem)?.textRes == com.valvodex.devices.R.string.ml_setting_stream_quality }
        tap(rowOf(list, quality))
        // The popup's smooth choice (SD on this camera), picked at once.
        val sd = activity.getString(com.valvodex.devices.R.string.resolution_sd)
        waitFor("the quality popup's choices") { ScreenTests.windowText(sd)?.let(::onScreen) == true }
        tap(ScreenTests.windowText(sd)!!)
        waitFor("SD kept for the camera and shown on its row") {
            sd in ScreenTests.texts(rowOf(list, quality)) && MMKVUtils.mmkv?.decodeString("tuya_stream_quality")?.let { kept ->
                (0 until JSONArray(kept).length()).map { JSONArray(kept).getJSONObject(it) }.any { it.optString("devId") == camera.devId && it.optInt("streamQuality") == 2 }
            } == true
        }
    }

    @Test
    fun soundDetectionIsTurnedOffOnItsPage() {
        val activity = ScreenTests.withCloudCamera("setpages.sound@example.com")
        val page = settings(activity)
        tap(scrolledTo(settingRow(listOf(page.rvPriorityFunc), CameraSettingItemCreator.SOUND_DETECTION.id)))
        val sound = ScreenTests.screen(activity, TuyaSoundDetectionSettingFragment::class.java).mBinding
        waitFor("sound detection on, its sensitivity bar shown") { sound.enableSwitch.isChecked && onScreen(sound.rangeSeekBar) }
        // The switch sends only what a finger switches (what it shows of the camera it keeps to itself).
        ScreenTests.press(sound.enableSwitch)
        waitFor("sound detection off on the camera, its sensitivity hidden") {
            ThingHomeSdk.getDataInstance().getDeviceBean(camera.devId)?.dps?.get("139") == false && !sound.enableSwitch.isChecked && !sound.detectionSetting.isShown
        }
    }

    @Test
    fun aShareOpensOnItsUserAndDevice() {
        val guest = "setpages.guest@example.com"
        ScreenTests.account(guest)
        val activity = ScreenTests.withCloudCamera("setpages.owner@example.com")
        // The camera shared with the guest beforehand, as the owner's device-cloud account does (the share flow is ListScreensTest's).
        var shared: String? = null
        ThingHomeSdk.getDeviceShareInstance().shareDevsByAccount(ShareIdBean().apply { devIds = listOf(camera.devId) }, true, "1", guest,
            object : IThingResultCallback<String> {
                override fun onSuccess(result: String) { shared = result }
                override fun onError(errorCode: String, errorMessage: String) = throw AssertionError(errorMessage)
            })
        waitFor("the share") { shared != null }
        val home = activity.findCurrentFragment() as HomeFragment
        waitFor("the owner's device-cloud home") { home.sharedViewModel.homes.any { HomeType.isTuya(it.homeType) && it.isOwner() == true } }
        // Me, Device sharing, the guest's row.
        val menu = ScreenTests.tab(activity, 4, SubEdgeFragment::class.java).mBinding.recyclerview
        tap(rowOf(menu) { it === SubEdgeFragment.DEVICE_SHARE })
        val shares = ScreenTests.screen(activity, TuyaDevShareMainFragment::class.java).mBinding.devShareMainRv
        tap(rowOf(shares, 0).findViewById(R.id.rootLayout))
        val rows = ScreenTests.screen(activity, TuyaDevShareDetailFragment::class.java).mBinding.devShareDetailRv
        // The user's row and the shared device's row both on the screen, after the section title.
        val user = rowOf(rows) { it is HeadUser }
        val device = rowOf(rows) { it is TuyaShareDev }
        waitFor("the user's and the device's rows on the screen") { onScreen(user) && onScreen(device) }
        // Each row reads by name: the guest's account on the user's row, the camera's name on the device's.
        fun reads(row: View, name: String) = ScreenTests.shown(row).any { it is TextView && it.text.toString() == name && onScreen(it) }
        waitFor("the guest's account and the camera's name on their rows") { reads(user, guest) && reads(device, camera.name) }
        assertEquals(camera.devId, (rows.models!!.first { it is TuyaShareDev } as TuyaShareDev).devId)
    }

    @Test
    fun theStationsWifiGuideGoesByItsLabelledButtons() {
        val station = XmDevice("XMSW57", "xm-station", CurrentDeviceModel.HOME_STATION.value, XmDevice.STATION)
        val activity = ScreenTests.signedIn("setpages.stationwifi@example.com", station).get()
        // The station's page (its new firmware ignored), its device connection, a network it sees and its password.
        ScreenTests.tap(ScreenTests.homeRow(activity, 0).findViewById(com.valvodex.home.R.id.constraint_layout2))
        val page = ScreenTests.screen(activity, StationSettingFragment::class.java)
        ScreenTests.tapDialog(com.valvodex.modular.R.id.cancelButton)
        ScreenTests.tap(page.getBinding<FragmentStationSettingBinding>().labelTwo)
        ScreenTests.tap((ScreenTests.screen(activity, DeviceConnectionFragment::class.java).binding as FragmentDeviceConnectionBinding).hintText)
        val setup = ScreenTests.screen(activity, StationWifiSetupFragment::class.java).mBinding
        ScreenTests.tap(rowOf(setup.wifiSearchBinding.wifiList, 0).findViewById(com.valvodex.devices.R.id.root_view))
        AddDeviceScreens.password(activity)
        ScreenTests.tap(setup.setUpSuccessBinding.nextButton)
        // Each step's buttons say what they do: Next, Next beside the red-light help, Done, which ends the guide.
        val guide = ScreenTests.screen(activity, StationWifiSetupGuideFragment::class.java).getBinding<FragmentStationWifiSetupGuideBinding>()
        fun press(button: TextView, text: Int) {
            assertEquals(activity.getString(text), button.text.toString())
            ScreenTests.tap(button)
        }
        press(guide.action1.tvNext, com.valvodex.devices.R.string.next)
        waitFor("the red-light help on the screen") { ScreenTests.onScreen(guide.action2.secondButton) }
        assertEquals(activity.getString(com.valvodex.devices.R.string.station_flash_red_help), guide.action2.secondButton.text.toString())
        press(guide.action2.firstButton, com.valvodex.devices.R.string.next)
        press(guide.action3.actionButton, com.valvodex.devices.R.string.txt_device_done)
        ScreenTests.screen(activity, DeviceConnectionFragment::class.java)
    }

    /** The camera's settings, from its home row's settings button. */
    private fun settings(activity: AppCompatActivity): FragmentTuyaDeviceSettingBinding {
        fun row() = ScreenTests.lists(activity.window.decorView).firstOrNull { list -> list.models.orEmpty().any { it is TuyaDeviceListItem } }
            ?.findViewHolderForAdapterPosition(0)?.itemView
        waitFor("the camera's row on home") { row()?.findViewById<View>(com.valvodex.home.R.id.iv_more)?.let(::onScreen) == true }
        tap(row()!!.findViewById(com.valvodex.home.R.id.iv_more))
        return ScreenTests.screen(activity, TuyaDeviceSettingFragment::class.java).mBinding as FragmentTuyaDeviceSettingBinding
    }

    /** The row of the setting [id] in the first of [lists] that holds it, once one does. */
    private fun settingRow(lists: List<RecyclerView>, id: Int): View {
        val which = { it: Any? -> (it as? CameraSettingItem)?.id == id }
        waitFor("the setting $id listed") { lists.any { list -> list.models.orEmpty().any(which) } }
        return rowOf(lists.first { list -> list.models.orEmpty().any(which) }, which)
    }

    /** The row of the first item (a header or a model) of [list] that [which] accepts, once the list holds one. */
    private fun rowOf(list: RecyclerView, which: (Any?) -> Boolean): View {
        val adapter = list.bindingAdapter
        fun index() = (0 until adapter.itemCount).firstOrNull { which(adapter.getModelOrNull<Any>(it)) }
        waitFor("a row of the list") { index() != null }
        return rowOf(list, index()!!)
    }

    private fun rowOf(list: RecyclerView, index: Int): View {
        list.scrollToPosition(index)
        waitFor("row $index of the list") { list.findViewHolderForAdapterPosition(index)?.itemView?.isShown == true }
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /** [view] once its page, scrolled as a finger swipes it, shows the view's middle on the screen. */
    private fun scrolledTo(view: View): View {
        val page = generateSequence(view.parent) { it.parent }.filterIsInstance<NestedScrollView>().first()
        waitFor("${name(view)} scrolled onto the screen") {
            if (view.isShown && view.height > 0 && !onScreen(view)) page.scrollBy(0, rect(view).centerY() - rect(page).centerY())
            onScreen(view)
        }
        return view
    }

    /** Whether a user sees [view]: shown, with a size, its middle within what its window and its parents show. */
    private fun onScreen(view: View): Boolean {
        val shown = Rect()
        return view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(shown) &&
            shown.contains(rect(view).centerX(), rect(view).centerY())
    }

    /** Taps [view] once it lies on the screen, as ScreenTests taps it (shown and enabled). */
    private fun tap(view: View) {
        waitFor("${name(view)} on the screen") { onScreen(view) }
        ScreenTests.tap(view)
    }

    private fun rect(view: View): Rect = IntArray(2).let { view.getLocationInWindow(it); Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    private fun name(view: View): String = (view as? TextView)?.text?.toString()
        ?: runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)
}
