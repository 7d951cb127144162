/*
 * Returns, on every call, the same fragment it was constructed with.
 */
package com.valvodex.devices.fragment.tuya

import androidx.fragment.app.Fragment

class GeneralSettingStateHolderOwnerProducer(
    private val fragment: Fragment,
) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }
}
