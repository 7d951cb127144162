/*
 * Drives the app's account, content, feedback, upload, message-centre, device-record, OAuth and
 * account-deletion requests end to end against a local HTTP server started for each test, after
 * the same storage and host setup the app does. Callback APIs that take a DataResult are turned
 * into a Result by result, suspend calls run through await, and LiveData outputs are polled by
 * live. All three pump the Robolectric main looper so that answers posted to it arrive. Tests that
 * need a user call signIn first. standIn posts extra data to the server or reads back what it
 * recorded, and the assertions compare that with what the app sent or received.
 */
package com.valvodex.modular.request

import android.os.Looper
import androidx.lifecycle.LiveData
import com.calverex.smart.android.user.api.IUidLoginCallback
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.google.gson.JsonObject
import com.jalvivia.xmapi.XMHttp
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import com.tencent.mmkv.MMKV
import com.valvodex.ScreenTests
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.data.DataResult
import com.valvodex.modular.data.Result
import com.valvodex.modular.http.api.impl.AccountDataApiImpl
import com.valvodex.modular.http.api.impl.MessageCenterDataApiImpl
import com.valvodex.modular.http.bean.AccountInfoBean
import com.valvodex.modular.http.bean.AppUserVideoParam
import com.valvodex.modular.http.bean.CategoriesParamV2Bean
import com.valvodex.modular.http.bean.CommentBean
import com.valvodex.modular.http.bean.CountryModel
import com.valvodex.modular.http.bean.EmptyBean
import com.valvodex.modular.http.bean.FeedbackUpParamBean
import com.valvodex.modular.http.bean.FileUploadParamBean
import com.valvodex.modular.http.bean.UploadAvatarBean
import com.valvodex.modular.http.bean.VisitStateBean
import com.valvodex.modular.http.bean.devshare.DevShareStateChangeParams
import com.valvodex.modular.http.bean.devshare.OwnerDelShareDevParams
import com.valvodex.modular.http.bean.devshare.ShareDevInfoBean
import com.valvodex.modular.http.bean.devshare.ShareDevRecordParams
import com.valvodex.modular.http.bean.requestBodyParam.AccountHelpParam
import com.valvodex.modular.http.bean.messagecenter.FeedbackDataBean
import com.valvodex.modular.http.bean.messagecenter.SystemDataBean
import com.valvodex.modular.http.bean.messagecenter.UnreadMsgBean
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.user.ILoginMode
import com.valvodex.modular.user.UserData
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.opensourcelibray.RSAUtils
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.LocalServer
import server.ServerSetting

/** The app API's jobs through the app's own request code against the stand-in on a free port. */
@RunWith(RobolectricTestRunner::class)
class AppApiTest {
    /**
     * Set in startServer and stopped in stopServer, so each test runs against its own server
     * instance.
     */
    private lateinit var server: HttpServer
    private val region = CountryModel("United States", "United States", "", "US", "US", "1")
    /**
     * A default OkHttpClient with no interceptors added, used by standIn and fetch.
     */
    private val http = OkHttpClient()

    @Before
    fun startServer() {
        server = LocalServer.start(0)
        BaseApplication.appContext = RuntimeEnvironment.getApplication()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        // defaultMMKV needs MMKV.initialize to have run first, so these two lines must stay in
        // this order.
        MMKVUtils.mmkv = MMKV.defaultMMKV()
        UrlManager.refreshHost()
    }

    @After
    fun stopServer() {
        // Clears the signed-in user and the XMHttp token so no sign-in state carries into the next
        // test.
        UserData.logout()
        XMHttp.setToken("")
        server.stop(0)
        // Removes both ServerSetting properties so neither is still set when the next test starts
        // its server.
        System.clearProperty(ServerSetting.PROPERTY)
        System.clearProperty(ServerSetting.KEY_PROPERTY)
    }

