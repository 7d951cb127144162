/*
 * Route host fragment whose default destination is R.id.msgCenterFragment.
 */
package com.valvodex.messgecenter

import com.valvodex.modular.router.RouteFragment

class NavigationFragment : RouteFragment() {

    override fun getDefaultDestinationId(): Int {
        return R.id.msgCenterFragment
    }
}
