/*
 * Configures a list decoration from the fragment's resources, handing dp_1 with false,
 * color_66000000 and dp_25 to its f, e and h.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R
import com.drake.brv.DefaultDecoration

class GroupItemDivider(private val fragment: TuyaGeneralSettingFragment) :
    Function1<DefaultDecoration, Unit> {

    /**
     * Resources are read through the fragment on every call, which throws if the fragment is not
     * attached to a context.
     */
    override fun invoke(decoration: DefaultDecoration) {
        decoration.f(fragment.resources.getDimensionPixelSize(R.dimen.dp_1), false)
        decoration.e(fragment.resources.getColor(R.color.color_66000000))
        decoration.h(fragment.resources.getDimensionPixelSize(R.dimen.dp_25))
    }
}
