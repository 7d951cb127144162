/*
 * Gives each LifecycleOwner one lazily created coroutine scope, cached in its Lifecycle's
 * internalScopeRef. Concurrent first calls race through compareAndSet, and only the winning scope
 * is registered, so all callers get the same instance.
 */
@file:JvmName("LifecycleOwnerKt")

package androidx.lifecycle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

val LifecycleOwner.lifecycleScope: LifecycleCoroutineScopeImpl
    get() {
        var result: LifecycleCoroutineScopeImpl?
        val lifecycle: Lifecycle
        lifecycle = this.lifecycle
        while (true) {
            result = lifecycle.internalScopeRef.get() as LifecycleCoroutineScopeImpl?
            if (result != null) {
                return result
            }
            val newScope: LifecycleCoroutineScopeImpl
            // SupervisorJob stops one failed child from cancelling its siblings; Main.immediate
            // skips redispatch when already on the main thread.
            newScope = LifecycleCoroutineScopeImpl(lifecycle, SupervisorJob() + Dispatchers.Main.immediate)
            // another caller may have stored a scope first; then retry with that one
            if (lifecycle.internalScopeRef.compareAndSet(null, newScope)) {
                newScope.register()
                return newScope
            }
        }
    }
