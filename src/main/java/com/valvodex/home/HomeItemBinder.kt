/*
 * Binds rows of the home list, branching on the layout id that SplineTypeSelector picked. Home
 * rows get the model, the fragment's state holder and the home name written into their binding.
 */
package com.valvodex.home

import com.valvodex.home.databinding.ItemPopHomeListBinding
import com.valvodex.modular.http.bean.newbean.BsHome
import com.drake.brv.BindingAdapter

class HomeItemBinder(
    private val fragment: HomeFragment
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        when (holder.itemViewType) {
            // The separator row needs no binding
            R.layout.item_pop_home_line_list -> {
            }

            R.layout.item_pop_home_list -> {
                val home = holder.getModel<BsHome>()
                val binding = holder.getBinding<ItemPopHomeListBinding>()
                binding.homeBean = home
                binding.stateHolder = fragment.stateHolder
                binding.tvLabel.text = home.homeName
                // Only homes the user does not own get the Shared tag text set here; owned homes
                // leave the tag untouched.
                if (!home.isOwner()) {
                    binding.tvOwnerTag.text = "Shared"
                }
            }
        }
    }
}
