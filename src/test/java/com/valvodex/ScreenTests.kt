package com.valvodex

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.user.api.IUidLoginCallback
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean
import com.drake.brv.utils.models
import com.jalvivia.xmapi.XMHttp
import com.sun.net.httpserver.HttpServer
import com.valvodex.baseuslibrary.extension.findCurrentFragment
import com.valvodex.devices.fragment.DeviceSettingFragment
import com.valvodex.home.HomeFragment
import com.valvodex.home.homeui.xm.SubHomeFragment
import com.valvodex.modular.R
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.manager.ActivitiesManager
import com.valvodex.modular.repository.HomeRepository
import com.valvodex.modular.repository.XmDevRepository
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.user.UserData
import com.valvodex.modular.utils.CustomToast
import com.valvodex.modular.widget.AVLoadingDialog
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.modular.widget.LoadingContainerView
import com.valvodex.modular.widget.NavigateTabBar
import com.valvodex.opensourcelibray.RSAUtils
import com.valvodex.module.sso.LoginFragment
import com.valvodex.module.sso.RegionFragment
import com.valvodex.module.sso.SignupFragment
import com.valvodex.module.sso.databinding.RegionItemBinding
import com.valvodex.router.core.Warehouse
import com.valvodex.security.ipc.AddDeviceScreens
import com.valvodex.security.ipc.MainActivity
import com.valvodex.security.ipc.StartTestMicrophone
import com.xm.xm_mqtt.XmMqttClient
import com.xm.xm_mqtt.XmMqttManager
import device.XmDevice
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.LocalServer
import server.MqttBroker
import server.ServerSetting
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.WeakHashMap
import java.util.function.BooleanSupplier

/**
 * What the screen tests share: a test's servers and XM device stand-ins, the app started and signed in through
 * its sign-in screen, a finger's taps on what the user sees, and waits for what a test reads (the condition,
 * with a bound generous enough for a machine with 2 cores), never a fixed number of rounds.
 */
object ScreenTests {
    const val PASSWORD = "secret12"
    /** How long a wait may take before the test fails. */
    private const val BOUND_MS = 90_000L
    private val devices = mutableListOf<XmDevice>()
    private var server: HttpServer? = null
    private var broker: MqttBroker? = null
    /** When each view was tapped last: the app's double-tap guards drop a second tap within 800 ms. */
    private val tapped = WeakHashMap<View, Long>()
    /** The activities a test started: app-wide data outlives a test, so each is destroyed at its end. */
    private val started = mutableListOf<ActivityController<*>>()

