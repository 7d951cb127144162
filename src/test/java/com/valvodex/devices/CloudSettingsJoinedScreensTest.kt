package com.valvodex.devices

import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean
import com.drake.brv.utils.models
import com.valvodex.ScreenTests
import com.valvodex.ScreenTests.texts
import com.valvodex.ScreenTests.waitFor
import com.valvodex.baseuslibrary.extension.findCurrentFragment
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.devices.datamodel.CameraSettingItem
import com.valvodex.devices.datamodel.CameraSettingItemCreator
import com.valvodex.devices.datamodel.ControlPanelButton
import com.valvodex.devices.datamodel.ControlPanelButtonEnum
import com.valvodex.devices.fragment.MotionDetectionSettingFragment
import com.valvodex.devices.fragment.MotionSettingFragment
import com.valvodex.devices.fragment.SetAreaDuringLiveFragment
import com.valvodex.devices.fragment.tuya.AboutTuyaDeviceFragment
import com.valvodex.devices.fragment.tuya.TuyaColPointManageFragment
import com.valvodex.devices.fragment.tuya.TuyaDeviceSettingFragment
import com.valvodex.devices.fragment.tuya.TuyaFirmwareUpgradeFragment
import com.valvodex.devices.fragment.tuya.TuyaGeneralSettingFragment
import com.valvodex.devices.fragment.tuya.TuyaLiveFragment
import com.valvodex.devices.fragment.tuya.TuyaPowerManagerFragment
import com.valvodex.devices.fragment.tuya.TuyaSetAreaDuringLiveFragment
import com.valvodex.devices.fragment.tuya.TuyaVideoRecordingSettingFragment
import com.valvodex.devices.databinding.FragmentAboutTuyaDeviceBinding
import com.valvodex.devices.databinding.ItemTuyaSettingBinding
import com.valvodex.devices.fragment.tuya.TuyaMotionSettingFragment
import com.valvodex.security.TuyaSecurityEditScheduleFragment
import com.valvodex.security.SecurityScreensTest
import com.valvodex.security.TuyaSecuritySchedulesFragment
import com.valvodex.security.databinding.FragmentSecuritySchedulesBinding
import com.valvodex.home.datamodel.TuyaDeviceListItem
import com.valvodex.modular.R
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.security.ipc.AddDeviceScreens
import com.valvodex.security.ipc.StartTest
import com.valvodex.security.ipc.app.IPCApplication
import com.valvodex.setting.ui.InviteFeedbackWebFragment
import device.XmDevice
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.LocalServer
import server.ServerSetting
import java.net.HttpURLConnection
import java.net.URL

