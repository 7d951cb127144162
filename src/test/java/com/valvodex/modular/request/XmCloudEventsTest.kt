/*
 * Posts device-side reports (events, messages, battery readings and faces) straight to a local
 * HTTP server, naming each one with an Action header. It then reads them back through the app's XM
 * request classes and XMHttp to check listing, filtering, counting, reading and deletion. Before
 * each test the server starts on a free port, and the app's storage setup, host setup and
 * XMHttp.init run. An account is then registered and logged in with raw posts, and the returned
 * token is handed to XMHttp. Here await reruns its block until it returns non-null, so it serves
 * both one-shot calls and polling of LiveData values until they are set.
 */
package com.valvodex.modular.request

import android.os.Looper
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.jalvivia.xmapi.XMHttp
import com.jalvivia.xmapi.bean.GetEventTimeAxisParams
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack
import com.jalvivia.xmapi.xm_bean.GetEventListParams
import com.sun.net.httpserver.HttpServer
import com.tencent.mmkv.MMKV
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.http.bean.EventTimeAxisBean
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.http.bean.MsgCenterMsgType
import com.valvodex.modular.http.bean.messagecenter.XmDevMsg
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.request.renovation.xm.XmDevEventRequestRenovation
import com.valvodex.modular.request.xm.XmDeviceRequest
import com.valvodex.modular.request.xm.XmFaceRecognition
import com.valvodex.modular.request.xm.XmRequest
import com.valvodex.modular.utils.MMKVUtils
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Instant
import java.util.TimeZone
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.LocalServer
import server.ServerSetting

/** Events, messages, statistics and faces a device reported, as the app's XM requests see them. */
@RunWith(RobolectricTestRunner::class)
class XmCloudEventsTest {
    private lateinit var server: HttpServer
    /**
     * One day is 86,400,000 ms. For tenDaysAgo, Long division by day drops the time of day, which
     * gives midnight UTC, and adding 36,000,000 ms (10 h) moves to mid-morning. That keeps the ±1
     * h query window and the few-minute offsets below on the same UTC day.
     */
    private val day = 86_400_000L
    /** Ten in the morning (UTC) ten days ago. */
    private val tenDaysAgo = (System.currentTimeMillis() - 10 * day) / day * day + 36_000_000

    @Before
    fun signIn() {
        server = LocalServer.start(0)
        XLog.init(LogLevel.ALL)
        BaseApplication.appContext = RuntimeEnvironment.getApplication()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        MMKVUtils.mmkv = MMKV.defaultMMKV()
        UrlManager.refreshHost()
        XMHttp.init(RuntimeEnvironment.getApplication())
        // Registers and logs in directly, not through the app, so every test starts with a valid
        // token for this account.
        post("UserRegisterNotAuth", JSONObject().put("user_id", "ana@example.com").put("password", "secret12"))
        XMHttp.setToken(post("UserLogin", JSONObject().put("user_id", "ana@example.com").put("password", "secret12"))
            .getJSONObject("payload").getString("token"))
    }

    @After
    fun stopServer() {
        server.stop(0)
        System.clearProperty(ServerSetting.PROPERTY)
        System.clearProperty(ServerSetting.KEY_PROPERTY)
    }

    @Test
    fun theEventsOfTwoCamerasAreListedForADayAndLabelsAndOneIsDeleted() {
        // Of the four events, the one two days earlier falls outside the ±1 h window, and the
        // label-14 one is not in the filter. That leaves cam-2 (at +1 min) and cam-1 (at the base
        // time), listed newest first.
        val first = event("cam-1", tenDaysAgo, 2)
        event("cam-2", tenDaysAgo + 60_000, 4)
        event("cam-1", tenDaysAgo - 2 * day, 2)
        event("cam-1", tenDaysAgo + 120_000, 14)
        val params = GetEventListParams().apply {
            devices = arrayListOf("cam-1", "cam-2")
            start_time = tenDaysAgo - 3_600_000
            end_time = tenDaysAgo + 3_600_000
            size = 20
            filters = GetEventListParams.FiltersParams().apply { label = arrayListOf(2, 4) }
        }
        val listed = await { XmDevEventRequestRenovation.getEventList(params) }.data!!
        assertEquals(listOf("cam-2", "cam-1"), listed.history_list.map { it.sn })
        assertEquals(listOf(4), listed.history_list[0].payload!!.label)

        val request = XmRequest()
        // deleteEventList answers on deletedEventNames, and awaiting its value waits until it is
        // set before the list is read again.
        request.deleteEventList(listOf(first))
        await { request.deletedEventNames.value }
        val left = await { XmDevEventRequestRenovation.getEventList(params) }.data!!
        assertEquals(listOf("cam-2"), left.history_list.map { it.sn })
    }

