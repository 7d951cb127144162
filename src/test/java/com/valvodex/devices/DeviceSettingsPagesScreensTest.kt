package com.valvodex.devices

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import com.valvodex.ScreenTests
import com.valvodex.ScreenTests.screen
import com.valvodex.ScreenTests.tap
import com.valvodex.ScreenTests.waitFor
import com.valvodex.devices.fragment.AudioSettingFragment
import com.valvodex.devices.fragment.CameraStorageFragment
import com.valvodex.devices.fragment.DeviceSettingFragment
import com.valvodex.devices.fragment.GeneralSettingFragment
import com.valvodex.devices.fragment.MotionSettingFragment
import com.valvodex.devices.fragment.NotificationSettingFragment
import com.valvodex.devices.fragment.PowerManagerFragment
import com.valvodex.devices.fragment.SpotlightSettingsFragment
import com.valvodex.home.EventScreensTest
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.security.ipc.AddDeviceScreens
import com.valvodex.security.ipc.app.IPCApplication
import com.xm.xm_mqtt.XmMqttClient
import com.xm.xm_mqtt.XmMqttManager
import device.XmDevice
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * An XM camera's settings pages at the start's screen size (320 x 470 dp), by taps and drags on what shows:
 * the hub's rows, the audio page's volume bars, the spotlight of an S1 added through the add screens (only on the model its code names), the notification
 * page's save icon and general settings' storage row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IPCApplication::class)
class DeviceSettingsPagesScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun appKey() = EventScreensTest.setAppKey(true)

        @AfterClass
        @JvmStatic
        fun noAppKey() = EventScreensTest.setAppKey(false)
    }

    /** Device stand-ins a test made unbound, for the add screens to bind. */
    private val made = mutableListOf<XmDevice>()

    @Before
    fun start() = EventScreensTest.start()

    @After
    fun stop() {
        made.forEach(XmDevice::stop)
        EventScreensTest.stop()
    }

    @Test
    fun theHubsDetectionAndPowerRowsOpenTheirPages() {
        val activity = EventScreensTest.signedInWithCameras("devset.rows@example.com", "C1", "XMR1")
        val head = ScreenTests.deviceSettings(activity).mBinding.llHeadCamera
        waitFor("the camera's rows") { head.containerPower.isShown }
        tap(onScreen(head.containerDetection))
        screen(activity, MotionSettingFragment::class.java)
        activity.onBackPressedDispatcher.onBackPressed()
        tap(onScreen(screen(activity, DeviceSettingFragment::class.java).mBinding.llHeadCamera.containerPower))
        screen(activity, PowerManagerFragment::class.java)
    }

    @Test
    fun aCamerasVolumesAreDraggedOnItsAudioPageAndItHasNoSpotlightRow() {
        val activity = EventScreensTest.signedInWithCameras("devset.audio@example.com", "C1", "XMA1")
        val settings = ScreenTests.deviceSettings(activity).mBinding
        waitFor("the camera's rows") { settings.llHeadCamera.containerPower.isShown }
        assertFalse("the spotlight row on a C1", settings.hintText.isShown)
        tap(onScreen(settings.valueText))
        val audio = screen(activity, AudioSettingFragment::class.java).mBinding
        val camera = XmDevice.online("XMA1")
        drag(audio.seekbar, 0.8f)
        waitFor("the speaker's volume on the camera") { camera.reading("speaker_vol").asInt == audio.seekbar.progress && audio.seekbar.progress > 60 }
        drag(audio.secondSeekBar, 0.3f)
        waitFor("the alarm's volume on the camera") {
            !camera.reading("prompt_vol").isJsonNull && camera.reading("prompt_vol").asInt == audio.secondSeekBar.progress && audio.secondSeekBar.progress in 10..50
        }
    }

    @Test
    fun anS1AddedThroughTheAddScreensSavesItsSpotlightBrightness() {
        // The S1, switched on unbound, added as a user adds it: Cameras, S1, the home, the guide, the Bluetooth search, Home's password.
        val camera = XmDevice("XMS1", "xm-camera", CurrentDeviceModel.S1.value, XmDevice.CAMERA).made().also { made += it }
        val activity = ScreenTests.signedIn("devset.spot@example.com").get()
        AddDeviceScreens.add(activity, "s1", camera)
        waitFor("the app joined to the devices' broker") { XmMqttManager.get().isConnected() && XmMqttClient.getInstance().subscribedTopics.isNotEmpty() }
        val settings = ScreenTests.deviceSettings(activity).mBinding
        tap(onScreen(settings.hintText))
        val spotlight = screen(activity, SpotlightSettingsFragment::class.java).mBinding
        drag(spotlight.seekBar, 0.7f)
        waitFor("the spotlight's brightness on the camera") {
            !camera.reading("SpotlightBrightness").isJsonNull && camera.reading("SpotlightBrightness").asInt == spotlight.seekBar.progress && spotlight.seekBar.progress > 40
        }
    }

    @Test
    fun theNotificationChoiceIsSavedFromItsSaveIcon() {
        val activity = EventScreensTest.signedInWithCameras("devset.notify@example.com", "C1", "XMN1")
        tap(onScreen(ScreenTests.deviceSettings(activity).mBinding.summaryText))
        val notify = screen(activity, NotificationSettingFragment::class.java)
        val page = notify.mBinding
        // The camera's mode 0 is the second choice; the first picked, the save icon sends mode 1.
        waitFor("the camera's choice") { page.optionTwo.checkBox.isChecked }
        tap(onScreen(page.optionOne.contentLayout))
        tap(onScreen(page.iconView))
        waitFor("the choice on the camera") { XmDevice.online("XMN1").reading("NotificationMode").let { !it.isJsonNull && it.asInt == 1 } }
        waitFor("the settings again") { screen(activity) is DeviceSettingFragment }
    }

    @Test
    fun generalSettingsStorageRowOpensTheCamerasStorage() {
        val activity = EventScreensTest.signedInWithCameras("devset.storage@example.com", "C1", "XMG1")
        tap(onScreen(ScreenTests.deviceSettings(activity).mBinding.statusText))
        tap(onScreen(screen(activity, GeneralSettingFragment::class.java).mBinding.clStorage))
        screen(activity, CameraStorageFragment::class.java)
    }

    /** [view] once it shows with a size, its page scrolled by a finger until its middle lies inside the window. */
    private fun onScreen(view: View): View {
        waitFor("${view.javaClass.simpleName} shown with a size") { view.isShown && view.width > 0 && view.height > 0 }
        val page = generateSequence(view.parent) { it.parent }.filterIsInstance<FrameLayout>()
            .firstOrNull { it is NestedScrollView || it is ScrollView } ?: return view
        repeat(10) {
            val middle = middle(view)
            val box = IntArray(2).also { page.getLocationInWindow(it) }
            if (middle[1] in box[1] until box[1] + page.height) return view
            val x = box[0] + page.width / 2f
            val below = middle[1] >= box[1] + page.height
            val from = box[1] + page.height * (if (below) 0.8f else 0.2f)
            swipe(page, x, from, x, from + page.height * (if (below) -0.5f else 0.5f))
        }
        throw AssertionError("${view.javaClass.simpleName} never came into the window")
    }

    /** A finger on [bar]'s thumb track, dragged from its start to [fraction] of its track and let go. */
    private fun drag(bar: SeekBar, fraction: Float) {
        waitFor("the bar shown with a size") { bar.isShown && bar.isEnabled && bar.width > 0 && bar.height > 0 }
        val box = IntArray(2).also { bar.getLocationInWindow(it) }
        val y = box[1] + bar.height / 2f
        val track = bar.width - bar.paddingLeft - bar.paddingRight
        swipe(bar, box[0] + bar.paddingLeft + 1f, y, box[0] + bar.paddingLeft + track * fraction, y)
    }

    /** A finger put down at (x0, y0) of [view]'s window, moved in steps to (x1, y1) and lifted. */
    private fun swipe(view: View, x0: Float, y0: Float, x1: Float, y1: Float) {
        val root = view.rootView
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, y: Float) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        send(MotionEvent.ACTION_DOWN, x0, y0)
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * step / 10, y0 + (y1 - y0) * step / 10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // The finger at rest reports where it is, as a screen goes on reporting it: lifted then, the page does not fling on.
        send(MotionEvent.ACTION_MOVE, x1, y1)
        send(MotionEvent.ACTION_UP, x1, y1)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun middle(view: View) = IntArray(2).also { view.getLocationInWindow(it) }.let { intArrayOf(it[0] + view.width / 2, it[1] + view.height / 2) }
}
