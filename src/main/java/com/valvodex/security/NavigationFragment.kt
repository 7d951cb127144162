/*
 * Route host fragment whose navigation starts at the security home destination.
 */
package com.valvodex.security

import com.valvodex.modular.router.RouteFragment

/**
 *安全:指定子Fragment作为导航控制界面
 */

class NavigationFragment : RouteFragment() {

    override fun getDefaultDestinationId(): Int = R.id.security_00_home
}
