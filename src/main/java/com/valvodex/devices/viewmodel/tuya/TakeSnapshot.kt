package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import android.content.Context
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * 执行摄像头截图
 *
 * 功能：通过P2P API截取当前视频画面
 *
 * 结果：
 * - 成功且返回数据非空：以返回数据调用 onSuccess
 * - 异常：记录日志
 *
 */
internal suspend fun takeSnapshot(
    viewModel: TuyaLiveViewModel,
    camera: IThingSmartCameraP2P<Any>,
    filePath: String,
    fileName: String,
    context: Context,
    onSuccess: ((String) -> Unit)? = null
) {
    // 检查相机是否仍然处于连接状态
    // 断开连接后跳过截图（数据来源：camera.isConnecting()）
    if (!camera.isConnecting()) {
        // Returns silently, with no log and no onSuccess call.
        return
    }
    // 使用协程挂起等待截图完成
    try {
        // Suspends until SnapshotCallback resumes with a success or fail result.
        val result: FlowDataResult<String>? = FlowDataResult.suspendRun {
            camera.snapshot(
                filePath,
                fileName,
                context,
                // 创建截图回调，转换为协程挂起模式
                SnapshotCallback(viewModel, this)
            )
        }
        // Throws CancellationException if the caller was cancelled while waiting, so onSuccess is
        // skipped. The catch below rethrows it so cancellation propagates.
        currentCoroutineContext().ensureActive()

        if (result != null) {
            val data = result.data
            // Empty data counts as no result.
            if (data != null && result.isSuccess && data.length > 0) onSuccess?.invoke(data)
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        AppLog.log(Log.WARN, viewModel.logTag(), e.toString())
    }
}
