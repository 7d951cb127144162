package com.valvodex.setting

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.valvodex.ScreenTests
import com.valvodex.ScreenTests.screen
import com.valvodex.ScreenTests.shown
import com.valvodex.ScreenTests.texts
import com.valvodex.baseuslibrary.utils.AppUtils
import com.drake.brv.utils.models
import com.valvodex.devices.databinding.FragmentAddCamSelectNetModeBinding
import com.valvodex.devices.datamodel.CameraSettingItem
import com.valvodex.devices.datamodel.CameraSettingItemCreator
import com.valvodex.devices.fragment.AboutDeviceFragment
import com.valvodex.devices.fragment.CameraStorageFragment
import com.valvodex.devices.fragment.FirmwareUpgradeFragmentV2
import com.valvodex.devices.fragment.GeneralSettingFragment
import com.valvodex.devices.fragment.ModifyNameFragment
import com.valvodex.devices.fragment.adddev.AddCamSelectNetModeFragment
import com.valvodex.devices.fragment.adddev.SelectAddDeviceTypeFragment
import com.valvodex.devices.fragment.tuya.TuyaDeviceSettingFragment
import com.valvodex.devices.fragment.tuya.TuyaFirmwareUpgradeFragment
import com.valvodex.facerecognition.fragment.AddFamiliarFaceFragment
import com.valvodex.facerecognition.fragment.ClippingImageFragment
import com.valvodex.facerecognition.fragment.FaceManagementFragment
import com.valvodex.facerecognition.fragment.FaceManagementNoticeFragment
import com.valvodex.facerecognition.fragment.FamiliarFacesFragment
import com.valvodex.facerecognition.fragment.FragmentSyncFamiliarFaceData
import com.valvodex.home.EventScreensTest
import com.valvodex.home.HomeFragment
import com.valvodex.home.HomeMessagesScreensTest
import com.valvodex.home.homeui.edge.SubEdgeFragment
import com.valvodex.home.homeui.tuya.TuyaSubHomeFragment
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
import com.valvodex.modular.widget.ComToolBar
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
import com.valvodex.setting.databinding.FragmentTuyaAlexaBinding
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.LocalServer
import java.io.File

