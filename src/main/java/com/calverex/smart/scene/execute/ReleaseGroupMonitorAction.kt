/*
 * Releases the group monitor for one batch and logs it; as a Function0 it can be passed wherever a
 * () -> Unit cleanup is expected.
 */
package com.calverex.smart.scene.execute

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.sdk.bean.GroupBean
import kotlin.jvm.internal.Ref

internal class ReleaseGroupMonitorAction(
    private val groupDevice: Ref.ObjectRef<GroupBean>,
    private val batchNo: Int
) : Function0<Unit> {

    override fun invoke() {
        releaseGroupMonitor(groupDevice.element.id)
        L.i(
            "ExecuteScene.execute",
            "groupId{batchNo: $batchNo}: ${groupDevice.element.id} unRegisterGroupListener."
        )
    }
}
