/*
 * Concrete binding for the toolbar title layout. mapBindings fills a two-slot array, with the root
 * at 0 and tool_bar6 at 1, which the private constructor passes to the base as the toolbar.
 * setVariable accepts variable id 22 but does not store it. As a result, invalidateAll and
 * executeBindings only move the dirty flags: they are set to 0x2 and a rebind is requested, then
 * cleared to 0.
 */
package com.valvodex.modular.databinding;

import com.valvodex.modular.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvodex.modular.base.module.FgModuleSelectDelete;
import com.valvodex.modular.widget.ComToolBar;

public class PopWindowSelectDelModeTitleBindingImpl extends PopWindowSelectDelModeTitleBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 must stay in step with the ComToolBar cast of bindings[1] in the private
        // constructor.
        sViewsWithIds.put(R.id.tool_bar6, 1);
    }

    public long mDirtyFlags = -1L;

    public PopWindowSelectDelModeTitleBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The slot count of 2 covers the root and the one mapped toolbar; a larger index in
        // sViewsWithIds would not fit.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    // Takes the looked-up views so they can be passed on to the super constructor.
    private PopWindowSelectDelModeTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ComToolBar) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value here makes hasPendingBindings report true until
                // executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
        // Only id 22 yields true. A value of a type other than SelectDeleteVM throws
        // ClassCastException on the cast, while null passes the cast.
        if (22 == variableId) {
            // The value is only cast; nothing is bound from it.
            FgModuleSelectDelete.SelectDeleteVM selectDeleteVm = (FgModuleSelectDelete.SelectDeleteVM) variable;
        } else {
            // Returning false tells the caller that this layout declares no variable with that id.
            variableSet = false;
        }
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
