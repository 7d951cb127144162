/*
 * Routing fragment that opens on the googleMapFragment destination by default.
 */
package com.valvodex.universal

import com.valvodex.modular.router.RouteFragment

class NavigationFragment : RouteFragment() {
    override fun getDefaultDestinationId(): Int {
        return R.id.googleMapFragment
    }
}
