/*
 * Adds Fragment extensions that find the hosting NavController; the safe variant logs any lookup
 * failure and returns null instead of throwing.
 */
package com.valvodex.router.core.navigation

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController {
    return NavHostFragment.findNavController(this)
}
fun Fragment.findNavControllerSafe(): NavController? {
    return try {
        NavHostFragment.findNavController(this)
    }catch (e: Exception) {
        Log.e("NavController", e.stackTraceToString())
        null
    }
}
