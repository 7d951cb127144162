/*
 * Decides whether the app shows activities side by side, tracks whether it runs on a large
 * foldable screen, and forwards split rules to a replaceable container. Split support combines a
 * stored switch, a pack setting and the SplitController status. It is published through a state
 * flow, and the home activity watches that flow while resumed to call LargeScreen.modeChanged.
 * Fold state comes from two paths: layout updates collected while an activity is resumed, and a
 * one-off check before an activity is created, which the live path cancels. Size helpers merge
 * window metrics with the display size to derive the split page width and ratio.
 */
package com.calverex.basic.split

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.embedding.SplitController
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowMetrics
import androidx.window.layout.WindowMetricsCalculator
import com.calverex.basic.fold.FoldDevicesUtils
import com.calverex.basic.pad.ThingPadUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.router.UrlBuilder
import com.calverex.smart.common.ktx.getIntKv
import com.calverex.smart.common.ktx.getResBool
import com.calverex.smart.common.ktx.resolveActivity
import com.calverex.smart.common.ktx.simpleStart
import com.calverex.smart.thingpackconfig.PackConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.w
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * A single process-wide object, so fold and split state is shared by every activity that reads it.
 */
object ThingSplitController: SplitRuleContainer {
    const val SPLIT_SWITCH = "app_support_split_window"
    /**
     * Whether the current screen counts as a large foldable screen. Both fold paths write it, and
     * the size helpers switch to a one-half split when it is true.
     */
    private var foldable = MutableStateFlow(false)

    /**
     * Backing flow for split support. Only isSupportSplit emits to it, and isSplitMode reads its
     * current value.
     */
    private val _split = MutableStateFlow(false)
    val supportSplit: Flow<Boolean> = _split

    /**
     * True when the screen is a large foldable and split mode is off. It is recomputed on each
     * calibration and each layout update.
     */
    private var foldableLargeScreen = false
    /**
     * Receives every SplitRuleContainer call made on this object. It stays NoSplit until another
     * container is assigned.
     */
    var ruleContainer: SplitRuleContainer = NoSplit


    @JvmStatic
    fun isSupportSplit(context: Context): Boolean {
        // The stored switch defaults to 0. Values 0 and 1 both defer to isSplitConfigOk, and any
        // other value turns split off.
        val kvSwitch = getIntKv(SPLIT_SWITCH, 0)
        val shouldEnable = when(kvSwitch) {
            0 -> isSplitConfigOk(context)
            1 -> {
                isSplitConfigOk(context)
            }
            else -> {
                false
            }
        }
        // The emission needs a FragmentActivity's lifecycle scope, so for other contexts the flow
        // keeps its previous value. Split is only emitted as on when the config allows it and the
        // device is either a pad in landscape or a large foldable.
        val act = context.resolveActivity()
        if (act is FragmentActivity) {
            act.lifecycleScope.launch {
                _split.emit(shouldEnable && (ThingPadUtil.isPadLandScapeMode() || foldable.value))
            }
        }

        log( "support embed:$shouldEnable, is pad:${ThingPadUtil.isPad()}, foldable:${foldable.value}")
        return _split.value
    }

    @JvmStatic
    fun isFoldable() = foldable.value

    @JvmStatic
    fun isSplitConfigOk(context: Context): Boolean {
        // The pack setting, which defaults to the wrapper resource flag, must be on before the
        // SplitController status is consulted.
        if (!PackConfig.getBoolean(
                "is_support_split_window",
                com.calverex.smart.basic.wrapper.R.bool.is_support_split_window.getResBool()
            )
        ) {
            return false
        }
        return SplitController.getInstance(context).a.c() == SplitController.SplitSupportStatus.b
    }



