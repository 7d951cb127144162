package com.valvodex.security.ipc

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.valvodex.baseuslibrary.extension.findCurrentFragment
import com.valvodex.devices.databinding.FragmentBaseAddDevGuideBinding
import com.valvodex.devices.fragment.ModifyNameFragment
import com.valvodex.devices.fragment.PowerManagerFragment
import com.valvodex.devices.fragment.WifiSignalTestFragment
import com.valvodex.devices.fragment.adddev.BaseAddGuideFragment
import com.valvodex.devices.databinding.FragmentAddCamSelectNetModeBinding
import com.valvodex.devices.fragment.adddev.AddCamSelectNetModeFragment
import com.valvodex.devices.fragment.adddev.AddDeviceFragment
import com.valvodex.devices.fragment.adddev.AddStationFragment
import com.valvodex.devices.fragment.adddev.AddTuyaCameraFragment
import com.valvodex.devices.fragment.adddev.SelectAddDevHomeFragment
import com.valvodex.devices.fragment.adddev.SelectDeviceBindStationFragment
import com.valvodex.home.mgrui.CreateHomeFragment
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.widget.InputWifiPasswordDialog
import com.valvodex.ScreenTests
import com.valvodex.home.HomeFragment
import com.valvodex.home.homeui.xm.SubHomeFragment
import device.XmDevice
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo
import server.LocalServer

/**
 * -Dadd=<stand-in>: from home, adds a device stand-in of the start through the add-device screens as a user
 * does (taps what they show, waits for a button that counts down), names it as it reports itself and goes
 * back home (or, toFinish, through the guide to the Wi-Fi test's Finish, which goes home). camera: Cameras, S2,
 * Wi-Fi, the home, the guide; the Bluetooth search finds the camera (its Bluetooth
 * side on the host's, StartTestBluetooth), the user picks it, then a Wi-Fi network it sees and gives the password.
 * s1: the same for an S1, which has no Wi-Fi or station choice.
 * stationcamera: Cameras, N1, the guide, the account's station. cloudcamera (or areacamera, the camera of one motion
 * area): Cameras, S1 Lite, the account's device-cloud home (a new one, Garden, where it has none), the guide, the Wi-Fi password of the network the phone is on (Home, joinWifi); the camera reads the QR code on screen (decoded with ZXing) once the user says it beeped (onQrStep runs on that
 * step first). station: Home
 * Station, the home, the guide; the app's LAN search finds it and the user picks it.
 */
object AddDeviceScreens {
    /** The name home lists each stand-in under once added (the name it reports). */
    private val NAMES = mapOf("station" to "HomeStation", "camera" to "S2", "s1" to "S1", "cloudcamera" to "S1 Lite", "areacamera" to "S1 Lite", "stationcamera" to "N1")

