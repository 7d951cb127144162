package com.valvodex.devices

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valvodex.baseuslibrary.extension.findCurrentFragment
import com.valvodex.devices.fragment.LiveFragment
import com.valvodex.devices.fragment.TimeZoneFragment
import com.valvodex.devices.fragment.tuya.AboutTuyaDeviceFragment
import com.valvodex.devices.fragment.WifiSignalTestFragment
import com.valvodex.devices.datamodel.TuyaVideoRecordConfig
import com.valvodex.devices.fragment.tuya.TuyaPowerManagerFragment
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.security.TuyaSecurityCustomModeEditFragment
import com.valvodex.security.datamodel.TuyaSecurityModeItem
import org.robolectric.shadows.ShadowDialog
import com.valvodex.modular.router.jump
import com.valvodex.router.core.Warehouse
import com.valvodex.security.ipc.MainActivity
import com.valvodex.security.ipc.app.IPCApplication
import com.calverex.smart.android.user.api.IUidLoginCallback
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean
import com.google.gson.Gson
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Device screens from the app's start (issue 25). On the live pages a camera's wake-up reply (MQTT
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
    fun signOutOfTheDeviceCloud() {
        ThingHomeSdk.getUserInstance().removeUser()
    }

    @After
    fun clear() {
        signOutOfTheDeviceCloud()
        Warehouse.routes.clear()
        Warehouse.interceptorClasses.clear()
        Warehouse.interceptors.clear()
    }

    @Test
    fun liveViewShowsTheP2pFailure() {
        val live = open("fragment_live") as LiveFragment
        live.liveViewModel.setPowerState(true)
        wakeUp(live.sharedViewModel.xmMqttListener)
        val failed = live.getString(com.calverex.sdk.log.R.string.retry)
        assertTrue("the mask offers a retry", texts(live.binding.loading).contains(failed))
        assertEquals(-1, live.liveViewModel.lastErrorCode)
    }

    @Test
    fun wifiSignalTestConnectsOnTheWakeUp() {
        val test = open("fragment_wifi_signal_test") as WifiSignalTestFragment
        test.liveViewModel.setPowerState(true)
        wakeUp(test.sharedViewModel.xmMqttListener)
        assertTrue("a connect attempt was made", test.liveViewModel.decodeState >= 1)
        assertEquals(-1, test.liveViewModel.lastErrorCode)
    }

    @Test
    fun deviceCloudPowerManagerSavesTheRecordConfig() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val bean = deviceCloudCamera("cam-power", "244" to Gson().toJson(TuyaVideoRecordConfig(mode = TuyaVideoRecordConfig.OPTIMAL_SURVEILLANCE, interval = 40)))
        activity.findCurrentFragment()!!.jumpWithBundle("fragment_tuya_power_manager", Bundle().apply { putString("intent_devId", "cam-power") })
        settle()
        val fragment = activity.findCurrentFragment() as TuyaPowerManagerFragment
        assertEquals(false, fragment.binding.powerSavingSwitch.isChecked)
        fragment.saveConfig(true)
        idleUntil { bean.dps["244"].toString().contains("\"m\":0") }
        // The settings list reads the same record back.
        fragment.viewModel.updateFromDps(bean.dps)
        settle()
        assertEquals(TuyaVideoRecordConfig.OPTIMAL_BATTERY_LIFE, fragment.viewModel.videoRecordConfig.value!!.m)
        assertEquals(40, fragment.viewModel.videoRecordConfig.value!!.r)
    }

    @Test
    fun deviceCloudCustomModeSavesTheTypedName() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val bean = deviceCloudCamera("cam-modes", "233" to "{\"m\":0,\"l\":[{\"m\":0,\"c\":0},{\"m\":1,\"c\":7}]}")
        activity.findCurrentFragment()!!.jumpWithBundle("fragment_tuya_security_custom_mode_edit", Bundle().apply {
            putString("intent_devId", "cam-modes")
            putInt("type", 0)
            putInt("mode", 9)
        })
        settle()
        val fragment = activity.findCurrentFragment() as TuyaSecurityCustomModeEditFragment
        fragment.binding.etModeName.setText("Garden")
        fragment.binding.etModeRemarks.setText("Nights only")
        fragment.binding.toolbar.mIvRightIcon!!.performClick()
        idleUntil { bean.dps["233"].toString().contains("\"m\":9") }
        assertTrue(bean.dps["234"].toString().contains("Garden"))
        assertTrue(bean.dps["234"].toString().contains("Nights only"))
    }

    @Test
    fun deviceCloudCustomModeIsDeleted() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val bean = deviceCloudCamera("cam-delete",
            "233" to "{\"m\":0,\"l\":[{\"m\":0,\"c\":0},{\"m\":1,\"c\":7},{\"m\":9,\"c\":7}]}",
            "234" to "{\"n\":\"Garden\",\"r\":\"\"}")
        activity.findCurrentFragment()!!.jumpWithBundle("fragment_tuya_security_custom_mode_edit", Bundle().apply {
            putString("intent_devId", "cam-delete")
            putInt("type", 1)
            putParcelable("data", TuyaSecurityModeItem(9, 7))
        })
        settle()
        val fragment = activity.findCurrentFragment() as TuyaSecurityCustomModeEditFragment
        fragment.binding.tvDelete.performClick()
        settle()
        ShadowDialog.getLatestDialog().findViewById<View>(com.valvodex.modular.R.id.cancelButton).performClick()
        idleUntil { !bean.dps["233"].toString().contains("\"m\":9") }
        assertTrue(bean.dps["233"].toString(), !bean.dps["233"].toString().contains("\"m\":9"))
    }

    @Test
    fun deviceCloudAboutPageShowsTheDevice() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        deviceCloudCamera("cam-about").apply {
            name = "Porch"
            verSw = "1.2.0"
        }
        activity.findCurrentFragment()!!.jumpWithBundle("fragment_tuya_about_device", Bundle().apply { putString("intent_devId", "cam-about") })
        settle()
        val about = activity.findCurrentFragment() as AboutTuyaDeviceFragment
        val shown = texts(about.binding.root)
        assertTrue(shown.toString(), shown.containsAll(listOf("cam-about", "Porch", "1.2.0")))
    }

    @Test
    fun timeZoneScreenListsTheBundledZones() {
        val screen = open("fragment_time_zone") as TimeZoneFragment
        assertTrue(screen.binding.rvTimezones.adapter!!.itemCount > 20)
    }

    @Test
    fun firmwareUpgradePushesMoveTheSteps() {
        val screen = open("fragment_firmware_upgrade_v2") as com.valvodex.devices.fragment.FirmwareUpgradeFragmentV2
        val version = Gson().fromJson("{\"status\":0,\"library_list\":[{\"type\":\"firmware\",\"ver\":\"1.0.0\",\"next_ver\":\"1.0.1\",\"latest\":false}]}",
            com.valvodex.modular.http.bean.DeviceVersionBean::class.java)
        screen.viewModel.versionInfoLive.postValue(com.valvodex.modular.request.xm.FirmwareDataMapper(version).invoke(version))
        settle()
        // The device's UpgradeStatus pushes, as the camera stand-in sends them: downloading, then installed.
        fun push(state: Int) {
            val payload = JSONObject().put("update_state", state).put("cur_ota_type", "firmware").put("cur_position", 1).put("update_total", 1)
            screen.sharedViewModel.xmMqttListener.onMessageArrived(0, true, "sub",
                JSONObject().put("notifyId", "UpgradeStatus").put("result", true).put("code", 0).put("payload", payload).put("expands", JSONObject().put("sn", screen.viewModel.getCurrentDeviceSn())))
            settle()
        }
        push(2)
        assertEquals(2, screen.updateItems.single().status)
        push(1)
        assertEquals(2, screen.binding.viewFlipper.displayedChild)
    }

    private fun open(route: String): Any {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        activity.findCurrentFragment()!!.jump(route)
        settle()
        return activity.findCurrentFragment()!!
    }

    private fun wakeUp(listener: com.xm.xm_mqtt.callback.XmMqttListener) {
        listener.onMessageArrived(9989, true, "sub", JSONObject().put("code", 0).put("result", true))
        settle()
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

    /** A device-cloud camera in the signed-in user's home, holding the given dps. */
    private fun deviceCloudCamera(devId: String, vararg dps: Pair<String, Any>): DeviceBean {
        var homeId = 0L
        ThingHomeSdk.getUserInstance().loginOrRegisterWithUid("1", "ana", "secret12", true, object : IUidLoginCallback {
            override fun onSuccess(user: User, id: Long) { homeId = id }
            override fun onError(code: String, error: String) {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        val bean = DeviceBean().apply {
            this.devId = devId
            this.dps.putAll(dps)
        }
        ThingHomeSdk.getDataInstance().getHomeBean(homeId).deviceList.add(bean)
        return bean
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
