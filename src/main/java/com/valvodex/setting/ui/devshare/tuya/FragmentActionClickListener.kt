/*
 * Back handler that calls popBackOrFinish on the fragment picked by kind: 0 is the add-device
 * fragment, 1 is the share-account editor, any other is the main fragment. A type mismatch throws.
 */
package com.valvodex.setting.ui.devshare.tuya

import android.view.View
import com.valvodex.modular.base.BaseFragment

class FragmentActionClickListener(private val fragment: BaseFragment<*>, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> (fragment as TuyaBaseDevShareAddDevFragment)
                .popBackOrFinish()
            1 -> (fragment as TuyaDevShareEditShareAccountFrg)
                .popBackOrFinish()
            else -> (fragment as TuyaDevShareMainFragment)
                .popBackOrFinish()
        }
    }
}
