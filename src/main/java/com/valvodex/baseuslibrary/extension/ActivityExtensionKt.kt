/*
 * Returns the fragment added last to the child manager of the activity's first fragment, which
 * must be a NavHostFragment; null when that host has no children.
 */
package com.valvodex.baseuslibrary.extension

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.valvodex.router.core.navigation.NavHostFragment

fun AppCompatActivity.findCurrentFragment(): Fragment?{
    return (supportFragmentManager.fragments.first() as NavHostFragment).childFragmentManager.fragments.lastOrNull()
}
