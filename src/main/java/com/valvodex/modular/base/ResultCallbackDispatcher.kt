/*
 * Adapts an activity result to one callback that takes a list of URIs. Op 0 expects a single
 * nullable Uri and wraps it in a one-item list, while any other op expects a list already.
 */
package com.valvodex.modular.base

import android.net.Uri
import androidx.activity.result.ActivityResultCallback

class ResultCallbackDispatcher(
    private val op: Int,
    private val callback: (List<Uri>?) -> Unit
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (op) {
            0 -> {
                val uri = result as Uri?
                callback.invoke(if (uri != null) listOf(uri) else null)
            }

            else -> {
                // The cast is unchecked, so a list holding other element types fails only when the
                // callback reads an element.
                @Suppress("UNCHECKED_CAST")
                val list = result as List<Uri>?
                callback.invoke(list)
            }
        }
    }
}
