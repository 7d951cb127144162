/*
 * Drives device screens after a Robolectric start of the app. Each test starts the app through
 * ScreenTests, jumps from the current fragment to one screen by its route name, and waits for an
 * outcome on that screen, on its view model or in a device's dps. The live and Wi-Fi test pages
 * get a wake-up reply pushed straight into the shared view model's MQTT listener. The device-cloud
 * pages read a DeviceBean registered through ScreenTests.deviceCloudDevice, and the test inspects
 * that bean's dps after a save or a delete.
 */
package com.valvodex.devices

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.calverex.smart.sdk.bean.DeviceBean
import com.google.gson.Gson
import com.valvodex.ScreenTests
import com.valvodex.ScreenTests.tap
import com.valvodex.ScreenTests.waitFor
import com.valvodex.baseuslibrary.extension.findCurrentFragment
import com.valvodex.devices.datamodel.TuyaVideoRecordConfig
import com.valvodex.devices.fragment.LiveFragment
import com.valvodex.devices.fragment.TimeZoneFragment
import com.valvodex.devices.fragment.WifiSignalTestFragment
import com.valvodex.devices.fragment.tuya.AboutTuyaDeviceFragment
import com.valvodex.devices.fragment.tuya.TuyaPowerManagerFragment
import com.valvodex.modular.router.jump
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.security.TuyaSecurityCustomModeEditFragment
import com.valvodex.security.datamodel.TuyaSecurityModeItem
import com.valvodex.security.ipc.app.IPCApplication
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Device screens from the app's start. On the live pages a camera's wake-up reply (MQTT
 * 9989, posted into the shared view model's listener as the client hands it on) starts the P2P
 * connection, which the P2P stand-in refuses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IPCApplication::class)
class DeviceScreensStartTest {

    /**
     * A device-cloud sign-in left by an earlier test would make the start handle its intent as a
     * notification's; each test starts, and leaves, signed out of the device cloud.
     */
    @Before
    fun signOut() = ScreenTests.signOut()

    /**
     * JUnit runs this after every test, failed ones included, so the next test's sign-out and
     * start follow ScreenTests.clearApp.
     */
    @After
    fun clear() = ScreenTests.clearApp()

    @Test
    fun liveViewShowsTheP2pFailure() {
        // open starts a new activity for each call, so these two live-page tests never share a
        // page.
        val live = open("fragment_live", LiveFragment::class.java)
        // The power state is set before the reply is posted, so the wake-up arrives on a page that
        // already holds a powered state.
        live.liveViewModel.setPowerState(true)
        wakeUp(live.sharedViewModel.xmMqttListener)
        // The retry label comes from the SDK log module's resources and is read through the
        // fragment. The comparison therefore uses the same resolved string that the mask's texts
        // are matched against.
        val failed = live.getString(com.calverex.sdk.log.R.string.retry)
        waitFor("the mask's retry") { ScreenTests.texts(live.binding.loading).contains(failed) }
        // The refused connection is expected to leave -1 as the last error code.
        assertEquals(-1, live.liveViewModel.lastErrorCode)
    }

    @Test
    fun wifiSignalTestConnectsOnTheWakeUp() {
        val test = open("fragment_wifi_signal_test", WifiSignalTestFragment::class.java)
        test.liveViewModel.setPowerState(true)
        wakeUp(test.sharedViewModel.xmMqttListener)
        // decodeState of at least 1 shows that a connect attempt was made, and lastErrorCode of -1
        // shows that the attempt ended refused. Both must hold in the same poll.
        waitFor("a connect attempt") { test.liveViewModel.decodeState >= 1 && test.liveViewModel.lastErrorCode == -1 }
    }

    @Test
    fun deviceCloudPowerManagerSavesTheRecordConfig() {
        val activity = ScreenTests.startApp().get()
        // dp 244 holds the record config as Gson JSON, with mode OPTIMAL_SURVEILLANCE and interval
        // 40.
        val bean = deviceCloudCamera("cam-power", "244" to Gson().toJson(TuyaVideoRecordConfig(mode = TuyaVideoRecordConfig.OPTIMAL_SURVEILLANCE, interval = 40)))
        activity.findCurrentFragment()!!.jumpWithBundle("fragment_tuya_power_manager", Bundle().apply { putString("intent_devId", "cam-power") })
        val fragment = ScreenTests.screen(activity, TuyaPowerManagerFragment::class.java)
        // With that mode stored, the power-saving switch starts unchecked.
        assertEquals(false, fragment.binding.powerSavingSwitch.isChecked)
        fragment.saveConfig(true)
        // The saved record carries its mode under the key m. The wait passes once dp 244's text
        // holds "m":0.
        waitFor("the record config on the camera") { bean.dps["244"].toString().contains("\"m\":0") }
        // The settings list reads the same record back.
        fragment.viewModel.updateFromDps(bean.dps)
        // Two values are expected: the mode now reads as OPTIMAL_BATTERY_LIFE, and the interval r
        // is still the 40 set at the start.
        waitFor("the record config read back") {
            fragment.viewModel.videoRecordConfig.value?.m == TuyaVideoRecordConfig.OPTIMAL_BATTERY_LIFE && fragment.viewModel.videoRecordConfig.value?.r == 40
        }
    }

