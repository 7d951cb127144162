package com.valvodex.home.homeui.xm

import com.valvodex.home.R

class FaceViewTypeOne : (Any, Int) -> Int {
    /**
     * Every model maps to item_face, whatever its position.
     */
    override fun invoke(p1: Any, p2: Int): Int {
        return R.layout.item_face
    }
}
