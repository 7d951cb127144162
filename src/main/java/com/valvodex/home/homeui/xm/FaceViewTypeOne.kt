/*
 * Returns the item_face layout id as the view type for every model and position.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.R

class FaceViewTypeOne : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int {
        return R.layout.item_face
    }
}
