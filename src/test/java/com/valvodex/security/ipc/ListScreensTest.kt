package com.valvodex.security.ipc

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.valvodex.ScreenTests
import com.valvodex.ScreenTests.tap
import com.valvodex.ScreenTests.waitFor
import com.valvodex.baseuslibrary.extension.findCurrentFragment
import com.valvodex.devices.datamodel.CameraSettingItem
import com.valvodex.devices.fragment.tuya.TuyaP2PFragment
import com.valvodex.home.HomeFragment
import com.valvodex.home.R
import com.valvodex.home.datamodel.TuyaDeviceListItem
import com.valvodex.home.homeui.tuya.TuyaDevEventFragment
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.devshare.TuyaShareDev
import com.valvodex.modular.router.jump
import com.valvodex.modular.widget.popwindow.TwoChooseOnePopWindow
import com.valvodex.module.sso.LoginFragment
import com.valvodex.security.ipc.app.IPCApplication
import com.valvodex.setting.databinding.FragmentTuyaDevShareEditShareAccountBinding
import com.valvodex.setting.ui.devshare.tuya.TuyaDevShareAddDevWithoutAccountFrag
import com.valvodex.setting.ui.devshare.tuya.TuyaDevShareDetailFragment
import com.valvodex.setting.ui.devshare.tuya.TuyaDevShareEditShareAccountFrg
import com.valvodex.setting.ui.devshare.tuya.TuyaDevShareMainFragment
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
import server.LocalServer

