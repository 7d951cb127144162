package com.valvodex.setting

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.valvodex.ScreenTests
import com.valvodex.ScreenTests.screen
import com.valvodex.ScreenTests.waitFor
import com.valvodex.baseuslibrary.extension.findCurrentFragment
import com.valvodex.baseuslibrary.utils.AppUtils
import com.valvodex.devices.databinding.FragmentAddCamSelectNetModeBinding
import com.valvodex.devices.databinding.FragmentBaseAddDevGuideBinding
import com.valvodex.devices.fragment.ModifyNameFragment
import com.valvodex.devices.fragment.PowerManagerFragment
import com.valvodex.devices.fragment.WifiSignalTestFragment
import com.valvodex.devices.fragment.adddev.AddCamSelectNetModeFragment
import com.valvodex.devices.fragment.adddev.AddDeviceFragment
import com.valvodex.devices.fragment.adddev.CommonCameraUseGuideFragment
import com.valvodex.devices.fragment.adddev.SelectAddDevHomeFragment
import com.valvodex.home.EventScreensTest
import com.valvodex.home.HomeFragment
import com.valvodex.security.ipc.AddDeviceScreens
import com.valvodex.security.ipc.StartTestBluetooth
import com.valvodex.security.ipc.app.IPCApplication
import device.XmDevice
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

/**
 * The add flow's words in Deutsch, from the start. The catalogue names its device types and descriptions in
 * the app's language, the S2's failure step lists what to check, the naming screen suggests names by where a camera
 * stands, the storage guide says what the card's state means, and the guide ends on the Wi-Fi test's Finish.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IPCApplication::class, qualifiers = "w360dp-h780dp")
class AddFlowTextsScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun appKey() = EventScreensTest.setAppKey(true)

        @AfterClass
        @JvmStatic
        fun noAppKey() = EventScreensTest.setAppKey(false)
    }

    private val made = mutableListOf<XmDevice>()

    /** Deutsch as the language screen sets it (the app's resources and the saved choice). */
    @Before
    fun start() {
        EventScreensTest.start()
        AppUtils.changeLanguage(true, true, "de", RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        made.forEach(XmDevice::stop)
        AppUtils.saveLanguage(RuntimeEnvironment.getApplication(), null, true)
        EventScreensTest.stop()
    }

    @Test
    fun inDeutschTheS2AddFlowSaysWhatEachStepIs() {
        val camera = XmDevice("XMC52001", "xm-camera", "S0SX00", XmDevice.CAMERA).made().also { made += it }
        val activity = EventScreensTest.signedInWith("texts.add@example.com")
        StartTestBluetooth.on()
        AddDeviceScreens.addButton(activity)
        shows(activity, "Basisstation", "Kameras")
        AddDeviceScreens.press(activity, "Kameras")
        // The products by their names, each with its description in Deutsch.
        shows(activity, "S2", "WLAN oder Basisstation", "N1", "Benötigt eine Basisstation")
        AddDeviceScreens.press(activity, "S2")
        AddDeviceScreens.press(activity, (screen(activity, AddCamSelectNetModeFragment::class.java).binding as FragmentAddCamSelectNetModeBinding).apOption)
        AddDeviceScreens.press(activity, screen(activity, SelectAddDevHomeFragment::class.java).mBinding.nextButton)
        for (password in listOf("falsch-123", StartTestBluetooth.WIFI_PASSWORD)) {
            AddDeviceScreens.press(activity, "Weiter")
            StartTestBluetooth.advertise(camera)
            AddDeviceScreens.press(activity, camera.sn)
            AddDeviceScreens.press(activity, "Home")
            AddDeviceScreens.password(activity, password)
            if (password != StartTestBluetooth.WIFI_PASSWORD) {
                // The camera refuses the password: what to check, steps 1 to 3, then the page's own step 4.
                val add = screen(activity, AddDeviceFragment::class.java)
                waitFor("the failure step") { add.binding.flipper.displayedChild == 6 }
                assertEquals("1. Lass die Kamera eingeschaltet und nah bei deinem Telefon und Router.\n" +
                    "2. Verwende ein WLAN mit 2,4 GHz und prüfe sein Passwort.\n" +
                    "3. Stelle sicher, dass der Router mit dem Internet verbunden ist.\n\n" +
                    "4. Setze das Gerät zurück und versuche es erneut.", add.binding.layoutWifiConnectFail.tvContent.text.toString())
                AddDeviceScreens.press(activity, add.binding.layoutWifiConnectFail.tvRetry)
            }
        }
        // The camera's name, picked from the places it may stand.
        val naming = screen(activity, ModifyNameFragment::class.java)
        shows(activity, "Kameraname", "Haustür", "Garten", "Einfahrt")
        ScreenTests.tap(ScreenTests.shown(naming.requireView()).first { (it as? TextView)?.text?.toString() == "Garten" })
        waitFor("the name Garten") { naming.mBinding.edContent.text.toString() == "Garten" }
        AddDeviceScreens.press(activity, naming.mBinding.confirmButton)
        // The guide: added, power, solar panel, then the storage guide for the camera's card in use.
        AddDeviceScreens.press(activity, "Weiter")
        AddDeviceScreens.press(activity, screen(activity, PowerManagerFragment::class.java).binding.tvNext)
        AddDeviceScreens.press(activity, "Weiter")
        shows(activity, "microSD-Karte in Gebrauch", "Die Kamera speichert ihre Aufnahmen auf ihrer microSD-Karte.")
        AddDeviceScreens.press(activity, "Weiter")
        // The use guide's pages, then the Wi-Fi test, which ends the guide.
        val guide = screen(activity, CommonCameraUseGuideFragment::class.java)
        val pages = guide.getBinding<FragmentBaseAddDevGuideBinding>()
        while (activity.findCurrentFragment() === guide) {
            val page = pages.flipper.displayedChild
            assertEquals("Weiter", pages.tvNext.text.toString())
            ScreenTests.tap(pages.tvNext)
            waitFor("the guide's next page") { activity.findCurrentFragment() !== guide || pages.flipper.displayedChild != page }
        }
        screen(activity, WifiSignalTestFragment::class.java)
        shows(activity, "Fertigstellen")
        AddDeviceScreens.press(activity, "Fertigstellen")
        waitFor("home listing Garten") { activity.findCurrentFragment() is HomeFragment && "Garten" in ScreenTests.texts(activity.window.decorView) }
    }

    /** The app's windows show each of [texts], laid out. */
    private fun shows(activity: AppCompatActivity, vararg texts: String) {
        fun shown() = ScreenTests.windows().flatMap { ScreenTests.shown(it) }.filterIsInstance<TextView>().filter { it.width > 0 && it.height > 0 }.map { it.text.toString() }
        waitFor("${texts.toList()} on ${activity.findCurrentFragment()?.javaClass?.simpleName}") { shown().containsAll(texts.toList()) }
    }
}
