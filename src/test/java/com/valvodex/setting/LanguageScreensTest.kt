/*
 * Drives the whole app from sign-in to check that a language picked under Settings is saved and
 * restarts MainActivity. The tab bar, settings and sign-in screens are then checked in the new
 * language, including right-to-left layout for Arabic and left-to-right again for English. A
 * second test builds a shared home through cloud calls and signs in as its member. It reads the
 * leave texts in English and German and checks that the language page's back arrow returns to the
 * same settings screen. Each language pick swaps the activity controller, and the activity
 * property always reads the current one.
 */
package com.valvodex.setting

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvodex.ScreenTests
import com.valvodex.baseuslibrary.utils.AppUtils
import com.valvodex.ScreenTests.screen
import com.valvodex.ScreenTests.signIn
import com.valvodex.ScreenTests.tap
import com.valvodex.ScreenTests.tapDialog
import com.valvodex.ScreenTests.texts
import com.valvodex.ScreenTests.waitFor
import com.valvodex.home.BasePlatfromHomeFragment
import com.valvodex.home.HomeFragment
import com.valvodex.home.homeui.edge.SubEdgeFragment
import com.valvodex.home.homeui.xm.SubHomeFragment
import com.valvodex.home.mgrui.HomeMgrFragment
import com.valvodex.home.mgrui.xm.XmHomeDetailFragment
import com.valvodex.setting.databinding.FragmentLanguageSettingBinding
import com.valvodex.module.sso.LoginFragment
import com.valvodex.security.ipc.MainActivity
import com.valvodex.security.ipc.app.IPCApplication
import com.valvodex.setting.ui.LanguageSettingFragment
import org.junit.After
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The language job from the start: Settings → Language stores the pick and restarts MainActivity in it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IPCApplication::class)
class LanguageScreensTest {
    /**
     * Replaced by each restart in pickLanguage; everything else reaches the activity through the
     * getter below, so it always sees the newest MainActivity.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @Before
    fun start() {
        ScreenTests.startServers()
        controller = ScreenTests.startApp()
    }

    /** The language pick is kept in the app's preferences, which outlive this test: the next tests start in the default one. */
    @After
    fun stop() {
        AppUtils.saveLanguage(RuntimeEnvironment.getApplication(), null, true)
        ScreenTests.stopServers()
    }

    @Test
    fun germanThenArabicShowTabsSettingsAndSignInInThatLanguageAndEnglishComesBack() {
        // The first pass runs in the default language, which teardown restores, so English texts
        // are expected before any pick.
        signInShows("Sign in", "Sign up")
        ScreenTests.account("lea@example.com")
        signIn(activity, "lea@example.com")
        tabsShow("Home", "Events", "Security", "Services", "Me")

        pickLanguage("Deutsch")
        // The pick lands in the AppConfig preferences under lang as the code de.
        assertEquals("de", activity.getSharedPreferences("AppConfig", 0).getString("lang", null))
        tabsShow("Zuhause", "Ereignisse", "Sicherheit", "Dienste", "Ich")
        settingsShow("Region", "Funktioniert mit", "Sprache")
        logOut()
        signInShows("Anmelden", "Registrieren", "Passwort zurücksetzen")

        // Logging out returned to sign-in, so each new language starts from a fresh sign-in.
        signIn(activity, "lea@example.com")
        pickLanguage("العربية")
        tabsShow("الرئيسية", "الأحداث", "الأمان", "الخدمات", "أنا")
        // Arabic also flips the window's layout direction; the English pass below checks that it
        // flips back.
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.window.decorView.layoutDirection)
        settingsShow("المنطقة", "يعمل مع", "اللغة")
        logOut()
        signInShows("تسجيل الدخول", "إنشاء حساب")

