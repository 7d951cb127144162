/*
 * Handles view clicks by branching on the integer action. Action 0 reloads home data on a
 * HomeFragment; any other value goes back or finishes on a LikeAppFragment.
 */
package com.valvodex.home

import android.view.View
import com.valvodex.modular.base.BaseFragment

class FragmentClickListener(
    private val fragment: BaseFragment<*>,
    private val action: Int
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        // The fragment must match the action, or the cast throws ClassCastException.
        when (action) {
            0 -> {
                // HomeFragment
                with(fragment as HomeFragment) { requestHomeData() }
            }
            
            else -> {
                // LikeAppFragment
                with(fragment as LikeAppFragment) { popBackOrFinish() }
            }
        }
    }
}
