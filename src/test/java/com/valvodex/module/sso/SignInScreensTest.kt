/*
 * Drives the app's sign-up, sign-in, update offer, password reset, account help, log-out and
 * push-token flows under Robolectric, starting from the real IPCApplication and MainActivity with
 * local servers behind them. Every test gets fresh servers and a fresh activity from start(). It
 * then acts through ScreenTests helpers that tap views, answer dialogs and wait for a given
 * fragment to become the current screen. Results are checked in several places: the saved region,
 * UserData, MMKV, the device-cloud SDK's user, the XM token, shown dialogs and toasts, and records
 * the servers keep of what the app sent them.
 */
package com.valvodex.module.sso

import android.os.Looper
import android.widget.TextView
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.jalvivia.xmapi.XMHttp
import com.valvodex.ScreenTests
import com.valvodex.ScreenTests.screen
import com.valvodex.ScreenTests.signIn
import com.valvodex.ScreenTests.signUp
import com.valvodex.ScreenTests.tap
import com.valvodex.ScreenTests.tapDialog
import com.valvodex.ScreenTests.waitFor
import com.valvodex.home.BasePlatfromHomeFragment
import com.valvodex.home.HomeFragment
import com.valvodex.home.homeui.edge.SubEdgeFragment
import com.valvodex.modular.R
import com.valvodex.module.sso.databinding.FragmentAccountHelpBinding
import com.valvodex.modular.data.DataResult
import com.valvodex.modular.http.api.impl.AccountDataApiImpl
import com.valvodex.modular.user.UserData
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.utils.RegionUtils
import com.valvodex.modular.widget.AppUpdateDialog
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.security.ipc.MainActivity
import com.valvodex.security.ipc.push.MyFirebaseMessagingService
import com.valvodex.security.ipc.app.IPCApplication
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.ServerSetting

