/*
 * Binds each recycler row by its layout id: the user header gets holder.d(), the devices header
 * gets the fragment's stateHolder, and each device row gets holder.d() and stateHolder and is
 * marked selected. Each branch goes through fromBind, which supplies a typed ViewBinding and runs
 * the setup block on it.
 */
package com.valvodex.setting.ui.devshare.tuya

import android.view.View
import androidx.viewbinding.ViewBinding
import com.valvodex.setting.R
import com.valvodex.setting.databinding.HeadDecShareDetailDevicesBinding
import com.valvodex.setting.databinding.HeadDecShareDetailUserBinding
import com.valvodex.setting.databinding.ItemTuyaDevShareCommondRvBinding
import com.drake.brv.BindingAdapter

internal class BindHolderAction(
    private val fragment: TuyaDevShareDetailFragment,
) : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // Any other layout id is left unbound.
        when (holder.itemViewType) {
            R.layout.head_dec_share_detail_user -> {
                fromBind<HeadDecShareDetailUserBinding>(holder) {
                    setUser(holder.d())
                }
            }
            R.layout.head_dec_share_detail_devices -> {
                fromBind<HeadDecShareDetailDevicesBinding>(holder) {
                    setStateHolder(fragment.stateHolder)
                }
            }
            R.layout.item_tuya_dev_share_commond_rv -> {
                fromBind<ItemTuyaDevShareCommondRvBinding>(holder) {
                    setSelected(true)
                    setShareDev(holder.d())
                    setStateHolder(fragment.stateHolder)
                }
            }
        }
    }
}

// Reuses the holder's cached binding, or binds the item view reflectively and caches it.
private inline fun <reified B : ViewBinding> fromBind(
    holder: BindingAdapter.BindingViewHolder,
    block: B.() -> Unit,
) {
    // On a holder's first bind, D is found on the binding class by reflection, called with a null
    // receiver and the item view, and the result is written to holder.d for later binds.
    val binding = holder.d as B?
        ?: (B::class.java.getMethod("D", View::class.java).invoke(null, holder.itemView) as B)
            .also { holder.d = it }
    binding.block()
}
