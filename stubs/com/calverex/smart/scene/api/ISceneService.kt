// Stand-in for the device-cloud SDK's scene service (its core is not part of this app): its
// execution part. Watching a device, group or mesh for a scene's results goes through the scene
// library's DeviceUtil; running a scene on the cloud fails with CLOUD_UNAVAILABLE, since no device
// cloud is reached from the host.
package com.calverex.smart.scene.api

import android.os.Handler
import android.os.Looper
import com.calverex.smart.android.network.Business
import com.calverex.smart.scene.lib.util.DeviceUtil
import com.calverex.smart.sdk.api.IResultCallback as SdkResultCallback

class ISceneService {
    private val executeService = IExecuteService()

    fun executeService(): IExecuteService = executeService

    class IExecuteService {
        private val main = Handler(Looper.getMainLooper())

        fun executeSceneOnCloud(sceneId: String, callback: SdkResultCallback) {
            main.post { callback.onError(Business.CLOUD_UNAVAILABLE, "the device cloud is not available: scene $sceneId") }
        }

        fun registerGroupListener(groupId: Long, listener: (Long, String?) -> Unit) =
            DeviceUtil.registerGroupDeviceListener(groupId, listener)

        fun unRegisterGroupListener(groupId: Long) = DeviceUtil.unRegisterGroupListener(groupId)

        fun unRegisterDevListener(deviceId: String) = DeviceUtil.unRegisterDevListener(deviceId)

        fun unRegisterMeshDevListener(meshId: String) = DeviceUtil.unRegisterMeshDevListener(meshId)

        fun unRegisterSigMeshDevListener(meshId: String) = DeviceUtil.unRegisterSigMeshDevListener(meshId)
    }
}