/** The sign-in screens from the start (the app's Application and MainActivity) with the servers on a free port. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IPCApplication::class)
class SignInScreensTest {
    /**
     * Assigned in start() before every test; lateinit, so reading it before start() has run
     * throws.
     */
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // The servers come up before the app starts, so requests the app makes while starting
        // reach them.
        ScreenTests.startServers()
        // get() gives the MainActivity that every step of the test drives.
        activity = ScreenTests.startApp().get()
    }

    /**
     * JUnit runs this after every test, pass or fail, so each test's start() brings the servers up
     * again from stopped.
     */
    @After
    fun stop() = ScreenTests.stopServers()

    @Test
    fun signInFromTheSignInScreenSavesTheRegionAndOpensHomeWithItsTabs() {
        // The region picked on the sign-up form is saved; Germany is stored with the short name
        // DE.
        signUp(activity, "ada@example.com", "secret12", region = "Germany")
        assertEquals("DE", RegionUtils.getSavedRegion()?.shortName)
        ScreenTests.confirmSignUp(activity) // "Verification email sent": back to sign-in
        // Before the mail's link is opened: "Account not activated", which OK closes.
        signIn(activity, "ada@example.com", "secret12")
        // Read from resources, so the check matches the dialog in whatever language the app runs.
        val notActivated = activity.getString(R.string.account_not_activated)
        // The dialog's text is up while the sign-in screen is still current: the sign-in did not
        // move on.
        assertTrue(screen(activity) is LoginFragment && ScreenTests.windowText(notActivated) != null)
        tapDialog(R.id.cancelButton)
        // Waits until windowText no longer finds the text, so the next sign-in does not start
        // under the open dialog.
        waitFor("the dialog closed") { ScreenTests.windowText(notActivated) == null }
        // Opening the mailed link activates the account, so the same credentials now sign in.
        ScreenTests.openMail("ada@example.com")

        signIn(activity, "ada@example.com", "secret12")

        assertTrue(screen(activity) is HomeFragment)
        // The device cloud knows the user under the id the share screens address users by.
        assertEquals(RegionUtils.buildRegionKey(UserData.getAccountBean()!!.accountInfo.accountId, RegionUtils.getSavedRegion()!!),
            ThingHomeSdk.getUserInstance().user?.uid)
        // The server offers the version the app is: no update dialog.
        assertFalse(ShadowDialog.getShownDialogs().any { it is AppUpdateDialog && it.isShowing })
        // A non-empty XM token shows the sign-in also reached the XM cloud.
        assertFalse(XMHttp.getToken().isNullOrEmpty())
        // single() fails the test unless home holds exactly one BasePlatfromHomeFragment among its
        // children.
        val platform = screen(activity)!!.childFragmentManager.fragments.filterIsInstance<BasePlatfromHomeFragment>().single()
        assertEquals(5, platform.mBinding.tabBar.tabViewHolders.size)
        // Passes once any child of the platform fragment is visible, that is, once a tab's page
        // has loaded.
        waitFor("a tab's page") { platform.childFragmentManager.fragments.any { it.isVisible } }
    }

    @Test
    fun anOfferedUpdateClosesOnUpdateAndItsCancelIgnoresTheVersion() {
        // Installed 0.9.0: the server's 1.0.0 is offered, with its cancel.
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).versionName = "0.9.0"
        // Unlike signUp, account() leaves an account that signs in at once, with no mail link to
        // open.
        ScreenTests.account("hal@example.com")
        signIn(activity, "hal@example.com", "secret12")
        ScreenTests.answerStart(activity, guide = false)
        // A local function, so every poll looks at the dialogs again: the last AppUpdateDialog
        // still showing, or null.
        fun offer() = ShadowDialog.getShownDialogs().lastOrNull { it is AppUpdateDialog && it.isShowing }
        waitFor("the offer") { offer() != null }
        tap(offer()!!.findViewById(R.id.update_btn))
        waitFor("the offer closed on update") { offer() == null }
        // The next start offers it again; its cancel keeps 1.0.0 as the version the starts after skip.
        ScreenTests.answerStart(ScreenTests.open().get(), guide = false)
        waitFor("the offer again") { offer() != null }
        tap(offer()!!.findViewById(R.id.cancel_btn))
        waitFor("the offer closed on cancel") { offer() == null }
        // The cancel stored the offered version under ignore_cur_app_version, which is read back
        // from MMKV.
        assertEquals("1.0.0", MMKVUtils.getString("ignore_cur_app_version"))
    }

    @Test
    fun wrongPasswordOffersTheResetAndBackReturnsToSignIn() {
        ScreenTests.account("ben@example.com")
        // One character off the account's secret12.
        signIn(activity, "ben@example.com", "secret13")

        assertTrue(screen(activity) is LoginFragment)
        // After the refused attempt, the device cloud must not hold a signed-in user with this
        // email.
        assertFalse(ThingHomeSdk.getUserInstance().isLogin && ThingHomeSdk.getUserInstance().user?.uid == "ben@example.com")
        tapDialog(R.id.cancelButton) // the reset button
        // Waits until the reset screen is the current one.
        screen(activity, ForgotPswFragment::class.java)
        // Back from the reset screen must land on sign-in rather than leave the app.
        activity.onBackPressed()
        screen(activity, LoginFragment::class.java)
    }

    @Test
    fun aSecondSignUpOfTheSameEmailShowsTheFailure() {
        signUp(activity, "cem@example.com", "secret12")
        ScreenTests.confirmSignUp(activity)
        // Clears the recorded dialogs, so getLatestDialog below can only return a dialog from the
        // second sign-up.
        ShadowDialog.reset()
        signUp(activity, "cem@example.com", "secret12")

        // On failure the sign-up screen stays current.
        assertTrue(screen(activity) is SignupFragment)
        assertFalse(ShadowDialog.getLatestDialog() is CommonDialog) // no "Verification email sent"
        // The app's toasts show their text in their own view.
        assertEquals("The account already exists", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_toast_text).text)
    }

    @Test
    fun logOutFromTheAccountSettingsSignsOutOfAllThreeBackEnds() {
        ScreenTests.account("dan@example.com")
        signIn(activity, "dan@example.com", "secret12")
        // Kept before the log-out, so the XM cloud can be asked afterwards whether it still
        // accepts this token.
        val token = XMHttp.getToken()

        // Me, its header: the account page, whose log-out, confirmed, signs out.
        tap(ScreenTests.tab(activity, 4, SubEdgeFragment::class.java).mBinding.headerIconIv)
        tap(screen(activity, com.valvodex.setting.AccountFragment::class.java).requireView().findViewById(com.valvodex.setting.R.id.tv_logout))
        tapDialog(R.id.cancelButton)

        // A request of the ended session, answered 401, leaves the sign-in screen and what the user typed on it.
        val login = screen(activity, LoginFragment::class.java)
        // Typed before the 401, so the later check shows that handling the 401 did not rebuild the
        // screen or clear the field.
        login.mBinding.etEmail.setText("ann@example.com")
        var answered = false
        // A call made with the ended session; the callback only raises the flag that ends the wait
        // below.
        AccountDataApiImpl.updateNickname("Dan", DataResult<Any> { answered = true })
        waitFor("the 401") { answered }
        // Runs whatever the answer posted to the main thread before the screen is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // assertSame requires the very same LoginFragment instance, not a new sign-in screen
        // opened over it.
        assertSame(login, screen(activity))
        assertEquals("ann@example.com", login.mBinding.etEmail.text.toString())
        activity.onBackPressed() // the sign-in screen is the only one left
        assertTrue(activity.isFinishing)
        // All three sign-outs: the app's user data, the device-cloud SDK and the XM token.
        assertFalse(UserData.isLoggedIn())
        assertFalse(ThingHomeSdk.getUserInstance().isLogin)
        assertTrue(XMHttp.getToken().isNullOrEmpty())
        // The XM cloud (and the app's API, which shares its accounts) no longer knows the token.
        val request = java.net.URL("${ServerSetting.url()}/").openConnection() as java.net.HttpURLConnection
        // A raw POST to the XM server's root, with the action named in a header and the old token
        // as Authorization.
        request.requestMethod = "POST"
        request.doOutput = true
        request.setRequestProperty("Action", "GetUserInfo")
        request.setRequestProperty("Authorization", token)
        // The body is an empty JSON object; use closes the stream once it is written.
        request.outputStream.use { it.write("{}".toByteArray()) }
        // HttpURLConnection's inputStream throws on an error status, so the refusal is read as a
        // 401 inside a successful response body.
        assertTrue(request.inputStream.reader().readText().contains("401"))
    }

    @Test
    fun accountHelpSendsThePickedProblemTypeAndTheDescription() {
        signUp(activity, "fay@example.com", "secret12")
        ScreenTests.confirmSignUp(activity)
        // Signed in before the mail's link is opened: "Account not activated"'s Need help opens account help with the account typed.
        signIn(activity, "fay@example.com", "secret12")
        // In the not-activated dialog, confirmButton is the Need help button.
        tapDialog(R.id.confirmButton)
        // The cast fails the test if the help screen's binding is of another layout.
        val help = screen(activity, AccountHelpFragment::class.java).binding as FragmentAccountHelpBinding
        assertEquals("fay@example.com", help.accountInput.text.toString())
        tap(help.cancelButton) // the problem type row: its sheet
        val invalid = activity.getString(R.string.activation_email_link_is_invalid)
        // The option is picked in the sheet and then confirmed; the row shows the option's text
        // once the sheet has closed.
        ScreenTests.tapText(invalid)
        ScreenTests.tapText(activity.getString(R.string.confirm))
        waitFor("the type picked") { help.cancelButton.text.toString() == invalid }
        help.contentInput.setText("The link has expired")
        tap(help.submitButton)
        // The server's record of the requests made for this account, read back to see what the app
        // sent.
        val records = "${ServerSetting.url()}/api/stand-in/records?account=fay@example.com"
        // Submitting sends in the background, so the record is polled until it holds an
        // accountHelp entry.
        waitFor("the request on the server") { JSONObject(java.net.URL(records).readText()).getJSONObject("data").has("accountHelp") }
        // The body of the first accountHelp request.
        val sent = JSONObject(java.net.URL(records).readText()).getJSONObject("data").getJSONArray("accountHelp").getJSONObject(0).getJSONObject("body")
        // The type is sent as the string resource's name, not as the text shown on screen.
        assertEquals("activation_email_link_is_invalid", sent.getString("type"))
        assertEquals("The link has expired", sent.getString("content"))
    }

    @Test
    fun forgotPasswordOfAnAccountNotActivatedOffersAccountHelp() {
        signUp(activity, "gus@example.com", "secret12")
        ScreenTests.confirmSignUp(activity)
        // confirmSignUp returned to the sign-in screen, from which the reset is opened.
        tap(screen(activity, LoginFragment::class.java).mBinding.tvForgotPassword)
        val forgot = screen(activity, ForgotPswFragment::class.java).mBinding
        forgot.etEmail.setText("gus@example.com")
        forgot.etPsw.setText("secret13")
        // The new password and its confirmation match, so the refusal that follows comes from the
        // account's state.
        forgot.etPswConfirm.setText("secret13")
        tap(forgot.submitButton)
        // "Account not activated", whose Need help opens account help with the email typed.
        waitFor("the dialog") { ScreenTests.windowText(activity.getString(R.string.account_not_activated)) != null }
        // Here Need help is found by its text rather than by a dialog button id.
        ScreenTests.tapText(activity.getString(R.string.need_help))
        val help = screen(activity, AccountHelpFragment::class.java).binding as FragmentAccountHelpBinding
        assertEquals("gus@example.com", help.accountInput.text.toString())
    }

    @Test
    fun aNewPushTokenIsRegisteredForTheSignedInUser() {
        ScreenTests.account("eve@example.com")
        signIn(activity, "eve@example.com", "secret12")

        // Robolectric builds the service and onNewToken is called directly, as on a token change.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).get().onNewToken("fcm-token-1")
        // The SDK's push manager keeps its registered tokens in a static field named tokens; it is
        // made accessible and read by reflection.
        val tokens = Class.forName("com.calverex.smart.home.sdk.ThingPushManager").getDeclaredField("tokens")
            .apply { isAccessible = true }.get(null) as Map<*, *>
        // Polled until the fcm entry holds the new token.
        waitFor("the token registered") { tokens["fcm"] == "fcm-token-1" }
    }
}
