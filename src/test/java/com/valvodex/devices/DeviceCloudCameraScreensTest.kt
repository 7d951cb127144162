package com.valvodex.devices

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.drake.brv.utils.models
import com.valvodex.ScreenTests
import com.valvodex.ScreenTests.tap
import com.valvodex.ScreenTests.waitFor
import com.valvodex.baseuslibrary.extension.findCurrentFragment
import com.valvodex.devices.databinding.FragmentTuyaDirectionSettingsBinding
import com.valvodex.devices.datamodel.CameraSettingItem
import com.valvodex.devices.datamodel.CameraSettingItemCreator
import com.valvodex.devices.fragment.PlaybackFragment
import com.valvodex.devices.fragment.tuya.TuyaCruisSettingFragment
import com.valvodex.devices.fragment.tuya.TuyaCruiseTimeSetFragment
import com.valvodex.devices.fragment.tuya.TuyaDeviceSettingFragment
import com.valvodex.devices.fragment.tuya.TuyaDirectionSettingsFragment
import com.valvodex.devices.fragment.tuya.TuyaGeneralSettingFragment
import com.valvodex.devices.fragment.tuya.TuyaLiveFragment
import com.valvodex.devices.fragment.tuya.TuyaMotionSettingFragment
import com.valvodex.devices.fragment.tuya.TuyaPlaybackFragment
import com.valvodex.devices.fragment.tuya.TuyaSdcardStorageFragment
import com.valvodex.devices.fragment.tuya.TuyaSetMultiAreaDuringLiveFragment
import com.valvodex.devices.fragment.tuya.TuyaSoundDetectionSettingFragment
import com.valvodex.devices.fragment.tuya.TuyaVideoRecordingSettingFragment
import com.valvodex.devices.fragment.tuya.TuyaWifiSignalTestFragment
import com.valvodex.home.HomeFragment
import com.valvodex.home.datamodel.TuyaDeviceListItem
import com.valvodex.home.databinding.ItemTuyaEventBinding
import com.valvodex.home.homeui.edge.SubEventsFragment
import com.valvodex.home.homeui.tuya.TuyaDevEventFragment
import com.valvodex.home.homeui.tuya.TuyaSubEventDetailFragment
import com.valvodex.home.homeui.tuya.TuyaSubEventFragment
import com.valvodex.home.homeui.tuya.TuyaSubHomeFragment
import com.valvodex.home.homeui.tuya.TuyaSubSecurityFragment
import com.valvodex.modular.R
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.security.TuyaSecurityEditScheduleFragment
import com.valvodex.security.TuyaSecurityFragment
import com.valvodex.security.TuyaSecuritySchedulesFragment
import com.valvodex.security.databinding.FragmentSecuritySchedulesBinding
import com.valvodex.security.datamodel.TuyaSecurityModeItem
import com.valvodex.security.ipc.AddDeviceScreens
import com.valvodex.security.ipc.StartTest
import com.valvodex.security.ipc.StartTestMicrophone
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import device.XmDevice
import server.LocalServer