    /**
     * [camera]: the XM camera stand-in a camera or s1 add finds (the start's of that model when none is given);
     * [toFinish]: on through the guide to the Wi-Fi test's Finish.
     */
    fun add(activity: AppCompatActivity, standIn: String, camera: XmDevice? = null, toFinish: Boolean = false, onQrStep: () -> Unit = {}) {
        val name = NAMES[standIn] ?: error("-Dadd takes camera, s1, cloudcamera, areacamera, station or stationcamera")
        // The N1 pairs through the account's station, which the user sees on home first.
        if (standIn == "stationcamera") {
            ScreenTests.tab(activity, 0, SubHomeFragment::class.java)
            ScreenTests.waitFor("the account's station on home") {
                ScreenTests.shown(activity.window.decorView).any { it.id == com.valvodex.home.R.id.station_list }
            }
        }
        addButton(activity)
        when (standIn) {
            "cloudcamera", "areacamera" -> {
                val text = toQrCode(activity, onQrStep)
                println("The camera reads the QR code: $text")
                press(activity, ScreenTests.screen(activity, AddTuyaCameraFragment::class.java).binding.layoutShowQrcode.tvNext)
                check(LocalServer.CLOUD_CAMERAS.first { it.oneArea == (standIn == "areacamera") }.read(text)) { "no activation waits for the QR code's token" }
            }
            "station" -> {
                press(activity, "Home Station")
                press(activity, "HomeStation")
                press(activity, ScreenTests.screen(activity, SelectAddDevHomeFragment::class.java).mBinding.nextButton)
                repeat(4) { if (activity.findCurrentFragment() !is AddStationFragment) press(activity, "Next") }
                press(activity, LocalServer.XM_DEVICES.first { it.category == XmDevice.STATION }.sn)
            }
            "camera", "s1" -> {
                val model = if (standIn == "s1") CurrentDeviceModel.S1.value else CurrentDeviceModel.S2.value
                val camera = camera ?: LocalServer.XM_DEVICES.first { it.category == XmDevice.CAMERA && it.model == model }
                StartTestBluetooth.on()
                press(activity, "Cameras")
                press(activity, name)
                // The S2 joins Wi-Fi or a station, the user picks Wi-Fi; the S1 joins Wi-Fi only, so its list goes to the home.
                if (standIn == "camera") press(activity, (ScreenTests.screen(activity, AddCamSelectNetModeFragment::class.java).binding as FragmentAddCamSelectNetModeBinding).apOption)
                press(activity, ScreenTests.screen(activity, SelectAddDevHomeFragment::class.java).mBinding.nextButton)
                press(activity, "Next")
                // The camera is switched on while the app searches: the search lists it by its name; the camera then
                // lists the Wi-Fi networks it sees.
                StartTestBluetooth.advertise(camera)
                press(activity, camera.sn)
                // Home from the camera's networks (the phone's own shows above them by that name once it is on Wi-Fi).
                val networks = ScreenTests.screen(activity, AddDeviceFragment::class.java).binding.layoutWifiSearch.rvWifiList
                fun home() = ScreenTests.shown(networks).firstOrNull { (it as? TextView)?.text == XmDevice.NETWORKS[0][0] }
                ScreenTests.waitFor("Home among the camera's networks") { home() != null }
                press(activity, home()!!)
                password(activity)
            }
            "stationcamera" -> {
                onWifi(activity)
                press(activity, "Cameras")
                press(activity, "N1")
                press(activity, "Next")
                // The account's stations that take the camera: the user picks the first; the screen shows the binding
                // until the station reports the camera, never its failure step (2).
                val select = ScreenTests.screen(activity, SelectDeviceBindStationFragment::class.java)
                val steps = mutableListOf<Int>()
                select.addDeviceViewModel.mStepLiveData.liveData.observe(select) { steps += it }
                ScreenTests.tap(ScreenTests.row(select.mBinding.layoutSelectStation.rvDevices, 0))
                ScreenTests.screen(activity, ModifyNameFragment::class.java)
                check(2 !in steps) { "the failure step showed: steps $steps" }
            }
        }
        press(activity, ScreenTests.screen(activity, ModifyNameFragment::class.java).mBinding.confirmButton)
        if (toFinish) guideToFinish(activity) else activity.onBackPressed()
        // Home lists the device by the name it reports; a user scrolls its list down to a row below the window (wrapping to the top).
        ScreenTests.waitFor("home listing $name") {
            activity.findCurrentFragment() is HomeFragment && (ScreenTests.shown(activity.window.decorView).any { it is TextView && it.text.toString() == name && ScreenTests.onScreen(it) } || false.also {
                ScreenTests.lists(activity.window.decorView).forEach { if (it.canScrollVertically(1)) it.scrollBy(0, it.height / 2) else it.scrollToPosition(0) }
            })
        }
    }

