/*
 * Runs one of many unrelated callbacks when executed, choosing the action by opcode and casting
 * target and payload to the types that action needs. Each branch unpacks its two objects and hands
 * them to a method on the target, a listener or a static helper, so one class can serve many
 * posted tasks. A mismatched opcode and argument pair fails with ClassCastException only when run
 * is called. Any opcode without its own branch, including 4, 7, 13, 14 and any value above 28,
 * falls into the final FragmentActivity branch.
 */
package androidx.camera.video.internal.audio

import android.app.Activity
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Process
import android.view.Surface
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.camera.video.internal.BufferProvider
import androidx.camera.video.internal.encoder.InputBuffer
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerView
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.embedding.SplitInfo
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend
import com.valvodex.baseuslibrary.extension.getTag
import com.valvodex.component.xm.utils.AppFileUtil
import com.valvodex.devices.viewmodel.LiveViewModel
import com.valvodex.devices.viewmodel.PlaybackViewModel
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.js.WebViewFragment
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.ConnectStateController
import com.valvodex.modular.utils.WifiSignalPolling
import com.valvodex.modular.widget.ComToolBar
import com.facebook.imagepipeline.core.PriorityThreadFactory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.common.base.Supplier
import com.google.common.util.concurrent.Callables
import com.google.firebase.firestore.core.ActivityScope
import com.jalvivia.sdk.MP4Info

/**
 * Only the chosen branch gives target and payload their types; payload can be null only where the
 * branch casts it to a nullable type, as with the Int? results, and some branches ignore target
 * entirely.
 */
