/*
 * Implements four unrelated single-method interfaces on one holder of three untyped values, f, g
 * and h. Each method casts those values to its own types, so an instance is only meaningful
 * through the interface its creator intends. attachCompleter schedules renderer setup that settles
 * a future. subscribe starts a user login that reports through a Flowable emitter. execute stores
 * an event and then passes its context with the value 1 to the scheduler's a.b.
 */
package androidx.camera.core.processing

import androidx.camera.core.DynamicRange
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.http.api.impl.AccountDataApiImpl
import com.valvodex.modular.http.api.impl.TuyaLoginCallback
import com.valvodex.modular.utils.AppLog
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.calverex.smart.home.sdk.ThingHomeSdk
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.core.FlowableOnSubscribe
import java.nio.file.Files
import java.nio.file.Path
import org.apache.commons.io.filefilter.PathVisitorFileFilter
import org.apache.commons.io.function.IOSupplier

public class c_2(
    @JvmField public val f: Any?,
    @JvmField public val g: Any?,
    @JvmField public val h: Any?
) : CallbackToFutureAdapter.Resolver<Any?>, FlowableOnSubscribe<Any>, SynchronizationGuard.CriticalSection<Any?>, IOSupplier<Any?> {
    /**
     * Hands an e task with selector 0, together with a g_2(0), to the processor's e method. That
     * task initializes the renderer and settles the completer with null, or with the
     * RuntimeException it hits.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val defaultSurfaceProcessor = f as DefaultSurfaceProcessor
        val dynamicRange = g as DynamicRange?
        val shaderProvider = h as ShaderProvider?
        defaultSurfaceProcessor.e(
            e(
                0,
                defaultSurfaceProcessor,
                dynamicRange,
                shaderProvider,
                completer
            ),
            g_2(0)
        )
        // The returned string only labels the future, which CallbackToFutureAdapter includes in
        // the future's toString output.
        return "Init GlRenderer"
    }

    override fun subscribe(emitter: FlowableEmitter<Any>) {
        val uid = f as String
        val pwd = g as String
        val countryCode = h as String
        // Only the uid goes into the log; the password is never logged.
        AppLog.log(3, AccountDataApiImpl.logTag(), "tuya login: $uid")
        // The login arguments go in country code, uid, password order, which differs from the f,
        // g, h field order. Results reach subscribers through the emitter wrapped in the callback.
        ThingHomeSdk.getUserInstance()
            .loginOrRegisterWithUid(countryCode, uid, pwd, false, TuyaLoginCallback(uid, emitter))

    }

    /**
     * Runs as a critical section of the synchronization guard. Branch 3 of e builds this object
     * with h already set to the event returned by transportBackend.a.
     */
    override fun execute(): Any? {
        val scheduler = f as DefaultScheduler
        val transportContext = g as TransportContext
        val eventInternal = h as EventInternal
        // The event is stored with d1 first, so a.b for the same context is called only after that
        // call returns.
        scheduler.d.d1(transportContext, eventInternal)
        scheduler.a.b(transportContext, 1)
        return null
    }

    override fun get(): Any? {
        val pathVisitorFileFilter = f as PathVisitorFileFilter
        val path = g as Path
        if (Files.isDirectory(path)) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }
}
