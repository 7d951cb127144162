/*
 * Sets up the face filter list. It registers FaceInfoBean rows with the item_event_face_filter
 * layout and binds them with FaceItemBinder. A fast click on click_button flips the row's
 * selection, redraws that row and reapplies the face filter. Clicks are ignored unless eventPage
 * is idle, which keeps the selection unchanged while a refresh or load is running.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.homeui.edge.BaseEventFragment
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.home.R
import com.valvodex.modular.http.bean.FaceInfoBean
import com.drake.brv.BindingAdapter
import com.scwang.smart.refresh.layout.constant.RefreshState

class FaceListSetup(
    private val fragment: BaseEventFragment
) : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(bindingAdapter: BindingAdapter, it: RecyclerView) {
        bindingAdapter.addType<FaceInfoBean>(R.layout.item_event_face_filter)
        bindingAdapter.onBind(FaceItemBinder)
        bindingAdapter.onFastClick(R.id.click_button) { position ->
            val getDefaultVH = this
            Log.i(
                getDefaultVH.logTag(),
                "RefreshState: ${fragment.binding.eventPage.state}"
            )
            if (fragment.binding.eventPage.state == RefreshState.None) {
                getDefaultVH.d<FaceInfoBean>().apply {
                    // A null isSelect is treated as false, so the first click on it selects the
                    // face.
                    isSelect = !(isSelect ?: false)
                }
                // Redrawing the row lets FaceItemBinder show or hide selectIcon to match the new
                // isSelect value.
                bindingAdapter.notifyItemChanged(getDefaultVH.layoutPosition)
                fragment.updateFilterFace()
            }
        }
    }
}
