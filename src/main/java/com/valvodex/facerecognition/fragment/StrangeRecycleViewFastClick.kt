/*
 * On a fast click, opens the strange faces list screen, whichever holder and position were
 * clicked.
 */
package com.valvodex.facerecognition.fragment

import com.valvodex.modular.router.jump
import com.drake.brv.BindingAdapter

class StrangeRecycleViewFastClick(val fragment: FaceManagementFragment): (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        fragment.jump("fragment_strange_faces")
    }
}
