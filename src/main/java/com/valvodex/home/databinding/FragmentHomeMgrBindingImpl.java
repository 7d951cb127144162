/*
 * Binds the home-management screen, where a HomeMgrFragment.MgrHomeStateHolder supplies an
 * observable homes list that e() hands to the RecyclerView. setStateHolder, q and n() set bits in
 * mDirtyFlags, and l() reports whether any bit is set. e() takes and clears the bits and resets
 * the list data whenever any of the three was taken.
 */
package com.valvodex.home.databinding;

import com.valvodex.home.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.home.mgrui.HomeMgrFragment;
import com.valvodex.modular.utils.bdadapter.RecycleViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.valvodex.modular.widget.ComToolBar;

import java.util.List;

public class FragmentHomeMgrBindingImpl extends FragmentHomeMgrBinding {

    /**
     * Slot 2 comes from R.id.tool_bar2 and becomes toolBar, and slot 3 comes from R.id.tv_create
     * and becomes titleText; slots 0 and 1 are the root and the list.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tool_bar2, 2);
        sViewsWithIds.put(R.id.tv_create, 3);
    }

    public FragmentHomeMgrBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Four slots and no included layouts are passed, so indexes 0–3 are the only valid ones in
        // the private constructor.
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentHomeMgrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1], (ComToolBar) bindings[2], (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mgrHomeRv.setTag(null);
        root.setTag(R.id.dataBinding, this);
        n();
    }

    @Override
    public final void n() {
        synchronized(this) {
                // 0x4 alone is enough because e() tests every read against the mask 0x7.
                mDirtyFlags = 0x4L;
        }
        s();
    }

    @Override
    public final boolean l() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Variable id 22 is the only one accepted, and any other id returns false without touching
     * anything.
     */
    @Override
    public final boolean z(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setStateHolder((HomeMgrFragment.MgrHomeStateHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Worked: setStateHolder(null) leaves bit 0x2 set, which passes 0x7, so the next e() passes
     * null data to the list.
     */
    @Override
    public final void setStateHolder(@Nullable HomeMgrFragment.MgrHomeStateHolder StateHolder) {
        this.mStateHolder = StateHolder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.s();
    }

    /**
     * Only local id 0 with fieldId 0 sets 0x1 and returns true, and anything else returns false
     * with the flags untouched. Id 0 is the one that e() gives to B.
     */
    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        State state = (State) object;
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void e() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeMgrFragment.MgrHomeStateHolder stateHolder = mStateHolder;
        // 0x7 covers all three bits, so there is no partial update: any pending change, whether a
        // new holder, a changed list or a full rebind, rereads homesState.
        long homesDirty = dirtyFlags & 0x7L;
        List stateHolderHomesState = null;

        if (homesDirty != 0) {
            ObservableField homesStateField;
            if (stateHolder != null) {
                homesStateField = stateHolder.homesState;
            } else {
                homesStateField = null;
            }
            B(0, homesStateField);
            if (homesStateField != null) {
                stateHolderHomesState = (List) homesStateField.a;
            }
        }
        // stateHolderHomesState stays null when the holder or its homesState field is missing, and
        // that null is still passed on to the adapter.
        if (homesDirty != 0) {
            RecycleViewBindingAdapter.setData(this.mgrHomeRv, stateHolderHomesState);
        }
    }
    // 0x1: homes list, 0x2: state holder, 0x4: full rebind
    public long mDirtyFlags = -1L;
}
