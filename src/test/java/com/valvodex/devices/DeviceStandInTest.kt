package com.valvodex.devices

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jalvivia.xmapi.XMHttp
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.valvodex.devices.viewmodel.DeviceSettingViewModel
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.router.core.Warehouse
import com.valvodex.security.ipc.app.IPCApplication
import com.xm.ble.XMBleManager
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
import com.valvodex.security.ipc.MainActivity
import com.valvodex.devices.viewmodel.AddStationViewModel
import com.valvodex.modular.http.bean.BindDeviceCodeBean
import device.CloudCamera
import device.XmDevice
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.LocalServer
import server.MqttBroker
import server.ServerSetting
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URL
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap

/**
 * The device jobs from the app's start (IPCApplication): its MQTT client reaches the broker after
 * the XM sign-in, and the device stand-ins answer its commands; the Bluetooth manager scans.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IPCApplication::class)
class DeviceStandInTest {
    companion object {
        private lateinit var cloud: HttpServer
        private lateinit var front: HttpServer
        private lateinit var broker: MqttBroker
        private val tokens = ConcurrentHashMap<String, JsonObject>()
        private val bound = ConcurrentHashMap<String, JsonObject>()

        @BeforeClass
        @JvmStatic
        fun startServers() {
            cloud = LocalServer.start(0)
            val cloudUrl = ServerSetting.url()
            // The XM cloud's device-side actions ("xmcloud1" writes them), answered here until
            // that branch lands; every other request goes on to the cloud stand-in.
            front = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            front.createContext("/") { exchange -> answer(exchange, cloudUrl!!) }
            front.start()
            System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:${front.address.port}")
            broker = MqttBroker.start(0)
            System.setProperty(ServerSetting.APP_KEY_PROPERTY, "app-key")
            System.setProperty(ServerSetting.APP_SECRET_PROPERTY, "app-secret")
            xmCloud("UserRegisterNotAuth", """{"user_id":"ana@example.com","password":"secret12"}""")
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            broker.stop()
            front.stop(0)
            cloud.stop(0)
            for (property in listOf(ServerSetting.PROPERTY, ServerSetting.KEY_PROPERTY, ServerSetting.MQTT_PROPERTY,
                    ServerSetting.APP_KEY_PROPERTY, ServerSetting.APP_SECRET_PROPERTY)) {
                System.clearProperty(property)
            }
        }

        private fun answer(exchange: HttpExchange, cloudUrl: String) {
            val action = exchange.requestHeaders.getFirst("Action") ?: ""
            val body = exchange.requestBody.readAllBytes()
            val reply: ByteArray
            if (action.startsWith("Device")) {
                val request = JsonParser.parseString(String(body)).asJsonObject
                val sn = request.get("sn").asString
                val account = when (action) {
                    "DeviceBindToken" -> tokens[request.get("bind_token").asString]?.also { bound[sn] = it }
                    "DeviceBound" -> bound[sn]
                    else -> JsonObject()
                }
                reply = JsonObject().apply {
                    addProperty("code", if (account == null) 404 else 0)
                    addProperty("result", account != null)
                    add("payload", account)
                }.toString().toByteArray()
            } else {
                val connection = URL(cloudUrl + exchange.requestURI).openConnection() as HttpURLConnection
                connection.requestMethod = exchange.requestMethod
                for (name in listOf("Action", "Authorization", "Content-Type")) {
                    exchange.requestHeaders.getFirst(name)?.let { connection.setRequestProperty(name, it) }
                }
                if (body.isNotEmpty()) {
                    connection.doOutput = true
                    connection.outputStream.use { it.write(body) }
                }
                reply = connection.inputStream.use { it.readAllBytes() }
            }
            exchange.sendResponseHeaders(200, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }

        private fun xmCloud(action: String, body: String): JsonObject {
            val connection = URL(ServerSetting.url()).openConnection() as HttpURLConnection
            connection.doOutput = true
            connection.setRequestProperty("Action", action)
            connection.outputStream.use { it.write(body.toByteArray()) }
            return JsonParser.parseString(String(connection.inputStream.readAllBytes())).asJsonObject
        }
    }

    private val devices = mutableListOf<XmDevice>()

    /** Signed out of the device cloud (its stand-in keeps the user in memory), so the start opens on a plain launch. */
    @Before
    fun signOut() {
        ThingHomeSdk.getUserInstance().removeUser()
    }

    @After
    fun stop() {
        devices.forEach { it.stop() }
        XmMqttManager.get().releaseMqtt()
        XMHttp.setToken(null)
        Warehouse.routes.clear()
        Warehouse.interceptorClasses.clear()
        Warehouse.interceptors.clear()
    }

    /** The XM sign-in's token, then what the home screen does: its listener and the MQTT request. */
    private fun signIn(shared: SharedViewModel = SharedViewModel(SavedStateHandle())): SharedViewModel {
        UrlManager.refreshHost()
        XMHttp.setToken(xmCloud("UserLogin", """{"user_id":"ana@example.com","password":"secret12"}""")
            .getAsJsonObject("payload").get("token").asString)
        XmMqttManager.get().addXmMqttListener(shared.xmMqttListener)
        XmMqttManager.get().setAutoConnect(true)
        XmMqttManager.get().getMqttParams()
        await { XmMqttManager.get().isConnected }
        return shared
    }

    /** The signed-in account as the cloud hands it to a device bound to it. */
    private fun account(): JsonObject = JsonObject().apply {
        addProperty("user_id", "ana@example.com")
        addProperty("uuid", XmMqttManager.get().mqttConfigSetting.publish.split("/")[2])
        addProperty("family_id", "1")
    }

    /** A camera bound to the signed-in account by the bind token it read, and its settings screen's view model. */
    private fun boundCamera(shared: SharedViewModel): DeviceSettingViewModel {
        tokens["token-1"] = account()
        val camera = XmDevice("XMC1001001", "xm-camera", "C1", XmDevice.CAMERA).made().also { devices += it }
        camera.read("""{"p":"secret","s":"home","t":"token-1"}""")
        await { shared.xmMqttResult.bindDeviceNotify.value?.sn == camera.sn }
        assertEquals("token-1", shared.xmMqttResult.bindDeviceNotify.value!!.bind_token)
        return DeviceSettingViewModel(SavedStateHandle()).apply {
            val device = Device(device_sn = camera.sn, product_id = camera.product, category = camera.category)
            setCurrentDevice(device)
            applyDeviceState(device)
        }
    }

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
        assertEquals("app-key", XmMqttClient.getInstance().appKey)
        assertTrue(XmMqttManager.get().mqttConfigSetting.isLinkedHttpToken)
        val shared = signIn()
        await { shared.mqttStatusLiveData.value == 1000 }
    }

    @Test
    fun aCameraBoundByItsTokenAnswersTheSpeakerVolumeAndTheStorageCheck() {
        val shared = signIn()
        val settings = boundCamera(shared)
        // The audio screen's seek bar, then the storage screen's check
        XmMqttManager.get().setSpeaker_volProc(settings.deviceExpandsLiveData.value!!, 60)
        await { shared.xmMqttResult.type10015Response.value != null }
        assertTrue(shared.xmMqttResult.type10015Response.value!!.isSuccess!!)
        assertEquals(60, shared.xmMqttResult.type10015Response.value!!.speaker_vol)

        settings.checkStorage()
        await { shared.xmMqttResult.type90002Response.value != null }
        val storage = shared.xmMqttResult.type90002Response.value!!.storage!!
        assertEquals(30436.0, storage.total, 0.0)
        assertEquals(1024.0, storage.used!!, 0.0)
    }

    @Test
    fun aFirmwareUpgradeReportsItsSteps() {
        val shared = signIn()
        val settings = boundCamera(shared)
        val steps = mutableListOf<XmMqttResponse?>()
        shared.xmMqttResult.upgradeStatus.observeForever { steps += it }
        settings.sendOtaUpdate()
        await { steps.size >= 4 }
        assertTrue(steps[0]!!.isResult)
        assertEquals(listOf(2, 3, 1), steps.drop(1).map { it!!.payload.update_state })
        assertEquals(listOf("UpgradeStatus"), steps.drop(1).map { it!!.notifyId }.distinct())
    }

    @Test
    fun aStationBoundByItsCodeAnswersTheBindStationScreensPairingRequestAndReportsItsCameras() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shared = signIn(activity.sharedViewModel)
        val station = XmDevice("XMS1001001", "xm-station", "S1", XmDevice.STATION).also { devices += it }
        station.children += XmDevice("XMC2001001", "xm-station-camera", "SC1", XmDevice.STATION_CAMERA)
        station.made()
        // What WanLinkDevice does on the cloud: the station is bound to the account that added its code
        bound[station.sn] = account()
        await { shared.xmMqttResult.bindDeviceNotify.value?.sn == station.sn }

        // The bind-station screen asks the station for pairing mode (its row tap); the reply moves it on
        activity.findCurrentFragment()!!.jump("fragment_select_device_bind_station")
        await { activity.findCurrentFragment() is SelectDeviceBindStationFragment }
        val screen = activity.findCurrentFragment() as SelectDeviceBindStationFragment
        val steps = mutableListOf<Int>()
        screen.addDeviceViewModel.mStepLiveData.liveData.observeForever { steps += it }
        screen.addDeviceViewModel.sendPairedDevice2(XmExpands().apply { sn = station.sn }, true)
        await { shared.xmMqttResult.stationPairLive.value != null }
        assertEquals(listOf(1), steps)
        assertEquals(listOf("XMC2001001"), shared.xmMqttResult.stationPairLive.value!!.child.map { it.sn })
    }

    @Test
    fun aStationFoundByTheLanSearchBindsWithTheSearchsToken() {
        val shared = signIn()
        System.setProperty(ServerSetting.LAN_PORT_PROPERTY, ServerSocket(0).use { it.localPort }.toString())
        val station = XmDevice("XMS1001002", "xm-station", "S1", XmDevice.STATION).also { devices += it }
        station.made().listenOnLan()
        tokens["lan-token"] = account()
        // The add-station screen: the LAN search with the bind code, then the station picked from the results
        val add = AddStationViewModel(SavedStateHandle())
        add.bindStationWithToken(BindDeviceCodeBean("lan-token", "", ""))
        await { add.searchResults.value!!.isNotEmpty() }
        assertEquals(station.sn, add.searchResults.value!!.single().sn)
        add.bindingStation(add.searchResults.value!!.single())
        await { shared.xmMqttResult.bindDeviceNotify.value?.sn == station.sn }
        assertEquals("lan-token", shared.xmMqttResult.bindDeviceNotify.value!!.bind_token)
        add.cancelBinding()
        System.clearProperty(ServerSetting.LAN_PORT_PROPERTY)
    }

    @Test
    fun aDeviceCloudCameraReadingTheQrCodeLandsInTheHome() {
        var homeId = 0L
        ThingHomeSdk.getUserInstance().loginOrRegisterWithUid("1", "ana", "secret12", true, object : IUidLoginCallback {
            override fun onSuccess(user: User, home: Long) { homeId = home }
            override fun onError(code: String, error: String) {}
        })
        await { homeId != 0L }
        // The add-camera screen: the home's token in the QR code it shows, then the activation it starts
        val add = AddTuyaDeviceViewModel(SavedStateHandle()).apply { this.homeId = homeId; ssid = "home"; password = "secret" }
        var token: String? = null
        add.getBindDeviceToken { token = it.data }
        await { token != null }
        add.loadQRCode(ImageView(RuntimeEnvironment.getApplication()), token!!)
        add.cameraActivator = ThingHomeSdk.getActivatorInstance().newCameraDevActivator(ThingCameraActivatorBuilder()
            .setToken(add.token).setPassword(add.password).setTimeOut(120).setSsid(add.ssid)
            .setListener(StartBindQrcodeListener(add)))
        add.cameraActivator!!.start()

        assertTrue(CloudCamera("cloud-camera-1", "cloud-camera", "Camera").read(add.qrContent!!))
        await { add.resultLiveData.value != null }
        assertEquals("cloud-camera-1", add.resultLiveData.value!!.data!!.devId)
        assertTrue("cloud-camera-1" in ThingHomeSdk.getDataInstance().getHomeDeviceList(homeId).map { it.devId })
    }

    @Test
    fun theBluetoothManagerSetUpAtTheStartScansAndFindsNothing() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf((context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        XMBleManager.getInstance().initScanRule(BleScanRuleConfig.Builder().setScanTimeOut(1000).build())
        var started: Boolean? = null
        var found: List<BleDevice>? = null
        XMBleManager.getInstance().scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) { started = success }
            override fun onScanning(bleDevice: BleDevice) {}
            override fun onScanFinished(scanResultList: List<BleDevice>) { found = scanResultList }
        })
        assertEquals(true, started)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        await { found != null }
        assertEquals(0, found!!.size)
    }
}
