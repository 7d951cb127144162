/*
 * Concrete data binding for fragment_tuya_storage_type_setting that only resolves views. The
 * constructor takes the slot array, picks out the two layouts and the toolbar, tags the root and
 * calls n(). Because nothing is observed or bound, e() just clears the dirty flag and q() never
 * reports a change.
 */
package com.valvodex.devices.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.calverex.sdk.log.R;

public class FragmentTuyaStorageTypeSettingBindingImpl extends FragmentTuyaStorageTypeSettingBinding {

    // views
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        // Slot numbers index the array the constructor receives; slot 5 becomes layoutFirst, 2
        // layoutSecond and 1 the toolbar, an order unlike the field order.
        VIEW_ID_MAP.put(R.id.toolbar, 1);
        VIEW_ID_MAP.put(R.id.layout_second, 2);
        VIEW_ID_MAP.put(R.id.text_view2, 3);
        VIEW_ID_MAP.put(R.id.iv_arrow, 4);
        VIEW_ID_MAP.put(R.id.layout_first, 5);
        VIEW_ID_MAP.put(R.id.fragment_tuya_storage_type_setting_v6, 6);
        VIEW_ID_MAP.put(R.id.fragment_tuya_storage_type_setting_v7, 7);
    }

    public FragmentTuyaStorageTypeSettingBindingImpl(@NonNull final View root,
                                                     @Nullable final DataBindingComponent bindingComponent) {
        // 8 is one more than the highest slot (7) in VIEW_ID_MAP, and null is passed because this
        // layout has no IncludedLayouts.
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 8, null, VIEW_ID_MAP));
    }

    private FragmentTuyaStorageTypeSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[2]
                , (ComToolBar) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        n();
    }

    /**
     * Marks every binding as dirty and requests a rebind.
     */
    @Override
    public void n() {
        synchronized (this) {
            // One bit stands for all dirty, since the binding has no variables or observed fields
            // to track separately.
            this.dirtyFlags = 0x1L;
        }
        s();
    }

    /**
     * @return true if the Binding has been invalidated since the last
     * time it's method was called. Note: This is not cleared at a new frame.
     */
    @Override
    public boolean l() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void e() {
        synchronized (this) {
            // Only clears the flag; no view is written because nothing is bound.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean q(final int localFieldId, final int fieldId, final Object variable) {
        // No observed objects are registered, so every change notification is reported as
        // unhandled.
        return false;
    }

    @Override
    public boolean z(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }



    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
