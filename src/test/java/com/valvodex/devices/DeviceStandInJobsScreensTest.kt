/*
 * Runs whole user flows from sign-in: face management, adding a camera and a station, and
 * formatting a station's storage. Each result is checked on the XmDevice objects, on the cloud
 * through cloud(...) requests, or on screen. Servers start before each test and stop after it.
 * Devices made inside a test go into made, and teardown stops them before the servers.
 * StartTestCamera.code is shared state that only the scanner test sets, and teardown clears it.
 * faceManagement and back are shared navigation steps: one passes the first-time notice, the other
 * waits for a different screen to take over.
 */
package com.valvodex.devices

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.drake.brv.utils.models
import com.jalvivia.xmapi.XMHttp
import com.valvodex.devices.databinding.FragmentAddCamSelectNetModeBinding
import com.valvodex.devices.databinding.FragmentStationSettingBinding
import com.valvodex.devices.fragment.ModifyNameFragment
import com.valvodex.devices.fragment.StationSettingFragment
import com.valvodex.devices.fragment.StationStorageFragment
import com.valvodex.devices.fragment.adddev.AddCamSelectNetModeFragment
import com.valvodex.devices.fragment.adddev.AddDeviceFragment
import com.valvodex.devices.fragment.adddev.AddStationFragment
import com.valvodex.devices.fragment.adddev.ScanStationQrcodeFragment
import com.valvodex.devices.fragment.adddev.SelectAddDevHomeFragment
import com.valvodex.facerecognition.databinding.FragmentDeleteFaceDataBinding
import com.valvodex.facerecognition.fragment.DeleteFaceDataFragment
import com.valvodex.facerecognition.fragment.FaceManagementFragment
import com.valvodex.facerecognition.fragment.FaceManagementNoticeFragment
import com.valvodex.facerecognition.fragment.FamiliarFacesFragment
import com.valvodex.facerecognition.fragment.FragmentSyncFamiliarFaceData
import com.valvodex.home.EventScreensTest
import com.valvodex.home.EventScreensTest.cloud
import com.valvodex.ScreenTests
import com.valvodex.ScreenTests.row
import com.valvodex.ScreenTests.screen
import com.valvodex.ScreenTests.tap
import com.valvodex.ScreenTests.waitFor
import com.valvodex.home.EventScreensTest.signedInWith
import com.valvodex.home.EventScreensTest.signedInWithCameras
import com.valvodex.modular.R
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.security.ipc.AddDeviceScreens
import com.valvodex.security.ipc.ShadowHostCamera
import com.valvodex.security.ipc.StartTestBluetooth
import com.valvodex.security.ipc.StartTestCamera
import com.valvodex.security.ipc.app.IPCApplication
import device.XmDevice
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * What the XM device stand-ins do for the screens, from the start: a face a camera sees, the face delete-all
 * and sync reaching the cameras, a camera's Wi-Fi password, a station's code read by the host's camera, a station's
 * storage format.
 */
// Native graphics: the face's picture is read from its pixels.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = IPCApplication::class, shadows = [ShadowHostCamera::class])
class DeviceStandInJobsScreensTest {
    /**
     * The app key is switched on once for the whole class and off after it, so other classes do
     * not inherit it.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun appKey() = EventScreensTest.setAppKey(true)

        @AfterClass
        @JvmStatic
        fun noAppKey() = EventScreensTest.setAppKey(false)
    }

    /** Devices made here and not bound through EventScreensTest. */
    private val made = mutableListOf<XmDevice>()

    /**
     * Runs before each test, ahead of any sign-in the test does.
     */
    @Before
    fun startServers() = EventScreensTest.start()

    @After
    fun stopServers() {
        // The order is devices made here first, then the scanner's code, then the servers. The
        // code is cleared even when the scanner test fails, so a later test's camera reads
        // nothing.
        made.forEach(XmDevice::stop)
        StartTestCamera.code = null
        EventScreensTest.stop()
    }

    @Test
    fun aFaceTheCameraSeesIsListedAsStrangeWithItsPicture() {
        val activity = signedInWithCameras("jobs.face@example.com", "C1", "XMJ1")
        // The face is reported as seen one minute before now.
        XmDevice.online("XMJ1").seeFace(System.currentTimeMillis() - 60_000)
        val strange = faceManagement(activity).mBinding.rvStrangeFace
        // Only FaceInfoBean models are counted, so section headers in the same list do not affect
        // the expected count of 1.
        waitFor("the strange face listed") { (strange.models?.filterIsInstance<FaceInfoBean>()?.size ?: 0) == 1 }
        // Its picture is the camera's, served by the cloud: an orange disc in the middle.
        val avatar = row(strange, 0).findViewById<ImageView>(com.valvodex.facerecognition.R.id.avatar)
        // Until the drawable is a BitmapDrawable, the check is false and the wait goes on. Then
        // the centre pixel's red channel must exceed 0xb0, which is 176.
        waitFor("the face's picture") {
            (avatar.drawable as? BitmapDrawable)?.bitmap?.let { Color.red(it.getPixel(it.width / 2, it.height / 2)) > 0xb0 } == true
        }
    }

