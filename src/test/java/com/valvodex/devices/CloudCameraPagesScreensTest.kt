package com.valvodex.devices

import android.Manifest
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.valvodex.ScreenTests
import com.valvodex.component.xm.utils.AppFileUtil
import com.valvodex.ScreenTests.onScreen
import com.valvodex.ScreenTests.shownPage
import com.valvodex.ScreenTests.tap
import com.valvodex.ScreenTests.texts
import com.valvodex.ScreenTests.waitFor
import com.valvodex.baseuslibrary.extension.findCurrentFragment
import com.valvodex.devices.databinding.ItemTuyaSettingBinding
import com.valvodex.devices.databinding.LayoutTuyaLiveControlPanelLandscapeBinding
import com.valvodex.devices.datamodel.ControlPanelButton
import com.valvodex.devices.datamodel.ControlPanelButtonEnum
import com.valvodex.devices.datamodel.CameraSettingItem
import com.valvodex.devices.datamodel.CameraSettingItemCreator
import com.valvodex.devices.fragment.tuya.TuyaDeviceSettingFragment
import com.valvodex.devices.fragment.tuya.TuyaGeneralSettingFragment
import com.valvodex.devices.fragment.tuya.TuyaLiveFragment
import com.valvodex.devices.fragment.tuya.TuyaP2PFragment
import com.valvodex.devices.fragment.tuya.TuyaPlaybackFragment
import com.valvodex.devices.fragment.tuya.TuyaWifiSignalTestFragment
import com.valvodex.home.HomeFragment
import com.valvodex.home.datamodel.TuyaDeviceListItem
import com.valvodex.home.homeui.tuya.TuyaSubSecurityFragment
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.utils.SafeStateController
import com.valvodex.security.TuyaSecurityCustomModeEditFragment
import com.valvodex.security.TuyaSecurityFragment
import com.valvodex.security.datamodel.TuyaSecurityModeItem
import com.valvodex.security.ipc.AddDeviceScreens
import com.valvodex.security.ipc.StartTest
import com.valvodex.security.ipc.StartTestMicrophone
import com.valvodex.security.ipc.app.IPCApplication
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.calverex.smart.sdk.api.IThingDevice
import com.coremedia.iso.IsoFile
import com.coremedia.iso.boxes.TrackBox
import device.CloudCamera
import org.robolectric.shadows.ShadowToast
import java.io.File
import org.json.JSONObject
import server.LocalServer
import java.util.Calendar