/**
 * Settings pages joined to their parts: the XM motion
 * page's detection switch, the device-cloud camera's recording, power and firmware pages, its presets from the live page
 * and the device-cloud home's visit card, the one-area camera's motion area, each
 * from the start through the screens (the start's servers and device stand-ins) at the start's screen size, a tap only on
 * what a user sees. Native graphics, so that the cloud camera can read the QR code the add screens draw.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = IPCApplication::class, qualifiers = "w320dp-h470dp")
class CloudSettingsJoinedScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() = StartTest.startServers()

        @AfterClass
        @JvmStatic
        fun stopServers() = StartTest.stopServers()
    }

    @Before
    fun start() {
        UrlManager.refreshHost()
        ScreenTests.signOut()
    }

    @After
    fun clear() = ScreenTests.clearApp()

    @Test
    fun xmMotionDetectionIsTurnedOnAndOffFromTheMotionPage() {
        val camera = XmDevice("C2MD1", "xm-camera", "C1", XmDevice.CAMERA)
        val activity = ScreenTests.signedIn("c2.motion@example.com", camera).get()
        // The settings' Motion Detection row opens the motion page.
        tap(ScreenTests.deviceSettings(activity).mBinding.llHeadCamera.containerDetection)
        fun pir() = XmDevice.online("C2MD1")?.reading("PIR")?.takeIf { it.isJsonObject }?.asJsonObject?.get("pir_state")?.asInt
        // The detection switch opens its page, where it is turned on.
        tap(ScreenTests.screen(activity, MotionSettingFragment::class.java).mBinding.iconTwo)
        var page = ScreenTests.screen(activity, MotionDetectionSettingFragment::class.java)
        tap(page.mBinding.detectionSwitch)
        waitFor("the camera's detection on") { pir() == 1 && page.viewModel.detectionStateLiveData.value }
        activity.onBackPressed()
        var motion = ScreenTests.screen(activity, MotionSettingFragment::class.java)
        waitFor("the motion page's settings shown") { motion.viewModel.detectionStateLiveData.value && motion.mBinding.rlActivityZone.isShown }
        // Off, once confirmed.
        tap(motion.mBinding.iconTwo)
        page = ScreenTests.screen(activity, MotionDetectionSettingFragment::class.java)
        tap(page.mBinding.detectionSwitch)
        ScreenTests.tapDialog(R.id.cancelButton)
        waitFor("the camera's detection off") { pir() == 0 && !page.viewModel.detectionStateLiveData.value }
        activity.onBackPressed()
        motion = ScreenTests.screen(activity, MotionSettingFragment::class.java)
        waitFor("the motion page's settings hidden") { !motion.viewModel.detectionStateLiveData.value && !motion.mBinding.rlActivityZone.isShown }
        // On again, and its activity zone row opens the zone editor.
        tap(motion.mBinding.iconTwo)
        page = ScreenTests.screen(activity, MotionDetectionSettingFragment::class.java)
        tap(page.mBinding.detectionSwitch)
        waitFor("the camera's detection on again") { pir() == 1 }
        activity.onBackPressed()
        tap(ScreenTests.screen(activity, MotionSettingFragment::class.java).mBinding.rlActivityZone)
        ScreenTests.screen(activity, SetAreaDuringLiveFragment::class.java)
    }

    @Test
    fun aMotionScheduleIsSetFromTheMotionPageWhoseTrackingSwitches() {
        val activity = ScreenTests.withCloudCamera("c2.schedule@example.com")
        tap(rowOf(openHub(activity), CameraSettingItemCreator.MOTION_DETECTION.id))
        var motion = ScreenTests.screen(activity, TuyaMotionSettingFragment::class.java)
        // Motion tracking (dp 161), switched by a finger: its switch sends only what a finger presses.
        press(DataBindingUtil.getBinding<ItemTuyaSettingBinding>(listRow(motion.mBinding.recyclerView, 0))!!.sw)
        waitFor("the camera tracking motion") { motion.viewModel.dp161.value == true }
        // The schedule card's last row adds a schedule: Away, on the days and hours a new entry starts with.
        tap(listRow(motion.mBinding.recyclerView, motion.mBinding.recyclerView.models!!.size - 1))
        tap((ScreenTests.screen(activity, TuyaSecuritySchedulesFragment::class.java).binding as FragmentSecuritySchedulesBinding).addIcon)
        val edit = ScreenTests.screen(activity, TuyaSecurityEditScheduleFragment::class.java)
        tap(listRow(edit.mBinding.rvMode, 1))
        tap(edit.mBinding.btnEndDate)
        // The chart's hour marks, in one form, lie beside its blocks.
        SecurityScreensTest.marksBesideTheBlocks(ScreenTests.screen(activity, TuyaSecuritySchedulesFragment::class.java).binding as FragmentSecuritySchedulesBinding,
            "0:00", "4:00", "8:00", "12:00", "16:00", "20:00", "23:59")
        activity.onBackPressed()
        motion = ScreenTests.screen(activity, TuyaMotionSettingFragment::class.java)
        waitFor("the schedule on the motion page") {
            motion.mBinding.recyclerView.models.orEmpty().any { (it as? CameraSettingItem)?.textRes == com.valvodex.devices.R.string.security_alarm_deployment }
        }
    }

    @Test
    fun theRecordingPageSavesTwice() {
        val activity = ScreenTests.withCloudCamera("c2.recording@example.com")
        // What the hub's recording row opens: the hub lists that row only for a camera with no battery (no dp 145), and the one
        // device-cloud camera the stand-ins offer, an S1 Lite, has one, so no tap reaches it and the page is opened as the row does.
        activity.findCurrentFragment()!!.jumpWithBundle("fragment_tuya_video_recording_setting",
            Bundle().apply { putString("intent_devId", LocalServer.CLOUD_CAMERAS.first().devId) })
        val page = ScreenTests.screen(activity, TuyaVideoRecordingSettingFragment::class.java)
        tap(page.binding.textView1)
        waitFor("the first mode saved") { page.viewModel.dp151.value == "2" && page.binding.checkBoxFirst.isChecked }
        tap(page.binding.textView2)
        waitFor("the second mode saved") { page.viewModel.dp151.value == "1" && page.binding.checkBoxSecond.isChecked }
    }

    @Test
    fun thePowerPageAndTheHubAgree() {
        val activity = ScreenTests.withCloudCamera("c2.power@example.com")
        var hub = openHub(activity)
        // The camera records for the best surveillance (dp 244 mode 1): the hub says Standard, the switch is off.
        waitFor("the hub's power row") { "Standard" in texts(rowOf(hub, CameraSettingItemCreator.POWER_MANAGER.id)) }
        tap(rowOf(hub, CameraSettingItemCreator.POWER_MANAGER.id))
        val power = ScreenTests.screen(activity, TuyaPowerManagerFragment::class.java)
        assertEquals(false, power.binding.powerSavingSwitch.isChecked)
        tap(power.binding.powerSavingSwitch)
        activity.onBackPressed()
        ScreenTests.tapDialog(R.id.cancelButton)
        hub = ScreenTests.screen(activity, TuyaDeviceSettingFragment::class.java)
        waitFor("the hub's power row saving") { "Power saving" in texts(rowOf(hub, CameraSettingItemCreator.POWER_MANAGER.id)) }
    }

    @Test
    fun aNewerFirmwareIsOfferedOnAboutAndInstalls() {
        val activity = ScreenTests.withCloudCamera("c2.firmware@example.com")
        tap(rowOf(openHub(activity), CameraSettingItemCreator.ABOUT_DEVICE.id))
        var about = ScreenTests.screen(activity, AboutTuyaDeviceFragment::class.java).mBinding as FragmentAboutTuyaDeviceBinding
        waitFor("the newer firmware offered") { about.valueText.text == "1.0.0" && about.removeButton.isShown }
        // Its MAC row shows the camera's own MAC address, as its device record reports it.
        waitFor("the camera's MAC") { about.idText.isShown && about.idText.text == LocalServer.CLOUD_CAMERAS.first().mac }
        // A tap on the ID row puts the camera's ID on the clipboard and says so.
        ScreenTests.messageCanShow()
        tap(about.nameText)
        val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)
        waitFor("the ID copied") { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == LocalServer.CLOUD_CAMERAS.first().devId &&
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_text)?.text?.toString() == "Copied" }
        // About's version row, scrolled to as a finger does, opens the upgrade.
        tap(about.contentLayout)
        val upgrade = ScreenTests.screen(activity, TuyaFirmwareUpgradeFragment::class.java)
        waitFor("the firmware's versions") { upgrade.viewModel.firmwareData.value?.latestVersion == "1.0.1" }
        assertEquals(1, texts(upgrade.requireView()).count { it.endsWith("1.0.1") })
        tap(upgrade.mBinding.firmwareInfoBinding.upgradeButton)
        waitFor("the success page") { upgrade.viewModel.mStepLiveData.value == 2 && upgrade.mBinding.viewFlipper.displayedChild == 2 }
        // Finish goes home; About, opened again, shows the new version and offers none.
        tap(upgrade.mBinding.updateSuccessBinding.nextButton)
        tap(rowOf(openHub(activity), CameraSettingItemCreator.ABOUT_DEVICE.id))
        about = ScreenTests.screen(activity, AboutTuyaDeviceFragment::class.java).mBinding as FragmentAboutTuyaDeviceBinding
        waitFor("the new version on About") { about.valueText.text == "1.0.1" && about.deviceSettingViewData?.hasNewFirmware?.get() == false }
        assertEquals(false, about.removeButton.isShown)
    }

    @Test
    fun theOneAreaCamerasAreaIsMovedSavedAndReadBack() {
        val controller = ScreenTests.signedIn("c2.area@example.com")
        val activity = controller.get()
        AddDeviceScreens.add(activity, "areacamera")
        val camera = LocalServer.CLOUD_CAMERAS.first { it.oneArea }
        fun region() = JSONObject(camera.dp("169").toString()).getJSONObject("region0")
        // The motion page's area row opens the one-area page, which asks for landscape: the host turns the screen.
        fun open(): TuyaSetAreaDuringLiveFragment {
            tap(rowOf(openHub(activity), CameraSettingItemCreator.MOTION_DETECTION.id))
            tap(ScreenTests.screen(activity, TuyaMotionSettingFragment::class.java).mBinding.zoneLayout)
            val page = ScreenTests.screen(activity, TuyaSetAreaDuringLiveFragment::class.java)
            waitFor("landscape asked") { activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE }
            RuntimeEnvironment.setQualifiers("+land")
            controller.configurationChange()
            return page
        }
        // The area it shows, in percent of the frame as the page saves it: x, y, width, height.
        fun shown(page: TuyaSetAreaDuringLiveFragment): List<Int>? = page.binding.activeAreaView.let { view ->
            view.list.singleOrNull()?.mRect?.let { listOf(it.a_x * 100 / view.view_width, it.a_y * 100 / view.view_height,
                (it.c_x - it.a_x) * 100 / view.view_width, (it.c_y - it.a_y) * 100 / view.view_height) }
        }
        // Near the given percentages, on the page laid out across the turned screen.
        fun near(a: List<Int>?, b: List<Int>) = activity.window.decorView.let { it.width > it.height } && a != null &&
            a.zip(b).all { (x, y) -> Math.abs(x - y) <= 1 }
        var page = open()
        waitFor("the camera's area shown") { page.binding.loading.currentStatus == 2 && near(shown(page), listOf(25, 25, 50, 50)) }
        // Edit, the area moved right by a finger, saved.
        tap(page.binding.ivEdit)
        val area = page.binding.activeAreaView
        ScreenTests.swipe(area, area.width / 2f, area.width * 3 / 4f)
        tap(page.binding.ivOk)
        // Saved, the page leaves edit mode: Edit in place of OK, the area's handles gone.
        waitFor("the moved area at the camera, edit mode left") { region().getInt("x") in 45..55 && region().getInt("y") == 25 &&
            ScreenTests.onScreen(page.binding.ivEdit) && !page.binding.ivOk.isShown && !area.isEnabled }
        // Edited again, moved back left; Back asks to save, and its Confirm saves and leaves (portrait).
        tap(page.binding.ivEdit)
        ScreenTests.swipe(area, area.width * 3 / 4f, area.width / 2f)
        tap(page.binding.imageView1)
        ScreenTests.tapText(activity.getString(R.string.confirm))
        waitFor("the area moved back at the camera, portrait asked") { region().getInt("x") in 20..30 &&
            activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }
        val saved = listOf("x", "y", "xlen", "ylen").map { region().getInt(it) }
        // The page opened again reads the new area back.
        RuntimeEnvironment.setQualifiers("+port")
        controller.configurationChange()
        ScreenTests.screen(activity, TuyaMotionSettingFragment::class.java)
        activity.onBackPressed()
        activity.onBackPressed()
        page = open()
        waitFor("the saved area shown, $saved") { page.binding.loading.currentStatus == 2 && near(shown(page), saved) }
    }

    @Test
    fun presetsAreSavedMovedToRenamedAndDeletedFromTheLivePage() {
        val activity = ScreenTests.withCloudCamera("c2.presets@example.com")
        val camera = LocalServer.CLOUD_CAMERAS.first()
        // Its page renames and deletes presets only with the status light off: General settings' switch.
        tap(rowOf(openHub(activity), CameraSettingItemCreator.GENERAL_SETTINGS.id))
        val general = ScreenTests.screen(activity, TuyaGeneralSettingFragment::class.java)
        tap(ScreenTests.row(general.mBinding.generalSettingRv) { it === general.stateHolder.statusLed })
        waitFor("the status light off") { !general.stateHolder.statusLed.checked.get() }
        activity.onBackPressed()
        activity.onBackPressed()
        fun thumbnail() = ScreenTests.lists(activity.window.decorView).firstOrNull { list -> list.models.orEmpty().any { it is TuyaDeviceListItem } }
            ?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(com.valvodex.home.R.id.thumbnail_view)
        waitFor("the camera's row on home") { thumbnail()?.isShown == true }
        tap(thumbnail()!!)
        waitFor("the live page") { ScreenTests.shownPage(activity.supportFragmentManager, TuyaLiveFragment::class.java)?.view != null }
        val live = ScreenTests.shownPage(activity.supportFragmentManager, TuyaLiveFragment::class.java)!!
        tap(ScreenTests.row(live.mBinding.llOperatePortrait.recyclerView) { (it as? ControlPanelButton)?.type == ControlPanelButtonEnum.CollectionPoint.type })
        // The popup's add tile names a preset: an empty name is refused, then two are saved.
        fun naming() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.edit_text) != null }
        fun name(text: String) {
            waitFor("the naming dialog") { naming() != null }
            naming()!!.findViewById<EditText>(R.id.edit_text).setText(text)
            ScreenTests.messageCanShow()
            tap(naming()!!.findViewById(R.id.btn_ok))
        }
        ScreenTests.tapText(activity.getString(R.string.add))
        name("")
        waitFor("the empty name refused") { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_text)?.text == "Collection point name can't be empty" }
        name("Door")
        waitFor("Door in the popup") { ScreenTests.windowText("Door") != null }
        ScreenTests.tapText(activity.getString(R.string.add))
        name("Gate")
        waitFor("Gate in the popup") { ScreenTests.windowText("Gate") != null }
        // A saved tile turns the camera to it.
        ScreenTests.tapText("Gate")
        waitFor("the camera facing Gate") { camera.facing() == camera.points().first { it.name == "Gate" }.mpId }
        // The presets page: Door renamed, Gate swiped to its Delete and deleted.
        tap(ScreenTests.windows().flatMap { ScreenTests.shown(it) }.first { it.id == com.valvodex.devices.R.id.iv_edit })
        waitFor("the presets' page, the popup closed") {
            ScreenTests.shownPage(activity.supportFragmentManager, TuyaColPointManageFragment::class.java)?.isResumed == true
                && ScreenTests.windowText(activity.getString(R.string.add)) == null
        }
        val manage = ScreenTests.shownPage(activity.supportFragmentManager, TuyaColPointManageFragment::class.java)!!.mBinding
        tap(ScreenTests.row(manage.rv) { (it as? CollectionPointBean)?.name == "Door" }.findViewById(com.valvodex.devices.R.id.iv_edit))
        name("Porch")
        fun names() = manage.rv.models.orEmpty().map { (it as CollectionPointBean).name }
        waitFor("Door renamed") { names() == listOf("Porch", "Gate") }
        val swipe = ScreenTests.row(manage.rv) { (it as? CollectionPointBean)?.name == "Gate" }.findViewById<View>(com.valvodex.devices.R.id.swipe_menu)
        ScreenTests.swipe(swipe, from = swipe.width * 0.8f, to = swipe.width * 0.2f)
        tap(swipe.findViewById(com.valvodex.devices.R.id.iv_delete))
        ScreenTests.tapDialog(R.id.cancelButton)
        waitFor("Gate deleted") { names() == listOf("Porch") }
        // Back on the live page, the popup shows the new name; the tile's Delete deletes it.
        activity.onBackPressed()
        fun tile(name: String) = ScreenTests.windows().flatMap { ScreenTests.shown(it) }
            .firstOrNull { it.id == com.valvodex.devices.R.id.text && (it as TextView).text == name }?.let { it.parent.parent as View }
        waitFor("Porch in the popup") { tile("Porch") != null && tile("Gate") == null }
        tap(tile("Porch")!!.findViewById(com.valvodex.devices.R.id.delete))
        waitFor("no preset left") { tile("Porch") == null && camera.points().isEmpty() }
    }

    @Test
    fun theHomesVisitCardOpensTheVisitPage() {
        val account = "c2.visit@example.com"
        ScreenTests.withCloudCamera(account)
        val card = standIn("/api/stand-in/visit", JSONObject().put("account", account).put("desStr", "How do you like it?")
            .put("buttonStr", "Tell us").put("buttonCancelStr", "Later").put("url", "/doc/doc/visit.html").put("commentStatus", 1))
        // The app started again: its device-cloud home asks for visit cards.
        val activity = ScreenTests.open().get()
        ScreenTests.tapText("Tell us")
        val page = ScreenTests.screen(activity, InviteFeedbackWebFragment::class.java)
        assertEquals(card.getJSONObject("data").get("visitCardId").toString(), page.requireArguments().getString("invite_feedback_visit_card_id"))
        assertEquals(ServerSetting.url() + "/doc/doc/visit.html", page.requireArguments().getString("websocket_url"))
    }

    // ---- a finger on this 320 x 470 dp screen ----

    /** The settings hub, from the camera's home row's settings button, once its lists show. */
    private fun openHub(activity: AppCompatActivity): TuyaDeviceSettingFragment {
        fun row() = ScreenTests.lists(activity.window.decorView).firstOrNull { list -> list.models.orEmpty().any { it is TuyaDeviceListItem } }
            ?.findViewHolderForAdapterPosition(0)?.itemView
        waitFor("the camera's row on home") { row()?.findViewById<View>(com.valvodex.home.R.id.iv_more)?.isShown == true }
        tap(row()!!.findViewById(com.valvodex.home.R.id.iv_more))
        val hub = ScreenTests.screen(activity, TuyaDeviceSettingFragment::class.java)
        waitFor("the hub's rows") { hubLists(hub).sumOf { it.childCount } >= 5 }
        return hub
    }

    private fun hubLists(hub: TuyaDeviceSettingFragment): List<RecyclerView> =
        ScreenTests.lists(hub.requireView()).filter { list -> list.models.orEmpty().any { it is CameraSettingItem } }

    /** The hub's row of the setting [id], scrolled to as a finger does. */
    private fun rowOf(hub: TuyaDeviceSettingFragment, id: Int): View {
        val which = { it: Any? -> (it as? CameraSettingItem)?.id == id }
        waitFor("the hub's row $id") { hubLists(hub).any { it.models.orEmpty().any(which) } }
        val list = hubLists(hub).first { it.models.orEmpty().any(which) }
        val index = list.models!!.indexOfFirst(which)
        list.scrollToPosition(index)
        waitFor("row $index of the list") { list.findViewHolderForAdapterPosition(index) != null }
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /** The row at [index] of [list], scrolled to as a finger does. */
    private fun listRow(list: RecyclerView, index: Int): View {
        waitFor("row $index of the list") { (list.adapter?.itemCount ?: 0) > index }
        list.scrollToPosition(index)
        waitFor("row $index laid out") { list.findViewHolderForAdapterPosition(index) != null }
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /** Presses [view] once its middle is on the screen, as ScreenTests presses it (a switch that sends only what is pressed). */
    private fun press(view: View) {
        onScreen(view)
        ScreenTests.press(view)
    }

    /** Waits until [view]'s middle is on the screen, its page scrolled to it as a finger scrolls. */
    private fun onScreen(view: View) = waitFor("${view.javaClass.simpleName} on the screen") {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val shown = view.isShown && view.width > 0 && view.height > 0
            && Rect(0, 0, view.rootView.width, view.rootView.height).contains(at[0] + view.width / 2, at[1] + view.height / 2)
        if (!shown && view.isShown) view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shown
    }

    /** Taps [view] once its middle is on the screen, as ScreenTests taps it (shown and enabled). */
    private fun tap(view: View) {
        onScreen(view)
        ScreenTests.tap(view)
    }

    /** A call of the app API stand-in's own (what staff would send); its answer. */
    private fun standIn(path: String, body: JSONObject): JSONObject {
        val connection = URL(ServerSetting.url() + path).openConnection() as HttpURLConnection
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        return JSONObject(String(connection.inputStream.readAllBytes()))
    }
}
