package com.valvodex.devices

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.models
import com.jalvivia.xmapi.XMHttp
import com.valvodex.devices.databinding.FragmentAddCamSelectNetModeBinding
import com.valvodex.devices.databinding.FragmentStationSettingBinding
import com.valvodex.devices.fragment.DeviceSettingFragment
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
import com.valvodex.home.EventScreensTest.idleUntil
import com.valvodex.home.EventScreensTest.screen
import com.valvodex.home.EventScreensTest.settle
import com.valvodex.home.EventScreensTest.signedInWith
import com.valvodex.home.EventScreensTest.signedInWithCameras
import com.valvodex.home.EventScreensTest.tab
import com.valvodex.home.homeui.xm.SubHomeFragment
import com.valvodex.modular.R
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.widget.InputWifiPasswordDialog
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
 * What the XM device stand-ins do for the screens, from the start (issue 41): a face a camera sees, the face delete-all
 * and sync reaching the cameras, a camera's Wi-Fi password, a station's code read by the host's camera, a station's
 * storage format.
 */
// Native graphics: the face's picture is read from its pixels.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = IPCApplication::class, shadows = [ShadowHostCamera::class])
class DeviceStandInJobsScreensTest {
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

    @Before
    fun startServers() = EventScreensTest.start()

    @After
    fun stopServers() {
        made.forEach(XmDevice::stop)
        StartTestCamera.code = null
        EventScreensTest.stop()
    }

    @Test
    fun aFaceTheCameraSeesIsListedAsStrangeWithItsPicture() {
        val activity = signedInWithCameras("jobs.face@example.com", "C1", "XMJ1")
        XmDevice.online("XMJ1").seeFace(System.currentTimeMillis() - 60_000)
        val strange = faceManagement(activity).mBinding.rvStrangeFace
        idleUntil { (strange.models?.filterIsInstance<FaceInfoBean>()?.size ?: 0) == 1 }
        // Its picture is the camera's, served by the cloud: an orange disc in the middle.
        val avatar = row(strange, 0).findViewById<ImageView>(com.valvodex.facerecognition.R.id.avatar)
        idleUntil {
            (avatar.drawable as? BitmapDrawable)?.bitmap?.let { Color.red(it.getPixel(it.width / 2, it.height / 2)) > 0xb0 } == true
        }
    }

    @Test
    fun theFacesSyncedToASecondCameraAndDeletedFromTheFirstReachTheCameras() {
        val activity = signedInWithCameras("jobs.sync@example.com", "S0SX00", "XMJ2", "XMJ3")
        // The first camera holds a familiar face, as the add-face screens leave it and the cloud.
        XmDevice.online("XMJ2").holdFaces(mapOf(7 to "f7"))
        cloud("AddFaceFeature", JSONObject().put("sn", "XMJ2").put("product", "xm-camera").put("face_id", 7)
            .put("face_feature", "f7").put("face_path", "face/XMJ2/7.jpg").put("face_name", "Ana"), XMHttp.getToken())
        val faces = faceManagement(activity)
        faces.mBinding.noneLayout.performClick()
        settle()
        val familiar = screen(activity) as FamiliarFacesFragment
        idleUntil { familiar.mBinding.tvSync.isShown }
        familiar.mBinding.tvSync.performClick()
        settle()
        val sync = (screen(activity) as FragmentSyncFamiliarFaceData).mBinding
        row(sync.rvDevList, 0).findViewById<View>(com.valvodex.facerecognition.R.id.checkbox).performClick()
        sync.tvConfirm.performClick()
        idleUntil { XmDevice.online("XMJ3").faces() == mapOf(7 to "f7") }

        while (screen(activity) !is FaceManagementFragment) {
            activity.onBackPressed()
            settle()
        }
        (screen(activity) as FaceManagementFragment).mBinding.commonSetting.root.performClick()
        settle()
        val delete = (screen(activity) as DeleteFaceDataFragment).mBinding as FragmentDeleteFaceDataBinding
        delete.checkbox.isChecked = true
        delete.deleteButton.performClick()
        idleUntil { XmDevice.online("XMJ2").faces().isEmpty() && screen(activity) is FaceManagementFragment }
    }

