package com.valvodex.home

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.os.ParcelFileDescriptor
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.models
import com.jalvivia.xmapi.XMHttp
import com.valvodex.ScreenTests
import com.valvodex.facerecognition.fragment.AddFamiliarFaceFragment
import com.valvodex.facerecognition.fragment.ClippingImageFragment
import com.valvodex.facerecognition.fragment.FaceManagementFragment
import com.valvodex.facerecognition.fragment.FaceManagementNoticeFragment
import com.valvodex.home.EventScreensTest.cloud
import com.valvodex.home.EventScreensTest.idleUntil
import com.valvodex.home.EventScreensTest.screen
import com.valvodex.home.EventScreensTest.shown
import com.valvodex.home.homeui.xm.SubHomeFragment
import com.valvodex.home.mgrui.CreateHomeFragment
import com.valvodex.home.mgrui.HomeMgrFragment
import com.valvodex.home.mgrui.RenameHomeFragment
import com.valvodex.home.mgrui.xm.XmHomeDetailFragment
import com.valvodex.messgecenter.FragmentMessageCenter
import com.valvodex.messgecenter.FragmentMsgCenterDevice
import com.valvodex.modular.widget.popwindow.TwoChooseOnePopWindow
import com.valvodex.security.ipc.app.IPCApplication
import org.json.JSONObject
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.job

