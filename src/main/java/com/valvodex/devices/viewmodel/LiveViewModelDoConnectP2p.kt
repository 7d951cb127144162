/*
 * Starts one P2P connection attempt for LiveViewModel. It marks the view as loading and
 * disconnected, then on an IO coroutine it attaches the stream and player listeners. It refuses
 * the attempt once the retry counter decodeState is above 3; otherwise it builds connect
 * parameters from the device config and calls startConnectDevice. The returned code is stored in
 * lastErrorCode and sent to the connect-state LiveData, the analytics event LiveData and the
 * stream event manager.
 */
package com.valvodex.devices.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.utils.AppLog
import com.blankj.utilcode.util.GsonUtils
import com.xm.sdk.bean.ParamConnectP2P
import com.xm.sdk.bean.ParamInitDev
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveViewModelDoConnectP2p(private val viewModel: LiveViewModel) : () -> Unit {
    override fun invoke() {
        // 设置事件管理器
        viewModel.deviceConfig?.let { config ->
            viewModel.streamEventManager.setEventContext(config)
        }
        
        // These are set on the caller's thread before the coroutine starts, so observers see a
        // pending, disconnected state at once.
        viewModel.p2pConnectStateLiveData.value = false
        viewModel.loadingLiveData.value = true

        viewModel.connectJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
            // Listeners are attached before the retry check, so they are in place even when the
            // attempt is refused.
            viewModel.streamComCtrl?.setStreamListener(viewModel.streamListener)
            viewModel.movieViewController?.setFilterListener(viewModel.filterListener)
            viewModel.movieViewController?.setVideoPackagedListener(viewModel.packagedListener)
            
            // For example, a call made with decodeState at 3 proceeds and raises it to 4, and the
            // next call stops here and reports the previous error code.
            if (viewModel.decodeState > 3) {
                RequestErrorHandler.logWithIndex("connectP2p: 超过5次连接失败", viewModel.decodeState, 3, logTag(this))
                viewModel.connectFailTimeLiveData.value = viewModel.lastErrorCode
                return@launch
            }
            
            AppLog.log(Log.DEBUG, logTag(this), "connectP2p: 开始连接   当前重连次数${viewModel.decodeState}")
            
            Log.i(logTag(this), "connectMode: ${viewModel.deviceConfig?.platform?.p2pConnect}")

            viewModel.decodeState++
            val paramConnectP2P = ParamConnectP2P().apply {
                udpPort = 0
                // This falls back to 122 when the config, its platform or p2pConnect is null.
                this.connectMode = viewModel.deviceConfig?.platform?.p2pConnect?.toByte() ?: 122
                serviceString = viewModel.deviceConfig?.platform?.serviceString
                isEncryption = true
                isParserIFrame = true
            }
            
            val paramInitDev = ParamInitDev().apply {
                enableVideo = 1
                enableMic = 1
            }
            val xmInitDev = viewModel.deviceConfig?.buildConnectDev()
            AppLog.d("log===" + GsonUtils.toJson(paramConnectP2P))

            // A null streamComCtrl leaves the code at 0.
            viewModel.lastErrorCode = viewModel.streamComCtrl?.startConnectDevice(xmInitDev, paramConnectP2P) ?: 0
            RequestErrorHandler.logWithIndex("connectP2p: 连接结果： ", viewModel.lastErrorCode, 3, logTag(this))

            // postValue is used because this runs off the main thread. Codes of zero or above
            // count as connected and negative codes as failed.
            viewModel.p2pConnectStateLiveData.postValue(viewModel.lastErrorCode >= 0)

            val sessionInfo = viewModel.streamComCtrl?.sessionInfo
            AppLog.log(Log.DEBUG, logTag(this), "connectP2p: $sessionInfo")
            viewModel.firebaseEventsLiveData.postValue(mapOf("outflow_status" to "${viewModel.lastErrorCode}"))
            viewModel.streamEventManager.onConnectResult(viewModel.lastErrorCode.toString())
        }
    }
}
