/*
 * Runs a live camera preview and ties the camera connection to the fragment's lifecycle and
 * visibility through a TuyaLiveViewModel. onCreate reads the nested-navigation flag and device id,
 * initData wires the camera view's callbacks, and then onStart/onStop and onHiddenChanged resume,
 * connect, pause or disconnect the camera. In nested mode the ViewModel belongs to the grandparent
 * fragment, and stopCamera and onDestroy skip disconnecting. In standalone mode onStop schedules a
 * disconnect two minutes later, and onStart cancels it, so a short trip to the background keeps
 * the connection open.
 */
package com.valvodex.devices.fragment.tuya

import android.util.Log
import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.devices.viewmodel.tuya.TuyaLiveViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.utils.AppLog
import com.valvodex.router.core.navigation.findNavControllerSafe
import com.calverex.sdk.log.R
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderDirectionCallback
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback
import com.calverex.smart.camera.middleware.widget.ThingCameraView
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 涂鸦摄像头预览基类
 *
 * @param VB ViewBinding 类型
 * @property isNestedNavigation 是否在嵌套导航中，这会影响预览生命周期与返回按钮处理
 * @property stopJob 延迟停止相机的协程任务
 * @property exiting 防止重复退出处理的标记
 * @property viewModelLazy 获取 TuyaLiveViewModel 的懒加载对象，在嵌套导航时共享祖父 Fragment 的 ViewModel
 */
abstract class BaseTuyaLiveFragment<VB : ViewBinding> : BaseFragment<VB>(false, R.color.transparent, false) {

    var isNestedNavigation = false
    var stopJob: Job? = null
    var exiting = false
    /**
     * The owner is resolved on the first read of viewModel, so isNestedNavigation must already be
     * set by then; onCreate sets it before calling switchDevice. Any earlier read ties the
     * ViewModel to this fragment for good.
     */
    val viewModelLazy = viewModels<TuyaLiveViewModel>(ownerProducer = {
        if (isNestedNavigation && parentFragment?.parentFragment != null) {
            // The check on the line above guarantees a grandparent exists, so neither require call
            // can throw here.
            requireParentFragment().requireParentFragment()
        } else {
            this
        }
    })
    val viewModel: TuyaLiveViewModel
        get() = viewModelLazy.value

    /**
     * 获取相机显示视图
     * 子类返回用于视频渲染的 ThingCameraView
     * @return ThingCameraView 实例，可为 null
     */
    abstract fun getCameraView(): ThingCameraView?

    /**
     * 拦截系统返回键
     * - 防止重复处理退出操作 (exiting 标记)
     * - 嵌套导航时若内层导航无法回退，则后台断开相机，外层导航也无法回退时结束 Activity
     * - 独立页面时后台断开相机再返回上一页或结束 Activity
     * @return true 消耗事件，不继续分发
     */
    override fun onBackPressed(): Boolean {
        // Nothing in this class clears the flag, so after the first press every later press is
        // consumed and does nothing.
        if (exiting) return true
        exiting = true
        if (isNestedNavigation) {
            val inner = findNavControllerSafe()
            // popBackStack returns false when the inner graph has nothing to pop. Only then does
            // the camera get disconnected and the outer graph get tried.
            if (inner == null || !inner.popBackStack()) {
                // Running in NonCancellable keeps the disconnect going even if lifecycleScope is
                // cancelled while the fragment is torn down.
                lifecycleScope.launch(NonCancellable) {
                    viewModel.blockingDisconnectCamera()
                }
                val outer = parentFragment?.parentFragment?.let { it.findNavControllerSafe() }
                // If there is no outer controller, nothing more happens. The activity is finished
                // only when an outer controller exists and cannot pop.
                if (outer != null && !outer.popBackStack()) {
                    activity?.finish()
                }
            }
        } else {
            lifecycleScope.launch(NonCancellable) {
                viewModel.blockingDisconnectCamera()
            }
            // The disconnect is started but not awaited, so navigation goes ahead at once.
            popBackOrFinish()
        }
        return true
    }

