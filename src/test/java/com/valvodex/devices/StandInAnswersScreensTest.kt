/*
 * Runs Robolectric tests with native graphics that go from sign-in through the app's screens and
 * check the local servers answer as the devices would. They cover About's device details, a
 * station's Wi-Fi set-up, a QR-code add that fails and then binds, a platform link, face
 * recognition, camera presets and cruise, and a station's two cameras. The servers start once for
 * the class. Before each test the URL host is refreshed and the user signed out; after it the
 * face-camera switch is reset and the app's data cleared. Private helpers open face management,
 * find home's cloud camera row, read face names from the cloud, and scroll list rows into view
 * before they are tapped.
 */
package com.valvodex.devices

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.view.PreviewView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean
import com.drake.brv.utils.models
import com.jalvivia.xmapi.XMHttp
import com.valvodex.ScreenTests
import com.valvodex.ScreenTests.screen
import com.valvodex.ScreenTests.tap
import com.valvodex.ScreenTests.waitFor
import com.valvodex.devices.databinding.FragmentAboutDeviceBinding
import com.valvodex.devices.databinding.FragmentDeviceConnectionBinding
import com.valvodex.devices.databinding.FragmentStationSettingBinding
import com.valvodex.devices.datamodel.ControlPanelButton
import com.valvodex.devices.datamodel.ControlPanelButtonEnum
import com.valvodex.devices.fragment.AboutDeviceFragment
import com.valvodex.devices.fragment.DeviceConnectionFragment
import com.valvodex.devices.fragment.FaceInfoFragment
import com.valvodex.devices.fragment.ModifyNameFragment
import com.valvodex.devices.fragment.StationSettingFragment
import com.valvodex.devices.fragment.StationWifiSetupFragment
import com.valvodex.devices.fragment.adddev.AddTuyaCameraFragment
import com.valvodex.devices.datamodel.CameraSettingItem
import com.valvodex.devices.datamodel.CameraSettingItemCreator
import com.valvodex.devices.databinding.FragmentTuyaDirectionSettingsBinding
import com.valvodex.devices.fragment.tuya.TuyaColPointManageFragment
import com.valvodex.devices.fragment.tuya.TuyaCruisSettingFragment
import com.valvodex.devices.fragment.tuya.TuyaDeviceSettingFragment
import com.valvodex.devices.fragment.tuya.TuyaDirectionSettingsFragment
import com.valvodex.devices.fragment.tuya.TuyaLiveFragment
import com.valvodex.facerecognition.databinding.FragmentFaceInfoBinding
import com.valvodex.facerecognition.fragment.AddFamiliarFaceFragment
import com.valvodex.facerecognition.fragment.FaceCameraFragment
import com.valvodex.facerecognition.fragment.FaceManagementFragment
import com.valvodex.facerecognition.fragment.FaceManagementNoticeFragment
import com.valvodex.facerecognition.fragment.FamiliarFacesFragment
import com.valvodex.facerecognition.fragment.StrangeFacesFragment
import com.valvodex.home.datamodel.TuyaDeviceListItem
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.security.SecurityScreensTest
import com.valvodex.security.ipc.AddDeviceScreens
import com.valvodex.security.ipc.ShadowHostCamera
import com.valvodex.security.ipc.StartTest
import com.valvodex.security.ipc.StartTestBluetooth
import com.valvodex.security.ipc.StartTestCamera
import com.valvodex.security.ipc.app.IPCApplication
import com.valvodex.setting.TuyaGoogleHomeFragment
import com.valvodex.setting.ui.WorksWithPlatformSelectFragment
import com.valvodex.setting.databinding.FragmentWorksWithPlatformSelectBinding
import device.XmDevice
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.LocalServer

