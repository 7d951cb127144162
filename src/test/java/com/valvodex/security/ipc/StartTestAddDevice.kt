package com.valvodex.security.ipc

import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.valvodex.baseuslibrary.extension.findCurrentFragment
import com.valvodex.devices.fragment.ModifyNameFragment
import com.valvodex.devices.databinding.FragmentAddCamSelectNetModeBinding
import com.valvodex.devices.fragment.adddev.AddCamSelectNetModeFragment
import com.valvodex.devices.fragment.adddev.AddStationFragment
import com.valvodex.devices.fragment.adddev.AddTuyaCameraFragment
import com.valvodex.devices.fragment.adddev.SelectAddDevHomeFragment
import com.valvodex.devices.fragment.adddev.SelectDeviceBindStationFragment
import com.valvodex.home.mgrui.CreateHomeFragment
import com.valvodex.modular.widget.InputWifiPasswordDialog
import com.valvodex.module.sso.SignInScreens
import device.XmDevice
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.LocalServer

/**
 * -Dadd=<stand-in>: from home, adds a device stand-in of the start through the add-device screens as a user
 * does (taps what they show, waits for a button that counts down), names it as it reports itself and goes
 * back home. camera: Cameras, S2, Wi-Fi, the home, the guide; the Bluetooth search finds the camera (its Bluetooth
 * side on the host's, StartTestBluetooth), the user picks it, then a Wi-Fi network it sees and gives the password.
 * stationcamera: Cameras, N1, the guide, the account's station. cloudcamera: Cameras, S1 Lite, a new
 * device-cloud home, the guide, the Wi-Fi password; the camera reads the QR code on screen (decoded with ZXing) once the user says it beeped (onQrStep runs on that
 * step first). station: Home
 * Station, the home, the guide; the app's LAN search finds it and the user picks it.
 */
object AddDeviceScreens {

