package com.valvodex.module.sso

import android.widget.TextView
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.jalvivia.xmapi.XMHttp
import com.sun.net.httpserver.HttpServer
import com.valvodex.home.BasePlatfromHomeFragment
import com.valvodex.home.HomeFragment
import com.valvodex.modular.R
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jump
import com.valvodex.modular.user.UserData
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.utils.RegionUtils
import com.valvodex.modular.widget.AppUpdateDialog
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.module.sso.SignInScreens.screen
import com.valvodex.module.sso.SignInScreens.settle
import com.valvodex.module.sso.SignInScreens.signIn
import com.valvodex.module.sso.SignInScreens.signUp
import com.valvodex.module.sso.SignInScreens.tapDialog
import com.valvodex.router.core.Warehouse
import com.valvodex.security.ipc.MainActivity
import com.valvodex.security.ipc.push.MyFirebaseMessagingService
import com.valvodex.security.ipc.app.IPCApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.LocalServer
import server.ServerSetting

/** The sign-in screens from the start (the app's Application and MainActivity) with the servers on a free port. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IPCApplication::class)
class SignInScreensTest {
    private lateinit var server: HttpServer
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        server = LocalServer.start(0)
        UrlManager.refreshHost()
        MMKVUtils.mmkv?.removeValuesForKeys(arrayOf("region_object"))
        signOutOfTheStandIns()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
    }

    @After
    fun stop() {
        // The router's tables are process-wide: the next test's start fills them again.
        Warehouse.routes.clear()
        Warehouse.interceptorClasses.clear()
        Warehouse.interceptors.clear()
        signOutOfTheStandIns()
        server.stop(0)
        System.clearProperty(ServerSetting.PROPERTY)
        System.clearProperty(ServerSetting.KEY_PROPERTY)
    }

    /** The device cloud's and the XM cloud's sign-ins are process-wide: each test starts and ends signed out. */
    private fun signOutOfTheStandIns() {
        ThingHomeSdk.getUserInstance().removeUser()
        XMHttp.setToken("")
    }

    @Test
    fun signInFromTheSignInScreenSavesTheRegionAndOpensHomeWithItsTabs() {
        signUp(activity, "ada@example.com", "secret12", region = "Germany")
        assertEquals("DE", RegionUtils.getSavedRegion()?.shortName)
        tapDialog(R.id.cancelButton) // "Verification email sent": back to sign-in

        signIn(activity, "ada@example.com", "secret12")

        assertTrue(screen(activity) is HomeFragment)
        // The device cloud knows the user under the id the share screens address users by.
        assertEquals(RegionUtils.buildRegionKey(UserData.getAccountBean()!!.accountInfo.accountId, RegionUtils.getSavedRegion()!!),
            ThingHomeSdk.getUserInstance().user?.uid)
        // The server offers the version the app is: no update dialog.
        assertFalse(ShadowDialog.getShownDialogs().any { it is AppUpdateDialog && it.isShowing })
        assertFalse(XMHttp.getToken().isNullOrEmpty())
        val platform = screen(activity)!!.childFragmentManager.fragments.filterIsInstance<BasePlatfromHomeFragment>().single()
        assertEquals(5, platform.mBinding.tabBar.tabViewHolders.size)
        assertTrue(platform.childFragmentManager.fragments.any { it.isVisible })
    }

    @Test
    fun wrongPasswordOffersTheResetAndBackReturnsToSignIn() {
        signUp(activity, "ben@example.com", "secret12")
        tapDialog(R.id.cancelButton)
        signIn(activity, "ben@example.com", "secret13")

        assertTrue(screen(activity) is LoginFragment)
        assertFalse(ThingHomeSdk.getUserInstance().isLogin && ThingHomeSdk.getUserInstance().user?.uid == "ben@example.com")
        tapDialog(R.id.cancelButton) // the reset button
        assertTrue(screen(activity) is ForgotPswFragment)
        activity.onBackPressed()
        settle()
        assertTrue(screen(activity) is LoginFragment)
    }

    @Test
    fun aSecondSignUpOfTheSameEmailShowsTheFailure() {
        signUp(activity, "cem@example.com", "secret12")
        tapDialog(R.id.cancelButton)
        ShadowDialog.reset()
        signUp(activity, "cem@example.com", "secret12")

        assertTrue(screen(activity) is SignupFragment)
        assertFalse(ShadowDialog.getLatestDialog() is CommonDialog) // no "Verification email sent"
        // The app's toasts show their text in their own view.
        assertEquals("The account already exists", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_toast_text).text)
    }

    @Test
    fun logOutFromTheAccountSettingsSignsOutOfAllThreeBackEnds() {
        signUp(activity, "dan@example.com", "secret12")
        tapDialog(R.id.cancelButton)
        signIn(activity, "dan@example.com", "secret12")
        val token = XMHttp.getToken()

        screen(activity)!!.jump("fragment_account")
        settle()
        screen(activity)!!.requireView().findViewById<TextView>(com.valvodex.setting.R.id.tv_logout).performClick()
        settle()
        tapDialog(R.id.cancelButton)

        assertTrue(screen(activity) is LoginFragment)
        activity.onBackPressed() // the sign-in screen is the only one left
        assertTrue(activity.isFinishing)
        assertFalse(UserData.isLoggedIn())
        assertFalse(ThingHomeSdk.getUserInstance().isLogin)
        assertTrue(XMHttp.getToken().isNullOrEmpty())
        // The XM cloud (and the app's API, which shares its accounts) no longer knows the token.
        val request = java.net.URL("${ServerSetting.url()}/").openConnection() as java.net.HttpURLConnection
        request.requestMethod = "POST"
        request.doOutput = true
        request.setRequestProperty("Action", "GetUserInfo")
        request.setRequestProperty("Authorization", token)
        request.outputStream.use { it.write("{}".toByteArray()) }
        assertTrue(request.inputStream.reader().readText().contains("401"))
    }

    @Test
    fun aNewPushTokenIsRegisteredForTheSignedInUser() {
        signUp(activity, "eve@example.com", "secret12")
        tapDialog(R.id.cancelButton)
        signIn(activity, "eve@example.com", "secret12")

        Robolectric.buildService(MyFirebaseMessagingService::class.java).get().onNewToken("fcm-token-1")
        val tokens = Class.forName("com.calverex.smart.home.sdk.ThingPushManager").getDeclaredField("tokens")
            .apply { isAccessible = true }.get(null) as Map<*, *>
        com.valvodex.home.EventScreensTest.idleUntil { tokens["fcm"] == "fcm-token-1" }
        assertEquals("fcm-token-1", tokens["fcm"])
    }
}
