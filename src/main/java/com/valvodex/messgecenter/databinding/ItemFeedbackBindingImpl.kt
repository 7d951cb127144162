/*
 * Binds one feedback list item to a MsgCenterFeedbackStateHolder and a FeedbackContent, and writes
 * only to the select checkbox. Setters and change callbacks through q OR bits into mDirtyFlags.
 * executeBindings tests two masks, 0xB and 0xC, so each input reapplies only the checkbox
 * attribute it feeds. Only editMode is observed, and the content is read once per pass. The root
 * and checkbox are the only tagged views, and all others are located through sViewsWithIds.
 */
package com.valvodex.messgecenter.databinding

import com.valvodex.messgecenter.R
import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.valvodex.messgecenter.FragmentMsgCenterFeedback
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter
import com.valvodex.modular.http.bean.messagecenter.FeedbackContent
import com.valvodex.modular.viewmodel.State
import com.valvodex.modular.widget.ExpandableTextView

/**
 * Binding for a feedback list item. The select checkbox is shown from stateHolder.editMode
 * and checked from feedbackContent.isDeleteSelected.
 */
class ItemFeedbackBindingImpl : ItemFeedbackBinding {
    // dirty flags: 0x1 stateHolder.editMode value, 0x2 stateHolder, 0x4 feedbackContent, 0x8 rebind all
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Collects 16 slots. The root and checkbox are found by their binding tags, and the other
     * views go at the indices listed in sViewsWithIds.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 16, null, sViewsWithIds)
    )

    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(bindingComponent, root, bindings[1] as CheckBox, bindings[15] as ImageView, bindings[14] as TextView, bindings[5] as ExpandableTextView, bindings[6] as RecyclerView, bindings[4] as TextView, bindings[13] as ConstraintLayout, bindings[2] as ConstraintLayout, bindings[3] as Group, bindings[12] as RecyclerView, bindings[10] as TextView, bindings[11] as RecyclerView, bindings[7] as View) {
        // Binding tags are cleared once the views have been located.
        selectCheckBox.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        // Storing the binding on the root under R.id.dataBinding lets it be found again from that
        // view.
        root.setTag(R.id.dataBinding, this)
        // Replaces the -1 from the field initializer with only the rebind-all bit 0x8.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x8 lies in both 0xB and 0xC, so the next pass reapplies both visibility and checked
            // state.
            mDirtyFlags = 8
        }
        requestRebind()
    }

    /**
     * Only the editMode State is registered, under localFieldId 0. A later change to
     * isDeleteSelected is therefore not picked up until setFeedbackContent or invalidateAll runs
     * again.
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

    /**
     * Receives the editMode State registered in executeBindings. fieldId 0 sets bit 0x1 and
     * returns true to request a rebind, and any other field id is ignored.
     */
    private fun onChangeStateIsInputLocked(stateIsInputLocked: State<Boolean?>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Ids 22 and 2 go to the two setters. Unknown ids return false and leave all state
        // untouched.
        when (variableId) {
            22 -> setStateHolder(
                variable as FragmentMsgCenterFeedback.MsgCenterFeedbackStateHolder?
            )
            2 -> setFeedbackContent(variable as FeedbackContent?)
            else -> {
                return false
            }
        }
        return true
    }

    override fun setStateHolder(stateHolder: FragmentMsgCenterFeedback.MsgCenterFeedbackStateHolder?) {
        mStateHolder = stateHolder
        // 0x2 falls only in 0xB, so a new holder rereads editMode and re-registers the observer
        // but leaves the checked state alone.
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(22)
        super.requestRebind()
    }

    override fun setFeedbackContent(feedbackContent: FeedbackContent?) {
        mFeedbackContent = feedbackContent
        // 0x4 falls only in 0xC. Example: giving a recycled item new content reapplies its checked
        // state without rereading editMode.
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        // Copy and clear under the lock, so any change made during the pass sets new bits and
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var stateHolderIsInputLockedAGet = false
        val stateHolder = mStateHolder
        var feedbackContentIsDeleteSelectedJavaLangBooleanFalse = false
        val feedbackContent = mFeedbackContent
        // 0xB combines 0x1, 0x2 and 0x8, meaning an editMode change, a new holder or
        // invalidateAll. A null holder or a null value yields false.
        if (dirtyFlags and 0xBL != 0L) {
            // read stateHolder.editMode
            val stateHolderIsInputLocked = stateHolder?.editMode
            // Points the slot-0 observer at the current editMode State, or clears it when the
            // holder is null.
            updateRegistration(0, stateHolderIsInputLocked)


            // read stateHolder.editMode.get()
            stateHolderIsInputLockedAGet = androidx.databinding.ViewDataBinding.safeUnbox(stateHolderIsInputLocked?.get() as Boolean?)
        }
        // 0xC combines 0x4 and 0x8. Null content or a null isDeleteSelected unboxes to false.
        if (dirtyFlags and 0xCL != 0L) {


            // read feedbackContent.isDeleteSelected()
            feedbackContentIsDeleteSelectedJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(feedbackContent?.isDeleteSelected)
        }
        // Writes use the same masks as the reads, so an attribute is written only when its value
        // was read in this pass. Otherwise the false default would overwrite it.
        if (dirtyFlags and 0xBL != 0L) {
            ViewBindingAdapter.setVisible(this.selectCheckBox, stateHolderIsInputLockedAGet)
        }
        if (dirtyFlags and 0xCL != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, feedbackContentIsDeleteSelectedJavaLangBooleanFalse)
        }
    }
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray
        init {
            sViewsWithIds = SparseIntArray()
            // Slots 0 and 1 hold the tagged root and checkbox, so the untagged views start at
            // index 2.
            sViewsWithIds.put(R.id.content_layout_55c, 2)
            sViewsWithIds.put(R.id.group_711, 3)
            sViewsWithIds.put(R.id.time_text_28d, 4)
            sViewsWithIds.put(R.id.content_text, 5)
            sViewsWithIds.put(R.id.pic_list, 6)
            sViewsWithIds.put(R.id.split_line, 7)
            sViewsWithIds.put(R.id.id_7f0a03f9, 8)
            sViewsWithIds.put(R.id.id_7f0a0715, 9)
            sViewsWithIds.put(R.id.reply_text, 10)
            sViewsWithIds.put(R.id.attach_list, 11)
            sViewsWithIds.put(R.id.reply_list, 12)
            sViewsWithIds.put(R.id.item_layout_54a, 13)
            sViewsWithIds.put(R.id.name_text_284, 14)
            sViewsWithIds.put(R.id.avatar_image, 15)
        }
    }
}
