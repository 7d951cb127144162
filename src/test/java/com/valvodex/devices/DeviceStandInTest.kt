/*
 * Runs the app's device jobs under Robolectric against local servers started once for the whole
 * class: an HTTP server for the cloud requests, an MQTT broker and the devices LocalServer keeps.
 * startServers sets system properties holding free ports and keys, starts the servers and
 * registers the account that signIn uses; stopServers stops them and puts the properties back. A
 * test that needs the XM cloud calls signIn first, which leaves the MQTT client connected and its
 * messages flowing into a SharedViewModel. It then binds a device with bindCode or boundCamera and
 * sends commands, and await polls for each answer while running the main looper.
 */
package com.valvodex.devices

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jalvivia.xmapi.XMHttp
import com.sun.net.httpserver.HttpServer
import com.valvodex.devices.viewmodel.DeviceSettingViewModel
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.security.ipc.app.IPCApplication
import com.xm.ble.XMBleManager
import com.xm.ble.bean.BleData
import com.xm.ble.callback.BleGattCallback
import com.xm.ble.callback.XMBlePackageNotifyCallback
import com.xm.ble.callback.XMWriteCallback
import com.xm.ble.exception.BleException
import android.bluetooth.BluetoothGatt
import com.valvodex.ScreenTests.waitFor
import com.valvodex.security.ipc.StartTestBluetooth
import device.XmCameraBluetooth
import org.robolectric.shadows.ShadowLog
import com.xm.ble.callback.BleScanCallback
import com.xm.ble.data.BleDevice
import com.xm.ble.scan.BleScanRuleConfig
import com.xm.xm_mqtt.XmMqttClient
import com.xm.xm_mqtt.XmMqttManager
import com.xm.xm_mqtt.bean.XmExpands
import com.xm.xm_mqtt.bean.XmMqttResponse
import android.widget.ImageView
import com.calverex.smart.android.user.api.IUidLoginCallback
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.builder.ThingCameraActivatorBuilder
import com.valvodex.devices.viewmodel.tuya.AddTuyaDeviceViewModel
import com.valvodex.devices.viewmodel.tuya.StartBindQrcodeListener
import com.valvodex.baseuslibrary.extension.findCurrentFragment
import com.valvodex.devices.fragment.adddev.SelectDeviceBindStationFragment
import com.valvodex.modular.router.jump
import com.valvodex.devices.viewmodel.AddStationViewModel
import device.XmDevice
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.LocalServer
import server.ServerSetting
import com.valvodex.modular.request.xm.XmDeviceRequest
import java.net.DatagramSocket
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.time.Duration