    @Test
    fun theFacesSyncedToASecondCameraAndDeletedFromTheFirstReachTheCameras() {
        // Two cameras of model S0SX00 are signed in. XMJ2 is the source of the sync and XMJ3 is
        // its target.
        val activity = signedInWithCameras("jobs.sync@example.com", "S0SX00", "XMJ2", "XMJ3")
        // The first camera holds a familiar face, as the add-face screens leave it and the cloud.
        XmDevice.online("XMJ2").holdFaces(mapOf(7 to "f7"))
        cloud("AddFaceFeature", JSONObject().put("sn", "XMJ2").put("product", "xm-camera").put("face_id", 7)
            .put("face_feature", "f7").put("face_path", "face/XMJ2/7.jpg").put("face_name", "Ana"), XMHttp.getToken())
        tap(faceManagement(activity).mBinding.noneLayout.findViewById(com.valvodex.facerecognition.R.id.familiar_title))
        val familiar = screen(activity, FamiliarFacesFragment::class.java)
        tap(familiar.mBinding.tvSync)
        val sync = screen(activity, FragmentSyncFamiliarFaceData::class.java).mBinding
        // Only the first device row is ticked, and the wait below expects the face on XMJ3.
        tap(row(sync.rvDevList, 0).findViewById(com.valvodex.facerecognition.R.id.checkbox))
        tap(sync.tvConfirm)
        // The wait passes only when XMJ3 holds exactly face 7 with feature f7.
        waitFor("the face on the second camera") { XmDevice.online("XMJ3").faces() == mapOf(7 to "f7") }
        // The wait ends once no dialog is showing, so the back presses that follow go to the
        // fragments and not to a dialog.
        waitFor("the sync's loading to close") { ShadowDialog.getLatestDialog()?.isShowing != true }

        // Back on face management, its delete-all, agreed, empties the first camera, the cloud and the list.
        back(activity, sync.root)
        back(activity, familiar.requireView())
        tap(screen(activity, FaceManagementFragment::class.java).mBinding.commonSetting.root)
        val delete = screen(activity, DeleteFaceDataFragment::class.java).mBinding as FragmentDeleteFaceDataBinding
        // The checkbox is tapped only when it is unchecked, so a checkbox that starts checked is
        // not toggled off.
        if (!delete.checkbox.isChecked) tap(delete.checkbox)
        tap(delete.deleteButton)
        val faces = screen(activity, FaceManagementFragment::class.java)
        waitFor("the faces off the camera") { XmDevice.online("XMJ2").faces().isEmpty() }
        // A payload without a list counts as 0 faces.
        assertEquals(0, cloud("GetDeviceAllFaceFeature", JSONObject().put("sn", "XMJ2").put("product", "xm-camera"), XMHttp.getToken())
            .getJSONObject("payload").optJSONArray("list")?.length() ?: 0)
        waitFor("the empty list") { faces.mBinding.rvFamiliar.models.orEmpty().none { it is FaceInfoBean } }
    }

    @Test
    fun aWrongWifiPasswordFailsTheCameraAddAndTheRightOneBindsIt() {
        // The camera is made without being bound and added to made, so teardown stops it.
        val camera = XmDevice("XMC10091", "xm-camera", "S0SX00", XmDevice.CAMERA).made().also { made += it }
        val activity = signedInWith("jobs.wifi@example.com")
        StartTestBluetooth.on()
        AddDeviceScreens.addButton(activity)
        AddDeviceScreens.press(activity, "Cameras")
        AddDeviceScreens.press(activity, "S2")
        AddDeviceScreens.press(activity, (screen(activity, AddCamSelectNetModeFragment::class.java).binding as FragmentAddCamSelectNetModeBinding).apOption)
        AddDeviceScreens.press(activity, screen(activity, SelectAddDevHomeFragment::class.java).mBinding.nextButton)
        // Two passes run the same search, pick and password steps. The wrong password comes first,
        // and the retry leads into the second pass with the right one.
        for (password in listOf("wrong-pass", StartTestBluetooth.WIFI_PASSWORD)) {
            AddDeviceScreens.press(activity, "Next")
            // The camera is switched on while the app searches.
            StartTestBluetooth.advertise(camera)
            AddDeviceScreens.press(activity, camera.sn)
            AddDeviceScreens.press(activity, "Home")
            AddDeviceScreens.password(activity, password)
            if (password != StartTestBluetooth.WIFI_PASSWORD) {
                // The camera refuses the password: the failure step, with the camera's code; retry goes back to the guide.
                val add = screen(activity, AddDeviceFragment::class.java)
                // Child 6 of the flipper is the failure step this test waits for.
                waitFor("the failure step") { add.binding.flipper.displayedChild == 6 }
                // The error code text is the app's error_code string formatted with "1".
                assertEquals(activity.getString(com.valvodex.devices.R.string.error_code, "1"), add.binding.layoutWifiConnectFail.tvErrorCode.text.toString())
                AddDeviceScreens.press(activity, add.binding.layoutWifiConnectFail.tvRetry)
            }
        }
        screen(activity, ModifyNameFragment::class.java)
        // Binding is confirmed by the camera showing up as online under its serial.
        waitFor("the camera bound and online") { XmDevice.online(camera.sn) != null }
    }

