package com.valvodex.devices

import android.Manifest
import android.content.pm.ActivityInfo
import android.graphics.SurfaceTexture
import android.os.SystemClock
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valvodex.component.xm.utils.AppFileUtil
import com.valvodex.devices.fragment.DeviceSettingFragment
import com.valvodex.devices.fragment.LiveFragment
import com.valvodex.home.EventScreensTest
import com.valvodex.ScreenTests
import com.valvodex.ScreenTests.tap
import com.valvodex.ScreenTests.waitFor
import com.valvodex.modular.http.bean.RecordTypeEnum
import com.valvodex.security.ipc.MainActivity
import com.valvodex.security.ipc.app.IPCApplication
import device.XmDevice
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.io.File

/**
 * The XM camera's live view through the controls a user sees: the portrait panel's
 * snapshot, record, speaker and full screen buttons, the held talk button, and landscape's bar; landscape's
 * status strip and quality label, shown once, and its power button inside the 470 x 320 window,
 * which turns the camera off, on and off again; an off camera's stream stops under its turned-off mask, whose
 * button turns it on, and comes back on, and the title bar's settings icon opens its settings; landscape's
 * bar shows no small-window button for a single camera.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IPCApplication::class, shadows = [ShadowXmCodec::class, ShadowYuvImage::class], instrumentedPackages = ["com.jalvivia.codec"])
class LiveControlsScreensTest {
    companion object {
        @BeforeClass @JvmStatic
        fun appKey() = EventScreensTest.setAppKey(true)

        @AfterClass @JvmStatic
        fun noAppKey() = EventScreensTest.setAppKey(false)
    }

    private val cameras = mutableListOf<XmDevice>()

    @Before
    fun start() {
        ScreenTests.startServers()
    }

    /** The servers, the app's sign-ins and the camera stand-ins (ScreenTests.stopServers stops each once). */
    @After
    fun stop() = ScreenTests.stopServers()

    @Test
    fun panelTakesASnapshotRecordsAndMutes() {
        val live = playing(signedIn("controls.panel@example.com", "XMD1").get())
        shadowOf(live.requireActivity().application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        tapPanel(live, R.string.panel_capture)
        val pictures = File(AppFileUtil.generatePicturePath("XMD1")).parentFile!!
        waitFor("the snapshot's picture") { pictures.listFiles().orEmpty().any { it.name.startsWith("XMD1_") && it.length() > 0 } }
        // A clip is kept once it lasts 5 s (the record time the page shows).
        tapPanel(live, R.string.panel_record)
        waitFor("5 s of recording") { live.liveViewModel.recordStateLiveData.value == RecordTypeEnum.RECORDING && live.liveViewModel.recordDurationSec >= 5 }
        tapPanel(live, R.string.panel_record)
        waitFor("the recorded clip") { File(AppFileUtil.getVideoDirectory()).listFiles().orEmpty().any { it.name.endsWith(".mp4") && it.length() > 0 } }
        assertTrue("the player plays the camera's sound", live.liveViewModel.movieViewController!!.isEnableAudio)
        tapPanel(live, R.string.panel_speaker)
        waitFor("the camera's sound off") { !live.liveViewModel.movieViewController!!.isEnableAudio }
    }

    @Test
    fun heldTalkButtonTalksToTheCamera() {
        val live = playing(signedIn("controls.talk@example.com", "XMT1").get())
        shadowOf(live.requireActivity().application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val camera = cameras.single()
        val talk = live.binding.controlPanelBinding.talkButton
        press(talk, MotionEvent.ACTION_DOWN)
        waitFor("the camera hearing the phone") { camera.reading("talk").let { it.isJsonPrimitive && it.asInt == 1 } && camera.reading("talk_bytes").let { it.isJsonPrimitive && it.asInt > 0 } }
        press(talk, MotionEvent.ACTION_UP)
        waitFor("the talk's end at the camera") { camera.reading("talk").asInt == 0 }
    }

    @Test
    fun fullScreenTurnsToLandscapeWithItsControls() {
        val controller = signedIn("controls.landscape@example.com", "XML1")
        val activity = controller.get()
        val live = inLandscape(controller)
        val bar = live.binding.landTabBinding
        waitFor("the landscape bar, the portrait panel hidden") {
            bar.rootLayout.isShown && bar.rootLayout.alpha == 1f && !live.binding.controlPanelBinding.root.isShown
        }
        listOf(bar.recordImageView, bar.shareImageView, bar.sideImageView, bar.closeImageView).forEach { assertTrue(it.isShown && it.isEnabled) }
        // The small-window button serves a dual camera only.
        assertTrue("no small-window button for a single camera", !bar.qualityImageView.isShown)
        // The bar's talk is held as the panel's is.
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        press(bar.sideImageView, MotionEvent.ACTION_DOWN)
        waitFor("the camera hearing the phone") { cameras.single().reading("talk").let { it.isJsonPrimitive && it.asInt == 1 } }
        press(bar.sideImageView, MotionEvent.ACTION_UP)
        waitFor("the talk's end at the camera") { cameras.single().reading("talk").asInt == 0 }
        // The bar's close returns to portrait, where the panel shows again.
        tap(bar.closeImageView)
        waitFor("portrait asked") { activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }
        turn(controller, "+port")
        waitFor("the portrait panel again") { !bar.rootLayout.isShown && live.binding.controlPanelBinding.recyclerView.isShown }
    }

    @Test
    fun landscapeNamesTheCameraWithItsQualityAndBattery() {
        val live = inLandscape(signedIn("controls.status@example.com", "XMS1"))
        // The title bar hides; the status strip names the camera as home does (its model) and gives its battery, the
        // bar the quality the camera reports (1080P).
        val page = live.binding
        waitFor("the camera's name, battery and quality in landscape") {
            !page.titleLayout.isShown && page.textLabelTwo.isShown && page.textLabelTwo.text.toString() == "C1" &&
                page.statusText.isShown && page.statusText.text.toString() == "100%" && page.batteryView.isShown &&
                page.landTabBinding.recordTimeText.isShown && page.landTabBinding.recordTimeText.text.toString() == "1080P"
        }
        // The power button inside the window, and the quality once (the bar's), the page laid out for 470 x 320.
        waitFor("the power button inside the window, the quality once") {
            page.root.width > page.root.height && ScreenTests.onScreen(page.roundTextBottom) &&
                ScreenTests.windows().sumOf { ScreenTests.texts(it).count { text -> text == "1080P" } } == 1
        }
        // Camera On/Off turns the camera off, on and off again, the page's power state following the camera's answer;
        // off, the page lets the stream go under the turned-off mask; on, the video plays again on the same page.
        for (on in listOf(false, true, false)) {
            val surface = page.textureFront.surfaceTextureListener
            tap(page.roundTextBottom)
            waitFor("the camera ${if (on) "on" else "off"}, and the page with it") {
                cameras.single().reading("camera_on").let { it.isJsonPrimitive && it.asInt == (if (on) 1 else 0) } && live.liveViewModel.powerStateLiveData.value == on
            }
            if (on) plays(live, surface) else turnedOff(live)
        }
    }

    @Test
    fun settingsIconOpensTheCameraSettingsAndBackPlaysAgain() {
        val activity = signedIn("controls.settings@example.com", "XMG1").get()
        // The title bar's settings icon opens the camera's settings; back, live plays again.
        tap(playing(activity).binding.imageRight)
        ScreenTests.screen(activity, DeviceSettingFragment::class.java)
        activity.onBackPressed()
        plays(ScreenTests.screen(activity, LiveFragment::class.java))
    }

    @Test
    fun liveOfAnOffCameraShowsTheTurnedOffMaskWhoseButtonTurnsItOn() {
        val activity = signedIn("controls.off@example.com", "XMO1").get()
        // The camera turned off from its settings (home's row shows it off), then its live opened.
        tap(ScreenTests.deviceSettings(activity).mBinding.llHeadCamera.cameraSwitch)
        ScreenTests.tapDialog(com.valvodex.modular.R.id.cancelButton)
        waitFor("the camera off") { cameras.single().reading("camera_on").let { it.isJsonPrimitive && it.asInt == 0 } }
        activity.onBackPressed()
        waitFor("home's row turned off") { ScreenTests.homeRow(activity, 0).findViewById<View>(com.valvodex.home.R.id.cl_masking_turnoff).isShown }
        tap(ScreenTests.homeRow(activity, 0).findViewById(com.valvodex.home.R.id.rlInfo))
        val live = ScreenTests.screen(activity, LiveFragment::class.java)
        turnedOff(live)
        // The mask's button turns the camera on, and its video plays.
        val surface = live.binding.textureFront.surfaceTextureListener
        tap(live.binding.loading.findViewById(com.valvodex.modular.R.id.tv_btn))
        waitFor("the camera on") { cameras.single().reading("camera_on").asInt == 1 }
        plays(live, surface)
    }

    /** The account with a camera stand-in bound to its home, signed in through the screens (ScreenTests.signedIn). */
    private fun signedIn(account: String, sn: String): ActivityController<MainActivity> =
        ScreenTests.signedIn(account, XmDevice(sn, "xm-camera", "C1", XmDevice.CAMERA).also { cameras += it })

    /** The camera's home row opens its live view, which plays once the host hands the video view its surface. */
    private fun playing(activity: MainActivity): LiveFragment {
        tap(ScreenTests.homeRow(activity, 0).findViewById(com.valvodex.home.R.id.rlInfo))
        return ScreenTests.screen(activity, LiveFragment::class.java).also { plays(it) }
    }

    /** The page plays once the host hands its video view the surface, when the player (again) listens for it: a listener other than [before]. */
    private fun plays(live: LiveFragment, before: TextureView.SurfaceTextureListener? = null) {
        val texture = live.binding.textureFront
        waitFor("the video view's surface listener") { texture.surfaceTextureListener.let { it != null && it !== before } }
        texture.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 1080, 608)
        waitFor("the camera's video playing") { live.binding.loading.visibility == View.GONE && live.liveViewModel.p2pConnectStateLiveData.value }
    }

    /** No stream, under the turned-off mask: its words and button, no spinner. */
    private fun turnedOff(live: LiveFragment) {
        val mask = live.binding.loading
        waitFor("no stream, under the turned-off mask") {
            !live.liveViewModel.p2pConnectStateLiveData.value && mask.findViewById<View>(com.valvodex.modular.R.id.group_loading).visibility != View.VISIBLE &&
                ScreenTests.texts(mask) == listOf(live.getString(R.string.device_start_livestream), live.getString(R.string.tap_to_turn_on))
        }
    }

    /** The camera's live view playing, turned to landscape by the panel's full screen button. */
    private fun inLandscape(controller: ActivityController<MainActivity>): LiveFragment {
        val activity = controller.get()
        val live = playing(activity)
        tapPanel(live, R.string.panel_full_screen)
        waitFor("landscape asked") { activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE }
        // The host turns the screen as asked.
        turn(controller, "+land")
        return live
    }

    /** The host's screen turned ("+land": 470 x 320 dp, "+port"), as the page asked. */
    private fun turn(controller: ActivityController<MainActivity>, orientation: String) {
        RuntimeEnvironment.setQualifiers(orientation)
        controller.configurationChange()
    }

    /** Taps the portrait panel's button with that label. */
    private fun tapPanel(live: LiveFragment, label: Int) {
        val panel = live.binding.controlPanelBinding.recyclerView
        waitFor("the panel's 4 buttons") { panel.childCount == 4 }
        tap((0 until panel.childCount).map { panel.getChildAt(it) as ViewGroup }.single { button ->
            (0 until button.childCount).any { (button.getChildAt(it) as? TextView)?.text == live.getString(label) }
        })
    }

    /** A finger down or up on the view, once shown and enabled. */
    private fun press(view: View, action: Int) {
        waitFor("$view on the screen and enabled") { ScreenTests.scrolledTo(view) && view.isEnabled }
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, view.width / 2f, view.height / 2f, 0))
    }
}
