package com.valvodex.home.homeui.xm

import com.valvodex.home.homeui.edge.BaseEventFragment
import com.xm.xm_log_lib.LogFileManager

/**
 * Handles toggling the edit mode state in the events list, updating the adapter toggle mode,
 * and disabling HTTP logging when edit mode is active.
 *
 * @param fragment The fragment instance that triggered the edit mode toggle, providing access to the edit mode state and adapter.
 */
class EditModeToggleListener(
    private val fragment: BaseEventFragment
) : Function1<Boolean, Unit> {

    override fun invoke(isEditMode: Boolean) {
        fragment.stateHolder.editModeState.set(isEditMode)
        val binding = fragment.adapter
        // Runs only when an adapter exists and its mode differs from the request, so a repeated
        // call does not flip it back.
        if (binding != null && isEditMode != binding.x) {
            val callback = binding.h
            if (callback != null) {
                binding.x = binding.x.not()
                val itemCount = binding.itemCount
                for (positionTemp in 0..<itemCount) {
                    // Every position gets false except the last, which gets true. With zero items
                    // the callback is never called.
                    if (positionTemp != binding.itemCount - 1) {
                        callback.invoke(positionTemp, binding.x, false)
                    } else {
                        callback.invoke(positionTemp, binding.x, true)
                    }
                }
            }
        }
        // HTTP logging is on only outside edit mode. This runs even when the adapter is null.
        LogFileManager.get().setLogHttp(!isEditMode)
    }
}
