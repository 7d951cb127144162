package com.valvodex.security.ipc

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.drake.brv.utils.bindingAdapter
import com.valvodex.baseuslibrary.extension.findCurrentFragment
import com.valvodex.devices.fragment.tuya.TuyaP2PFragment
import com.valvodex.home.EventScreensTest
import com.valvodex.home.R
import com.valvodex.home.datamodel.TuyaDeviceListItem
import com.valvodex.home.homeui.tuya.TuyaDevEventFragment
import com.valvodex.home.homeui.tuya.TuyaHomeFragment
import com.valvodex.home.homeui.tuya.TuyaSubSecurityFragment
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.module.sso.SignInScreens
import com.valvodex.router.core.Warehouse
import com.valvodex.security.TuyaSecurityFragment
import com.valvodex.security.ipc.app.IPCApplication
import com.xm.xm_mqtt.XmMqttManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.LocalServer
import com.calverex.smart.sdk.bean.DeviceBean
import com.valvodex.home.HomeFragment
import com.valvodex.home.mgrui.CreateHomeFragment
import com.valvodex.home.mgrui.HomeMgrFragment
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.router.jump
import com.calverex.smart.sdk.bean.ShareIdBean
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.valvodex.devices.datamodel.CameraSettingItem
import com.valvodex.setting.ui.devshare.tuya.TuyaDevShareDetailFragment
import com.valvodex.setting.ui.devshare.tuya.TuyaDevShareAddDevWithoutAccountFrag
import com.valvodex.setting.ui.devshare.tuya.TuyaDevShareEditShareAccountFrg
import com.valvodex.setting.ui.devshare.tuya.TuyaDevShareMainFragment
import com.valvodex.setting.databinding.FragmentTuyaDevShareEditShareAccountBinding
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.widget.popwindow.TwoChooseOnePopWindow

