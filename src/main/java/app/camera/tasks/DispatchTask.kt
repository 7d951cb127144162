/*
 * Acts as one shared callback object for several unrelated library interfaces: each overridden
 * method treats the captured [arg1] and [arg2] as the receiver and values it needs, casts them,
 * and forwards them with the call's own arguments to a library or SDK routine. Methods that serve
 * more than one use switch on [opcode]; any opcode not listed falls to the `else` branch instead
 * of failing. The three constructor values never change after construction, so one instance can be
 * invoked repeatedly. A cast written `as T` throws when the argument is null or of another type,
 * while `as T?` lets null through to the callee.
 */
package app.camera.tasks

import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.CameraX
import androidx.camera.core.impl.Config
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.AudioAttributes
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.valvodex.universal.PdfFragment
import com.facebook.cache.common.WriterCallback
import com.facebook.common.internal.CountingOutputStream
import com.facebook.imagepipeline.cache.BufferedDiskCache
import com.facebook.imagepipeline.image.EncodedImage
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.calverex.sdk.bluetooth.bdbbqbd
import com.calverex.sdk.bluetooth.bdpqppd
import com.calverex.sdk.bluetooth.dpdqqdd
import com.calverex.sdk.bluetooth.pbbqpqd
import com.calverex.sdk.bluetooth.pqppqpd
import com.calverex.sdk.device.cache.SmartCacheEntityManager
import com.calverex.sdk.device.cache.SmartCacheRelationManager
import com.calverex.sdk.device.dqqpqbq
import com.calverex.sdk.device.qbbdpbq
import com.calverex.sdk.device.qpppdbb
import com.calverex.smart.android.blemesh.bean.BLEUpgradeBean
import com.calverex.smart.cache.bean.CacheObj
import com.calverex.smart.camera.ipccamerasdk.monitor.Monitor
import com.calverex.smart.camera.ipccamerasdk.monitor.MonitorClickCallback
import com.calverex.smart.camera.middleware.widget.ThingMultiCameraView
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import java.io.File
import java.io.IOException
import java.nio.file.FileVisitResult
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.Path
import java.nio.file.attribute.FileTime
import java.time.Instant
import java.util.Objects
import org.apache.commons.io.FileUtils
import org.apache.commons.io.file.PathUtils
import org.apache.commons.io.filefilter.AgeFileFilter
import org.apache.commons.io.filefilter.EmptyFileFilter
import org.apache.commons.io.function.IOSupplier

/**
 * Shared callback implementation: [opcode] selects the behaviour, [arg1] and [arg2] hold the captured values.
 */
