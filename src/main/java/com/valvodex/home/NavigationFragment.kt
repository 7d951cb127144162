/*
 * A route host fragment whose start destination is the home fragment's navigation id.
 */
package com.valvodex.home

import com.valvodex.modular.router.RouteFragment

class NavigationFragment : RouteFragment() {

    /**
     * 默认进入的页面
     */
    override fun getDefaultDestinationId(): Int {
        return R.id.homeFragment
    }

}
