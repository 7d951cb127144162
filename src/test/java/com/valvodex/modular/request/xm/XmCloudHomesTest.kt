/*
 * Exercises the app's XM request classes, view models and XMHttp against a local HTTP server,
 * which the test also calls directly to play the device side. Before each test, two accounts are
 * registered and logged in, their tokens are kept, and each gets a first family named after the
 * part of its email before the @. Ana is then made current, and signIn only swaps XMHttp's token.
 * Device events such as manufacture, binding and reports go through xmCloud. App calls go through
 * await and awaitValue, which idle the main looper every 10 ms for up to 20 seconds.
 */
package com.valvodex.modular.request.xm

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.jalvivia.xmapi.XMHttp
import com.jalvivia.xmapi.bean.DeviceLayoutParams
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack
import com.sun.net.httpserver.HttpServer
import com.tencent.mmkv.MMKV
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.http.api.impl.XmDevApiImpl
import com.valvodex.modular.http.api.impl.XmDevShareApiImpl
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.SceneModeBean
import com.valvodex.modular.request.renovation.xm.XmDevRequestRenovation
import com.valvodex.modular.request.renovation.xm.XmHomeRequestRenovation
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.security.viewmodel.SecurityViewModel
import com.xm.xm_mqtt.bean.XmExpands
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.LocalServer
import server.ServerSetting

/** Homes, devices, binding, security modes, versions, shares and linked accounts through the app's XM request code. */
@RunWith(RobolectricTestRunner::class)
class XmCloudHomesTest {
    private lateinit var server: HttpServer
    /**
     * Maps each account email to its login token; it is filled in startServer and read by signIn,
     * and an unknown account yields a null token.
     */
    private val tokens = HashMap<String, String>()

    @Before
    fun startServer() {
        server = LocalServer.start(0)
        XLog.init(LogLevel.ALL)
        BaseApplication.appContext = RuntimeEnvironment.getApplication()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        MMKVUtils.mmkv = MMKV.defaultMMKV()
        // XMHttp is initialised before setToken or any request class uses it.
        XMHttp.init(RuntimeEnvironment.getApplication())
        for (account in listOf("ana@example.com", "ben@example.com")) {
            xmCloud("UserRegisterNotAuth", JSONObject().put("user_id", account).put("password", "secret12"))
            // The token comes from payload.token of the UserLogin reply; if it is missing,
            // getJSONObject or getString throws and setup fails.
            tokens[account] = xmCloud("UserLogin", JSONObject().put("user_id", account).put("password", "secret12"))
                .getJSONObject("payload").getString("token")
            signIn(account)
            val init = JSONObject().put("family_name", account.substringBefore("@") + "'s home")
            xmCloud("UserInit", init, tokens[account])
        }
        // The loop leaves Ben's token set, so Ana is made current again.
        signIn("ana@example.com")
    }

    @After
    fun stopServer() {
        server.stop(0)
        System.clearProperty(ServerSetting.PROPERTY)
        System.clearProperty(ServerSetting.KEY_PROPERTY)
    }

    private fun signIn(account: String) = XMHttp.setToken(tokens[account])

    /** A call of the stand-in as a device (or the sign-in) makes it, straight over HTTP. */
    private fun xmCloud(action: String, body: JSONObject, token: String? = null): JSONObject {
        // Setting doOutput and writing a body makes HttpURLConnection send a POST to
        // ServerSetting.url(), with the action named in the Action header.
        val connection = URL(ServerSetting.url()).openConnection() as HttpURLConnection
        connection.doOutput = true
        connection.setRequestProperty("Action", action)
        token?.let { connection.setRequestProperty("Authorization", it) }
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        // The reply body is parsed as JSON; for an HTTP error status, reading inputStream throws
        // IOException instead.
        return JSONObject(String(connection.inputStream.readBytes()))
    }