    private var homeLifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null
    private var calibrateFoldableLargeScreenJob: Job? = null
    /**
     * Starts a one-off check of fold state for an activity about to be created, cancelling any
     * earlier check still running.
     */
    private fun calibrateFoldableLargeScreen(act: FragmentActivity) {
        calibrateFoldableLargeScreenJob?.cancel()
        calibrateFoldableLargeScreenJob = null
        calibrateFoldableLargeScreenJob = act.lifecycleScope.launch {
            var prevFoldable = false
            try {
                // The layout update path stores this flag once it has seen a large foldable
                // screen, so this check does nothing until that has happened.
                val microDevice =
                    ThingSecurityPreferenceGlobalUtil.getBoolean(
                        ThingPadUtil.IS_FOLDABLE_DEVICE
                    )
                if (!microDevice) {
                    return@launch
                }
                val isLaScreen =
                    FoldDevicesUtils.isFoldLargeSrceenDevice(act)
                // The previous value is kept so a change can be detected after the new value is
                // emitted.
                prevFoldable = foldable.value
                foldable.emit(isLaScreen)
            } catch (ex: Exception) {
                log( "calibrate   mode Exception ${ex.message}")
                return@launch
            }
            try {
                val splitE = isSplitMode()
                foldableLargeScreen = foldable.value && !splitE
                L.d(
                    "LargeScreen",
                    "calibrateFoldableLargeScreen onWindowLayoutInfoChange,split:$splitE, isfold ${foldable.value} ,foldableLargeScreen:$foldableLargeScreen"
                )
                // A mode change is announced only when the fold state flipped and split mode is
                // off. Changes in split support are handled by the home activity's collector.
                if (prevFoldable != foldable.value && !splitE) {
                    LargeScreen.modeChanged(act)
                }
            } catch (ex: Exception) {
                log( "calibrate   mode Exception ${ex.message}")
            }
        }
    }

