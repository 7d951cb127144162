package com.valvodex.devices.viewmodel.tuya

import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P

/**
 * 应用视频清晰度
 *
 * 功能：设置摄像头视频流的清晰度等级。
 *
 * 数据来源：
 * - camera：涂鸦P2P摄像头实例
 * - clarity：清晰度等级
 * - viewModel：TuyaLiveViewModel 实例（用于创建回调）
 *
 */
internal suspend fun applyVideoClarity(
    camera: IThingSmartCameraP2P<Any>,
    clarity: Int,
    viewModel: TuyaLiveViewModel,
) {
    // statusLiveData changes only after the camera confirms the new clarity. On failure it keeps
    // the old value.
    camera.setVideoClarity(
        clarity,
        // 创建清晰度设置回调
        // 成功时更新 statusLiveData，反映当前清晰度值
        VideoClarityCallback(viewModel)
    )
}
