package com.valvodex.devices

import android.Manifest
import android.graphics.SurfaceTexture
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.valvodex.component.xm.utils.AppFileUtil
import com.valvodex.devices.datamodel.ControlPanelButton
import com.valvodex.devices.fragment.LiveFragment
import com.valvodex.home.EventScreensTest
import com.valvodex.ScreenTests
import com.valvodex.ScreenTests.screen
import com.valvodex.ScreenTests.tap
import com.valvodex.ScreenTests.waitFor
import com.valvodex.home.HomeFragment
import com.valvodex.home.homeui.xm.SubHomeFragment
import com.valvodex.security.ipc.app.IPCApplication
import android.os.Bundle
import com.calverex.smart.android.user.api.IUidLoginCallback
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean
import com.valvodex.devices.fragment.tuya.TuyaLiveFragment
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.security.ipc.MainActivity
import device.CloudCamera
import org.robolectric.Robolectric
import androidx.recyclerview.widget.RecyclerView
import device.XmDevice
import org.json.JSONObject
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import com.valvodex.devices.databinding.FragmentPrivacyZonesBinding
import com.valvodex.devices.fragment.PrivacyZonesFragment
import com.valvodex.devices.fragment.SetAreaDuringLiveFragment
import com.valvodex.modular.router.jump
import org.robolectric.android.controller.ActivityController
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
import java.io.File
import com.coremedia.iso.IsoFile
import com.coremedia.iso.boxes.TrackBox