    /**
     * 当 Fragment 显示/隐藏状态发生变化时调用
     * 隐藏 → 暂停相机并停止；显示 → 恢复相机并重新连接
     * @param hidden true 表示隐藏
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        applyVisibility(hidden)
    }

    /**
     * 处理可见性变化核心逻辑
     * @param hidden 是否隐藏
     */
    open fun applyVisibility(hidden: Boolean) {
        if (hidden) {
            getCameraView()?.onPause()
            // Passing true disconnects right away in standalone mode instead of waiting two
            // minutes.
            stopCamera(true)
            if (!isNestedNavigation) activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            getCameraView()?.onResume()
            // The view is resumed in either case, but it is connected and previewed only when the
            // device reports online.
            if (viewModel.getDeviceBean()?.isOnline == true) {
                getCameraView()?.createdView()?.let { viewModel.connectCamera(it) }
                viewModel.startPreview()
            }
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * 初始化相机视图并设置回调
     */
    open fun initCameraView() {
        getCameraView()?.setViewCallback(object : AbsVideoViewCallback() {
            override fun onCreated(view: Any) {
                super.onCreated(view)
                viewModel.attachCameraView(view)
            }

            override fun videoViewClick() {
                onVideoViewClick()
            }
        })
        getCameraView()?.createVideoView(viewModel.devId)
        // Direction gestures are wired only when the device reports data point "119". Without it,
        // the view gets no PTZ callbacks.
        if (viewModel.hasDp("119")) {
            getCameraView()?.setOnRenderDirectionCallback(object : OnRenderDirectionCallback {
                override fun onCancel() {
                    viewModel.publishDp("116", true, null)
                }

                override fun onUp() {
                    viewModel.controlPtz("0") // 云台向上
                }

                override fun onRight() {
                    viewModel.controlPtz("2") // 云台向右
                }

                override fun onLeft() {
                    viewModel.controlPtz("6") // 云台向左
                }

                override fun onDown() {
                    viewModel.controlPtz("4") // 云台向下
                }
            })
        }
        getCameraView()?.setMaxScaleFactor(8f) // 最大缩放倍数 8 倍
    }

    /**
     * 初始化相机视图
     * @param savedInstanceState 保存的状态
     */
    @CallSuper
    override fun initData(savedInstanceState: Bundle?) {
        // Subclasses must call super, or the camera view never gets its callbacks or video view.
        initCameraView()
    }

    /**
     * 创建时初始化标记和设备 ID，并保持屏幕常亮
     * @param savedInstanceState 保存的状态
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isNestedNavigation = arguments?.getBoolean("key_nested_navigation_mode") ?: false
        // The plain let (not ?.let) means switchDevice is called even with a null or empty id; the
        // only effect is the warning log.
        arguments?.getString("intent_devId").let {
            if (it.isNullOrEmpty()) {
                AppLog.log(Log.WARN, logTag(), "devId is null or empty")
            }
            viewModel.switchDevice(it)
        }
        // This flag is set in both modes, but onDestroy clears it only in standalone mode.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * 销毁时断开相机并清相机引用，独立页面下才执行
     */
    override fun onDestroy() {
        super.onDestroy()
        // In nested mode the camera is neither disconnected nor destroyed here.
        if (!isNestedNavigation) {
            lifecycleScope.launch(NonCancellable) {
                AppLog.log(Log.WARN, this@BaseTuyaLiveFragment.logTag(), "onDestroy to disconnectCamera")
                viewModel.blockingDisconnectCamera()
                viewModel.destroyCamera()
            }
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * 视频画面点击事件，子类可重写处理交互
     */
    open fun onVideoViewClick() {}

    /**
     * 停止相机及重置状态
     * @param isSwitch true 则直接断开连接；否则延时 2 分钟断开（仅独立页面）
     */
    fun stopCamera(isSwitch: Boolean) {
        viewModel.stopRecording()
        viewModel.getLiveController().stop()
        viewModel.stopScheduleJob()
        // Cancelling any pending delayed disconnect first keeps at most one scheduled at a time.
        stopJob?.cancel()
        if (!isNestedNavigation) {
            if (isSwitch) {
                AppLog.log(Log.WARN, logTag(), "onStop to disconnectCamera")
                viewModel.disconnectCamera()
            } else {
                // For example, if onStop runs at time t, an onStart before t+2min cancels this job
                // at its stopJob?.cancel() call; otherwise disconnectCamera runs at t+2min.
                stopJob = lifecycleScope.launch {
                    delay(TimeUnit.MINUTES.toMillis(2))
                    cancel()
                    viewModel.disconnectCamera()
                }
            }
        }
    }

    /**
     * Fragment 停止时暂停相机并停止
     */
    final override fun onStop() {
        super.onStop()
        getCameraView()?.onPause()
        // Uses the delayed path, unlike hiding, which disconnects at once.
        stopCamera(false)
    }

    /**
     * Fragment 启动时恢复相机并重新连接
     */
    final override fun onStart() {
        super.onStart()
        stopJob?.cancel()
        // A fragment that is restarted while hidden stays paused. When it is later shown,
        // onHiddenChanged does the resume and connect.
        if (!isHidden) {
            getCameraView()?.onResume()
            if (viewModel.getDeviceBean()?.isOnline == true) {
                getCameraView()?.createdView()?.let { viewModel.connectCamera(it) }
                viewModel.startPreview()
            }
        }
    }
}
