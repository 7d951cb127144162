/*
 * Adapts many callback interfaces onto one class: each override casts target to the receiver type
 * that callback needs and forwards the call. Where one interface serves several receivers, the
 * kind value picks the branch. A caller builds an instance from a receiver and a kind, then hands
 * it to a library or SDK as a listener, resolver, predicate or critical section. The instance
 * keeps no state beyond those two values. A target of the wrong type fails with ClassCastException
 * only when the callback fires.
 */
package androidx.camera.camera2.internal.compat.workaround

import android.content.ClipData
import android.content.Context
import android.net.Network
import android.net.Uri
import android.os.SystemClock
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.g_2
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.video.internal.audio.AudioSource
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Predicate
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import com.alibaba.fastjson.JSONObject
import com.valvodex.devices.widget.CustomVideoPlayer
import com.valvodex.devices.widget.TuyaCollectionPointPopup
import com.valvodex.home.datamodel.TuyaDeviceListItem
import com.valvodex.messgecenter.FragmentMessageCenter
import com.valvodex.messgecenter.widget.DotTextView
import com.valvodex.modular.js.WebViewFragment
import com.valvodex.modular.request.tuya.TuyaOtaRequest
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.widget.ZoomLayout
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import com.calverex.sdk.ble.core.manager.bppdpdq
import com.calverex.sdk.ble.core.protocol.api.OnBleDpsReceiveListener
import com.calverex.sdk.ble.core.protocol.entity.BleDps
import com.calverex.sdk.bluetooth.bqbdqdd
import com.calverex.sdk.bluetooth.bqddbqd
import com.calverex.sdk.bluetooth.ddbbbbq
import com.calverex.sdk.bluetooth.ppbdppp
import com.calverex.sdk.bluetooth.ppdddqb
import com.calverex.sdk.device.bqpqpqb
import com.calverex.sdk.device.enums.DevUpgradeStatusEnum
import com.calverex.sdk.device.qpppbpq
import com.calverex.sdk.device.qpqbbpp
import com.calverex.smart.android.common.connecthelper.WiFiBroadcastReceiver
import com.calverex.smart.android.common.connecthelper.WifiConnectHelper
import com.calverex.smart.android.common.scanhelper.IWifiScanResult
import com.calverex.smart.android.common.scanhelper.SmartWifiScanManager
import com.calverex.smart.device.bean.ThingDevUpgradeStatusBean
import com.calverex.smart.sdk.api.IDevOTAListener
import com.calverex.smart.sdk.api.INeedLoginListener
import outline.LogOutline
import razerdp.basepopup.BasePopupWindow

