/*
 * Binds the event detail fragment layout to a state holder's observable select mode and a nullable
 * loading flag. Setters and the observable callback OR bits into mDirtyFlags under a lock and then
 * request a rebind. executeBindings takes a snapshot of those bits, clears them and updates only
 * the views whose inputs changed. It also registers the observable at slot 0 so that its changes
 * reach onFieldChange.
 */
package com.valvodex.home.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import com.valvodex.home.homeui.tuya.TuyaBaseEventDetailFragment
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter
import com.calverex.sdk.log.R

/**
 * The superclass gets its views from the mapBindings array by fixed index.
 */
class FragmentTuyaEventDetailBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    varArgs: Array<Any>
) : FragmentTuyaEventDetailBinding(bindingComponent, root,
    varArgs[9] as android.widget.TextView,
    varArgs[7] as android.widget.TextView,
    varArgs[8] as android.widget.TextView,
    varArgs[3] as android.widget.ImageView,
    varArgs[10] as android.widget.ImageView,
    varArgs[1] as android.widget.ImageView,
    varArgs[4] as View,
    varArgs[12] as com.drake.brv.PageRefreshLayout,
    varArgs[13] as androidx.recyclerview.widget.RecyclerView,
    varArgs[6] as com.valvodex.modular.widget.ComToolBar,
    varArgs[11] as androidx.recyclerview.widget.RecyclerView
) {
    /**
     * The bits are 0x1 for a select-mode observable change, 0x2 for the state holder being set,
     * 0x4 for loading being set and 0x8 for invalidateAll. 0x10 and 0x20 appear only in
     * executeBindings' local copy. Starting at -1 sets every bit, so the first bind updates
     * everything.
     */
    @JvmField
    var mDirtyFlags: Long = -1L
    @JvmField
    val groupDetails: androidx.constraintlayout.widget.Group

    constructor(view: View, component: DataBindingComponent?) : this(
        component, view, ViewDataBinding.mapBindings(component, view, 14, null, sViewsWithIds)
    )

    override fun hasPendingBindings() = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning 0x8 alone is enough, because every mask that executeBindings uses to
            // update a view includes it.
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    init {
        ivSelect.setTag(null)
        ivSelectOnly.setTag(null)
        dividerView.setTag(null)
        (varArgs[0] as androidx.constraintlayout.widget.ConstraintLayout).setTag(null)
        this.groupDetails = varArgs[2] as androidx.constraintlayout.widget.Group
        this.groupDetails.setTag(null)

        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Slot 0 is the select-mode observable registered in executeBindings; other slots are not
     * tracked.
     */
    override fun onFieldChange(localFieldId: Int, localFieldObject: Any,fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeStateHolderSelectMode(localFieldObject as ObservableBoolean, fieldId)
            else -> false
        }
    }

    private fun onChangeStateHolderSelectMode(observable: ObservableBoolean, fieldId: Int): Boolean {
        // Only field id 0 marks the binding dirty; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Ids 22 and 6 match the ids the setters pass to notifyPropertyChanged; any other id is
        // reported as unhandled.
        when (variableId) {
            22 -> {
                setStateHolder(value as TuyaBaseEventDetailFragment.EventDetailStateHolder?)
            }
            6 -> {
                setLoading(value as Boolean?)
            }
            else -> return false
        }
        return true
    }

    override fun setLoading(loading: Boolean?) {
        this.loading = loading
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

    override fun setStateHolder(stateHolder: TuyaBaseEventDetailFragment.EventDetailStateHolder?) {
        this.stateHolder = stateHolder
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(22)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0L
        // The flags are copied and cleared under the same lock the setters use, so a change made
        // during binding sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        val stateHolder = this.stateHolder
        val currentLoading = this.loading

        // A null state holder gives a null observable, which unregisters slot 0 and reads as not
        // selecting.
        val stateHolderSelectMode = if (stateHolder != null) stateHolder.selectMode else null

        var isSelectMode = false
        var notSelectMode = false
        var loadingGone = false

        if ((dirtyFlags and 0xFL) != 0L) {
            updateRegistration(0, stateHolderSelectMode)

            isSelectMode = if (stateHolderSelectMode != null) stateHolderSelectMode.get() else false
            notSelectMode = !isSelectMode

            if ((dirtyFlags and 0xFL) != 0L) {
                if (notSelectMode) {
                    dirtyFlags = dirtyFlags or 0x20L
                } else {
                    dirtyFlags = dirtyFlags or 0x10L
                }
            }
        }

        var loadingVisible = false

        if ((dirtyFlags and 0xCL) != 0L) {
            loadingVisible = ViewDataBinding.safeUnbox(currentLoading)
            loadingGone = ViewDataBinding.safeUnbox(!loadingVisible)
        }

        // Bit 0x20 (not selecting) recomputes loadingVisible even when loading is unchanged,
        // because showCheckVisible needs it.
        if ((dirtyFlags and 0x20L) != 0L) {
            loadingVisible = ViewDataBinding.safeUnbox(currentLoading)
        }

        var showCheckVisible = false
        if ((dirtyFlags and 0xFL) != 0L) {
            // For example, loading true with select mode off sets bit 0x20 and makes
            // loadingVisible true, so ivSelect is shown; with select mode on, ivSelect is hidden.
            showCheckVisible = notSelectMode && loadingVisible
        }

        if ((dirtyFlags and 0xFL) != 0L) {
            ViewBindingAdapter.bindVisibility(this.ivSelect, showCheckVisible)
        }

        // When loading is true, ivSelectOnly is disabled and unclickable and the group is shown;
        // when it is false, all three are reversed.
        if ((dirtyFlags and 0xCL) != 0L) {
            ViewBindingAdapter.bindEnabled(this.ivSelectOnly, loadingGone)
            ViewBindingAdapter.bindClickable(this.ivSelectOnly, loadingGone)
            ViewBindingAdapter.bindVisibility(this.groupDetails, loadingVisible)
        }

        // Mask 0xB leaves out the loading bit, because the divider depends on select mode alone.
        if ((dirtyFlags and 0xBL) != 0L) {
            this.dividerView.visibility = if (!isSelectMode) View.GONE else View.VISIBLE
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * Each entry places a view that has no binding expression at that index of the mapBindings
         * array, matching the index the constructor reads it from.
         */
        init {
            sViewsWithIds.put(R.id.fl_title, 5)
            sViewsWithIds.put(R.id.tool_bar6, 6)
            sViewsWithIds.put(R.id.subtitle_text, 7)
            sViewsWithIds.put(R.id.value_view, 8)
            sViewsWithIds.put(R.id.title_text2, 9)
            sViewsWithIds.put(R.id.share_image, 10)
            sViewsWithIds.put(R.id.top_filter_rv, 11)
            sViewsWithIds.put(R.id.page2, 12)
            sViewsWithIds.put(R.id.rv_event_detail, 13)
        }
    }
}