    @Test
    fun theDaysWithEventsAreCounted() {
        // cam-3 is not asked for, so only two days remain: two days back with one cam-2 event, and
        // the base day with cam-1's two events. Dates are formed in the JVM default zone and are
        // expected oldest first.
        event("cam-1", tenDaysAgo, 2)
        event("cam-1", tenDaysAgo + 1000, 2)
        event("cam-2", tenDaysAgo - 2 * day, 4)
        event("cam-3", tenDaysAgo - day, 4)
        val days = await { XmDevEventRequestRenovation.getExistEventDateList(listOf("cam-1", "cam-2"), null) }.data!!
        val zone = TimeZone.getDefault().toZoneId()
        assertEquals(listOf(Instant.ofEpochMilli(tenDaysAgo - 2 * day).atZone(zone).toLocalDate().toString() to 1,
            Instant.ofEpochMilli(tenDaysAgo).atZone(zone).toLocalDate().toString() to 2), days.list.map { it.date to it.count })
    }

    @Test
    fun anEventOpensFromItsNotificationAndOnThePlaybackAxis() {
        event("cam-1", tenDaysAgo, 2)
        // The event is found by camera and timestamp, and its relative video_path comes back
        // prefixed with the server's address.
        val history = await { XmDevEventRequestRenovation.getEventInfo("cam-1", tenDaysAgo) }.data!!
        assertEquals(ServerSetting.url() + "/video/cam-1/$tenDaysAgo.mp4", history.payload!!.video_path)

        val params = GetEventTimeAxisParams()
        params.setSn("cam-1")
        params.setStart_time(tenDaysAgo - day)
        params.setEnd_time(tenDaysAgo + day)
        // An error resumes with null, so await keeps retrying until the deadline and then fails as
        // timed out.
        val axis = await {
            suspendCancellableCoroutine<XMRspBase<Any>?> { continuation ->
                XMHttp.toGetEventTimeAxis(params, object : HttpCallBack<XMRspBase<Any>>() {
                    override fun success(answer: XMRspBase<Any>?) = continuation.resume(answer)
                    override fun error(message: String?) = continuation.resume(null)
                })
            }
        }!!.getPayload(EventTimeAxisBean::class.java)
        // The single clip spans 30,000 ms, from start_time to end_time.
        assertEquals(listOf(tenDaysAgo to tenDaysAgo + 30_000), axis.history_list.map { it.start_time to it.end_time })
    }

    @Test
    fun deviceMessagesAreListedCountedAndRead() {
        val now = System.currentTimeMillis()
        // Two messages to the signed-in account about different cameras. Counting for cam-1 alone
        // gives one unread device message.
        message("Shared", now - 2000, "cam-1")
        message("Warning", now - 1000, "cam-2")
        val request = MessageCenterRequest(CoroutineScope(Dispatchers.Unconfined))
        request.getUnReadMsgCount(arrayListOf("cam-1"))
        assertEquals(1, await { request.unreadMsgList.value }.first { it.messageType == MsgCenterMsgType.MSG_TYPE_DEVICE.value }.unReadCount)

        // first takes the first value emitXmDevData emits. The list is newest first, so Warning
        // leads.
        val listed = await { flow { emitXmDevData(10, null) }.first() }.data!!
        assertEquals(listOf("Warning", "Shared"), listed.map(XmDevMsg::type))
        assertEquals("bea@example.com", listed[0].expands.user.from_user)

        // After device messages are marked read, unreadCount is expected to hold that type's
        // value. A new count over both cameras then gives zero.
        request.requestSetMsgStatusToRead(MsgCenterMsgType.MSG_TYPE_DEVICE.value)
        assertEquals(MsgCenterMsgType.MSG_TYPE_DEVICE.value, await { request.unreadCount.value })
        val later = MessageCenterRequest(CoroutineScope(Dispatchers.Unconfined))
        later.getUnReadMsgCount(arrayListOf("cam-1", "cam-2"))
        assertEquals(0, await { later.unreadMsgList.value }.first { it.messageType == MsgCenterMsgType.MSG_TYPE_DEVICE.value }.unReadCount)
    }

