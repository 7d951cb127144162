package com.valvodex.setting.viewmodel.state

import androidx.lifecycle.ViewModel

import com.valvodex.modular.datamodel.SharedUserInfo
import com.valvodex.modular.viewmodel.State

/**
 * Open so that other state holders can extend these fields.
 */
open class DevShareDetailStateHolder : ViewModel() {
    @JvmField
    val sharing = State(false, true)
    @JvmField
    val userName = State("", false)
    /** Edit mode of the shared-device rows; the row binding shows its select box while it holds true. */
    @JvmField
    val editable = State(false)
    /**
     * Starts as null until it is assigned, so readers must handle the unset case.
     */
    var sharedUserInfo: SharedUserInfo? = null
}
