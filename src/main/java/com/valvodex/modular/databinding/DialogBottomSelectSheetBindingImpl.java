/*
 * Concrete binding for the bottom selection sheet. mapBindings fills a four-slot array with the
 * root and three tagged views, and the parent takes them by position. A dirty flag tracks whether
 * a rebind is pending. No variables are bound, so executeBindings only resets the flag.
 */
package com.valvodex.modular.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.bizbundle.initializer.R;

public class DialogBottomSelectSheetBindingImpl extends DialogBottomSelectSheetBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1. invalidateAll sets it to 1 and requests a rebind, executeBindings writes 0,
     * and hasPendingBindings reports any non-zero value as pending.
     */
    public long mDirtyFlags;

    static {
        // Slot 0 is the root, so cancel_tv maps to 1, sheet_title_tv to 2 and recycler_view2 to 3.
        sViewsWithIds.put(R.id.cancel_tv, 1);
        sViewsWithIds.put(R.id.sheet_title_tv, 2);
        sViewsWithIds.put(R.id.recycler_view2, 3);
    }

    public DialogBottomSelectSheetBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, sViewsWithIds));
    }

    private DialogBottomSelectSheetBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Casts go by index: bindings[1] becomes cancelText and bindings[2] becomes titleText.
        // Editing the id map therefore requires updating these casts.
        super(dataBindingComponent, view, (TextView) bindings[1], (ConstraintLayout) bindings[0], (RecyclerView) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.rootLayout.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }
}
