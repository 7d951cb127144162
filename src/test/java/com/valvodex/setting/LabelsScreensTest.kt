package com.valvodex.setting

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.jalvivia.xmapi.XMHttp
import com.sun.net.httpserver.HttpServer
import com.valvodex.baseuslibrary.utils.AppUtils
import com.valvodex.home.EventScreensTest
import com.valvodex.home.homeui.edge.SubEdgeFragment
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.widget.ComToolBar
import com.valvodex.module.sso.SignInScreens.screen
import com.valvodex.module.sso.SignInScreens.settle
import com.valvodex.module.sso.SignInScreens.signIn
import com.valvodex.module.sso.SignInScreens.signUp
import com.valvodex.module.sso.SignInScreens.tapDialog
import com.valvodex.router.core.Warehouse
import com.valvodex.security.ipc.MainActivity
import com.valvodex.security.ipc.app.IPCApplication
import com.valvodex.setting.ui.LanguageSettingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import server.LocalServer
import server.ServerSetting

/**
 * The language job (issue 42) through the account, about, works-with and language screens: after Deutsch is
 * picked, each says in German what its rows and buttons do, and none shows a placeholder word.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IPCApplication::class)
class LabelsScreensTest {
    private lateinit var server: HttpServer
    private lateinit var controller: ActivityController<MainActivity>
    private val activity: AppCompatActivity get() = controller.get()

    @Before
    fun start() {
        server = LocalServer.start(0)
        UrlManager.refreshHost()
        signOutOfTheStandIns()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
    }

    /** The picked language is kept in AppConfig, which outlives this test: the next tests start in the default one. */
    @After
    fun stop() {
        AppUtils.saveLanguage(RuntimeEnvironment.getApplication(), null, true)
        Warehouse.routes.clear()
        Warehouse.interceptorClasses.clear()
        Warehouse.interceptors.clear()
        signOutOfTheStandIns()
        server.stop(0)
        System.clearProperty(ServerSetting.PROPERTY)
        System.clearProperty(ServerSetting.KEY_PROPERTY)
    }

    private fun signOutOfTheStandIns() {
        ThingHomeSdk.getUserInstance().removeUser()
        XMHttp.setToken("")
    }

    @Test
    fun inDeutschTheAccountAboutWorksWithAndLanguageScreensSayWhatTheyDo() {
        signUp(activity, "mia@example.com", "secret12")
        tapDialog(com.valvodex.modular.R.id.cancelButton)
        signIn(activity, "mia@example.com", "secret12")
        edge().mBinding.headerIconIv.performClick()
        settle()
        assertShows("Account", "Change nickname", "Change password", "Delete account", "Log Out")
        activity.onBackPressed()
        settle()

        pickLanguage("Deutsch")
        edge().mBinding.headerIconIv.performClick()
        settle()
        assertShows("Konto", "Spitznamen ändern", "Passwort ändern", "Konto löschen", "Abmelden")
        activity.onBackPressed()
        settle()

        edge()
        tap("Über")
        assertShows("Über", "Nach Updates suchen", "Häufige Fragen", "Hinweis zur Gesichtserkennung", "Datenschutzrichtlinie", "Systemprotokolle")
        activity.onBackPressed()
        settle()

        edge()
        tap("Einstellungen")
        tap("Funktioniert mit")
        assertShows("Funktioniert mit", "Alexa", "Google Home")
        tap("Alexa")
        assertShows("Funktioniert mit Alexa", activity.getString(R.string.xiaomi), "Smart")
        tap(activity.getString(R.string.xiaomi))
        assertShows("Alexa", "Mit Alexa verknüpfen")
        repeat(2) { activity.onBackPressed(); settle() }
        tap("Google Home")
        tap("Smart")
        assertShows("Google Home", "Mit Google Assistant verknüpfen")
        repeat(3) { activity.onBackPressed(); settle() }

        tap("Sprache")
        assertTrue(screen(activity) is LanguageSettingFragment)
        assertShows("Sprache", "Speichern")
    }

    /** The home's last tab, the account page. */
    private fun edge(): SubEdgeFragment = EventScreensTest.tab(activity, 4, SubEdgeFragment::class.java)

    /** Settings → Language, taps the language by its own name and saves; the app restarts with the launcher intent. */
    private fun pickLanguage(name: String) {
        edge()
        tap(activity.getString(R.string.edge_settings_label))
        tap(activity.getString(R.string.setting_language))
        tap(name)
        tap(activity.getString(R.string.save))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val restart = generateSequence { app.nextStartedActivity }.last { it.component?.className == MainActivity::class.java.name }
        val old = controller.pause()
        controller = Robolectric.buildActivity(MainActivity::class.java, restart).setup()
        old.stop().destroy()
        settle()
        assertEquals("de", activity.getSharedPreferences("AppConfig", 0).getString("lang", null))
    }

    /** The screen shows each text (its title bar's included), and no placeholder a layout once held. */
    private fun assertShows(vararg expected: String) {
        val shown = texts(screen(activity)!!.requireView())
        assertTrue("$shown", shown.containsAll(expected.toList()))
        assertTrue("$shown", shown.none { it in PLACEHOLDERS })
    }

    /** Taps the shown text, or the row holding it, on the current screen. */
    private fun tap(text: String) {
        var view: View = shown(screen(activity)!!.requireView()).firstOrNull { (it as? TextView)?.text?.toString() == text }
            ?: throw AssertionError("no \"$text\" in ${texts(screen(activity)!!.requireView())}")
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        assertTrue(view.isEnabled)
        view.performClick()
        settle()
    }

    private fun shown(view: View): List<View> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> listOf(view)
    }

    private fun texts(view: View): List<String> = shown(view).mapNotNull { (it as? TextView)?.text?.toString() } +
        shown(view).filterIsInstance<ComToolBar>().mapNotNull { it.titTv?.text?.toString() }

    companion object {
        private val PLACEHOLDERS = setOf("Title", "Panel", "Panel status", "Nickname", "Cancellation", "Logout", "Version", "Faq",
            "Freport", "Service", "Terms", "System log", "Copy right", "Text", "Hint", "Submit", "Action")
    }
}
