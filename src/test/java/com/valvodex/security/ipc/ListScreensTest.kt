package com.valvodex.security.ipc

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.valvodex.ScreenTests
import com.valvodex.ScreenTests.tap
import com.valvodex.ScreenTests.waitFor
import com.valvodex.baseuslibrary.extension.findCurrentFragment
import com.valvodex.home.HomeFragment
import com.valvodex.home.R
import com.valvodex.home.homeui.edge.SubEdgeFragment
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.devshare.TuyaShareDev
import com.valvodex.modular.router.jump
import com.valvodex.modular.widget.popwindow.TwoChooseOnePopWindow
import com.valvodex.module.sso.LoginFragment
import com.valvodex.security.ipc.app.IPCApplication
import com.valvodex.setting.databinding.FragmentTuyaDevShareEditShareAccountBinding
import com.valvodex.setting.ui.devshare.tuya.TuyaDevShareAddDevHasAccountFrag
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

/** The device-cloud camera's rows, from the start: each row opens its pages; its share, its members named as their accounts, another camera added to a member's share from its detail (the security row is DeviceCloudCameraScreensTest's). */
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

    /** Me → Device sharing: the share list of the owner's device-cloud cameras. */
    private fun deviceSharing(activity: AppCompatActivity): TuyaDevShareMainFragment {
        tap(ScreenTests.row(ScreenTests.tab(activity, 4, SubEdgeFragment::class.java).mBinding.recyclerview) { it == SubEdgeFragment.DEVICE_SHARE })
        return ScreenTests.screen(activity, TuyaDevShareMainFragment::class.java)
    }

    /** The share [list]'s add button, the camera picked, the [guest]'s address and the share confirmed. */
    private fun share(activity: AppCompatActivity, list: TuyaDevShareMainFragment, guest: String) {
        tap(list.mBinding.titleText)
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
    }

    @Test
    fun theCloudCameraIsSharedWithTwoAccountsListedByNameUntilAShareIsRemoved() {
        val guest = "rows.guest@example.com"
        val other = "rows.other@example.com"
        ScreenTests.account(guest, other)
        val activity = ScreenTests.withCloudCamera("rows.owner@example.com")
        AddDeviceScreens.add(activity, "areacamera")
        // Before any share, the list of the owner's two cameras says no device is shared yet; after one, it lists the member.
        val empty = deviceSharing(activity)
        waitFor("the words of no share yet") { ScreenTests.windowText(activity.getString(com.valvodex.setting.R.string.no_device_shared_yet)) != null }
        share(activity, empty, guest)
        val one = deviceSharing(activity)
        waitFor("the member listed") { guest in ScreenTests.texts(shares(activity)) }
        share(activity, one, other)

        // The guest's home list holds the shared devices' entry, which shows the camera.
        switchTo(activity, guest)
        val home = activity.findCurrentFragment() as HomeFragment
        waitFor("the shared devices' entry") { home.sharedViewModel.homes.any { it.homeType == HomeType.ShareDevTuya } }
        home.sharedViewModel.setCurrentHomeId(home.sharedViewModel.homes.first { it.homeType == HomeType.ShareDevTuya }.homeId)
        waitFor("the shared camera on home") { ScreenTests.texts(activity.window.decorView).contains(LocalServer.CLOUD_CAMERAS.first().name) }

        // The owner opens the guest's share from the share list (the guest, the section title and the camera) and removes the camera.
        switchTo(activity, "rows.owner@example.com")
        // The share list works on the owner's device-cloud home, which home lists once the device cloud has answered; it
        // opens empty while no home is selected yet (the selection comes after the list).
        val ownerHome = activity.findCurrentFragment() as HomeFragment
        waitFor("the owner's device-cloud home, a home selected") {
            ownerHome.sharedViewModel.homes.any { HomeType.isTuya(it.homeType) && it.isOwner() == true } && ownerHome.sharedViewModel.getCurrentHome() != null
        }
        activity.findCurrentFragment()!!.jump("fragment_tuya_dev_share_main")
        // Each member named as their account.
        val members = shares(activity)
        waitFor("both guests listed by name") { ScreenTests.texts(members).containsAll(listOf(guest, other)) }
        tap(ScreenTests.row(members, guest) { guest in ScreenTests.texts(it) }.findViewById(R.id.rootLayout))
        val shared = ScreenTests.screen(activity, TuyaDevShareDetailFragment::class.java)
        waitFor("the share's three rows") { shared.mBinding.devShareDetailRv.bindingAdapter.itemCount == 3 }
        // The add icon opens the page for sharing more devices with the guest: it lists the other camera, shared on confirming.
        val sharedId = shared.mBinding.devShareDetailRv.bindingAdapter.models.orEmpty().filterIsInstance<TuyaShareDev>().single().devId
        tap(shared.mBinding.ivAddDev)
        val add = ScreenTests.screen(activity, TuyaDevShareAddDevHasAccountFrag::class.java)
        waitFor("the other camera to add") { add.mBinding.devShareAddDevRv.bindingAdapter.models.orEmpty().map { (it as TuyaShareDev).devId } == LocalServer.CLOUD_CAMERAS.map { it.devId } - sharedId }
        tap(ScreenTests.row(add.mBinding.devShareAddDevRv, 0).findViewById(com.valvodex.setting.R.id.deviceSelectLayout))
        tap(add.mBinding.tvDevShareAddDevComfirm)
        val detail = ScreenTests.screen(activity, TuyaDevShareDetailFragment::class.java)
        waitFor("both cameras on the share") { detail.mBinding.devShareDetailRv.bindingAdapter.models.orEmpty().filterIsInstance<TuyaShareDev>().size == 2 }
        tap(detail.mBinding.ivEdit)
        tap(ScreenTests.row(detail.mBinding.devShareDetailRv) { it is TuyaShareDev }.findViewById(com.valvodex.setting.R.id.check_box))
        tap(detail.mBinding.tvRemove)
        ScreenTests.tapDialog(com.valvodex.modular.R.id.cancelButton)
        waitFor("the share removed") { ScreenTests.screen(activity) !is TuyaDevShareDetailFragment || detail.mBinding.devShareDetailRv.bindingAdapter.models.orEmpty().none { it is TuyaShareDev } }
        // Back on the share list: the other guest still named.
        val left = shares(activity)
        waitFor("the other guest alone, named") { ScreenTests.texts(left).let { other in it && guest !in it } }

        switchTo(activity, guest)
        val guestHome = activity.findCurrentFragment() as HomeFragment
        waitFor("the guest's homes without the shared entry") {
            guestHome.sharedViewModel.homes.isNotEmpty() && guestHome.sharedViewModel.homes.none { it.homeType == HomeType.ShareDevTuya }
        }
    }
}
