/*
 * Checks single classes without starting the app. An MqttSender subclass captures the JSON it
 * would send. A fragment result is kept in a SavedStateHandle and round-tripped through a Parcel.
 * A help fragment is attached to a bare FragmentActivity. Three face-state holders are checked for
 * fields that follow from the ones set.
 */
package com.valvodex.devices

import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import com.valvodex.devices.fragment.adddev.AddDevHelpWebViewFragment
import com.valvodex.facerecognition.state.AIRecognitionHolder
import com.valvodex.facerecognition.state.FaceEditHolder
import com.valvodex.facerecognition.state.FaceInfoHolder
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.databinding.FragmentHelpBinding
import com.valvodex.modular.http.bean.FaceInfoBean
import com.xm.xm_mqtt.MqttSender
import com.xm.xm_mqtt.bean.XmExpands
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Device, device-cloud and face screens: the joints between later-written classes and the first
 * commit's callers.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceScreensTest {

    @Test
    fun powerManagerSendsTheWorkModeTheDeviceReports() {
        var sent: JSONObject? = null
        val sender = object : MqttSender() {
            // The override only stores the JSON. Nothing goes out, and the last message stays
            // available for the asserts.
            override fun sendWithDelay(msgType: Int, topic: String?, json: JSONObject, expands: XmExpands?) {
                sent = json
            }
        }
        // PowerManagerFragment.sendPowerSettings: mode, clip length, re-trigger, end clip.
        sender.recordWorkMode(10005, XmExpands(), 2, 60, 30, 0)
        val workMode = sent!!.getJSONObject("payload").getJSONObject("workMode")
        assertEquals(2, workMode.getInt("work_mode"))
        assertEquals(60, workMode.getInt("clip_length"))
        assertEquals(30, workMode.getInt("re_trigger"))
        assertEquals(0, workMode.getInt("end_clip"))
    }

    @Test
    fun stationScanResultCarriesTheSerialThroughSavedState() {
        val handle = SavedStateHandle()
        // The result carries request code 1, a bundle holding the serial, and -1.
        val data = BaseFragment.ResultData(1, Bundle().apply { putString("sn", "ST123") }, -1)
        handle["RESULT_DATA"] = data
        val parcel = Parcel.obtain()
        parcel.writeParcelable(handle.get<BaseFragment.ResultData>("RESULT_DATA"), 0)
        // The read position goes back to the start; otherwise the read would begin after the
        // written data.
        parcel.setDataPosition(0)
        @Suppress("DEPRECATION")
        val back = parcel.readParcelable<BaseFragment.ResultData>(javaClass.classLoader)!!
        // The parcel is recycled only after the read, because the value read back no longer needs
        // it.
        parcel.recycle()
        assertEquals("ST123", back.resultData!!.getString("sn"))
    }

    @Test
    fun addDeviceHelpOpensItsPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AddDevHelpWebViewFragment().apply {
            arguments = Bundle().apply { putString("HELP_URL", "http://127.0.0.1/help/led") }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Idling the main looper runs the work queued by the transaction, so the WebView's load
        // has happened before lastLoadedUrl is read.
        shadowOf(Looper.getMainLooper()).idle()
        val webView: WebView = fragment.getBinding<FragmentHelpBinding>().webView
        assertEquals("http://127.0.0.1/help/led", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun faceEditNameChangeEnablesSaveAndRecognitionSendsTheFaceId() {
        val edit = FaceEditHolder()
        edit.nameChanged.set(true)
        // Setting nameChanged alone is expected to turn saved to true.
        assertEquals(true, edit.saved.get())
        val recognition = AIRecognitionHolder()
        recognition.faceModel.set(FaceInfoBean(face_id = 42L))
        // The face set on faceModel is expected to come back through faceInfo with the same id,
        // 42.
        assertEquals(42L, recognition.faceInfo.get()?.face_id)
        // Face info: a familiar face shows the delete icon, which the binding reads as loading.
        val info = FaceInfoHolder()
        info.fromFamiliar.set(true)
        assertEquals(true, info.loading.get())
    }
}
