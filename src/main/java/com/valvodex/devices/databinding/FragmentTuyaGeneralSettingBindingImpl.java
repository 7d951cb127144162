/*
 * Keeps a RecyclerView's data in step with the settingItems ObservableField of the bound
 * GeneralSettingStateHolder. setStateHolder, or setVariable with id 23, stores the holder, sets
 * bit 0x2 and requests a rebind. executeBindings then reads holder.settingItems, registers it as
 * observed slot 0, and hands its current list to RecycleViewBindingAdapter.setData. Later changes
 * to that field arrive through q, set bit 0x1 and cause the same pass again.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.devices.fragment.tuya.TuyaGeneralSettingFragment;
import com.valvodex.modular.utils.bdadapter.RecycleViewBindingAdapter;
import com.valvodex.modular.widget.ComToolBar;

import java.util.List;

public class FragmentTuyaGeneralSettingBindingImpl extends FragmentTuyaGeneralSettingBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The tool bar goes to slot 2 of the three-slot array; the constructor's casts show slot 0
        // is the root ConstraintLayout and slot 1 the RecyclerView.
        sViewsWithIds.put(R.id.tuya_general_setting_tool_bar, 2);
    }

    public FragmentTuyaGeneralSettingBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentTuyaGeneralSettingBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, (RecyclerView) bindings[1], (ComToolBar) bindings[2]
            , bindingComponent);
        this.generalSettingRv.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 23 returns false and leaves stateHolder as it was.
        if (23 == variableId) {
            setStateHolder((TuyaGeneralSettingFragment.GeneralSettingStateHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setStateHolder(@Nullable TuyaGeneralSettingFragment.GeneralSettingStateHolder StateHolder) {
        // The holder itself is never registered as observed, only its settingItems field, so just
        // reassigning it through this setter triggers a rebind.
        this.stateHolder = StateHolder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TuyaGeneralSettingFragment.GeneralSettingStateHolder stateHolder = this.stateHolder;
        ObservableField stateHolderSettingItems = null;
        List stateHolderSettingItemsGet = null;

        // Mask 0x7 covers all three bits, so a new holder, a settingItems change or a full
        // invalidation each rerun this block. Example: q(0, 0, ...) sets 0x1, and 0x1 & 0x7 is
        // nonzero.
        if ((dirtyFlags & 0x7L) != 0) {
                if (stateHolder != null) {
                    stateHolderSettingItems = stateHolder.settingItems;
                }
                // Re-pointing slot 0 on each pass keeps it on the current holder's field rather
                // than on a field from an earlier holder.
                updateRegistration(0, stateHolderSettingItems);

                if (stateHolderSettingItems != null) {
                    stateHolderSettingItemsGet = (List) stateHolderSettingItems.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // stateHolderSettingItemsGet stays null when the holder or its field is null, and null
            // is what setData receives then.
            RecycleViewBindingAdapter.setData(this.generalSettingRv, stateHolderSettingItemsGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stateHolder.settingItems
        flag 1 (0x2L): stateHolder
        flag 2 (0x4L): null
    flag mapping end*/
}
