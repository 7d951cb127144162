/*
 * Hosts a nested navigation graph for device screens and ties the camera connection and the
 * keep-screen-on flag to this fragment's lifecycle. initData inflates the nv_devices graph, picks
 * its start destination from the arguments, and passes devId, a nested-mode flag and a playback
 * timestamp on as graph arguments. Back presses go first to the topmost child of the nested host,
 * and hiding or showing this fragment is mirrored onto that child. onStop halts active media and
 * schedules a disconnect two minutes later, which onStart cancels, while onDestroy disconnects and
 * then destroys the camera.
 */
package com.valvodex.devices.fragment.tuya

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.getLogTag
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentTuyaP2pBinding
import com.valvodex.devices.viewmodel.tuya.TuyaLiveViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.utils.AppLog
import com.valvodex.router.annotation.Route
import com.valvodex.router.core.navigation.NavHostFragment
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route
class TuyaP2PFragment : BaseFragment<FragmentTuyaP2pBinding>() {

    /**
     * Scoped to this fragment, so the camera calls in onHiddenChanged, onStop and onDestroy all
     * reach the same instance.
     */
    val viewModel by viewModels<TuyaLiveViewModel>()
    /**
     * Pending delayed disconnect from onStop; null until the first onStop, and cancelled by
     * onStart or by the next onStop before being replaced.
     */
    var keepAliveJob: Job? = null

    override fun onBackPressed(): Boolean {
        // Requires the nested host container to hold a NavHostFragment; the non-null cast throws
        // otherwise.
        val hostFragment = childFragmentManager.findFragmentById(
            R.id.tuya_nested_nav_host_fragment
        ) as NavHostFragment
        val fragments = hostFragment.childFragmentManager.fragments
        // The last entry in the nested host's fragment list is treated as the top screen; if it is
        // not a BaseFragment, the safe cast gives null and it is skipped.
        val topFragment = fragments.lastOrNull() as? BaseFragment<*>

        if (topFragment != null) {
            if (topFragment.onBackPressed()) {
                return true
            }
        }
        popBackOrFinish() //如果子Fragment没有处理返回键，则返回上一页
        return true //表示已经处理，那么避免重复处理，Fragment层面的返回键事件处理完成
    }

    /**
     * The flag is set on the whole activity window, so it stays until this fragment clears it on
     * hide or in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 本地常亮
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTuyaP2pBinding {
        return FragmentTuyaP2pBinding.inflate(inflater, container, false)
    }

    override fun initView() {

    }

    /**
     * destPath falls back to fragment_tuya_live when the arguments or the key are absent.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // 获取宿主 Fragment 的 childFragmentManager 中的嵌套导航宿主
        val hostFragment = childFragmentManager.findFragmentById(
            R.id.tuya_nested_nav_host_fragment
        ) as NavHostFragment

        // 1. 获取目标路径
        val destPath = arguments?.getString("key_destination_path") ?: "fragment_tuya_live"
        val devId = arguments?.getString("intent_devId")
        // A missing devId is only logged; navigation still goes ahead and the null is put into the
        // graph arguments.
        if (devId.isNullOrEmpty()) {
            AppLog.log(
                Log.WARN, getLogTag(), "devId is null or empty"
            )
        }
        val graphArgs = Bundle().apply {
            putBoolean("key_nested_navigation_mode", true) // 告诉逻辑Fragment，我是 P2P 模式的嵌套图
            putString("intent_devId", devId)
            arguments?.let {
                // getLong gives 0 when the key is absent, so children receive a timestamp of 0
                // whenever arguments exist but carry none.
                putLong("intent_playback_timestamp", it.getLong("intent_playback_timestamp"))
            }
        }

        hostFragment.navController.apply {
            // The start is found by resolving destPath as an id resource name; getIdentifier
            // returns 0 for a name with no matching id, and the let then falls back to
            // fragment_tuya_live.
            val navGraph = navInflater.inflate(R.xml.nv_devices)

            // 设置 start destination
            val destId = resources.getIdentifier(
                destPath, "id", requireContext().packageName
            ).let { if (it == 0) R.id.fragment_tuya_live else it } // 设置 start destination
            navGraph.setStartDestination(destId)

            // 3. 使用手动设置的 graph 和参数进行导航
            setGraph(navGraph, graphArgs)
        }
    }

    override fun initViewObservers(viewLifecycleOwner: LifecycleOwner) {

    }

    override fun onViewReady() {

    }

    override fun initViewModelObservers(viewLifecycleOwner: LifecycleOwner) {

    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val appScope = lifecycleScope
        // Launched with NonCancellable, so the disconnect finishes before destroyCamera runs and
        // neither is cut short by the lifecycle scope's cancellation.
        appScope.launch(NonCancellable) {
            viewModel.blockingDisconnectCamera()
            viewModel.destroyCamera()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val hostFragment = childFragmentManager.findFragmentById(
            R.id.tuya_nested_nav_host_fragment
        ) as NavHostFragment
        // Only the nested host's last fragment is hidden or shown, in its own transaction; with no
        // children this is skipped, but the flag and camera handling below still runs.
        val topFragment = hostFragment.childFragmentManager.fragments.lastOrNull()
        if (topFragment != null) {
            val transaction = hostFragment.childFragmentManager.beginTransaction()
            if (hidden) {
                // 页面隐藏时
                transaction.hide(topFragment)
            } else {
                // 页面显示时
                transaction.show(topFragment)
            }
            transaction.commit()
        }
        // 核心：隐藏时停止摄像头音视频流
        if (hidden) {
            // Hiding disconnects at once, unlike the delayed disconnect in onStop, and showing
            // again only restores the flag, with no reconnect here.
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            viewModel.disconnectCamera()
        } else {
            // 本地常亮
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onStart() {
        super.onStart()
        // Returning within two minutes of onStop cancels the pending disconnect, so the camera
        // connection is kept.
        keepAliveJob?.cancel()
    }

    override fun onStop() {
        super.onStop()
        // Recording, talking, the live controller and playback are stopped straight away on every
        // stop, while the connection itself is held for now.
        viewModel.stopRecording()
        viewModel.setSpeakingEnabled(false)
        viewModel.getLiveController().stop()
        viewModel.stopPlayback()
        keepAliveJob?.cancel()
        // The earlier job is cancelled first, so at most one delayed disconnect is pending.
        // Example: stopping and restarting 90 seconds later cancels it with no disconnect, while
        // staying stopped for 150 seconds lets the disconnect run at 120 seconds.
        keepAliveJob = lifecycleScope.launch {
            // 延迟2分钟
            delay(TimeUnit.MINUTES.toMillis(2))
            cancel()
            viewModel.disconnectCamera()
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