    /** Runs the app's main thread (and its clock) until [done] holds; fails naming [what] when it never does. */
    @JvmStatic
    fun waitFor(what: String, done: BooleanSupplier) {
        val end = System.currentTimeMillis() + BOUND_MS
        while (!done.asBoolean) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; the windows show " + shownTexts())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Waits out the day's change when it is near, so that a test's "now" and the pages' "today" fall on one day
     *  (a camera's event page ends its day at 23:59:00). */
    fun clearOfMidnight() {
        val now = java.time.LocalTime.now().toSecondOfDay()
        Thread.sleep(1000L * when { now > 86_220 -> 86_520 - now; now < 120 -> 120 - now; else -> 0 })
    }

    /** Home's start-up questions, answered as a user does: notifications refused and, the first time, the first-use guide's two pages (Next, Got it). */
    fun answerStart(activity: AppCompatActivity, guide: Boolean) {
        tapText(activity.getString(R.string.cancel))
        if (guide) throughGuide(activity)
    }

    /** The first-use guide's two pages gone through as a user does: Next, then Got it. */
    @JvmStatic
    fun throughGuide(activity: AppCompatActivity) = listOf(R.string.next, R.string.got_it).forEach { tapText(activity.getString(it)) }

    /** [answerStart], the first-use guide gone through where it shows: once on this phone (an earlier test's start may have gone through it). */
    fun answerStartOnce(activity: AppCompatActivity) {
        answerStart(activity, guide = false)
        val next = activity.getString(R.string.next)
        waitFor("the first-use guide, or its flag cleared") { windowText(next) != null || !MMKVUtils.getBoolean("first_login", true) }
        if (windowText(next) != null) throughGuide(activity)
    }

    @JvmStatic
    fun screen(activity: AppCompatActivity): Fragment? = activity.findCurrentFragment()

    /** What the app's windows show, for a failure's message. */
    private fun shownTexts(): String = runCatching {
        windows().map { root -> shown(root).mapNotNull { (it as? TextView)?.text?.toString()?.takeIf { t -> t.isNotBlank() } } }.toString().take(1500)
    }.getOrDefault("?")

    /** Waits until the app shows a screen of [type], resumed and drawn with its data (no pending bindings); that screen. */
    @JvmStatic
    fun <T : Fragment> screen(activity: AppCompatActivity, type: Class<T>): T {
        try {
            waitFor("a ${type.simpleName}") { type.isInstance(screen(activity)) && ready(screen(activity)!!) }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}, but ${screen(activity)?.javaClass?.simpleName} shows")
        }
        return type.cast(screen(activity))!!
    }

    /** Shown to the user: resumed, with its view, and its data binding drawn. */
    private fun ready(screen: Fragment): Boolean = screen.view != null && screen.isResumed &&
        ((screen as? BaseFragment<*>)?.let { runCatching { it.mBinding }.getOrNull() } as? ViewDataBinding)?.hasPendingBindings() != true

    /**
     * A finger's tap on [view] once the user sees it (on the screen: shown, with a width and a height, its middle
     * inside its window and the views it lies in, the lists and scroll views it lies in scrolled to it as a user
     * scrolls; no loading view over it) and can use it (enabled): down and up dispatched through its window (its root
     * view) at its middle, so the view a finger reaches there takes it (the view, or the nearest parent that takes
     * touches, once that is enabled). A second tap of one view comes after the app's double-tap guard.
     */
    @JvmStatic
    fun tap(view: View?) {
        requireNotNull(view) { "nothing to tap" }
        usable(view)
        var target: View = view
        while (!target.hasOnClickListeners() && !target.isClickable && target.parent is View) target = target.parent as View
        waitFor("${name(target)}, which takes the tap, enabled") { target.isEnabled }
        tapped[target]?.let { last -> (last + 1_000 - System.currentTimeMillis()).takeIf { it > 0 }?.let { Thread.sleep(it) } }
        val middle = middle(view)
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, middle.x.toFloat(), middle.y.toFloat(), 0))
        }
        tapped[target] = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits until the user sees [view] (scrolled to it, no loading view over it) and can use it (enabled), as [tap] does. */
    private fun usable(view: View, swiped: Boolean = false) {
        try {
            waitFor("${name(view)} on the screen and enabled") { view.isEnabled && scrolledTo(view) && !covered(view) && takenBy(view, swiped) == null }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}: shown ${view.isShown}, enabled ${view.isEnabled}, ${view.width} x ${view.height} px, " +
                "its middle ${middle(view)} inside its window and the views it lies in ${onScreen(view)}, under a loading view ${covered(view)}" +
                (takenBy(view, swiped)?.let { ", under ${name(it)}, which takes a finger's touch there" } ?: ""))
        }
    }

    /**
     * The view of [view]'s window that a finger on [view]'s middle reaches instead of it, as the window hands a touch on:
     * one drawn above it there (a child of it, or a later or higher sibling of it or of a view it lies in, or a child of
     * that sibling) that is clickable or handles touches; null where none lies there. A swipe's children are not counted:
     * [view] takes a swipe from them as it moves.
     */
    private fun takenBy(view: View, swiped: Boolean): View? {
        val middle = middle(view)
        fun hit(v: View): View? {
            if (v.visibility != View.VISIBLE || !bounds(v).contains(middle.x, middle.y)) return null
            (v as? ViewGroup)?.let { group -> drawn(group).reversed().forEach { child -> hit(child)?.let { return it } } }
            return v.takeIf { takesTouch(it) }
        }
        (view as? ViewGroup)?.takeUnless { swiped }?.let { group -> drawn(group).reversed().forEach { child -> hit(child)?.let { return it } } }
        var inner = view
        for (group in generateSequence(view.parent as? ViewGroup) { it.parent as? ViewGroup }) {
            drawn(group).let { it.drop(it.indexOf(inner) + 1) }.reversed().forEach { above -> hit(above)?.let { return it } }
            inner = group
        }
        return null
    }

    /** [group]'s children in the order it draws them (by their z, then as laid out), as it hands touches on in reverse. */
    private fun drawn(group: ViewGroup): List<View> = (0 until group.childCount).map { group.getChildAt(it) }.sortedBy { it.z }

    /** Whether [view] takes a touch on it: clickable, or with a touch listener, or its own touch handling. */
    private fun takesTouch(view: View): Boolean {
        if (view.isClickable || view.isLongClickable || view.isContextClickable) return true
        val info = View::class.java.getDeclaredField("mListenerInfo").apply { isAccessible = true }.get(view)
        if (info != null && info.javaClass.getDeclaredField("mOnTouchListener").apply { isAccessible = true }.get(info) != null) return true
        return when (view.javaClass.getMethod("onTouchEvent", MotionEvent::class.java).declaringClass) {
            View::class.java -> false
            TextView::class.java -> (view as TextView).isTextSelectable || view.onCheckIsTextEditor()
            RecyclerView::class.java -> (view as RecyclerView).let { it.canScrollVertically(1) || it.canScrollVertically(-1) || it.canScrollHorizontally(1) || it.canScrollHorizontally(-1) }
            else -> true
        }
    }

    /**
     * A finger's press on [view] once the user sees it (as [tap] waits): down and up at its middle, dispatched to the view
     * itself, with no double-tap guard.
     */
    @JvmStatic
    fun press(view: View) {
        usable(view)
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.width / 2f, view.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger's swipe across [view], once the user sees it, from x [from] to x [to] (its own coordinates) along its middle. */
    @JvmStatic
    fun swipe(view: View, from: Float, to: Float) {
        usable(view, swiped = true)
        val y = view.height / 2f
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, at: Long) = view.dispatchTouchEvent(MotionEvent.obtain(down, at, action, x, y, 0))
        send(MotionEvent.ACTION_DOWN, from, down)
        for (step in 1..5) send(MotionEvent.ACTION_MOVE, from + (to - from) * step / 5, down + step * 16L)
        send(MotionEvent.ACTION_UP, to, down + 100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Whether the user sees [view]: shown, with a width and a height, its middle inside its window and each view it lies in. */
    @JvmStatic
    fun onScreen(view: View): Boolean = view.isShown && view.width > 0 && view.height > 0 &&
        middle(view).let { middle -> generateSequence(view.parent as? View) { it.parent as? View }.all { bounds(it).contains(middle.x, middle.y) } }

    /**
     * Whether [view] is on the screen once the lists and scroll views it lies in are scrolled, each by what brings its
     * middle to their visible middle, as a user scrolls to a row below the fold.
     */
    @JvmStatic
    fun scrolledTo(view: View): Boolean {
        if (!view.isShown || view.width <= 0 || view.height <= 0 || onScreen(view)) return onScreen(view)
        for (scroller in generateSequence(view.parent as? View) { it.parent as? View }) {
            if (scroller !is ScrollView && scroller !is NestedScrollView && scroller !is HorizontalScrollView && scroller !is RecyclerView) continue
            // What of the scroller shows: its bounds within those of the views it lies in.
            val seen = bounds(scroller).also { seen -> generateSequence(scroller.parent as? View) { it.parent as? View }.forEach { seen.intersect(bounds(it)) } }
            val middle = middle(view)
            val dx = if (middle.x < seen.left || middle.x >= seen.right) middle.x - seen.centerX() else 0
            val dy = if (middle.y < seen.top || middle.y >= seen.bottom) middle.y - seen.centerY() else 0
            if (dx != 0 || dy != 0) scroller.scrollBy(dx, dy)
        }
        return onScreen(view)
    }

    /** [view]'s middle in its window. */
    private fun middle(view: View): android.graphics.Point =
        IntArray(2).also { view.getLocationInWindow(it) }.let { android.graphics.Point(it[0] + view.width / 2, it[1] + view.height / 2) }

    /** [view]'s bounds in its window. */
    private fun bounds(view: View): android.graphics.Rect =
        IntArray(2).also { view.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    /**
     * Whether a page's loading (or failure) view lies over [view]'s middle, or the app's loading dialog shows over its
     * window: the user sees that, not the view.
     */
    private fun covered(view: View): Boolean {
        val middle = middle(view)
        val above = windows().let { it.drop(it.indexOf(view.rootView) + 1) }
        return ShadowDialog.getShownDialogs().any { it is AVLoadingDialog && it.isShowing && it.window?.decorView in above }
            || shown(view.rootView).filterIsInstance<LoadingContainerView>().any { cover ->
            cover.currentStatus != 2 && generateSequence(view.parent) { it.parent }.none { it === cover } && bounds(cover).contains(middle.x, middle.y)
        }
    }

    /** Taps [button] of the showing dialog shown last that has it, once it shows (a dialog shown and gone since does not hide it). */
    @JvmStatic
    fun tapDialog(button: Int) {
        val dialog = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(button) != null } }
        waitFor("a dialog with ${name(button)}") { dialog() != null }
        tap(dialog()!!.findViewById(button))
    }

    /** Taps what shows [text] in any window the app shows (popups and dialogs included), once it shows. */
    @JvmStatic
    fun tapText(text: String) {
        waitFor("a view showing \"$text\"") { windowText(text) != null }
        tap(windowText(text))
    }

    /** The root views of the windows the app shows (its activity's, dialogs', popups'). */
    @JvmStatic
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>)
            .map { it as View }
    }

    /** The shown view of any window that shows [text], the topmost first. */
    @JvmStatic
    fun windowText(text: String): View? =
        windows().asReversed().firstNotNullOfOrNull { root -> shown(root).firstOrNull { (it as? TextView)?.text?.toString() == text } }

    /** The views that show, [root] and under it. */
    @JvmStatic
    fun shown(root: View): List<View> = if (!root.isShown) emptyList()
        else listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shown(group.getChildAt(it)) } } ?: emptyList())

    /** The texts [root] shows. */
    @JvmStatic
    fun texts(root: View): List<String> = shown(root).filterIsInstance<TextView>().map { it.text.toString() }

    /** The lists of models (BRV) that show under [root]. */
    @JvmStatic
    fun lists(root: View): List<RecyclerView> = shown(root).filterIsInstance<RecyclerView>().filter { it.adapter is com.drake.brv.BindingAdapter }

    /** The row at [position] of [list], once the list holds it, the list scrolled to it as a finger does. */
    @JvmStatic
    fun row(list: RecyclerView, position: Int): View {
        fun laidOut() = list.findViewHolderForAdapterPosition(position)?.itemView
        try {
            waitFor("row $position of the list") {
                (list.adapter?.itemCount ?: 0) > position && (laidOut() != null || false.also { list.scrollToPosition(position) })
            }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}: the list is ${list.width} x ${list.height} px, shown ${list.isShown}, ${list.adapter?.itemCount} rows")
        }
        return laidOut()!!
    }

    /** The row of the first model of [list] that [model] accepts, once the list holds one. */
    @JvmStatic
    fun row(list: RecyclerView, model: (Any?) -> Boolean): View {
        waitFor("a row of the list") { list.models.orEmpty().any(model) }
        return row(list, list.models!!.indexOfFirst(model))
    }

    /** The first row of [list] that [shows] accepts, the list scrolled down it row by row, once the list shows one. */
    @JvmStatic
    fun row(list: RecyclerView, what: String, shows: (View) -> Boolean): View {
        var found: View? = null
        waitFor("a row of the list showing $what") {
            found = (0 until (list.adapter?.itemCount ?: 0)).asSequence().map { row(list, it) }.firstOrNull(shows)
            found != null
        }
        return found!!
    }

    /** Selects a tab of home's tab bar as a finger does (0 home, 1 events, 2 security, 4 me); the page of [page] it shows. */
    @JvmStatic
    fun <T : Fragment> tab(activity: AppCompatActivity, index: Int, page: Class<T>): T {
        waitFor("home's tab bar") { activity.findViewById<NavigateTabBar>(com.valvodex.home.R.id.tab_bar)?.tabViewHolders?.size ?: 0 > index }
        val bar = activity.findViewById<NavigateTabBar>(com.valvodex.home.R.id.tab_bar)
        val holder = bar.tabViewHolders[index]
        if (bar.currentSelectedTab != index) tap((0 until bar.childCount).map { bar.getChildAt(it) }.first { it.tag === holder })
        waitFor("the tab's ${page.simpleName}") { shownPage(activity.supportFragmentManager, page) != null }
        return shownPage(activity.supportFragmentManager, page)!!
    }

    /** The visible fragment of [page] under [manager], or null. */
    @JvmStatic
    fun <T : Fragment> shownPage(manager: androidx.fragment.app.FragmentManager, page: Class<T>): T? {
        for (child in manager.fragments) {
            if (page.isInstance(child) && child.isVisible) return page.cast(child)
            shownPage(child.childFragmentManager, page)?.let { return it }
        }
        return null
    }

    /** Home's device row at [position], once home lists it. */
    @JvmStatic
    fun homeRow(activity: AppCompatActivity, position: Int): View =
        row(tab(activity, 0, SubHomeFragment::class.java).mBinding.rvDevices, position)

    /**
     * Home pulled to refresh, as a user does to see what changed on the account's devices since home listed them (a
     * report, a rename, a device bound): once home has its list, so that no load asked before the change answers after
     * the pull's; then until [done] holds, what the pull brings (a silent refresh shows nothing to wait on).
     */
    @JvmStatic
    fun pullHome(activity: AppCompatActivity, what: String, done: BooleanSupplier) {
        val home = tab(activity, 0, SubHomeFragment::class.java)
        waitFor("home's list") { home.homeViewModel.deviceItems.value != null }
        home.mBinding.page.refresh()
        waitFor(what, done)
    }

    /** How many security modes the app holds of the XM camera [sn] from home's list (what a pull brings). */
    @JvmStatic
    fun heldModes(sn: String): Int = XmDevRepository.findDevice(sn)?.device_info?.SceneMode?.size ?: 0

    /** The settings of home's first device, from its row's settings button (once the row shows it). */
    @JvmStatic
    fun deviceSettings(activity: AppCompatActivity): DeviceSettingFragment {
        val home = tab(activity, 0, SubHomeFragment::class.java).mBinding
        fun button() = if ((home.rvDevices.adapter?.itemCount ?: 0) == 0) null
            else row(home.rvDevices, 0).findViewById<View>(com.valvodex.home.R.id.iv_more)?.takeIf { it.isShown }
        waitFor("the settings button of home's first device") { button() != null }
        tap(button())
        return screen(activity, DeviceSettingFragment::class.java)
    }

    // ---- the servers and the sign-in ----

    /** The servers and the MQTT broker of a test, the app signed out. */
    @JvmStatic
    fun startServers() {
        server = LocalServer.start(0)
        broker = MqttBroker.start(0)
        UrlManager.refreshHost()
        signOut()
        StartTestMicrophone.on()
    }

    /** Ends what the test left: the app's sign-ins, the device stand-ins, the broker and the servers. */
    @JvmStatic
    fun stopServers() {
        clearApp()
        broker?.stop()
        server?.stop(0)
        for (property in listOf(ServerSetting.PROPERTY, ServerSetting.KEY_PROPERTY, ServerSetting.MQTT_PROPERTY)) System.clearProperty(property)
    }

    /** The router's tables and the sign-ins are process-wide: each test ends signed out, as the app's sign-out leaves them, its device stand-ins stopped. */
    @JvmStatic
    fun clearApp() {
        // The app ends its process once its last activity is destroyed: a placeholder below them keeps the test JVM.
        val placeholder = android.app.Activity()
        ActivitiesManager.getActivityStack()?.add(0, placeholder)
        started.forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
        ActivitiesManager.getActivityStack()?.remove(placeholder)
        devices.forEach(XmDevice::stop)
        devices.clear()
        Warehouse.routes.clear()
        Warehouse.interceptorClasses.clear()
        Warehouse.interceptors.clear()
        signOut()
    }

    @JvmStatic
    fun signOut() {
        // The device-cloud cameras' own settings (stream quality, intercom mode, mute) are kept per device id, which the stand-ins
        // give again in the next test: an earlier test's SD would open the next one's live view at SD.
        MMKVUtils.mmkv?.removeValuesForKeys(arrayOf("region_object", "tuya_stream_quality", "tuya_intercom_mode", "tuya_p2p_mute"))
        // The app's own session goes too, as its sign-out ends it: a 401 answering the last test's requests then finds no
        // one signed in, where it routed the next test's start to a second sign-in screen (a route left under the first).
        if (MMKVUtils.mmkv != null) UserData.logout()
        ThingHomeSdk.getUserInstance().removeUser()
        XmMqttManager.get().releaseMqtt()
        XMHttp.setToken("")
    }

    /** An action of the XM cloud stand-in: the app's with the token, a device's without. */
    @JvmStatic
    fun cloud(action: String, body: JSONObject, token: String?): JSONObject {
        val connection = URL(ServerSetting.url()).openConnection() as HttpURLConnection
        connection.doOutput = true
        connection.setRequestProperty("Action", action)
        token?.let { connection.setRequestProperty("Authorization", it) }
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        val answer = JSONObject(String(connection.inputStream.readAllBytes()))
        assertEquals(answer.toString(), 0, answer.getInt("code"))
        return answer
    }

    /** The unread messages of the camera [sn] for the signed-in account on the XM cloud. */
    @JvmStatic
    fun unread(sn: String): Int = cloud("GetMessageUnread", JSONObject().put("list", org.json.JSONArray().put(sn)), XMHttp.getToken())
        .getJSONObject("payload").getInt("unReadCount")

    /** Accounts made on the servers as the sign-up screen makes one (the app's API; the XM cloud shares them), each mail's link opened. */
    @JvmStatic
    fun account(vararg accounts: String) {
        for (account in accounts) {
            val connection = URL(ServerSetting.url() + "/api/auth/account/register").openConnection() as HttpURLConnection
            connection.doOutput = true
            connection.outputStream.use { it.write(JSONObject().put("account", account).put("password", RSAUtils.encrypt(PASSWORD)).toString().toByteArray()) }
            assertEquals(0, JSONObject(String(connection.inputStream.readAllBytes())).getInt("code"))
            openMail(account)
        }
    }

    /** The sign-up's mail to [email] opened, as its user does: its link (an address of the app API stand-in) activates the account. */
    @JvmStatic
    fun openMail(email: String) {
        val link = Regex("http\\S+").find(LocalServer.MAILBOX.getValue(email))!!.value
        assertEquals(0, JSONObject(URL(link).readText()).getInt("code"))
    }

    /**
     * Signed in to the device cloud as [uid] (the step of the app's sign-in that TuyaLoginOnSubscribe runs), with [device]
     * in the user's home, as the device cloud holds an activated device; the device.
     */
    @JvmStatic
    fun deviceCloudDevice(uid: String, device: DeviceBean): DeviceBean {
        var home: Long? = null
        ThingHomeSdk.getUserInstance().loginOrRegisterWithUid("1", uid, PASSWORD, true, object : IUidLoginCallback {
            override fun onSuccess(user: User, homeId: Long) { home = homeId }
            override fun onError(code: String, error: String) = throw AssertionError(error)
        })
        waitFor("the device-cloud sign-in") { home != null }
        ThingHomeSdk.getDataInstance().getHomeBean(home!!).deviceList.add(device)
        return device
    }

    /** The app started: its Application, then MainActivity, which shows the sign-in screen. */
    @JvmStatic
    fun startApp(): ActivityController<MainActivity> {
        val controller = open()
        screen(controller.get(), LoginFragment::class.java)
        return controller
    }

    /** MainActivity opened (with [intent], as a restart opens it), destroyed at the test's end. */
    @JvmStatic
    @JvmOverloads
    fun open(intent: android.content.Intent? = null): ActivityController<MainActivity> =
        started(Robolectric.buildActivity(MainActivity::class.java, intent).setup())

    /**
     * The app's restart (a language saved): the launcher intent it starts (ACTION_MAIN, not another MainActivity intent
     * started before) opens a new MainActivity, then [old] goes, as the cleared task does; the new one, once home shows.
     */
    @JvmStatic
    fun restart(old: ActivityController<MainActivity>): ActivityController<MainActivity> {
        val app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        var intent: android.content.Intent? = null
        waitFor("the app's restart") {
            intent = generateSequence { app.nextStartedActivity }
                .lastOrNull { it.action == android.content.Intent.ACTION_MAIN && it.component?.className == MainActivity::class.java.name } ?: intent
            intent != null
        }
        old.pause()
        val controller = open(intent)
        old.stop().destroy()
        screen(controller.get(), HomeFragment::class.java)
        return controller
    }

    /** [controller]'s activity, destroyed at the test's end (clearApp). */
    @JvmStatic
    fun <T : ActivityController<*>> started(controller: T): T = controller.also { started += it }

    /**
     * [account] made with the XM device stand-ins [made] bound to its home (each reads the bind token the add
     * screens show, binds and comes online); the app started and signed in through the sign-in screen.
     */
    @JvmStatic
    fun signedIn(account: String, vararg made: XmDevice): ActivityController<MainActivity> {
        account(account)
        if (made.isNotEmpty()) {
            val token = cloud("UserLogin", JSONObject().put("user_id", account).put("password", PASSWORD), null)
                .getJSONObject("payload").getString("token")
            cloud("UserInit", JSONObject().put("family_name", "Home"), token)
            for (device in made) {
                devices += device.made()
                device.read(cloud("GetBindDeviceCode", JSONObject(), token).getJSONObject("payload").getString("bind_token"))
            }
        }
        // A new process holds no homes or devices: the ones an earlier test's account left (the app's sign-out clears
        // them, signOut does not) would show on home until this account's list comes, and a tap on such a row opens a page
        // for a device this account lacks.
        runBlocking { XmDevRepository.clearData(); HomeRepository.clearData() }
        val controller = startApp()
        signIn(controller.get(), account)
        org.junit.Assert.assertTrue(screen(controller.get()).toString(), screen(controller.get()) is HomeFragment)
        // The app joins the devices' broker on its own after sign-in, later on a busy machine; a command a page sends
        // before is dropped (the SDK sends nothing while it connects), so the devices' pages are used once it has joined.
        if (made.isNotEmpty()) waitFor("the app joined to the devices' broker") {
            XmMqttManager.get().isConnected() && XmMqttClient.getInstance().subscribedTopics.isNotEmpty()
        }
        return controller
    }

    /**
     * [account] signed in, with the start's device-cloud camera (StartTest's servers) added through the add screens
     * (Cameras, S1 Lite, a new device-cloud home, the Wi-Fi password, the QR code the camera reads); home shows it.
     */
    @JvmStatic
    fun withCloudCamera(account: String): AppCompatActivity {
        val activity = signedIn(account).get()
        AddDeviceScreens.add(activity, "cloudcamera")
        return activity
    }

    /** What enables a live page's controls (TuyaLiveStateHelper), named for a failure's message. */
    @JvmStatic
    fun liveState(state: com.valvodex.devices.datamodel.CameraLiveViewStatus): String =
        "page state: controls ${state.controlsVisible}, fullscreen ${state.fullscreen}, p2p ${state.orientation}, " +
            "live ${state.videoQuality}, local recording ${state.isConnected}, stream ${state.selectedIndex}, talk ${state.recording}"

    /** Presses back until the sign-in screen shows (the region screen stays below the sign-up one). */
    @JvmStatic
    fun backToSignIn(activity: AppCompatActivity) {
        repeat(3) {
            val before = screen(activity)
            if (before is LoginFragment) return
            activity.onBackPressed()
            waitFor("back from ${before?.javaClass?.simpleName}") { screen(activity) !== before }
        }
    }

    /** On the region screen: taps the region named [en] and confirms it; the screen that asked shows again. */
    @JvmStatic
    fun pickRegion(activity: AppCompatActivity, en: String) {
        val region = screen(activity, RegionFragment::class.java)
        val row = row(region.mBinding.rcRegionView, "the region $en") { it.id == R.id.itemContent && RegionItemBinding.bind(it).titleText.text == en }
        val dialogs = ShadowDialog.getShownDialogs().size
        tap(row)
        fun confirm() = ShadowDialog.getShownDialogs().drop(dialogs).lastOrNull { it.isShowing }?.findViewById<View>(R.id.cancelButton)
        waitFor("the region's confirmation") { confirm() != null }
        tap(confirm())
        try {
            waitFor("the region screen to close") { screen(activity) !== region && screen(activity)?.view != null }
        } catch (e: AssertionError) {
            // What the screen was, for a failure that a full run showed once with an empty window.
            throw AssertionError("${e.message}; screen ${screen(activity)}, back stack " + runCatching {
                androidx.navigation.fragment.NavHostFragment.findNavController(region).currentBackStack.value.map { it.destination.displayName }
            }.getOrNull() + ", finishing ${activity.isFinishing}, window shown ${activity.window.decorView.isShown}")
        }
    }

    /**
     * On the sign-in screen (back to it first): types the account, agrees and signs in, picking the region when
     * asked. Home shows with its tabs, or the sign-in screen tells why not (its dialog or a message).
     */
    @JvmStatic
    @JvmOverloads
    fun signIn(activity: AppCompatActivity, email: String, password: String = PASSWORD, region: String = "United States") {
        backToSignIn(activity)
        val dialogs = ShadowDialog.getShownDialogs().size
        val toasts = ShadowToast.shownToastCount()
        val login = screen(activity, LoginFragment::class.java)
        login.mBinding.etEmail.setText(email)
        login.mBinding.etPsw.setText(password)
        if (!login.mBinding.cbAgreement.isChecked) tap(login.mBinding.cbAgreement)
        messageCanShow()
        tap(login.mBinding.tvLogin)
        if (waitForAnswer(activity, dialogs, toasts) is RegionFragment) {
            pickRegion(activity, region)
            tap(screen(activity, LoginFragment::class.java).mBinding.tvLogin)
            waitForAnswer(activity, dialogs, toasts)
        }
    }

    /** After the sign-in button: home with its tabs, the region screen, or a new dialog or message; the screen. */
    private fun waitForAnswer(activity: AppCompatActivity, dialogs: Int, toasts: Int): Fragment? {
        waitFor("home, the region screen or the sign-in's failure") {
            val screen = screen(activity)
            screen is RegionFragment && screen.view != null
                || screen is HomeFragment && activity.findViewById<View>(com.valvodex.home.R.id.tab_bar) != null
                || answered(dialogs, toasts)
        }
        return screen(activity)
    }

    /** A dialog of the app's shows or a message came since [dialogs] dialogs and [toasts] messages. */
    private fun answered(dialogs: Int, toasts: Int) = ShadowToast.shownToastCount() > toasts
        || ShadowDialog.getShownDialogs().drop(dialogs).any { it is CommonDialog && it.isShowing }

    /** The sign-up's "Verification email sent", confirmed: the sign-up screen closes, and back leads to the sign-in screen. */
    @JvmStatic
    fun confirmSignUp(activity: AppCompatActivity) {
        tapDialog(R.id.cancelButton)
        waitFor("the sign-up screen to close") { screen(activity) !is SignupFragment && screen(activity)?.view != null }
        backToSignIn(activity)
    }

    /** The app shows one message (toast) a second at most: waits until it would show the next. */
    @JvmStatic
    fun messageCanShow() {
        waitFor("the app's message interval") { System.currentTimeMillis() - CustomToast.lastShowTime >= CustomToast.minShowInterval }
    }

    /** From the sign-in screen (back to it first): signs up on the sign-up screen; its dialog or message shows. */
    @JvmStatic
    @JvmOverloads
    fun signUp(activity: AppCompatActivity, email: String, password: String = PASSWORD, region: String = "United States") {
        backToSignIn(activity)
        val dialogs = ShadowDialog.getShownDialogs().size
        val toasts = ShadowToast.shownToastCount()
        tap(screen(activity, LoginFragment::class.java).mBinding.tvSignUp)
        waitFor("the sign-up or region screen") { screen(activity).let { (it is RegionFragment || it is SignupFragment) && it.view != null } }
        if (screen(activity) is RegionFragment) pickRegion(activity, region)
        screen(activity, SignupFragment::class.java).mBinding.run {
            etEmail.setText(email)
            etPsw.setText(password)
            etPswConfirm.setText(password)
            if (!policyCheckBox.isChecked) tap(policyCheckBox)
            messageCanShow()
            tap(submitButton)
        }
        waitFor("the sign-up's answer") { answered(dialogs, toasts) }
    }

    private fun name(view: View): String = view.javaClass.simpleName + (if (view.id != View.NO_ID) " " + name(view.id) else "") +
        ((view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: "")

    private fun name(id: Int): String = runCatching { org.robolectric.RuntimeEnvironment.getApplication().resources.getResourceEntryName(id) }.getOrDefault(id.toString())
}
