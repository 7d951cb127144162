/*
 * RouteFragment that supplies R.id.nav_default_destination as its default destination id.
 */
package com.valvodex.devices

import com.valvodex.modular.router.RouteFragment

class NavigationFragment : RouteFragment() {
    override fun getDefaultDestinationId(): Int {
        return R.id.nav_default_destination
    }
}
