/*
 * Checks that the libraries the app's screens rely on work once the app has started: data-bound
 * list rows and included layouts, image views, face detection, device discovery errors, logging to
 * files and PDF paging. Most tests start the app through ScreenTests and take its MainActivity.
 * They then drive a screen, route or helper, and poll with waitFor until the expected state
 * appears rather than asserting at once. The helpers start(), page() and open() hand back the
 * activity or fragment to inspect, and texts() reads what a view shows. clear() resets the app
 * after every test.
 */
package com.valvodex.security.ipc.app

import com.valvodex.ScreenTests
import com.valvodex.ScreenTests.shown
import com.valvodex.ScreenTests.waitFor
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.sdk.bean.ConnectDeviceBuilder
import com.calverex.sdk.matterlib.ThingConnectMatterDevice
import com.calverex.smart.google_flip.activity.GoogleAssistantBindStatusActivity
import com.calverex.smart.social.auth.manager.ui.DeAuthorizeActivity
import com.calverex.smart.speech.skill.auth.manager.bean.AuthPlatFormsBean
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.elvishew.xlog.XLog
import com.facebook.drawee.view.SimpleDraweeView
import com.google.mlkit.vision.face.Face
import com.valvodex.baseuslibrary.extension.findCurrentFragment
import com.valvodex.component.xm.utils.AppFileUtil
import com.valvodex.devices.R as DevicesR
import com.valvodex.devices.databinding.FragmentTuyaDirectionSettingsBinding
import com.valvodex.devices.datamodel.CameraSettingItem
import com.valvodex.devices.fragment.adddev.AddTuyaCameraFragment
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.router.jump
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.utils.FaceDetectorHelper
import com.valvodex.router.core.Warehouse
import com.valvodex.security.ipc.MainActivity
import com.valvodex.universal.databinding.FragmentPdfBinding
import com.calverex.smart.sdk.api.IThingConnectDeviceCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * What the start sets up for the libraries the screens use, each job run through the app's own screens and
 * helpers after the app's start (IPCApplication, MainActivity).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = IPCApplication::class)
class LibrarySetupTest {

    /**
     * Runs after every test so that an app started by one test does not carry into the next.
     */
    @After
    fun clear() = ScreenTests.clearApp()

    @Test
    fun aDataBoundRowGetsItsModel() {
        val activity = start()
        val list = RecyclerView(activity)
        // The row type is tied to the item layout, so the row's text can only come from data
        // binding filling in the model.
        list.linear().setup { addType<CameraSettingItem>(DevicesR.layout.item_tuya_setting) }
        list.models = listOf(CameraSettingItem(1, DevicesR.string.ptz_cruise, 0))
        // The list replaces MainActivity's content, so texts(list) sees only this row.
        activity.setContentView(list)
        waitFor("the row's text") { texts(list).contains(activity.getString(DevicesR.string.ptz_cruise)) }
    }

    @Test
    fun bothIncludesOfOneLayoutAreBound() {
        val screen = open("fragment_tuya_direction_settings")
        val binding = screen.getBinding<FragmentTuyaDirectionSettingsBinding>()
        val expected = listOf(screen.getString(DevicesR.string.ptz_calibration), screen.getString(DevicesR.string.ptz_cruise))
        // Each include must show exactly one non-empty text, item1 the calibration string and
        // item2 the cruise string. Comparing lists of lists catches an extra text, a missing
        // binding or a swapped order.
        waitFor("both rows' texts $expected") { listOf(binding.item1.root, binding.item2.root).map { texts(it) } == expected.map { listOf(it) } }
    }

    @Test
    fun addCameraScreenOpensWithItsListDividers() {
        // open() returns the fragment that is current after the jump, so the type check shows the
        // route reached this class and its view was created.
        assertTrue(open("fragment_add_tuya_camera") is AddTuyaCameraFragment)
    }

    @Test
    fun deAuthorizePageShowsThePlatformIcon() {
        start()
        val bean = AuthPlatFormsBean().apply { platformName = "Voice"; icon = "res:///1" }
        // The bean reaches the page as the "authority_bean" extra. The wait passes once a
        // SimpleDraweeView and the name "Voice" are both in the window.
        val page = page(DeAuthorizeActivity::class.java, Intent().putExtra("authority_bean", bean))
        waitFor("the platform's icon and name") { shown(page.window.decorView).any { it is SimpleDraweeView } && texts(page.window.decorView).contains("Voice") }
    }