/**
 * The start's device-cloud camera (an S1 Lite), added through the add screens, as the screens read
 * what it reports: online on home, its security row, SD card format and the alarms it raises; and the
 * Wi-Fi test's and cruise time's (and sound detection's and recording settings') back arrows, a multi-area saved twice, an alarm card's picture and, for an XM camera, an
 * event's playback listing that day's events; the alarms titled by kind on the Event tab, its detail and the
 * camera's own event page, which shows their picture; playback's delete of today, and live view's Talk sending the
 * phone's voice to the camera while on. Native graphics, so that the camera can read the QR code the screen draws.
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
        StartTestMicrophone.on()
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
        ScreenTests.clearOfMidnight()
        val camera = LocalServer.CLOUD_CAMERAS.first()
        camera.alarm("ipc_motion", "Motion at the gate", System.currentTimeMillis() - 60_000)
        camera.alarm("ipc_human", "A person at the gate", System.currentTimeMillis())
        val events = ScreenTests.tab(activity, 1, TuyaSubEventFragment::class.java)
        events.mBinding.page.refresh()
        // Both alarms listed, each titled by its kind (a refresh asked while the page's own load is out lists them from both loads).
        waitFor("the two alarms titled") { titled(events.mBinding.tuyaRvEvent) }
        val first = ScreenTests.row(events.mBinding.tuyaRvEvent, 0)
        tap(first.findViewById(com.valvodex.home.R.id.contentLayout))
        val detail = ScreenTests.screen(activity, TuyaSubEventDetailFragment::class.java)
        // The detail lists the camera's messages, titled.
        waitFor("the camera's two messages") { detail.viewModel.msgSrcMessageData.value?.datas?.size == 2 }
        waitFor("the detail's two messages titled") { titled(detail.mBinding.rvEventDetail) }
        // Home's row picture opens live view, whose events button opens the camera's own event page: titled, with the camera's picture.
        activity.onBackPressed()
        ScreenTests.tab(activity, 0, TuyaSubHomeFragment::class.java)
        waitFor("the camera's row on home") { homeRow(activity) != null }
        tap(homeRow(activity)!!.findViewById(com.valvodex.home.R.id.thumbnail_view))
        waitFor("live view") { ScreenTests.shownPage(activity.supportFragmentManager, TuyaLiveFragment::class.java) != null }
        val live = ScreenTests.shownPage(activity.supportFragmentManager, TuyaLiveFragment::class.java)!!
        // Talk: the phone's voice reaches the camera while the talk is on, and no more once it is off.
        val talk = live.mBinding.llOperatePortrait.talkButton
        waitFor("Talk usable") { talk.isClickable }
        val before = camera.reading("talk_bytes")
        tap(talk)
        waitFor("the voice at the camera") { camera.reading("talk") == 1 && camera.reading("talk_bytes") > before }
        tap(talk)
        waitFor("the talk stopped at the camera") { camera.reading("talk") == 0 }
        val heard = camera.reading("talk_bytes")
        tap(live.mBinding.muteImage)
        val own = ScreenTests.screen(activity, TuyaDevEventFragment::class.java).mBinding.rvEventDetail
        waitFor("the camera's page's two alarms titled, with its picture") { titled(own, com.valvodex.home.R.id.iv_dev_pic) }
        assertEquals("the voice after the talk", heard, camera.reading("talk_bytes"))
        // The page's calendar, a day back: "start from today" heads it with today, the day its confirm reports.
        val page = ScreenTests.screen(activity, TuyaDevEventFragment::class.java)
        page.stateHolder.calendar.add(java.util.Calendar.DAY_OF_MONTH, -1)
        page.showCalendarDialog()
        page.calendarDialog!!.binding.cancel.performClick() // laid out below the test's screen, so clicked, not tapped
        val today = java.text.SimpleDateFormat("MMMMdd,yyyy").format(java.util.Date())
        assertEquals(today, page.calendarDialog!!.binding.tvSelectedDate.text.toString())
    }

    /** [list] shows a person alarm and a motion alarm, each on a row with its title (and the camera's picture in [picture]). */
    private fun titled(list: RecyclerView, picture: Int? = null) = (0 until list.childCount).map { list.getChildAt(it) }.let { rows ->
        listOf("Person detected" to "A person at the gate", "Motion detected" to "Motion at the gate").all { (title, text) ->
            rows.any { ScreenTests.texts(it).containsAll(listOf(title, text)) && (picture == null || pictured(it.findViewById(picture))) }
        }
    }

    /** [view] shows the camera's picture: an orange disc in its middle. */
    private fun pictured(view: ImageView) = view.isShown && (view.drawable as? BitmapDrawable)?.bitmap
        ?.let { it.getPixel(it.width / 2, it.height / 2) }?.let { Color.red(it) > 0xb0 && Color.blue(it) < 0x60 } == true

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
        camera.alarm("ipc_motion", "Motion at the gate", (today - 82800) * 1000)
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
        // Today's delete: the day before keeps its recording, today lists none and is no longer marked.
        ScreenTests.tapDialog(com.calverex.sdk.log.R.id.cancel)
        tap(playback.mBinding.imageView2)
        ScreenTests.tapDialog(R.id.confirmButton)
        tap(playback.mBinding.tvPlayTime)
        waitFor("the day before's recording") { playback.liveViewModel.playbackTimeList.value.orEmpty().any { it.startTime.toLong() == today - 82800 } }
        tap(playback.mBinding.tvPlayRate)
        waitFor("today's recordings gone") { playback.liveViewModel.playbackTimeList.value?.isEmpty() == true }
        tap(playback.mBinding.tvDate)
        waitFor("today no longer marked") { playback.liveViewModel.recordVideoDaysData.value?.dataDays?.contains(day) == false }
    }

    @Test
    fun theSettingsPagesBackArrowsGoBackAPage() {
        val activity = ScreenTests.withCloudCamera("cb@example.com")
        // Sound detection's and recording settings' go back to the hub.
        hubRow(activity, CameraSettingItemCreator.SOUND_DETECTION.id)
        tap(ScreenTests.screen(activity, TuyaSoundDetectionSettingFragment::class.java).mBinding.toolbar.mIvLeftIcon)
        ScreenTests.screen(activity, TuyaDeviceSettingFragment::class.java)
        // The hub lists no Recording settings row for this battery camera (dp 145): opened as that row opens it.
        activity.findCurrentFragment()!!.jumpWithBundle("fragment_tuya_video_recording_setting",
            Bundle().apply { putString("intent_devId", LocalServer.CLOUD_CAMERAS.first().devId) })
        tap(ScreenTests.screen(activity, TuyaVideoRecordingSettingFragment::class.java).binding.toolbar.mIvLeftIcon)
        ScreenTests.screen(activity, TuyaDeviceSettingFragment::class.java)
        hubRow(activity, CameraSettingItemCreator.GENERAL_SETTINGS.id)
        val settings = ScreenTests.screen(activity, TuyaGeneralSettingFragment::class.java)
        val wifi = ScreenTests.row(settings.mBinding.generalSettingRv) { it === settings.stateHolder.wifiGroupItem } as RecyclerView
        tap(ScreenTests.row(wifi) { it === settings.stateHolder.testWifiSignal })
        tap(ScreenTests.screen(activity, TuyaWifiSignalTestFragment::class.java).binding.toolbar.mIvLeftIcon)
        ScreenTests.screen(activity, TuyaGeneralSettingFragment::class.java)
        activity.onBackPressed()
        ScreenTests.screen(activity, TuyaDeviceSettingFragment::class.java)
        // Direction settings, cruise (turned on, which shows its time row), its time.
        hubRow(activity, CameraSettingItemCreator.DIRECTION_SETTINGS.id)
        tap(ScreenTests.screen(activity, TuyaDirectionSettingsFragment::class.java).getBinding<FragmentTuyaDirectionSettingsBinding>().item2.root)
        val cruise = ScreenTests.screen(activity, TuyaCruisSettingFragment::class.java)
        tap(cruise.mBinding.settingItem.root)
        tap(cruise.mBinding.layout)
        tap(ScreenTests.screen(activity, TuyaCruiseTimeSetFragment::class.java).mBinding.toolBar.mIvLeftIcon)
        ScreenTests.screen(activity, TuyaCruisSettingFragment::class.java)
    }

    @Test
    fun aMultiAreaSavedTwiceKeepsItsPoints() {
        val controller = ScreenTests.signedIn("ca@example.com")
        val activity = controller.get()
        AddDeviceScreens.add(activity, "cloudcamera")
        val devId = LocalServer.CLOUD_CAMERAS.first().devId
        fun saved() = ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get("245")?.toString()
        fun editAndSave(add: Boolean): String? {
            hubRow(activity, CameraSettingItemCreator.MOTION_DETECTION.id)
            tap(ScreenTests.screen(activity, TuyaMotionSettingFragment::class.java).mBinding.zoneLayout)
            val area = ScreenTests.screen(activity, TuyaSetMultiAreaDuringLiveFragment::class.java)
            // The page asks for landscape; the host turns the screen.
            waitFor("landscape asked") { activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE }
            turn(controller, "+land")
            waitFor("the video") { area.viewModel.videoSizeLiveData.value != null && area.binding.loading.currentStatus == 2 }
            tap(area.binding.ivEdit)
            if (add) tap(area.binding.ivAdd)
            waitFor("an area") { area.binding.hexagonView.list.size == 1 }
            tap(area.binding.ivOk)
            // Saved, editing ends.
            waitFor("the areas saved") { area.binding.ivEdit.isShown }
            tap(area.binding.ivBack)
            turn(controller, "+port")
            ScreenTests.screen(activity, TuyaMotionSettingFragment::class.java)
            activity.onBackPressed()
            activity.onBackPressed()
            ScreenTests.screen(activity, HomeFragment::class.java)
            return saved()
        }
        val first = editAndSave(true)
        assertEquals(first, editAndSave(false))
    }

    @Test
    fun anEventsPlaybackListsThatDaysEvents() {
        val activity = ScreenTests.signedIn("ev@example.com", XmDevice("XMPE1", "xm-camera", "C1", XmDevice.CAMERA)).get()
        val start = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
        val ten = start + minOf(36_000_000L, (System.currentTimeMillis() - start) / 2)
        XmDevice.online("XMPE1")!!.event("HumanDetect", 2, ten, 3)
        XmDevice.online("XMPE1")!!.event("HumanDetect", 4, ten + 60_000, 3)
        val tab = ScreenTests.tab(activity, 1, SubEventsFragment::class.java).mBinding
        waitFor("the two events") { tab.rvEvents.models.orEmpty().size == 2 }
        // The first visit's guide, read through.
        if (ScreenTests.windowText(activity.getString(R.string.next)) != null) {
            listOf(R.string.next, R.string.next, R.string.got_it).forEach { ScreenTests.tapText(activity.getString(it)) }
        }
        tap(ScreenTests.row(tab.rvEvents, 1).findViewById(com.valvodex.home.R.id.rightLayout))
        val playback = ScreenTests.screen(activity, PlaybackFragment::class.java)
        val events = playback.eventUIModule
        val list = events.playbackView!!.binding.rvEvents
        // The Events button opens the panel (again, when the page closes it as it takes its event anew).
        waitFor("that day's two events listed") {
            if (!events.viewModel.uiStateFlow.value.isPortraitEventViewShow) tap(playback.mBinding.llOperatePortrait.ivEvent)
            list.isShown && list.models.orEmpty().size == 2
        }
        // Each row shows its event's time.
        val times = list.models!!.map { (it as com.valvodex.devices.viewmodel.UIEvent).eventTime }
        waitFor("the rows' times $times") { times.all { it.isNotEmpty() } && ScreenTests.texts(list).containsAll(times) }
    }

    @Test
    fun anAlarmCardShowsItsPicture() {
        val activity = ScreenTests.withCloudCamera("ci@example.com")
        LocalServer.CLOUD_CAMERAS.first().alarm("ipc_motion", "Motion at the gate", System.currentTimeMillis())
        val events = ScreenTests.tab(activity, 1, TuyaSubEventFragment::class.java)
        events.mBinding.page.refresh()
        waitFor("the alarm") { ScreenTests.texts(events.mBinding.tuyaRvEvent).contains("Motion at the gate") }
        val icon = DataBindingUtil.getBinding<ItemTuyaEventBinding>(ScreenTests.row(events.mBinding.tuyaRvEvent, 0))!!.ivIcon
        waitFor("the alarm's picture") { pictured(icon) }
    }

    /** The hub's row [id] tapped (the hub opened from the home row's settings button, unless it shows). */
    private fun hubRow(activity: AppCompatActivity, id: Int) {
        if (activity.findCurrentFragment() !is TuyaDeviceSettingFragment) {
            waitFor("the camera's row on home") { homeRow(activity) != null }
            tap(homeRow(activity)!!.findViewById(com.valvodex.home.R.id.iv_more))
        }
        val hub = ScreenTests.screen(activity, TuyaDeviceSettingFragment::class.java)
        val row = { it: Any? -> (it as? CameraSettingItem)?.id == id }
        waitFor("the hub's row") { ScreenTests.lists(hub.requireView()).any { it.models.orEmpty().any(row) } }
        tap(ScreenTests.row(ScreenTests.lists(hub.requireView()).first { it.models.orEmpty().any(row) }, row))
    }

    /** The camera's row on home, or null. */
    private fun homeRow(activity: AppCompatActivity) = ScreenTests.lists(activity.window.decorView)
        .firstOrNull { list -> list.models.orEmpty().any { it is TuyaDeviceListItem } }?.findViewHolderForAdapterPosition(0)?.itemView

    /** The host's screen turned ("+land", "+port"), as the page asked. */
    private fun turn(controller: ActivityController<*>, orientation: String) {
        RuntimeEnvironment.setQualifiers(orientation)
        controller.configurationChange()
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