    @Test
    fun deviceCloudCustomModeSavesTheTypedName() {
        val activity = ScreenTests.startApp().get()
        // dp 233 holds the current mode m plus a list of modes, each with its m and c. Mode 9 is
        // not in that list yet.
        val bean = deviceCloudCamera("cam-modes", "233" to "{\"m\":0,\"l\":[{\"m\":0,\"c\":0},{\"m\":1,\"c\":7}]}")
        activity.findCurrentFragment()!!.jumpWithBundle("fragment_tuya_security_custom_mode_edit", Bundle().apply {
            putString("intent_devId", "cam-modes")
            // type 0 with mode 9 opens the edit screen for a new mode numbered 9.
            putInt("type", 0)
            putInt("mode", 9)
        })
        val fragment = ScreenTests.screen(activity, TuyaSecurityCustomModeEditFragment::class.java)
        fragment.binding.etModeName.setText("Garden")
        fragment.binding.etModeRemarks.setText("Nights only")
        tap(fragment.binding.toolbar.mIvRightIcon!!)
        // The new mode shows up in dp 233. The name and remarks typed above are expected in dp
        // 234.
        waitFor("the new mode on the camera") { bean.dps["233"].toString().contains("\"m\":9") }
        assertTrue(bean.dps["234"].toString().contains("Garden"))
        assertTrue(bean.dps["234"].toString().contains("Nights only"))
    }

    @Test
    fun deviceCloudCustomModeIsDeleted() {
        val activity = ScreenTests.startApp().get()
        // This time mode 9 is already listed with c 7, and dp 234 holds its name.
        val bean = deviceCloudCamera("cam-delete",
            "233" to "{\"m\":0,\"l\":[{\"m\":0,\"c\":0},{\"m\":1,\"c\":7},{\"m\":9,\"c\":7}]}",
            "234" to "{\"n\":\"Garden\",\"r\":\"\"}")
        activity.findCurrentFragment()!!.jumpWithBundle("fragment_tuya_security_custom_mode_edit", Bundle().apply {
            putString("intent_devId", "cam-delete")
            putInt("type", 1)
            // The item passed matches the listed entry: mode 9, c 7.
            putParcelable("data", TuyaSecurityModeItem(9, 7))
        })
        tap(ScreenTests.screen(activity, TuyaSecurityCustomModeEditFragment::class.java).binding.tvDelete)
        // After the delete tap, the test taps the dialog's cancelButton and expects mode 9 to
        // leave dp 233.
        ScreenTests.tapDialog(com.valvodex.modular.R.id.cancelButton)
        waitFor("the mode off the camera") { !bean.dps["233"].toString().contains("\"m\":9") }
    }

    @Test
    fun deviceCloudAboutPageShowsTheDevice() {
        val activity = ScreenTests.startApp().get()
        // Name and software version are set on the returned bean before the route opens the page.
        // The page should then show them next to the device id.
        deviceCloudCamera("cam-about").apply {
            name = "Porch"
            verSw = "1.2.0"
        }
        activity.findCurrentFragment()!!.jumpWithBundle("fragment_tuya_about_device", Bundle().apply { putString("intent_devId", "cam-about") })
        val about = ScreenTests.screen(activity, AboutTuyaDeviceFragment::class.java)
        waitFor("the device's id, name and version") { ScreenTests.texts(about.binding.root).containsAll(listOf("cam-about", "Porch", "1.2.0")) }
    }

    @Test
    fun timeZoneScreenListsTheBundledZones() {
        val screen = open("fragment_time_zone", TimeZoneFragment::class.java)
        // A null adapter counts as 0 rows, so the wait keeps polling until the list is bound and
        // holds more than 20 zones.
        waitFor("the bundled zones") { (screen.binding.rvTimezones.adapter?.itemCount ?: 0) > 20 }
    }

    private fun <T : Fragment> open(route: String, type: Class<T>): T {
        val activity = ScreenTests.startApp().get()
        activity.findCurrentFragment()!!.jump(route)
        return ScreenTests.screen(activity, type)
    }

    private fun wakeUp(listener: com.xm.xm_mqtt.callback.XmMqttListener) {
        // Message type 9989 on topic "sub", with code 0 and result true. This is the success reply
        // that the tests above post as the camera's wake-up.
        listener.onMessageArrived(9989, true, "sub", JSONObject().put("code", 0).put("result", true))
    }

    /** A device-cloud camera in the signed-in user's home, holding the given dps. */
    private fun deviceCloudCamera(devId: String, vararg dps: Pair<String, Any>): DeviceBean =
        ScreenTests.deviceCloudDevice("ana", DeviceBean().apply {
            // The id is set and every given pair is copied into the bean's dps. With no pairs
            // given, the dps stay as a new DeviceBean holds them.
            this.devId = devId
            this.dps.putAll(dps)
        })
}