    /** Runs block, letting the main looper deliver the answers, until it has a result. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> await(block: suspend () -> T): T {
        // The Unconfined dispatcher runs block on this thread until its first suspension. After
        // that it resumes wherever its continuation is resumed, for example inside idle() below.
        // The loop stops once the Deferred completes or 20 s have passed. getCompleted then throws
        // IllegalStateException on a timeout and rethrows anything block threw, so neither case
        // ends as a silent hang.
        val answer = CoroutineScope(Dispatchers.Unconfined).async { block() }
        val deadline = System.currentTimeMillis() + 20_000
        while (!answer.isCompleted && System.currentTimeMillis() < deadline) {
            // Runs whatever has been posted to the main looper so far; the 10 ms sleep gives
            // background threads time to answer.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return answer.getCompleted()
    }

    private fun <T> result(call: (DataResult<T>) -> Unit): Result<T> = await {
        // Suspends until the callback API hands its first value to the DataResult, and returns
        // that value. A null delivery fails at it!! with NullPointerException.
        suspendCancellableCoroutine { continuation -> call(DataResult { continuation.resume(it!!) }) }
    }

    /**
     * Reads value rather than observing it, so a value already set before the call is returned at
     * once. On a timeout it returns null, and the caller's !! fails there.
     */
    private fun <T> live(data: LiveData<T>): T? {
        val deadline = System.currentTimeMillis() + 20_000
        while (data.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return data.value
    }

    /** Signs up and in as the app does and keeps the account as the signed-in user. */
    private fun signIn(account: String): AccountInfoBean {
        // The order is signup, then ScreenTests.openMail for the account, then login. The cast to
        // Result.Success turns any login error into a ClassCastException that fails the test. The
        // bean and the email login mode are then stored in UserData.
        assertTrue(await { AccountRequest().signup(account, "secret12", true) }.success)
        ScreenTests.openMail(account)
        val bean = (result<AccountInfoBean> { AccountDataApiImpl.login(account, "secret12", 0, region, it) } as Result.Success).data!!
        UserData.setLoginMode(ILoginMode.AccountMode.EMAIL)
        UserData.setAccountBean(bean)
        // The app's XM cloud sign-in shares the account store: its token is the account's.
        XMHttp.setToken(bean.auth)
        return bean
    }

    /** A call of the stand-in's own (what staff or a device would send). */
    private fun standIn(path: String, body: String? = null): JsonObject {
        // Sends a POST carrying the JSON body when one is given, and a GET otherwise, then parses
        // the answer as a JSON object. use closes the response even though return leaves from
        // inside its block.
        val request = Request.Builder().url(ServerSetting.url() + path)
        body?.let { request.post(it.toRequestBody("application/json".toMediaType())) }
        http.newCall(request.build()).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /**
     * Used to check that uploaded or served bytes come back unchanged.
     */
    private fun fetch(url: String): ByteArray = http.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

    /**
     * Writes the bytes to a file of that name in the app cache directory, replacing any earlier
     * file of the same name, and returns its path for the upload APIs.
     */
    private fun picture(name: String, bytes: ByteArray): String =
        File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(bytes) }.path

    /**
     * single fails unless there is exactly one type-1 category and it holds exactly one product,
     * so this also checks the shape of the catalogue.
     */
    @Test
    fun catalogueNamesTheStationsAndCamerasWithServedIcons() {
        val catalogue = (result<CategoriesParamV2Bean> { AccountDataApiImpl.getCategoriesParamBeanV2(it) } as Result.Success).data!!
        val station = catalogue.categoryList!!.single { it.type == 1 }.productList.single()
        assertEquals("S1UA00", station.model)
        assertEquals(1204, station.deviceType)
        assertTrue(catalogue.categoryList!!.single { it.type == 2 }.productList.any { it.model == "S0SX00" && it.supBoth == 1 })
        val link = catalogue.productLinkList!!.first { it.camera.model == "S0SU00" }
        assertEquals(listOf("S1UA00"), link.stations.map { it.model })
        // Offsets 1 to 3 of a PNG signature are the ASCII letters PNG, so this checks that the
        // icon URL serves a PNG image.
        assertEquals("PNG", String(fetch(station.icon), 1, 3, Charsets.US_ASCII))
    }

    @Test
    fun dictionaryAnswersTheNamesAsked() {
        val answer = await { AccountRequest().getGlobalConstants(arrayOf("device_timeout_notice")) }
        assertEquals(listOf("device_timeout_notice"), answer.data!!.map { it.label })
    }

    @Test
    fun bannerVersionAndCommentFollowTheAccount() {
        signIn("cleo@example.com")
        val request = AccountRequest()
        // The banner image URL starts with the local server's address, so the served image points
        // back at it.
        assertTrue(await { request.getBanner(1, 1) }.data!!.single().imgUrl!!.startsWith(ServerSetting.url()!!))
        assertEquals("Works with Alexa", await { request.getBanner(1, 2) }.data!!.single().title)
        assertEquals("1.0.0", await { request.checkAppUpgrade() }.data!!.appVersion)

        // With the current time the answer has no id. With a time ten days back (10 × 24 × 3600 ×
        // 1000 = 864,000,000 ms) it has an id and status 2. After updateCommentStatus sends
        // STATUS_SHOW_RATE_DIALOG for that id, a check with time 0 returns status 3.
        assertNull(await { request.checkCommentStatus(System.currentTimeMillis()) }.data!!.id)
        val asked = await { request.checkCommentStatus(System.currentTimeMillis() - 10L * 24 * 3600 * 1000) }.data!!
        assertEquals(2, asked.status)
        assertTrue(await { request.updateCommentStatus(CommentBean(asked.id, CommentBean.STATUS_SHOW_RATE_DIALOG)) }.success)
        assertEquals(3, await { request.checkCommentStatus(0) }.data!!.status)
    }

    @Test
    fun visitCardShowsUntilRead() {
        signIn("dora@example.com")
        // Posts a visit card for this account to the server; getUserVisitData then returns its
        // text and id.
        standIn("/api/stand-in/visit", """{"account":"dora@example.com","desStr":"How do you like it?","buttonStr":"Tell us","buttonCancelStr":"Later"}""")
        val request = AccountRequest()
        val card = await { request.getUserVisitData() }.data!!
        assertEquals("How do you like it?", card.desStr)
        assertTrue(await { request.updateVisitState(VisitStateBean.STATE_READ, card.visitCardId!!) }.success)
        // Once the card is marked STATE_READ it is no longer offered, so the answer carries no
        // visitCardId.
        assertNull(await { request.getUserVisitData() }.data!!.visitCardId)
    }

    @Test
    fun feedbackWithTwoPicturesIsListedAnEmptyOneRefusedAndAccountHelpKept() {
        signIn("eve@example.com")
        val request = AccountRequest()
        // The two pictures have different content, so getting 4, 5 back from urls[1] shows that
        // the returned URLs keep the upload order.
        val pictures = arrayListOf(
            FileUploadParamBean(2, picture("one.png", byteArrayOf(1, 2, 3)), FileUploadParamBean.MEDIA_IMAGE),
            FileUploadParamBean(2, picture("two.png", byteArrayOf(4, 5)), FileUploadParamBean.MEDIA_IMAGE))
        request.uploadMultiFeedbackMedias(pictures, arrayListOf<FileUploadParamBean>())
        val urls = live(request.multiMediaUploadLiveData)!!.imageList!!
        assertArrayEquals(byteArrayOf(4, 5), fetch(urls[1]))

        // The two submissions differ only in their first argument. When it is empty, the request
        // is refused with the message below on feedbackSubmitErrorLiveData. When it is filled, the
        // request succeeds with an EmptyBean.
        request.submitFeedbackUpParam(FeedbackUpParamBean("", "Germany", "eve@example.com", "S0SX00", urls, emptyList(), "Online store", "2", null))
        assertEquals("A description and an email are needed", live(request.feedbackSubmitErrorLiveData))
        request.submitFeedbackUpParam(FeedbackUpParamBean("No picture at night", "Germany", "eve@example.com", "S0SX00", urls, emptyList(), "Online store", "2", null))
        assertTrue(live(request.feedbackSubmitLiveData) is EmptyBean)

        // The feedback list holds one entry, with the accepted text and the same picture URLs, so
        // the refused submission was not stored.
        val listed = (result<FeedbackDataBean> { MessageCenterDataApiImpl.getFeedbackList(it, 1, 30, arrayOf("")) } as Result.Success).data!!
        assertEquals(urls, listed.content!!.single().picList)
        assertEquals("No picture at night", listed.content!!.single().content)

        assertTrue(result<EmptyBean> { request.submitAccountHelpFeedback(AccountHelpParam("other", "eve@example.com", "No email came"), it) } is Result.Success)
        val help = standIn("/api/stand-in/records?account=eve@example.com").getAsJsonObject("data").getAsJsonArray("accountHelp")
        assertEquals("No email came", help[0].asJsonObject.getAsJsonObject("body")["content"].asString)
    }

    @Test
    fun uploadedFileIsServedBackAndLogAndVideoRecorded() {
        signIn("fay@example.com")
        // The avatar URL returned by the upload serves exactly the bytes that were uploaded.
        val avatar = (result<UploadAvatarBean> { AccountDataApiImpl.uploadAvatar(picture("me.png", byteArrayOf(9, 8, 7)), it) } as Result.Success).data!!
        assertArrayEquals(byteArrayOf(9, 8, 7), fetch(avatar.avatar!!))

        val request = AccountRequest()
        // The log file's URL from this upload is reused by saveLogFile and as the video link in
        // uploadDonateVideo. Both show up in the server's records with that URL and text.
        val log = await { request.uploadMediaParamSuspend(FileUploadParamBean(3, picture("app.log.gz", byteArrayOf(31)), FileUploadParamBean.FILE_GZIP)) }.data!!
        assertTrue(await { request.saveLogFile(log.url, "SN1") }.success)
        assertTrue(await { request.uploadDonateVideo(AppUserVideoParam("blurry", "7", "1", "S0SX00", "SN1", log.url)) }.success)
        val records = standIn("/api/stand-in/records?account=fay@example.com").getAsJsonObject("data")
        assertEquals(log.url, records.getAsJsonArray("logfile")[0].asJsonObject.getAsJsonObject("body")["logUrl"].asString)
        assertEquals("blurry", records.getAsJsonArray("uservideo")[0].asJsonObject.getAsJsonObject("body")["content"].asString)
    }

    @Test
    fun messageCentreListsReadsAndDeletesOnlyForItsAccount() {
        // Clears the account and the token first, so this call goes out signed out and is answered
        // with code 401.
        UserData.setAccountBean(null)
        XMHttp.setToken("")
        assertEquals("401", (result<MutableList<UnreadMsgBean>> { MessageCenterDataApiImpl.getMessageTypes(it) } as Result.Error).code)
        signIn("gus@example.com")
        // Two messages for this account. They come back in reverse order of posting, and
        // unReadCount for messageType 1 counts both of them.
        standIn("/api/stand-in/message", """{"account":"gus@example.com","title":"Welcome","content":"Hello"}""")
        standIn("/api/stand-in/message", """{"account":"gus@example.com","title":"Update","content":"New version"}""")
        val types = (result<MutableList<UnreadMsgBean>> { MessageCenterDataApiImpl.getMessageTypes(it) } as Result.Success).data!!
        assertEquals(2, types.single { it.messageType == 1 }.unReadCount)

        val messages = (result<SystemDataBean> { MessageCenterDataApiImpl.getSystemMessages(it, 1, 30, arrayOf("")) } as Result.Success).data!!
        assertEquals(listOf("Update", "Welcome"), messages.content.map { it.title })
        // markMessagesRead for type 1 brings that type's unread count to zero. markMessages then
        // removes the first listed message, Update, which leaves only Welcome.
        assertTrue(result<EmptyBean> { MessageCenterDataApiImpl.markMessagesRead(it, 1) } is Result.Success)
        assertEquals(0, (result<MutableList<UnreadMsgBean>> { MessageCenterDataApiImpl.getMessageTypes(it) } as Result.Success).data!!.single { it.messageType == 1 }.unReadCount)
        assertTrue(result<EmptyBean> { MessageCenterDataApiImpl.markMessages(1, arrayListOf(messages.content[0].id), it) } is Result.Success)
        val left = (result<SystemDataBean> { MessageCenterDataApiImpl.getSystemMessages(it, 1, 30, arrayOf("")) } as Result.Success).data!!
        assertEquals(listOf("Welcome"), left.content.map { it.title })

        // After signing in as a second account, none of the first account's messages are listed.
        signIn("hal@example.com")
        assertEquals(0L, (result<SystemDataBean> { MessageCenterDataApiImpl.getSystemMessages(it, 1, 30, arrayOf("")) } as Result.Success).data!!.totalElements)
    }

    @Test
    fun deviceRecordsAreKept() {
        signIn("ida@example.com")
        val request = AccountRequest()
        // Five device-record reports for serial SN2. Each is expected to be kept exactly once
        // under its own key in the server's records.
        assertTrue(await { request.reportShareRecord(ShareDevRecordParams("joe@example.com", "US", 2, listOf(ShareDevInfoBean("Door", "S0SX00", "SN2")), "", "", 1, 1)) }.success)
        assertTrue(await { request.reportDevShareStateChange(DevShareStateChangeParams(1, listOf(DevShareStateChangeParams.Device("Door", "S0SX00", "SN2")), "joe@example.com", 2)) }.success)
        assertTrue(await { request.ownerDelShareDev(OwnerDelShareDevParams(2, "SN2")) }.success)
        assertTrue(await { request.recordStreamServiceDevices("Door", listOf("SN2")) }.success)
        assertTrue(await { request.reportDeviceEvent(2, 1, "S0SX00", "E12", "SN2") }.success)
        val records = standIn("/api/stand-in/records?account=ida@example.com").getAsJsonObject("data")
        assertEquals("SN2", records.getAsJsonArray("shareRecord")[0].asJsonObject.getAsJsonObject("body").getAsJsonArray("deviceList")[0].asJsonObject["sn"].asString)
        for (kind in listOf("changeState", "shareDelDevice", "streamRecord", "event")) {
            assertEquals(kind, 1, records.getAsJsonArray(kind).size())
        }
    }

    @Test
    fun oauthCodeIsMadeForTheSignedInUser() {
        signIn("jan@example.com")
        val request = AccountRequest()
        request.generateCode("US")
        val code = live(request.oauth2CodeLiveData)!!.code!!
        val kept = standIn("/api/stand-in/records?account=jan@example.com").getAsJsonObject("data").getAsJsonArray("oauthCode")
        assertEquals(code, kept[0].asJsonObject.getAsJsonObject("body")["code"].asString)
    }

    @Test
    fun deletingTheAccountNeedsItsPasswordAndThenCancelsTheDeviceCloudAccount() {
        signIn("kim@example.com")
        // Signs the device-cloud SDK user in with empty callbacks. The main looper is then idled
        // once, so anything the SDK posted has run before isLogin is read.
        ThingHomeSdk.getUserInstance().loginOrRegisterWithUid("1", "kim-uid", "pw", false, object : IUidLoginCallback {
            override fun onSuccess(user: User?, homeId: Long) {}
            override fun onError(code: String?, error: String?) {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        val refused = AccountRequest()
        // The password is sent encrypted with RSAUtils.encrypt. A wrong one is refused with the
        // message below and leaves the device-cloud user signed in.
        refused.delAccount(RSAUtils.encrypt("secret13"))
        assertEquals("The password is incorrect", live(refused.delAccountErrorLiveData))
        assertTrue(ThingHomeSdk.getUserInstance().isLogin)

        val accepted = AccountRequest()
        // With the right password the delete succeeds and the device-cloud user is signed out. A
        // later login with the same credentials fails.
        accepted.delAccount(RSAUtils.encrypt("secret12"))
        assertTrue(live(accepted.delAccountLiveData) is EmptyBean)
        assertFalse(ThingHomeSdk.getUserInstance().isLogin)
        assertTrue(result<AccountInfoBean> { AccountDataApiImpl.login("kim@example.com", "secret12", 0, region, it) } is Result.Error)
    }

    @Test
    fun nicknameComesBackInTheAccountBean() {
        signIn("lou@example.com")
        val request = AccountRequest()
        // The new nickname comes back in the bean on nicknameLiveData and again after a fresh
        // login, which shows the server stored it.
        request.updateNickname("Lou B")
        assertEquals("Lou B", live(request.nicknameLiveData)!!.accountInfo.nickname)
        val stored = (result<AccountInfoBean> { AccountDataApiImpl.login("lou@example.com", "secret12", 0, region, it) } as Result.Success).data!!
        assertEquals("Lou B", stored.accountInfo.nickname)
    }
}
