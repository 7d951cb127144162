package com.valvodex.security.ipc

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.valvodex.baseuslibrary.extension.findCurrentFragment
import com.valvodex.home.HomeFragment
import com.valvodex.modular.R
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.module.sso.SignInScreens
import com.valvodex.router.core.Warehouse
import com.valvodex.security.ipc.app.IPCApplication
import com.xm.xm_mqtt.XmMqttManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Adding a device from the start as a user does, with the start's servers and device stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IPCApplication::class)
class StartTestAddDeviceTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() = StartTest.startServers()

        @AfterClass
        @JvmStatic
        fun stopServers() = StartTest.stopServers()
    }

    /** The device-cloud stand-in keeps its user in memory: each test starts, and leaves, signed out of it. */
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

    @Test
    fun aStationFoundByTheLanSearchIsAddedAndShownOnHome() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        SignInScreens.settle()
        SignInScreens.signUp(activity, "bo@example.com", "secret12")
        (ShadowDialog.getLatestDialog() as? CommonDialog)?.takeIf { it.isShowing }?.let { SignInScreens.tapDialog(R.id.cancelButton) }
        SignInScreens.signIn(activity, "bo@example.com", "secret12")

        AddDeviceScreens.add(activity, "station")
        assertTrue(activity.findCurrentFragment() is HomeFragment)
        assertTrue(texts(activity.window.decorView).toString(), "HomeStation" in texts(activity.window.decorView))
    }

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())
}
