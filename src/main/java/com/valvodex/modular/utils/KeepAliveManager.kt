package com.valvodex.modular.utils

import android.os.Handler
import android.os.Looper
import com.valvodex.devices.fragment.DeviceSettingFragment
import com.valvodex.modular.utils.MMKVUtils.mmkv

/**
 * The fragment is stored as a KeepAliveCallback, so it must implement that interface.
 */
class KeepAliveManager(
    callback: DeviceSettingFragment
) {
    // 回调接口，用于处理发送指令等逻辑
    private val callback: KeepAliveCallback = callback

    // 主线程 Handler，用于延迟任务的调度
    private val handler = Handler(Looper.getMainLooper())

    // 保存回到界面的时间戳
    private var lastOnResumeTime:Long = System.currentTimeMillis()

    // 8 秒的时间间隔
    private val timeoutMillis: Long = 8000L

    // 超时未操作的标志
    private var active = false

    // 任务：检查是否超时未操作
    private val keepAliveTask: Runnable = Runnable {
        val currentTime = System.currentTimeMillis()
        // Compares against the last activity time saved in mmkv, not against lastOnResumeTime.
        val isOverTime = currentTime - mmkv!!.decodeLong(USER_ACTIVITY_TIME) >= timeoutMillis
        L.d("Setting_Keep_Alive_Manager 设置页面 checkKeepAlive $isOverTime，现在：$currentTime，最后一次更新：${mmkv!!.decodeLong(USER_ACTIVITY_TIME)}")
        // 判断是否超时且没有发过通知
        if (!isOverTime) {
            // 如果用户在超时时间内操作过，重新计时
            handler.postDelayed(keepAliveTask, timeoutMillis)
        } else {
            // The first time-out calls onKeepAlive without re-posting the task, so checking stops
            // there. Only start() sets active back to false.
            if (!active) {
                // 如果没有触发过保活指令
                active = true
                // 调用回调发送保活指令
                callback.onKeepAlive()
            } else {
                // 如果已经触发过保活指令，重新调度任务进行下一次检查
                handler.postDelayed(keepAliveTask, timeoutMillis)
            }
        }
    }

    /** Starts the checks: the first one runs a timeout after now. */
    fun start() {
        lastOnResumeTime = System.currentTimeMillis()
        active = false
        handler.postDelayed(keepAliveTask, timeoutMillis)
    }

    fun stop() {
        handler.removeCallbacks(keepAliveTask)
    }

    companion object {
        /** The mmkv key of the time of the user's last activity. */
        const val USER_ACTIVITY_TIME = "user_activity_time"
    }
}