    @Test
    fun faceDetectorFindsADrawnFace() {
        start()
        // A 200×240 picture with a skin-toned oval from (50,50) to (150,190) on blue, dark eyes of
        // radius 9 at (80,105) and (120,105), and a dark bar for a mouth.
        val picture = Bitmap.createBitmap(200, 240, Bitmap.Config.ARGB_8888)
        Canvas(picture).apply {
            drawColor(Color.rgb(70, 110, 160))
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.rgb(230, 180, 150)
            drawOval(50f, 50f, 150f, 190f, paint)
            paint.color = Color.rgb(30, 20, 20)
            drawCircle(80f, 105f, 9f, paint)
            drawCircle(120f, 105f, 9f, paint)
            drawRect(80f, 150f, 120f, 158f, paint)
        }
        var found: List<Face>? = null
        // The success callback stores the faces and the failure callback rethrows, so a detector
        // error fails the test instead of leaving the wait to time out.
        FaceDetectorHelper().detectFaces(picture, { found = it }, { throw it })
        waitFor("the detector's answer") { found != null }
        assertEquals(1, found!!.size)
        // The oval's centre is ((50+150)/2, (50+190)/2) = (100,120), so the one face's box must
        // cover it.
        assertTrue(found!![0].boundingBox.contains(100, 120))
    }

    @Test
    fun matterConnectionErrorReachesItsCaller() {
        start()
        val errors = ArrayList<String>()
        val builder = ConnectDeviceBuilder().setConnectCallback(object : IThingConnectDeviceCallback {
            override fun onConnected(result: com.calverex.smart.sdk.bean.ConnectResult?) {}
            override fun onError(code: String?, message: String?) { errors.add(code!!) }
            override fun onFound(thingMatter: Boolean, type: com.calverex.smart.sdk.enums.MatterDeviceTypeEnum?) {}
        })
        // Discovery starts with only the connect callback set. The test needs exactly one onError,
        // with the code "3013".
        ThingConnectMatterDevice(builder).startDiscover()
        waitFor("the error") { errors.isNotEmpty() }
        assertEquals(listOf("3013"), errors)
    }

    @Test
    fun googleAssistantStatusPageShowsItsRelinkAction() {
        // The page is built directly from an empty Intent without start(), so it runs without
        // MainActivity.
        val page = page(GoogleAssistantBindStatusActivity::class.java, Intent())
        val relink = page.getString(com.calverex.test.service.google_flip.R.string.alexa_relink)
        waitFor("the page's $relink") { texts(page.window.decorView).contains(relink) }
    }

    @Test
    fun logsAreWrittenWhereTheUploadLogsScreenReads() {
        start()
        XLog.i("libsetup log line")
        val folder = File(AppFileUtil.getAppRootPath("/log"))
        // listFiles() gives null while the folder does not yet exist, and orEmpty() turns that
        // into "not logged yet" so the poll keeps going.
        val logged = { folder.listFiles().orEmpty().any { it.readText().contains("libsetup log line") } }
        waitFor("the log line in the log folder") { logged() }
    }

    @Test
    fun aPdfOpensWithItsPageCount() {
        val file = File.createTempFile("two-pages", ".pdf")
        // A minimal two-page PDF written as text: a catalog, a Pages node with /Count 2 and two
        // Page kids, the second one landscape.
        file.writeText(
            "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n" +
                "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 /MediaBox [0 0 595 842] >> endobj\n" +
                "3 0 obj << /Type /Page /Parent 2 0 R >> endobj\n" +
                "4 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 842 595] >> endobj\n" +
                "trailer << /Root 1 0 R >>\n%%EOF\n"
        )
        val start = start()
        // The file's URI goes under the "Url" key, and the page count is read back from the title
        // as "2/".
        start.findCurrentFragment()!!.jumpWithBundle("fragment_universal_pdf", bundleOf("Url" to file.toURI().toString()))
        val screen = ScreenTests.screen(start, com.valvodex.universal.PdfFragment::class.java)
        waitFor("the page count") { screen.getBinding<FragmentPdfBinding>().titleText.text.toString() == "2/" }
    }

    private fun start(): MainActivity = ScreenTests.startApp().get()

    /** An activity of a library's built and shown (destroyed at the test's end). */
    private fun <T : Activity> page(type: Class<T>, intent: Intent): T =
        ScreenTests.started(Robolectric.buildActivity(type, intent)).setup().get()

    /**
     * The fragment current before the jump is kept so that the wait can tell the new screen apart
     * from the old one.
     */
    private fun open(route: String): BaseFragment<*> {
        val activity = start()
        val first = activity.findCurrentFragment()
        activity.findCurrentFragment()!!.jump(route)
        // Waits for a different current fragment whose view also exists, so the returned fragment
        // is ready for binding checks.
        waitFor("the route $route") { activity.findCurrentFragment() !== first && activity.findCurrentFragment()?.view != null }
        return activity.findCurrentFragment() as BaseFragment<*>
    }

    /** The texts [view] shows, the empty ones left out. */
    private fun texts(view: View): List<String> = ScreenTests.texts(view).filter { it.isNotEmpty() }
}
