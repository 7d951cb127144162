/*
 * Checks that an account created with AccountRequest.signup can log in through
 * AccountDataApiImpl.login only with its own password. It runs against a local HTTP server started
 * on a free port for each test, after the app's storage and host setup. await pumps the main
 * looper until a suspend call completes, and signIn bridges the login callback into a Result.
 */
package com.valvodex.modular.request

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.valvodex.ScreenTests
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.data.DataResult
import com.valvodex.modular.data.Result
import com.valvodex.modular.http.api.impl.AccountDataApiImpl
import com.valvodex.modular.http.bean.AccountInfoBean
import com.valvodex.modular.http.bean.CountryModel
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.utils.MMKVUtils
import com.tencent.mmkv.MMKV
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.After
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

@RunWith(RobolectricTestRunner::class)
class SignUpSignInTest {
    private lateinit var server: HttpServer
    private val region = CountryModel("United States", "United States", "", "US", "US", "1")

    @Before
    fun startServer() {
        // Port 0 lets the system choose a free port.
        server = LocalServer.start(0)
        // What the app's Application does at start
        BaseApplication.appContext = RuntimeEnvironment.getApplication()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        MMKVUtils.mmkv = MMKV.defaultMMKV()
        UrlManager.refreshHost()
    }

    @After
    fun stopServer() {
        // Stops the server and removes both ServerSetting properties so neither stays set for the
        // next test.
        server.stop(0)
        System.clearProperty(ServerSetting.PROPERTY)
        System.clearProperty(ServerSetting.KEY_PROPERTY)
    }

    /** Runs block, letting the main looper deliver the answers, until it has a result. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> await(block: suspend () -> T): T {
        // Unconfined starts block on this thread. The loop idles the main looper every 10 ms for
        // up to 20 s, and getCompleted throws IllegalStateException if the deadline came first.
        val answer = CoroutineScope(Dispatchers.Unconfined).async { block() }
        val deadline = System.currentTimeMillis() + 20_000
        while (!answer.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return answer.getCompleted()
    }

    private fun signIn(account: String, password: String): Result<AccountInfoBean> = await {
        // Resumes with the first Result the login callback delivers; a null one fails at it!!.
        suspendCancellableCoroutine { continuation ->
            AccountDataApiImpl.login(account, password, 0, region, DataResult { continuation.resume(it!!) })
        }
    }

    @Test
    fun aSignedUpAccountSignsInWithItsOwnPasswordOnly() {
        val signedUp = await { AccountRequest().signup("ana@example.com", "secret12", true) }
        assertTrue(signedUp.success)

        // The wrong password is tried before ScreenTests.openMail, and the call is expected to
        // fail with error code 100205.
        val refused = signIn("ana@example.com", "secret13")
        assertEquals("100205", (refused as Result.Error).code)

        ScreenTests.openMail("ana@example.com")
        // After ScreenTests.openMail the right password succeeds, and the bean holds the account
        // and a non-empty auth value.
        val signedIn = signIn("ana@example.com", "secret12") as Result.Success
        assertEquals("ana@example.com", signedIn.data!!.accountInfo.account)
        assertTrue(!signedIn.data!!.auth.isNullOrEmpty())
    }
}
