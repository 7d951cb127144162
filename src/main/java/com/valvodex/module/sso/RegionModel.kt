/*
 * A list item model for BRV lists that implements the library's ItemPosition interface.
 */
package com.valvodex.module.sso

import com.drake.brv.item.ItemPosition

class RegionModel : ItemPosition{

    override fun a() {

    }
}