/**
 * The language job through the account, about, works-with and language screens: after Deutsch is
 * picked, each says in German what its rows and buttons do, and none shows a placeholder word. The share
 * messages, the language list, the homes' details, a camera's firmware offer, schedule editor and connection modes,
 * and the placeholder save and done buttons say what they do, in English and in Deutsch. A camera's storage and
 * add-face pages titled, the face sync's and the Alexa link's buttons worded, and the questions and messages of an N1
 * added without a station, the privacy mode and a current firmware say what the code means, in both.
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
        ScreenTests.openMail("mia@example.com")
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
        homes("Share home", "The home's members are listed below", "Home name", "Delete home")
        pickLanguage("Deutsch")
        homeManagement()
        homes("Zuhause teilen", "Die Mitglieder des Zuhauses sind unten aufgeführt", "Name des Zuhauses", "Zuhause löschen")
    }

    @Test
    fun aCamerasFirmwareOfferScheduleEditorAndStationModeSayWhatTheyDo() {
        controller = ScreenTests.signedIn("device.words@example.com")
        AddDeviceScreens.add(activity, "cloudcamera")
        devicePages("Skip this version", "A schedule that ends at or before its start runs on into the next day. " +
            "The device keeps a limited number of schedules; any beyond that are not saved.",
            "Cameras", "Home Station", "The camera connects through your Home Station.",
            "Turn on privacy mode?", "In privacy mode the camera stops live view and recording.")
        pickLanguage("Deutsch")
        devicePages("Diese Version überspringen", "Ein Zeitplan, der zu oder vor seinem Beginn endet, läuft bis in den nächsten Tag. " +
            "Das Gerät speichert nur eine begrenzte Zahl von Zeitplänen; weitere werden nicht gespeichert.",
            "Kameras", "Basisstation", "Die Kamera verbindet sich über deine Basisstation.",
            "Privatsphäre-Modus einschalten?", "Im Privatsphäre-Modus beendet die Kamera Liveansicht und Aufnahme.")
    }

    @Test
    fun theButtonsShowTheirWordAndACamerasPagesTheirTitleAndWhatTheCodeMeans() {
        controller = ScreenTests.signedIn("button.words@example.com", XmDevice("XMC5802", "xm-camera", "S0SX00", XmDevice.CAMERA),
            XmDevice("XMC5803", "xm-camera", "S0SX00", XmDevice.CAMERA))
        upgrade()
        Robolectric.setupContentProvider(HomeMessagesScreensTest.PickerProvider::class.java, "media")
        buttons("Done", "Save")
        cameraPages("Cameras", "Storage", "Add face", "Confirm", "Link with Alexa", "This camera connects through a Home Station. Add a Home Station first.",
            "The device is up to date")
        pickLanguage("Deutsch")
        buttons("Fertig", "Speichern")
        cameraPages("Kameras", "Speicher", "Gesicht hinzufügen", "Bestätigen", "Mit Alexa verknüpfen",
            "Diese Kamera verbindet sich über eine Basisstation. Füge zuerst eine Basisstation hinzu.", "Das Gerät ist auf dem neuesten Stand")
    }

    /** The first camera's offered firmware installed from its About page's version row. */
    private fun upgrade() {
        open(ScreenTests.deviceSettings(activity).mBinding.nameText)
        val offered = ScreenTests.screen(activity, AboutDeviceFragment::class.java).binding.tvVersionValue
        ScreenTests.waitFor("the camera's version") { offered.text.toString() == "1.0.0" }
        open(offered)
        val upgrade = ScreenTests.screen(activity, FirmwareUpgradeFragmentV2::class.java).binding
        ScreenTests.waitFor("the offered version") { upgrade.firmwareInfoBinding.titleText.text.toString().endsWith("1.0.1") }
        ScreenTests.tap(upgrade.firmwareInfoBinding.upgradeButton)
        ScreenTests.waitFor("the upgrade's success page") { upgrade.viewFlipper.displayedChild == 2 }
        backHome()
    }

    /**
     * The camera's storage page, and adding a face from the album (the clipper, then the name), titled; the face
     * sync's confirm, the face added, and the device-cloud Alexa link worded, whole in the window; an N1 added with no station asks for a
     * station first (confirm: the device types); About's version row, the firmware current, says it is.
     */
    private fun cameraPages(cameras: String, storage: String, addFace: String, confirm: String, link: String, needsStation: String, upToDate: String) {
        ScreenTests.deviceSettings(activity)
        tap(activity.getString(R.string.general_setting))
        open(ScreenTests.screen(activity, GeneralSettingFragment::class.java).binding.clStorage)
        titled(ScreenTests.screen(activity, CameraStorageFragment::class.java).mBinding.toolbar, storage)
        backHome()

        ScreenTests.tap(ScreenTests.deviceSettings(activity).mBinding.llHeadCamera.faceContainer)
        ScreenTests.waitFor("face management or its notice") { screen(activity) is FaceManagementFragment || screen(activity) is FaceManagementNoticeFragment }
        (screen(activity) as? FaceManagementNoticeFragment)?.mBinding?.run {
            if (!checkbox.isChecked) ScreenTests.tap(checkbox)
            ScreenTests.tap(tvConfirm)
        }
        val faces = ScreenTests.screen(activity, FaceManagementFragment::class.java).mBinding
        ScreenTests.tap(faces.toolbar.mIvRightIcon)
        ScreenTests.tapText(activity.getString(R.string.album))
        HomeMessagesScreensTest.PickerProvider.picture = File.createTempFile("album", ".jpg").apply { deleteOnExit() }.also { file ->
            file.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val picker = shadowOf(activity)
        picker.receiveResult(picker.nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/1000")))
        val clipper = ScreenTests.screen(activity, ClippingImageFragment::class.java).requireView()
        titled(clipper.findViewById(com.valvodex.facerecognition.R.id.toolbar), addFace)
        open(clipper.findViewById(com.valvodex.facerecognition.R.id.confirm_button))
        val add = ScreenTests.screen(activity, AddFamiliarFaceFragment::class.java).mBinding
        titled(add.toolbar, addFace)
        add.etNickname.setText("Dora")
        open(add.submitButton)
        open(ScreenTests.screen(activity, FaceManagementFragment::class.java).mBinding.noneLayout.findViewById(com.valvodex.facerecognition.R.id.familiar_title))
        open(ScreenTests.screen(activity, FamiliarFacesFragment::class.java).mBinding.tvSync)
        val sync = ScreenTests.screen(activity, FragmentSyncFamiliarFaceData::class.java).mBinding
        ScreenTests.tap(ScreenTests.row(sync.rvDevList, 0).findViewById(com.valvodex.facerecognition.R.id.checkbox))
        assertEquals(confirm, sync.tvConfirm.text.toString())
        ScreenTests.tap(sync.tvConfirm)
        ScreenTests.waitFor("the sync's loading to close") { ShadowDialog.getLatestDialog()?.isShowing != true }
        backHome()

        edge()
        tap(activity.getString(R.string.edge_settings_label))
        tap(activity.getString(R.string.setting_works_with))
        tap("Alexa")
        tap(activity.getString(R.string.tuya))
        val bind = (ScreenTests.screen(activity, TuyaAlexaFragment::class.java).binding as FragmentTuyaAlexaBinding).llUnBind.btnBind
        ScreenTests.waitFor("\"$link\" in the window") { bind.text.toString() == link && ScreenTests.scrolledTo(bind) }
        backHome()

        xmHome()
        AddDeviceScreens.addButton(activity)
        AddDeviceScreens.press(activity, cameras)
        AddDeviceScreens.press(activity, "N1")
        AddDeviceScreens.press(activity, activity.getString(R.string.next))
        ScreenTests.waitFor("the question \"$needsStation\"") { ScreenTests.windowText(needsStation) != null }
        ScreenTests.tapText(activity.getString(R.string.confirm))
        ScreenTests.screen(activity, SelectAddDeviceTypeFragment::class.java)
        backHome()

        open(ScreenTests.deviceSettings(activity).mBinding.nameText)
        val version = ScreenTests.screen(activity, AboutDeviceFragment::class.java).binding.tvVersionValue
        ScreenTests.waitFor("the installed version") { version.text.toString() == "1.0.1" }
        ScreenTests.messageCanShow()
        ScreenTests.tap(version)
        ScreenTests.waitFor("the message \"$upToDate\"") {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.valvodex.modular.R.id.tv_toast_text)?.text?.toString() == upToDate
        }
        backHome()
    }

    /** The title bar shows [title] in the window. */
    private fun titled(toolbar: ComToolBar, title: String) =
        ScreenTests.waitFor("the title \"$title\"") { toolbar.titTv?.text?.toString() == title && ScreenTests.onScreen(toolbar.titTv!!) }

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

    /** The S2's connection modes, the live page's firmware offer, a new schedule's editor and the privacy mode's question. */
    private fun devicePages(skip: String, tip: String, cameras: String, station: String, stationDesc: String, privacy: String, privacyTip: String) {
        AddDeviceScreens.addButton(activity)
        AddDeviceScreens.press(activity, cameras)
        AddDeviceScreens.press(activity, "S2")
        val modesPage = ScreenTests.screen(activity, AddCamSelectNetModeFragment::class.java).binding as FragmentAddCamSelectNetModeBinding
        ScreenTests.waitFor("the station mode") { texts(modesPage.wifiOption) == listOf(station, stationDesc) }
        backHome()
        // The offer names its put-off button; the user upgrades (the upgrade page), which keeps the version offered next time.
        open(cloudRow().findViewById(com.valvodex.home.R.id.thumbnail_view))
        ScreenTests.waitFor("the firmware offer's \"$skip\"") { ScreenTests.windowText(skip) != null }
        ScreenTests.tapText(activity.getString(R.string.upgrade_now))
        ScreenTests.screen(activity, TuyaFirmwareUpgradeFragment::class.java)
        backHome()
        ScreenTests.tap(ScreenTests.row(ScreenTests.tab(activity, 2, TuyaSubSecurityFragment::class.java).mBinding.rvDevices, 0)
            .findViewById(com.valvodex.home.R.id.root_view))
        val modes = ScreenTests.screen(activity, TuyaSecurityFragment::class.java).binding.recyclerView
        open(ScreenTests.row(modes) { (it as? TuyaSecurityModeItem)?.mode == 3 }.findViewById(com.valvodex.security.R.id.rightIcon))
        open((ScreenTests.screen(activity, TuyaSecuritySchedulesFragment::class.java).binding as FragmentSecuritySchedulesBinding).addIcon)
        val edit = ScreenTests.screen(activity, TuyaSecurityEditScheduleFragment::class.java).mBinding
        ScreenTests.waitFor("the editor's tip") { edit.tvTip.isShown && edit.tvTip.text.toString() == tip }
        backHome()
        // The device-cloud hub's privacy mode asks before the camera stops; the user keeps it off.
        ScreenTests.tab(activity, 0, TuyaSubHomeFragment::class.java)
        open(cloudRow().findViewById(com.valvodex.home.R.id.iv_more))
        val hub = ScreenTests.screen(activity, TuyaDeviceSettingFragment::class.java).requireView()
        val row = { it: Any? -> (it as? CameraSettingItem)?.id == CameraSettingItemCreator.PRIVACY_MODE.id }
        ScreenTests.waitFor("the privacy row") { ScreenTests.lists(hub).any { it.models.orEmpty().any(row) } }
        ScreenTests.tap(ScreenTests.row(ScreenTests.lists(hub).first { it.models.orEmpty().any(row) }, row).findViewById(com.valvodex.devices.R.id.iv_switch))
        ScreenTests.waitFor("the question \"$privacy\"") { ScreenTests.windowText(privacy) != null && ScreenTests.windowText(privacyTip) != null }
        ScreenTests.tapText(activity.getString(R.string.cancel))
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