    fun add(activity: AppCompatActivity, standIn: String, onQrStep: () -> Unit = {}) {
        addButton(activity)
        when (standIn) {
            "cloudcamera" -> {
                val text = toQrCode(activity, onQrStep)
                println("The camera reads the QR code: $text")
                tap((activity.findCurrentFragment() as AddTuyaCameraFragment).binding.layoutShowQrcode.tvNext)
                check(LocalServer.CLOUD_CAMERAS.first().read(text)) { "no activation waits for the QR code's token" }
                SignInScreens.settle()
            }
            "station" -> {
                tap(activity, "Home Station")
                tap(activity, "HomeStation")
                tap((activity.findCurrentFragment() as SelectAddDevHomeFragment).mBinding.nextButton)
                repeat(4) { if (activity.findCurrentFragment() !is AddStationFragment) tap(activity, "Next") }
                tap(activity, LocalServer.XM_DEVICES.first { it.category == XmDevice.STATION }.sn)
            }
            "camera" -> {
                val camera = LocalServer.XM_DEVICES.first { it.category == XmDevice.CAMERA }
                StartTestBluetooth.on()
                tap(activity, "Cameras")
                tap(activity, "S2")
                tap((activity.findCurrentFragment() as AddCamSelectNetModeFragment).binding.let { it as FragmentAddCamSelectNetModeBinding }.apOption)
                tap((activity.findCurrentFragment() as SelectAddDevHomeFragment).mBinding.nextButton)
                tap(activity, "Next")
                // The camera is switched on while the app searches: the search lists it by its name; the camera then
                // lists the Wi-Fi networks it sees.
                StartTestBluetooth.advertise(camera)
                tap(activity, camera.sn)
                tap(activity, "Home")
                (ShadowDialog.getLatestDialog() as InputWifiPasswordDialog).mBinding.run {
                    inputEdit.setText(StartTestBluetooth.WIFI_PASSWORD)
                    tap(confirmBtn)
                }
                com.valvodex.home.EventScreensTest.idleUntil { activity.findCurrentFragment() is ModifyNameFragment }
            }
            "stationcamera" -> {
                onWifi(activity)
                tap(activity, "Cameras")
                tap(activity, "N1")
                tap(activity, "Next")
                // The account's stations that take the camera: the user picks the first; the screen shows the binding
                // until the station reports the camera, never its failure step (2).
                val select = activity.findCurrentFragment() as SelectDeviceBindStationFragment
                val steps = mutableListOf<Int>()
                select.addDeviceViewModel.mStepLiveData.liveData.observe(select) { steps += it }
                tap(select.mBinding.layoutSelectStation.rvDevices.getChildAt(0))
                check(2 !in steps) { "the failure step showed: steps $steps" }
            }
            else -> error("-Dadd takes camera, cloudcamera, station or stationcamera")
        }
        tap((activity.findCurrentFragment() as ModifyNameFragment).mBinding.confirmButton)
        activity.onBackPressed()
        SignInScreens.settle()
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

    /** Taps home's add button. */
    fun addButton(activity: AppCompatActivity) {
        // Home shows once its home list has loaded after the sign-in.
        com.valvodex.home.EventScreensTest.idleUntil { shown(activity.window.decorView).any { it.id == com.valvodex.home.R.id.iv_add_device } }
        tap(shown(activity.window.decorView).firstOrNull { it.id == com.valvodex.home.R.id.iv_add_device })
    }

    /** Cloud camera: from the add button's list to the QR code the camera reads; its text. */
    fun toQrCode(activity: AppCompatActivity, onQrStep: () -> Unit = {}): String {
        tap(activity, "Cameras")
        tap(activity, "S1 Lite")
        // A device-cloud camera goes into a device-cloud home, which the user adds here.
        tap(activity, "+ Add home")
        (activity.findCurrentFragment() as CreateHomeFragment).mBinding.run {
            createHomeEdt.setText("Garden")
            tap(tvCreate)
        }
        tap((activity.findCurrentFragment() as SelectAddDevHomeFragment).mBinding.nextButton)
        tap(activity, "Next")
        tap((activity.findCurrentFragment() as AddTuyaCameraFragment).binding.layoutWifiSearch.tvNext)
        (ShadowDialog.getLatestDialog() as InputWifiPasswordDialog).mBinding.run {
            inputEdit.setText("secret12")
            tap(confirmBtn)
        }
        onQrStep()
        return qrText(activity.window.decorView) ?: error("no QR code on screen")
    }

    fun tap(view: View?) {
        var target = view ?: error("nothing to tap")
        check(target.isEnabled) { "${target.javaClass.simpleName} is disabled" }
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
        SignInScreens.settle()
    }

    /** Taps what shows text (or text and more: "Next 1s"), once enabled, scrolling the lists on screen down to it. */
    fun tap(activity: AppCompatActivity, text: String) {
        println("Tap \"$text\"")
        val root = activity.window.decorView
        repeat(10) {
            shown(root).firstOrNull { (it as? TextView)?.text?.toString()?.let { t -> t == text || t.startsWith("$text ") } == true }
                ?.let { if (it.isEnabled) return tap(it) }
            shown(root).filterIsInstance<RecyclerView>().forEach { it.scrollBy(0, it.height / 2) }
            SignInScreens.settle()
        }
        error("no \"$text\" on ${activity.findCurrentFragment()?.javaClass?.simpleName}: " +
            shown(root).mapNotNull { (it as? TextView)?.text?.takeIf { t -> t.isNotEmpty() } })
    }

    private fun shown(view: View): List<View> = if (!view.isShown) emptyList()
        else listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shown(group.getChildAt(it)) } } ?: emptyList())

    /** The text of the first QR code an image on screen shows. */
    private fun qrText(root: View): String? = shown(root).filterIsInstance<ImageView>().firstNotNullOfOrNull { image ->
        val bitmap = (image.drawable as? BitmapDrawable)?.bitmap ?: return@firstNotNullOfOrNull null
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        runCatching { QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text }.getOrNull()
    }
}
