/*
 * Packs one of many deferred actions into a Runnable. The constructor stores a branch selector in
 * a and up to three payload objects in b, c and d. run() casts those payloads to the types the
 * chosen branch expects and then acts on them. Most branches pass the payloads on to a static
 * helper or a listener method. A few do real work: one binds camera use cases to a lifecycle, one
 * builds a navigation bundle and one dispatches a list diff. Because every payload is typed Any?,
 * whoever creates an instance must pair each selector with objects of the matching types, or the
 * casts in run() fail with ClassCastException.
 */
package androidx.camera.core.processing

import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.webkit.WebView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.PreviewConfig
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.room.QueryInterceptorDatabase
import com.valvodex.baseuslibrary.extension.findCurrentFragment
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.widget.FaceCameraView
import com.valvodex.modular.widget.ViewTaskRunnable
import com.valvodex.security.ipc.MainActivity
import com.drake.brv.BindingAdapter
import com.facebook.imagepipeline.producers.Consumer
import com.facebook.imagepipeline.producers.DelayProducer
import com.facebook.imagepipeline.producers.ProducerContext
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.firestore.core.AsyncEventListener
import com.calverex.sdk.bluetooth.bpbdqdp
import com.calverex.sdk.bluetooth.dbqqppp
import com.calverex.sdk.hardware.dpdqddb
import com.calverex.sdk.hardware.dpdqppp
import com.calverex.sdk.home.OooOOO
import com.calverex.sdk.home.Oooo0
import com.calverex.sdk.home.bean.ThingListDataBean
import com.calverex.sdk.home.bean.ThingLocalDeviceListDataBean
import com.calverex.sdk.home.bean.ThingSecondaryListDataBean
import com.calverex.sdk.home.o000O000
import com.calverex.sdk.home.o00oO0o
import com.calverex.sdk.matter.control.ThingMatterController
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.fusion.FusionBusiness
import com.calverex.smart.android.network.highway.HighwayBusiness
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.middleware.p2p.ThingSmartCameraP2P
import com.calverex.smart.camera.middleware.qdddbpp
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.jsbridge.utils.BaseWebViewClient
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.widget.ThingTextView
import com.calverex.smart.widget.common.cell.ThingCommonCell
import okhttp3.Call
import okhttp3.Response
import java.util.Collections
import java.util.concurrent.Executor

/**
 * Holds a branch selector and three untyped payloads. The fields are read-only after construction,
 * so run() always sees the values passed to the constructor.
 */