    @Test
    fun batteryAndSolarChargingLinesHoldOneValuePerDay() {
        // The readings are: the day before, battery 90 and solar 300; on the base day, 80/200 and
        // then 75/100. The battery line keeps one value per day, using the later reading, 75, for
        // the base day. The solar line expects 300 for both days; the base day's readings, 200 and
        // 100, add up to that.
        device("DeviceReportBattery", JSONObject().put("sn", "cam-1").put("timestamp", tenDaysAgo - day).put("battery", 90).put("solar_charging", 300))
        device("DeviceReportBattery", JSONObject().put("sn", "cam-1").put("timestamp", tenDaysAgo).put("battery", 80).put("solar_charging", 200))
        device("DeviceReportBattery", JSONObject().put("sn", "cam-1").put("timestamp", tenDaysAgo + 1000).put("battery", 75).put("solar_charging", 100))
        val request = XmDeviceRequest()
        request.getDeviceBatteryForLine(tenDaysAgo - 2 * day, tenDaysAgo + day, "UTC", "cam-1", "p1", 6)
        assertEquals(listOf(90, 75), await { request.batteryLine.value }.list.map { it.value })
        val solar = XmDeviceRequest()
        // The solar request also reports through batteryLine.
        solar.getDeviceSolarChargingForLine(tenDaysAgo - 2 * day, tenDaysAgo + day, "UTC", "cam-1", "p1", 6)
        assertEquals(listOf(300, 300), await { solar.batteryLine.value }.list.map { it.value })
    }

