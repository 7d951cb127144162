/*
 * Hosts routed navigation, starting at the destination with id R.id.test.
 */
package com.valvodex.module.sso

import com.valvodex.modular.router.RouteFragment

class NavigationFragment : RouteFragment() {

    override fun getDefaultDestinationId(): Int = R.id.test
}
