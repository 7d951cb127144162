/*
 * Sets up the nested child-device list under one shared device. Each child binds with its icon. In
 * edit mode, clicking a child toggles it and recomputes the parent's selection from all of its
 * children.
 */
package com.valvodex.setting.ui.devshare.xm

import androidx.recyclerview.widget.RecyclerView
import com.valvodex.modular.datamodel.SharedDeviceInfo
import com.valvodex.setting.R
import com.valvodex.setting.databinding.ItemDevShareCommondRvDevBinding
import com.drake.brv.BindingAdapter
import unnamed.orDefault

class StationChildListSetup(
    private val fragment: DevShareDetailFragment,
    private val sharedInfo: SharedDeviceInfo,
    private val onChanged: () -> Unit
) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        adapter.addType<SharedDeviceInfo>(SharedChildDeviceViewType)
        adapter.onBind {
            val binding = this.getBinding<ItemDevShareCommondRvDevBinding>()
            val dev = getModel<SharedDeviceInfo>()
            binding.setStateHolder(fragment.stateHolder)
            binding.setChecked(true)
            binding.setSharedDeviceInfo(dev)
            val sharedChildDevice = dev.getChild()
            // Uses the child's own icon, else looks one up by child model, else uses an empty
            // string.
            binding.setDeviceName(sharedChildDevice?.child_product_icon.orDefault { fragment.getSharedViewModel().getProductIcon(sharedChildDevice?.child_model) ?: "" })
        }
        // This is checked once at setup, so the click handler exists only if edit mode was on at
        // that moment.
        if (fragment.selectDeleteModule.selectDeleteVm.isEditMode()) {
            adapter.onFastClick(R.id.constrain_layout) {
                val dev = getModel<SharedDeviceInfo>()
                dev.isSelect = !dev.isSelect
                val lastState = sharedInfo.isSelect
                // A null child list leaves the parent unselected.
                sharedInfo.isSelect = sharedInfo.sharedChildList?.all { it.isSelect } == true
                val currentState = sharedInfo.isSelect
                // Example with two unselected children: selecting one leaves the parent
                // unselected, giving 1 and the child's true. Selecting the second flips the
                // parent, giving 2 and true.
                val changeState = if (lastState == currentState) 1 else 2
                // the parent's state is reported when it flipped, else the clicked child's
                val selected = if (lastState == currentState) dev.isSelect else currentState
                fragment.selectDeleteModule.getSelectDeleteVm().changeSelectedCount(changeState, fragment.getSharedDeviceCount(), selected)
                // A flipped parent triggers onChanged; otherwise only this child's row is rebound.
                if (lastState != currentState) onChanged.invoke()
                else adapter.notifyItemChanged(layoutPosition, "")
            }
        }
    }
}
