package com.valvodex.home

import android.view.View
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valvodex.home.homeui.xm.SubHomeFragment
import java.net.HttpURLConnection
import java.net.URL
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvodex.home.mgrui.tuya.TuyaHomeDetailFragment
import com.valvodex.home.mgrui.xm.XmHomeDetailFragment
import androidx.fragment.app.Fragment
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.jalvivia.xmapi.XMHttp
import com.sun.net.httpserver.HttpServer
import com.valvodex.home.mgrui.CreateHomeFragment
import com.valvodex.home.mgrui.HomeMgrFragment
import com.valvodex.home.mgrui.RenameHomeFragment
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jump
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.http.bean.HomeType
import androidx.core.os.bundleOf
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.module.sso.SignInScreens
import com.valvodex.module.sso.SignInScreens.settle
import com.valvodex.router.core.Warehouse
import com.valvodex.security.ipc.MainActivity
import com.valvodex.security.ipc.app.IPCApplication
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.LocalServer
import server.ServerSetting

/** The home management screens from the start, signed in with the servers on a free port (issue 26). */
@RunWith(RobolectricTestRunner::class)
@Config(application = IPCApplication::class)
class HomeScreensTest {
    companion object {
        private lateinit var server: HttpServer

        /** One server for the class: the app's clients keep the host they first read. */
        @BeforeClass
        @JvmStatic
        fun startServers() {
            server = LocalServer.start(0)
            post("UserRegisterNotAuth", """{"user_id":"ana@example.com","password":"secret12"}""")
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            server.stop(0)
            System.clearProperty(ServerSetting.PROPERTY)
            System.clearProperty(ServerSetting.KEY_PROPERTY)
        }

        private fun post(action: String, body: String): JsonObject {
            val connection = URL(ServerSetting.url()).openConnection() as HttpURLConnection
            connection.doOutput = true
            connection.setRequestProperty("Action", action)
            connection.outputStream.use { it.write(body.toByteArray()) }
            return JsonParser.parseString(String(connection.inputStream.readAllBytes())).asJsonObject
        }
    }

    private lateinit var activity: MainActivity

    @Before
    fun start() {
        UrlManager.refreshHost()
        MMKVUtils.mmkv?.removeValuesForKeys(arrayOf("region_object"))
        signOutOfTheStandIns()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        SignInScreens.signIn(activity, "ana@example.com", "secret12")
    }

    @After
    fun stop() {
        Warehouse.routes.clear()
        Warehouse.interceptorClasses.clear()
        Warehouse.interceptors.clear()
        signOutOfTheStandIns()
    }

    private fun signOutOfTheStandIns() {
        ThingHomeSdk.getUserInstance().removeUser()
        XMHttp.setToken("")
    }

    private fun screen(): Fragment = SignInScreens.screen(activity)!!

    private fun open(route: String): Fragment {
        screen().jump(route)
        settle()
        return screen()
    }

    private fun homes(): List<BsHome> = (screen() as HomeMgrFragment).stateHolderViewModel.homesState.get().orEmpty()

    /** On the management screen: creates a home on the XM cloud (xm) or the device cloud. */
    private fun createHome(name: String, xm: Boolean) {
        (screen() as HomeMgrFragment).mBinding.titleText.performClick()
        settle()
        (screen() as CreateHomeFragment).mBinding.run {
            (if (xm) tvXmType else tvTuyaType).performClick()
            createHomeEdt.setText(name)
            tvCreate.performClick()
        }
        settle()
    }

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /** From the management screen: the home's details, as its row opens them. */
    private fun openHome(name: String) {
        val home = homes().first { it.homeName == name }
        val route = if (HomeType.isXm(home.homeType)) "fragment_home_details" else "fragment_home_details_tuya"
        screen().jumpWithBundle(route, bundleOf("key_home" to home), true)
        settle()
    }

    private fun back() {
        activity.onBackPressed()
        settle()
    }

    private fun rename(to: String) {
        (screen() as RenameHomeFragment).mBinding.run {
            renameHomeEdt.setText(to)
            toolBar.mIvRightIcon!!.performClick()
        }
        settle()
    }

    @Test
    fun twoHomesAreCreatedAndOneRenamed() {
        open("fragment_mgr_home")
        createHome("Garden", xm = true)
        createHome("Attic", xm = false)
        openHome("Garden")
        (screen() as XmHomeDetailFragment).binding.itemThird.itemHomeLayout.performClick()
        settle()
        rename("Orchard")
        back()
        openHome("Attic")
        // The device-cloud details list the home's members (the owner).
        assertTrue((screen() as TuyaHomeDetailFragment).mBinding.homeDetailsUserRv.adapter!!.itemCount > 0)
        (screen() as TuyaHomeDetailFragment).mBinding.itemThree.itemHomeLayout.performClick()
        settle()
        rename("Loft")
        back()
        // The list shows both new names once the homes are read again.
        assertTrue(homes().map { it.homeName }.containsAll(listOf("Orchard", "Loft")))
    }

    @Test
    fun theXmHomeTitleOpensTheHomeListPopup() {
        val home = screen() as HomeFragment
        val tab = home.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<SubHomeFragment>().first()
        tab.mBinding.titleView.performClick()
        settle()
        assertTrue(home.homeListPop!!.isShowing)
    }
}
