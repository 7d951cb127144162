package com.valvodex.security.ipc

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.valvodex.baseuslibrary.extension.findCurrentFragment
import com.valvodex.devices.fragment.QrcodeViewFragment
import com.valvodex.devices.fragment.adddev.AddTuyaCameraFragment
import androidx.appcompat.app.AppCompatActivity
import com.valvodex.home.EventScreensTest
import com.valvodex.devices.fragment.adddev.AddDevHelpWebViewFragment
import com.valvodex.home.HomeFragment
import com.valvodex.modular.R
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.module.sso.SignInScreens
import com.valvodex.router.core.Warehouse
import com.valvodex.security.ipc.app.IPCApplication
import com.xm.xm_mqtt.XmMqttManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import device.XmDevice

/** Adding a device from the start as a user does, with the start's servers and device stand-ins. */
// Native graphics, as the start's: the QR code the add screens draw is read from its pixels.
@RunWith(RobolectricTestRunner::class)
@Config(application = IPCApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTestAddDeviceTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() = StartTest.startServers()

        @AfterClass
        @JvmStatic
        fun stopServers() = StartTest.stopServers()
    }

    /** The device-cloud stand-in keeps its user in memory: each test starts, and leaves, signed out of it. */
    @Before
    fun signOutOfTheDeviceCloud() {
        ThingHomeSdk.getUserInstance().removeUser()
    }

    @After
    fun clear() {
        signOutOfTheDeviceCloud()
        XmMqttManager.get().releaseMqtt()
        Warehouse.routes.clear()
        Warehouse.interceptorClasses.clear()
        Warehouse.interceptors.clear()
    }

    @Test
    fun aStationFoundByTheLanSearchIsAddedAndShownOnHome() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        SignInScreens.settle()
        SignInScreens.signUp(activity, "bo@example.com", "secret12")
        (ShadowDialog.getLatestDialog() as? CommonDialog)?.takeIf { it.isShowing }?.let { SignInScreens.tapDialog(R.id.cancelButton) }
        SignInScreens.signIn(activity, "bo@example.com", "secret12")

        AddDeviceScreens.add(activity, "station")
        assertTrue(activity.findCurrentFragment() is HomeFragment)
        assertTrue(texts(activity.window.decorView).toString(), "HomeStation" in texts(activity.window.decorView))
    }

    @Test
    fun theQrCodeShownWhileAddingTheDeviceCloudCameraIsEnlarged() {
        val activity = signedUp("qr@example.com")
        AddDeviceScreens.addButton(activity)
        val text = AddDeviceScreens.toQrCode(activity)
        (activity.findCurrentFragment() as AddTuyaCameraFragment).binding.layoutShowQrcode.ivQrcode.performClick()
        SignInScreens.settle()
        val enlarged = activity.findCurrentFragment() as QrcodeViewFragment
        assertEquals(text, enlarged.arguments?.getString("qrcode_data"))
        assertTrue(enlarged.binding.ivBg.isShown)
    }

    @Test
    fun anXmCameraFoundOverBluetoothIsAddedAndShownOnHome() {
        val activity = signedUp("di@example.com")

        AddDeviceScreens.add(activity, "camera")
        assertTrue(activity.findCurrentFragment() is HomeFragment)
        assertTrue(texts(activity.window.decorView).toString(), "S2" in texts(activity.window.decorView))
    }

    @Test
    fun anN1CameraIsAddedThroughAStationTheAccountHoldsAndListedUnderIt() {
        // The account holds a station (bound with a bind token, as the station's add flow ends); a camera waits near it
        // to pair, which the station does once the add screens put it in pairing mode.
        val station = XmDevice("XMS900001", "xm-station", "S1UA00", XmDevice.STATION)
        station.pairing.add(XmDevice("XMC900002", "xm-station-camera", "SC1", XmDevice.STATION_CAMERA))
        try {
            EventScreensTest.cloud("UserRegisterNotAuth", JSONObject().put("user_id", "cy@example.com").put("password", "secret12"), null)
            val token = EventScreensTest.cloud("UserLogin", JSONObject().put("user_id", "cy@example.com").put("password", "secret12"), null)
                .getJSONObject("payload").getString("token")
            EventScreensTest.cloud("UserInit", JSONObject().put("family_name", "Home"), token)
            station.made().read(EventScreensTest.cloud("GetBindDeviceCode", JSONObject(), token).getJSONObject("payload").getString("bind_token"))
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            SignInScreens.settle()
            SignInScreens.signIn(activity, "cy@example.com", "secret12", "United States")

            // Cameras, N1, the guide, the station; the station reports its camera, which is named N1 (no failure step).
            AddDeviceScreens.add(activity, "stationcamera")
            assertTrue(activity.findCurrentFragment() is HomeFragment)
            val home = texts(activity.window.decorView)
            assertTrue(home.toString(), home.indexOf("N1") > home.indexOf("S1UA00") && "S1UA00" in home)
            // Nor did the app report a failed add on the way.
            val records = java.net.URL(server.ServerSetting.url() + "/api/stand-in/records?account=cy@example.com").readText()
            assertTrue(records, !JSONObject(records).getJSONObject("data").has("event"))
        } finally {
            station.stop()
        }
    }

    private fun signedUp(account: String): AppCompatActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        SignInScreens.settle()
        SignInScreens.signUp(activity, account, "secret12")
        (ShadowDialog.getLatestDialog() as? CommonDialog)?.takeIf { it.isShowing }?.let { SignInScreens.tapDialog(R.id.cancelButton) }
        SignInScreens.signIn(activity, account, "secret12")
        return activity
    }

    @Test
    fun backFromThePairingHelpKeepsTheQrStepAndTheCameraIsAdded() {
        val activity = signedUp("help@example.com")

        AddDeviceScreens.add(activity, "cloudcamera") {
            (activity.findCurrentFragment() as AddTuyaCameraFragment).binding.layoutShowQrcode.tvHelp.performClick()
            SignInScreens.settle()
            assertTrue(activity.findCurrentFragment() is AddDevHelpWebViewFragment)
            activity.onBackPressed()
            SignInScreens.settle()
            val add = activity.findCurrentFragment() as AddTuyaCameraFragment
            assertEquals(add.binding.layoutShowQrcode.root, add.binding.viewFlipper.currentView)
            // The QR code shows again: the camera reads it there and pairs.
            com.valvodex.home.EventScreensTest.idleUntil { add.binding.layoutShowQrcode.ivQrcode.drawable != null }
        }
        assertTrue(activity.findCurrentFragment() is HomeFragment)
        assertTrue(texts(activity.window.decorView).toString(), "S1 Lite" in texts(activity.window.decorView))
    }

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())
}
