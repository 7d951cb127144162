/*
 * Binds a face playback events layout to a FaceEventStateHolder, showing or hiding the alarm views
 * and the root layout from its alarmEnabled and eventEnabled observable Booleans. The constructor
 * places the layout's views into a 21-slot array, passes them to the base class and calls
 * invalidateAll, which schedules the first executeBindings. setStateHolder and onFieldChange only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * re-registers listeners on the fields it reads, and updates only the views whose bits are set.
 * After construction, every read and write of mDirtyFlags in this class happens inside
 * synchronized(this).
 */
package com.valvodex.facerecognition.databinding;

import com.valvodex.facerecognition.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewFacePlaybackEventsBindingImpl extends ViewFacePlaybackEventsBinding {

    /**
     * The layout includes no other layouts, so mapBindings gets null and fills only root, tagged
     * and id slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each entry maps a view id to its slot in the bindings array. These views use slots 5 to
        // 20; slots 0 to 4 are the root and the tagged views cast in the constructor.
        sViewsWithIds.put(R.id.id_7f0a0515, 5);
        sViewsWithIds.put(R.id.id_7f0a048f, 6);
        sViewsWithIds.put(R.id.top_filter_rv, 7);
        sViewsWithIds.put(R.id.pull_layout, 8);
        sViewsWithIds.put(R.id.id_7f0a07f7, 9);
        sViewsWithIds.put(R.id.id_7f0a022e, 10);
        sViewsWithIds.put(R.id.rv_events, 11);
        sViewsWithIds.put(R.id.id_7f0a0988, 12);
        sViewsWithIds.put(R.id.id_7f0a0b45, 13);
        sViewsWithIds.put(R.id.left_icon, 14);
        sViewsWithIds.put(R.id.id_7f0a0a1d, 15);
        sViewsWithIds.put(R.id.tv_date, 16);
        sViewsWithIds.put(R.id.tv_yesterday, 17);
        sViewsWithIds.put(R.id.tv_nextday, 18);
        sViewsWithIds.put(R.id.iv_list_full_screen, 19);
        sViewsWithIds.put(R.id.tv_empty, 20);
    }

    /**
     * Delegates to the private constructor with the filled bindings array, so the casts there see
     * the views already found.
     */
    public ViewFacePlaybackEventsBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 21 is the slot count and must be one more than the highest index used in sViewsWithIds
        // or the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ViewFacePlaybackEventsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot in the order the base class constructor takes its view
        // parameters, so reordering slots or parameters would put the wrong view in a field or
        // throw ClassCastException.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[4]
            , (com.drarivex.lib.EasyPullLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        // Clears the tags that mapBindings used to find these views, leaving each view's tag free
        // for other code.
        this.ivAlarmOn.setTag(null);
        this.clRoot.setTag(null);
        this.tvAlarmOff.setTag(null);
        this.tvAlarmOffHint.setTag(null);
        this.tvAlarmOffTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Forces one full pass so the views reflect the state holder before any change arrives.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Flag 0x10 is set in all three masks checked in executeBindings, so a full
                // invalidate re-runs every read and every view update.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a field change, a new stateHolder or invalidateAll, counts as
            // pending until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts true so only the one recognised id reports success; the caller can tell that any
        // other id was ignored.
        boolean variableSet = true;
        // 28 is the stateHolder variable id
        if (28 == variableId) {
            setStateHolder((com.valvodex.facerecognition.state.FaceEventStateHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setStateHolder(@Nullable com.valvodex.facerecognition.state.FaceEventStateHolder stateHolder) {
        // The field is written before the flag is set, so the executeBindings pass this triggers
        // reads the new holder.
        this.mstateHolder = stateHolder;
        synchronized(this) {
            // Flag 0x8 is in masks 0x19, 0x1c and 0x1a, so a new holder re-reads both fields and
            // updates every bound view.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding's own property 28 that the holder changed; requestRebind
        // then schedules executeBindings.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration in executeBindings: 0 and 1 are
        // the listeners on alarmEnabled, 2 is eventEnabled. Unknown ids return false, which
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeStateHolderAlarmEnabled((com.valvodex.modular.viewmodel.State) object, fieldId);
            case 1 :
                return onChangeStateHolderAlarmEnabledOff((com.valvodex.modular.viewmodel.State) object, fieldId);
            case 2 :
                return onChangeStateHolderEventEnabled((com.valvodex.modular.viewmodel.State) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true marks flag 0x1 dirty and tells the base class to rebind; a change reported
     * with any other fieldId is ignored.
     */
    private boolean onChangeStateHolderAlarmEnabled(com.valvodex.modular.viewmodel.State StateHolderAlarmEnabled, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 0x2, which only the 0x1a mask uses, so this change updates tvAlarmOff alone.
     */
    private boolean onChangeStateHolderAlarmEnabledOff(com.valvodex.modular.viewmodel.State StateHolderAlarmEnabledOff, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 0x4, which only the 0x1c mask uses, so this change updates only clRoot's
     * visibility.
     */
    private boolean onChangeStateHolderEventEnabled(com.valvodex.modular.viewmodel.State StateHolderEventEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Takes a snapshot of the flags and zeroes them under the lock; a change arriving while
        // bindings run sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean stateHolderAlarmEnabledGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> stateHolderAlarmEnabled = null;
        boolean viewVisibleStateHolderAlarmEnabledGet = false;
        // Reads the holder once so all three branches use the same object even if setStateHolder
        // runs meanwhile.
        com.valvodex.facerecognition.state.FaceEventStateHolder stateHolder = mstateHolder;
        java.lang.Boolean stateHolderAlarmEnabledOffGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> stateHolderEventEnabled = null;
        androidx.databinding.ObservableField<java.lang.Boolean> stateHolderAlarmEnabledOff = null;
        boolean viewVisibleStateHolderEventEnabledGet = false;
        boolean stateHolderAlarmEnabledOffGetViewGONEViewVISIBLE = false;
        java.lang.Boolean stateHolderEventEnabledGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxStateHolderAlarmEnabledOffGetViewGONEViewVISIBLE = false;

        // 0x1f is the union of all five flags, so the reads are skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x1fL) != 0) {



            // 0x19 covers flags 0, 3 and 4: a change of alarmEnabled through listener 0, a new
            // holder, or a full invalidate.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (stateHolder != null) {
                        // read stateHolder.alarmEnabled
                        stateHolderAlarmEnabled = stateHolder.alarmEnabled;
                    }
                    // Keeps listener 0 attached to the current alarmEnabled object, even when it
                    // is null, so onFieldChange case 0 hears its later changes.
                    updateRegistration(0, stateHolderAlarmEnabled);


                    // A null holder or field leaves the Boolean null, which safeUnbox below turns
                    // into false.
                    if (stateHolderAlarmEnabled != null) {
                        // read stateHolder.alarmEnabled.get()
                        stateHolderAlarmEnabledGet = stateHolderAlarmEnabled.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(stateHolder.alarmEnabled.get())
                    viewVisibleStateHolderAlarmEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(stateHolderAlarmEnabledGet);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(stateHolder.alarmEnabled.get()))
                    androidxDatabindingViewDataBindingSafeUnboxStateHolderAlarmEnabledOffGetViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(!viewVisibleStateHolderAlarmEnabledGet);
            }
            // 0x1c covers flags 2, 3 and 4: an eventEnabled change, a new holder, or a full
            // invalidate.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (stateHolder != null) {
                        // read stateHolder.eventEnabled
                        stateHolderEventEnabled = stateHolder.eventEnabled;
                    }
                    // Index 2 must match case 2 in onFieldChange so eventEnabled changes reach
                    // onChangeStateHolderEventEnabled.
                    updateRegistration(2, stateHolderEventEnabled);


                    if (stateHolderEventEnabled != null) {
                        // read stateHolder.eventEnabled.get()
                        stateHolderEventEnabledGet = stateHolderEventEnabled.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(stateHolder.eventEnabled.get())
                    viewVisibleStateHolderEventEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(stateHolderEventEnabledGet);
            }
            // 0x1a covers flags 1, 3 and 4 and feeds only tvAlarmOff, through listener index 1 on
            // the same alarmEnabled field.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (stateHolder != null) {
                        // read stateHolder.alarmEnabled
                        stateHolderAlarmEnabledOff = stateHolder.alarmEnabled;
                    }
                    updateRegistration(1, stateHolderAlarmEnabledOff);


                    if (stateHolderAlarmEnabledOff != null) {
                        // read stateHolder.alarmEnabled.get()
                        stateHolderAlarmEnabledOffGet = stateHolderAlarmEnabledOff.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(stateHolder.alarmEnabled.get()))
                    stateHolderAlarmEnabledOffGetViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(stateHolderAlarmEnabledOffGet));
            }
        }
        // Each view update uses the same mask as the read that computed its value, so a view is
        // only given a value computed in this pass and never the false default of an unread local.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.valvodex.modular.utils.bdadapter.ViewBindingAdapter.setShown(this.tvAlarmOff, stateHolderAlarmEnabledOffGetViewGONEViewVISIBLE);
        }
        // The negated value drives both the hint and the title, so those two always get the same
        // argument, the opposite of the one passed for ivAlarmOn.
        if ((dirtyFlags & 0x19L) != 0) {

            com.valvodex.modular.utils.bdadapter.ViewBindingAdapter.setVisible(this.ivAlarmOn, viewVisibleStateHolderAlarmEnabledGet);
            com.valvodex.modular.utils.bdadapter.ViewBindingAdapter.setVisible(this.tvAlarmOffHint, androidxDatabindingViewDataBindingSafeUnboxStateHolderAlarmEnabledOffGetViewGONEViewVISIBLE);
            com.valvodex.modular.utils.bdadapter.ViewBindingAdapter.setVisible(this.tvAlarmOffTitle, androidxDatabindingViewDataBindingSafeUnboxStateHolderAlarmEnabledOffGetViewGONEViewVISIBLE);
        }
        // A null holder or null eventEnabled unboxes to false, which is passed to setVisible for
        // the whole root layout.
        if ((dirtyFlags & 0x1cL) != 0) {

            com.valvodex.modular.utils.bdadapter.ViewBindingAdapter.setVisible(this.clRoot, viewVisibleStateHolderEventEnabledGet);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x10, and
     * executeBindings resets it to 0 each pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stateHolder.alarmEnabled
        flag 1 (0x2L): stateHolder.alarmEnabled
        flag 2 (0x4L): stateHolder.eventEnabled
        flag 3 (0x8L): stateHolder
        flag 4 (0x10L): null
    flag mapping end*/
}
