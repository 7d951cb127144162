/*
 * Switches the app to German before each test and signs in with one camera. On the device settings
 * page, it checks that each listed row starts at or below the bottom of the row above it. It then
 * opens face recognition, waits for the notice's single laid-out check box, ticks it and confirms.
 * It expects the face management page to name both lists, with no empty text view on it. Teardown
 * clears the saved language before the shared stop.
 */
package com.valvodex.setting

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.valvodex.ScreenTests
import com.valvodex.ScreenTests.shown
import com.valvodex.ScreenTests.tap
import com.valvodex.baseuslibrary.utils.AppUtils
import com.valvodex.facerecognition.fragment.FaceManagementFragment
import com.valvodex.home.EventScreensTest
import com.valvodex.home.EventScreensTest.screen
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.widget.CheckableImageView
import com.valvodex.security.ipc.app.IPCApplication
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The language sweep, in Deutsch: a camera's settings page shows its rows one under another, and its faces page names
 * both lists, after a notice whose box the user can see and tick.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IPCApplication::class, qualifiers = "w360dp-h780dp")
class LabelsSweepScreensTest {
    /**
     * The class-wide app key is set before any test here and unset after the last one, so it stays
     * scoped to this class.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun appKey() = EventScreensTest.setAppKey(true)

        @AfterClass
        @JvmStatic
        fun noAppKey() = EventScreensTest.setAppKey(false)
    }

    /** Deutsch as the language screen sets it (the app's resources and the saved choice); the face notice not yet agreed to. */
    @Before
    fun start() {
        EventScreensTest.start()
        AppUtils.changeLanguage(true, true, "de", RuntimeEnvironment.getApplication())
        // Cleared here so that no agreement saved by an earlier test carries into this one.
        MMKVUtils.mmkv?.removeValuesForKeys(arrayOf("agree_face_recognition_notice"))
    }

    @After
    fun stop() {
        AppUtils.saveLanguage(RuntimeEnvironment.getApplication(), null, true)
        EventScreensTest.stop()
    }

    @Test
    fun inDeutschACamerasSettingsRowsStandOneUnderAnotherAndItsFacesPageNamesBothLists() {
        val activity = EventScreensTest.signedInWithCameras("lea@example.com", "C1", "XMS1")
        ScreenTests.deviceSettings(activity)

        val rows = listOf("Einstellungen", "Gesichtserkennung", "Videoeinstellungen", "Audioeinstellungen", "Benachrichtigungen",
            "Allgemeine Einstellungen", "Gerät entfernen").map { shownText(activity, it) }
        // Each adjacent pair must not overlap. For example, a row at y 200 that is 48 px tall puts
        // the next row's top at 248 or lower.
        rows.zipWithNext().forEach { (above, below) ->
            assertTrue("${above.text} over ${below.text}", top(below) >= top(above) + above.height)
        }

        tap(shownText(activity, "Gesichtserkennung"))
        // singleOrNull gives null while no sized box is laid out, and also while there is more
        // than one, so the wait holds until exactly one is.
        fun box() = shown(screen(activity)!!.requireView()).filterIsInstance<CheckableImageView>().singleOrNull { it.width > 0 && it.height > 0 }
        ScreenTests.waitFor("the notice's box") { box() != null }
        tap(box())
        tap(shownText(activity, "Bestätigen"))
        ScreenTests.screen(activity, FaceManagementFragment::class.java)
        listOf("Fremde", "Bekannte Gesichter").forEach { shownText(activity, it) }
        assertTrue(texts(activity).none { it.isEmpty() })
    }

    /**
     * The view's y in its window, read from the second slot that getLocationInWindow fills.
     */
    private fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]

    /** The shown text (a title bar's title included) on the current screen, laid out on it. */
    private fun shownText(activity: AppCompatActivity, text: String): TextView {
        // Matches the whole text exactly and needs a nonzero size, so a view that is present but
        // not yet laid out isn't taken.
        fun found() = shown(screen(activity)!!.requireView()).filterIsInstance<TextView>()
            .firstOrNull { it.text?.toString() == text && it.width > 0 && it.height > 0 }
        ScreenTests.waitFor("\"$text\" laid out") { found() != null }
        return found()!!
    }

    private fun texts(activity: AppCompatActivity) =
        shown(screen(activity)!!.requireView()).filterIsInstance<TextView>().map { it.text.toString() }
}
