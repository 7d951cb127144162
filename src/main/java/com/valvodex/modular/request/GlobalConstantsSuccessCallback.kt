/*
 * Completes the cancellable wait for the server bean list by resuming it with a success
 * FlowDataResult; the list itself is non-null, but its entries may be null.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.ValvodexServerBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class GlobalConstantsSuccessCallback(
    private val continuation: CancellableContinuation<FlowDataResult<List<ValvodexServerBean?>?>>
) : Function2<List<ValvodexServerBean?>, String?, Unit> {

    /**
     * The ts argument is unused.
     */
    override fun invoke(data: List<ValvodexServerBean?>, ts: String?) {
        continuation.resume(FlowDataResult.success(data))
    }
}