/**
 * The device jobs from the app's start (IPCApplication) with the servers and device stand-ins as
 * LocalServer.start() runs them: the MQTT client reaches the broker after the XM sign-in, devices
 * bind with the add screens' codes and answer its commands; the Bluetooth manager scans and sends a camera its
 * Wi-Fi settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IPCApplication::class)
class DeviceStandInTest {
    companion object {
        private lateinit var server: HttpServer
        /**
         * Built once when the companion is first used. A port is found by opening a socket on port
         * 0 and taking the port the system chose. The socket is closed at once, so the app and
         * LocalServer can bind that port themselves.
         */
        private val settings = mapOf(ServerSetting.MQTT_PROPERTY to "127.0.0.1:${ServerSocket(0).use { it.localPort }}",
            ServerSetting.LAN_PORT_PROPERTY to DatagramSocket(0).use { it.localPort }.toString(),
            ServerSetting.APP_KEY_PROPERTY to "app-key", ServerSetting.APP_SECRET_PROPERTY to "app-secret",
            LocalServer.DEVICES_PROPERTY to "camera,station,cloudcamera")
        /**
         * Holds any value these keys had before startServers, so stopServers can restore it.
         */
        private val previous = mutableMapOf<String, String>()

        /** The servers as the start runs them: the HTTP stand-ins, the broker and the device stand-ins, made and unbound. */
        @BeforeClass
        @JvmStatic
        fun startServers() {
            // System.setProperty returns the old value, so only keys that were already set are
            // recorded.
            settings.forEach { (name, value) -> System.setProperty(name, value)?.let { previous[name] = it } }
            // The cloud URL uses another free port. It is not recorded in previous, so stopServers
            // only clears it.
            System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}")
            // Kept in server so that stopServers can stop the same instance.
            server = LocalServer.start()
            // Runs once before any test, so the UserLogin in signIn finds this user_id and
            // password.
            xmCloud("UserRegisterNotAuth", """{"user_id":"ana@example.com","password":"secret12"}""")
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            // The server is stopped first, while the properties it started with are still set.
            LocalServer.stop(server)
            // The JVM's own settings (its LAN search port, one per test JVM) back as they were for the next tests.
            (settings.keys + ServerSetting.PROPERTY + ServerSetting.KEY_PROPERTY).forEach { System.clearProperty(it) }
            // Keys that had no value before startServers stay cleared.
            previous.forEach { (name, value) -> System.setProperty(name, value) }
        }

        /**
         * Sends one cloud call the way the tests need it. Because doOutput is set,
         * HttpURLConnection makes a POST; the action goes in the Action header and the raw token,
         * when there is one, in Authorization. The whole reply body is read and parsed as a JSON
         * object.
         */
        private fun xmCloud(action: String, body: String, token: String? = null): JsonObject {
            val connection = URL(ServerSetting.url()).openConnection() as HttpURLConnection
            connection.doOutput = true
            connection.setRequestProperty("Action", action)
            token?.let { connection.setRequestProperty("Authorization", it) }
            connection.outputStream.use { it.write(body.toByteArray()) }
            return JsonParser.parseString(String(connection.inputStream.readAllBytes())).asJsonObject
        }
    }

    /**
     * A getter, so LocalServer.XM_DEVICES is searched on each use; first() throws if no device has
     * this category.
     */
    private val camera get() = LocalServer.XM_DEVICES.first { it.category == XmDevice.CAMERA }
    private val station get() = LocalServer.XM_DEVICES.first { it.category == XmDevice.STATION }

    /** Signed out of the device cloud (its stand-in keeps the user in memory), so the start opens on a plain launch. */
    @Before
    fun signOut() {
        // Each test starts signed out of this SDK, so logins from earlier tests do not carry over.
        ThingHomeSdk.getUserInstance().removeUser()
    }

    @After
    fun stop() = com.valvodex.ScreenTests.clearApp()

    /** The XM sign-in's token (and its home), then what the home screen does: its listener and the MQTT request. */
    private fun signIn(shared: SharedViewModel = SharedViewModel(SavedStateHandle())): SharedViewModel {
        UrlManager.refreshHost()
        // The token is read from payload.token of the login reply.
        val token = xmCloud("UserLogin", """{"user_id":"ana@example.com","password":"secret12"}""")
            .getAsJsonObject("payload").get("token").asString
        xmCloud("UserInit", "{}", token)
        // The app's own requests carry this token from here on, for example the one in bindCode.
        XMHttp.setToken(token)
        // The listener is added before auto-connect is turned on, so the connection status reaches
        // shared.
        XmMqttManager.get().addXmMqttListener(shared.xmMqttListener)
        XmMqttManager.get().setAutoConnect(true)
        // The client drops a request within 500 ms of the last (the previous test's): ask until one is taken.
        await { XmMqttManager.get().isConnected.also { if (!it) XmMqttManager.get().getMqttParams() } }
        // Returned so the test can wait on the LiveData this view model fills from MQTT messages.
        return shared
    }

    /** The add screens' bind code (GetBindDeviceCode through the app's request), as the QR code carries it. */
    private fun bindCode(): String {
        val request = XmDeviceRequest()
        // The request completes asynchronously and posts its result to bindDeviceCode, which await
        // polls.
        request.getBindDeviceCode(null)
        await { request.bindDeviceCode.value != null }
        // Only t changes between runs; the bind test reads t back out of this string to call
        // checkBindDevice.
        return """{"p":"secret","s":"home","t":"${request.bindDeviceCode.value!!.bind_token}"}"""
    }

    /** The camera bound to the signed-in account by the code it read, and its settings screen's view model. */
    private fun boundCamera(): DeviceSettingViewModel {
        // The camera binds to the account whose bind token is carried in the code.
        camera.read(bindCode())
        return DeviceSettingViewModel(SavedStateHandle()).apply {
            // The Device is built from the camera's own sn, product and category, so the view
            // model's commands go to the camera that just bound.
            val device = Device(device_sn = camera.sn, product_id = camera.product, category = camera.category)
            setCurrentDevice(device)
            applyDeviceState(device)
        }
    }

    /**
     * Polls condition until it returns true. Between checks it runs the main looper's pending
     * work, so LiveData posts and callbacks are delivered, then sleeps 10 ms so background threads
     * can advance. The 20 000 ms deadline is only checked after a false result. If the condition
     * first holds at 19.99 s, the wait passes; if it is still false at 20.01 s, the test fails
     * with "timed out".
     */
    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theStartSetsUpTheMqttClientWhichConnectsAfterTheXmSignIn() {
        // No sign-in has happened yet, so the key must come from the property set in the settings
        // map.
        assertEquals("app-key", XmMqttClient.getInstance().appKey)
        assertTrue(XmMqttManager.get().mqttConfigSetting.isLinkedHttpToken)
        val shared = signIn()
        // Passes once the shared model's MQTT status reaches 1000.
        await { shared.mqttStatusLiveData.value == 1000 }
    }

    @Test
    fun aCameraReadingTheAddScreensQrCodeIsBoundToTheAccount() {
        signIn()
        val code = bindCode()
        camera.read(code)
        // What the add screens ask the cloud until the camera has bound with their code
        val request = XmDeviceRequest()
        // The token checked is the t field of the same code the camera read.
        request.checkBindDevice(JsonParser.parseString(code).asJsonObject.get("t").asString)
        await { request.bindDeviceResult.value != null }
        assertEquals(camera.sn, request.bindDeviceResult.value!!.sn)
    }

    @Test
    fun aBoundCameraAnswersTheSpeakerVolumeAndTheStorageCheck() {
        val shared = signIn()
        val settings = boundCamera()
        // The audio screen's seek bar, then the storage screen's check
        XmMqttManager.get().setSpeaker_volProc(settings.deviceExpandsLiveData.value!!, 60)
        // Each answer is awaited before the next command, so the two replies are checked in order.
        await { shared.xmMqttResult.type10015Response.value != null }
        assertTrue(shared.xmMqttResult.type10015Response.value!!.isSuccess!!)
        assertEquals(60, shared.xmMqttResult.type10015Response.value!!.speaker_vol)

        settings.checkStorage()
        await { shared.xmMqttResult.type90002Response.value != null }
        val storage = shared.xmMqttResult.type90002Response.value!!.storage!!
        // A delta of 0.0 means the values must match exactly.
        assertEquals(30436.0, storage.total, 0.0)
        assertEquals(1024.0, storage.used!!, 0.0)
    }

    @Test
    fun aFirmwareUpgradeReportsItsSteps() {
        val shared = signIn()
        val settings = boundCamera()
        val steps = mutableListOf<XmMqttResponse?>()
        // Every emission is collected, null included, in the order it was posted.
        shared.xmMqttResult.upgradeStatus.observeForever { steps += it }
        settings.sendOtaUpdate()
        // At least four emissions are needed. The list comparison below also fails if more than
        // four arrived, because drop(1) must equal exactly [2, 3, 1].
        await { steps.size >= 4 }
        // The first emission is the reply to the command; the three after it are notifications.
        assertTrue(steps[0]!!.isResult)
        assertEquals(listOf(2, 3, 1), steps.drop(1).map { it!!.payload.update_state })
        assertEquals(listOf("UpgradeStatus"), steps.drop(1).map { it!!.notifyId }.distinct())
    }

    @Test
    fun aStationAddedByItsCodeBindsAndReportsItsCamerasToTheBindStationScreen() {
        val activity = com.valvodex.ScreenTests.open().get()
        // The activity's own SharedViewModel is used, so the screens opened below see the MQTT
        // results.
        val shared = signIn(activity.sharedViewModel)
        // The add-station screen with the code it scanned: WanLinkDevice, then the station binds by itself
        AddStationViewModel(SavedStateHandle()).bindStationWithWan(station.sn, station.product)
        // The station binds without any further call from the test, so the wait is on the bind
        // notification for its sn.
        await { shared.xmMqttResult.bindDeviceNotify.value?.sn == station.sn }

        // The bind-station screen asks the station for pairing mode (its row tap); the reply moves it on
        activity.findCurrentFragment()!!.jump("fragment_select_device_bind_station")
        await { activity.findCurrentFragment() is SelectDeviceBindStationFragment }
        val screen = activity.findCurrentFragment() as SelectDeviceBindStationFragment
        val steps = mutableListOf<Int>()
        // Observed before the request is sent, so the step posted by the reply is not missed.
        screen.addDeviceViewModel.mStepLiveData.liveData.observeForever { steps += it }
        // The serial numbers are taken before the request, in order, so the reply must list the
        // same children in the same order.
        val waiting = station.pairing.map { it.sn }
        screen.addDeviceViewModel.sendPairedDevice2(XmExpands().apply { sn = station.sn }, true)
        await { shared.xmMqttResult.stationPairLive.value != null }
        // Exactly one step, 1, must have been posted.
        assertEquals(listOf(1), steps)
        assertEquals(waiting, shared.xmMqttResult.stationPairLive.value!!.child.map { it.sn })
    }

    @Test
    fun aDeviceCloudCameraReadingTheQrCodeLandsInTheHome() {
        var homeId = 0L
        ThingHomeSdk.getUserInstance().loginOrRegisterWithUid("1", "ana", "secret12", true, object : IUidLoginCallback {
            override fun onSuccess(user: User, home: Long) { homeId = home }
            // Errors are ignored, so a failed login ends in the await timing out.
            override fun onError(code: String, error: String) {}
        })
        // A homeId of 0 means the login callback has not run yet.
        await { homeId != 0L }
        // The add-camera screen: the home's token in the QR code it shows, then the activation it starts
        val add = AddTuyaDeviceViewModel(SavedStateHandle()).apply { this.homeId = homeId; ssid = "Home"; password = "secret12" }
        var token: String? = null
        // The token comes back through the callback, which only runs on the looper that await
        // drives.
        add.getBindDeviceToken { token = it.data }
        await { token != null }
        add.loadQRCode(ImageView(RuntimeEnvironment.getApplication()), token!!)
        // The activator is built from the view model's token, password and SSID, with a timeout of
        // 120. StartBindQrcodeListener(add) reports the activation into add.resultLiveData.
        add.cameraActivator = ThingHomeSdk.getActivatorInstance().newCameraDevActivator(ThingCameraActivatorBuilder()
            .setToken(add.token).setPassword(add.password).setTimeOut(120).setSsid(add.ssid)
            .setListener(StartBindQrcodeListener(add)))
        // Activation is started before the camera reads the code, so the result can reach the
        // listener.
        add.cameraActivator!!.start()

        val camera = LocalServer.CLOUD_CAMERAS.first()
        // read returns true when the camera accepted the QR content drawn by loadQRCode.
        assertTrue(camera.read(add.qrContent!!))
        await { add.resultLiveData.value != null }
        assertEquals(camera.devId, add.resultLiveData.value!!.data!!.devId)
        // The device cloud keeps the user's home in memory, with the devices other tests put there
        assertTrue(camera.devId in ThingHomeSdk.getDataInstance().getHomeDeviceList(homeId).map { it.devId })
    }

    @Test
    fun theBluetoothManagerSetUpAtTheStartScansAndFindsNothing() {
        val context = RuntimeEnvironment.getApplication()
        // The shadow adapter starts disabled, so it is enabled before the scan.
        shadowOf((context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        // A scan timeout of 1000 ms lets the scan finish on its own once looper time has moved
        // past it.
        XMBleManager.getInstance().initScanRule(BleScanRuleConfig.Builder().setScanTimeOut(1000).build())
        var started: Boolean? = null
        var found: List<BleDevice>? = null
        XMBleManager.getInstance().scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) { started = success }
            override fun onScanning(bleDevice: BleDevice) {}
            override fun onScanFinished(scanResultList: List<BleDevice>) { found = scanResultList }
        })
        // Checked right after scan returns, so onScanStarted must have been called synchronously.
        assertEquals(true, started)
        // Moves the main looper clock forward 2 s, past the 1000 ms timeout, so onScanFinished
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        await { found != null }
        assertEquals(0, found!!.size)
    }

    @Test
    fun aCamerasWifiSettingsSentOverBluetoothKeepItsPasswordOutOfTheLog() {
        // Bluetooth is switched on and the camera advertised before the connection is made.
        StartTestBluetooth.on()
        StartTestBluetooth.advertise(camera)
        // The address comes from an XmCameraBluetooth built from this camera and the test's Wi-Fi
        // password.
        val device = BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(XmCameraBluetooth(camera, StartTestBluetooth.WIFI_PASSWORD).address()))
        var ready = false
        XMBleManager.getInstance().connect(device, object : BleGattCallback() {
            override fun onStartConnect() {}
            override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {}
            override fun onDisConnected(active: Boolean, bleDevice: BleDevice?, gatt: BluetoothGatt?, status: Int) {}
            override fun onConnectSuccess(bleDevice: BleDevice?, gatt: BluetoothGatt?, status: Int) {
                // Service selection and notify are both set up only after a successful connect.
                // The link counts as ready only when notify succeeds; connect failures are
                // ignored, so they end in waitFor timing out.
                XMBleManager.getInstance().startService(device, 2)
                XMBleManager.getInstance().notify(object : XMBlePackageNotifyCallback() {
                    override fun onNotifySuccess() { ready = true }
                    override fun onNotifyFailure(exception: BleException?) {}
                    override fun onBleSignalReception(data: BleData?) {}
                })
            }
        })
        waitFor("the link ready") { ready }
        // configWiFi returns 1 for these arguments; the password passed is the one the log check
        // below searches for.
        assertEquals(1, XMBleManager.getInstance().configWiFi("token", null, "Home", StartTestBluetooth.WIFI_PASSWORD, 0, object : XMWriteCallback() {
            override fun onWriteSuccess(current: Int, total: Int) {}
            override fun onWriteFailure(exception: BleException) {}
        }))
        // No log message may contain the Wi-Fi password, anywhere in the logs captured during the
        // test.
        assertEquals(listOf<String>(), ShadowLog.getLogs().map { it.msg }.filter { it.contains(StartTestBluetooth.WIFI_PASSWORD) })
        XMBleManager.getInstance().disconnect(device)
    }
}
