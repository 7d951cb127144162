/*
 * Returns the familiar face row layout id as the view type for any model or position;
 * StrangeRecycleViewSetup registers it for FaceInfoBean items.
 */
package com.valvodex.facerecognition.fragment

import com.valvodex.facerecognition.R

class FamiliarFaceViewType: (Any, Int) -> Int {
    val viewType = R.layout.item_familiar_face
    override fun invoke(model: Any, position: Int): Int {
        return viewType
    }
}