/**
 * Live views from the start: a camera bound to the account streams its picture over
 * the P2P stand-in to the app's player (the native decoder's part done by ShadowXmCodec).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IPCApplication::class, shadows = [ShadowXmCodec::class, ShadowYuvImage::class], instrumentedPackages = ["com.jalvivia.codec"])
class LiveScreensTest {
    /**
     * EventScreensTest.setAppKey(true) runs once before any test in the class, and
     * setAppKey(false) runs once after the last one.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun appKey() = EventScreensTest.setAppKey(true)

        @AfterClass @JvmStatic
        fun noAppKey() = EventScreensTest.setAppKey(false)
    }

    @Before
    fun start() = ScreenTests.startServers()

    @After
    fun stop() = ScreenTests.stopServers()

    @Test
    fun xmCameraLiveViewPlaysSavesASnapshotAndARecordingAndBackLeavesIt() {
        val activity = EventScreensTest.signedInWithCameras("live.camera@example.com", "C1", "XMC1")
        val live = playing(activity)
        // The player reports 640 as the stream's width; the privacy-zone test checks its saved
        // zone against the same width.
        assertEquals(640f, live.liveViewModel.videoWidth)
        assertTrue("the player holds a picture", live.liveViewModel.movieViewController?.currentMainScreenshot != null)
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val pictures = File(AppFileUtil.generatePicturePath("XMC1")).parentFile!!
        // The control panel's capture and record buttons (the landscape bar's are for landscape).
        tap(panelButton(live, 1))
        waitFor("a snapshot saved") { pictures.listFiles().orEmpty().any { it.name.startsWith("XMC1_") && it.length() > 0 } }
        // A recording is saved too, once past the 5 s a clip must last (the page's timer runs on the app's clock, the stream in real time).
        val before = ShadowXmCodec.frames.get()
        tap(panelButton(live, 0))
        // Waiting for 6 s, one second past the clip's 5 s minimum, and at least 10 new frames
        // makes sure the clip is kept and has real frames in it.
        waitFor("6 s and 10 frames recorded") { live.liveViewModel.recordDurationSec >= 6 && ShadowXmCodec.frames.get() - before >= 10 }
        tap(panelButton(live, 0))
        val videos = File(AppFileUtil.getVideoDirectory())
        waitFor("the recording saved") { videos.listFiles().orEmpty().any { it.name.endsWith(".mp4") } }
        // single() fails if the video directory holds anything other than exactly one mp4, so this
        // test's clip must be the only one there.
        val saved = videos.listFiles().orEmpty().single { it.name.endsWith(".mp4") }
        // IsoFile parses the mp4's box tree, and single() requires the movie to have exactly one
        // track.
        val track = IsoFile(saved.path).movieBox.getBoxes(TrackBox::class.java).single()
        // More than 5 samples in the track shows that decoded frames were written, not just an
        // empty container.
        assertTrue("the clip holds the stream's frames", track.sampleTableBox.sampleSizeBox.sampleCount > 5)
        // The back key leaves the live view for home.
        activity.onBackPressed()
        screen(activity, HomeFragment::class.java)
    }

    @Test
    fun stationCameraLiveViewPlays() {
        // A station with one child camera; the home row lists the children in its station_list,
        // and row 0 there is XMSC1.
        val station = XmDevice("XMS1", "xm-station", "S1", XmDevice.STATION)
        station.children.add(XmDevice("XMSC1", "xm-station-camera", "SC1", XmDevice.STATION_CAMERA))
        val activity = ScreenTests.signedIn("live.station@example.com", station).get()
        // The station row's camera.
        val cameras = ScreenTests.homeRow(activity, 0).findViewById<RecyclerView>(com.valvodex.home.R.id.station_list)
        tap(ScreenTests.row(cameras, 0).findViewById(com.valvodex.home.R.id.cl_item))
        val live = playing(screen(activity, LiveFragment::class.java))
        // The serial confirms that the page opened the child camera, not the station.
        assertEquals("XMSC1", live.liveViewModel.deviceConfig!!.deviceSn)
    }

    @Test
    fun privacyZoneSavedFromTheAreaEditorHasItsDrawnSize() {
        val camera = XmDevice("XMP1", "xm-camera", "C1", XmDevice.CAMERA)
        val controller = ScreenTests.signedIn("live.privacy@example.com", camera)
        val activity = controller.get()
        // The live view is opened once and then left before the privacy zones page is reached from
        // home.
        live(activity)
        activity.onBackPressed()
        screen(activity, HomeFragment::class.java).jump("fragment_privacy_zones")
        tap((screen(activity, PrivacyZonesFragment::class.java).binding as FragmentPrivacyZonesBinding).tvSave)
        val editor = screen(activity, SetAreaDuringLiveFragment::class.java)
        // The editor asks for landscape; the host turns the screen.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        // Robolectric does not turn the screen when the editor asks for landscape, so the test
        // sends a configuration change with a landscape copy of the current configuration.
        controller.configurationChange(Configuration(activity.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        val texture = editor.binding.liveDualTextureview1
        waitFor("the video view's listener") { texture.surfaceTextureListener != null }
        // A 1920 x 1080 surface; the area view's scale_width and scale_height map this view size
        // down to the 640 x 360 video.
        texture.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 1920, 1080)
        // The picture counts as shown only when the width is known and the loading flag is off.
        waitFor("the picture") { editor.liveViewModel.videoWidth == 640f && !editor.liveViewModel.loadingLiveData.value }
        tap(editor.binding.ivEdit)
        tap(editor.binding.ivAdd)
        val area = editor.binding.setMoveArea
        // One tap on ivAdd draws exactly one zone, which the test then reads back.
        waitFor("the drawn zone") { area.list?.size == 1 }
        val drawn = area.list!!.single().mRect
        tap(editor.binding.tvSave)
        waitFor("the zone on the camera") { camera.reading("Privacy_Area").isJsonArray }
        // The device keeps the zone in the video's pixels (640 x 360): the drawn rectangle at the view's scale.
        val zone = camera.reading("Privacy_Area").asJsonArray.single().asJsonObject
        // The device's width is the drawn width divided by the scale and then truncated: for
        // example, 300 view pixels at scale_width 3.0 gives w 100.
        assertEquals(((drawn.c_x - drawn.a_x) / area.scale_width).toInt(), zone["w"].asInt)
        assertEquals(((drawn.c_y - drawn.a_y) / area.scale_height).toInt(), zone["h"].asInt)
        // The zone must have a non-empty size inside the 640 x 360 frame and must not run past its
        // right edge.
        assertTrue(zone.toString(), zone["w"].asInt in 1..640 && zone["h"].asInt in 1..360 && zone["x"].asInt + zone["w"].asInt <= 640)
        // Back asks for portrait; once the host turns the screen back the editor is left.
        activity.onBackPressed()
        controller.configurationChange(Configuration(activity.resources.configuration).apply { orientation = Configuration.ORIENTATION_PORTRAIT })
        // The test waits until the shown screen is something other than the editor and that screen
        // has its view.
        waitFor("the editor left") { screen(activity) !is SetAreaDuringLiveFragment && screen(activity)?.view != null }
    }

    @Test
    fun deviceCloudLiveViewConnectsTalksAndSnapshots() {
        val activity = ScreenTests.startApp().get()
        val camera = CloudCamera("cam-live", "cloud-camera", "Camera")
        ScreenTests.deviceCloudDevice("live.cloud", DeviceBean().apply {
            devId = camera.devId
            productId = camera.productId
            name = camera.name
            isOnline = true
        })
        // What the device-cloud home's camera row opens.
        screen(activity)!!.jumpWithBundle("fragment_tuya_p2p", Bundle().apply {
            putString("intent_devId", camera.devId)
            putString("key_destination_path", "fragment_tuya_live")
        })
        waitFor("the live page") { ScreenTests.shownPage(activity.supportFragmentManager, TuyaLiveFragment::class.java) != null }
        val live = ScreenTests.shownPage(activity.supportFragmentManager, TuyaLiveFragment::class.java)!!
        // The view model reports the stream's size as the pair 640 x 360.
        waitFor("the picture") { live.viewModel.videoSizeLiveData.value == Pair(640, 360) }
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        tap(live.binding.llOperatePortrait.talkButton)
        // Unlike XmDevice's JSON readings, CloudCamera.reading is compared directly with an Int.
        waitFor("the talk on the camera") { camera.reading("talk") == 1 }
        // The snapshot is started with captureClick instead of a tap; the camera counts one
        // snapshot.
        live.captureClick()
        waitFor("the snapshot on the camera") { camera.reading("snapshots") == 1 }
    }

    /** The control panel's button of that type (0 record, 1 capture). */
    private fun panelButton(live: LiveFragment, type: Int): View =
        ScreenTests.row(live.binding.controlPanelBinding.recyclerView) { (it as? ControlPanelButton)?.type == type }
            .findViewById(com.calverex.smart.base.R.id.root_view)

    /** Taps the home's first device row: its live view. */
    private fun live(activity: AppCompatActivity): LiveFragment {
        tap(ScreenTests.homeRow(activity, 0).findViewById(com.valvodex.home.R.id.rlInfo))
        return screen(activity, LiveFragment::class.java)
    }

    /**
     * Opens the live view from home's first row and then waits for it to play.
     */
    private fun playing(activity: AppCompatActivity): LiveFragment = playing(live(activity))

    /** The live view once its player shows the stream; the host hands the video view its surface, as Android's renderer does. */
    private fun playing(live: LiveFragment): LiveFragment {
        val texture = live.binding.textureFront
        waitFor("the video view's listener") { texture.surfaceTextureListener != null }
        // The surface is 1080 x 608 and is handed over only after the listener exists; handing it
        // earlier would find no player listening.
        texture.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 1080, 608)
        waitFor("the stream") { live.binding.loading.visibility == View.GONE && live.liveViewModel.p2pConnectStateLiveData.value }
        return live
    }
}
