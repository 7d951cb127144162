/*
 * Resumes the waiting coroutine with the fetched guides.
 */
package com.valvodex.modular.http.api.impl

import com.valvodex.modular.http.bean.UserGuidesBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class UserGuidesSuccessHandler(
    private val continuation: CancellableContinuation<List<UserGuidesBean>>
) : Function2<Array<UserGuidesBean>, String?, Unit> {
    override fun invoke(guides: Array<UserGuidesBean>, ua: String?) {
        // The ua argument is ignored, and the array is copied into a new mutable list before
        // resuming.
        continuation.resume(guides.toMutableList())
    }
}
