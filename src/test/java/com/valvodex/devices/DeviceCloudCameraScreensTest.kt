package com.valvodex.devices

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.drake.brv.utils.models
import com.valvodex.baseuslibrary.extension.findCurrentFragment
import androidx.recyclerview.widget.RecyclerView
import com.valvodex.devices.datamodel.CameraSettingItem
import com.valvodex.devices.datamodel.CameraSettingItemCreator
import com.valvodex.devices.fragment.tuya.TuyaGeneralSettingFragment
import com.valvodex.devices.fragment.tuya.TuyaPlaybackFragment
import com.valvodex.devices.fragment.tuya.TuyaSdcardStorageFragment
import com.valvodex.security.TuyaSecurityEditScheduleFragment
import com.valvodex.security.TuyaSecurityFragment
import com.valvodex.security.TuyaSecuritySchedulesFragment
import com.valvodex.security.databinding.FragmentSecuritySchedulesBinding
import com.valvodex.security.datamodel.TuyaSecurityModeItem
import com.valvodex.security.schedule.ScheduleBlockView
import com.valvodex.home.EventScreensTest
import com.valvodex.home.HomeFragment
import com.valvodex.home.homeui.tuya.TuyaSubEventDetailFragment
import com.valvodex.home.homeui.tuya.TuyaSubEventFragment
import com.valvodex.home.homeui.tuya.TuyaSubSecurityFragment
import com.valvodex.modular.R
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.module.sso.SignInScreens
import com.valvodex.router.core.Warehouse
import com.valvodex.security.ipc.AddDeviceScreens
import com.valvodex.security.ipc.MainActivity
import com.valvodex.security.ipc.StartTest
import com.valvodex.security.ipc.app.IPCApplication
import com.xm.xm_mqtt.XmMqttManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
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
        ThingHomeSdk.getUserInstance().removeUser()
    }

    @After
    fun clear() {
        ThingHomeSdk.getUserInstance().removeUser()
        XmMqttManager.get().releaseMqtt()
        Warehouse.routes.clear()
        Warehouse.interceptorClasses.clear()
        Warehouse.interceptors.clear()
    }

    @Test
    fun aDeviceCloudCameraAddedShowsOnlineOnHomeAndInTheSecurityTab() {
        val activity = withCloudCamera("cy@example.com")
        assertTrue(texts(activity.window.decorView).toString(), "Offline" !in texts(activity.window.decorView))
        val security = EventScreensTest.tab(activity, 2, TuyaSubSecurityFragment::class.java)
        EventScreensTest.idleUntil { security.mBinding.rvDevices.models?.size == 1 }
    }

    @Test
    fun aDeviceCloudCamerasSdCardIsFormattedAndReportsItsResult() {
        val activity = withCloudCamera("cf@example.com")
        activity.findCurrentFragment()!!.jumpWithBundle("fragment_tuya_sdcard_storage",
            Bundle().apply { putString("intent_devId", LocalServer.CLOUD_CAMERAS.first().devId) })
        SignInScreens.settle()
        val storage = activity.findCurrentFragment() as TuyaSdcardStorageFragment
        EventScreensTest.idleUntil { storage.storageStateHolder.usedSpace.value != storage.storageStateHolder.emptyUnit }
        val used = storage.storageStateHolder.usedSpace.value
        storage.binding.layoutData2.textStatus.performClick()
        SignInScreens.settle()
        SignInScreens.tapDialog(R.id.cancelButton)
        EventScreensTest.idleUntil { storage.storageStateHolder.formatProgress.value == "100" }
        // The emptied card the camera reports.
        EventScreensTest.idleUntil { storage.storageStateHolder.usedSpace.value != used && storage.storageStateHolder.usedSpace.value.startsWith("0") }
        assertEquals(TuyaSdcardStorageFragment.FormatState.NOT_FORMATING, storage.storageStateHolder.formatState.value)
    }

    @Test
    fun theAlarmsADeviceCloudCameraRaisesAreListedAndOneOpens() {
        val activity = withCloudCamera("ce@example.com")
        val camera = LocalServer.CLOUD_CAMERAS.first()
        camera.alarm("ipc_motion", "Motion at the gate", System.currentTimeMillis() - 60_000)
        camera.alarm("ipc_human", "A person at the gate", System.currentTimeMillis())
        val events = EventScreensTest.tab(activity, 1, TuyaSubEventFragment::class.java)
        events.mBinding.page.refresh()
        EventScreensTest.idleUntil { events.mBinding.tuyaRvEvent.models?.size == 2 }
        events.mBinding.tuyaRvEvent.run { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        assertTrue(texts(events.mBinding.tuyaRvEvent).containsAll(listOf("A person at the gate", "Motion at the gate")))
        events.mBinding.tuyaRvEvent.getChildAt(0).findViewById<View>(com.valvodex.home.R.id.contentLayout).performClick()
        SignInScreens.settle()
        val detail = EventScreensTest.screen(activity)
        assertTrue(detail.toString(), detail is TuyaSubEventDetailFragment)
        // The detail lists the camera's messages.
        EventScreensTest.idleUntil { (detail as TuyaSubEventDetailFragment).viewModel.msgSrcMessageData.value?.datas?.size == 2 }
    }

    @Test
    fun twoGeneralSettingsAreSwitchedAndReadBack() {
        val activity = withCloudCamera("cg@example.com")
        // The home row's settings button, then the hub's General settings row.
        fun open(): TuyaGeneralSettingFragment {
            activity.findCurrentFragment()!!.jumpWithBundle("fragment_tuya_device_setting",
                Bundle().apply { putString("intent_devId", LocalServer.CLOUD_CAMERAS.first().devId) })
            SignInScreens.settle()
            val general = { it: Any? -> (it as? CameraSettingItem)?.id == CameraSettingItemCreator.GENERAL_SETTINGS.id }
            EventScreensTest.idleUntil { lists(activity.findCurrentFragment()!!.requireView()).any { it.models.orEmpty().any(general) } }
            val hub = lists(activity.findCurrentFragment()!!.requireView()).first { it.models.orEmpty().any(general) }
            row(hub, hub.models!!.first(general)).performClick()
            SignInScreens.settle()
            return activity.findCurrentFragment() as TuyaGeneralSettingFragment
        }
        var settings = open()
        // The status light (on) and, in the Wi-Fi group, Wi-Fi boost (off).
        row(settings.mBinding.generalSettingRv, settings.stateHolder.statusLed).performClick()
        val wifi = row(settings.mBinding.generalSettingRv, settings.stateHolder.wifiGroupItem) as RecyclerView
        row(wifi, settings.stateHolder.wifiBoost).performClick()
        EventScreensTest.idleUntil { !settings.stateHolder.statusLed.checked.get() && settings.stateHolder.wifiBoost.checked.get() }
        repeat(2) { activity.onBackPressed(); SignInScreens.settle() }
        settings = open()
        EventScreensTest.idleUntil { !settings.stateHolder.statusLed.checked.get() && settings.stateHolder.wifiBoost.checked.get() }
    }

    @Test
    fun playbackListsTheRecordingsOfTheCamerasAlarms() {
        val activity = withCloudCamera("cp@example.com")
        val camera = LocalServer.CLOUD_CAMERAS.first()
        val today = java.util.Calendar.getInstance().apply { set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0) }.timeInMillis / 1000
        camera.alarm("ipc_motion", "Motion at the gate", (today + 3600) * 1000)
        camera.alarm("ipc_human", "A person at the gate", (today + 7200) * 1000)
        // What the home row's playback button opens.
        activity.findCurrentFragment()!!.jumpWithBundle("fragment_tuya_p2p", Bundle().apply {
            putString("intent_devId", camera.devId)
            putString("key_destination_path", "fragment_tuya_play_back")
        })
        SignInScreens.settle()
        val playback = EventScreensTest.shown(activity.supportFragmentManager, TuyaPlaybackFragment::class.java)
        // The day before, then today again, once the camera is reached.
        EventScreensTest.idleUntil { playback.liveViewModel.connectState == 0 }
        playback.mBinding.tvPlayTime.performClick()
        SignInScreens.settle()
        playback.mBinding.tvPlayRate.performClick()
        // (The class's other alarms are recorded too.)
        EventScreensTest.idleUntil { playback.liveViewModel.playbackTimeList.value.orEmpty().map { it.startTime.toLong() }.containsAll(listOf(today + 3600, today + 7200)) }
        // The calendar marks today.
        playback.mBinding.tvDate.performClick()
        val day = String.format("%02d", java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH))
        EventScreensTest.idleUntil { playback.liveViewModel.recordVideoDaysData.value?.dataDays.orEmpty().contains(day) }
    }

    @Test
    fun aDeviceCloudScheduleEntryIsAddedAndDrawnOverItsDays() {
        val activity = withCloudCamera("cs@example.com")
        val security = EventScreensTest.tab(activity, 2, TuyaSubSecurityFragment::class.java)
        EventScreensTest.idleUntil { security.mBinding.rvDevices.models?.size == 1 }
        row(security.mBinding.rvDevices, security.mBinding.rvDevices.models!!.first()).findViewById<View>(com.valvodex.home.R.id.root_view).performClick()
        SignInScreens.settle()
        val modes = (activity.findCurrentFragment() as TuyaSecurityFragment).binding.recyclerView
        EventScreensTest.idleUntil { modes.models.orEmpty().any { (it as? TuyaSecurityModeItem)?.mode == 3 } }
        row(modes, modes.models!!.first { (it as? TuyaSecurityModeItem)?.mode == 3 }).findViewById<View>(com.valvodex.security.R.id.rightIcon).performClick()
        SignInScreens.settle()
        (activity.findCurrentFragment()!!.let { it as TuyaSecuritySchedulesFragment }.binding as FragmentSecuritySchedulesBinding).addIcon.performClick()
        SignInScreens.settle()
        // Away, on the days a new entry starts with (Monday to Friday).
        val edit = activity.findCurrentFragment() as TuyaSecurityEditScheduleFragment
        EventScreensTest.idleUntil { edit.mBinding.rvMode.models.orEmpty().size >= 2 }
        row(edit.mBinding.rvMode, edit.mBinding.rvMode.models!![1]).performClick()
        edit.mBinding.btnEndDate.performClick()
        EventScreensTest.idleUntil { activity.findCurrentFragment() is TuyaSecuritySchedulesFragment }
        SignInScreens.settle()
        val schedules = (activity.findCurrentFragment() as TuyaSecuritySchedulesFragment).binding as FragmentSecuritySchedulesBinding
        schedules.root.run { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        val block = (0 until schedules.modeLayout.childCount).map { schedules.modeLayout.getChildAt(it) }.filterIsInstance<ScheduleBlockView>().single()
        assertEquals(schedules.timeLabel.left to schedules.modeLabel.right, block.left to block.right)
        assertTrue(block.blockView.width > 0 && block.blockView.height > 0)
    }

    private fun lists(view: View): List<RecyclerView> = when {
        !view.isShown -> emptyList()
        view is RecyclerView && view.adapter is com.drake.brv.BindingAdapter -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The row of [model] in [list], laid out. */
    private fun row(list: RecyclerView, model: Any?): View {
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(list.models!!.indexOf(model))!!.itemView
    }

    /** Signed up and in, with the start's device-cloud camera added through the add screens. */
    private fun withCloudCamera(account: String): AppCompatActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        SignInScreens.settle()
        SignInScreens.signUp(activity, account, "secret12")
        (ShadowDialog.getLatestDialog() as? CommonDialog)?.takeIf { it.isShowing }?.let { SignInScreens.tapDialog(R.id.cancelButton) }
        SignInScreens.signIn(activity, account, "secret12")
        AddDeviceScreens.add(activity, "cloudcamera")
        assertTrue(activity.findCurrentFragment() is HomeFragment)
        return activity
    }

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())
}
