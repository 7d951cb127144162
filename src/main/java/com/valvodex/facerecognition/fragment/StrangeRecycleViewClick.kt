/*
 * On a row click, opens the face info screen with the clicked face under "model" in a Bundle and
 * "fromFamiliar" set to false.
 */
package com.valvodex.facerecognition.fragment

import android.os.Bundle
import android.util.Log
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.facerecognition.R
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.router.jumpWithBundle
import com.drake.brv.BindingAdapter

class StrangeRecycleViewClick(val fragment: FaceManagementFragment): (BindingAdapter.BindingViewHolder, Int) -> Unit{
    override fun invoke(holder: BindingAdapter.BindingViewHolder, id: Int) {
        val model = holder.getModel<FaceInfoBean>()
        Log.i(holder.TAG, "strangeRecycleView: $model")
        fragment.jumpWithBundle("fragment_face_info", Bundle().apply {
            // The name is set to the unnamed label on the object returned by getModel before it is
            // put in the Bundle.
            model.face_name = fragment.getString(R.string.unnamed)
            putParcelable("model",model)
            putBoolean("fromFamiliar",false)
        })
    }

}
