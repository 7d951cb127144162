/*
 * Binds a settings screen made of two included item_tuya_setting layouts and a ComToolBar, with no
 * variables of its own. The constructor lets mapBindings fill a four-slot array: the root at 0,
 * the two included bindings at 1 and 2, and the tool bar at 3. It then registers the two included
 * bindings as children and calls invalidateAll. Invalidation, pending checks and rebinding each
 * handle mDirtyFlags first and then forward to item1 and item2.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvodex.modular.widget.ComToolBar;

public class FragmentTuyaDirectionSettingsBindingImpl extends FragmentTuyaDirectionSettingsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(
            4);
        sIncludes.a(0
            , new int[] {1, 2}
            , new int[] {R.layout.item_tuya_setting,
                R.layout.item_tuya_setting}
            , new String[] {"item_tuya_setting", "item_tuya_setting"});
        sViewsWithIds = new SparseIntArray();
        // Slot 3 is the index the private constructor casts to ComToolBar, so the two must change
        // together.
        sViewsWithIds.put(R.id.tuya_direction_settings_tool_bar, 3);
    }

    public FragmentTuyaDirectionSettingsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentTuyaDirectionSettingsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ItemTuyaSettingBinding) bindings[1], (ItemTuyaSettingBinding) bindings[2]
            , (ComToolBar) bindings[3]);
        // Makes this binding the container of each included binding, so the included layouts are
        // rebound as part of this binding's pass.
        if (this.item1 != null) {
            setContainedBinding(this.item1);
        }
        if (this.item2 != null) {
            setContainedBinding(this.item2);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, the tag
        // DataBindingUtil.getBinding reads.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. 0x4 is the full-invalidation bit, and it replaces the
            // all-ones starting value, so after the constructor only 0x4 is set.
            mDirtyFlags = 0x4L;
        }
        item1.invalidateAll();
        item2.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (item1.hasPendingBindings()) {
            return true;
        }
        if (item2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Handles change notices from observed slots. Slot 0 sets 0x1 and slot 1 sets 0x2, but only
     * when fieldId is 0. Any other slot or fieldId returns false and leaves the flags unchanged.
     */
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
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Flags are cleared without being read because no view here depends on them; the only
            // work is running the two included bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(item1);
        executeBindingsOn(item2);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item1
        flag 1 (0x2L): item2
        flag 2 (0x4L): null
    flag mapping end*/
}
