package com.valvodex.setting

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.valvodex.ScreenTests
import com.valvodex.ScreenTests.screen
import com.valvodex.ScreenTests.shown
import com.valvodex.ScreenTests.texts
import com.valvodex.baseuslibrary.utils.AppUtils
import com.valvodex.home.homeui.edge.SubEdgeFragment
import com.valvodex.security.ipc.MainActivity
import com.valvodex.security.ipc.app.IPCApplication
import com.valvodex.setting.ui.LanguageSettingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The language job (issue 42) through the account, about, works-with and language screens: after Deutsch is
 * picked, each says in German what its rows and buttons do, and none shows a placeholder word.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IPCApplication::class)
class LabelsScreensTest {
    private lateinit var controller: ActivityController<MainActivity>
    private val activity: AppCompatActivity get() = controller.get()

    @Before
    fun start() = ScreenTests.startServers()

    /**
     * The picked language is kept in AppConfig, which outlives this test: the next tests start in the default one.
     * The activity the restart made is this test's own (ScreenTests destroys those it started).
     */
    @After
    fun stop() {
        AppUtils.saveLanguage(RuntimeEnvironment.getApplication(), null, true)
        ScreenTests.stopServers()
    }

    @Test
    fun inDeutschTheAccountAboutWorksWithAndLanguageScreensSayWhatTheyDo() {
        // Signed up on the sign-up screen and in (the restart a language takes keeps that sign-in).
        controller = ScreenTests.startApp()
        ScreenTests.signUp(activity, "mia@example.com")
        ScreenTests.confirmSignUp(activity)
        ScreenTests.signIn(activity, "mia@example.com")
        open(edge().mBinding.headerIconIv)
        assertShows("Account", "Change nickname", "Change password", "Delete account", "Log Out")
        back()

        pickLanguage("Deutsch")
        open(edge().mBinding.headerIconIv)
        assertShows("Konto", "Spitznamen ändern", "Passwort ändern", "Konto löschen", "Abmelden")
        back()

        edge()
        tap("Über")
        assertShows("Über", "Nach Updates suchen", "Häufige Fragen", "Hinweis zur Gesichtserkennung", "Datenschutzrichtlinie", "Systemprotokolle")
        back()

        edge()
        tap("Einstellungen")
        tap("Funktioniert mit")
        assertShows("Funktioniert mit", "Alexa", "Google Home")
        tap("Alexa")
        assertShows("Funktioniert mit Alexa", activity.getString(R.string.xiaomi), "Smart")
        tap(activity.getString(R.string.xiaomi))
        assertShows("Alexa", "Mit Alexa verknüpfen")
        repeat(2) { back() }
        tap("Google Home")
        tap("Smart")
        assertShows("Google Home", "Mit Google Assistant verknüpfen")
        repeat(3) { back() }

        tap("Sprache")
        ScreenTests.screen(activity, LanguageSettingFragment::class.java)
        assertShows("Sprache", "Speichern")
    }

    /** The home's last tab, the account page. */
    private fun edge(): SubEdgeFragment = ScreenTests.tab(activity, 4, SubEdgeFragment::class.java)

    /** Settings → Language, taps the language by its own name and saves; the app restarts with the launcher intent. */
    private fun pickLanguage(name: String) {
        edge()
        tap(activity.getString(R.string.edge_settings_label))
        tap(activity.getString(R.string.setting_language))
        ScreenTests.screen(activity, LanguageSettingFragment::class.java)
        ScreenTests.tapText(name)
        ScreenTests.tapText(activity.getString(R.string.save))
        controller = ScreenTests.restart(controller)
        assertEquals("de", activity.getSharedPreferences("AppConfig", 0).getString("lang", null))
    }

    /** Taps [view] and waits for the screen it opens. */
    private fun open(view: View) {
        val before = screen(activity)
        ScreenTests.tap(view)
        ScreenTests.waitFor("the screen after ${before?.javaClass?.simpleName}") { screen(activity).let { it !== before && it?.view != null && it.isResumed } }
    }

    /** Back, and the screen below shows. */
    private fun back() {
        val before = screen(activity)
        activity.onBackPressed()
        ScreenTests.waitFor("back from ${before?.javaClass?.simpleName}") { screen(activity).let { it !== before && it?.view != null && it.isResumed } }
    }

    /** The shown view with [text] on the current screen, once it shows. */
    private fun find(text: String): View {
        fun found() = screen(activity)?.view?.let { root -> shown(root).firstOrNull { (it as? TextView)?.text?.toString() == text } }
        ScreenTests.waitFor("\"$text\" on ${screen(activity)?.javaClass?.simpleName}") { found() != null }
        return found()!!
    }

    /** Taps the shown text, or the row holding it, on the current screen, and waits for the screen it opens. */
    private fun tap(text: String) = open(find(text))

    /** The screen shows each text (its title bar's included), and no placeholder a layout once held. */
    private fun assertShows(vararg expected: String) {
        fun shown() = screen(activity)?.view?.let { texts(it) }.orEmpty()
        try {
            ScreenTests.waitFor("the texts ${expected.toList()} and no placeholder") {
                shown().let { it.containsAll(expected.toList()) && it.none { text -> text in PLACEHOLDERS } }
            }
        } catch (e: AssertionError) {
            throw AssertionError("${shown()}", e)
        }
    }

    companion object {
        private val PLACEHOLDERS = setOf("Title", "Panel", "Panel status", "Nickname", "Cancellation", "Logout", "Version", "Faq",
            "Freport", "Service", "Terms", "System log", "Copy right", "Text", "Hint", "Submit", "Action")
    }
}