public class a_2(
    @JvmField public val a: Int,
    @JvmField public val b: Any?,
    @JvmField public val c: Any?,
    @JvmField public val d: Any?
) : Runnable {
    /**
     * Dispatches on a. Any value without its own branch falls through to the final else and is
     * handled as a ThingCommonCell call. That includes 1, any negative value and anything above
     * 28.
     */
    override fun run() {
        when (a) {
            0 -> {
                // The processor's j flag is read when this task executes, not when it was created,
                // so its value at run time decides which of the two runnables runs.
                val surfaceProcessor = b as DefaultSurfaceProcessor
                val lock = c as Runnable
                val runnable = d as Runnable
                if (surfaceProcessor.j) {
                    lock.run()
                } else {
                    runnable.run()
                }
            }
            // The edge and the map entry may both be null, and they are passed through unchanged.
            2 -> {
                (b as SurfaceProcessorNode).a(c as SurfaceEdge?, d as Map.Entry<*, *>?)
            }
            3 -> {
                val audioSource = b as AudioSource
                val executor = c as Executor?
                val audioSourceCallback = d as AudioSource.AudioSourceCallback?
                when (audioSource.a_4.ordinal) {
                    0 -> {
                        // Either value may be null, and each overwrites whatever an earlier
                        // registration stored.
                        audioSource.d = executor
                        audioSource.e = audioSourceCallback
                    }
                    1, 2 -> throw AssertionError("The audio recording callback must be registered before the audio source is started.")
                }
            }
            4 -> {
                val br = b as BufferedAudioStream
                throw NullPointerException()
            }
            5 -> {
                // Forwards the new format and the decoder reuse evaluation to the dispatcher's
                // listener b. Either may be null.
                val eventDispatcher = b as AudioRendererEventListener.EventDispatcher
                val format = c as Format?
                val decoderReuseEvaluation = d as DecoderReuseEvaluation?
                eventDispatcher.b.j(format, decoderReuseEvaluation)
            }
            6 -> {
                // The listener receives the dispatcher's a and b fields ahead of the exception, so
                // the creator only supplies the dispatcher, the listener and the error.
                val eventDispatcher = b as androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher
                val drmSessionEventListener = c as DrmSessionEventListener
                val exc = d as Exception?
                drmSessionEventListener.f0(eventDispatcher.a, eventDispatcher.b, exc)
            }
            7 -> {
                // Follows the same pattern as the DRM branch: the dispatcher's a and b fields are
                // put in front of the load data.
                val eventDispatcher = b as androidx.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher
                val mediaSourceEventListener = c as MediaSourceEventListener
                val mediaLoadData = d as MediaLoadData?
                mediaSourceEventListener.L(eventDispatcher.a, eventDispatcher.b, mediaLoadData)
            }
            8 -> {
                val db = b as QueryInterceptorDatabase
                val sql = c as String
                val inputArguments = d as List<*>
                throw NullPointerException()
            }
            9 -> {
                val cameraProviderFuture = b as ListenableFuture<ProcessCameraProvider>
                val faceCameraView = c as FaceCameraView
                val lifecycleOwner = d as LifecycleOwner
                // get() blocks the calling thread until the provider future completes. If the
                // future failed, it throws that failure wrapped in an ExecutionException.
                val cameraProvider = cameraProviderFuture.get()
                val builder = Preview.Builder()
                // The preview config is built from the builder's option bundle and passed to
                // ImageOutputConfig.I before the Preview is created from it.
                val previewConfig = PreviewConfig(OptionsBundle.T(builder.a))
                ImageOutputConfig.I(previewConfig)
                val preview = Preview(previewConfig)
                // Connects the preview to the view's surface provider, so frames go to the
                // on-screen preview.
                preview.G(faceCameraView.previewView.surfaceProvider)
                // The built capture use case is stored on the view, and that same instance is
                // bound below alongside the preview.
                faceCameraView.imageCapture = ImageCapture.Builder().c()
                val cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
                val useCases: Array<UseCase> = arrayOf(preview, faceCameraView.imageCapture)
                cameraProvider.e()
                // Binding is refused when c() reports 2. The exception message tells callers to
                // unbind everything first.
                if (cameraProvider.c() == 2) {
                    throw UnsupportedOperationException("bindToLifecycle for single camera is not supported in concurrent camera mode, call unbindAll() first")
                }
                cameraProvider.d(1)
                // Binds preview and capture together to the front camera under the given lifecycle
                // owner, passing null and an empty list for the two remaining options. It then
                // calls a(0.8f) on the result of a().
                cameraProvider.b(
                    lifecycleOwner,
                    cameraSelector,
                    null,
                    Collections.emptyList(),
                    *useCases
                ).a().a(0.8f)
                // View.post puts the follow-up task on the UI thread's queue, so it runs after
                // this binding code has returned.
                faceCameraView.previewView.post(ViewTaskRunnable(faceCameraView, 2))
            }
            10 -> {
                val mode = b as String?
                val intent = c as Intent
                val mainActivity = d as MainActivity
                // The support flag is always true. The auth flag is true only when mode has at
                // least one character: null or "" gives false, and "x" gives true.
                val bundle =
                    Bundle().apply {
                        putBoolean("key_is_support", true)
                        putBoolean("key_is_auth_from_alexa", !mode.isNullOrEmpty())
                        // Uses a string template, so a null intent.data is stored as the text
                        // "null" rather than leaving the key absent.
                        putString("alexa_url", "${intent.data}")
                    }
                // Navigation happens only when a current fragment exists. Otherwise the bundle is
                // discarded without any error.
                mainActivity.findCurrentFragment()
                    ?.let { jumpWithBundle(it, "fragment_alexa", bundle, null, 12) }
            }
            11 -> {
                // The convenience constructor below puts the callback in c and the adapter in d,
                // the reverse of its parameter order.
                val diffResult = b as DiffUtil.DiffResult
                val data = d as BindingAdapter
                val notifyCallback = c as Runnable?
                diffResult.b(AdapterListUpdateCallback(data))
                // The callback runs only after every diff update has been dispatched to the
                // adapter, so it sees the new item positions.
                notifyCallback?.run()
            }
            12 -> {
                val delayProducer = b as DelayProducer
                val consumer = c as Consumer<*>
                val producerContext = d as ProducerContext
                // Passes the consumer and producer context unchanged to delayProducer.a.a.
                delayProducer.a.a(consumer, producerContext)
            }
            13 -> {
                val asyncEventListener = b as AsyncEventListener
                throw NullPointerException()
            }
            14 -> {
                // Branches 14 through 28 only unpack b, c and d into the nullable types each
                // static helper takes, and pass them on in the same order.
                dbqqppp.a(b as dbqqppp?, c as String?, d as bpbdqdp?)
            }
            15 -> {
                dpdqddb.a(b as dpdqddb?, c as String?, d as String?)
            }
            16 -> {
                dpdqppp.pppbppp.a(b as dpdqppp.pppbppp?, c as DeviceBean?, d as MutableList<Any>?)
            }
            17 -> {
                OooOOO.OooOOO.a(b as OooOOO.OooOOO?, c as o000O000?, d as HomeBean?)
            }
            18 -> {
                OooOOO.OooOOO0.a(b as OooOOO.OooOOO0?, c as o000O000?, d as HomeBean?)
            }
            19 -> {
                OooOOO.Oooo000.a(b as OooOOO.Oooo000?, c as o000O000?, d as ThingSecondaryListDataBean?)
            }
            20 -> {
                Oooo0.a(b as Oooo0?, c as ThingSecondaryListDataBean?, d as ThingListDataBean?)
            }
            21 -> {
                o00oO0o.OooO0o.OooO00o(b as ThingLocalDeviceListDataBean?, c as BusinessResponse?, d as o000O000?)
            }
            22 -> {
                ThingMatterController.pppbppp.bdpdqbp(b as IResultCallback?, c as String?, d as String?)
            }
            23 -> {
                Business.RequestTask.d(b as Business.RequestTask?, c as String?, d as String?)
            }
            24 -> {
                Business.RequestTask.b(b as Business.RequestTask?, c as Response?, d as Call?)
            }
            25 -> {
                FusionBusiness.RequestTask.a(b as FusionBusiness.RequestTask?, c as Response?, d as Call?)
            }
            26 -> {
                HighwayBusiness.RequestTask.a(b as HighwayBusiness.RequestTask?, c as Response?, d as Call?)
            }
            27 -> {
                ThingSmartCameraP2P.f(b as ThingSmartCameraP2P?, c as qdddbpp?, d as OperationDelegateCallBack?)
            }
            28 -> {
                BaseWebViewClient.a(b as String?, c as WebView?, d as Pair<String, Any>?)
            }
            else -> {
                // Also reached for selector 1, which has no branch of its own.
                ThingCommonCell.a(b as CharSequence?, c as ThingTextView?, d as ThingCommonCell?)
            }
        }
    }

    /**
     * Convenience constructor for branch 11. It stores notifyCallback in c and adapter in d, which
     * is where run() reads them.
     */
    constructor(diffResult: DiffUtil.DiffResult, adapter: BindingAdapter, notifyCallback: Runnable?) : this(11, diffResult, notifyCallback, adapter)
}
