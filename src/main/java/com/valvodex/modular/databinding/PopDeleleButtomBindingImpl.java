/*
 * Concrete data binding for a layout with two text views. The public constructor lets mapBindings
 * collect the root and the two mapped text views into a three-slot array, which the private
 * constructor hands to the base class. Dirty flags start with every bit set; invalidateAll sets
 * them to one bit and requests a rebind, and executeBindings clears them while binding nothing,
 * since no variable exists.
 */
package com.valvodex.modular.databinding;

import com.valvodex.modular.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PopDeleleButtomBindingImpl extends PopDeleleButtomBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers must match the casts in the private constructor: slot 1 is secondary_text,
        // slot 2 is primary_text, and slot 0 is the root.
        sViewsWithIds.put(R.id.secondary_text, 1);
        sViewsWithIds.put(R.id.primary_text, 2);
    }

    public long mDirtyFlags = -1L;

    public PopDeleleButtomBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    // Takes the looked-up views so they can be passed on to the super constructor.
    private PopDeleleButtomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Clears the tag on the root after mapBindings has already used it to place the root in
        // slot 0.
        rootLayout.setTag(null);
        // Storing the binding under R.id.dataBinding lets a later lookup from the root view return
        // this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The result stays true from construction until executeBindings resets the flags to 0.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
