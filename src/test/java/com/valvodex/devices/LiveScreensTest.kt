package com.valvodex.devices

import android.Manifest
import android.graphics.SurfaceTexture
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.valvodex.component.xm.utils.AppFileUtil
import com.valvodex.devices.fragment.LiveFragment
import com.valvodex.home.EventScreensTest
import com.valvodex.home.EventScreensTest.idleUntil
import com.valvodex.home.EventScreensTest.screen
import com.valvodex.home.EventScreensTest.settle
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
import com.valvodex.module.sso.SignInScreens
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
 * Live views from the start (issue 33): a camera bound to the account streams its picture over
 * the P2P stand-in to the app's player (the native decoder's part done by ShadowXmCodec).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IPCApplication::class, shadows = [ShadowXmCodec::class, ShadowYuvImage::class], instrumentedPackages = ["com.jalvivia.codec"])
class LiveScreensTest {
    companion object {
        @BeforeClass @JvmStatic
        fun appKey() = EventScreensTest.setAppKey(true)

        @AfterClass @JvmStatic
        fun noAppKey() = EventScreensTest.setAppKey(false)
    }

    @Before
    fun start() = EventScreensTest.start()

    @After
    fun stop() = EventScreensTest.stop()

    @Test
    fun xmCameraLiveViewPlaysAndSavesASnapshot() {
        val activity = EventScreensTest.signedInWithCameras("live.camera@example.com", "C1", "XMC1")
        val live = playing(activity)
        assertEquals(640f, live.liveViewModel.videoWidth)
        assertTrue("the player holds a picture", live.liveViewModel.movieViewController?.currentMainScreenshot != null)
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val pictures = File(AppFileUtil.generatePicturePath("XMC1")).parentFile!!
        live.binding.landTabBinding.shareImageView.performClick()
        settle()
        assertTrue("a snapshot is saved", pictures.listFiles().orEmpty().any { it.name.startsWith("XMC1_") && it.length() > 0 })
        // A recording is saved too, once past the 5 s a clip must last (each settle runs Robolectric's clock 5 s; the stream runs in real time).
        val record = live.binding.landTabBinding.recordImageView
        record.performClick()
        settle()
        settle()
        record.performClick()
        settle()
        val saved = File(AppFileUtil.getVideoDirectory()).listFiles().orEmpty().single { it.name.endsWith(".mp4") }
        val track = IsoFile(saved.path).movieBox.getBoxes(TrackBox::class.java).single()
        assertTrue("the clip holds the stream's frames", track.sampleTableBox.sampleSizeBox.sampleCount > 5)
    }

    @Test
    fun stationCameraLiveViewPlays() {
        val station = XmDevice("XMS1", "xm-station", "S1", XmDevice.STATION)
        station.children.add(XmDevice("XMSC1", "xm-station-camera", "SC1", XmDevice.STATION_CAMERA))
        try {
            val activity = signedIn("live.station@example.com", station).get()
            // The station row's camera.
            val row = homeRow(activity)
            val cameras = row.findViewById<RecyclerView>(com.valvodex.home.R.id.station_list)
            idleUntil { (cameras.adapter?.itemCount ?: 0) > 0 }
            cameras.measure(1080, 1920)
            cameras.layout(0, 0, 1080, 1920)
            cameras.getChildAt(0).findViewById<View>(com.valvodex.home.R.id.cl_item).performClick()
            settle()
            val live = playing(screen(activity) as LiveFragment)
            assertEquals("XMSC1", live.liveViewModel.deviceConfig!!.deviceSn)
        } finally {
            station.stop()
        }
    }

