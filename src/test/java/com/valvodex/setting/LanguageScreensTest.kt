package com.valvodex.setting

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.jalvivia.xmapi.XMHttp
import com.sun.net.httpserver.HttpServer
import com.valvodex.home.BasePlatfromHomeFragment
import com.valvodex.home.EventScreensTest
import com.valvodex.home.homeui.edge.SubEdgeFragment
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.module.sso.LoginFragment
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

/** The language job (issue 36) from the start: Settings → Language stores the pick and restarts MainActivity in it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IPCApplication::class)
class LanguageScreensTest {
    private lateinit var server: HttpServer
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @Before
    fun start() {
        server = LocalServer.start(0)
        UrlManager.refreshHost()
        signOutOfTheStandIns()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
    }

    @After
    fun stop() {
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
    fun germanThenArabicShowTabsSettingsAndSignInInThatLanguageAndEnglishComesBack() {
        assertTrue(texts(screen(activity)!!.requireView()).containsAll(listOf("Sign in", "Sign up")))
        signUp(activity, "lea@example.com", "secret12")
        tapDialog(com.valvodex.modular.R.id.cancelButton)
        signIn(activity, "lea@example.com", "secret12")
        assertEquals(listOf("Home", "Events", "Security", "Services", "Me"), tabLabels())

        pickLanguage("Deutsch")
        assertEquals("de", activity.getSharedPreferences("AppConfig", 0).getString("lang", null))
        assertEquals(listOf("Zuhause", "Ereignisse", "Sicherheit", "Dienste", "Ich"), tabLabels())
        assertTrue(settingsTexts().containsAll(listOf("Region", "Funktioniert mit", "Sprache")))
        logOut()
        assertTrue(texts(screen(activity)!!.requireView()).containsAll(listOf("Anmelden", "Registrieren", "Passwort zurücksetzen")))

        signIn(activity, "lea@example.com", "secret12")
        pickLanguage("العربية")
        assertEquals(listOf("الرئيسية", "الأحداث", "الأمان", "الخدمات", "أنا"), tabLabels())
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.window.decorView.layoutDirection)
        assertTrue(settingsTexts().containsAll(listOf("المنطقة", "يعمل مع", "اللغة")))
        logOut()
        assertTrue(texts(screen(activity)!!.requireView()).containsAll(listOf("تسجيل الدخول", "إنشاء حساب")))

        signIn(activity, "lea@example.com", "secret12")
        pickLanguage("English")
        assertEquals(listOf("Home", "Events", "Security", "Services", "Me"), tabLabels())
        assertEquals(View.LAYOUT_DIRECTION_LTR, activity.window.decorView.layoutDirection)
        assertTrue(settingsTexts().containsAll(listOf("Region", "Works with", "Language")))
    }

    /** The home's last tab, the account page. */
    private fun edge(): SubEdgeFragment = EventScreensTest.tab(activity, 4, SubEdgeFragment::class.java)

    private fun tabLabels(): List<String> {
        val platform = EventScreensTest.tab(activity, 0, BasePlatfromHomeFragment::class.java)
        return texts(platform.mBinding.tabBar).filter { it.isNotBlank() }
    }

    /** On the account page: the Settings row, showing the settings screen's texts. */
    private fun openSettings() {
        tapRow(edge().mBinding.recyclerview, activity.getString(R.string.edge_settings_label))
        assertTrue(screen(activity) is SettingFragment)
    }

    private fun settingsTexts(): List<String> {
        openSettings()
        return texts(screen(activity)!!.requireView()).also { activity.onBackPressed(); settle() }
    }

    /** Settings → Language, taps the language by its own name and saves; the app restarts with the launcher intent. */
    private fun pickLanguage(name: String) {
        openSettings()
        screen(activity)!!.requireView().findViewById<View>(R.id.tv_language).performClick()
        settle()
        val languages = screen(activity) as LanguageSettingFragment
        tapRow(languages.requireView().findViewById(R.id.language_list), name)
        languages.requireView().findViewById<View>(R.id.title_text).performClick()
        settle()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val restart = generateSequence { app.nextStartedActivity }.last { it.component?.className == MainActivity::class.java.name }
        // The restart clears the task: the launcher intent starts a new MainActivity, then the old one goes.
        val old = controller.pause()
        controller = Robolectric.buildActivity(MainActivity::class.java, restart).setup()
        old.stop().destroy()
        settle()
    }

    private fun logOut() {
        edge().mBinding.headerIconIv.performClick()
        settle()
        screen(activity)!!.requireView().findViewById<TextView>(R.id.tv_logout).performClick()
        settle()
        tapDialog(com.valvodex.modular.R.id.cancelButton)
        assertTrue(screen(activity) is LoginFragment)
    }

    /** Scrolls the list to the row showing text and taps the row. */
    private fun tapRow(list: RecyclerView, text: String) {
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            settle()
            val row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) } ?: continue
            row.findViewById<View>(R.id.root_view).performClick()
            settle()
            return
        }
        throw AssertionError("no row $text in ${texts(list)}")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
