package com.valvodex.setting

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.valvodex.ScreenTests
import com.valvodex.ScreenTests.screen
import com.valvodex.ScreenTests.shown
import com.valvodex.ScreenTests.texts
import com.valvodex.baseuslibrary.utils.AppUtils
import com.valvodex.devices.databinding.FragmentAddCamSelectNetModeBinding
import com.valvodex.devices.fragment.ModifyNameFragment
import com.valvodex.devices.fragment.adddev.AddCamSelectNetModeFragment
import com.valvodex.home.EventScreensTest
import com.valvodex.home.HomeFragment
import com.valvodex.home.homeui.edge.SubEdgeFragment
import com.valvodex.home.homeui.tuya.TuyaSubSecurityFragment
import com.valvodex.home.homeui.xm.SubHomeFragment
import com.valvodex.home.mgrui.CreateHomeFragment
import com.valvodex.home.mgrui.DeviceOrderFragment
import com.valvodex.home.mgrui.HomeMgrFragment
import com.valvodex.home.mgrui.RenameHomeFragment
import com.valvodex.home.mgrui.tuya.TuyaHomeDetailFragment
import com.valvodex.home.mgrui.xm.XmHomeDetailFragment
import com.valvodex.messgecenter.FragmentMessageCenter
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.widget.WordDrawable
import com.valvodex.security.TuyaSecurityEditScheduleFragment
import com.valvodex.security.TuyaSecurityFragment
import com.valvodex.security.TuyaSecuritySchedulesFragment
import com.valvodex.security.databinding.FragmentSecuritySchedulesBinding
import com.valvodex.security.datamodel.TuyaSecurityModeItem
import com.valvodex.security.ipc.AddDeviceScreens
import com.valvodex.security.ipc.MainActivity
import com.valvodex.security.ipc.StartTest
import com.valvodex.security.ipc.app.IPCApplication
import com.valvodex.setting.ui.LanguageSettingFragment
import device.XmDevice
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.LocalServer

