package com.valvodex.security.ipc

import com.valvodex.ScreenTests
import com.valvodex.ScreenTests.tap
import com.valvodex.ScreenTests.waitFor
import com.valvodex.devices.fragment.QrcodeViewFragment
import com.valvodex.devices.fragment.adddev.AddDevHelpWebViewFragment
import com.valvodex.devices.fragment.adddev.AddStationGuideFragment
import com.valvodex.devices.fragment.adddev.AddTuyaCameraFragment
import com.valvodex.devices.fragment.adddev.SelectAddDevHomeFragment
import com.valvodex.devices.fragment.adddev.SelectAddDeviceFragment
import com.valvodex.security.ipc.app.IPCApplication
import com.valvodex.setting.WebDocumentFragment
import device.XmDevice
import org.json.JSONObject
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
    fun signOut() = ScreenTests.signOut()

    @After
    fun clear() = ScreenTests.clearApp()

    @Test
    fun aStationFoundByTheLanSearchIsAddedAndShownOnHome() {
        val activity = ScreenTests.signedIn("bo@example.com").get()
        // Home Station, the home, the guide; the app's LAN search finds the station, the user picks it and it binds.
        AddDeviceScreens.add(activity, "station")
        assertTrue("HomeStation" in ScreenTests.texts(activity.window.decorView))
    }

    @Test
    fun theStartAddsBothDeviceCloudCamerasIntoTheAccountsDeviceCloudHome() {
        val activity = ScreenTests.signedIn("clouds@example.com").get()
        // The start's add: home's start-up questions answered, then the second camera goes into the home the first made.
        AddDeviceScreens.addAll(activity, listOf("cloudcamera", "areacamera"))
        waitFor("home listing both") { ScreenTests.texts(activity.window.decorView).count { it == "S1 Lite" } == 2 }
    }

    @Test
    fun theProductListsHelpOpensTheAddGuideAndTheStationGuidesRedLightHelpOpens() {
        val activity = ScreenTests.signedIn("guides@example.com").get()
        AddDeviceScreens.addButton(activity)
        AddDeviceScreens.press(activity, "Home Station")
        // The help button in the product list's title bar: the station's usage guide.
        tap(ScreenTests.screen(activity, SelectAddDeviceFragment::class.java).mBinding.tvHelp)
        val guide = ScreenTests.screen(activity, WebDocumentFragment::class.java).arguments?.getString("websocket_url")
        assertTrue(guide, guide.orEmpty().contains("homestation_list"))
        activity.onBackPressed()
        AddDeviceScreens.press(activity, "HomeStation")
        AddDeviceScreens.press(activity, ScreenTests.screen(activity, SelectAddDevHomeFragment::class.java).mBinding.nextButton)
        // The station guide's steps 1 and 2, then step 3's help for a red light.
        repeat(2) { AddDeviceScreens.press(activity, "Next") }
        tap(ScreenTests.screen(activity, AddStationGuideFragment::class.java).binding.guide3Layout.titleText)
        ScreenTests.screen(activity, AddDevHelpWebViewFragment::class.java)
    }

    @Test
    fun anXmCameraFoundOverBluetoothIsAddedAndShownOnHome() {
        val activity = ScreenTests.signedIn("di@example.com").get()
        // Through the guide to the Wi-Fi test's Finish, which lies on the small screen.
        AddDeviceScreens.add(activity, "camera", toFinish = true)
        assertTrue("S2" in ScreenTests.texts(activity.window.decorView))
    }

    @Test
    fun anN1CameraIsAddedThroughAStationTheAccountHoldsAndListedUnderIt() {
        // The account holds a station (bound with a bind token, as the station's add flow ends); a camera waits near it
        // to pair, which the station does once the add screens put it in pairing mode.
        val station = XmDevice("XMS900001", "xm-station", "S1UA00", XmDevice.STATION)
        station.pairing.add(XmDevice("XMC900002", "xm-station-camera", "SC1", XmDevice.STATION_CAMERA))
        val activity = ScreenTests.signedIn("cy@example.com", station).get()

        // Cameras, N1, the guide, the station; the station reports its camera, which is named N1 (no failure step), then
        // the guide to the Wi-Fi test's Finish.
        AddDeviceScreens.add(activity, "stationcamera", toFinish = true)
        val home = ScreenTests.texts(activity.window.decorView)
        assertTrue(home.toString(), home.indexOf("N1") > home.indexOf("S1UA00") && "S1UA00" in home)
        // Nor did the app report a failed add on the way.
        val records = java.net.URL(server.ServerSetting.url() + "/api/stand-in/records?account=cy@example.com").readText()
        assertTrue(records, !JSONObject(records).getJSONObject("data").has("event"))
    }

    @Test
    fun theDeviceCloudCamerasQrCodeEnlargesAndBackFromThePairingHelpKeepsItAndTheCameraIsAdded() {
        val activity = ScreenTests.signedIn("help@example.com").get()

        AddDeviceScreens.add(activity, "cloudcamera") {
            val add = ScreenTests.screen(activity, AddTuyaCameraFragment::class.java)
            val qr = add.binding.layoutShowQrcode
            val text = AddDeviceScreens.shownQrCode(activity)
            // A tap enlarges the QR code.
            tap(qr.ivQrcode)
            val enlarged = ScreenTests.screen(activity, QrcodeViewFragment::class.java)
            assertEquals(text, enlarged.arguments?.getString("qrcode_data"))
            assertTrue(enlarged.binding.ivBg.isShown)
            activity.onBackPressed()
            // The pairing help (on the step's view made again), and back to the QR step.
            tap(ScreenTests.screen(activity, AddTuyaCameraFragment::class.java).binding.layoutShowQrcode.tvHelp)
            ScreenTests.screen(activity, AddDevHelpWebViewFragment::class.java)
            activity.onBackPressed()
            val back = ScreenTests.screen(activity, AddTuyaCameraFragment::class.java)
            assertEquals(back.binding.layoutShowQrcode.root, back.binding.viewFlipper.currentView)
            // The QR code shows again: the camera reads it there and pairs.
            waitFor("the QR code again") { back.binding.layoutShowQrcode.ivQrcode.drawable != null }
        }
        assertTrue("S1 Lite" in ScreenTests.texts(activity.window.decorView))
    }
}