/** The device-cloud camera's rows, from the start (issue 32): each row opens its pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IPCApplication::class)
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
    fun signOutOfTheDeviceCloud() {
        ThingHomeSdk.getUserInstance().removeUser()
    }

    @After
    fun clear() {
        signOutOfTheDeviceCloud()
        XmMqttManager.get().releaseMqtt()
        Warehouse.routes.clear()
        Warehouse.interceptorClasses.clear()
        Warehouse.interceptors.clear()
    }

    /**
     * Signed up and in as [account]; a device-cloud home made on the home management screen holds the device-cloud
     * camera, online (as the device cloud holds it once activated), and home shows that home.
     */
    private fun withCloudCamera(account: String, guest: String? = null): AppCompatActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        SignInScreens.settle()
        for (it in listOfNotNull(guest, account)) {
            SignInScreens.signUp(activity, it, "secret12")
            (ShadowDialog.getLatestDialog() as? CommonDialog)?.takeIf { it.isShowing }?.let { SignInScreens.tapDialog(com.valvodex.modular.R.id.cancelButton) }
        }
        SignInScreens.signIn(activity, account, "secret12")
        EventScreensTest.idleUntil { activity.findCurrentFragment() is HomeFragment }
        activity.findCurrentFragment()!!.jump("fragment_mgr_home")
        SignInScreens.settle()
        (activity.findCurrentFragment() as HomeMgrFragment).mBinding.titleText.performClick()
        SignInScreens.settle()
        (activity.findCurrentFragment() as CreateHomeFragment).mBinding.run {
            tvTuyaType.performClick()
            createHomeEdt.setText("Garden")
            tvCreate.performClick()
        }
        SignInScreens.settle()
        val home = (activity.findCurrentFragment() as HomeMgrFragment).stateHolderViewModel.homesState.get().orEmpty().first { it.homeName == "Garden" }
        val camera = LocalServer.CLOUD_CAMERAS.first()
        ThingHomeSdk.getDataInstance().getHomeBean(home.homeId.toLong()).deviceList.add(DeviceBean().apply {
            devId = camera.devId
            productId = camera.productId
            name = camera.name
            setIsOnline(true)
            timezoneId = "UTC"
            // its security mode and (empty) schedule table
            dps["233"] = "0"
            dps["237"] = ""
        })
        activity.onBackPressed()
        SignInScreens.settle()
        // As the home title's list does when the home is picked.
        (activity.findCurrentFragment() as BaseFragment<*>).sharedViewModel.setCurrentHomeId(home.homeId)
        SignInScreens.settle()
        return activity
    }

    /** The camera's row in the shown list of device-cloud devices, laid out. */
    private fun cameraRow(root: View): View {
        EventScreensTest.idleUntil { lists(root).any { list -> list.bindingAdapter.models.orEmpty().any { it is TuyaDeviceListItem } } }
        val list = lists(root).first { list -> list.bindingAdapter.models.orEmpty().any { it is TuyaDeviceListItem } }
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(list.bindingAdapter.models!!.indexOfFirst { it is TuyaDeviceListItem })!!.itemView
    }

    private fun lists(view: View): List<RecyclerView> = when {
        !view.isShown -> emptyList()
        view is RecyclerView && view.adapter is com.drake.brv.BindingAdapter -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps [id] on the camera's home row; the screen it opens. */
    private fun tapOnHome(activity: AppCompatActivity, id: Int): Any {
        cameraRow(activity.window.decorView).findViewById<View>(id).performClick()
        SignInScreens.settle()
        val opened = activity.findCurrentFragment()!!
        activity.onBackPressed()
        SignInScreens.settle()
        return opened
    }

    @Test
    fun theCloudCamerasHomeRowOpensLiveViewPlaybackAndEvents() {
        val activity = withCloudCamera("rows.home@example.com")
        val live = tapOnHome(activity, R.id.thumbnail_view) as TuyaP2PFragment
        assertEquals("fragment_tuya_live", live.arguments!!.getString("key_destination_path"))
        assertTrue(tapOnHome(activity, R.id.tuya_offlineLogBtn) is TuyaDevEventFragment)
        val playback = tapOnHome(activity, R.id.tuya_cap) as TuyaP2PFragment
        assertEquals("fragment_tuya_play_back", playback.arguments!!.getString("key_destination_path"))
    }

    @Test
    fun theCloudCamerasSettingsRowsAreTitled() {
        val activity = withCloudCamera("rows.settings@example.com")
        cameraRow(activity.window.decorView).findViewById<View>(R.id.iv_more).performClick()
        SignInScreens.settle()
        val settings = lists(activity.findCurrentFragment()!!.requireView())
            .first { list -> list.bindingAdapter.models.orEmpty().any { it is CameraSettingItem } }
        settings.measure(1080, 1920)
        settings.layout(0, 0, 1080, 1920)
        val rows = (0 until settings.childCount).map { texts(settings.getChildAt(it)) }
        assertTrue(rows.toString(), rows.isNotEmpty() && rows.all { row -> row.any { it.isNotEmpty() } })
    }

    private fun fragments(manager: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? android.widget.TextView)?.text?.toString())

    @Test
    fun theCloudCamerasShareIsOpenedFromTheShareList() {
        val activity = withCloudCamera("rows.share@example.com")
        val camera = LocalServer.CLOUD_CAMERAS.first().devId
        // The camera shared with a second account, as the share screens send it.
        ThingHomeSdk.getDeviceShareInstance().shareDevsByAccount(ShareIdBean().apply { devIds = arrayListOf(camera) }, false, "1",
            "max@example.com", object : IThingResultCallback<String> {
                override fun onSuccess(result: String) {}
                override fun onError(code: String, error: String) = throw AssertionError(error)
            })
        SignInScreens.settle()
        // The sharing screen's device-cloud platform opens the share list.
        activity.findCurrentFragment()!!.jump("fragment_tuya_dev_share_main")
        SignInScreens.settle()
        EventScreensTest.idleUntil { lists(activity.findCurrentFragment()!!.requireView()).any { it.bindingAdapter.models.orEmpty().isNotEmpty() } }
        val members = lists(activity.findCurrentFragment()!!.requireView()).first { it.bindingAdapter.models.orEmpty().isNotEmpty() }
        members.measure(1080, 1920)
        members.layout(0, 0, 1080, 1920)
        members.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rootLayout).performClick()
        SignInScreens.settle()
        val detail = activity.findCurrentFragment() as TuyaDevShareDetailFragment
        // The member's head, the section title and the shared camera.
        assertEquals(3, detail.mBinding.devShareDetailRv.bindingAdapter.itemCount)
    }

    @Test
    fun theCloudCamerasSecurityRowOpensItsSecurityPage() {
        val activity = withCloudCamera("rows.security@example.com")
        // The device-cloud home's own tab bar: Security.
        fragments(activity.supportFragmentManager).filterIsInstance<TuyaHomeFragment>().first().mBinding.tabBar.selectTab(2)
        SignInScreens.settle()
        val security = fragments(activity.supportFragmentManager).filterIsInstance<TuyaSubSecurityFragment>().first()
        cameraRow(security.mBinding.root).findViewById<View>(R.id.root_view).performClick()
        SignInScreens.settle()
        assertTrue(activity.findCurrentFragment().toString(), activity.findCurrentFragment() is TuyaSecurityFragment)
    }

    /** Signs out and in again as [account]; home shows. */
    private fun switchTo(activity: AppCompatActivity, account: String) {
        (activity.findCurrentFragment() as BaseFragment<*>).logout2("switch account")
        SignInScreens.settle()
        SignInScreens.signIn(activity, account, "secret12")
        EventScreensTest.idleUntil { activity.findCurrentFragment() is HomeFragment }
        SignInScreens.settle()
    }

    /** The row of the first [type] model in [list], laid out. */
    private fun row(list: RecyclerView, type: Class<*>): View {
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(list.bindingAdapter.models!!.indexOfFirst { type.isInstance(it) })!!.itemView
    }

    @Test
    fun theCloudCameraIsSharedWithASecondAccountUntilTheShareIsRemoved() {
        val guest = "rows.guest@example.com"
        val activity = withCloudCamera("rows.owner@example.com", guest)
        // The share list's add button, the camera picked, the guest's address and the share confirmed.
        activity.findCurrentFragment()!!.jump("fragment_tuya_dev_share_main")
        SignInScreens.settle()
        (activity.findCurrentFragment() as TuyaDevShareMainFragment).mBinding.titleText.performClick()
        SignInScreens.settle()
        val pick = activity.findCurrentFragment() as TuyaDevShareAddDevWithoutAccountFrag
        row(pick.mBinding.devShareAddDevRv, com.valvodex.modular.http.bean.devshare.TuyaShareDev::class.java)
            .findViewById<View>(com.valvodex.setting.R.id.deviceSelectLayout).performClick()
        SignInScreens.settle()
        pick.mBinding.tvDevShareAddDevComfirm.performClick()
        SignInScreens.settle()
        val edit = activity.findCurrentFragment() as TuyaDevShareEditShareAccountFrg
        (edit.mBinding as FragmentTuyaDevShareEditShareAccountBinding).run {
            editText.setText(guest)
            confirmText.performClick()
        }
        SignInScreens.settle()
        (TuyaDevShareEditShareAccountFrg::class.java.getDeclaredField("sharePopup").apply { isAccessible = true }
            .get(edit) as TwoChooseOnePopWindow).binding!!.confirm.performClick()
        SignInScreens.settle()
        SignInScreens.tapDialog(com.valvodex.setting.R.id.tv_got_it)

        // The guest's home list holds the shared devices' entry, which shows the camera.
        switchTo(activity, guest)
        val shared = (activity.findCurrentFragment() as HomeFragment).sharedViewModel.homes.first { it.homeType == HomeType.ShareDevTuya }
        (activity.findCurrentFragment() as HomeFragment).sharedViewModel.setCurrentHomeId(shared.homeId)
        SignInScreens.settle()
        assertTrue(texts(cameraRow(activity.window.decorView)).contains(LocalServer.CLOUD_CAMERAS.first().name))

        // The owner edits the guest's share: the camera checked and removed.
        switchTo(activity, "rows.owner@example.com")
        activity.findCurrentFragment()!!.jump("fragment_tuya_dev_share_main")
        SignInScreens.settle()
        EventScreensTest.idleUntil { lists(activity.findCurrentFragment()!!.requireView()).any { it.bindingAdapter.models.orEmpty().isNotEmpty() } }
        row(lists(activity.findCurrentFragment()!!.requireView()).first { it.bindingAdapter.models.orEmpty().isNotEmpty() }, Any::class.java)
            .findViewById<View>(R.id.rootLayout).performClick()
        SignInScreens.settle()
        val detail = activity.findCurrentFragment() as TuyaDevShareDetailFragment
        detail.mBinding.ivEdit.performClick()
        SignInScreens.settle()
        row(detail.mBinding.devShareDetailRv, com.valvodex.modular.http.bean.devshare.TuyaShareDev::class.java)
            .findViewById<View>(com.valvodex.setting.R.id.check_box).performClick()
        SignInScreens.settle()
        detail.mBinding.tvRemove.performClick()
        SignInScreens.settle()
        SignInScreens.tapDialog(com.valvodex.modular.R.id.cancelButton)

        switchTo(activity, guest)
        val homes = (activity.findCurrentFragment() as HomeFragment).sharedViewModel.homes
        assertTrue(homes.toString(), homes.isNotEmpty() && homes.none { it.homeType == HomeType.ShareDevTuya })
    }
}
