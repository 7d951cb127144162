/*
 * Maps every item, whatever its model or position, to the strange face footer layout id.
 */
package com.valvodex.facerecognition.fragment

import com.valvodex.facerecognition.R

class StrangeFaceFooterClassViewType: (Any, Int) -> Int {
    val viewType = R.layout.item_strange_face_footer
    override fun invoke(model: Any, position: Int): Int {
        return viewType
    }

}
