/*
 * Sets the router's default start destination to the R.id.ai screen.
 */
package com.valvodex.facerecognition

import com.valvodex.modular.router.RouteFragment

class NavigationFragment :RouteFragment() {
    override fun getDefaultDestinationId(): Int {
        return R.id.ai
    }
}
