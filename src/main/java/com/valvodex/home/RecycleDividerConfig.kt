/*
 * Configures the home list divider with a white color and a thickness read from a dimension
 * resource.
 */
package com.valvodex.home

import com.drake.brv.DefaultDecoration

class RecycleDividerConfig(
    private val fragment: HomeFragment
) : (DefaultDecoration) -> Unit {
    override fun invoke(decoration: DefaultDecoration) {
        decoration.setColor(
            fragment.resources.getColor(
                R.color.white
            )
        )
        // toInt truncates the dimension, so 12.7 px becomes 12.
        decoration.setDivider(fragment.resources.getDimension(R.dimen.layout_homes_padding).toInt(), true)
        decoration.b = true
        decoration.c = true
    }
}
