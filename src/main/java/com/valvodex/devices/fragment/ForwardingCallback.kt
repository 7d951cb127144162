/*
 * Adapts one object to many single-method callback interfaces, forwarding each call to `target`
 * cast to the type that method expects. Only accept, onJustClick and get read `mode` to pick among
 * several targets, and every other method ignores it. Because `target` is untyped, the caller must
 * pair it with the right interface and mode. A mismatched target fails with a cast exception only
 * when the callback fires. onJustClick carries the real logic: it handles taps on LiveFragment's
 * left and right zoom layouts, swapping screens or toggling the control bar.
 */
package com.valvodex.devices.fragment

import android.net.Network

import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.widget.ZoomLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.calverex.smart.android.common.scanhelper.IWifiScanResult
import com.calverex.smart.android.common.scanhelper.WifiScanManager
import com.calverex.smart.android.device.ThingNetworkBinder
import com.calverex.smart.android.hardware.service.DevTransferService
import com.calverex.smart.asynclib.rx.Observer
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnCameraGestureListener
import com.calverex.smart.camera.ipccamerasdk.monitor.MonitorClickCallback
import com.calverex.smart.jsbridge.utils.ImagePicker
import com.xm.xm_mqtt.MqttNetworkHandler
import com.xm.xm_mqtt.utils.NetChangeReceiver

import java.io.File
import java.io.IOException

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal._UtilJvmKt

import org.apache.commons.compress.compressors.lz77support.AbstractLZ77CompressorInputStream
import org.apache.commons.compress.utils.ByteUtils
import org.apache.commons.io.file.PathUtils
import org.apache.commons.io.function.IOConsumer
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.function.IOSupplier
import org.apache.commons.io.input.CharSequenceInputStream
import org.apache.commons.io.input.ProxyInputStream
import org.apache.commons.io.input.UncheckedBufferedReader
import org.apache.commons.io.input.UncheckedFilterInputStream
import org.apache.commons.io.input.UncheckedFilterReader
import org.apache.commons.io.output.ProxyOutputStream
import org.apache.commons.io.output.ProxyWriter
import org.apache.commons.io.output.UnsynchronizedByteArrayOutputStream

/**
 * The interface method that runs picks the cast. Only three methods look at `mode`.
 */
class ForwardingCallback(
    val target: Any?,
    val mode: Int,
) : ZoomLayout.ZoomJustClickListener, TabLayoutMediator.TabConfigurationStrategy,
    IWifiScanResult, ThingNetworkBinder.INetworkProvider, MonitorClickCallback, Observer<Any?>,
    NetChangeReceiver.NetChangeListener, EventListener.Factory, ByteUtils.ByteSupplier,
    IOSupplier<Any?>, IOFunction<Any?, Any?>, IOConsumer<Any?> {

    /**
     * In mode 0 the stored target is itself the exception thrown, and `o` is ignored. Modes 1 and
     * 8 and every unlisted mode (5, 6, 7, 9 and up) pass `o` to the matching proxy's
     * handleIOException. Modes 2 and 3 pass the reader and `o` as an Int to the listed static
     * helpers.
     */
    override fun accept(o: Any?) {
        when (mode) {
            0 -> throw target as IOException
            1 -> (target as ProxyInputStream).handleIOException(o as IOException)
            2 -> UncheckedBufferedReader.s(target as UncheckedBufferedReader, o as Int)
            3 -> UncheckedFilterReader.c(target as UncheckedFilterReader, o as Int)
            4 -> (target as StringBuilder).append(o as String)
            8 -> (target as ProxyOutputStream).handleIOException(o as IOException)
            else -> (target as ProxyWriter).handleIOException(o as IOException)
        }
    }

    /**
     * Mode 0 serves the left zoom layout and any other mode the right one. A click while zoomed
     * only resets that layout's zoom.
     */
    override fun onJustClick(zoomed: Boolean) {
        when (mode) {
            0 -> {
                val fragment = target as LiveFragment
                if (zoomed) {
                    fragment.mBinding.zoomLayoutLeft.resetZoom()
                    return
                }

                val value = fragment.liveViewModel.playerConfig
                // On the left, a swapped screen is unswapped, saved under "player_config" and
                // re-laid out. A null config or a swapScreen that is false or null falls through
                // to the control bar.
                if (value != null && value.swapScreen == true) {
                    value.swapScreen = false
                    MMKVUtils.putObject(value, "player_config")
                    fragment.updateLayout()
                    return
                }

                fragment.playerController.updateControlBarVisibility()
            }

            else -> {
                val fragment = target as LiveFragment
                if (zoomed) {
                    fragment.mBinding.zoomLayoutRight.resetZoom()
                    return
                }

                // Throws if the orientation LiveData holds null. Any orientation other than 0
                // ignores the unzoomed right-hand click, a check the left side does not make.
                val value2 = fragment.liveViewModel.screenOrientationLiveData.value as Int
                if (value2 != 0) {
                    return
                }

                val value3 = fragment.liveViewModel.playerConfig
                // The mirror of the left case: only an explicit false swaps screens, so a null
                // swapScreen reaches the control-bar call.
                if (value3 != null && value3.swapScreen == false) {
                    value3.swapScreen = true
                    MMKVUtils.putObject(value3, "player_config")
                    fragment.updateLayout()
                    return
                }

                fragment.playerController.updateControlBarVisibility()
            }
        }
    }

    /**
     * `target` must be a list with an entry at every tab position, or indexing throws. Null
     * entries are allowed and set null text.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val titles = target as List<*>

        val charSequence = titles[position] as CharSequence?
        tab.setText(charSequence)
    }

    /**
     * Mode 8 wraps the file's path, and modes 13–15 build from the matching builder. Any other
     * mode, including 0, expects an UncheckedFilterReader.Builder.
     */
    override fun get(): Any? {
        return when (mode) {
            8 -> PathUtils.f((target as File).toPath())

            13 -> {
                val builder = target as CharSequenceInputStream.Builder
                CharSequenceInputStream(builder.a().b(builder.j), builder.g, builder.o)
            }

            14 -> {
                val builder = target as UncheckedBufferedReader.Builder
                UncheckedBufferedReader(builder.a().g(builder.j), builder.g)
            }

            15 -> UncheckedFilterInputStream((target as UncheckedFilterInputStream.Builder).b())

            else -> {
                val builder = target as UncheckedFilterReader.Builder
                UncheckedFilterReader(builder.a().g(builder.j))
            }
        }
    }

    /**
     * Ignores its argument and always returns the stored stream.
     */
    override fun apply(o: Any?): Any? {
        return target as UnsynchronizedByteArrayOutputStream
    }

    /**
     * This and the remaining overrides forward straight to `target`, passing their argument
     * through unchanged apart from a cast.
     */
    override fun create(call: Call): EventListener {
        return _UtilJvmKt.b(target as EventListener, call)
    }

    override fun getAsByte(): Int {
        return (target as AbstractLZ77CompressorInputStream).l()
    }

    override fun getNetworkByHandle(l: Long): Network? {
        return DevTransferService.a(target as DevTransferService, l)
    }

    override fun onChangeListener(i: Int) {
        MqttNetworkHandler.onNetworkChanged(target as MqttNetworkHandler, i)
    }

    override fun onClick() {
        (target as OnCameraGestureListener).onActionUp()
    }

    /**
     * `o` must be a non-null List, or the cast throws before dispatch.
     */
    override fun onResult(o: Any?) {
        WifiScanManager.dispatchScanResponse(target as WifiScanManager, o as List<*>)
    }

    override fun push(o: Any?) {
        ImagePicker.a(target as ImagePicker, o as File)
    }
}
