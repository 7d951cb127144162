/*
 * Binds one filter section row. It picks the section title from the type of the section's first
 * item, then fills the row's nested list with a flexbox layout, the SecondListSetup configuration
 * and the section's items as models.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.homeui.edge.BaseEventFragment
import com.valvodex.home.R
import com.valvodex.modular.databinding.ItemButtomFilterRvBinding
import com.valvodex.modular.http.bean.FilterEventUIHeadBean
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.android.flexbox.FlexboxLayoutManager

internal class FilterHeadBinder(
    private val fragment: BaseEventFragment
) : (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(vh: BindingAdapter.BindingViewHolder) {
        vh.apply {
            getBinding<ItemButtomFilterRvBinding>().run {
                val data = getModel<FilterEventUIHeadBean>()
                // A null or empty section leaves the row untouched, with no title and no nested
                // list set.
                if (data.secData.isNullOrEmpty()) return@run
                // Type 0 shows the event-type title and 1 the Various string; any other type
                // leaves the title as it was.
                when (data.secData.getOrNull(0)?.data?.type) {
                    0 -> labelText.setText(R.string.home_event_type)
                    1 -> labelText.setText(R.string.Various)
                }
                filterList.layoutManager = FlexboxLayoutManager(fragment.requireContext())
                filterList.setup(SecondListSetup)
                filterList.models = data.secData
            }
        }
    }
}