    @Test
    fun aWrongWifiPasswordFailsTheCameraAddAndTheRightOneBindsIt() {
        val camera = XmDevice("XMC10091", "xm-camera", "S0SX00", XmDevice.CAMERA).made().also { made += it }
        val activity = signedInWith("jobs.wifi@example.com")
        StartTestBluetooth.on()
        AddDeviceScreens.addButton(activity)
        AddDeviceScreens.tap(activity, "Cameras")
        AddDeviceScreens.tap(activity, "S2")
        AddDeviceScreens.tap(((screen(activity) as AddCamSelectNetModeFragment).binding as FragmentAddCamSelectNetModeBinding).apOption)
        AddDeviceScreens.tap((screen(activity) as SelectAddDevHomeFragment).mBinding.nextButton)
        for (password in listOf("wrong-pass", StartTestBluetooth.WIFI_PASSWORD)) {
            AddDeviceScreens.tap(activity, "Next")
            // The camera is switched on while the app searches.
            StartTestBluetooth.advertise(camera)
            AddDeviceScreens.tap(activity, camera.sn)
            AddDeviceScreens.tap(activity, "Home")
            (ShadowDialog.getLatestDialog() as InputWifiPasswordDialog).mBinding.run {
                inputEdit.setText(password)
                AddDeviceScreens.tap(confirmBtn)
            }
            if (password != StartTestBluetooth.WIFI_PASSWORD) {
                // The camera refuses the password: the failure step, with the camera's code; retry goes back to the guide.
                val add = screen(activity) as AddDeviceFragment
                idleUntil { add.binding.flipper.displayedChild == 6 }
                assertEquals(activity.getString(com.valvodex.devices.R.string.error_code, "1"), add.binding.layoutWifiConnectFail.tvErrorCode.text.toString())
                AddDeviceScreens.tap(add.binding.layoutWifiConnectFail.tvRetry)
            }
        }
        idleUntil { screen(activity) is ModifyNameFragment && XmDevice.online(camera.sn) != null }
    }

    @Test
    fun theStationScannerReadsTheStationsCodeFromTheCameraAndTheStationBinds() {
        val station = XmDevice("XMS10017", "xm-station", "S1UA00", XmDevice.STATION).made().also { made += it }
        val activity = signedInWith("jobs.scan@example.com")
        AddDeviceScreens.addButton(activity)
        AddDeviceScreens.tap(activity, "Home Station")
        AddDeviceScreens.tap(activity, "HomeStation")
        AddDeviceScreens.tap((screen(activity) as SelectAddDevHomeFragment).mBinding.nextButton)
        repeat(4) { if (screen(activity) !is AddStationFragment) AddDeviceScreens.tap(activity, "Next") }
        // The phone's camera looks at the station's label; the add screen opens its scanner.
        StartTestCamera.on()
        StartTestCamera.code = station.sn
        val shown = mutableListOf<Class<*>>()
        activity.supportFragmentManager.fragments.first().childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(manager: FragmentManager, fragment: Fragment) {
                shown += fragment.javaClass
            }
        }, false)
        AddStationFragment::class.java.getDeclaredMethod("jumpScanCode").apply { isAccessible = true }.invoke(screen(activity))
        idleUntil { screen(activity) is ModifyNameFragment && XmDevice.online(station.sn) != null }
        assertTrue(shown.toString(), ScanStationQrcodeFragment::class.java in shown)
    }

    @Test
    fun aStationFormatEmptiesItsStorage() {
        val activity = signedInWith("jobs.format@example.com", XmDevice("XMSF2", "xm-station", "S1UA00", XmDevice.STATION))
        val home = tab(activity, 0, SubHomeFragment::class.java).mBinding
        home.page.refresh()
        idleUntil { (home.rvDevices.adapter?.itemCount ?: 0) > 0 }
        row(home.rvDevices, 0).findViewById<View>(com.valvodex.home.R.id.constraint_layout2).performClick()
        settle()
        // The station's page offers its new firmware first: the user ignores it.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.cancelButton)?.performClick()
        (screen(activity) as StationSettingFragment).getBinding<FragmentStationSettingBinding>().contentLayout.performClick()
        settle()
        val storage = (screen(activity) as StationStorageFragment).mBinding
        idleUntil { storage.disk2Used.text.toString() == "1.00 GB" }
        storage.disk2Bule.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancelButton).performClick()
        idleUntil { storage.disk2Used.text.toString() == "0.00 GB" && storage.disk2Unused.text.toString() == storage.disk2Total.text.toString() }
    }

    /** The first camera row's settings, its face recognition, the notice agreed the first time. */
    private fun faceManagement(activity: AppCompatActivity): FaceManagementFragment {
        val home = tab(activity, 0, SubHomeFragment::class.java).mBinding
        home.page.refresh()
        idleUntil { (home.rvDevices.adapter?.itemCount ?: 0) > 0 }
        row(home.rvDevices, 0).findViewById<View>(com.valvodex.home.R.id.iv_more).performClick()
        settle()
        (screen(activity) as DeviceSettingFragment).mBinding.llHeadCamera.faceContainer.performClick()
        settle()
        (screen(activity) as? FaceManagementNoticeFragment)?.mBinding?.run {
            checkbox.isChecked = true
            tvConfirm.performClick()
            settle()
        }
        return screen(activity) as FaceManagementFragment
    }

    private fun row(list: RecyclerView, position: Int): View {
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
