/*
 * Handles the leave click shared by two schedule edit screens: action 0 casts the fragment to
 * SecurityEditScheduleFragment, and any other action casts it to TuyaSecurityEditScheduleFragment.
 * If the action does not match the fragment type, the cast throws ClassCastException.
 */
package com.valvodex.security

import android.view.View
import com.valvodex.modular.base.BaseFragment

class ScheduleEditClickListener(val fragment: BaseFragment<*>, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                (fragment as SecurityEditScheduleFragment).popBackOrFinish()
            }
            else -> {
                (fragment as TuyaSecurityEditScheduleFragment).popBackOrFinish()
            }
        }
    }
}
