/*
 * Binds each row type of the share detail list. The user header gets its HeadUser model, the
 * devices header gets the fragment's state holder, and each device row gets its SharedDeviceInfo,
 * the state holder and a name or icon value. A device row with children also fills its nested list
 * rvStationDev with those children. That nested list is set up with the parent adapter and holder
 * so it can refer back to the parent row. Rows of any other view type are left unbound here.
 */
package com.valvodex.setting.ui.devshare.xm

import com.valvodex.modular.datamodel.SharedDeviceInfo
import com.valvodex.setting.R
import com.valvodex.setting.bean.HeadUser
import com.valvodex.setting.databinding.HeadDecShareDetailDevicesBinding
import com.valvodex.setting.databinding.HeadDecShareDetailUserBinding
import com.valvodex.setting.databinding.ItemDevShareCommondRvBinding
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import unnamed.orDefault

internal class DevShareDetailOnBind(
    private val fragment: DevShareDetailFragment,
    private val adapter: BindingAdapter
) : Function1<BindingAdapter.BindingViewHolder, Unit> {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        with(fragment) {
            // Rows are told apart by layout resource id, which serves as the view type.
            if (holder.itemViewType == R.layout.head_dec_share_detail_user) {
                holder.getBinding<HeadDecShareDetailUserBinding>()
                    .apply { setUser(holder.getModel<HeadUser>()) }
            } else if (holder.itemViewType == R.layout.head_dec_share_detail_devices) {
                holder.getBinding<HeadDecShareDetailDevicesBinding>()
                    .apply { setStateHolder(this@with.stateHolder) }
            } else if (holder.itemViewType == R.layout.item_dev_share_commond_rv) {
                holder.getBinding<ItemDevShareCommondRvBinding>().apply {
                    // Device rows in this list are always bound as selected.
                    setSelected(true)
                    val sharedDeviceInfo = holder.getModel<SharedDeviceInfo>().also {
                        setDeviceInfo(it)
                    }
                    setStateHolder(this@with.stateHolder)
                    // shareName stays null when the model has no device; a device with no product
                    // icon gets its model's icon.
                    setShareName(sharedDeviceInfo.getDevice()?.let {
                        it.product_icon.orDefault(DeviceProductIconProvider(this@with, it))
                    })

                    // Null and empty child lists both land here; clearing the nested adapter stops
                    // a recycled row from showing another device's children.
                    if (sharedDeviceInfo.sharedChildList?.size ?: 0 <= 0) {
                        rvStationDev.adapter = null
                        return@apply
                    }

                    val notifyParentAction =
                        NotifyParentRowAction(
                            this@DevShareDetailOnBind.adapter, holder
                        )
                    // The nested list is set up again on every bind of a row that has children.
                    rvStationDev.linear()
                    rvStationDev.setup(StationChildListSetup(this@with, sharedDeviceInfo, notifyParentAction))
                    rvStationDev.models = sharedDeviceInfo.sharedChildList
                }
            }
        }
    }
}
