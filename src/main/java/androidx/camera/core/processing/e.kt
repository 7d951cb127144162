/*
 * Bundles a selector a_4 with up to four payloads into a Runnable, and run() casts the payloads
 * separately for each branch. Branch 0 initializes the processor's GL renderer and settles a
 * future. Branch 2 writes an image to a disk cache and then releases it. Branch 3 looks up a
 * transport backend, converts the event, queues its storage through c_2 and reports the outcome to
 * a callback. The remaining branches pass their payloads on to a media listener or to static
 * helpers.
 */
package androidx.camera.core.processing

import androidx.camera.core.DynamicRange
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import com.facebook.cache.common.CacheKey
import com.facebook.imagepipeline.cache.BufferedDiskCache
import com.facebook.imagepipeline.image.EncodedImage
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.calverex.sdk.hardware.dpqdqbb
import com.calverex.sdk.home.OooOOO
import com.calverex.sdk.home.bean.ThingSecondaryListDataBean
import com.calverex.sdk.home.o000O000
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.ipccamerasdk.bean.CameraInfoBean
import com.calverex.smart.camera.middleware.p2p.ThingSmartCameraP2P
import com.calverex.smart.home.sdk.bean.HomeBean

public class e(
    @JvmField public val a_4: Int,
    @JvmField public val b: Any?,
    @JvmField public val c: Any?,
    @JvmField public val d: Any?,
    @JvmField public val e: Any?
) : Runnable {
    override fun run() {
        when (a_4) {
            0 -> {
                val defaultSurfaceProcessor = b as DefaultSurfaceProcessor
                val dynamicRange = c as DynamicRange?
                val shaderProvider = d as ShaderProvider?
                val completer = e as CallbackToFutureAdapter.Completer<Any?>
                // The renderer is read from the processor's a_4 field when the task runs, not when
                // it is created.
                val glRenderer = defaultSurfaceProcessor.a_4
                try {
                    // On success the completer receives null. A RuntimeException from l fails the
                    // completer with that exception instead.
                    glRenderer.l(dynamicRange, shaderProvider)
                    completer.b(null)
                } catch (e: RuntimeException) {
                    completer.d(e)
                }
            }
            1 -> {
                val eventDispatcher = b as androidx.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher
                val mediaSourceEventListener = c as MediaSourceEventListener
                // The listener gets the dispatcher's a together with the period id and load data
                // carried here. Branch 7 of a_2 uses the dispatcher's own b field at this position
                // instead.
                val mediaPeriodId = d as MediaSource.MediaPeriodId?
                val mediaLoadData = e as MediaLoadData?
                mediaSourceEventListener.U(eventDispatcher.a, mediaPeriodId, mediaLoadData)
            }
            2 -> {
                // This branch never reads b.
                val bufferedDiskCache = c as BufferedDiskCache
                val cacheKey = d as CacheKey
                val encodedImage = e as EncodedImage?
                try {
                    // The finally block runs even if h throws, so on every path the image is
                    // passed to g.e and then released by EncodedImage.b. encodedImage must be
                    // non-null here because of the !! assertion.
                    bufferedDiskCache.h(cacheKey, encodedImage)
                } finally {
                    bufferedDiskCache.g.e(cacheKey, encodedImage!!)
                    EncodedImage.b(encodedImage)
                }
            }
            3 -> {
                val scheduler = b as DefaultScheduler
                val transportContext = c as TransportContext
                val transportScheduleCallback = d as TransportScheduleCallback
                val eventInternal = e as EventInternal
                val logger = DefaultScheduler.f
                try {
                    // Looks up the backend by the name from transportContext.b(). If no backend is
                    // registered under that name, the code below logs a warning and fails the
                    // callback.
                    val transportBackend = scheduler.c.get(transportContext.b())
                    if (transportBackend == null) {
                        val format = String.format(
                            "Transport backend '%s' is not registered",
                            *arrayOf<Any>(transportContext.b())
                        )
                        DefaultScheduler.f.warning(format)
                        val error = IllegalArgumentException(format)
                        // The failure is reported through the callback, and the return skips the
                        // success call further down.
                        transportScheduleCallback.a(error)
                        return
                    }
                    // transportBackend.a(eventInternal) is evaluated before i is called. If that
                    // conversion throws, control goes to the catch below and the callback receives
                    // the exception.
                    scheduler.e.i(
                        c_2(
                            scheduler,
                            transportContext,
                            transportBackend.a(eventInternal)
                        )
                    )
                    // Success is signalled as soon as i has returned.
                    transportScheduleCallback.a()
                } catch (exc: Exception) {
                    // Any Exception thrown by the lookup, the conversion, i or the success call is
                    // logged and then passed to the callback.
                    DefaultScheduler.f.warning("Error scheduling event " + exc.message)
                    transportScheduleCallback.a(exc)
                }
            }
            4 -> {
                // Branches 4 and 5 only unpack the payloads into the helpers' nullable parameter
                // types.
                dpqdqbb.pdqppqb.a(b as dpqdqbb.pdqppqb?, c as String?, d as String?, e as String?)
            }
            5 -> {
                OooOOO.Oooo000.b(b as OooOOO.Oooo000?, c as o000O000?, d as HomeBean?, e as ThingSecondaryListDataBean?)
            }
            else -> {
                // Reached for selector 6 and for any other value that has no branch of its own.
                val thingSmartCameraP2P = b as ThingSmartCameraP2P?
                val str = c as String?
                val smartCameraInfoBean = d as CameraInfoBean?
                val operationDelegateCallBack = e as OperationDelegateCallBack?
                ThingSmartCameraP2P.a(thingSmartCameraP2P, str, smartCameraInfoBean, operationDelegateCallBack)
            }
        }
    }
}
