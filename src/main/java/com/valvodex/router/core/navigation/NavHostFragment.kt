package com.valvodex.router.core.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/**
 * The host of the app's navigation graphs, under the router's name.
 */
open class NavHostFragment : androidx.navigation.fragment.NavHostFragment() {
    companion object {
        @JvmStatic
        fun findNavController(fragment: Fragment): NavController =
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
    }
}
