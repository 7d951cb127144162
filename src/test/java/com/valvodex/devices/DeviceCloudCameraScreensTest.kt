package com.valvodex.devices

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.drake.brv.utils.models
import com.valvodex.baseuslibrary.extension.findCurrentFragment
import com.valvodex.devices.fragment.tuya.TuyaSdcardStorageFragment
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