    /**
     * After the naming, the guide as a user goes through it: each page's Next (the power page's, the use guide's pages
     * one by one), then the Wi-Fi test's Finish, which goes home.
     */
    private fun guideToFinish(activity: AppCompatActivity) {
        ScreenTests.waitFor("the page after the naming") { activity.findCurrentFragment() !is ModifyNameFragment }
        while (true) {
            when (val page = ScreenTests.screen(activity, Fragment::class.java)) {
                is WifiSignalTestFragment -> return press(activity, page.mBinding.tvFinish)
                is BaseAddGuideFragment -> {
                    val pages = page.getBinding<FragmentBaseAddDevGuideBinding>()
                    val shown = pages.flipper.displayedChild
                    ScreenTests.tap(pages.tvNext)
                    ScreenTests.waitFor("the guide's next page") { activity.findCurrentFragment() !== page || pages.flipper.displayedChild != shown }
                }
                else -> {
                    if (page is PowerManagerFragment) press(activity, page.binding.tvNext) else press(activity, "Next")
                    // The added page first reloads the devices under its loading dialog.
                    ScreenTests.waitFor("the page after ${page.javaClass.simpleName}") { activity.findCurrentFragment() !== page }
                }
            }
        }
    }

    /**
     * The phone is on a Wi-Fi network with internet (Robolectric's network is not validated), which the bind-station
     * screen checks: without it the screen sends the station nothing, and its timer later shows the failure step.
     */
    fun onWifi(activity: AppCompatActivity) {
        val network = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
    }

    /**
     * The phone's host connects it to the Wi-Fi network the device stand-ins see, Home (XmDevice.NETWORKS; 2.4 GHz),
     * with internet (onWifi): the add screens read its name.
     */
    fun joinWifi(activity: AppCompatActivity) {
        onWifi(activity)
        val home = XmDevice.NETWORKS[0]
        listOf<android.content.Context>(activity, activity.applicationContext).forEach { context ->
            shadowOf(context.getSystemService(WifiManager::class.java)).setConnectionInfo(ShadowWifiInfo.newInstance().also {
                shadowOf(it).setSSID(home[0])
                shadowOf(it).setBSSID(home[1])
                shadowOf(it).setRssi(home[3].toInt())
                shadowOf(it).setFrequency(2437)
                shadowOf(it).setSupplicantState(SupplicantState.COMPLETED)
            })
        }
    }

    /**
     * The start's -Dadd: home's start-up questions answered as a user does (the first-use guide where it shows: once on
     * this phone), then each stand-in added.
     */
    fun addAll(activity: AppCompatActivity, standIns: List<String>) {
        ScreenTests.answerStartOnce(activity)
        standIns.forEach { add(activity, it) }
    }

    /** Taps home's add button, once home shows it. */
    fun addButton(activity: AppCompatActivity) {
        // Home shows once its home list has loaded after the sign-in.
        fun button() = ScreenTests.shown(activity.window.decorView).firstOrNull { it.id == com.valvodex.home.R.id.iv_add_device }
        ScreenTests.waitFor("home's add button") { button() != null }
        press(activity, button()!!)
    }

    /**
     * Cloud camera: from the add button's list to the QR code the camera reads; its text. The phone allows Bluetooth,
     * location and nearby Wi-Fi (StartTestBluetooth.on), so the Wi-Fi step names the network it is on, Home.
     */
    fun toQrCode(activity: AppCompatActivity, onQrStep: () -> Unit = {}, password: String = StartTestBluetooth.WIFI_PASSWORD): String {
        joinWifi(activity)
        StartTestBluetooth.on()
        press(activity, "Cameras")
        press(activity, "S1 Lite")
        // A device-cloud camera goes into the account's device-cloud home, which the user picks once the page shows
        // its homes; where it offers none, the user adds one here.
        val homes = ScreenTests.screen(activity, SelectAddDevHomeFragment::class.java).mBinding
        ScreenTests.waitFor("the page's homes") { !homes.loading.isShown && !homes.hasPendingBindings() }
        if (homes.selectHomeRv.adapter?.itemCount ?: 0 > 0) ScreenTests.tap(ScreenTests.row(homes.selectHomeRv, 0)) else {
            press(activity, "+ Add home")
            ScreenTests.screen(activity, CreateHomeFragment::class.java).mBinding.run {
                createHomeEdt.setText("Garden")
                press(activity, tvCreate)
            }
        }
        press(activity, ScreenTests.screen(activity, SelectAddDevHomeFragment::class.java).mBinding.nextButton)
        press(activity, "Next")
        val wifi = ScreenTests.screen(activity, AddTuyaCameraFragment::class.java).binding.layoutWifiSearch
        ScreenTests.waitFor("the Wi-Fi step naming the phone's network") { wifi.tvCurrentConnect.isShown && wifi.tvCurrentConnect.text.toString() == XmDevice.NETWORKS[0][0] }
        press(activity, wifi.tvNext)
        password(activity, password)
        onQrStep()
        return shownQrCode(activity)
    }

