/*
 * Binds the no-SD-card layout, which has no expressions to evaluate. The constructor resolves four
 * views, three of them by id, and requests one rebind; e() only clears the pending bits. Variable
 * id 22 is accepted, but q() reports no field changes.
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

import com.valvodex.devices.fragment.tuya.TuyaSdcardStorageFragment;

public class LayoutTuyaNoSdcardBindingImpl extends LayoutTuyaNoSdcardBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The three inner views sit in slots 1 to 3 of the 4-slot array; slot 0 is the root
        // ConstraintLayout.
        sViewsWithIds.put(R.id.layout_tuya_no_sdcard_v1, 1);
        sViewsWithIds.put(R.id.layout_tuya_no_sdcard_v2, 2);
        sViewsWithIds.put(R.id.layout_tuya_no_sdcard_v3, 3);
    }

    public LayoutTuyaNoSdcardBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private LayoutTuyaNoSdcardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        n();
    }

    @Override
    public final void n() {
        synchronized(this) {
                // Replaces the all-ones initial value with the single rebind bit 0x2, so l()
                // reports pending work until e() runs.
                mDirtyFlags = 0x2L;
        }
        s();
    }

    @Override
    public final boolean l() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean z(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 22 returns true after casting the value to StorageStateHolder, so a value of another
        // type fails the cast; other ids return false.
        if (22 == variableId) {
            TuyaSdcardStorageFragment.StorageStateHolder storageState = (TuyaSdcardStorageFragment.StorageStateHolder) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        // No field of any bound object is tracked, so every change callback is ignored.
        return false;
    }


    @Override
    public final void e() {
        synchronized(this) {
            // With nothing to write to the views, a rebind only clears the pending bits under the
            // lock.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
