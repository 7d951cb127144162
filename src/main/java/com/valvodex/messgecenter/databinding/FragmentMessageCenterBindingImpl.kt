/*
 * Binds the message center fragment layout to a MsgCenterStateHolder and drives the divider and
 * another tagged view, mboundView1, from its isInputLocked State. The constructor maps the
 * layout's views into an array, hands them to the superclass and schedules a first pass.
 * setStateHolder and change callbacks routed through q set bits in mDirtyFlags. executeBindings
 * consumes those bits under the instance lock and reapplies the boolean. Every flag bit here leads
 * to the full rebind, since both blocks test the same 0x7 mask.
 */
package com.valvodex.messgecenter.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.viewpager2.widget.ViewPager2
import com.valvodex.messgecenter.FragmentMessageCenter
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter
import com.valvodex.modular.viewmodel.State
import com.valvodex.modular.widget.ComToolBar
import com.google.android.material.tabs.TabLayout
import com.calverex.sdk.log.R

class FragmentMessageCenterBindingImpl : FragmentMessageCenterBinding {
    // dirty flags: 0x1 stateHolder.isInputLocked value, 0x2 stateHolder, 0x4 rebind all
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Collects 8 slots. Tagged views are found by their binding tags and untagged ones go at the
     * indices given in sViewsWithIds, then control passes to the private constructor.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 8, null, sViewsWithIds)
    )

    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(bindingComponent, root, bindings[2] as View, bindings[7] as ViewPager2, bindings[4] as ImageView, bindings[6] as View, bindings[5] as TabLayout, bindings[3] as ComToolBar) {
        // The binding tags are no longer needed once the views are mapped, so they are cleared
        // from the tagged views.
        divider.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        mboundView1 = bindings[1] as View
        mboundView1.tag = null
        // Storing the binding on the root under R.id.dataBinding lets it be found again from that
        // view.
        root.setTag(R.id.dataBinding, this)
        // mDirtyFlags starts at -1 from its initializer, and this call replaces it with the
        // rebind-all bit so the first executeBindings applies every expression.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and again after any
            // setter call or observed change.
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, because the 0x4 bit on its own already falls inside
            // the 0x7 mask and makes the next pass reread everything.
            mDirtyFlags = 4
        }
        requestRebind()
    }

    /**
     * Called with localFieldId 0 when the State registered in executeBindings reports a change. No
     * other slot is registered here, so any other id returns false.
     */
    public override fun q(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeStateIsInputLocked(
                    `object` as State<Boolean?>,
                    fieldId
                )
            }
        }
        return false
    }

    private fun onChangeStateIsInputLocked(stateIsInputLocked: State<Boolean?>, fieldId: Int): Boolean {
        // Only fieldId 0 marks the value dirty, and returning true tells the caller a rebind is
        // needed. Other field ids change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            // 22 is the id for the stateHolder variable. Any other id returns false, so the caller
            // learns this binding has no such variable.
            22 -> {
                setStateHolder(variable as FragmentMessageCenter.MsgCenterStateHolder?)
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    override fun setStateHolder(stateHolder: FragmentMessageCenter.MsgCenterStateHolder?) {
        mStateHolder = stateHolder
        // Setting 0x2 makes the next pass reread isInputLocked from the new holder and move the
        // observer registration to it.
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(22)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        // Flags are copied and zeroed together under the lock. A change that arrives during the
        // pass therefore sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var stateHolderIsInputLockedAGet = false
        val stateHolder = mStateHolder
        // Example: after setStateHolder only 0x2 is set, and 0x2 and 0x7 is nonzero, so the value
        // is read. A null holder or a null value unboxes to false.
        if (dirtyFlags and 0x7L != 0L) {
            // read stateHolder.isInputLocked
            val stateHolderIsInputLocked = stateHolder?.isInputLocked
            // Points observation at the current State, or drops it when the holder is null, so
            // later value changes come back through q with localFieldId 0.
            updateRegistration(0, stateHolderIsInputLocked)


            // read stateHolder.isInputLocked.get()
            stateHolderIsInputLockedAGet = androidx.databinding.ViewDataBinding.safeUnbox(stateHolderIsInputLocked?.get() as Boolean?)
        }
        if (dirtyFlags and 0x7L != 0L) {
            // Both adapters receive the same boolean, so the divider and mboundView1 are always
            // updated together.
            ViewBindingAdapter.setVisible(this.divider, stateHolderIsInputLockedAGet)
            com.valvodex.modular.utils.bdadapter.ViewBindingAdapter.bindFlag(this.mboundView1, stateHolderIsInputLockedAGet)
        }
    }
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray
        init {
            sViewsWithIds = SparseIntArray()
            // Untagged views are keyed by id to their slot in the bindings array. Slots 0 to 2 are
            // taken by the tagged root, mboundView1 and divider.
            sViewsWithIds.put(R.id.tool_bar6, 3)
            sViewsWithIds.put(R.id.iv_edit, 4)
            sViewsWithIds.put(R.id.tab_layout, 5)
            sViewsWithIds.put(R.id.divider_bottom, 6)
            sViewsWithIds.put(R.id.fragment_container, 7)
        }
    }
    @JvmField
    val mboundView1: View
}