/**
 * The device-cloud camera's pages from its home row: the row reads cleanly and its picture opens live
 * view; playback lists the day's recordings, plays one, and back leaves it; the settings hub's rows are titled;
 * the Wi-Fi test shows the camera's signal; a custom security mode is added. Each tap is on a view a user sees
 * (ScreenTests), its middle on the screen. Native graphics, so that the camera can read the QR code the add screens draw.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A phone's screen: the settings hub does not scroll, and on Robolectric's default 320x470 its General row is below the edge.
@Config(application = IPCApplication::class, qualifiers = "w360dp-h780dp")
class CloudCameraPagesScreensTest {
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

    /** Signed out, the router's tables cleared and the test's activities destroyed. */
    @After
    fun clear() = ScreenTests.clearApp()

    @Test
    fun theHomeRowReadsCleanlyAndItsPictureOpensLiveView() {
        val activity = ScreenTests.withCloudCamera("pages.row@example.com")
        val row = homeRow(activity)
        // Picture, name, Wi-Fi hint, battery, playback and settings each in its own place.
        val parts = ScreenTests.shown(row).filter { it is TextView || it.id in listOf(R.id.thumbnail_view, R.id.tuya_cap, R.id.iv_more) }
        assertTrue(texts(row).toString(), texts(row).containsAll(listOf("S1 Lite", "100%")))
        for (a in parts) for (b in parts) {
            assertTrue("${name(a)} over ${name(b)}", a === b || !Rect.intersects(rect(a), rect(b)))
        }
        tap(row.findViewById(R.id.thumbnail_view))
        val p2p = ScreenTests.screen(activity, TuyaP2PFragment::class.java)
        assertEquals("fragment_tuya_live", p2p.arguments!!.getString("key_destination_path"))
        // The camera's video shows: no mask over it while its frames come.
        live(activity)
    }

    /**
     * Privacy mode on from live's settings puts live to sleep (its mask, words and wake button); the button wakes the camera.
     * Woken, the video plays again (the camera's frames reach the page).
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun privacyModeShowsTheSleepMaskWhoseButtonWakesTheCamera() {
        val activity = ScreenTests.withCloudCamera("pages.privacy@example.com")
        val camera = LocalServer.CLOUD_CAMERAS.first()
        tap(homeRow(activity).findViewById(R.id.thumbnail_view))
        tap(live(activity).mBinding.settingImage)
        val hub = ScreenTests.screen(activity, TuyaDeviceSettingFragment::class.java)
        val privacy = { it: Any? -> (it as? CameraSettingItem)?.id == CameraSettingItemCreator.PRIVACY_MODE.id }
        waitFor("the privacy row") { hubLists(hub).any { it.models.orEmpty().any(privacy) } }
        tap(ScreenTests.row(hubLists(hub).first { it.models.orEmpty().any(privacy) }, privacy).findViewById(R.id.iv_switch))
        waitFor("the question") { ScreenTests.windowText(activity.getString(R.string.privacy_mode_on_confirm_title)) != null }
        ScreenTests.tapText(activity.getString(R.string.confirm))
        waitFor("privacy mode on at the camera") { camera.dp("105") == true }
        activity.onBackPressed()
        // Live sleeps: the mask with its words and its button over the video, no stream.
        waitFor("live") { shownPage(activity.supportFragmentManager, TuyaLiveFragment::class.java) != null }
        val page = shownPage(activity.supportFragmentManager, TuyaLiveFragment::class.java)!!
        val mask = page.mBinding.maskView
        val tip = mask.findViewById<TextView>(com.valvodex.modular.R.id.tv_tip)
        val wake = mask.findViewById<TextView>(com.valvodex.modular.R.id.tv_btn)
        // The S1 Lite's words: the tip tells the camera sleeps, the button what it does.
        waitFor("the sleep mask") { onScreen(mask) && onScreen(tip) && tip.text.toString() == "The device is asleep" && onScreen(wake) && wake.text.toString() == "Wake up" }
        waitFor("no stream") { page.viewModel.connectState != 0 }
        // The camera's firmware offers (one a visit), if shown over live, put off as a user does.
        repeat(2) { ScreenTests.windowText(activity.getString(R.string.setting_nothy))?.let { tap(it) } }
        // The panel, which lies over the mask's button, dragged down.
        dragPanel(page, down = true)
        val woken = System.currentTimeMillis()
        tap(wake)
        waitFor("privacy mode off at the camera") { camera.dp("105") == false }
        live(activity)
        waitFor("the video playing again") { (page.viewModel.timestampLiveData.value ?: 0L) > woken }
    }

    /** Direction shows the joystick, a finger's drag on it turns the camera (dp 119), Direction again hides it; in portrait and in landscape. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun directionShowsTheJoystickWhoseDragTurnsTheCameraInPortraitAndLandscape() {
        val controller = ScreenTests.signedIn("pages.direction@example.com")
        val live = liveOfAddedCamera(controller.get())
        val camera = LocalServer.CLOUD_CAMERAS.first()
        val panel = live.mBinding.llOperatePortrait
        val direction = { it: Any? -> (it as? ControlPanelButton)?.type == ControlPanelButtonEnum.Direction.type }
        tap(ScreenTests.row(panel.recyclerView, direction))
        // The panel, which lies over the joystick, dragged down, and up again for Direction.
        dragPanel(live, down = true)
        turns(live.mBinding.directionJoystick, camera)
        dragPanel(live, down = false)
        tap(ScreenTests.row(panel.recyclerView, direction))
        waitFor("the joystick hidden") { !live.mBinding.directionJoystick.isShown }
        val land = landscape(controller, live)
        tap(land.qualityImageView)
        turns(land.joystick, camera)
        tap(land.qualityImageView)
        waitFor("the landscape joystick hidden") { !land.joystick.isShown }
    }

    /**
     * In landscape a finger on the quality button (HD) picks SD: the camera's stream and the button follow.
     * Talk starts the camera's talk, Talk again stops it; with the alarm (dp 159) on, Talk turns it off first.
     * With the alarm on, Talk's loading dialog goes once the talk starts (Talk again reaches the page), in portrait
     * and in landscape; landscape's Talk icon shows the talk on, and off once it stops.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun landscapesQualityButtonChangesTheQualityAndTalkStillTalks() {
        val controller = ScreenTests.signedIn("pages.quality@example.com")
        val live = liveOfAddedCamera(controller.get())
        val camera = LocalServer.CLOUD_CAMERAS.first()
        fun alarmOn() {
            tap(ScreenTests.row(live.mBinding.llOperatePortrait.recyclerView) { (it as? ControlPanelButton)?.type == ControlPanelButtonEnum.Siren.type })
            waitFor("the alarm on") { camera.dp("159") == true && live.viewModel.cameraStatus.alarmEnabled }
        }
        val talk = live.mBinding.llOperatePortrait.talkButton
        alarmOn()
        tap(talk)
        waitFor("the alarm off, then the talk at the camera") { camera.dp("159") == false && camera.reading("talk") == 1 && live.viewModel.speakingController.state.value == 0 }
        tap(talk)
        waitFor("the talk stopped at the camera") { camera.reading("talk") == 0 }
        alarmOn()
        val land = landscape(controller, live)
        waitFor("HD on the quality button") { land.closeButton.text == "HD" }
        tap(land.closeButton)
        ScreenTests.tapText("SD")
        waitFor("SD at the camera and on the button") { camera.reading("clarity") == 2 && land.closeButton.text == "SD" }
        val side = land.sideImageView
        fun shows(icon: Int) = side.drawable?.constantState == side.context.getDrawable(icon)?.constantState
        tap(side)
        waitFor("the alarm off, before the talk") { camera.dp("159") == false && camera.reading("talk") == 0 }
        waitFor("the talk at the camera, Talk's icon on") { camera.reading("talk") == 1 && shows(R.drawable.ic_live_side_on) }
        tap(side)
        waitFor("the talk stopped at the camera, Talk's icon off") { camera.reading("talk") == 0 && shows(R.drawable.ic_live_side_off) }
    }

    /** The start's device-cloud camera added through the add screens; its live page from its home row, playing. */
    private fun liveOfAddedCamera(activity: AppCompatActivity): TuyaLiveFragment {
        AddDeviceScreens.add(activity, "cloudcamera")
        tap(homeRow(activity).findViewById(R.id.thumbnail_view))
        return live(activity)
    }

    /** The live page turned to landscape by the panel's full screen button (the host turns the screen as asked); its landscape panel. */
    private fun landscape(controller: ActivityController<*>, live: TuyaLiveFragment): LayoutTuyaLiveControlPanelLandscapeBinding {
        tap(ScreenTests.row(live.mBinding.llOperatePortrait.recyclerView) { (it as? ControlPanelButton)?.type == ControlPanelButtonEnum.FullScreen.type })
        waitFor("landscape asked") { live.requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE }
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange()
        return live.mBinding.llOperateLand
    }

    /** The portrait panel dragged by a finger down to its peek ([down]: at 320 x 470 it lies over the video's middle), or up again. */
    private fun dragPanel(live: TuyaLiveFragment, down: Boolean) {
        val panel = live.mBinding.llOperatePortrait
        fingerDrag(panel.linearLayout, 0f, panel.recyclerView.height * (if (down) 1f else -1f)) {}
        val state = if (down) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
        waitFor("the panel ${if (down) "down" else "up"}") { BottomSheetBehavior.from(panel.linearLayout).state == state }
    }

    /** The joystick shown; a finger's drag to its right turns the camera right (dp 119 "2"), its let-go stops it (dp 116). */
    private fun turns(joystick: View, camera: CloudCamera) {
        waitFor("the joystick shown") { onScreen(joystick) }
        fingerDrag(joystick, joystick.width / 2f, 0f) { waitFor("the camera turning right") { camera.dp("119") == "2" } }
        waitFor("the camera stopped") { camera.dp("116") == true && camera.dp("119") == "2" }
    }

    /**
     * A finger put down through the window on the middle of what shows of [view] (the view there takes it, as a user's
     * finger), moved by [dx], [dy], held while [held] runs, then lifted.
     */
    private fun fingerDrag(view: View, dx: Float, dy: Float, held: () -> Unit) {
        val at = Rect().also { view.getGlobalVisibleRect(it) }
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, step: Int) = view.rootView.dispatchTouchEvent(
            MotionEvent.obtain(down, down + step * 16L, action, at.exactCenterX() + dx * step / 5, at.exactCenterY() + dy * step / 5, 0))
        send(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..5) send(MotionEvent.ACTION_MOVE, step)
        held()
        send(MotionEvent.ACTION_UP, 5)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun playbackListsTheDaysRecordingsOnOpeningPlaysOneAndBackLeavesIt() {
        val activity = ScreenTests.withCloudCamera("pages.playback@example.com")
        val camera = LocalServer.CLOUD_CAMERAS.first()
        val today = today()
        camera.alarm("ipc_motion", "Motion at the gate", (today + 3600) * 1000)
        camera.alarm("ipc_human", "A person at the gate", (today + 7200) * 1000)
        val playback = playback(activity)
        val model = playback.liveViewModel
        // Listed on opening, without another day picked.
        waitFor("the day's two recordings listed") { model.playbackTimeList.value.orEmpty().map { it.startTime.toLong() }.containsAll(listOf(today + 3600, today + 7200)) }
        // The day's first recording plays on: its frames' times move through it.
        val first = model.playbackTimeList.value!!.first()
        // (A frame time of the page's last session may still be held when it opens: the wait is for one inside the first.)
        waitFor("the first recording playing") { model.playbackStatus == 0 && (model.timestampLiveData.value ?: 0L).let { it >= first.startTime + 1L && it < first.endTime + 1L } }
        assertEquals(first.startTime, model.currentTimeSliceLiveData.value?.startTime)
        // The recording shows: no mask over the video while it plays.
        waitFor("the recording's video with no mask") { !playback.mBinding.maskView.isShown && onScreen(playback.mBinding.tuyaPlaybackView) && playback.mBinding.tuyaPlaybackView.height > 0 }
        assertEquals(0, model.playbackStatus)
        // Back, in portrait, leaves playback for home.
        activity.onBackPressed()
        waitFor("home after back") { activity.findCurrentFragment() is HomeFragment }
    }

    @Test
    fun theLivePagesMuteIconFollowsATapAndItsBatteryShowsTheCamerasLevel() {
        val activity = ScreenTests.withCloudCamera("pages.mute@example.com")
        tap(homeRow(activity).findViewById(R.id.thumbnail_view))
        val live = live(activity)
        // The camera reports a full battery (dp 145): the battery and its percent show by the video.
        waitFor("the battery at 100%") { onScreen(live.mBinding.batteryView) && onScreen(live.mBinding.statusText) && live.mBinding.statusText.text == "100%" }
        // Each tap on Mute (enabled once the video plays) turns its icon over, and back.
        val mute = live.panelButtons.first { it.type == ControlPanelButtonEnum.Mute.type }
        val unmuted = mute.iconIndex.get()
        fun muteRow() = ScreenTests.row(live.mBinding.llOperatePortrait.recyclerView) { it === mute }
        // The camera's newer firmware (1.0.1) may be offered over the page once its controls show: the user puts it off.
        val later = activity.getString(R.string.setting_nothy)
        waitFor("Mute usable, or the firmware offer") {
            muteRow().isEnabled || ScreenTests.windowText(later) != null
        }
        ScreenTests.windowText(later)?.let { tap(it) }
        val state = live.viewModel.cameraStatus
        try {
            waitFor("Mute enabled") { muteRow().isEnabled }
        } catch (e: AssertionError) {
            // What enables it (TuyaLiveStateHelper, type 2), named for the failure.
            throw AssertionError("${e.message}; ${ScreenTests.liveState(state)}", e)
        }
        // The camera reports night vision on (dp 108) and the colour mode (dp 124): the Night vision icon shows it.
        IThingDevice.deviceReports(LocalServer.CLOUD_CAMERAS.first().devId, JSONObject().put("108", "1").put("124", "1"))
        val night = live.panelButtons.first { it.type == ControlPanelButtonEnum.NightVision.type }
        waitFor("the Night vision icon on") { night.iconIndex.get() == ControlPanelButtonEnum.NightVision.icons[1] }
        tap(muteRow())
        waitFor("the Mute icon turned over") { mute.iconIndex.get() != unmuted && live.viewModel.cameraStatus.loading }
        tap(muteRow())
        waitFor("the Mute icon back") { mute.iconIndex.get() == unmuted && !live.viewModel.cameraStatus.loading }
        // Muted again, live opened anew from home keeps the camera muted.
        tap(muteRow())
        waitFor("muted again") { live.viewModel.cameraStatus.loading }
        activity.onBackPressed()
        waitFor("home after back") { activity.findCurrentFragment() is HomeFragment }
        tap(homeRow(activity).findViewById(R.id.thumbnail_view))
        val again = live(activity)
        waitFor("the Mute icon still turned over") {
            again !== live && again.viewModel.cameraStatus.loading && again.panelButtons.first { it.type == ControlPanelButtonEnum.Mute.type }.iconIndex.get() != unmuted
        }
    }

    @Test
    fun playbacksTimeLineShowsTheRecordingsAndMovesToOneTheSelectionRowAndTheCardMessageShowWhenMeant() {
        val activity = ScreenTests.withCloudCamera("pages.timeline@example.com")
        val camera = LocalServer.CLOUD_CAMERAS.first()
        val today = today()
        camera.alarm("ipc_motion", "Motion at the gate", (today + 3 * 3600) * 1000)
        camera.alarm("ipc_human", "A person at the gate", (today + 3 * 3600 + 1200) * 1000)
        val playback = playback(activity)
        val model = playback.liveViewModel
        val line = playback.mBinding.timelineView
        waitFor("the first recording playing") { model.playbackStatus == 0 && model.currentTimeSliceLiveData.value?.startTime?.toLong() == today + 3 * 3600 }
        // No selection row while nothing is selected; both recordings drawn on the line, the first at its middle.
        assertTrue(!playback.mBinding.imageView3.isShown && !playback.mBinding.tvNext.isShown && !playback.mBinding.imageCamera.isShown)
        assertTrue(onScreen(line))
        val slices = drawnSlices(line)
        assertEquals(slices.toString(), 2, slices.size)
        assertTrue(slices.toString(), Math.abs(slices[0] - line.width / 2) <= 3)
        // Dragged so that the second recording is under the middle line, that one plays.
        drag(line, slices[1].toFloat(), line.width / 2f)
        waitFor("the second recording playing") { model.playbackStatus == 0 && model.currentTimeSliceLiveData.value?.startTime?.toLong() == today + 3 * 3600 + 1200 }
        // Download selects a span: its row (icon, title, close) shows, and close hides it.
        tap(ScreenTests.row(playback.mBinding.recyclerView) { (it as? ControlPanelButton)?.type == ControlPanelButtonEnum.Download.type })
        waitFor("the selection row") { onScreen(playback.mBinding.imageView3) && onScreen(playback.mBinding.imageCamera) && line.isSelectionEnabled }
        assertEquals(playback.getString(R.string.playback_select_download), playback.mBinding.tvNext.text.toString())
        // The title keeps the day's date while no recording plays.
        assertEquals(playback.formatDate((today + 3 * 3600) * 1000, java.util.Locale.getDefault()), playback.mBinding.viewVisibility.text.toString())
        tap(playback.mBinding.imageCamera)
        waitFor("the selection row closed") { !playback.mBinding.imageView3.isShown && !line.isSelectionEnabled }
        // The card taken out: playback says so.
        val card = playback.mBinding.sdcardExceptionLayout.root
        assertTrue(!card.isShown)
        try {
            camera.card(false)
            waitFor("the card's message") { card.isShown && texts(card).contains(playback.getString(R.string.storage_guide_sdcard_desc)) }
        } finally {
            camera.card(true)
        }
    }

    @Test
    fun theSettingsHubsRowsAreTitled() {
        val activity = ScreenTests.withCloudCamera("pages.hub@example.com")
        val hub = openHub(activity)
        val rows = hubLists(hub).flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        // The setting rows (item_tuya_setting) of rv_setting and rv_setting2.
        val titles = rows.mapNotNull { (DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it) as? ItemTuyaSettingBinding)?.tvNotice }
        assertTrue(titles.map { it.text }.toString(), titles.isNotEmpty() && titles.all { it.isShown && it.text.isNotEmpty() })
        val shownTitles = titles.map { it.text.toString() }
        assertTrue(shownTitles.toString(), shownTitles.containsAll(listOf(hub.getString(R.string.general_setting), hub.getString(R.string.about))))
    }

    @Test
    fun theWifiTestShowsTheCamerasSignal() {
        val activity = ScreenTests.withCloudCamera("pages.wifi@example.com")
        val camera = LocalServer.CLOUD_CAMERAS.first()
        camera.wifiSignal = -75
        try {
            val general = { it: Any? -> (it as? CameraSettingItem)?.id == CameraSettingItemCreator.GENERAL_SETTINGS.id }
            tap(ScreenTests.row(hubLists(openHub(activity)).first { it.models.orEmpty().any(general) }, general))
            val settings = ScreenTests.screen(activity, TuyaGeneralSettingFragment::class.java)
            val wifi = ScreenTests.row(settings.mBinding.generalSettingRv) { it === settings.stateHolder.wifiGroupItem } as RecyclerView
            tap(ScreenTests.row(wifi) { it === settings.stateHolder.testWifiSignal })
            val test = ScreenTests.screen(activity, TuyaWifiSignalTestFragment::class.java)
            // The camera's -75 dBm is a weak signal.
            waitFor("a weak signal shown") { test.binding.tvWifiSignal.text == test.getString(R.string.wifi_signal_weak) && onScreen(test.binding.tvWifiSignal) }
        } finally {
            camera.wifiSignal = -55
        }
    }

    @Test
    fun aCustomSecurityModeIsAddedFromTheSecurityPage() {
        val activity = ScreenTests.withCloudCamera("pages.mode@example.com")
        val security = ScreenTests.tab(activity, 2, TuyaSubSecurityFragment::class.java)
        waitFor("the camera on the security tab") { security.mBinding.rvDevices.models?.size == 1 }
        tap(ScreenTests.row(security.mBinding.rvDevices) { it is TuyaDeviceListItem }.findViewById(com.valvodex.home.R.id.root_view))
        val modes = ScreenTests.screen(activity, TuyaSecurityFragment::class.java).binding.recyclerView
        waitFor("the custom mode's slot") { modes.models.orEmpty().any { (it as? TuyaSecurityModeItem)?.mode == 3 } }
        // The add button after the modes.
        tap(ScreenTests.row(modes, modes.bindingAdapter.itemCount - 1).findViewById(com.valvodex.security.R.id.ivAdd))
        val edit = ScreenTests.screen(activity, TuyaSecurityCustomModeEditFragment::class.java)
        edit.mBinding.etModeName.setText("Garden watch")
        tap(edit.mBinding.toolbar.mIvRightIcon!!)
        val shownModes = ScreenTests.screen(activity, TuyaSecurityFragment::class.java).binding.recyclerView
        waitFor("the mode Garden watch listed") { shownModes.models.orEmpty().any { (it as? TuyaSecurityModeItem)?.let { mode -> mode.mode == 9 && mode.name == "Garden watch" } == true } }
    }

    /**
     * Live's Record records (its time shows over the video), Record again stops it: an MP4 of the
     * frames in the app's video folder, put in the gallery, and the words saying so.
     */
    @Test
    fun livesRecordSavesTheFramesAsAnMp4InTheGallery() {
        val activity = ScreenTests.withCloudCamera("pages.record@example.com")
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        tap(homeRow(activity).findViewById(R.id.thumbnail_view))
        val live = live(activity)
        val model = live.viewModel
        fun record() = ScreenTests.row(live.mBinding.llOperatePortrait.recyclerView) { (it as? ControlPanelButton)?.type == ControlPanelButtonEnum.Record.type }
        // The camera's newer firmware may be offered over the page once its controls show: the user puts it off.
        val later = activity.getString(R.string.setting_nothy)
        waitFor("Record usable, or the firmware offer") { record().isEnabled || ScreenTests.windowText(later) != null }
        ScreenTests.windowText(later)?.let { tap(it) }
        val before = mp4s()
        tap(record())
        fun icon(button: ControlPanelButtonEnum) = live.panelButtons.first { it.type == button.type }.iconIndex.get()
        waitFor("recording, its time over the video, Record's icon on") {
            model.recordController.state.value == SafeStateController.RUNNING && onScreen(live.mBinding.recordTimeText)
                && icon(ControlPanelButtonEnum.Record) == ControlPanelButtonEnum.Record.icons[1]
        }
        assertEquals("Full screen's icon", ControlPanelButtonEnum.FullScreen.icons[0], icon(ControlPanelButtonEnum.FullScreen))
        val from = model.timestampLiveData.value!!
        waitFor("1.5 s of frames recorded") { model.timestampLiveData.value!! >= from + 1500 }
        tap(record())
        waitFor("stopped, its time gone") { model.recordController.state.value == SafeStateController.STOPPED && !live.mBinding.recordTimeText.isShown }
        savedToTheGallery(activity, before)
    }

    /**
     * Download of a span that ends 5 s into a recording saves those 5 s (10 frames a second) as an MP4
     * in the app's cache folder and says Done; a span with no recording says the download failed.
     */
    @Test
    fun playbacksDownloadSavesTheSpansRecordingAndASpanWithNoneFails() {
        val activity = ScreenTests.withCloudCamera("pages.download@example.com")
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val start = today() + 5 * 3600
        LocalServer.CLOUD_CAMERAS.first().alarm("ipc_motion", "Motion at the gate", start * 1000)
        val playback = playback(activity)
        val model = playback.liveViewModel
        val line = playback.mBinding.timelineView
        waitFor("the recording playing") { model.playbackStatus == 0 && (model.timestampLiveData.value ?: 0L) in start until start + 30 }
        // Download; a finger moves the span (ten minutes either side of the line's time) [back] seconds back; the page's [words].
        fun download(back: () -> Double, words: Int) {
            tap(ScreenTests.row(playback.mBinding.recyclerView) { (it as? ControlPanelButton)?.type == ControlPanelButtonEnum.Download.type })
            waitFor("the span to pick") { onScreen(playback.mBinding.imageView3) && line.isSelectionEnabled }
            ScreenTests.swipe(line, line.width / 2f, line.width / 2f + (back() * line.width / 3600).toFloat())
            ScreenTests.messageCanShow()
            tap(playback.mBinding.imageView3)
            waitFor("the words ${playback.getString(words)}") {
                ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_text)?.text?.toString() == playback.getString(words)
            }
        }
        // The span's end 5.5 s into the recording.
        download({ model.timestampLiveData.value!! + 600 - (start + 5.5) }, R.string.tips_operation_success)
        assertEquals(50, samples(File(activity.cacheDir, "${playback.lastActionTime}.mp4")))
        download({ 1800.0 }, R.string.download_timeout)
    }

    /**
     * Playback's Full screen turns it to landscape, whose Record records (its time shows); Record
     * again stops it: an MP4 of the frames in the app's video folder, put in the gallery, and the words saying so.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun playbacksRecordInLandscapeSavesTheFramesAsAnMp4InTheGallery() {
        val controller = ScreenTests.signedIn("pages.playbackrecord@example.com")
        val activity = controller.get()
        AddDeviceScreens.add(activity, "cloudcamera")
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        LocalServer.CLOUD_CAMERAS.first().alarm("ipc_motion", "Motion at the gate", (today() + 6 * 3600) * 1000)
        val playback = playback(activity)
        val model = playback.liveViewModel
        // (The day's first recording plays: an earlier test's camera may hold earlier ones.)
        waitFor("a recording playing") { model.playbackStatus == 0 && model.playbackTimeList.value.orEmpty().any { (model.timestampLiveData.value ?: 0L) in it.startTime.toLong() + 1 until it.endTime.toLong() } }
        tap(ScreenTests.row(playback.mBinding.recyclerView) { (it as? ControlPanelButton)?.type == ControlPanelButtonEnum.Common.type })
        waitFor("landscape asked") { activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE }
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange()
        val before = mp4s()
        tap(playback.mBinding.imageView7)
        waitFor("recording, its time shown") { model.recordController.state.value == SafeStateController.RUNNING && onScreen(playback.mBinding.tvTotalTime) }
        // The page's time is in seconds of the recording.
        val from = model.timestampLiveData.value!!
        waitFor("2 s of frames recorded") { model.timestampLiveData.value!! >= from + 2 }
        tap(playback.mBinding.imageView7)
        waitFor("stopped") { model.recordController.state.value == SafeStateController.STOPPED }
        savedToTheGallery(activity, before)
    }

    /** The recordings in the app's video folder. */
    private fun mp4s() = File(AppFileUtil.getVideoDirectory()).listFiles().orEmpty().filter { it.name.endsWith(".mp4") }

    /** One new MP4 of the camera's frames in the app's video folder (not [before]), put in the gallery, and the words saying so. */
    private fun savedToTheGallery(activity: android.app.Activity, before: List<File>) {
        val words = activity.getString(R.string.video_saved_to_album)
        waitFor("an MP4 in the video folder, in the gallery, and the words $words") {
            val made = mp4s() - before
            made.isNotEmpty() && shadowOf(activity.contentResolver).insertStatements.any {
                it.uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI && it.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) == made.single().name
            } && ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() == words
        }
        assertTrue("the MP4 holds the frames", samples((mp4s() - before).single()) >= 10)
    }

    private fun today() = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0) }.timeInMillis / 1000

    /** The frames (samples) of an MP4's one track. */
    private fun samples(mp4: File) = IsoFile(mp4.path).movieBox.getBoxes(TrackBox::class.java).single().sampleTableBox.sampleSizeBox.sampleCount

    /** The middles (x) of the recorded slices drawn on the time line, left to right. */
    private fun drawnSlices(line: View): List<Int> {
        val bitmap = android.graphics.Bitmap.createBitmap(line.width, line.height, android.graphics.Bitmap.Config.ARGB_8888)
        line.draw(android.graphics.Canvas(bitmap))
        val blue = (0 until line.width).filter { x -> bitmap.getPixel(x, line.height / 2).let { android.graphics.Color.blue(it) > 200 && android.graphics.Color.red(it) < 120 } }
        return blue.fold(mutableListOf<MutableList<Int>>()) { runs, x -> runs.apply { if (lastOrNull()?.last() == x - 1) last().add(x) else add(mutableListOf(x)) } }.map { it[it.size / 2] }
    }

    /** A finger put on [view] at [from] and moved sideways to [to], then lifted. */
    private fun drag(view: View, from: Float, to: Float) {
        val y = view.height / 2f
        val time = android.os.SystemClock.uptimeMillis()
        for ((step, event) in listOf(android.view.MotionEvent.ACTION_DOWN to from, android.view.MotionEvent.ACTION_MOVE to (from + to) / 2, android.view.MotionEvent.ACTION_MOVE to to, android.view.MotionEvent.ACTION_UP to to).withIndex()) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + step * 50L, event.first, event.second, y, 0))
        }
    }

    /** The camera's row on home, once shown online. */
    private fun homeRow(activity: AppCompatActivity): View {
        fun row() = ScreenTests.lists(activity.window.decorView).firstOrNull { list -> list.models.orEmpty().any { it is TuyaDeviceListItem } }
            ?.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.findViewById<View>(R.id.thumbnail_view).isShown }
        waitFor("the camera's row on home") { row() != null }
        return row()!!
    }

    /** The live page, once the camera's video shows with no mask over it. */
    private fun live(activity: AppCompatActivity): TuyaLiveFragment {
        fun live() = shownPage(activity.supportFragmentManager, TuyaLiveFragment::class.java)
        waitFor("the live video with no mask") { live()?.mBinding?.let { !it.maskView.isShown && onScreen(it.cameraView) && it.cameraView.height > 0 } == true }
        return live()!!
    }

    /** Playback, from the home row's playback button. */
    private fun playback(activity: AppCompatActivity): TuyaPlaybackFragment {
        tap(homeRow(activity).findViewById(R.id.tuya_cap))
        waitFor("playback") { shownPage(activity.supportFragmentManager, TuyaPlaybackFragment::class.java) != null }
        return shownPage(activity.supportFragmentManager, TuyaPlaybackFragment::class.java)!!
    }

    /** The settings hub, from the home row's settings button, once its lists show. */
    private fun openHub(activity: AppCompatActivity): TuyaDeviceSettingFragment {
        tap(homeRow(activity).findViewById(R.id.iv_more))
        val hub = ScreenTests.screen(activity, TuyaDeviceSettingFragment::class.java)
        waitFor("the hub's rows") { hubLists(hub).sumOf { it.childCount } >= 5 }
        return hub
    }

    /** The hub's shown lists of setting rows. */
    private fun hubLists(hub: TuyaDeviceSettingFragment): List<RecyclerView> =
        ScreenTests.lists(hub.requireView()).filter { list -> list.models.orEmpty().any { it is CameraSettingItem } }

    private fun rect(view: View): Rect = IntArray(2).let { view.getLocationInWindow(it); Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    private fun name(view: View): String = (view as? TextView)?.text?.toString()
        ?: runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)
}
