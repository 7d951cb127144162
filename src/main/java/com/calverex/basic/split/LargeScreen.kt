/*
 * Answers device questions (foldable large screen, pad, split mode) by delegating to
 * ThingSplitController and ThingPadUtil, and caches two window sizes that modeChanged recomputes.
 * When modeChanged finds either size differs from its cached pair, it emits true on a replayed
 * shared flow in the activity's lifecycle scope and passes both sizes to each registered listener.
 * getSafeAreaSize and getSafeAreaSizeForNormalActivity return those cached arrays, which stay zero
 * until modeChanged has run with a context that resolves to an activity.
 */
package com.calverex.basic.split

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.window.layout.WindowMetrics
import com.calverex.basic.ISafeSizeScreenOnChangeListener
import com.calverex.basic.pad.ThingPadUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.resolveActivity
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object LargeScreen {
    /**
     * The copy-on-write list lets notifySafeSizeOnChange iterate while listeners register or
     * unregister. Adding one listener twice stores it twice, so it is notified twice, and each
     * remove drops one occurrence.
     */
    private val SafeSizeOnChangeList = CopyOnWriteArrayList<ISafeSizeScreenOnChangeListener>()

    //设置屏幕尺寸变化的状态装置
    private val _resizeScreen = MutableSharedFlow<Boolean>(replay = 1).apply { tryEmit(false) }

    //可以让外面调用获得设置屏幕尺寸变化的状态流
    var reSizeScreen: Flow<Boolean> = _resizeScreen
    @JvmStatic
    fun isLargeScreen(): Boolean {
        return ThingSplitController.isFoldableLargeScreen()
    }
    @JvmStatic
    fun isFoldable(context: Context?=null): Boolean {
        return ThingSplitController.isFoldable()
    }
    @JvmStatic
    fun isPad():Boolean{
        return ThingPadUtil.isPad()
    }
    @JvmStatic
    fun isSplitMode(context: Context?=null): Boolean {
        return ThingSplitController.isSplitMode()
    }

    @JvmStatic
    fun isSplitOrPad(context: Context?=null): Boolean {
        // True when either split mode is on or the device is a pad.
        return ThingSplitController.isSplitMode() || ThingPadUtil.isPad()
    }

    @JvmStatic
    fun showAsNormalPad(context: Context?=null):Boolean{
        // True only for a pad that is not in split mode.
        return ThingPadUtil.isPad() && !ThingSplitController.isSplitMode()
    }
    @JvmStatic
    fun showAsPadLandScape(context: Context?=null):Boolean{
        return ThingPadUtil.isPadLandScapeMode() && !ThingSplitController.isSplitMode()
    }

    /**
     * Returns the same flow for any context. With a replay of one, a new collector first gets the
     * latest value: false until a change has been emitted, then true.
     */
    @JvmStatic
    fun getReSizeSrceenFlow(context: Context): Flow<Boolean> {
        return reSizeScreen
    }

    @JvmStatic
    fun getCurrentWindowSizeInt(context: Context): IntArray {
        val currentWindowSize = ThingSplitController.getCurrentWindowSize(context)
        //获取屏幕尺寸
        return intArrayOf(currentWindowSize.bounds.width(), currentWindowSize.bounds.height())
    }
    /**
     * Gives [width, height] of the full window metrics, while getCurrentWindowSizeInt uses the
     * current window metrics.
     */
    @JvmStatic
    fun getMaxWindowSizeInt(context: Context): IntArray {
        val fullWindowSize: WindowMetrics = ThingSplitController.getFullWindowSize(context)
        return intArrayOf(fullWindowSize.bounds.width(), fullWindowSize.bounds.height())
    }
    @JvmStatic
    fun registerSafeSizeOnChange(listener: ISafeSizeScreenOnChangeListener) {
        SafeSizeOnChangeList.add(listener)
    }
    @JvmStatic
    fun unregisterSafeSizeOnChange(listener: ISafeSizeScreenOnChangeListener) {
        SafeSizeOnChangeList.remove(listener)
    }

    /**
     * lastSize is the safe size read by getSafeAreaSize, and lastSize2 is the split minimum size
     * read by getSafeAreaSizeForNormalActivity.
     */
    private var lastSize = intArrayOf(0, 0)
    private var lastSize2 = intArrayOf(0, 0)

    fun modeChanged(context: Context) {
        L.d("LargeScreen", "mode changed, recalculate safe area")
        // Locking makes the compare-and-replace of both cached sizes one step when calls overlap.
        synchronized(this) {
            //获取当前Activity
            val activity = context.resolveActivity()
            if (activity != null) {
                //获取当前页面窗口尺寸
                val currentWindowSize = ThingSplitController.getFullWindowSize(activity)
                // On a foldable or a pad in landscape, the split page width is truncated and one
                // is added, so 640.7 becomes 641. Otherwise the full window width is used.
                val width =
                    if (ThingSplitController.isFoldable() || ThingPadUtil.isPadLandScapeMode()) ThingSplitController.getSplitPageWidth(
                        activity
                    ).toInt() + 1 else currentWindowSize.bounds.width()
                val isSplitMode = isSplitMode()


                val splitMinSize = if (isSplitMode) {
                    intArrayOf(width, currentWindowSize.bounds.height())
                } else {
                    //普通模式下
                    intArrayOf(currentWindowSize.bounds.width(), currentWindowSize.bounds.height())
                }
                // A pad not in split mode loses the status bar height, so 1600 with a 48 bar gives
                // 1552. Its width is the split page width when in landscape.
                val newSize =
                    if (isSplitMode) {
                    intArrayOf(width, currentWindowSize.bounds.height())
                } else if (ThingPadUtil.isPad()) {
                    //pad
                    intArrayOf(
                        width,
                        currentWindowSize.bounds.height() -
                                ThingPadUtil.getStatusBarHeight(context)
                    )
                } else {
                    intArrayOf(currentWindowSize.bounds.width(), currentWindowSize.bounds.height())
                }

                // Either array differing counts as a change. Both caches are replaced whether or
                // not anything changed.
                val changed = (newSize[0] != lastSize[0] || newSize[1] != lastSize[1]) || //非split长度
                        (splitMinSize[0] != lastSize2[0] || splitMinSize[1] != lastSize2[1]) //split长度

                lastSize2 = splitMinSize
                lastSize = newSize

                L.i("LargeScreen", "lastSize, width:" + lastSize[0] + ", height:" + lastSize[1] + " , " + isSplitMode + " " )
                // For an activity that is not a FragmentActivity, the caches update but no flow
                // value or listener call follows.
                if (changed && activity is FragmentActivity) {
                    activity.lifecycleScope.launch {
                        //发送变化通知
                        _resizeScreen.emit(true)
                    }
                    // Listeners receive the cached array instances themselves.
                    notifySafeSizeOnChange(lastSize, lastSize2)
                }
            }
        }
    }

    /**
     * 发送安全区域变化通知
     */
    private fun notifySafeSizeOnChange(safeSize: IntArray, splitMinSize: IntArray) {
        L.i("LargeScreen", "notifySafeSizeOnChange")
        for (onChange in SafeSizeOnChangeList) {
            onChange?.onSafeSizeScreenChange(safeSize, splitMinSize)
        }
    }

    /**
     * Adding 0.5 before truncation rounds positive results to the nearest pixel: 10dp at density
     * 2.75 gives 27.5 + 0.5, which is 28.
     */
    fun dp2px(context: Context, dpValue: Float): Int {
        if (dpValue == 0F) {
            return 0
        }
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    @JvmStatic
    fun getSafeAreaSize(context: Context): IntArray {
        // Returns the cached array itself, not a copy.
        return lastSize
    }

    fun getSafeAreaSizeForNormalActivity():IntArray{
        return lastSize2
    }
}
