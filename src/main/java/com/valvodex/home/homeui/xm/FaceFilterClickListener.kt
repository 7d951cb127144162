/*
 * On click, opens FaceFilterDialog with the view model's current faces. On confirm, the dialog's
 * list replaces the stored faces and updateFilterFace refreshes the filter. If no faces are loaded
 * yet, the click does nothing.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.homeui.edge.BaseEventFragment
import android.util.Log
import android.widget.ImageView
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.widget.FaceFilterDialog

internal class FaceFilterClickListener(private val fragment: BaseEventFragment) :
    Function1<ImageView, Unit> {
    override fun invoke(it: ImageView) {
        val faces = fragment.eventsViewModel.faces.get()
        if (faces != null) {
            FaceFilterDialog(
                fragment.context,
                faces
            ) { list ->
                Log.d("DialogConfirm", "选中的人脸数量: ${faces.size}")
                // The confirmed list is stored in place of the current one, so the dialog's result
                // becomes the face state.
                fragment.eventsViewModel.faces.set(list as MutableList<FaceInfoBean>)
                fragment.updateFilterFace()
            }.showPopupWindow()
        }
    }
}
