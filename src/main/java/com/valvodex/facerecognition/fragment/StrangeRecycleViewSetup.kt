package com.valvodex.facerecognition.fragment

import androidx.recyclerview.widget.RecyclerView
import com.valvodex.facerecognition.R
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.http.bean.Footer
import com.drake.brv.BindingAdapter

class StrangeRecycleViewSetup(val fragment: FaceManagementFragment):(BindingAdapter,RecyclerView) -> Unit {
    override fun invoke(recyclerView: BindingAdapter, it: RecyclerView) {
        // FaceInfoBean rows use the familiar face layout and Footer rows use the footer layout.
        // StrangeRecycleViewBind switches on exactly these layout ids.
        recyclerView.addType<FaceInfoBean>(FamiliarFaceViewType())
        recyclerView.addType<Footer>(StrangeFaceFooterViewType())
        recyclerView.onBind(StrangeRecycleViewBind(fragment))
        recyclerView.onClick(R.id.item_cl, block = StrangeRecycleViewClick(fragment))
        recyclerView.onFastClick(R.id.item_layout, block = StrangeRecycleViewFastClick(fragment))
    }
}