    /** Waits until the QR step shows its code; the code's text (a failure names the QR image's size and picture). */
    fun shownQrCode(activity: AppCompatActivity): String {
        var text: String? = null
        try {
            ScreenTests.waitFor("a QR code on screen") { qrCode(activity).also { text = it } != null }
        } catch (e: AssertionError) {
            val image = ScreenTests.screen(activity, AddTuyaCameraFragment::class.java).binding.layoutShowQrcode.ivQrcode
            throw AssertionError("${e.message}; its image ${image.width}x${image.height} shows ${image.drawable}", e)
        }
        return text!!
    }

    /** The Wi-Fi password, typed into its dialog and confirmed. */
    fun password(activity: AppCompatActivity, password: String = StartTestBluetooth.WIFI_PASSWORD) {
        ScreenTests.waitFor("the Wi-Fi password dialog") { (ShadowDialog.getLatestDialog() as? InputWifiPasswordDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as InputWifiPasswordDialog).mBinding.run {
            inputEdit.setText(password)
            press(activity, confirmBtn)
        }
    }

    /** What the app shows: the screen and its windows (dialogs, popups). */
    private fun state(activity: AppCompatActivity): List<Any?> = listOf(activity.findCurrentFragment()) + ScreenTests.windows()

    /** Taps view and waits for the app's answer: another screen or window, or the view gone. */
    fun press(activity: AppCompatActivity, view: View) {
        val before = state(activity)
        ScreenTests.tap(view)
        ScreenTests.waitFor("the app's answer to the tap") { !view.isShown || state(activity) != before }
    }

    /** Taps what shows text (or text and more: "Next 1s"), once enabled, scrolling the lists on screen down to it, and waits for the answer. */
    fun press(activity: AppCompatActivity, text: String) {
        println("Tap \"$text\"")
        val root = activity.window.decorView
        fun find() = ScreenTests.shown(root).firstOrNull { (it as? TextView)?.text?.toString()?.let { t -> t == text || t.startsWith("$text ") } == true }
        try {
            ScreenTests.waitFor("\"$text\", enabled") {
                find()?.isEnabled ?: false.also { ScreenTests.shown(root).filterIsInstance<RecyclerView>().forEach { it.scrollBy(0, it.height / 2) } }
            }
        } catch (e: AssertionError) {
            throw AssertionError("no \"$text\" on ${activity.findCurrentFragment()?.javaClass?.simpleName}: " +
                ScreenTests.shown(root).mapNotNull { (it as? TextView)?.text?.takeIf { t -> t.isNotEmpty() } }, e)
        }
        press(activity, find()!!)
    }

    /**
     * The text of the first QR code an image on screen shows, or null. The camera turns to read it: ZXing misses about
     * one code in 300 of these (a false finder pattern) when it sees it one way up, and reads each of them turned.
     */
    fun qrCode(activity: AppCompatActivity): String? = ScreenTests.shown(activity.window.decorView).filterIsInstance<ImageView>().firstNotNullOfOrNull { image ->
        val picture = (image.drawable as? BitmapDrawable)?.bitmap ?: return@firstNotNullOfOrNull null
        listOf(0f, 90f, 180f, 270f).firstNotNullOfOrNull { angle ->
            val bitmap = Bitmap.createBitmap(picture, 0, 0, picture.width, picture.height, Matrix().apply { postRotate(angle) }, false)
            val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
            runCatching { QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text }.getOrNull()
        }
    }
}
