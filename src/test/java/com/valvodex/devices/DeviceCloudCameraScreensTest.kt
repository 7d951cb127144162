package com.valvodex.devices

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.models
import com.valvodex.ScreenTests
import com.valvodex.ScreenTests.tap
import com.valvodex.ScreenTests.waitFor
import com.valvodex.baseuslibrary.extension.findCurrentFragment
import com.valvodex.devices.datamodel.CameraSettingItem
import com.valvodex.devices.datamodel.CameraSettingItemCreator
import com.valvodex.devices.fragment.tuya.TuyaGeneralSettingFragment
import com.valvodex.devices.fragment.tuya.TuyaPlaybackFragment
import com.valvodex.devices.fragment.tuya.TuyaSdcardStorageFragment
import com.valvodex.home.HomeFragment
import com.valvodex.home.homeui.tuya.TuyaSubEventDetailFragment
import com.valvodex.home.homeui.tuya.TuyaSubEventFragment
import com.valvodex.home.homeui.tuya.TuyaSubSecurityFragment
import com.valvodex.modular.R
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.security.TuyaSecurityEditScheduleFragment
import com.valvodex.security.TuyaSecurityFragment
import com.valvodex.security.TuyaSecuritySchedulesFragment
import com.valvodex.security.databinding.FragmentSecuritySchedulesBinding
import com.valvodex.security.datamodel.TuyaSecurityModeItem
import com.valvodex.security.ipc.StartTest
import com.valvodex.security.ipc.app.IPCApplication
import com.valvodex.security.schedule.ScheduleBlockView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.LocalServer

