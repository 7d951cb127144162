/*
 * Routing host fragment that starts at the settingHome destination.
 */
package com.valvodex.setting

import com.valvodex.modular.router.RouteFragment

class NavigationFragment : RouteFragment() {
    override fun getDefaultDestinationId(): Int  = R.id.settingHome
}