class DispatchRunnable(val opcode: Int, val target: Any?, val payload: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    public override fun run() {
        when (opcode) {
            0 -> {
                val audioSource: AudioSource
                audioSource = target as AudioSource
                val bufferProvider: BufferProvider<InputBuffer>
                bufferProvider = payload as BufferProvider<InputBuffer>
                // Only the state's ordinal is checked: ordinals 0 and 1 allow swapping the
                // provider, 2 raises an AssertionError, and any other ordinal leaves the source
                // untouched.
                val ordinal = audioSource.mState.ordinal
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal == 2) {
                        throw AssertionError("AudioSource is released")
                    }
                } else if (audioSource.mBufferProvider != bufferProvider) {
                    audioSource.resetBufferProvider(bufferProvider)
                }
            }

            1 -> {
                val callback: AudioSource.AudioSourceCallback
                callback = payload as AudioSource.AudioSourceCallback
                // Reports an amplitude of exactly zero; target is not read in this branch.
                callback.onAmplitudeValue(0.0)
            }

            2 -> {
                val callback: AudioSource.AudioSourceCallback
                callback = target as AudioSource.AudioSourceCallback
                val error: Throwable
                error = payload as Throwable
                callback.onError(error)
            }

            3 -> {
                val audioSource: AudioSource
                audioSource = target as AudioSource
                val releaseCompleter: CallbackToFutureAdapter.Completer<Void?>
                releaseCompleter = payload as CallbackToFutureAdapter.Completer<Void?>
                try {
                    // For ordinals 0 and 1 the buffer provider is cleared before the completer is
                    // settled; for every other state the release future completes successfully at
                    // once and run returns.
                    when (audioSource.mState.ordinal) {
                        0, 1 -> {
                            audioSource.resetBufferProvider(null)
                        }

                        else -> {
                            releaseCompleter.set(null)
                            return
                        }
                    }
                    // the rest of the release path always fails on a null reference
                    throw NullPointerException()
                } catch (e: Throwable) {
                    // Any failure, including the one thrown above, completes the release future
                    // exceptionally instead of escaping run.
                    releaseCompleter.setException(e)
                }
            }

            5 -> {
                val callback: ResourcesCompat.FontCallback
                val typeface: Typeface
                callback = target as ResourcesCompat.FontCallback
                typeface = payload as Typeface
                callback.onFontRetrieved(typeface)
            }

            6 -> {
                val dispatchQueue: DispatchQueue
                val runnable: Runnable
                dispatchQueue = target as DispatchQueue
                runnable = payload as Runnable
                // offer returns false instead of blocking when the queue cannot take more, and the
                // runnable is then rejected with an exception; draining starts only after a
                // successful enqueue.
                if (dispatchQueue.queue.offer(runnable)) {
                    dispatchQueue.drainQueue()
                } else {
                    throw IllegalStateException("cannot enqueue any more runnables".toString())
                }
            }

            8 -> {
                val observer: NetworkTypeObserver.Listener
                val networkTypeObserver: NetworkTypeObserver
                networkTypeObserver = target as NetworkTypeObserver
                observer = payload as NetworkTypeObserver.Listener
                // The network type is read while holding the observer's lock, but the listener is
                // called after the lock is released, so it never runs while holding that lock.
                val networkType = synchronized(networkTypeObserver.networkTypeLock) {
                    networkTypeObserver.networkType
                }
                observer.onNetworkTypeChanged(networkType)
            }

            9 -> {
                val dispatcher: AudioRendererEventListener.EventDispatcher
                val message: String
                dispatcher = target as AudioRendererEventListener.EventDispatcher
                message = payload as String
                // Throws NullPointerException if the dispatcher has no listener set.
                dispatcher.listener!!.onAudioDecoderReleased(message)
            }

            10 -> {
                val s: SphericalGLSurfaceView
                val surfaceTexture: SurfaceTexture
                val newSurface: Surface
                val oldTexture: SurfaceTexture?
                val oldSurface: Surface?
                s = target as SphericalGLSurfaceView
                surfaceTexture = payload as SurfaceTexture
                // The previous texture and surface are captured first so they can be released only
                // after the new pair is stored and announced.
                oldTexture = s.surfaceTexture
                oldSurface = s.surface
                newSurface = Surface(surfaceTexture)
                s.surfaceTexture = surfaceTexture
                s.surface = newSurface
                // Every listener receives the new surface before the old texture and surface are
                // released.
                for (listener in s.videoSurfaceListeners) {
                    listener.onVideoSurfaceCreated(newSurface)
                }
                if (oldTexture != null) {
                    oldTexture.release()
                }
                if (oldSurface != null) {
                    oldSurface.release()
                }
            }

            11 -> {
                val playerView: PlayerView
                val bitmap: Bitmap
                playerView = target as PlayerView
                bitmap = payload as Bitmap
                PlayerView.onImageAvailable(playerView, bitmap)
            }

            12 -> {
                val initializer: ProfileInstallerInitializer
                val context: Context
                initializer = target as ProfileInstallerInitializer
                context = payload as Context
                ProfileInstallerInitializer.scheduleInstall(initializer, context)
            }

            15 -> {
                val wrapper: ExtensionEmbeddingBackend.SplitListenerWrapper
                wrapper = target as ExtensionEmbeddingBackend.SplitListenerWrapper
                val splits = payload as List<SplitInfo>
                wrapper.callback.accept(splits)
            }

            16 -> {
                val callback: SidecarWindowBackend.WindowLayoutChangeCallbackWrapper
                callback = target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper
                val layout = payload as WindowLayoutInfo
                callback.callback.accept(layout)
            }

            17 -> {
                val liveViewModel: LiveViewModel
                liveViewModel = target as LiveViewModel
                val event: String
                event = payload as String
                LiveViewModel.handleEvent(liveViewModel, event)
            }

            18 -> {
                val liveViewModel: LiveViewModel
                liveViewModel = target as LiveViewModel
                val ret: Int?
                ret = payload as Int?
                AppLog.log(3, liveViewModel.getTag(), "p2p connected, ret: " + ret)
                val polling: WifiSignalPolling?
                polling = liveViewModel.wifiSignalPolling
                // When polling is set up, one poll runs right away and pollTask is posted on the
                // polling handler to run after pollInterval milliseconds; without it only the log
                // line happens.
                if (polling != null) {
                    polling.pollListener.onPoll()
                    polling.handler.postDelayed(polling.pollTask, polling.pollInterval)
                }
            }

            19 -> {
                val playbackViewModel: PlaybackViewModel
                val controller: ConnectStateController
                playbackViewModel = target as PlaybackViewModel
                controller = payload as ConnectStateController
                playbackViewModel.closeP2p(controller, true)
            }

            20 -> {
                val mp4Info: MP4Info
                mp4Info = payload as MP4Info
                // target is not used here; the file is saved through the application context
                // rather than any screen's context.
                AppFileUtil.saveVideoToGallery(BaseApplication.appContext, mp4Info.getFilePath(), true)
            }

            21 -> {
                val playbackViewModel: PlaybackViewModel
                playbackViewModel = target as PlaybackViewModel
                val ret: Int?
                ret = payload as Int?
                AppLog.log(3, playbackViewModel.getTag(), "p2p connected, ret: " + ret)
            }

            22 -> {
                val fragment: WebViewFragment
                val title: String
                fragment = target as WebViewFragment
                title = payload as String
                WebViewFragment.updateTitle(fragment, title)
            }

            23 -> {
                val context: Context
                context = target as Context
                val mView: View
                mView = payload as View
                val imm: InputMethodManager
                // The service is looked up by its string name, and flags 0 asks for the keyboard
                // with no extra options.
                imm = context.getSystemService("input_method") as InputMethodManager
                val flags: Int
                flags = 0
                imm.showSoftInput(mView, flags)
            }

            24 -> {
                val title: TextView
                val toolBar: ComToolBar
                toolBar = target as ComToolBar
                title = payload as TextView
                val width: Float
                // The title counts as too wide when its measured text is wider than the view's
                // content width; for example, textWidth 300 against a width of 280 with 10 padding
                // on each side leaves 260, so 300 triggers the reservation, while a textWidth of 0
                // never does.
                width = toolBar.textWidth
                if (width > 0.0f && width > title.getWidth() - title.getPaddingStart() - title.getPaddingEnd()) {
                    val secondIcon: View? = toolBar.mIvRightSecondIcon
                    // Visibility 0 is View.VISIBLE, so space is reserved only when the second
                    // icon, the right icon and the right text are each either absent or not
                    // visible.
                    if (secondIcon == null || secondIcon.getVisibility() != 0) {
                        val rightIcon: View? = toolBar.mIvRightIcon
                        if (rightIcon == null || rightIcon.getVisibility() != 0) {
                            val rightText: View? = toolBar.mTvRight
                            if (rightText == null || rightText.getVisibility() != 0) {
                                // the title is too wide and nothing sits at the end: reserve space on that side
                                if (toolBar.isRtl()) {
                                    // mFlags holds the title's original end padding, with a
                                    // negative value meaning nothing is saved yet; it is captured
                                    // only once, so repeated runs keep the first value. In RTL the
                                    // end side is the left.
                                    if (toolBar.mFlags < 0) {
                                        toolBar.mFlags = title.getPaddingLeft()
                                    }
                                    title.setPadding(toolBar.getContext().getResources().getDimensionPixelSize(2131165751), title.getPaddingTop(), title.getPaddingRight(), title.getPaddingBottom())
                                    return
                                }
                                if (toolBar.mFlags < 0) {
                                    toolBar.mFlags = title.getPaddingRight()
                                }
                                title.setPadding(title.getPaddingLeft(), title.getPaddingTop(), toolBar.getContext().getResources().getDimensionPixelSize(2131165751), title.getPaddingBottom())
                                return
                            }
                        }
                    }
                }
                // restore the original end padding
                if (toolBar.mFlags >= 0 && title.getPaddingEnd() != toolBar.mFlags) {
                    if (toolBar.isRtl()) {
                        title.setPadding(toolBar.mFlags, title.getPaddingTop(), title.getPaddingRight(), title.getPaddingBottom())
                    } else {
                        title.setPadding(title.getPaddingLeft(), title.getPaddingTop(), toolBar.mFlags, title.getPaddingBottom())
                    }
                }
            }

            25 -> {
                val threadFactory: PriorityThreadFactory
                val runnable: Runnable
                threadFactory = target as PriorityThreadFactory
                runnable = payload as Runnable
                try {
                    // If setting the priority throws, the error is ignored and the runnable still
                    // runs at the thread's current priority.
                    Process.setThreadPriority(threadFactory.threadPriority)
                } catch (e: Throwable) {
                }
                runnable.run()
            }

            26 -> {
                val service: JobService
                val params: JobParameters
                service = target as JobInfoSchedulerService
                params = payload as JobParameters
                // Passing false tells the scheduler that this job does not need to be rescheduled.
                service.jobFinished(params, false)
            }

            27 -> {
                val nameSupplier: Supplier<*>
                nameSupplier = target as Supplier<*>
                val runnable: Runnable
                runnable = payload as Runnable
                val thread = Thread.currentThread()
                val oldName: String
                oldName = thread.getName()
                val restored: Boolean
                // The supplied name is applied to the current thread only while the runnable runs;
                // the returned flag records whether the rename took effect.
                restored = Callables.trySetName(nameSupplier.get() as String, thread)
                try {
                    runnable.run()
                } finally {
                    // Restoring happens in finally, so it also runs when the runnable throws, and
                    // only if the rename succeeded.
                    if (restored) {
                        Callables.trySetName(oldName, thread)
                    }
                }
            }

            28 -> {
                ActivityScope.onActivityStopCallOnce(target as Activity, payload as Runnable)
            }

            else -> {
                // Every opcode not matched above lands here, so a wrong opcode usually fails at
                // this cast.
                ActivityScope.onFragmentActivityStopCallOnce(target as FragmentActivity, payload as Runnable)
            }
        }
    }
}
