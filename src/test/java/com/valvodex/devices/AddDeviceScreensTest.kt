package com.valvodex.devices

import android.Manifest
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valvodex.baseuslibrary.extension.findCurrentFragment
import com.valvodex.devices.fragment.adddev.AddDeviceFragment
import com.valvodex.devices.fragment.adddev.SelectDeviceBindStationFragment
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.router.core.Warehouse
import com.valvodex.security.ipc.MainActivity
import com.valvodex.security.ipc.app.IPCApplication
import org.json.JSONObject
import com.valvodex.modular.http.bean.CameraAddType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The add-device screens (and Google Home) from the start: each step shows its own page of the flipper. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IPCApplication::class)
class AddDeviceScreensTest {

    @After
    fun clear() {
        Warehouse.routes.clear()
        Warehouse.interceptorClasses.clear()
        Warehouse.interceptors.clear()
    }

    @Test
    fun addDeviceShowsTheSearchThenTheFailedPage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
        val screen = open("fragment_add_device", Bundle().apply { putString("home_id", "1") }) as AddDeviceFragment
        // With the permissions granted, step 1 searches over Bluetooth.
        assertEquals(screen.binding.layoutBleSearch.root, screen.binding.flipper.currentView)
        // The camera's bind answer over Bluetooth (command 1001) with a failure code.
        screen.viewModel.mBindingResultLiveData.postValue(FlowDataResult.fail("bind failed", "12", "SN1"))
        settle()
        assertEquals(screen.binding.layoutWifiConnectFail.root, screen.binding.flipper.currentView)
        assertTrue(texts(screen.binding.flipper).contains(screen.getString(R.string.error_code, "12")))
    }

    @Test
    fun bindStationShowsTheBindingPageOnTheStationsAnswer() {
        val screen = open("fragment_select_device_bind_station", Bundle()) as SelectDeviceBindStationFragment
        assertEquals(screen.mBinding.layoutSelectStation.root, screen.mBinding.flipper.currentView)
        // The station's answer to the pair request (MQTT 12000).
        screen.sharedViewModel.xmMqttListener.onMessageArrived(12000, true, "sub", JSONObject().put("code", 0).put("result", true))
        settle()
        assertEquals(screen.mBinding.bindingLayout.root, screen.mBinding.flipper.currentView)
    }

    @Test
    fun aStationPickedForTheCameraMovesTheAddDeviceScreenToConnecting() {
        val args = Bundle().apply { putString("home_id", "1"); putInt("addDeviceType", CameraAddType.TYPE_INDEPENDENT_WITH_STATION.value) }
        val add = open("fragment_add_device", args) as AddDeviceFragment
        // As the camera's Bluetooth answer does: the station list opens with the add screen's arguments.
        add.jumpWithBundle("fragment_select_device_bind_station", args)
        settle()
        val select = (add.requireActivity() as MainActivity).findCurrentFragment() as SelectDeviceBindStationFragment
        select.sharedViewModel.xmMqttListener.onMessageArrived(12000, true, "sub", JSONObject().put("code", 0).put("result", true)
            .put("payload", JSONObject().put("ssid", "home").put("password", "secret")))
        settle()
        assertEquals(add.binding.layoutWifiConnecting.root, add.binding.flipper.currentView)
    }

    @Test
    fun googleHomeShowsTheLinkPageWhenUnlinked() {
        val screen = open("fragment_google_home", Bundle().apply { putBoolean("key_is_support", true) }) as com.valvodex.setting.GoogleHomeFragment
        // The server's link status for Google: not linked.
        assertEquals(screen.binding.linkBinding.root, screen.binding.viewFlipper.currentView)
    }

    private fun open(route: String, bundle: Bundle): Any {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        activity.findCurrentFragment()!!.jumpWithBundle(route, bundle)
        settle()
        return activity.findCurrentFragment()!!
    }

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())

    private fun settle() {
        repeat(10) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }
}