        signIn(activity, "lea@example.com")
        pickLanguage("English")
        tabsShow("Home", "Events", "Security", "Services", "Me")
        assertEquals(View.LAYOUT_DIRECTION_LTR, activity.window.decorView.layoutDirection)
        settingsShow("Region", "Works with", "Language")
    }

    @Test
    fun aSharedHomesMemberReadsLeavingInEnglishAndGermanAndTheLanguagePagesArrowGoesBack() {
        val owner = "home.owner@example.com"
        ScreenTests.account(owner, "home.member@example.com")
        // Cloud calls run as the owner with the token from its login, not through the app's
        // screens.
        val token = ScreenTests.cloud("UserLogin", JSONObject().put("user_id", owner).put("password", ScreenTests.PASSWORD), null)
            .getJSONObject("payload").getString("token")
        ScreenTests.cloud("UserInit", JSONObject().put("family_name", "Cabin"), token)
        // The owner's first listed home is taken as Cabin, the one just created by UserInit.
        val home = ScreenTests.cloud("ReadFamilyList", JSONObject(), token).getJSONObject("payload").getJSONArray("list").getJSONObject(0).getString("family_id")
        ScreenTests.cloud("ShareFamily", JSONObject().put("family_id", home).put("to_user", "home.member@example.com"), token)
        signIn(activity, "home.member@example.com")
        // The start prompts are answered with guide true here and with guide false after the
        // German restart below.
        ScreenTests.answerStart(activity, guide = true)
        leaving("Leave home", "The home's members are listed below", "Leave this home?", "Leave")

        // Settings, Language: the page's arrow goes back to Settings (it used to finish the app).
        val settings = openSettings()
        tap(settings.requireView().findViewById(R.id.tv_language))
        tap((ScreenTests.screen(activity, LanguageSettingFragment::class.java).mBinding as FragmentLanguageSettingBinding).toolBar.mIvLeftIcon)
        // Requiring the same SettingFragment instance, and resumed, shows the arrow popped back
        // rather than opening a new settings screen.
        waitFor("Settings again") { ScreenTests.screen(activity) === settings && settings.isResumed }
        activity.onBackPressed()
        ScreenTests.screen(activity, HomeFragment::class.java)

        pickLanguage("Deutsch")
        ScreenTests.answerStart(activity, guide = false)
        leaving("Zuhause verlassen", "Die Mitglieder des Zuhauses sind unten aufgeführt", "Dieses Zuhause verlassen?", "Verlassen")
    }

    /** The shared home Cabin's details, from home's title: the sharing row's words and the leave button's question, answered Cancel; back home. */
    private fun leaving(leave: String, tip: String, question: String, confirm: String) {
        // The path runs through home's title, the home list's arrow, the Cabin row in home
        // management, then its details; it unwinds with two toolbar arrows.
        tap(ScreenTests.tab(activity, 0, SubHomeFragment::class.java).mBinding.titleView)
        tap(ScreenTests.screen(activity, HomeFragment::class.java).homeListPop!!.binding!!.arrowIcon)
        tapRow(ScreenTests.screen(activity, HomeMgrFragment::class.java).mBinding.mgrHomeRv, "Cabin", com.valvodex.home.R.id.cl_item_root)
        val details = ScreenTests.screen(activity, XmHomeDetailFragment::class.java).mBinding
        // Both the text and isShown must hold, so words set on a hidden row don't pass.
        waitFor("the sharing row's \"$tip\"") { details.homeType.valueText.text.toString() == tip && details.homeType.valueText.isShown }
        waitFor("\"$leave\"") { details.titleView.text.toString() == leave }
        tap(details.titleView)
        // The question may sit in a separate window, so every window is searched for it and its
        // confirm button together.
        waitFor("the question \"$question\" with \"$confirm\"") { ScreenTests.windows().any { texts(it).containsAll(listOf(question, confirm)) } }
        // Cancel is found by the app's own string, so it matches in whichever language is active.
        ScreenTests.tapText(activity.getString(R.string.cancel))
        waitFor("the question closed") { ScreenTests.windows().none { question in texts(it) } }
        tap(details.toolBar.mIvLeftIcon)
        tap(ScreenTests.screen(activity, HomeMgrFragment::class.java).mBinding.toolBar.mIvLeftIcon)
        ScreenTests.screen(activity, HomeFragment::class.java)
    }

    /** The home's last tab, the account page. */
    private fun edge(): SubEdgeFragment = ScreenTests.tab(activity, 4, SubEdgeFragment::class.java)

    /** Home's tab bar shows [labels], in that order. */
    private fun tabsShow(vararg labels: String) {
        val bar = ScreenTests.tab(activity, 0, BasePlatfromHomeFragment::class.java).mBinding.tabBar
        // Blank labels are dropped before the ordered comparison, so the rest must equal labels
        // exactly: the same count in the same order.
        waitFor("the tabs ${labels.toList()}") { texts(bar).filter { it.isNotBlank() } == labels.toList() }
    }

    /** The sign-in screen shows [expected]. */
    private fun signInShows(vararg expected: String) {
        val login = ScreenTests.screen(activity, LoginFragment::class.java)
        // containsAll passes when the screen shows at least these texts, in any order.
        waitFor("${expected.toList()} on the sign-in screen") { texts(login.requireView()).containsAll(expected.toList()) }
    }

    /** On the account page: the Settings row, showing the settings screen's texts. */
    private fun openSettings(): SettingFragment {
        // The row is found by the current language's settings label, so this works after any pick.
        tapRow(edge().mBinding.recyclerview, activity.getString(R.string.edge_settings_label))
        return ScreenTests.screen(activity, SettingFragment::class.java)
    }

    /** The settings screen shows [expected]; back to home. */
    private fun settingsShow(vararg expected: String) {
        val settings = openSettings()
        waitFor("${expected.toList()} on the settings screen") { texts(settings.requireView()).containsAll(expected.toList()) }
        activity.onBackPressed()
        ScreenTests.screen(activity, HomeFragment::class.java)
    }

    /** Settings → Language, taps the language by its own name and saves; the app restarts with the launcher intent. */
    private fun pickLanguage(name: String) {
        // The language row is tapped by id, since its label changes with the language.
        tap(openSettings().requireView().findViewById(R.id.tv_language))
        val languages = ScreenTests.screen(activity, LanguageSettingFragment::class.java)
        // Each language is listed under its own name, so the same names work whatever language is
        // active.
        tapRow(languages.requireView().findViewById(R.id.language_list), name)
        // The title text is tapped to save the pick before the restart that follows.
        tap(languages.requireView().findViewById(R.id.title_text))
        // restart returns a new controller; storing it makes activity refer to the relaunched
        // MainActivity.
        controller = ScreenTests.restart(controller)
    }

    private fun logOut() {
        // The header icon on the account tab opens the account page that holds the logout button.
        tap(edge().mBinding.headerIconIv)
        tap(ScreenTests.screen(activity, AccountFragment::class.java).requireView().findViewById(R.id.tv_logout))
        tapDialog(com.valvodex.modular.R.id.cancelButton)
    }

    /** Taps the row of the list showing text, once the list holds it (scrolled to it). */
    private fun tapRow(list: RecyclerView, text: String, id: Int = R.id.root_view) = tap(ScreenTests.row(list, text) { text in texts(it) }.findViewById(id))
}
