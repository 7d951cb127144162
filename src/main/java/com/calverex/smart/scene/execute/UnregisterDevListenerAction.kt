/*
 * Unregisters the batch's DevListener from the plugin's event center; when the plugin or event
 * center is null nothing is removed, but the log still runs.
 */
package com.calverex.smart.scene.execute

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.interior.api.IThingDevicePlugin

internal class UnregisterDevListenerAction(
    private val plugin: IThingDevicePlugin?,
    private val callback: DevListener,
    private val batchNo: Int
): Function0<Unit> {

    override fun invoke() {
        plugin?.eventCenter?.unRegisterGlobalDevListener(callback)
        L.e(
            "ExecuteScene.execute",
            "batchDevice{batchNo: $batchNo} unRegisterGlobalDevListener."
        )
    }
}