    @JvmStatic
    fun onHomeCreated(activity: FragmentActivity) {
        // Initialises the fold helpers before the home activity subscribes to its own layout
        // updates.
        FoldDevicesUtils.init(activity)
        activity.onWindowLayoutInfoChange()
        activity.lifecycleScope.launch {
            try {
                // Applies the mode once at start, then watches split support on each resume.
                LargeScreen.modeChanged(activity)
                activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // Seeded from the current value so that the state flow's first replayed
                    // emission does not cause a second mode change. It is seeded again each time
                    // the activity resumes.
                    var lastSplitStatus = isSplitMode()
                    supportSplit.collectLatest {
                        log( "supportSplit change $it")
                        if (lastSplitStatus != it) {
                            lastSplitStatus = it
                            LargeScreen.modeChanged(activity)
                        }
                    }
                }
            } catch (ex: Exception) {
                log( "onHomeCreated init mode Exception ${ex.message}")
            }
        }
        // Each call replaces the callback registered on the application. Pre-create runs a one-off
        // calibration, and create subscribes to live layout updates.
        homeLifecycleCallbacks?.let { activity.application.unregisterActivityLifecycleCallbacks(it) }
        // Only the pre-create and create callbacks do any work; the other callbacks are empty.
        val callbacks = object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (FoldDevicesUtils.isFoldDevice()
                    && activity is FragmentActivity
                ) {
                    calibrateFoldableLargeScreen(activity)
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (FoldDevicesUtils.isFoldDevice()
                    && activity is FragmentActivity
                ) {
                    activity.onWindowLayoutInfoChange()
                }
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        }
        // Kept so that the next call can unregister it.
        homeLifecycleCallbacks = callbacks
        activity.application.registerActivityLifecycleCallbacks(callbacks)
    }

    @JvmStatic
    fun isSplitMode() = _split.value

    @JvmStatic
    fun isFoldableLargeScreen() = foldableLargeScreen

    /**
     * Runs the layout subscription through simpleStart. Inside it, collection restarts each time
     * the activity resumes and stops when it leaves the resumed state.
     */
    private fun FragmentActivity.onWindowLayoutInfoChange() {
        this.simpleStart {
            this@onWindowLayoutInfoChange.lifecycleScope.launch {
                this@onWindowLayoutInfoChange.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // Live layout updates supersede the one-off calibration, so the two paths do
                    // not both emit fold state for the same change.
                    calibrateFoldableLargeScreenJob?.cancel()
                    calibrateFoldableLargeScreenJob = null
                    try {
                        WindowInfoTracker.getOrCreate(this@onWindowLayoutInfoChange)
                            .windowLayoutInfo(this@onWindowLayoutInfoChange).w()
                            .collect {
                                val act = this@onWindowLayoutInfoChange
                                val isLaScreen =
                                    FoldDevicesUtils.isFoldLargeSrceenDevice(act)

                                L.i(
                                    "LargeScreen",
                                    "onWindowLayoutInfoChange, isLaScreen:$isLaScreen , act:${act.javaClass.name}"
                                )
                                // Both values are read before the emission, so the change test
                                // below compares the old fold state with the new one.
                                var prevFoldable = foldable.value
                                var splitE = isSplitMode()

                                foldable.emit(isLaScreen)
                                // Persists that a large foldable screen was seen, which lets later
                                // calibrations proceed.
                                if (foldable.value) ThingSecurityPreferenceGlobalUtil.set(
                                    ThingPadUtil.IS_FOLDABLE_DEVICE,
                                    true
                                )

                                // On a large foldable screen with split off, split support is
                                // evaluated again, and that call may emit a new split value.
                                if (foldable.value) {
                                    if (!splitE) {
                                        splitE = isSupportSplit(act)
                                    }
                                }
                                foldableLargeScreen = foldable.value && !splitE

                                L.i(
                                    "LargeScreen",
                                    "onWindowLayoutInfoChange,split:$splitE, isfold: ${foldable.value} ,foldableLargeScreen:$foldableLargeScreen"
                                )
                                // Uses the same rule as the one-off calibration: only flips of
                                // fold state outside split mode are announced.
                                if (prevFoldable != foldable.value && !splitE) {
                                    LargeScreen.modeChanged(act)
                                }
                            }
                    } catch (ex: Exception) {
                        log(
                            "other activity Created init mode Exception ${ex.message}"
                        )
                    }
                }
            }
        }
    }

    @JvmStatic
    fun getSplitPageWidth(activity: Activity): Float {
        // Page width is a share of the shorter side: half on a foldable and 9/16 otherwise. For
        // example, a 2560 by 1600 window that is not foldable gives 1600 × 9 / 16 = 900.
        val size = this.getFullWindowSize(activity)
        val piParam = if (foldable.value) 2 else 16
        val piRate = if (foldable.value) 1 else 9
        val padScreenWidth = ThingPadUtil.getWindowScreenSize(activity)[0].toInt()
        val width0 = size.bounds.width()
        // The full-window width is kept only when it is within 100 px of the pad screen width. For
        // example, 2560 against 2500 keeps 2560, while 2560 against 1280 uses 1280.
        val width = if (abs(width0 - padScreenWidth) <= 100) width0 else padScreenWidth
        val height = size.bounds.height()
        val pageWidth = Math.min(width, height) * piRate * 1.0f / (piParam)
        return pageWidth
    }

    @JvmStatic
    fun getSplitRatio(activity: Activity): Float {
        val piParam = if (foldable.value) 2 else 16
        val piRate = if (foldable.value) 1 else 9
        val size = this.getFullWindowSize(activity)
        val width = size.bounds.width()
        val height = size.bounds.height()
        // foldables split by width, other devices by a 9:16 share of the height
        val ratio =
            ((if (foldable.value) width else height) * piRate * 1.0f / piParam) / width
        // A share larger than the whole width falls back to an even split. For example, a window
        // 1000 wide and 2000 high gives 1125 / 1000, so 0.5 is returned.
        return if (ratio > 1f) 0.5f else ratio
    }

    private fun log(msg: String) {
        L.i("ThingSplitController", msg)
    }

    /**
     * This and each SplitRuleContainer call below are forwarded unchanged to ruleContainer.
     */
    override fun destroy() {
        ruleContainer.destroy()
    }

    override fun interceptStartActivity(
        intent: Intent,
        requestCode: Int,
        bundle: Bundle?
    ): Boolean {
        return ruleContainer.interceptStartActivity(intent, requestCode, bundle)
    }

    override fun interceptRouter(origin: UrlBuilder): UrlBuilder {
        return ruleContainer.interceptRouter(origin)
    }

    override fun canFinish(): Boolean {
        return ruleContainer.canFinish()
    }

    override fun interceptNewIntent(intent: Intent, top: Int): Boolean {
        return ruleContainer.interceptNewIntent(intent, top)
    }



    @JvmStatic
    fun getFullWindowSize(context: Context): WindowMetrics {
        // Both context-based helpers throw IllegalArgumentException when no activity can be
        // resolved from the context.
        val activity = context.resolveActivity() ?: throw IllegalArgumentException("${context::class.qualifiedName} is not activity")
        return getFullWindowSize(activity)
    }

    @JvmStatic
    fun getCurrentWindowSize(context: Context): WindowMetrics {
        val activity = context.resolveActivity() ?: throw IllegalArgumentException("${context::class.qualifiedName} is not activity")
        return getCurrentWindowSize(activity)
    }

    @JvmStatic
    fun getCurrentWindowSize(activity: Activity): WindowMetrics {
        // If the metrics calculator throws any exception, the display screen size is used instead,
        // as a rectangle at the origin.
        try {
            val size =
                WindowMetricsCalculator.getOrCreate().a(activity)
            L.d(
                "LargeScreen",
                "getCurrentWindowSize, size safe area ${size.bounds.height()},${size.bounds.width()}, ${activity.javaClass.name}"
            )
            return size
        } catch (e: Exception) {
            L.e(
                "LargeScreen",
                " getCurrentWindowSize error:${e.message}  "
            )
            val size = ThingPadUtil.getDisplayScreenSize(activity)
            val realWidth = size[0].toInt()
            val realHeight = size[1].toInt()
            val rect = Rect(0, 0, realWidth, realHeight)
            return WindowMetrics(rect)
        }
    }

    @JvmStatic
    fun getFullWindowSize(activity: Activity): WindowMetrics {
        return try {
            // The display size is the baseline. The calculator result replaces it when the
            // calculator succeeds; otherwise the baseline keeps empty insets.
            var realWidth = 0
            var realHeight = 0
            val size = ThingPadUtil.getDisplayScreenSize(activity)
            realWidth = size[0].toInt()
            realHeight = size[1].toInt()
            val rect = Rect(0, 0, realWidth, realHeight)
            var sizeRes =
                WindowMetrics(rect, WindowInsetsCompat.Builder().build())
            try {
                sizeRes =
                    WindowMetricsCalculator.getOrCreate().b(activity)
            } catch (e: Exception) {
                L.e("LargeScreen", " getFullWindowSize error:${e.message}  ")
            }
            L.d(
                "LargeScreen",
                "getFullWindowSize, size safe area ${sizeRes.bounds.height()},${sizeRes.bounds.width()}, ${activity.javaClass.name}"
            )
            val realWidth2 = sizeRes.bounds.width()
            // keep the measured width only when it is close to the display width
            val finalWidth = if (abs(realWidth2 - realWidth) <= 10) realWidth2 else realWidth
            // Height always comes from the display size, and the right edge is set to the chosen
            // width. For example, a measured 1080 against a display width of 1084 keeps 1080,
            // while against 2208 it uses 2208.
            val finalBounds = sizeRes.bounds
                .apply {
                    this.right = finalWidth
                    this.bottom = realHeight
                }
            val s = WindowMetrics(finalBounds, sizeRes.b)
            L.d(
                "LargeScreen",
                "getFullWindowSize , sizeRes last height:${s.bounds.height()}, width:${s.bounds.width()} } , "
            )
            return s
        } catch (e: Exception) {
            log("getFullWindowSize error:${e.message}")
            // Any failure yields a 1 by 1 window instead of throwing.
            val rect = Rect(0, 0, 1, 1)
            WindowMetrics(rect, WindowInsetsCompat.Builder().build())
        }
    }
}