/** Home's banner and message dot, the message centre, home management's rows and the face clipper, from the start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures are decoded for real: a path that names no picture gives none
@Config(application = IPCApplication::class)
class HomeMessagesScreensTest {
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

    private fun home(activity: AppCompatActivity) = EventScreensTest.tab(activity, 0, SubHomeFragment::class.java).mBinding

    private fun back(activity: AppCompatActivity) {
        activity.onBackPressed()
        idle()
    }

    /** A device's share message for account about the camera sn, as the XM cloud keeps it. */
    private fun deviceMessage(account: String, sn: String) {
        cloud("DeviceReportMessage", JSONObject().put("to_user", account).put("type", "Shared").put("status", 100).put("from_user", "max@example.com").put("sn", sn)
            .put("device_name", "Porch").put("title", "Motion").put("content", "At the gate").put("time", System.currentTimeMillis()), null)
    }

    /** Taps a view as a user does, once it shows and takes taps. */
    private fun View.tap() = ScreenTests.tap(this)

    /** Runs what the main thread has been handed so far. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun texts(view: View) = ScreenTests.texts(view)

    /** The texts of [list]'s rows, read down the list row by row as a user scrolls it. */
    private fun rowTexts(list: RecyclerView): List<String> {
        val all = mutableListOf<String>()
        var position = 0
        while (position < (list.adapter?.itemCount ?: 0)) all += texts(ScreenTests.row(list, position++))
        return all
    }


    @Test
    fun theXmHomesBannerOpensItsPageAndItsMessageDotLightsAndClears() {
        val account = "banner.dot@example.com"
        val activity = EventScreensTest.signedInWithCameras(account, "C1", "XMC1")
        idleUntil { home(activity).ivCustom.isShown }
        home(activity).ivCustom.tap()
        ScreenTests.screen(activity, CommonWebDocumentFragment::class.java)

        // A device message arrives while the page shows; back on home, its dot lights.
        deviceMessage(account, "XMC1")
        back(activity)
        idleUntil { home(activity).mesCenterDot.isShown }

        // The message centre's Devices tab lists it and marks it read: back on home, the dot is gone.
        home(activity).ivMessageCenter.tap()
        val centre = ScreenTests.screen(activity, FragmentMessageCenter::class.java)
        val devices = shown(centre.childFragmentManager, FragmentMsgCenterDevice::class.java)
        idleUntil { devices.mBinding.devRv.models.orEmpty().size == 1 }
        ScreenTests.waitFor("the camera's messages read on the XM cloud") { ScreenTests.unread("XMC1") == 0 }
        back(activity)
        idleUntil { !home(activity).mesCenterDot.isShown && home(activity).ivMessageCenter.isShown }
    }

    @Test
    fun aDeviceMessageArrivingWhileTheCentreIsOpenIsListed() {
        val account = "centre.open@example.com"
        val activity = EventScreensTest.signedInWithCameras(account, "C1", "XMC1")
        home(activity).ivMessageCenter.tap()
        val centre = ScreenTests.screen(activity, FragmentMessageCenter::class.java)
        val devices = shown(centre.childFragmentManager, FragmentMsgCenterDevice::class.java)
        assertEquals(0, devices.mBinding.devRv.models.orEmpty().size)

        deviceMessage(account, "XMC1")
        // The user looks at the System tab and back at Devices: the tab's dot lights and its list shows the message.
        centre.mBinding.tabLayout.getTabAt(1)!!.view.tap()
        centre.mBinding.tabLayout.getTabAt(0)!!.view.tap()
        idleUntil { devices.mBinding.devRv.models.orEmpty().size == 1 }
        idle()
        // The tab still shows the list it showed before (it was not made again, which would load it anew).
        assertTrue(shown(centre.childFragmentManager, FragmentMsgCenterDevice::class.java) === devices)
        assertEquals(1, devices.mBinding.devRv.models.orEmpty().size)
        assertTrue(rowTexts(devices.mBinding.devRv).toString(), "Shared" in rowTexts(devices.mBinding.devRv))

        // The list loads again on each unread-count answer and marks its messages read a second after a load: once the
        // message is read on the XM cloud and no count, load or list update is under way, the user picks it.
        // The edit icon: the row's check box; a tap on the row picks it.
        val settled = {
            listOf(devices.getMsgCenterViewModel().viewModelScope, devices.viewLifecycleOwner.lifecycleScope)
                .none { scope -> scope.coroutineContext.job.children.any { it.isActive } }
        }
        ScreenTests.waitFor("the message read on the XM cloud, the list loaded") {
            ScreenTests.unread("XMC1") == 0 && settled() && run { idle(); settled() && shadowOf(Looper.getMainLooper()).isIdle }
        }
        centre.mBinding.imageView.tap()
        val box = { ScreenTests.shown(ScreenTests.row(devices.mBinding.devRv, 0)).filterIsInstance<android.widget.CompoundButton>().firstOrNull() }
        ScreenTests.waitFor("the message's check box") { box() != null }
        ScreenTests.row(devices.mBinding.devRv, 0).tap()
        ScreenTests.waitFor("the message picked") { box()?.isChecked == true }
    }

    @Test
    fun homeManagementShowsARenamedHomesNameAndDropsADeletedOne() {
        val activity = EventScreensTest.signedInWith("homes.rows@example.com")
        home(activity).titleView.tap()
        ScreenTests.screen(activity, HomeFragment::class.java).homeListPop!!.binding!!.arrowIcon.tap()
        for (name in listOf("Garden", "Yard")) {
            ScreenTests.screen(activity, HomeMgrFragment::class.java).mBinding.titleText.tap()
            ScreenTests.screen(activity, CreateHomeFragment::class.java).mBinding.run {
                tvXmType.tap()
                createHomeEdt.setText(name)
                tvCreate.tap()
            }
            idleUntil { screen(activity) is HomeMgrFragment }
        }
        val rows = { rowTexts(ScreenTests.screen(activity, HomeMgrFragment::class.java).mBinding.mgrHomeRv) }
        idleUntil { rows().containsAll(listOf("My Home", "Garden", "Yard")) }
        val openRow = { name: String ->
            ScreenTests.row(ScreenTests.screen(activity, HomeMgrFragment::class.java).mBinding.mgrHomeRv, name) { name in texts(it) }.tap()
            ScreenTests.screen(activity, XmHomeDetailFragment::class.java)
        }

        openRow("Garden").binding.itemThird.itemHomeLayout.tap()
        ScreenTests.screen(activity, RenameHomeFragment::class.java).mBinding.run {
            renameHomeEdt.setText("Orchard")
            toolBar.mIvRightIcon!!.tap()
        }
        // Saved, the rename page leaves itself.
        ScreenTests.screen(activity, XmHomeDetailFragment::class.java)
        back(activity)
        idleUntil { "Orchard" in rows() }
        assertTrue(rows().toString(), "Garden" !in rows())

        openRow("Yard").binding.titleView.tap()
        (XmHomeDetailFragment::class.java.getDeclaredField("deletePopup").apply { isAccessible = true }
            .get(screen(activity)) as TwoChooseOnePopWindow).binding!!.confirm.tap()
        idleUntil { screen(activity) is HomeMgrFragment && "Yard" !in rows() }
        assertEquals(listOf("My Home", "Orchard"), rows().filter { it in listOf("My Home", "Orchard", "Garden", "Yard") }.sorted())
        // Home management left: its page no longer listens to the app's homes, which the next test's sign-in changes.
        back(activity)
        idleUntil { screen(activity) !is HomeMgrFragment }
    }

    @Test
    fun aFamiliarFaceIsAddedThroughTheClipperFromTheAlbumsContentAddress() {
        val activity = EventScreensTest.signedInWithCameras("faces.content@example.com", "C1", "XMC1")
        ScreenTests.deviceSettings(activity).mBinding.llHeadCamera.faceContainer.tap()
        ScreenTests.waitFor("the faces page or its notice") { screen(activity).let { it is FaceManagementNoticeFragment || it is FaceManagementFragment } }
        (screen(activity) as? FaceManagementNoticeFragment)?.mBinding?.run {
            checkbox.isChecked = true
            tvConfirm.tap()
        }
        val faces = ScreenTests.screen(activity, FaceManagementFragment::class.java)
        // The add entry the screen shows (the empty list shows its own).
        listOf(faces.mBinding.addButton, faces.mBinding.deleteButton).first { it.isShown }.tap()
        ScreenTests.tapText(faces.getString(com.valvodex.facerecognition.R.string.album))

        // The photo picker answers with a content:// address that its provider serves (the picture's file, opened read-only).
        PickerProvider.picture = File.createTempFile("album", ".jpg").apply { deleteOnExit() }
        PickerProvider.picture!!.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFFE08A28.toInt()) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        Robolectric.setupContentProvider(PickerProvider::class.java, "media")
        val address = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/1000")
        val picker = shadowOf(activity)
        picker.receiveResult(picker.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(address))

        val clipper = ScreenTests.screen(activity, ClippingImageFragment::class.java)
        val clip = clipper.requireView().findViewById<View>(com.valvodex.facerecognition.R.id.clip_view)
        val now = SystemClock.uptimeMillis()
        clip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        clip.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 60f, 90f, 0))
        clip.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 60f, 90f, 0))
        clipper.requireView().findViewById<View>(com.valvodex.facerecognition.R.id.confirm_button).tap()
        val add = ScreenTests.screen(activity, AddFamiliarFaceFragment::class.java)
        add.mBinding.etNickname.setText("Dora")
        add.mBinding.submitButton.tap()
        idleUntil {
            cloud("GetDeviceAllFaceFeature", JSONObject().put("sn", "XMC1").put("product", "xm-camera"), XMHttp.getToken())
                .getJSONObject("payload").optJSONArray("list")?.optJSONObject(0)?.optString("face_name") == "Dora"
        }
    }

    /** The photo picker's provider: serves the picked picture's file for its content:// address, as the picker hands it on. */
    class PickerProvider : ContentProvider() {
        companion object {
            var picture: File? = null
        }

        override fun onCreate() = true

        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(picture ?: throw FileNotFoundException(uri.toString()), ParcelFileDescriptor.MODE_READ_ONLY)

        override fun getType(uri: Uri) = "image/jpeg"

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor? = null

        override fun insert(uri: Uri, values: ContentValues?): Uri? = null

        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** The app API's answer to [path] for the signed-in account (a POST of [json], or a GET). */
    private fun appApi(path: String, json: String? = null): String {
        val request = java.net.URL(server.ServerSetting.url() + path).openConnection() as java.net.HttpURLConnection
        request.setRequestProperty("auth", com.valvodex.modular.user.UserData.getAccountBean()!!.auth)
        if (json != null) {
            request.requestMethod = "POST"
            request.doOutput = true
            request.setRequestProperty("Content-Type", "application/json")
            request.outputStream.use { it.write(json.toByteArray()) }
        }
        return String(request.inputStream.readAllBytes())
    }

    /** The edit icon, then [rows] tapped (at their view [at]; none: Select all), Delete and its confirmation; the list shows [left]. */
    private fun delete(centre: FragmentMessageCenter, list: RecyclerView, rows: List<Int>, left: List<Any?>, at: Int = View.NO_ID) {
        centre.mBinding.imageView.tap()
        // The rows take taps once they show their check boxes (the page's edit mode).
        ScreenTests.waitFor("the rows' check boxes") { ScreenTests.shown(ScreenTests.row(list, 0)).any { it is android.widget.CompoundButton } }
        if (rows.isEmpty()) ScreenTests.tapText(centre.getString(com.valvodex.modular.R.string.select_all))
        for (row in rows) ScreenTests.row(list, row).let { it.findViewById<View>(at) ?: it }.tap()
        val delete = centre.getString(com.valvodex.modular.R.string.str_delete)
        ScreenTests.tapText(delete)
        ScreenTests.waitFor("the confirmation") { ScreenTests.windows().count { root -> delete in texts(root) } >= 2 }
        ScreenTests.tapText(delete)
        fun id(model: Any?) = model!!.javaClass.getMethod("getId").invoke(model)
        ScreenTests.waitFor("the list $left") { list.models.orEmpty().map(::id) == left.map(::id) }
    }

    /**
     * Whether [centre]'s tab [page] has stopped reloading, as a user sees the list stand still: no unread-count request
     * running (each answer reloads every tab), nothing due on the main thread, and a first page put in since the last reload.
     */
    private fun settled(centre: FragmentMessageCenter, page: com.drake.brv.PageRefreshLayout): Boolean =
        androidx.lifecycle.ViewModelProvider(centre)[com.valvodex.messgecenter.datavm.MsgCenterViewModel::class.java].viewModelScope
            .coroutineContext[kotlinx.coroutines.Job]!!.children.none { it.isActive }
            && shadowOf(Looper.getMainLooper()).isIdle && page.index > com.drake.brv.PageRefreshLayout.startIndex

    @Test
    fun systemAndFeedbackMessagesArePickedAndDeletedAndSelectAllEmptiesATab() {
        val account = "centre.delete@example.com"
        val activity = ScreenTests.signedIn(account).get()
        // The start's questions: notifications refused; the first-use guide's first page and Next, its second and Got it,
        // which closes it over home.
        ScreenTests.tapText(activity.getString(com.valvodex.modular.R.string.cancel))
        for ((page, button) in listOf("Add your first camera" to com.valvodex.modular.R.string.next,
                "Watch your cameras live and get their alerts" to com.valvodex.modular.R.string.got_it)) {
            ScreenTests.waitFor("the guide's page \"$page\"") { ScreenTests.windowText(page)?.let(ScreenTests::onScreen) == true }
            // The note on the guide's own ground: the guide's window, drawn alone, is opaque under all of the note
            // (home shows through nowhere) and the note's words stand out from that ground.
            val note = ScreenTests.windowText(page) as android.widget.TextView
            val guide = note.rootView.let { Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888).apply { it.draw(android.graphics.Canvas(this)) } }
            val at = IntArray(2).also(note::getLocationInWindow)
            val under = (at[1].coerceAtLeast(0) until (at[1] + note.height).coerceAtMost(guide.height)).flatMap { y ->
                (at[0].coerceAtLeast(0) until (at[0] + note.width).coerceAtMost(guide.width)).map { x -> guide.getPixel(x, y) } }
            val ground = under.groupingBy { it }.eachCount().maxBy { it.value }.key
            assertTrue("the guide's ground under \"$page\"", under.all { android.graphics.Color.alpha(it) == 255 }
                && androidx.core.graphics.ColorUtils.calculateContrast(note.currentTextColor, ground) >= 4.5)
            ScreenTests.tapText(activity.getString(button))
        }
        ScreenTests.waitFor("home, the guide closed") {
            ScreenTests.windowText(activity.getString(com.valvodex.modular.R.string.got_it)) == null && ScreenTests.screen(activity) is HomeFragment
        }
        for (title in listOf("One", "Two", "Three"))
            appApi("/api/stand-in/message", JSONObject().put("account", account).put("title", title).put("content", "Hello").toString())
        for (content in listOf("Siren", "Light")) appApi("/api/app/feedback", """{"content":"$content","email":"$account"}""")
        home(activity).ivMessageCenter.tap()
        val centre = ScreenTests.screen(activity, FragmentMessageCenter::class.java)

        // System: the newest two picked and deleted, then Select all takes the last.
        centre.mBinding.tabLayout.getTabAt(1)!!.view.tap()
        val page = shown(centre.childFragmentManager, com.valvodex.messgecenter.FragmentMsgCenterSystem::class.java).mBinding
        val system = page.systemRv
        // The tab reloads on each unread count (a reload drops a pick): the three listed, read on the server, the list settled.
        ScreenTests.waitFor("three system messages, read") {
            system.models.orEmpty().size == 3 && "\"state\":0" !in appApi("/api/app/messageTip?page=1") && settled(centre, page.systemPage)
        }
        val oldest = system.models!![2]
        delete(centre, system, listOf(0, 1), listOf(oldest))
        assertTrue(appApi("/api/app/messageTip?page=1").let { "Three" !in it && "Two" !in it && "One" in it })
        delete(centre, system, emptyList(), emptyList())
        assertTrue("One" !in appApi("/api/app/messageTip?page=1"))

        // Feedback: the newest item picked and deleted.
        centre.mBinding.tabLayout.getTabAt(2)!!.view.tap()
        val feedbackPage = shown(centre.childFragmentManager, com.valvodex.messgecenter.FragmentMsgCenterFeedback::class.java).mBinding
        val feedback = feedbackPage.feedbackRv
        // As the System tab, it reloads on each unread count: both listed, read on the server, the list settled.
        ScreenTests.waitFor("two feedback items, read") {
            feedback.models.orEmpty().size == 2 && "\"state\":0" !in appApi("/api/app/feedback?page=1") && settled(centre, feedbackPage.feedbackPage)
        }
        delete(centre, feedback, listOf(0), listOf(feedback.models!![1]), com.valvodex.messgecenter.R.id.feedback_select)
        assertTrue(appApi("/api/app/feedback?page=1").let { "Light" !in it && "Siren" in it })
    }

}