/**
 * The device and SDK stand-ins answer as the devices they stand for, from the start through the screens:
 * an added S2's model, addresses and solar row; a station's Wi-Fi networks and password; the S1 Lite's
 * network and password; Google Home's link; a familiar face seen again; the camera's presets; the face camera; a
 * station's cameras. Native graphics: the cameras read the QR codes and the faces are read from their pixels.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = IPCApplication::class, qualifiers = "w360dp-h780dp", shadows = [ShadowHostCamera::class])
class StandInAnswersScreensTest {
    /**
     * Starts the servers once for the whole class, unlike the sign-out and clearing done around
     * each test.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() = StartTest.startServers()

        @AfterClass
        @JvmStatic
        fun stopServers() = StartTest.stopServers()
    }

    @Before
    fun start() {
        UrlManager.refreshHost()
        ScreenTests.signOut()
    }

    @After
    fun clear() {
        // Only the face-camera test sets face; @After runs even when a test fails, so the flag
        // never carries over to the next test.
        StartTestCamera.face = false
        ScreenTests.clearApp()
    }

    @Test
    fun anS2AddedShowsAsAnS2WithItsAddressesOnAboutAndItsSolarRow() {
        val activity = ScreenTests.signedIn("stand.s2@example.com").get()
        // Adds a camera through the add-device flow; the settings page opened next belongs to it.
        AddDeviceScreens.add(activity, "camera")
        val settings = ScreenTests.deviceSettings(activity)
        waitFor("the S2's solar row") { settings.mBinding.llHeadCamera.containerSolar.isShown }
        tap(settings.mBinding.nameText)
        val about = screen(activity, AboutDeviceFragment::class.java).binding as FragmentAboutDeviceBinding
        // All three checks must hold in the same poll. The IP must be the loopback address, and
        // the MAC six colon-separated hex pairs such as 0a:1B:2c:3D:4e:5F.
        waitFor("the S2's model, IP and MAC") {
            about.tvModelValue.text.toString() == CurrentDeviceModel.S2.value && about.tvIpValue.text.toString() == "127.0.0.1" &&
                about.tvMacValue.text.matches(Regex("([0-9a-fA-F]{2}:){5}[0-9a-fA-F]{2}"))
        }
    }

    @Test
    fun aStationsDeviceConnectionListsItsNetworksRefusesAWrongPasswordAndJoinsWithTheRightOne() {
        // Builds the station directly, so its own readings can be asserted once the set-up ends.
        val station = XmDevice("XMSW1", "xm-station", CurrentDeviceModel.HOME_STATION.value, XmDevice.STATION)
        val activity = ScreenTests.signedIn("stand.station@example.com", station).get()
        // The station's settings open from constraint_layout2 of home's first row.
        tap(ScreenTests.homeRow(activity, 0).findViewById(com.valvodex.home.R.id.constraint_layout2))
        val page = screen(activity, StationSettingFragment::class.java)
        // The station's page offers its new firmware first: the user ignores it.
        ScreenTests.tapDialog(com.valvodex.modular.R.id.cancelButton)
        // labelTwo leads to device connection, whose hint text opens the Wi-Fi set-up.
        tap(page.getBinding<FragmentStationSettingBinding>().labelTwo)
        tap((screen(activity, DeviceConnectionFragment::class.java).binding as FragmentDeviceConnectionBinding).hintText)
        val setup = screen(activity, StationWifiSetupFragment::class.java).mBinding
        val list = setup.wifiSearchBinding.wifiList
        // The list must hold exactly two models before a row is tapped.
        waitFor("the two networks the station sees") { list.models?.size == 2 }
        val failed = activity.getString(R.string.wifi_setup_failed_title)
        // Tries the wrong password first and then the right one, each on the first network. Only
        // the wrong one brings the failure dialog, which is closed before the retry.
        for (password in listOf("wrong-pass", StartTestBluetooth.WIFI_PASSWORD)) {
            tap(rowOf(list, 0).findViewById(R.id.root_view))
            AddDeviceScreens.password(activity, password)
            if (password != StartTestBluetooth.WIFI_PASSWORD) {
                // The station refuses the password: the failure dialog, cancelled.
                waitFor("the failure dialog") { ScreenTests.windowText(failed) != null }
                ScreenTests.tapDialog(com.valvodex.modular.R.id.confirmButton)
            }
        }
        // Flipper child 1 with the title Home is the success page; the station's cur_ssid reading
        // then confirms it joined that network.
        waitFor("the set-up's success page") { setup.viewFlipper.displayedChild == 1 && setup.setUpSuccessBinding.titleText.text.toString() == "Home" }
        assertEquals("Home", station.reading("cur_ssid").asString)
    }

    @Test
    fun theS1LitesAddReadsThePhonesNetworkFailsWithAWrongPasswordAndBindsWithTheRightOne() {
        val activity = ScreenTests.signedIn("stand.qr@example.com").get()
        // The local server's first cloud camera is the one that reads the QR codes shown.
        val camera = LocalServer.CLOUD_CAMERAS.first()
        AddDeviceScreens.addButton(activity)
        // toQrCode returns the QR code's JSON text, and its s field is the network name.
        val wrong = AddDeviceScreens.toQrCode(activity, password = "wrong-pass")
        // The QR code carries the network the phone is on.
        assertEquals("Home", JSONObject(wrong).getString("s"))
        AddDeviceScreens.press(activity, screen(activity, AddTuyaCameraFragment::class.java).binding.layoutShowQrcode.tvNext)
        // read returns false here: the code carries the wrong password, so the camera does not
        // join.
        assertFalse(camera.read(wrong))
        // The camera never joins: the activation's time runs out, the failure step, and its retry.
        val add = screen(activity, AddTuyaCameraFragment::class.java)
        // Flipper child 5 is the failure step; Retry and Next go back through the network search
        // to the password.
        waitFor("the failure step") { add.binding.viewFlipper.displayedChild == 5 }
        AddDeviceScreens.press(activity, add.binding.layoutWifiConnectFail.tvRetry)
        AddDeviceScreens.press(activity, "Next")
        AddDeviceScreens.press(activity, screen(activity, AddTuyaCameraFragment::class.java).binding.layoutWifiSearch.tvNext)
        AddDeviceScreens.password(activity)
        // The code shown after the right password is read, and the camera binds, which opens the
        // naming page.
        val right = AddDeviceScreens.shownQrCode(activity)
        AddDeviceScreens.press(activity, screen(activity, AddTuyaCameraFragment::class.java).binding.layoutShowQrcode.tvNext)
        assertTrue(camera.read(right))
        screen(activity, ModifyNameFragment::class.java)
    }

    @Test
    fun googleHomeShowsItsLinkRightAfterLinking() {
        val activity = ScreenTests.signedIn("stand.google@example.com").get()
        // The works-with panel opens the platform choice, and secondMainLayout picks the platform
        // whose page is checked here.
        tap(SecurityScreensTest.worksWith(activity).panelStatus)
        tap((screen(activity, WorksWithPlatformSelectFragment::class.java).binding as FragmentWorksWithPlatformSelectBinding).secondMainLayout)
        val page = screen(activity, TuyaGoogleHomeFragment::class.java).mBinding
        // Child 0 with its link button shown is the unlinked state; child 1 with the unbind button
        // is the linked one.
        waitFor("the link step") { page.viewFlipper.displayedChild == 0 && page.linkBinding.btnLink.isShown }
        tap(page.linkBinding.btnLink)
        // Linked: the page shows the link and its success dialog, without being opened again.
        val linked = activity.getString(com.valvodex.setting.R.string.google_home_title_me)
        waitFor("the link and its success dialog") {
            page.viewFlipper.displayedChild == 1 && page.connectedBinding.btnUnbind.isShown && ScreenTests.windowText(linked) != null
        }
    }

    @Test
    fun aFamiliarFaceSeenAgainIsFamiliarWithItsRecognisedPhotos() {
        val camera = XmDevice("XMSF1", "xm-camera", CurrentDeviceModel.S2.value, XmDevice.CAMERA)
        val activity = ScreenTests.signedIn("stand.faces@example.com", camera).get()
        // The first sighting is dated two minutes ago, earlier than the second sighting below.
        camera.seeFace(System.currentTimeMillis() - 120_000)
        val faces = faceManagement(activity)
        // Counts only FaceInfoBean models, so other model types in the list do not count.
        waitFor("the strange face") { faces.mBinding.rvStrangeFace.models.orEmpty().count { it is FaceInfoBean } == 1 }
        tap(faces.mBinding.listLayout.findViewById(com.valvodex.facerecognition.R.id.strangers_title))
        tap(rowOf(screen(activity, StrangeFacesFragment::class.java).mBinding.rvStrangeFace, 0).findViewById(com.valvodex.facerecognition.R.id.rootView))
        tap((screen(activity, FaceInfoFragment::class.java).binding as FragmentFaceInfoBinding).tvAddFamiliar)
        val add = screen(activity, AddFamiliarFaceFragment::class.java)
        // The nickname is set straight on the field rather than typed.
        add.mBinding.etNickname.setText("Eve")
        tap(add.mBinding.submitButton)
        waitFor("the face on the camera") { camera.faces().isNotEmpty() }

        // Seen again, the camera reports the face under the id it was given: its page lists both photos.
        camera.seeFace(System.currentTimeMillis() - 60_000)
        // Goes back one page at a time until face management shows. Each back is waited out until
        // the screen changes, so no page is popped twice.
        while (screen(activity) !is FaceManagementFragment) {
            val shown = screen(activity)
            activity.onBackPressed()
            waitFor("back from ${shown?.javaClass?.simpleName}") { screen(activity) !== shown }
        }
        tap(screen(activity, FaceManagementFragment::class.java).mBinding.noneLayout.findViewById(com.valvodex.facerecognition.R.id.familiar_title))
        val familiar = screen(activity, FamiliarFacesFragment::class.java).mBinding.rvFamiliar
        tap(rowOf(familiar, 0).findViewById(com.valvodex.facerecognition.R.id.item_view))
        val info = screen(activity, FaceInfoFragment::class.java).binding as FragmentFaceInfoBinding
        // rvFaces must hold exactly one model while the recognition section is shown.
        waitFor("its recognised photos") { info.clAiRecognition.isShown && info.rvFaces.models?.size == 1 }
    }

    @Test
    fun theCamerasTwoPresetsAreListedOnTheLivePageAndOpenItsPresetCruise() {
        // Signs in with a cloud camera, the first of LocalServer.CLOUD_CAMERAS used below.
        val activity = ScreenTests.withCloudCamera("stand.presets@example.com")
        // Home's start-up questions answered before the live page, as a user does; the first-use guide shows once
        // on this phone (an earlier test's start may have gone through it).
        ScreenTests.answerStartOnce(activity)
        val camera = LocalServer.CLOUD_CAMERAS.first()
        // Two presets saved at the camera through the SDK.
        ThingIPCSdk.getPTZInstance(camera.devId).run {
            addCollectionPoint("Door", null)
            addCollectionPoint("Gate", null)
        }
        tap(tuyaRow(activity).findViewById(com.valvodex.home.R.id.thumbnail_view))
        waitFor("the live page") { ScreenTests.shownPage(activity.supportFragmentManager, TuyaLiveFragment::class.java)?.view != null }
        val live = ScreenTests.shownPage(activity.supportFragmentManager, TuyaLiveFragment::class.java)!!
        // If the preset row never shows, the failure message also carries the live camera status
        // from liveState.
        try {
            tap(rowOf(live.mBinding.llOperatePortrait.recyclerView) { (it as? ControlPanelButton)?.type == ControlPanelButtonEnum.CollectionPoint.type })
        } catch (e: AssertionError) {
            // What enables the row (TuyaLiveStateHelper), named for a failure's message.
            throw AssertionError("${e.message}; ${ScreenTests.liveState(live.viewModel.cameraStatus)}", e)
        }
        waitFor("the presets in the popup") { ScreenTests.windowText("Door") != null && ScreenTests.windowText("Gate") != null }
        // The popup's edit button opens the presets' page, in the live page's host's own navigation.
        tap(ScreenTests.windows().flatMap { ScreenTests.shown(it) }.first { it.id == R.id.iv_edit })
        waitFor("the presets' page") { ScreenTests.shownPage(activity.supportFragmentManager, TuyaColPointManageFragment::class.java)?.isResumed == true }
        val manage = ScreenTests.shownPage(activity.supportFragmentManager, TuyaColPointManageFragment::class.java)!!.mBinding
        // names keeps only CollectionPointBean models, in list order.
        waitFor("the two presets listed") { names(manage.rv) == listOf("Door", "Gate") }

        // Home, the hub, direction settings, cruise: the two presets let the preset point cruise be picked.
        activity.onBackPressed()
        // Back on the live page, its popup shows again: closed, then back home.
        fun close() = ScreenTests.windows().flatMap { ScreenTests.shown(it) }.firstOrNull { it.id == R.id.down_button }
        waitFor("the popup again") { close() != null && ScreenTests.windowText("Gate") != null }
        tap(close())
        waitFor("the popup closed") { ScreenTests.windowText("Gate") == null }
        activity.onBackPressed()
        screen(activity, com.valvodex.home.HomeFragment::class.java)
        tap(tuyaRow(activity).findViewById(com.valvodex.home.R.id.iv_more))
        val hub = screen(activity, TuyaDeviceSettingFragment::class.java)
        val direction = CameraSettingItemCreator.DIRECTION_SETTINGS.id
        // rows finds, among the hub's lists, the one holding the direction-settings item, and it
        // is polled until that list exists.
        val rows = { ScreenTests.lists(hub.requireView()).firstOrNull { list -> list.models.orEmpty().any { (it as? CameraSettingItem)?.id == direction } } }
        waitFor("the hub's direction settings") { rows() != null }
        tap(rowOf(rows()!!) { (it as? CameraSettingItem)?.id == direction })
        // item2 of the direction settings opens the cruise page.
        tap((screen(activity, TuyaDirectionSettingsFragment::class.java).binding as FragmentTuyaDirectionSettingsBinding).item2.root)
        val cruise = screen(activity, TuyaCruisSettingFragment::class.java).mBinding
        // Cruise switched on shows its modes.
        tap(cruise.settingItem.root)
        tap(cruise.item1.container)
        // item1 is the preset point cruise, and it counts as picked once its box is checked.
        waitFor("the preset point cruise picked") { cruise.item1.checkBox.isChecked }
    }

    @Test
    fun aFaceIsTakenWithTheFaceCameraAndAdded() {
        // The camera and its face mode are switched on before sign-in; clear resets face after the
        // test.
        StartTestCamera.on()
        StartTestCamera.face = true
        val camera = XmDevice("XMSC1", "xm-camera", CurrentDeviceModel.S2.value, XmDevice.CAMERA)
        val activity = ScreenTests.signedIn("stand.facecam@example.com", camera).get()
        // With no familiar face, the list's Add (the binding's deleteButton) offers the camera.
        tap(faceManagement(activity).mBinding.deleteButton)
        ScreenTests.tapText(activity.getString(com.valvodex.modular.R.string.camera))
        val page = screen(activity, FaceCameraFragment::class.java).binding
        val preview = page.cameraView.findViewById<PreviewView>(com.valvodex.modular.R.id.preview_view)
        // A non-null preview bitmap shows frames have reached the preview, so the capture has a
        // picture to use.
        waitFor("the camera's preview") { preview.bitmap != null }
        tap(page.cameraView.findViewById(com.valvodex.modular.R.id.capture_button))
        // The face found in the picture: the dialog's Next.
        val next = activity.getString(com.calverex.sdk.log.R.string.next)
        waitFor("the face found") { ScreenTests.windowText(next) != null }
        tap(ScreenTests.windowText(next))
        val add = screen(activity, AddFamiliarFaceFragment::class.java)
        add.mBinding.etNickname.setText("Cam")
        tap(add.mBinding.submitButton)
        // cloudNames reads this serial's face list from the XM cloud; the camera and the cloud
        // must each hold exactly one face, named Cam.
        waitFor("the face on the camera and the cloud") { camera.faces().size == 1 && cloudNames(camera.sn) == listOf("Cam") }
    }

    @Test
    fun aStationsTwoCamerasAreNamedApartOnHome() {
        val activity = ScreenTests.signedIn("stand.cameras@example.com").get()
        AddDeviceScreens.add(activity, "station")
        val station = LocalServer.XM_DEVICES.first { it.category == XmDevice.STATION }
        // The station's children carry their models, and two distinct models let home tell them
        // apart by name.
        val names = station.children.map { it.model }
        assertEquals(2, names.toSet().size)
        // texts gathers every text under the decor view, and all of the children's models must be
        // among them.
        waitFor("home naming both cameras") { ScreenTests.texts(activity.window.decorView).containsAll(names) }
    }

    /** Face management of home's first camera, its notice agreed the first time. */
    private fun faceManagement(activity: AppCompatActivity): FaceManagementFragment {
        // On the first visit a notice comes up whose checkbox must be checked before confirming;
        // later visits go straight to face management.
        tap(ScreenTests.deviceSettings(activity).mBinding.llHeadCamera.faceContainer)
        waitFor("face management or its notice") { screen(activity) is FaceManagementFragment || screen(activity) is FaceManagementNoticeFragment }
        (screen(activity) as? FaceManagementNoticeFragment)?.mBinding?.run {
            if (!checkbox.isChecked) tap(checkbox)
            tap(tvConfirm)
        }
        return screen(activity, FaceManagementFragment::class.java)
    }

    /** The device-cloud camera's row on home, once shown. */
    private fun tuyaRow(activity: AppCompatActivity): View {
        // Finds the list whose models include a home device-list item and takes its first row only
        // once the thumbnail is shown; otherwise it returns null.
        fun row() = ScreenTests.lists(activity.window.decorView).firstOrNull { list -> list.models.orEmpty().any { it is TuyaDeviceListItem } }
            ?.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.findViewById<View>(com.valvodex.home.R.id.thumbnail_view).isShown }
        waitFor("the camera's row on home") { row() != null }
        return row()!!
    }

    /** The names of a list's collection points. */
    private fun names(list: RecyclerView): List<String?> = list.models.orEmpty().filterIsInstance<CollectionPointBean>().map { it.name }

    /** The names of a camera's familiar faces on the XM cloud. */
    private fun cloudNames(sn: String): List<String> {
        // optJSONArray gives null when the payload has no list, and the helper then returns an
        // empty list.
        val list = ScreenTests.cloud("GetDeviceAllFaceFeature", JSONObject().put("sn", sn).put("product", "xm-camera"), XMHttp.getToken())
            .getJSONObject("payload").optJSONArray("list") ?: return emptyList()
        return (0 until list.length()).map { list.getJSONObject(it).getString("face_name") }
    }

    /** The row of the first model that [which] picks, scrolled to as a finger does. */
    private fun rowOf(list: RecyclerView, which: (Any?) -> Boolean): View {
        // Waits for a matching model, then goes by its index; when several models match, the first
        // one is used.
        waitFor("a row of the list") { list.models.orEmpty().any(which) }
        return rowOf(list, list.models!!.indexOfFirst(which))
    }

    /** The row at [index], scrolled to as a finger does. */
    private fun rowOf(list: RecyclerView, index: Int): View {
        // Waits until the adapter reaches the index, scrolls there, then waits until the row is
        // laid out and shown, because scrollToPosition only lays it out on a later pass.
        waitFor("row $index of the list") { (list.adapter?.itemCount ?: 0) > index }
        list.scrollToPosition(index)
        waitFor("row $index laid out") { list.findViewHolderForAdapterPosition(index)?.itemView?.isShown == true }
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }
}