    /** Runs block, letting the main looper deliver the answers, until it has a result. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> await(block: suspend () -> T): T {
        // Unconfined runs the block on the test thread until its first suspension, then resumes it
        // wherever it is resumed, which is inside the looper idles below.
        val answer = CoroutineScope(Dispatchers.Unconfined).async { block() }
        val deadline = System.currentTimeMillis() + 20_000
        // Unlike an asserting loop, this one just stops at the deadline; getCompleted then throws
        // IllegalStateException if the block has not finished.
        while (!answer.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return answer.getCompleted()
    }

    private fun <T> awaitValue(data: LiveData<T>): T {
        val deadline = System.currentTimeMillis() + 20_000
        // It waits only for a non-null value, so a value already there from an earlier call ends
        // the wait at once.
        while (data.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return data.value!!
    }

    /**
     * The single getAllDevice result holds both the families and device_list that the tests read.
     */
    private fun devices() = await { XmDevRequestRenovation().getAllDevice() }.data!!

    /**
     * first throws NoSuchElementException if no family has that name, and takes the earliest one
     * if several do.
     */
    private fun homeId(name: String) = devices().families.first { it.family_name == name }.family_id

    /** A station with one camera, made, then bound through the app's bind token as the device reads it. */
    private fun bindStation(homeId: String?): String {
        // The device side makes station ST1 with one child camera CA1; the tests later expect this
        // serial, model and wifi_mac.
        xmCloud("DeviceMade", JSONObject("{sn:'ST1', product:'p-st', model:'S300', category:1204, wifi_mac:'aa:bb'," +
                "children:[{sn:'CA1', product:'p-ca', model:'C10', category:1201}]}"))
        val request = XmDeviceRequest()
        request.getBindDeviceCode(homeId)
        val token = awaitValue(request.bindDeviceCode).bind_token
        // The device presents the bind token the app obtained, and code 0 is required before the
        // app checks the binding.
        val bound = xmCloud("DeviceBindToken", JSONObject().put("sn", "ST1").put("bind_token", token))
        assertEquals(0, bound.getInt("code"))
        request.checkBindDevice(token)
        assertEquals("ST1", awaitValue(request.bindDeviceResult).sn)
        return token
    }

    @Test
    fun homesAreCreatedRenamedDeletedAndSharedWithASecondAccount() {
        val homes = XmHomeRequestRenovation()
        assertTrue(await { homes.createHome("Cabin") }.success)
        assertTrue(await { homes.createHome("Office") }.success)
        val familyRequest = XmFamilyMgrRequest()
        val cabin0 = homeId("Cabin")
        familyRequest.editFamily(cabin0, "Lake cabin")
        assertEquals(1, awaitValue(familyRequest.editFamilyResult))
        val office = homeId("Office")
        assertTrue(await { homes.deleteHome(office) }.success)
        // Ana's initial family comes first, followed by the renamed cabin, and the deleted Office
        // no longer appears.
        assertEquals(listOf("ana's home", "Lake cabin"), devices().families.map { it.family_name })

        val cabin = homeId("Lake cabin")
        familyRequest.shareFamily("ben@example.com", cabin, 3)
        awaitValue(familyRequest.shareFamilySuccess)
        // first() takes the flow's first emission, and the member list of the shared cabin must
        // hold the owner followed by Ben.
        val members = await { familyRequest.acquireFamilyUserList().first() }.data!!.list.first { it.family_name == "Lake cabin" }
        assertEquals(listOf("ana@example.com", "ben@example.com"), members.user_list.map { it.user_id })

        signIn("ben@example.com")
        val seen = await { homes.getHomeList() }.data!!.families.first { it.family_name == "Lake cabin" }
        assertEquals(2, seen.type)
        // Ben leaves the shared home and is left with only his own family.
        assertTrue(await { homes.leaveHome(seen.family_id) }.success)
        assertEquals(listOf("ben's home"), devices().families.map { it.family_name })
    }

