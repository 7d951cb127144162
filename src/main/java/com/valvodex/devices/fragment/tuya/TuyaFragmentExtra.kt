package com.valvodex.devices.fragment.tuya

import com.valvodex.modular.base.BaseFragment

/**
 * Leaving a calverex-device page from its toolbar.
 */
object TuyaFragmentExtra {
    fun onEscBack(fragment: BaseFragment<*>) = fragment.popBackOrFinish()
}