    @Test
    fun theStationScannerReadsTheStationsCodeFromTheCameraAndTheStationBinds() {
        // The station is made without being bound and added to made, so teardown stops it.
        val station = XmDevice("XMS10017", "xm-station", "S1UA00", XmDevice.STATION).made().also { made += it }
        val activity = signedInWith("jobs.scan@example.com")
        AddDeviceScreens.addButton(activity)
        AddDeviceScreens.press(activity, "Home Station")
        AddDeviceScreens.press(activity, "HomeStation")
        AddDeviceScreens.press(activity, screen(activity, SelectAddDevHomeFragment::class.java).mBinding.nextButton)
        // At most four Next presses are made, and each is skipped once AddStationFragment shows.
        repeat(4) { if (screen(activity) !is AddStationFragment) AddDeviceScreens.press(activity, "Next") }
        // The phone's camera looks at the station's label; the add screen opens its scanner (as its no-search
        // step's scan button does; that step is reset by the search's own restart before a user can tap it).
        StartTestCamera.on()
        // The scanner reads the station's serial as its code.
        StartTestCamera.code = station.sn
        val shown = mutableListOf<Class<*>>()
        // The callback watches the first fragment's child manager, without recursing into nested
        // ones. It records the class of every fragment that resumes, so the scanner's appearance
        // can be checked after it has closed.
        activity.supportFragmentManager.fragments.first().childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(manager: FragmentManager, fragment: Fragment) {
                shown += fragment.javaClass
            }
        }, false)
        // jumpScanCode is not public, so it is called through reflection on the shown
        // AddStationFragment.
        AddStationFragment::class.java.getDeclaredMethod("jumpScanCode").apply { isAccessible = true }.invoke(screen(activity, AddStationFragment::class.java))
        screen(activity, ModifyNameFragment::class.java)
        waitFor("the station bound and online") { XmDevice.online(station.sn) != null }
        // The message lists every class that resumed, so a failure shows the path taken.
        assertTrue(shown.toString(), ScanStationQrcodeFragment::class.java in shown)
    }

    @Test
    fun aStationFormatEmptiesItsStorage() {
        val activity = signedInWith("jobs.format@example.com", XmDevice("XMSF2", "xm-station", "S1UA00", XmDevice.STATION))
        tap(ScreenTests.homeRow(activity, 0).findViewById(com.valvodex.home.R.id.constraint_layout2))
        // The station's page offers its new firmware first: the user ignores it.
        val station = screen(activity, StationSettingFragment::class.java)
        // The firmware offer's dialog is dismissed with its cancelButton before the storage row is
        // tapped.
        ScreenTests.tapDialog(R.id.cancelButton)
        tap(station.getBinding<FragmentStationSettingBinding>().contentLayout)
        val storage = screen(activity, StationStorageFragment::class.java).mBinding
        // The station reports 1.00 GB used before the format.
        waitFor("the station's used storage") { storage.disk2Used.text.toString() == "1.00 GB" }
        tap(storage.disk2Bule)
        // The format is answered through the dialog's cancelButton. The wait below expects the
        // storage emptied after it.
        ScreenTests.tapDialog(R.id.cancelButton)
        // Emptied means 0.00 GB used and unused text equal to total text.
        waitFor("the storage emptied") { storage.disk2Used.text.toString() == "0.00 GB" && storage.disk2Unused.text.toString() == storage.disk2Total.text.toString() }
    }

    /** The first camera row's settings, its face recognition, the notice agreed the first time. */
    private fun faceManagement(activity: AppCompatActivity): FaceManagementFragment {
        // The face row of the first camera's settings opens either face management or its notice.
        tap(ScreenTests.deviceSettings(activity).mBinding.llHeadCamera.faceContainer)
        waitFor("face management or its notice") { screen(activity) is FaceManagementFragment || screen(activity) is FaceManagementNoticeFragment }
        (screen(activity) as? FaceManagementNoticeFragment)?.mBinding?.run {
            if (!checkbox.isChecked) tap(checkbox)
            tap(tvConfirm)
        }
        return screen(activity, FaceManagementFragment::class.java)
    }

    /** Back from the screen whose view is [view], once another shows. */
    private fun back(activity: AppCompatActivity, view: View) {
        activity.onBackPressed()
        // A null current screen or view keeps the wait going. It ends when a view other than the
        // given one shows.
        waitFor("back from ${screen(activity)?.javaClass?.simpleName}") { screen(activity)?.view.let { it != null && it !== view } }
    }
}