    @Test
    fun privacyZoneSavedFromTheAreaEditorHasItsDrawnSize() {
        val camera = XmDevice("XMP1", "xm-camera", "C1", XmDevice.CAMERA)
        try {
            val controller = signedIn("live.privacy@example.com", camera)
            val activity = controller.get()
            live(activity)
            activity.onBackPressed()
            settle()
            screen(activity)!!.jump("fragment_privacy_zones")
            settle()
            ((screen(activity) as PrivacyZonesFragment).binding as FragmentPrivacyZonesBinding).tvSave.performClick()
            settle()
            val editor = screen(activity) as SetAreaDuringLiveFragment
            // The editor asks for landscape; the host turns the screen.
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
            controller.configurationChange(Configuration(activity.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
            settle()
            val texture = editor.binding.liveDualTextureview1
            idleUntil { texture.surfaceTextureListener != null }
            texture.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 1920, 1080)
            idleUntil { editor.liveViewModel.videoWidth == 640f && !editor.liveViewModel.loadingLiveData.value }
            settle()
            editor.binding.ivEdit.performClick()
            editor.binding.ivAdd.performClick()
            settle()
            val area = editor.binding.setMoveArea
            val drawn = area.list!!.single().mRect
            editor.binding.tvSave.performClick()
            idleUntil { camera.reading("Privacy_Area").isJsonArray }
            // The device keeps the zone in the video's pixels (640 x 360): the drawn rectangle at the view's scale.
            val zone = camera.reading("Privacy_Area").asJsonArray.single().asJsonObject
            assertEquals(((drawn.c_x - drawn.a_x) / area.scale_width).toInt(), zone["w"].asInt)
            assertEquals(((drawn.c_y - drawn.a_y) / area.scale_height).toInt(), zone["h"].asInt)
            assertTrue(zone.toString(), zone["w"].asInt in 1..640 && zone["h"].asInt in 1..360 && zone["x"].asInt + zone["w"].asInt <= 640)
            // Back asks for portrait; once the host turns the screen back the editor is left.
            activity.onBackPressed()
            controller.configurationChange(Configuration(activity.resources.configuration).apply { orientation = Configuration.ORIENTATION_PORTRAIT })
            settle()
            assertTrue(screen(activity).toString(), screen(activity) !is SetAreaDuringLiveFragment)
        } finally {
            camera.stop()
        }
    }

    @Test
    fun backKeyLeavesTheLiveView() {
        val activity = EventScreensTest.signedInWithCameras("live.back@example.com", "C1", "XMC1")
        live(activity)
        activity.onBackPressed()
        settle()
        assertTrue(screen(activity).toString(), screen(activity) is HomeFragment)
    }

    @Test
    fun deviceCloudLiveViewConnectsTalksAndSnapshots() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        var homeId = 0L
        ThingHomeSdk.getUserInstance().loginOrRegisterWithUid("1", "live.cloud", "secret12", true, object : IUidLoginCallback {
            override fun onSuccess(user: User, id: Long) { homeId = id }
            override fun onError(code: String, error: String) {}
        })
        settle()
        val camera = CloudCamera("cam-live", "cloud-camera", "Camera")
        ThingHomeSdk.getDataInstance().getHomeBean(homeId).deviceList.add(DeviceBean().apply {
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
        settle()
        val live = EventScreensTest.shown(activity.supportFragmentManager, TuyaLiveFragment::class.java)
        idleUntil { live.viewModel.videoSizeLiveData.value == Pair(640, 360) }
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        live.binding.llOperatePortrait.talkButton.performClick()
        idleUntil { camera.reading("talk") == 1 }
        live.captureClick()
        idleUntil { camera.reading("snapshots") == 1 }
    }

    /** Signs the account up, binds the device stand-in to its home (as EventScreensTest does) and signs in through the screens. */
    private fun signedIn(account: String, device: XmDevice): ActivityController<MainActivity> {
        EventScreensTest.cloud("UserRegisterNotAuth", JSONObject().put("user_id", account).put("password", EventScreensTest.PASSWORD), null)
        val token = EventScreensTest.cloud("UserLogin", JSONObject().put("user_id", account).put("password", EventScreensTest.PASSWORD), null)
            .getJSONObject("payload").getString("token")
        EventScreensTest.cloud("UserInit", JSONObject().put("family_name", "Home"), token)
        device.made().read(EventScreensTest.cloud("GetBindDeviceCode", JSONObject(), token).getJSONObject("payload").getString("bind_token"))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        SignInScreens.signIn(controller.get(), account, EventScreensTest.PASSWORD, "United States")
        return controller
    }

    /** The home's first device row. */
    private fun homeRow(activity: AppCompatActivity): View {
        val home = EventScreensTest.tab(activity, 0, SubHomeFragment::class.java).mBinding
        home.page.refresh()
        idleUntil { (home.rvDevices.adapter?.itemCount ?: 0) > 0 }
        home.rvDevices.measure(1080, 1920)
        home.rvDevices.layout(0, 0, 1080, 1920)
        return home.rvDevices.getChildAt(0)
    }

    /** Taps the home's first device row: its live view. */
    private fun live(activity: AppCompatActivity): LiveFragment {
        homeRow(activity).findViewById<View>(com.valvodex.home.R.id.rlInfo).performClick()
        settle()
        return screen(activity) as LiveFragment
    }

    private fun playing(activity: AppCompatActivity): LiveFragment = playing(live(activity))

    /** The live view once its player shows the stream; the host hands the video view its surface, as Android's renderer does. */
    private fun playing(live: LiveFragment): LiveFragment {
        val texture = live.binding.textureFront
        idleUntil { texture.surfaceTextureListener != null }
        texture.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 1080, 608)
        idleUntil { live.binding.loading.visibility == View.GONE && live.liveViewModel.p2pConnectStateLiveData.value }
        return live
    }
}
