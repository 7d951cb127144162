/*
 * Returns the same wrapped fragment on every call, as an owner supplier.
 */
package com.valvodex.devices.fragment.tuya

import androidx.fragment.app.Fragment

private class TuyaLiveSettingOwnerProducer(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke() = fragment
}