/** The device-cloud camera's rows, from the start (issue 32): each row opens its pages; its share (the security row is DeviceCloudCameraScreensTest's). */
// Native graphics: the camera reads the QR code the add screens draw.
@RunWith(RobolectricTestRunner::class)
@Config(application = IPCApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ListScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() = StartTest.startServers()

        @AfterClass
        @JvmStatic
        fun stopServers() = StartTest.stopServers()
    }

    @Before
    fun signOut() = ScreenTests.signOut()

    @After
    fun clear() = ScreenTests.clearApp()

    /** The camera's row in the shown list of device-cloud devices, laid out. */
    private fun cameraRow(root: View): View {
        val camera = { it: Any? -> it is TuyaDeviceListItem }
        waitFor("the camera's row") { ScreenTests.lists(root).any { list -> list.bindingAdapter.models.orEmpty().any(camera) } }
        return ScreenTests.row(ScreenTests.lists(root).first { list -> list.bindingAdapter.models.orEmpty().any(camera) }, camera)
    }

    /** Taps [id] on the camera's home row; the screen it opens, left again with the back key. */
    private fun tapOnHome(activity: AppCompatActivity, id: Int): Fragment {
        val home = ScreenTests.screen(activity, HomeFragment::class.java)
        tap(cameraRow(activity.window.decorView).findViewById(id))
        waitFor("the row's screen") { activity.findCurrentFragment() !== home && activity.findCurrentFragment()?.view != null }
        val opened = activity.findCurrentFragment()!!
        activity.onBackPressed()
        ScreenTests.screen(activity, HomeFragment::class.java)
        return opened
    }

    @Test
    fun theCloudCamerasHomeRowOpensLiveViewPlaybackAndEvents() {
        val activity = ScreenTests.withCloudCamera("rows.home@example.com")
        val live = tapOnHome(activity, R.id.thumbnail_view) as TuyaP2PFragment
        assertEquals("fragment_tuya_live", live.arguments!!.getString("key_destination_path"))
        assertTrue(tapOnHome(activity, R.id.tuya_offlineLogBtn) is TuyaDevEventFragment)
        val playback = tapOnHome(activity, R.id.tuya_cap) as TuyaP2PFragment
        assertEquals("fragment_tuya_play_back", playback.arguments!!.getString("key_destination_path"))
    }

    @Test
    fun theCloudCamerasSettingsRowsAreTitled() {
        val activity = ScreenTests.withCloudCamera("rows.settings@example.com")
        val home = ScreenTests.screen(activity, HomeFragment::class.java)
        tap(cameraRow(activity.window.decorView).findViewById(R.id.iv_more))
        val setting = { it: Any? -> it is CameraSettingItem }
        waitFor("the settings rows") {
            activity.findCurrentFragment() !== home && ScreenTests.lists(activity.findCurrentFragment()!!.requireView()).any { list -> list.bindingAdapter.models.orEmpty().any(setting) }
        }
        val settings = ScreenTests.lists(activity.findCurrentFragment()!!.requireView()).first { list -> list.bindingAdapter.models.orEmpty().any(setting) }
        ScreenTests.row(settings, 0)
        val rows = (0 until settings.childCount).map { ScreenTests.texts(settings.getChildAt(it)) }
        assertTrue(rows.toString(), rows.isNotEmpty() && rows.all { row -> row.any { it.isNotEmpty() } })
    }

    /** Signs out and in again as [account]; home shows. */
    private fun switchTo(activity: AppCompatActivity, account: String) {
        (activity.findCurrentFragment() as BaseFragment<*>).logout2("switch account")
        ScreenTests.screen(activity, LoginFragment::class.java)
        ScreenTests.signIn(activity, account)
        ScreenTests.screen(activity, HomeFragment::class.java)
    }

    /** The shown list of the share main page that lists something. */
    private fun shares(activity: AppCompatActivity): RecyclerView {
        ScreenTests.screen(activity, TuyaDevShareMainFragment::class.java)
        waitFor("the share list's rows") { ScreenTests.lists(activity.findCurrentFragment()!!.requireView()).any { it.bindingAdapter.models.orEmpty().isNotEmpty() } }
        return ScreenTests.lists(activity.findCurrentFragment()!!.requireView()).first { it.bindingAdapter.models.orEmpty().isNotEmpty() }
    }

    @Test
    fun theCloudCameraIsSharedWithASecondAccountUntilTheShareIsRemoved() {
        val guest = "rows.guest@example.com"
        ScreenTests.account(guest)
        val activity = ScreenTests.withCloudCamera("rows.owner@example.com")
        // The share list's add button, the camera picked, the guest's address and the share confirmed.
        activity.findCurrentFragment()!!.jump("fragment_tuya_dev_share_main")
        tap(ScreenTests.screen(activity, TuyaDevShareMainFragment::class.java).mBinding.titleText)
        val pick = ScreenTests.screen(activity, TuyaDevShareAddDevWithoutAccountFrag::class.java)
        tap(ScreenTests.row(pick.mBinding.devShareAddDevRv) { it is TuyaShareDev }.findViewById(com.valvodex.setting.R.id.deviceSelectLayout))
        tap(pick.mBinding.tvDevShareAddDevComfirm)
        val edit = ScreenTests.screen(activity, TuyaDevShareEditShareAccountFrg::class.java)
        (edit.mBinding as FragmentTuyaDevShareEditShareAccountBinding).run {
            editText.setText(guest)
            tap(confirmText)
        }
        val popup = TuyaDevShareEditShareAccountFrg::class.java.getDeclaredField("sharePopup").apply { isAccessible = true }
        waitFor("the share's confirmation") { (popup.get(edit) as TwoChooseOnePopWindow?)?.isShowing == true }
        tap((popup.get(edit) as TwoChooseOnePopWindow).binding!!.confirm)
        ScreenTests.tapDialog(com.valvodex.setting.R.id.tv_got_it)

        // The guest's home list holds the shared devices' entry, which shows the camera.
        switchTo(activity, guest)
        val home = activity.findCurrentFragment() as HomeFragment
        waitFor("the shared devices' entry") { home.sharedViewModel.homes.any { it.homeType == HomeType.ShareDevTuya } }
        home.sharedViewModel.setCurrentHomeId(home.sharedViewModel.homes.first { it.homeType == HomeType.ShareDevTuya }.homeId)
        waitFor("the shared camera on home") { ScreenTests.texts(activity.window.decorView).contains(LocalServer.CLOUD_CAMERAS.first().name) }

        // The owner opens the guest's share from the share list (the guest, the section title and the camera) and removes the camera.
        switchTo(activity, "rows.owner@example.com")
        activity.findCurrentFragment()!!.jump("fragment_tuya_dev_share_main")
        tap(ScreenTests.row(shares(activity), 0).findViewById(R.id.rootLayout))
        val detail = ScreenTests.screen(activity, TuyaDevShareDetailFragment::class.java)
        waitFor("the share's three rows") { detail.mBinding.devShareDetailRv.bindingAdapter.itemCount == 3 }
        tap(detail.mBinding.ivEdit)
        tap(ScreenTests.row(detail.mBinding.devShareDetailRv) { it is TuyaShareDev }.findViewById(com.valvodex.setting.R.id.check_box))
        tap(detail.mBinding.tvRemove)
        ScreenTests.tapDialog(com.valvodex.modular.R.id.cancelButton)
        waitFor("the share removed") { ScreenTests.screen(activity) !is TuyaDevShareDetailFragment || detail.mBinding.devShareDetailRv.bindingAdapter.models.orEmpty().none { it is TuyaShareDev } }

        switchTo(activity, guest)
        val guestHome = activity.findCurrentFragment() as HomeFragment
        waitFor("the guest's homes without the shared entry") {
            guestHome.sharedViewModel.homes.isNotEmpty() && guestHome.sharedViewModel.homes.none { it.homeType == HomeType.ShareDevTuya }
        }
    }
}