class a_2(
    val target: Any,
    val kind: Int,
) : CallbackToFutureAdapter.Resolver<Any?>, Predicate<Any?>, ListenerSet.Event<Any?>, DefaultTrackSelector.TrackInfo.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory, BinarySearchSeeker.SeekTimestampConverter, Consumer<Any?>, IDevOTAListener, TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback<Any?>, INeedLoginListener, SynchronizationGuard.CriticalSection<Any?>, bqbdqdd.pdqppqb, ppbdppp, ddbbbbq.bqqppqq, OnBleDpsReceiveListener, bqpqpqb.pdqppqb, WiFiBroadcastReceiver.INetConnectResultCallback, IWifiScanResult, ZoomLayout.ZoomJustClickListener, BasePopupWindow.OnPopupWindowShowListener {
    override fun b() {
        (target as TuyaCollectionPointPopup).onPopupReady()
    }

    /**
     * Returns the debug label for the future. Kind 0 stores the completer in request.d. Kind 1
     * hands the observable and the completer to a g_2 task run on CameraXExecutors.d(). Kind 2
     * links the future to the completer through Futures.propagateTransform.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (this.kind) {
            0 -> {
                val request = target as WaitForRepeatingRequestStart
                request.d = completer
                return "WaitForRepeatingRequestStart[" + request + "]"
            }

            1 -> {
                val observable = target as LiveDataObservable<*>
                CameraXExecutors.d().execute(g_2(4, observable, completer))
                return observable.toString() + " [fetch@" + SystemClock.uptimeMillis() + "]"
            }

            2 -> {
                val future = target as ListenableFuture<*>
                Futures.propagateTransform(false, future, Futures.a, completer, CameraXExecutors.a())
                return "nonCancellationPropagating[" + future + "]"
            }

            else -> {
                target as AudioSource
                throw NullPointerException()
            }
        }
    }

    /**
     * Builds a DotTextView for tab i from fragment.tabItems[i].title, so tabItems must be set and
     * must hold index i, or the !! or the index throws. Gravity 17 is Gravity.CENTER. Unit 0 in
     * setTextSize is TypedValue.COMPLEX_UNIT_PX, so the dimension, already in pixels, is used as
     * is.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
        val fragment = target as FragmentMessageCenter
        val context = fragment.requireContext()
        val view = DotTextView(context)
        view.gravity = 17
        view.setText(fragment.tabItems!![i].title)
        view.setTextSize(0, fragment.resources.getDimension(2131166126))
        tab.e = view
        tab.h?.d()
    }

    /**
     * Body run under SynchronizationGuard. Kinds 17 and 19 return the store's result, and kind 18
     * returns null after its call. Any other kind treats target as a WorkInitializer, calls
     * initializer.c.b with 1 for each context from initializer.b.l0(), then returns null.
     */
    override fun execute(): Any? {
        when (this.kind) {
            17 -> return (target as EventStore).e()
            18 -> {
                (target as Uploader).i.a()
                return null
            }
            19 -> return (target as ClientHealthMetricsStore).b()
            else -> {
                val initializer = target as WorkInitializer
                for (context in initializer.b.l0()) {
                    initializer.c.b(context, 1)
                }
                return null
            }
        }
    }

    /**
     * Multiplies the microsecond time by metadata.e and divides by 1000000, then passes the result
     * to Util.k with 0 and metadata.j - 1. For example, l = 2000000 with e = 44100 gives 88200.
     * Multiplying before dividing keeps sub-second precision.
     */
    override fun timeUsToTargetTime(l: Long): Long {
        val metadata = target as FlacStreamMetadata
        return Util.k(l * metadata.e / 1000000L, 0L, metadata.j - 1L)
    }

    /**
     * Kind 12 updates a device list item, kind 15 passes the bean to TuyaOtaRequest.Instance, and
     * any other kind passes it to qpppbpq.a.
     */
    override fun firmwareUpgradeStatus(bean: ThingDevUpgradeStatusBean) {
        when (this.kind) {
            12 -> {
                val item = target as TuyaDeviceListItem
                AppLog.log(3, item.tag, "upgradeStatus update: " + bean.devId + " status=" + bean.status)
                // Events for other devices are only logged; item state changes only when the
                // devIds match.
                if (item.devId == bean.devId) {
                    val status: DevUpgradeStatusEnum = bean.status
                    // isUpgrading becomes true only for UPGRADING, and every other status clears
                    // it.
                    item.isUpgrading.set(status == DevUpgradeStatusEnum.UPGRADING)
                    AppLog.log(3, item.tag, "updateUpgradeStatus : devId= " + item.devId + ", isUpgrading=" + item.isUpgrading.a)
                    val deviceBean = item.getDeviceBean()
                    if (deviceBean != null) {
                        // 任一升级状态与新状态不同时通知首页刷新
                        val statusChanged = deviceBean.devUpgradeStatus?.any { it.upgradeStatus != status.status }
                        // any yields null when devUpgradeStatus is null and false when the list is
                        // empty, so neither case emits a refresh. A null refreshFlow also skips
                        // the emit.
                        if (statusChanged == true) {
                            LogOutline.logWithValue("notify refresh home : devId= ", item.devId, 3, item.tag)
                            item.refreshFlow?.tryEmit(item.devId)
                        }
                    }
                    // Online state comes from a fresh getDeviceBean() call, and a missing bean
                    // counts as offline.
                    item.isOnline.set(item.getDeviceBean()?.getIsOnline() ?: false)
                }
            }

            15 -> TuyaOtaRequest.Instance(target as TuyaOtaRequest, bean)
            else -> qpppbpq.a(target as qpppbpq, bean)
        }
    }

    /**
     * Kind 0 drives the portrait controls and any other kind the landscape ones. With z true, the
     * matching control set is toggled. With z false, portrait leaves full screen if it is on,
     * while landscape enters full screen only when screenOrientation is 2 and it is off. In both
     * cases the changed config is assigned back before refreshPlayerConfig().
     */
    override fun g(z: Boolean) {
        if (this.kind != 0) {
            val player = target as CustomVideoPlayer
            if (z) {
                player.binding.landscapeControls.toggle()
            } else if (player.screenOrientation == 2) {
                val playerConfig = player.playerConfig
                if (playerConfig != null && playerConfig.isFullScreen == false) {
                    playerConfig.isFullScreen = true
                    player.playerConfig = playerConfig
                    player.refreshPlayerConfig()
                }
            }
        } else {
            val player = target as CustomVideoPlayer
            if (z) {
                player.binding.portraitControls.toggle()
            } else {
                val playerConfig = player.playerConfig
                if (playerConfig != null && playerConfig.isFullScreen == true) {
                    playerConfig.isFullScreen = false
                    player.playerConfig = playerConfig
                    player.refreshPlayerConfig()
                }
            }
        }
    }

    /**
     * ListenerSet calls this once for each registered Player.Listener, passing each one the same
     * metadata.
     */
    override fun invoke(obj: Any?) {
        val metadata = target as MediaMetadata
        (obj as Player.Listener).D(metadata)
    }

    /**
     * Null and false both count as not yet requested, so true is posted in either case. postValue
     * applies later on the main thread, so a second call before then can read the old value and
     * post again. The context argument is not used.
     */
    override fun onNeedLogin(context: Context?) {
        val viewModel = target as SharedViewModel
        val value = viewModel.needLogin.value
        if (value != true) {
            viewModel.needLogin.postValue(true)
        }
    }

    /**
     * obj is cast to a nullable Uri, so a null result reaches handlePickedUri as is.
     */
    override fun onActivityResult(obj: Any?) {
        WebViewFragment.handlePickedUri(target as WebViewFragment, obj as Uri?)
    }

    /**
     * Kind 10 forwards each cue to SubtitleExtractor.c. Any other kind adds it to the list
     * builder, so cues keep their arrival order.
     */
    override fun accept(obj: Any?) {
        when (this.kind) {
            10 -> SubtitleExtractor.c(
                target as SubtitleExtractor,
                obj as CuesWithTiming
            )

            else -> (target as ImmutableList.Builder<Any?>).add(
                obj as CuesWithTiming
            )
        }
    }

    override fun bdpdqbp() {
        ddbbbbq.a(target as ddbbbbq)
    }

    override fun bdpdqbp(i: Int, s: String, json: JSONObject, z: Boolean) {
        (target as qpqbbpp).bppdpdq(i, s, json, z)
    }

    /**
     * Kind 22 forwards to bqddbqd.a, and any other kind to the nested pppbppp.
     */
    override fun bdpdqbp(list: List<Any?>, z: Boolean) {
        if (this.kind != 22) {
            bqddbqd.pppbppp.a(
                target as bqddbqd.pppbppp,
                list,
                z
            )
        } else {
            bqddbqd.a(target as bqddbqd, list, z)
        }
    }

    override fun bdpdqbp(z: Boolean) {
        bppdpdq.a(target as bppdpdq, z)
    }

    /**
     * Builds track info for one group, using the DefaultTrackSelector.Parameters held as target.
     */
    override fun create(
        i: Int,
        group: TrackGroup,
        tracks: IntArray
    ): List<DefaultTrackSelector.TrackInfo> {
        return DefaultTrackSelector.k(
            i,
            group,
            target as DefaultTrackSelector.Parameters,
            tracks
        )
    }

    override fun onConnectSuccess(network: Network) {
        WifiConnectHelper.a(target as WifiConnectHelper, network)
    }

    override fun onDpsUpload(dps: BleDps) {
        ppdddqb.a(target as ppdddqb, dps)
    }

    override fun onResult(obj: Any?) {
        SmartWifiScanManager.a(target as SmartWifiScanManager, obj as List<*>?)
    }

    /**
     * Bridges the androidx Predicate to a java.util.function.Predicate of ClipData.Item; obj must
     * be a ClipData.Item or the cast throws.
     */
    override fun test(obj: Any?): Boolean {
        return (target as java.util.function.Predicate<ClipData.Item>).test(obj as ClipData.Item)
    }
}