    @Test
    fun aBoundStationIsListedInItsHomeWithItsCameraAndReportedState() {
        assertTrue(await { XmHomeRequestRenovation().createHome("Cabin") }.success)
        bindStation(homeId("Cabin"))
        // The device-side report supplies the online status and battery that the device list is
        // expected to show.
        xmCloud("DeviceReportInfo", JSONObject("{sn:'ST1', online_status:1, device_info:{battery:77}}"))

        val station = devices().device_list.single()
        assertEquals("ST1", station.device_sn)
        assertEquals(1, station.online_status)
        assertEquals(77, station.device_info!!.battery)
        assertEquals("Cabin", station.family!!.family_name)
        assertEquals(listOf("CA1"), station.child_list!!.map { it.child_sn })
        assertEquals("aa:bb", await { XmDevRequestRenovation.checkDeviceInfoBySn("ST1") }.data!!.wifi_mac)
        // An unknown serial gives an unsuccessful result rather than an exception.
        assertFalse(await { XmDevRequestRenovation.checkDeviceInfoBySn("NONE") }.success)
    }

    @Test
    fun aDeviceIsRenamedMovedOrderedAndRemoved() {
        bindStation(null)
        xmCloud("DeviceMade", JSONObject("{sn:'CB2', product:'p-ca', model:'C20', category:1220}"))
        // A fresh bind token from another XmDeviceRequest is used to link the second camera, CB2,
        // directly by serial.
        val token = awaitValue(XmDeviceRequest().also { it.getBindDeviceCode(null) }.bindDeviceCode).bind_token
        assertEquals(1, await { XmDevRequestRenovation.wanLinkDevice("CB2", token, "p-ca") }.data!!.status)

        val request = XmDeviceRequest()
        request.updateDeviceInfo("ST1", "p-st", "Garden")
        assertTrue(awaitValue(request.updateResult))
        assertTrue(await { XmHomeRequestRenovation().createHome("Cabin") }.success)
        val familyRequest = XmFamilyMgrRequest()
        val cabin = homeId("Cabin")
        familyRequest.moveDev2Home("CB2", "p-ca", cabin)
        awaitValue(familyRequest.moveDeviceSuccess)
        await { request.updateDevOrder(arrayListOf(DeviceLayoutParams().apply { sn = "CB2"; index = 2 }, DeviceLayoutParams().apply { sn = "ST1"; index = 1 })) }

        val list = devices().device_list
        assertEquals(listOf("CB2", "ST1"), list.map { it.device_sn })
        // The device list is read again from the cloud, so the rename and the move checked here
        // must have been stored, not just held in the request objects.
        assertEquals("Garden", list[1].device_name)
        assertEquals("Cabin", list[0].family!!.family_name)

        // The device is removed by both its serial and its product id.
        assertTrue(await { request.delUserDevice(XmExpands().apply { sn = "CB2"; productId = "p-ca" }) }.success)
        assertEquals(listOf("ST1"), devices().device_list.map { it.device_sn })
    }

    @Test
    fun firmwareVersionsComeAsTheDeviceReportedThem() {
        bindStation(null)
        // The child camera reports a library whose next_ver differs from ver.
        xmCloud("DeviceReportInfo", JSONObject("{sn:'CA1', library_list:[{type:'main', ver:'1.0.2', next_ver:'1.0.3'}]}"))

        val version = await { XmDevApiImpl.getDeviceVersionInfoSuspend("CA1") }.data!!
        assertEquals("1.0.2", version.library_list!!.single().ver)
        assertFalse(version.library_list!!.single().latest)
        val child = devices().device_list.single().child_list!!.single()
        // The device list attaches the same version data to the child camera.
        assertEquals("1.0.3", child.versionBean!!.library_list!!.single().next_ver)
    }

