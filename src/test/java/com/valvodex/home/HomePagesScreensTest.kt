package com.valvodex.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import com.valvodex.ScreenTests
import com.valvodex.home.databinding.AdapterEventsBinding
import com.valvodex.home.databinding.ItemHomeMgrBinding
import com.valvodex.home.homeui.edge.SubEventsFragment
import com.valvodex.home.homeui.xm.SubHomeFragment
import com.valvodex.home.mgrui.CreateHomeFragment
import com.valvodex.home.mgrui.HomeMgrFragment
import com.valvodex.home.mgrui.xm.XmHomeDetailFragment
import com.valvodex.modular.http.bean.History
import com.valvodex.security.ipc.app.IPCApplication
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.ZoneId

/**
 * The home and event pages at the start's screen size (320 x 470 dp), by taps on what shows on screen:
 * home management reads in order, an event's row swiped shows its delete.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IPCApplication::class)
class HomePagesScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun appKey() = EventScreensTest.setAppKey(true)

        @AfterClass
        @JvmStatic
        fun noAppKey() = EventScreensTest.setAppKey(false)
    }

    @Before
    fun startServers() = EventScreensTest.start()

    @After
    fun stopServers() = EventScreensTest.stop()

    /** Where [view] lies in its window. */
    private fun bounds(view: View): Rect = IntArray(2).also { view.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    /** Whether the user sees [view]: shown, with a size, its middle inside its window. */
    private fun seen(view: View): Boolean {
        val window = view.rootView
        return view.isShown && view.width > 0 && view.height > 0 &&
            bounds(view).let { it.centerX() in 0 until window.width && it.centerY() in 0 until window.height }
    }

    /** A finger's tap on [view] once the user sees it. */
    private fun tap(view: View) {
        ScreenTests.waitFor("${view.javaClass.simpleName} on screen: ${bounds(view)} in ${view.rootView.width} x ${view.rootView.height}") { seen(view) }
        ScreenTests.tap(view)
    }

    /** The rows [list] shows, top to bottom, once it shows [count] of them. */
    private fun rows(list: RecyclerView, count: Int): List<View> {
        ScreenTests.waitFor("$count rows laid out") { list.childCount >= count && !list.isLayoutRequested }
        return (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { bounds(it).top }
    }

    /** [views] one under another, none over the next. */
    private fun inOrder(what: String, vararg views: View) {
        views.toList().zipWithNext().forEach { (upper, lower) ->
            assertTrue("$what: ${bounds(upper)} over ${bounds(lower)}", bounds(upper).bottom <= bounds(lower).top)
        }
    }

    /** [views] side by side, start to end, none over the next. */
    private fun sideBySide(what: String, vararg views: View) {
        views.filter { it.isShown }.zipWithNext().forEach { (before, after) ->
            assertTrue("$what: ${bounds(before)} over ${bounds(after)}", bounds(before).right <= bounds(after).left)
        }
    }

    @Test
    fun homeManagementListsTheHomesInOrderAndAHomesRowsOneUnderAnother() {
        val activity = EventScreensTest.signedInWith("homes.order@example.com")
        // Home's title opens the home list, whose management icon opens home management.
        tap(EventScreensTest.tab(activity, 0, SubHomeFragment::class.java).mBinding.titleView)
        tap(ScreenTests.screen(activity, HomeFragment::class.java).homeListPop!!.binding!!.arrowIcon)
        tap(ScreenTests.screen(activity, HomeMgrFragment::class.java).mBinding.titleText)
        ScreenTests.screen(activity, CreateHomeFragment::class.java).mBinding.run {
            tap(tvXmType)
            createHomeEdt.setText("Garden")
            tap(tvCreate)
        }
        val page = ScreenTests.screen(activity, HomeMgrFragment::class.java).mBinding
        ScreenTests.waitFor("both homes listed") { ScreenTests.texts(page.mgrHomeRv).containsAll(listOf("My Home", "Garden")) }
        val rows = rows(page.mgrHomeRv, 2)
        // The title bar, the homes and "Add home" one under another, all on screen; each row's name before its count and arrow.
        inOrder("home management", page.toolBar, *rows.toTypedArray(), page.titleText)
        (listOf(page.toolBar, page.titleText) + rows).forEach { assertTrue("off screen: ${bounds(it)}", seen(it)) }
        for (row in rows) (page.mgrHomeRv.getChildViewHolder(row) as BindingAdapter.BindingViewHolder).getBinding<ItemHomeMgrBinding>().run { sideBySide("a home's row", nameText, ownerText, tipText, row.findViewById(R.id.image_view8)) }

        // A home's row opens its details: their four rows one under another, each as wide as the page's card, on screen.
        tap(rows.first { ScreenTests.texts(it).contains("Garden") })
        val details = ScreenTests.screen(activity, XmHomeDetailFragment::class.java).mBinding
        val homeRows = listOf(details.homeType, details.itemThird, details.homeDetailsDevCount, details.itemSecond).map { it.itemHomeLayout }
        ScreenTests.waitFor("the home's rows laid out") { homeRows.all { it.width > 0 } }
        inOrder("a home's details", details.toolBar, *homeRows.toTypedArray())
        homeRows.forEach { assertTrue("a row of ${it.width} on the page's ${details.root.width}: ${bounds(it)}", seen(it) && it.width * 10 > details.root.width * 8) }
        activity.onBackPressed()
        ScreenTests.screen(activity, HomeMgrFragment::class.java)
        // Home management left: its page no longer listens to the app's homes, which the next test's sign-in changes.
        activity.onBackPressed()
        ScreenTests.waitFor("home") { ScreenTests.screen(activity) is HomeFragment }
    }

    @Test
    fun anEventsRowSwipedShowsDeleteWhichDeletesTheEvent() {
        val activity = EventScreensTest.signedInWithCameras("events.swipe@example.com", "C1", "XMC1")
        val start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val time = start + (System.currentTimeMillis() - start) / 2
        EventScreensTest.event("XMC1", time, 2)
        EventScreensTest.event("XMC1", time + 60_000, 4)
        val page = EventScreensTest.tab(activity, 1, SubEventsFragment::class.java).mBinding
        ScreenTests.waitFor("the two events") { page.rvEvents.models.orEmpty().count { it is History } == 2 }
        val row = AdapterEventsBinding.bind(rows(page.rvEvents, 2).first())
        // The thumbnail beside the texts; Delete waits beyond the row's end until the row is swiped.
        sideBySide("an event's row", row.iconView, row.rootLayout.findViewById(R.id.rightLayout))
        // (The binding names the row's Delete menu, @id/right, rightLayout.)
        assertTrue("Delete shows before the swipe: ${bounds(row.rightLayout)}", !seen(row.rightLayout))
        ScreenTests.swipe(row.swipeMenu, from = row.swipeMenu.width * 0.8f, to = row.swipeMenu.width * 0.2f)
        tap(row.rightLayout)
        ScreenTests.tapDialog(com.valvodex.modular.R.id.cancelButton)
        ScreenTests.waitFor("one event left") { page.rvEvents.models.orEmpty().count { it is History } == 1 }
    }
}