/**
 * The language job (issue 42) through the account, about, works-with and language screens: after Deutsch is
 * picked, each says in German what its rows and buttons do, and none shows a placeholder word. Issue 58: the share
 * messages, the language list, the homes' details, a camera's firmware offer, schedule editor and connection modes,
 * and the placeholder save and done buttons say what they do, in English and in Deutsch.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the device-cloud camera reads the QR code the add screens draw
@Config(application = IPCApplication::class)
class LabelsScreensTest {
    companion object {
        /** The MQTT client's app key, read as the app starts. */
        @BeforeClass
        @JvmStatic
        fun appKey() = EventScreensTest.setAppKey(true)

        @AfterClass
        @JvmStatic
        fun noAppKey() = EventScreensTest.setAppKey(false)

        private val PLACEHOLDERS = setOf("Title", "Panel", "Panel status", "Nickname", "Cancellation", "Logout", "Version", "Faq",
            "Freport", "Service", "Terms", "System log", "Copy right", "Text", "Hint", "Submit", "Action")
    }

    private lateinit var controller: ActivityController<MainActivity>
    private val activity: AppCompatActivity get() = controller.get()

    /** The start's servers with its device-cloud camera, signed out. */
    @Before
    fun start() {
        System.setProperty(LocalServer.DEVICES_PROPERTY, "cloudcamera")
        StartTest.startServers()
        UrlManager.refreshHost()
        ScreenTests.signOut()
    }

    /**
     * The picked language is kept in AppConfig, which outlives this test: the next tests start in the default one.
     * The activity the restart made is this test's own (ScreenTests destroys those it started).
     */
    @After
    fun stop() {
        AppUtils.saveLanguage(RuntimeEnvironment.getApplication(), null, true)
        ScreenTests.clearApp()
        StartTest.stopServers()
        System.clearProperty(LocalServer.DEVICES_PROPERTY)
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

    @Test
    fun aShareMessageSaysWhoSharedADevice() {
        val account = "share.words@example.com"
        controller = ScreenTests.signedIn(account, XmDevice("XMC5801", "xm-camera", "C1", XmDevice.CAMERA))
        ScreenTests.cloud("DeviceReportMessage", JSONObject().put("to_user", account).put("type", "Shared").put("status", 100)
            .put("from_user", "max@example.com").put("sn", "XMC5801").put("device_name", "Porch").put("title", "Shared")
            .put("content", "Porch").put("time", System.currentTimeMillis()), null)
        open(xmHome().ivMessageCenter)
        ScreenTests.screen(activity, FragmentMessageCenter::class.java)
        assertShows("max@example.com shared a device with you")
        back()
        pickLanguage("Deutsch")
        open(xmHome().ivMessageCenter)
        assertShows("max@example.com hat ein Gerät mit dir geteilt")
    }

    @Test
    fun theLanguageListNamesEachLanguageInTheAppsLanguageOverItsOwnName() {
        controller = ScreenTests.signedIn("language.names@example.com")
        languages()
        assertShows("English", "German", "Deutsch", "Dutch", "Nederlands", "Spanish", "Español")
        pick("Deutsch")
        languages()
        assertShows("Englisch", "English", "Deutsch", "Niederländisch", "Nederlands", "Spanisch", "Español")
    }

    @Test
    fun aHomesDetailsSayWhatSharingDoesAndADeviceCloudHomesNameRowAndDeletionNameTheHome() {
        controller = ScreenTests.signedIn("home.words@example.com")
        homeManagement()
        createHome("Porch", xm = true)
        createHome("Attic", xm = false)
        createHome("Loft", xm = false)
        homes("Share home", "Add members below", "Home name", "Delete home")
        pickLanguage("Deutsch")
        homeManagement()
        homes("Zuhause teilen", "Mitglieder unten hinzufügen", "Name des Zuhauses", "Zuhause löschen")
    }

    @Test
    fun aCamerasFirmwareOfferScheduleEditorAndStationModeSayWhatTheyDo() {
        controller = ScreenTests.signedIn("device.words@example.com")
        AddDeviceScreens.add(activity, "cloudcamera")
        devicePages("Skip this version", "A schedule that ends at or before its start runs on into the next day. " +
            "The device keeps a limited number of schedules; any beyond that are not saved.",
            "Cameras", "Home Station", "The camera connects through your Home Station.")
        pickLanguage("Deutsch")
        devicePages("Diese Version überspringen", "Ein Zeitplan, der zu oder vor seinem Beginn endet, läuft bis in den nächsten Tag. " +
            "Das Gerät speichert nur eine begrenzte Zahl von Zeitplänen; weitere werden nicht gespeichert.",
            "Kameras", "Basisstation", "Die Kamera verbindet sich über deine Basisstation.")
    }

    @Test
    fun theDoneAndSaveButtonsShowTheirWord() {
        controller = ScreenTests.signedIn("button.words@example.com", XmDevice("XMC5802", "xm-camera", "C1", XmDevice.CAMERA))
        buttons("Done", "Save")
        pickLanguage("Deutsch")
        buttons("Fertig", "Speichern")
    }

    /** The XM home with its camera: its device order's done, its rename's save, and the camera's rename's save. */
    private fun buttons(done: String, save: String) {
        homeManagement()
        tap("Home")
        fun details() = ScreenTests.screen(activity, XmHomeDetailFragment::class.java).mBinding
        open(details().itemSecond.itemHomeLayout)
        assertEquals(done, word(ScreenTests.screen(activity, DeviceOrderFragment::class.java).mBinding.ivDone))
        back()
        open(details().itemThird.itemHomeLayout)
        assertEquals(save, word(ScreenTests.screen(activity, RenameHomeFragment::class.java).mBinding.toolBar.rightIconIv!!))
        backHome()
        open(ScreenTests.deviceSettings(activity).mBinding.llHeadCamera.cameraName)
        assertEquals(save, word(ScreenTests.screen(activity, ModifyNameFragment::class.java).mBinding.toolBar.rightIconIv!!))
        backHome()
    }

    /** The word a placeholder button shows, once it shows whole. */
    private fun word(button: ImageView): String {
        ScreenTests.waitFor("the button's word") {
            (button.drawable as? WordDrawable)?.let { button.isShown && button.width - button.paddingLeft - button.paddingRight >= it.intrinsicWidth } == true
        }
        return (button.drawable as WordDrawable).word
    }

    /** The XM home's details, then a device-cloud home's name row and its deletion's question. */
    private fun homes(share: String, tip: String, name: String, delete: String) {
        tap("Porch")
        ScreenTests.screen(activity, XmHomeDetailFragment::class.java).mBinding.homeType.run {
            ScreenTests.waitFor("the sharing row") { labelText.text.toString() == share && valueText.text.toString() == tip && valueText.isShown }
        }
        back()
        tap("Attic")
        val details = ScreenTests.screen(activity, TuyaHomeDetailFragment::class.java).mBinding
        ScreenTests.waitFor("the name row") { details.itemThree.labelText.text.toString() == name && details.itemThree.valueText.text.toString() == "Attic" }
        ScreenTests.tap(details.timeText)
        ScreenTests.waitFor("the question \"$delete\"") { ScreenTests.windows().any { it !== activity.window.decorView && delete in ScreenTests.texts(it) } }
        ScreenTests.tapText(activity.getString(R.string.cancel))
        backHome()
    }

    /** The S2's connection modes, the live page's firmware offer and a new schedule's editor. */
    private fun devicePages(skip: String, tip: String, cameras: String, station: String, stationDesc: String) {
        AddDeviceScreens.addButton(activity)
        AddDeviceScreens.press(activity, cameras)
        AddDeviceScreens.press(activity, "S2")
        val modesPage = ScreenTests.screen(activity, AddCamSelectNetModeFragment::class.java).binding as FragmentAddCamSelectNetModeBinding
        ScreenTests.waitFor("the station mode") { texts(modesPage.wifiOption) == listOf(station, stationDesc) }
        backHome()
        // The offer names its put-off button; the user upgrades, which keeps the version offered next time.
        open(cloudRow().findViewById(com.valvodex.home.R.id.thumbnail_view))
        ScreenTests.waitFor("the firmware offer's \"$skip\"") { ScreenTests.windowText(skip) != null }
        ScreenTests.tapText(activity.getString(R.string.upgrade_now))
        backHome()
        ScreenTests.tap(ScreenTests.row(ScreenTests.tab(activity, 2, TuyaSubSecurityFragment::class.java).mBinding.rvDevices, 0)
            .findViewById(com.valvodex.home.R.id.root_view))
        val modes = ScreenTests.screen(activity, TuyaSecurityFragment::class.java).binding.recyclerView
        open(ScreenTests.row(modes) { (it as? TuyaSecurityModeItem)?.mode == 3 }.findViewById(com.valvodex.security.R.id.rightIcon))
        open((ScreenTests.screen(activity, TuyaSecuritySchedulesFragment::class.java).binding as FragmentSecuritySchedulesBinding).addIcon)
        val edit = ScreenTests.screen(activity, TuyaSecurityEditScheduleFragment::class.java).mBinding
        ScreenTests.waitFor("the editor's tip") { edit.tvTip.isShown && edit.tvTip.text.toString() == tip }
        backHome()
    }

    /** The device-cloud camera's row on home. */
    private fun cloudRow(): View {
        fun row() = ScreenTests.lists(activity.window.decorView).firstNotNullOfOrNull { list ->
            list.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.findViewById<View>(com.valvodex.home.R.id.thumbnail_view)?.isShown == true }
        }
        ScreenTests.waitFor("the camera's row on home") { row() != null }
        return row()!!
    }

    /** Home's first tab (the XM home's page). */
    private fun xmHome() = ScreenTests.tab(activity, 0, SubHomeFragment::class.java).mBinding

    /** Home management, from home's title and its home list. */
    private fun homeManagement() {
        ScreenTests.tap(xmHome().titleView)
        open(ScreenTests.screen(activity, HomeFragment::class.java).homeListPop!!.binding!!.arrowIcon)
        ScreenTests.screen(activity, HomeMgrFragment::class.java)
    }

    /** On home management: a home made on the XM cloud ([xm]) or the device cloud; the list shows it. */
    private fun createHome(name: String, xm: Boolean) {
        open(ScreenTests.screen(activity, HomeMgrFragment::class.java).mBinding.titleText)
        ScreenTests.screen(activity, CreateHomeFragment::class.java).mBinding.run {
            ScreenTests.tap(if (xm) tvXmType else tvTuyaType)
            createHomeEdt.setText(name)
            open(tvCreate)
        }
        find(name)
    }

    /** Back until home shows. */
    private fun backHome() {
        while (ScreenTests.screen(activity) !is HomeFragment) back()
    }

    /** The home's last tab, the account page. */
    private fun edge(): SubEdgeFragment = ScreenTests.tab(activity, 4, SubEdgeFragment::class.java)

    /** Settings → Language, taps the language by its own name and saves; the app restarts with the launcher intent. */
    private fun pickLanguage(name: String) {
        languages()
        pick(name)
    }

    /** Settings → Language, from home. */
    private fun languages() {
        backHome()
        edge()
        tap(activity.getString(R.string.edge_settings_label))
        tap(activity.getString(R.string.setting_language))
        ScreenTests.screen(activity, LanguageSettingFragment::class.java)
    }

    /** On the language screen: taps the language by its own name and saves; the app restarts with the launcher intent. */
    private fun pick(name: String) {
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
}