    @Test
    fun securityModesAreSavedAndARefusedSaveIsAFailure() {
        bindStation(null)
        val device: Device = devices().device_list.single()
        val viewModel = SecurityViewModel(SavedStateHandle())
        // The view model is loaded with the bound station, whose only child is CA1.
        viewModel.loadDeviceConfig(device)
        val away = SceneModeBean(sn = "CA1", mode = 2, status = 1, name = "Away")
        assertTrue(await { viewModel.updateScenes(listOf(away)) }!!.success)
        assertEquals("Away", await { XmDevRequestRenovation.getDeviceCustom("ST1", "S300") }.data!!.scene_list!!.single().name)

        // A scene for serial OTHER, which is not a child of the loaded station, must be refused
        // with a message naming another device.
        val refused = await { viewModel.updateScenes(listOf(away.copy(sn = "OTHER"))) }!!
        assertFalse(refused.success)
        assertTrue(refused.message!!.contains("another device"))
        // After the refused save, the stored scene list still holds only the CA1 scene.
        assertEquals("CA1", await { XmDevRequestRenovation.getDeviceCustom("ST1", "S300") }.data!!.scene_list!!.single().sn)
    }

    @Test
    fun aSharedDeviceIsInvitedAcceptedListedByBothAndRemoved() {
        bindStation(null)
        val share = XmDevShareRequest()
        assertTrue(await { share.requestShareDevToUserSuspend("ben@example.com", arrayListOf("ST1")) }.success)

        signIn("ben@example.com")
        // Ben sees exactly one pending invitation, which must come from Ana.
        val invite = await { XmDevShareApiImpl.checkShareDeviceEvent() }.data!!.list.single()
        assertEquals("ana@example.com", invite.user_id)
        assertTrue(await { share.replyShareEvent(invite.share_id, "ST1", true) }.success)
        val shared = devices().device_list.single()
        assertTrue(shared.isDevShare())
        // Accepting the invitation clears it from Ben's pending events, and the device shows in
        // his list as shared.
        assertEquals(0, await { XmDevShareApiImpl.checkShareDeviceEvent() }.data!!.list.size)

        signIn("ana@example.com")
        val users = await { share.getDevShareUserListSuspend() }.data!!
        assertEquals("ben@example.com", users.single().user_id)
        assertEquals(1, users.single().shared_list!!.single().status)
        assertTrue(await { share.requestDelShareDevList("ben@example.com", listOf("ST1")) }.success)

        signIn("ben@example.com")
        // Once Ana removes the share, Ben's device list is empty.
        assertTrue(devices().device_list.isEmpty())
    }

    @Test
    fun aLinkedAssistantShowsAsLinkedUntilUnlinked() {
        val request = XmRequest()
        request.getLinkedAccountsStatus("Alexa")
        assertEquals(0, awaitValue(request.linkedStatusLiveData))
        request.getAlexaAppLinkURL("Alexa", "code-1")
        assertTrue(awaitValue(request.appLinkLiveData).alexa_app_url.startsWith(ServerSetting.url()))
        // The status is reset to null before each re-query because awaitValue returns as soon as
        // the value is non-null, so a stale 0 or 1 would pass at once.
        request.linkedStatusLiveData.value = null
        request.getLinkedAccountsStatus("Alexa")
        assertEquals(1, awaitValue(request.linkedStatusLiveData))

        // The unlink goes straight through XMHttp, and its callback writes into the request's
        // LiveData; an error is recorded as false.
        XMHttp.toUnLinkedAccounts("Alexa", object : HttpCallBack<XMRspBase<Any>>() {
            override fun success(data: XMRspBase<Any>?) {
                request.unlinkResultLiveData.value = data?.isResult
            }

            override fun error(message: String?) {
                request.unlinkResultLiveData.value = false
            }
        })
        assertTrue(awaitValue(request.unlinkResultLiveData))
        request.linkedStatusLiveData.value = null
        request.getLinkedAccountsStatus("Alexa")
        assertEquals(0, awaitValue(request.linkedStatusLiveData))
    }
}
