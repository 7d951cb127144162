/*
 * Robolectric tests that start the app, route to an add-device, station-binding or Google Home
 * screen, and check which child of the screen's view flipper shows. Most tests open the screen
 * through open, push an answer into the screen's view model or MQTT listener, then poll with
 * waitFor until the flipper shows the expected page. searching grants Bluetooth and location
 * permissions before opening, and its tests start from the search step. The last test starts the
 * local servers, signs in and walks from the type list through the model list to a guide and back.
 */
package com.valvodex.devices

import android.Manifest
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valvodex.ScreenTests
import com.valvodex.ScreenTests.waitFor
import com.valvodex.baseuslibrary.extension.findCurrentFragment
import com.valvodex.devices.fragment.adddev.AddDeviceFragment
import com.valvodex.devices.fragment.adddev.SelectDeviceBindStationFragment
import com.valvodex.modular.http.bean.CameraAddType
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.security.ipc.MainActivity
import com.valvodex.security.ipc.app.IPCApplication
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The add-device screens (and Google Home) from the start: each step shows its own page of the flipper. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IPCApplication::class)
class AddDeviceScreensTest {

    /**
     * JUnit runs this after every test, including one that failed, so each test opens its screens
     * anew.
     */
    @After
    fun clear() = ScreenTests.clearApp()

    /** The add-device screen opened with the permissions granted: step 1 searches over Bluetooth. */
    private fun searching(): AddDeviceFragment {
        // Granted on Robolectric's shadow of the application before the screen opens, as the
        // Bluetooth search page is awaited just after.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val screen = open("fragment_add_device", Bundle().apply { putString("home_id", "1") }, AddDeviceFragment::class.java)
        // Both tests that use this change step only from the search page, so it must already show.
        waitFor("the Bluetooth search") { screen.binding.flipper.currentView == screen.binding.layoutBleSearch.root }
        return screen
    }

    @Test
    fun addDeviceShowsTheSearchThenTheFailedPage() {
        val screen = searching()
        // The camera's bind answer over Bluetooth (command 1001) with a failure code.
        screen.viewModel.mBindingResultLiveData.postValue(FlowDataResult.fail("bind failed", "12", "SN1"))
        // Both conditions must hold: the failed page alone would pass even if the code "12" from
        // the result never reached the text.
        waitFor("the failed page with its code") {
            screen.binding.flipper.currentView == screen.binding.layoutWifiConnectFail.root
                && ScreenTests.texts(screen.binding.flipper).contains(screen.getString(R.string.error_code, "12"))
        }
    }

    @Test
    fun thePhonesWifiWithItsPasswordMovesTheAddDeviceScreenToConnecting() {
        val screen = searching()
        // As the camera's Bluetooth connection does: the Wi-Fi page; the user takes the phone's network with Next.
        screen.viewModel.updateStep(2)
        ScreenTests.tap(screen.binding.layoutWifiSearch.tvNext)
        com.valvodex.security.ipc.AddDeviceScreens.password(screen.requireActivity() as MainActivity)
        waitFor("the connecting page") { screen.binding.flipper.currentView == screen.binding.layoutWifiConnecting.root }
    }

    @Test
    fun bindStationShowsTheBindingPageOnTheStationsAnswer() {
        val screen = open("fragment_select_device_bind_station", Bundle(), SelectDeviceBindStationFragment::class.java)
        // Asserted without waiting: the station list must be the first page as soon as open
        // returns.
        assertEquals(screen.mBinding.layoutSelectStation.root, screen.mBinding.flipper.currentView)
        // The station's answer to the pair request (MQTT 12000).
        screen.sharedViewModel.xmMqttListener.onMessageArrived(12000, true, "sub", JSONObject().put("code", 0).put("result", true))
        waitFor("the binding page") { screen.mBinding.flipper.currentView == screen.mBinding.bindingLayout.root }
    }

    @Test
    fun aStationPickedForTheCameraMovesTheAddDeviceScreenToConnecting() {
        // The same bundle goes to both screens, so the station list sees the add screen's home id
        // and camera type.
        val args = Bundle().apply { putString("home_id", "1"); putInt("addDeviceType", CameraAddType.TYPE_INDEPENDENT_WITH_STATION.value) }
        val add = open("fragment_add_device", args, AddDeviceFragment::class.java)
        // As the camera's Bluetooth answer does: the station list opens with the add screen's arguments.
        add.jumpWithBundle("fragment_select_device_bind_station", args)
        val select = ScreenTests.screen(add.requireActivity() as MainActivity, SelectDeviceBindStationFragment::class.java)
        // This station answer also carries a payload of ssid and password.
        select.sharedViewModel.xmMqttListener.onMessageArrived(12000, true, "sub", JSONObject().put("code", 0).put("result", true)
            .put("payload", JSONObject().put("ssid", "home").put("password", "secret")))
        // The page is checked on the add fragment kept from before, not on the station list that
        // received the message.
        waitFor("the add screen's connecting page") { add.binding.flipper.currentView == add.binding.layoutWifiConnecting.root }
    }

    @Test
    fun googleHomeShowsTheLinkPageWhenUnlinked() {
        val screen = open("fragment_google_home", Bundle().apply { putBoolean("key_is_support", true) }, com.valvodex.setting.GoogleHomeFragment::class.java)
        // The server's link status for Google: not linked.
        waitFor("the link page") { screen.binding.viewFlipper.currentView == screen.binding.linkBinding.root }
    }

    @Test
    fun theModelListsAndTheGuidesBackArrowsGoBackAPage() {
        // Started outside try and stopped in finally, so a failing step still stops the servers.
        ScreenTests.startServers()
        try {
            val activity = ScreenTests.signedIn("types.back@example.com").get()
            com.valvodex.security.ipc.AddDeviceScreens.addButton(activity)
            val types = ScreenTests.screen(activity, com.valvodex.devices.fragment.adddev.SelectAddDeviceTypeFragment::class.java)
            com.valvodex.security.ipc.AddDeviceScreens.press(activity, "Cameras")
            val models = ScreenTests.screen(activity, com.valvodex.devices.fragment.adddev.SelectAddDeviceFragment::class.java)
            // The N1's guide: its back arrow returns to the model list.
            com.valvodex.security.ipc.AddDeviceScreens.press(activity, "N1")
            ScreenTests.tap(ScreenTests.screen(activity, com.valvodex.devices.fragment.adddev.AddDeviceGuideFragment::class.java).binding.toolbar.mIvLeftIcon)
            // assertEquals compares the fragments, so back must show the same model list instance
            // that was opened before the guide.
            assertEquals(models, ScreenTests.screen(activity, com.valvodex.devices.fragment.adddev.SelectAddDeviceFragment::class.java))
            ScreenTests.tap(models.mBinding.toolbar.mIvLeftIcon)
            // The type list shows again.
            assertEquals(types, ScreenTests.screen(activity, com.valvodex.devices.fragment.adddev.SelectAddDeviceTypeFragment::class.java))
        } finally {
            ScreenTests.stopServers()
        }
    }

    /**
     * Returns the screen typed as T, so callers reach its binding and view model without casting.
     */
    private fun <T : Fragment> open(route: String, bundle: Bundle, type: Class<T>): T {
        val activity = ScreenTests.startApp().get()
        // The !! throws if the started activity shows no current fragment to jump from.
        activity.findCurrentFragment()!!.jumpWithBundle(route, bundle)
        return ScreenTests.screen(activity, type)
    }
}
