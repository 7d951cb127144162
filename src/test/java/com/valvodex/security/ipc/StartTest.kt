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
import com.valvodex.module.sso.SignInScreens
import com.valvodex.modular.router.jump
import com.valvodex.router.core.Warehouse
import com.valvodex.security.ipc.app.IPCApplication
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.LocalServer
import server.ServerSetting
import java.io.File
import java.io.FileOutputStream

/**
 * The start, with Robolectric as the host: the manifest's Application, then its launcher Activity;
 * settles, opens the route named by -Droute if one is given, prints the visible view tree with its
 * texts and saves the screen to target/start.png. The other tests run without the app's start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = IPCApplication::class)
class StartTest {

    private lateinit var server: HttpServer

    /** The servers on this machine: on the setting's port when -Dvalvodex.server is given, else on a free one. */
    @Before
    fun startServers() {
        server = if (System.getProperty(ServerSetting.PROPERTY).isNullOrEmpty()) LocalServer.start(0) else LocalServer.start()
        UrlManager.refreshHost()
        println("Servers listen at ${ServerSetting.url()}")
    }

    /** The router's tables are process-wide: the next test's start fills them again. */
    @After
    fun clear() {
        Warehouse.routes.clear()
        Warehouse.interceptorClasses.clear()
        Warehouse.interceptors.clear()
        server.stop(0)
        System.clearProperty(ServerSetting.PROPERTY)
        System.clearProperty(ServerSetting.KEY_PROPERTY)
    }

    @Test
    fun appStartsAndShowsItsFirstScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        // -Daccount=<email> -Dpassword=<password>: signs that account up (an existing one stays) and in through the screens.
        val account = System.getProperty("account")
        if (!account.isNullOrEmpty()) {
            val password = System.getProperty("password").orEmpty()
            SignInScreens.signUp(activity, account, password)
            (ShadowDialog.getLatestDialog() as? CommonDialog)?.takeIf { it.isShowing }?.let { SignInScreens.tapDialog(R.id.cancelButton) }
            SignInScreens.signIn(activity, account, password)
        }
        System.getProperty("route")?.takeIf { it.isNotEmpty() }?.let { route ->
            activity.findCurrentFragment()?.jump(route)
            settle()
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
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        activity.findCurrentFragment()!!.jump("fragment_like_app")
        settle()
        assertTrue(activity.findCurrentFragment() is LikeAppFragment)
        activity.findCurrentFragment()!!.jump("fragment_live")
        settle()
        assertTrue(activity.findCurrentFragment() is LiveFragment)
    }

    private fun settle() = SignInScreens.settle()

    private fun print(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }
}