    @Test
    fun aFamiliarFaceIsAddedFromAnUploadedPictureRenamedAndDeleted() {
        val faces = XmFaceRecognition()
        // The answer gives where to upload the picture, its content type, where it can be
        // downloaded and the face_path to store.
        val url = await { faces.getFacePictureURL("cam-1", "p1") }.getOrThrow()!!
        val picture = File.createTempFile("face", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        assertTrue(await { faces.uploadFileCoroutine(url.upload_path, picture.path, url.content_type, 10_000L) }.isSuccess)
        assertArrayEquals(byteArrayOf(1, 2, 3), URL(url.down_path).readBytes())

        // A face added with that face_path is listed under its name, with the download URL as its
        // address. Renaming and then deleting face_id 7 change the entry and then empty the list.
        await { faces.addFaceFeature("cam-1", "p1", FaceInfoBean(face_id = 7, face_feature = "f7", face_path = url.face_path, face_name = "Ana")) }
        val added = await { faces.getDeviceAllFaceFeature("cam-1", "p1") }.getOrThrow()!!.list!!.single()
        assertEquals("Ana" to url.down_path, added.face_name to added.face_address)

        await { faces.updateFaceFeature("cam-1", "p1", 7L, null, "Bea") }
        assertEquals("Bea", await { faces.getDeviceAllFaceFeature("cam-1", "p1") }.getOrThrow()!!.list!!.single().face_name)

        await { faces.delFaceFeature("cam-1", "p1", 7L, null) }
        assertEquals(0, await { faces.getDeviceAllFaceFeature("cam-1", "p1") }.getOrThrow()!!.total_size)
    }

    @Test
    fun aStrangeFaceIsListedUntilItBecomesFamiliar() {
        // A face the device reports is listed as unknown under the doc_id from its report's
        // payload, and counted once.
        val seen = device("DeviceReportFace", JSONObject().put("sn", "cam-1").put("face_path", "face/cam-1/seen.jpg")
            .put("feature", "f9").put("timestamp", tenDaysAgo)).getJSONObject("payload")
        val faces = XmFaceRecognition()
        val strange = await { faces.getUnknownFaceList(0, tenDaysAgo + day, arrayListOf("cam-1"), 100) }.getOrThrow()!!.list!!.single()
        assertEquals(seen.getString("doc_id"), strange.doc_id)
        assertEquals(1, await { faces.getFaceIdCount(0, tenDaysAgo + day, arrayListOf("cam-1")) }.getOrThrow()!!.count)
        val feature = await { faces.getStrangeFaceFeature(tenDaysAgo, "cam-1", strange.doc_id) }.getOrThrow()!!

        // Adding the reported face's id and feature as a familiar face removes it from the unknown
        // list and shows it, with its name, in getFaceList.
        await { faces.addFaceFeature("cam-1", "p1", FaceInfoBean(face_id = feature.face_id, face_feature = feature.feature, face_path = strange.face_path, face_name = "Cy")) }
        assertEquals(0, await { faces.getUnknownFaceList(0, tenDaysAgo + day, arrayListOf("cam-1"), 100) }.getOrThrow()!!.total_size)
        assertEquals("Cy", await { faces.getFaceList(0, tenDaysAgo + day, listOf("cam-1"), 100) }.getOrThrow()!!.list!!.single().face_name)
    }

    @Test
    fun aCamerasFacesAreCopiedToAnotherAndAllDeleted() {
        val faces = XmFaceRecognition()
        await { faces.addFaceFeature("cam-1", "p1", FaceInfoBean(face_id = 7, face_feature = "f7", face_path = "face/cam-1/a.jpg", face_name = "Ana")) }
        await { faces.addFaceFeature("cam-1", "p1", FaceInfoBean(face_id = 8, face_feature = "f8", face_path = "face/cam-1/b.jpg", face_name = "Bea")) }
        // Copying to cam-2 keeps both faces in the order they were added. Deleting all faces on
        // cam-1 is expected to report estimated_time 2 with two faces stored, after which cam-1
        // has none.
        assertTrue(await { faces.copyDeviceAllFaceFeature("cam-1", "p1", listOf(mapOf("sn" to "cam-2", "product" to "p1"))) }.success)
        assertEquals(listOf("Ana", "Bea"), await { faces.getDeviceAllFaceFeature("cam-2", "p1") }.getOrThrow()!!.list!!.map { it.face_name })

        assertEquals(2L, await { faces.deleteDeviceAllFaceFeature("cam-1", "p1") }.data!!.estimated_time)
        assertEquals(0, await { faces.getDeviceAllFaceFeature("cam-1", "p1") }.getOrThrow()!!.total_size)
    }

    @Test
    fun faceChangesTheCloudRefusesFail() {
        // The sign-in has ended on the cloud, which answers each change with an error code.
        XMHttp.setToken("ended")
        val faces = XmFaceRecognition()
        val face = FaceInfoBean(face_id = 7, face_feature = "f7", face_path = "face/cam-1/a.jpg", face_name = "Ana")
        // All three results are compared as one list, so a single failure message shows which of
        // them did not fail.
        assertEquals(listOf(true, true, true), listOf(await { faces.delStrangeFaceFeature("cam-1", 9L, null) }.isFailure,
            await { faces.delFaceFeature("cam-1", "p1", 7L, null) }.isFailure, await { faces.addFaceFeature("cam-1", "p1", face) }.isFailure))
    }

    /** A camera's event at time with one label, its clip 30 s long; its id. */
    private fun event(sn: String, time: Long, label: Int): String = device("DeviceReportEvent", JSONObject().put("sn", sn)
        .put("event", "HumanDetect").put("label", JSONArray().put(label)).put("timestamp", time).put("start_time", time)
        .put("end_time", time + 30_000).put("video_path", "/video/$sn/$time.mp4")).getJSONObject("payload").getString("event_id")

    /**
     * A device message to the signed-in account from another user, about camera sn.
     */
    private fun message(type: String, time: Long, sn: String) = device("DeviceReportMessage", JSONObject().put("to_user", "ana@example.com")
        .put("type", type).put("status", 1).put("from_user", "bea@example.com").put("sn", sn).put("device_name", sn)
        .put("product", "p1").put("tag", 0).put("time", time))

    /** What a device uploads to the XM cloud stand-in. */
    private fun device(action: String, body: JSONObject): JSONObject = post(action, body).also { assertEquals(0, it.getInt("code")) }

    /**
     * Setting doOutput makes this a POST to the server root, with the operation named only by the
     * Action header. Reading inputStream throws IOException if the server answers with an HTTP
     * error status.
     */
    private fun post(action: String, body: JSONObject): JSONObject {
        val connection = URL(ServerSetting.url()).openConnection() as HttpURLConnection
        connection.doOutput = true
        connection.setRequestProperty("Action", action)
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        return JSONObject(connection.inputStream.readBytes().decodeToString())
    }

    /** Runs block, letting the main looper deliver the answers, until it has a non-null result. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> await(block: suspend () -> T?): T {
        // One 20 s deadline covers all attempts. Each pass starts block afresh, idles the main
        // looper until it completes, and returns the result if it is non-null. A null result means
        // the value is not ready yet, so after checking the deadline the loop idles once more and
        // retries.
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            val answer = CoroutineScope(Dispatchers.Unconfined).async { block() }
            while (!answer.isCompleted && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            // Fails as timed out if this attempt is still running at the deadline, rather than
            // letting getCompleted throw.
            assertTrue("timed out", answer.isCompleted)
            answer.getCompleted()?.let { return it }
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
