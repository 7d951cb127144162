/*
 * Configures the adapter for the strange faces list: FaceInfoBean items use the familiar face
 * layout and Footer items use the footer layout. StrangeRecycleViewBind fills every row, a click
 * on item_cl opens one face's details, and a fast click on item_layout opens the full strange
 * faces screen.
 */
package com.valvodex.facerecognition.fragment

import androidx.recyclerview.widget.RecyclerView
import com.valvodex.facerecognition.R
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.http.bean.Footer
import com.drake.brv.BindingAdapter

class StrangeRecycleViewSetup(val fragment: FaceManagementFragment):(BindingAdapter,RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        adapter.addType<FaceInfoBean>(FamiliarFaceViewType())
        adapter.addType<Footer>(StrangeFaceFooterViewType())
        adapter.onBind(StrangeRecycleViewBind(fragment))
        adapter.onClick(R.id.item_cl, block = StrangeRecycleViewClick(fragment))
        adapter.onFastClick(R.id.item_layout, block = StrangeRecycleViewFastClick(fragment))
    }
}
