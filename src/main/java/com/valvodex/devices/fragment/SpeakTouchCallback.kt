/*
 * A single shared Boolean callback whose body does nothing with its argument.
 */
package com.valvodex.devices.fragment

internal object SpeakTouchCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {

    }
}
