/*
 * Invokes the optional completion callback; a null callback makes this a no-op.
 */
package com.valvodex.modular.base

internal suspend fun launchFlowComplete(onComplete: (() -> Unit)?) {
    onComplete?.invoke()
}