/**
 * The start's device-cloud camera (an S1 Lite), added through the add screens, as the screens read
 * what it reports (issue 37): online on home, its security row, SD card format and the alarms it raises. Native graphics, so that the camera can read the QR code the screen draws.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = IPCApplication::class)
class DeviceCloudCameraScreensTest {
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

    @Test
    fun aDeviceCloudCamerasSdCardIsFormattedAndReportsItsResult() {
        val activity = ScreenTests.withCloudCamera("cf@example.com")
        activity.findCurrentFragment()!!.jumpWithBundle("fragment_tuya_sdcard_storage",
            Bundle().apply { putString("intent_devId", LocalServer.CLOUD_CAMERAS.first().devId) })
        val storage = ScreenTests.screen(activity, TuyaSdcardStorageFragment::class.java)
        waitFor("the card's use") { storage.storageStateHolder.usedSpace.value != storage.storageStateHolder.emptyUnit }
        val used = storage.storageStateHolder.usedSpace.value
        tap(storage.binding.layoutData2.textStatus)
        ScreenTests.tapDialog(R.id.cancelButton)
        waitFor("the format's progress to 100") { storage.storageStateHolder.formatProgress.value == "100" }
        // The emptied card the camera reports.
        waitFor("the emptied card") {
            storage.storageStateHolder.usedSpace.value != used && storage.storageStateHolder.usedSpace.value.startsWith("0")
                && storage.storageStateHolder.formatState.value == TuyaSdcardStorageFragment.FormatState.NOT_FORMATING
        }
    }

    @Test
    fun theAlarmsADeviceCloudCameraRaisesAreListedAndOneOpens() {
        val activity = ScreenTests.withCloudCamera("ce@example.com")
        val camera = LocalServer.CLOUD_CAMERAS.first()
        camera.alarm("ipc_motion", "Motion at the gate", System.currentTimeMillis() - 60_000)
        camera.alarm("ipc_human", "A person at the gate", System.currentTimeMillis())
        val events = ScreenTests.tab(activity, 1, TuyaSubEventFragment::class.java)
        events.mBinding.page.refresh()
        // Both alarms listed (a refresh asked while the page's own load is out lists them from both loads).
        waitFor("the two alarms") { ScreenTests.texts(events.mBinding.tuyaRvEvent).containsAll(listOf("A person at the gate", "Motion at the gate")) }
        val first = ScreenTests.row(events.mBinding.tuyaRvEvent, 0)
        tap(first.findViewById(com.valvodex.home.R.id.contentLayout))
        val detail = ScreenTests.screen(activity, TuyaSubEventDetailFragment::class.java)
        // The detail lists the camera's messages.
        waitFor("the camera's two messages") { detail.viewModel.msgSrcMessageData.value?.datas?.size == 2 }
    }

    @Test
    fun twoGeneralSettingsAreSwitchedAndReadBack() {
        val activity = ScreenTests.withCloudCamera("cg@example.com")
        // The home row's settings button, then the hub's General settings row.
        fun open(): TuyaGeneralSettingFragment {
            activity.findCurrentFragment()!!.jumpWithBundle("fragment_tuya_device_setting",
                Bundle().apply { putString("intent_devId", LocalServer.CLOUD_CAMERAS.first().devId) })
            val general = { it: Any? -> (it as? CameraSettingItem)?.id == CameraSettingItemCreator.GENERAL_SETTINGS.id }
            waitFor("the General settings row") { ScreenTests.lists(activity.findCurrentFragment()!!.requireView()).any { it.models.orEmpty().any(general) } }
            tap(ScreenTests.row(ScreenTests.lists(activity.findCurrentFragment()!!.requireView()).first { it.models.orEmpty().any(general) }, general))
            return ScreenTests.screen(activity, TuyaGeneralSettingFragment::class.java)
        }
        var settings = open()
        // The status light (on) and, in the Wi-Fi group, Wi-Fi boost (off).
        val list = settings.mBinding.generalSettingRv
        tap(ScreenTests.row(list) { it === settings.stateHolder.statusLed })
        val wifi = ScreenTests.row(list) { it === settings.stateHolder.wifiGroupItem } as RecyclerView
        tap(ScreenTests.row(wifi) { it === settings.stateHolder.wifiBoost })
        waitFor("both switched") { !settings.stateHolder.statusLed.checked.get() && settings.stateHolder.wifiBoost.checked.get() }
        activity.onBackPressed()
        waitFor("the settings hub") { activity.findCurrentFragment() !is TuyaGeneralSettingFragment && activity.findCurrentFragment()?.view != null }
        activity.onBackPressed()
        ScreenTests.screen(activity, HomeFragment::class.java)
        settings = open()
        waitFor("both read back") { !settings.stateHolder.statusLed.checked.get() && settings.stateHolder.wifiBoost.checked.get() }
    }

    @Test
    fun playbackListsTheRecordingsOfTheCamerasAlarms() {
        val activity = ScreenTests.withCloudCamera("cp@example.com")
        val camera = LocalServer.CLOUD_CAMERAS.first()
        val today = java.util.Calendar.getInstance().apply { set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0) }.timeInMillis / 1000
        camera.alarm("ipc_motion", "Motion at the gate", (today + 3600) * 1000)
        camera.alarm("ipc_human", "A person at the gate", (today + 7200) * 1000)
        // What the home row's playback button opens.
        activity.findCurrentFragment()!!.jumpWithBundle("fragment_tuya_p2p", Bundle().apply {
            putString("intent_devId", camera.devId)
            putString("key_destination_path", "fragment_tuya_play_back")
        })
        waitFor("the playback page") { ScreenTests.shownPage(activity.supportFragmentManager, TuyaPlaybackFragment::class.java) != null }
        val playback = ScreenTests.shownPage(activity.supportFragmentManager, TuyaPlaybackFragment::class.java)!!
        // The day before, then today again, once the camera is reached.
        waitFor("the camera reached") { playback.liveViewModel.connectState == 0 }
        tap(playback.mBinding.tvPlayTime)
        tap(playback.mBinding.tvPlayRate)
        // (The class's other alarms are recorded too.)
        waitFor("today's two recordings") { playback.liveViewModel.playbackTimeList.value.orEmpty().map { it.startTime.toLong() }.containsAll(listOf(today + 3600, today + 7200)) }
        // The calendar marks today.
        tap(playback.mBinding.tvDate)
        val day = String.format("%02d", java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH))
        waitFor("today marked") { playback.liveViewModel.recordVideoDaysData.value?.dataDays.orEmpty().contains(day) }
    }

    @Test
    fun theAddedCameraShowsOnlineOnHomeAndInTheSecurityTabWhereAScheduleEntryIsAddedAndDrawnOverItsDays() {
        val activity = ScreenTests.withCloudCamera("cs@example.com")
        assertTrue(ScreenTests.texts(activity.window.decorView).toString(), "Offline" !in ScreenTests.texts(activity.window.decorView))
        val security = ScreenTests.tab(activity, 2, TuyaSubSecurityFragment::class.java)
        waitFor("the camera in the security tab") { security.mBinding.rvDevices.models?.size == 1 }
        tap(ScreenTests.row(security.mBinding.rvDevices, 0).findViewById(com.valvodex.home.R.id.root_view))
        val modes = ScreenTests.screen(activity, TuyaSecurityFragment::class.java).binding.recyclerView
        tap(ScreenTests.row(modes) { (it as? TuyaSecurityModeItem)?.mode == 3 }.findViewById(com.valvodex.security.R.id.rightIcon))
        tap((ScreenTests.screen(activity, TuyaSecuritySchedulesFragment::class.java).binding as FragmentSecuritySchedulesBinding).addIcon)
        // Away, on the days a new entry starts with (Monday to Friday).
        val edit = ScreenTests.screen(activity, TuyaSecurityEditScheduleFragment::class.java)
        tap(ScreenTests.row(edit.mBinding.rvMode, 1))
        tap(edit.mBinding.btnEndDate)
        val schedules = ScreenTests.screen(activity, TuyaSecuritySchedulesFragment::class.java).binding as FragmentSecuritySchedulesBinding
        fun blocks() = schedules.root.run { measure(1080, 1920); layout(0, 0, 1080, 1920) }
            .let { (0 until schedules.modeLayout.childCount).map { schedules.modeLayout.getChildAt(it) }.filterIsInstance<ScheduleBlockView>() }
        waitFor("the entry drawn") { blocks().size == 1 }
        val block = blocks().single()
        assertEquals(schedules.timeLabel.left to schedules.modeLabel.right, block.left to block.right)
        assertTrue(block.blockView.width > 0 && block.blockView.height > 0)
    }
}