class DispatchTask(val opcode: Int, val arg1: Any?, val arg2: Any?) : Config.OptionMatcher,
    CallbackToFutureAdapter.Resolver<Void>, ListenerSet.Event<Any?>, ListenerSet.IterationFinishedEvent<Any?>,
    DefaultTrackSelector.TrackInfo.Factory<Nothing>, ObservableOnSubscribe<Any?>, WriterCallback,
    SynchronizationGuard.CriticalSection<Any?>, bdbbqbd, SmartCacheRelationManager.bdpdqbp, qbbdpbq.pdqppqb,
    MonitorClickCallback, IOSupplier<Any?> {
    override fun b(listener: Any?, flags: FlagSet?) {
        // Both casts are non-null, so a null collector throws here; a null player is passed on as
        // is.
        val analyticsCollector=this.arg1 as DefaultAnalyticsCollector
        val player=this.arg2 as Player?
        (listener as AnalyticsListener).w(player, AnalyticsListener.Events(
            flags, analyticsCollector.e))
    }

    override fun e(option: Config.Option<*>?) {
        val builder=this.arg1 as CaptureRequestOptions.Builder
        val config=this.arg2 as Config
        // The unchecked cast gives the option an `Any?` value type, so the same option and the two
        // values read from `config` can be handed together to `builder.a.W`.
        val anyOption = option as Config.Option<Any?>?
        builder.a.W(anyOption, config.i(anyOption), config.a(anyOption))
    }

    override fun execute(): Any? {
        // Opcode 17 selects the persisted-events branch; every other opcode, not only one specific
        // value, runs the map branch.
        when (opcode) {
            17 -> {
                val uploader = this.arg1 as Uploader
                val persistedEvents = this.arg2 as Iterable<PersistedEvent>?
                uploader.c.d0(persistedEvents)
                return null
            }
            else -> {
                val uploader = this.arg1 as Uploader
                val map = this.arg2 as Map<String, Int>
                // Each entry is reported separately, with its Int value first and its String key
                // last, all under reason INVALID_PAYLOD; an empty map reports nothing, and the
                // branch still returns null.
                for (entry in map.entries) {
                    uploader.i.c(entry.value, LogEventDropped.Reason.INVALID_PAYLOD, entry.key)
                }
                return null
            }
        }
    }

    @Throws(IOException::class)
    override fun f(os: CountingOutputStream) {
        // `checkNotNull` throws IllegalStateException when `r()` yields null, so nothing is
        // written to `os` in that case.
        checkNotNull((this.arg1 as EncodedImage).r()).let {
            (this.arg2 as BufferedDiskCache).c.a(it, os)
        }
    }

    @Throws(IOException::class)
    override fun get(): Any? {
        when (opcode) {
            // The three opcodes are 26 for the file-age check, 27 for the age filter, and anything
            // else for the empty-file filter.
            26 -> {
                val file = this.arg1 as File
                val instant = this.arg2 as Instant?
                FileUtils.a
                val path: Path? = file.toPath()
                val arrayOfLinkOption: Array<LinkOption> = emptyArray<LinkOption>()
                PathUtils.a
                val fileTime = FileTime.from(instant)
                val arrayOfLinkOption2: Array<LinkOption> = emptyArray<LinkOption>()
                Objects.requireNonNull(path, "path")
                // The result is true only when the path exists and its last-modified time is
                // strictly later than `instant`; for example, a file modified at 10:00 against
                // 09:00 gives true, while an equal time or a missing file gives false.
                return !(Files.notExists(path, *arrayOfLinkOption2) ||
                    Files.getLastModifiedTime(path, *arrayOfLinkOption).compareTo(fileTime) <= 0)
            }
            27 -> {
                val ageFileFilter = this.arg1 as AgeFileFilter
                val path2 = this.arg2 as Path?
                Objects.requireNonNull(path2, "path")
                // accept(File) compares the file's last-modified time with the filter's own cutoff
                // and applies its older/newer choice.
                return ageFileFilter.d(ageFileFilter.accept(path2!!.toFile()))
            }
            else -> {
                val emptyFileFilter = this.arg1 as EmptyFileFilter
                val path3 = this.arg2 as Path?
                EmptyFileFilter.c
                val result: FileVisitResult
                // A directory counts as empty when it lists no entry; any other path counts as
                // empty when its size is 0 bytes.
                if (Files.isDirectory(path3)) {
                    // `use` closes the stream that `Files.list` opens on the directory, even when
                    // `findFirst` throws, so no directory handle stays open.
                    result = Files.list(path3).use { stream ->
                        emptyFileFilter.d(!stream.findFirst().isPresent)
                    }
                } else {
                    // `Files.size` throws IOException when the path is missing or unreadable, and
                    // that exception propagates out of `get`.
                    result = emptyFileFilter.d(Files.size(path3) == 0L)
                }
                return result
            }
        }
    }

    override fun invoke(listener: Any?) {
        // Opcodes 2, 6, 9 and 11 forward to the listener; 3, 4, 5, 8 and 10 return without calling
        // it; every other opcode, such as 7 or 12, takes the video-size branch.
        when (opcode) {
            2 -> {
                val eventTime = this.arg1 as AnalyticsListener.EventTime?
                (listener as AnalyticsListener).l(eventTime, this.arg2 as PlaybackParameters?)
            }
            3 -> return
            4 -> return
            5 -> return
            6 -> {
                val eventTime = this.arg1 as AnalyticsListener.EventTime?
                (listener as AnalyticsListener).r(eventTime, this.arg2 as Tracks?)
            }
            8 -> return
            9 -> {
                val eventTime = this.arg1 as AnalyticsListener.EventTime?
                (listener as AnalyticsListener).D(eventTime, this.arg2 as Metadata?)
            }
            10 -> return
            11 -> {
                val eventTime = this.arg1 as AnalyticsListener.EventTime?
                (listener as AnalyticsListener).L(eventTime, this.arg2 as AudioAttributes?)
            }
            else -> {
                val eventTime = this.arg1 as AnalyticsListener.EventTime?
                val videoSize = this.arg2 as VideoSize?
                (listener as AnalyticsListener).s(eventTime, videoSize)
                videoSize!!.a
            }
        }
    }

    override fun a(emitter: ObservableEmitter<Any?>?) {
        // The subscribe call only hands over the captured String and fragment together with the
        // emitter; emitting items and completing are left to `loadStream`.
        PdfFragment.loadStream(this.arg1 as String?, this.arg2 as PdfFragment?, emitter)
    }

    /**
     * This three-argument overload ignores [opcode] and puts the two captured values ahead of the
     * call's own three arguments.
     */
    override fun bdpdqbp(data: pbbqpqd?, text: String?, reply: bdpqppd?) {
        dpdqqdd.a(this.arg1 as dpdqqdd?, this.arg2 as pqppqpd?, data, text, reply)
    }

    override fun run(): Any? {
        // Opcode 20 passes a list of cache objects, 21 an entity key, and any other opcode a
        // single cache object, each paired with the manager in [arg1].
        when (opcode) {
            20 -> {
                val smartCacheEntityManager = this.arg1 as SmartCacheEntityManager?
                val list = this.arg2 as MutableList<CacheObj>?
                val result = SmartCacheEntityManager.e(smartCacheEntityManager, list)
                return result
            }
            21 -> {
                val smartCacheEntityManager2 = this.arg1 as SmartCacheEntityManager?
                val entityKey =
                    this.arg2 as SmartCacheEntityManager.EntityKey?
                val result = SmartCacheEntityManager.c(smartCacheEntityManager2, entityKey)
                return result
            }
            else -> {
                val smartCacheEntityManager3 = this.arg1 as SmartCacheEntityManager?
                val cacheObj = this.arg2 as CacheObj?
                return SmartCacheEntityManager.b(smartCacheEntityManager3, cacheObj)
            }
        }
    }

    override fun c(rendererIndex: Int, group: TrackGroup?, support: IntArray?): List<Nothing>? {
        // The two routines take their arguments in different orders: `m` receives the captured
        // Parameters and IntArray before the renderer index, while `l` receives the renderer index
        // and group first, and the captured String replaces the IntArray.
        return when (this.opcode) {
            13 -> DefaultTrackSelector.m(
                this.arg1 as DefaultTrackSelector.Parameters?, this.arg2 as IntArray?,
                rendererIndex, group, support
            ) as List<Nothing>?
            else -> DefaultTrackSelector.l(
                rendererIndex, group, this.arg1 as DefaultTrackSelector.Parameters?, this.arg2 as String?,
                support
            ) as List<Nothing>?
        }
    }

    override fun bdpdqbp(success: Boolean) {
        // Both branches pass the same BLEUpgradeBean and `success` flag; only the receiver type in
        // [arg1] differs, chosen by whether the opcode is 23.
        when(this.opcode){
            23->{
                dqqpqbq.b(this.arg1 as dqqpqbq?,this.arg2 as BLEUpgradeBean?, success)
            }
            else->{
                qpppdbb.a(this.arg1 as qpppdbb?,this.arg2 as BLEUpgradeBean?, success)
            }
        }
    }

    override fun d(completer: CallbackToFutureAdapter.Completer<Void>?): Any? {
        val processCameraProvider=this.arg1 as ProcessCameraProvider?
        ProcessCameraProvider.a(this.arg2 as CameraX?, processCameraProvider, completer)
        // CallbackToFutureAdapter uses the returned object only as a debug label for the future,
        // and `completer` is completed inside `ProcessCameraProvider.a`, not here.
        return "ProcessCameraProvider-initializeCameraX"
    }

    override fun onClick() {
        // The click forwards the captured view and monitor; the callback's own signature carries
        // no data of its own.
        ThingMultiCameraView.d(this.arg1 as ThingMultiCameraView?,this.arg2 as Monitor?)
    }

}
