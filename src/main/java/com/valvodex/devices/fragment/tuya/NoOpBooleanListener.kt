/*
 * A Boolean callback whose invoke ignores its value and does nothing.
 */
package com.valvodex.devices.fragment.tuya

internal object NoOpBooleanListener : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {

    }
}
