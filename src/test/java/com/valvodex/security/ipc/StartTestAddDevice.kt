package com.valvodex.security.ipc

import android.graphics.drawable.BitmapDrawable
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
import com.valvodex.devices.fragment.adddev.AddStationFragment
import com.valvodex.devices.fragment.adddev.AddTuyaCameraFragment
import com.valvodex.devices.fragment.adddev.SelectAddDevHomeFragment
import com.valvodex.home.mgrui.CreateHomeFragment
import com.valvodex.modular.widget.InputWifiPasswordDialog
import com.valvodex.module.sso.SignInScreens
import device.XmDevice
import org.robolectric.shadows.ShadowDialog
import server.LocalServer

/**
 * -Dadd=<stand-in>: from home, adds a device stand-in of the start through the add-device screens as a user
 * does (taps what they show, waits for a button that counts down), names it as it reports itself and goes
 * back home. cloudcamera: Cameras, S1 Lite, a new device-cloud home, the guide, the Wi-Fi password; the
 * camera reads the QR code on screen (decoded with ZXing) once the user says it beeped. station: Home
 * Station, the home, the guide; the app's LAN search finds it and the user picks it.
 */
object AddDeviceScreens {

    fun add(activity: AppCompatActivity, standIn: String) {
        // Home shows once its home list has loaded after the sign-in.
        repeat(20) { if (shown(activity.window.decorView).none { it.id == com.valvodex.home.R.id.iv_add_device }) SignInScreens.settle() }
        tap(shown(activity.window.decorView).firstOrNull { it.id == com.valvodex.home.R.id.iv_add_device })
        when (standIn) {
            "cloudcamera" -> {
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
                val text = qrText(activity.window.decorView) ?: error("no QR code on ${activity.findCurrentFragment()?.javaClass?.simpleName}: " +
                    shown(activity.window.decorView).mapNotNull { (it as? TextView)?.text?.takeIf { t -> t.isNotEmpty() } } +
                    " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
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
            else -> error("-Dadd takes cloudcamera or station (an XM camera is added over Bluetooth, which no stand-in links)")
        }
        tap((activity.findCurrentFragment() as ModifyNameFragment).mBinding.confirmButton)
        activity.onBackPressed()
        SignInScreens.settle()
    }

    private fun tap(view: View?) {
        var target = view ?: error("nothing to tap")
        check(target.isEnabled) { "${target.javaClass.simpleName} is disabled" }
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
        SignInScreens.settle()
    }

    /** Taps what shows text (or text and more: "Next 1s"), once enabled, scrolling the lists on screen down to it. */
    private fun tap(activity: AppCompatActivity, text: String) {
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
