package com.valvodex.security.ipc

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valvodex.baseuslibrary.extension.findCurrentFragment
import com.valvodex.devices.fragment.LiveFragment
import com.sun.net.httpserver.HttpServer
import com.valvodex.home.LikeAppFragment
import com.valvodex.modular.R
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.ScreenTests
import com.valvodex.modular.router.jump
import com.valvodex.router.core.Warehouse
import com.valvodex.security.ipc.app.IPCApplication
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Before
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.valvodex.devices.ShadowXmCodec
import com.valvodex.devices.ShadowYuvImage
import org.robolectric.shadows.ShadowDialog
import server.LocalServer
import server.ServerSetting
import com.xm.xm_mqtt.XmMqttManager
import java.io.File
import java.net.DatagramSocket
import java.net.ServerSocket
import java.io.FileOutputStream

/**
 * The start, with Robolectric as the host and all the servers: the manifest's Application, then its
 * launcher Activity; settles, signs in (-Daccount), adds a device (-Dadd), opens the route named by -Droute
 * if one is given, prints the visible view tree with its texts and saves the screen to target/start.png.
 * The other tests run without the app's start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The live player's native decoder and YuvImage's JPEG encoder, as the live view tests stand them in; the host's video playback and camera.
@Config(application = IPCApplication::class, shadows = [ShadowXmCodec::class, ShadowYuvImage::class, StartTestVideo::class, ShadowHostCamera::class], instrumentedPackages = ["com.jalvivia.codec"])
class StartTest {

    companion object {
        private lateinit var server: HttpServer
        private val defaulted = mutableListOf<String>()

        /**
         * The start's servers (LocalServer.start(): the HTTP stand-ins, the MQTT broker and the device
         * stand-ins), with the settings the local stand-ins need where none is given: free ports, the
         * app key and secret "local", the devices camera, station, cloudcamera and s1.
         */
        @BeforeClass
        @JvmStatic
        fun startServers() {
            fun default(name: String, value: () -> String) {
                if (System.getProperty(name).isNullOrEmpty()) System.setProperty(name, value()).also { defaulted += name }
            }
            default(ServerSetting.PROPERTY) { "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}" }
            default(ServerSetting.MQTT_PROPERTY) { "127.0.0.1:${ServerSocket(0).use { it.localPort }}" }
            default(ServerSetting.LAN_PORT_PROPERTY) { DatagramSocket(0).use { it.localPort }.toString() }
            default(ServerSetting.APP_KEY_PROPERTY) { "local" }
            default(ServerSetting.APP_SECRET_PROPERTY) { "local" }
            default(LocalServer.DEVICES_PROPERTY) { "camera,station,cloudcamera,s1,areacamera" }
            server = LocalServer.start()
            println("Servers listen at ${ServerSetting.url()}")
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            LocalServer.stop(server)
            (defaulted + ServerSetting.KEY_PROPERTY).forEach { System.clearProperty(it) }
            defaulted.clear()
        }
    }

    @Before
    fun refreshHost() = UrlManager.refreshHost()

    /** The router's tables are process-wide: the next test's start fills them again. */
    @After
    fun clear() {
        XmMqttManager.get().releaseMqtt()
        Warehouse.routes.clear()
        Warehouse.interceptorClasses.clear()
        Warehouse.interceptors.clear()
    }

    @Test
    fun appStartsAndShowsItsFirstScreen() {
        StartTestCamera.on()
        StartTestMicrophone.on()
        StartTestVideo.avcDecoder()
        val activity = ScreenTests.startApp().get()
        // -Daccount=<email> -Dpassword=<password>: signs that account up (an existing one stays) and in through the screens.
        val account = System.getProperty("account")
        if (!account.isNullOrEmpty()) {
            val password = System.getProperty("password").orEmpty()
            ScreenTests.signUp(activity, account, password)
            // "Verification email sent" (a new account): its button goes back to the sign-in screen; the mail's link is opened.
            if ((ShadowDialog.getLatestDialog() as? CommonDialog)?.isShowing == true) {
                ScreenTests.confirmSignUp(activity)
                ScreenTests.openMail(account)
            }
            ScreenTests.signIn(activity, account, password)
        }
        // -Dadd=<stand-in>[,<stand-in>...]: adds each device stand-in through the add-device screens (see AddDeviceScreens).
        System.getProperty("add")?.takeIf { it.isNotEmpty() }?.let { add -> AddDeviceScreens.addAll(activity, add.split(",").map { it.trim() }) }
        System.getProperty("route")?.takeIf { it.isNotEmpty() }?.let { route ->
            val before = activity.findCurrentFragment()
            activity.findCurrentFragment()?.jump(route)
            ScreenTests.waitFor("the route $route") { activity.findCurrentFragment() !== before && activity.findCurrentFragment()?.view != null }
        }
        val screen = activity.findCurrentFragment()
        assertNotNull("no screen is shown", screen?.view)

        val root = activity.window.decorView
        println("Screen: ${screen!!.javaClass.simpleName}")
        print(root, 0)

        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        FileOutputStream(File("target/start.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/start.png")
    }

    @Test
    fun routerOpensAHomeScreenAndTheLiveViewFromTheStart() {
        val activity = ScreenTests.startApp().get()
        activity.findCurrentFragment()!!.jump("fragment_like_app")
        ScreenTests.screen(activity, LikeAppFragment::class.java).jump("fragment_live")
        ScreenTests.screen(activity, LiveFragment::class.java)
    }

    private fun print(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }
}
