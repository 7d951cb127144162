/*
 * Concrete binding for head_frag_dev_event. The public constructor gets a slot array from
 * ViewDataBinding.p using viewIdMap, where slot 1 is the tool_bar5 view and slot 0 is cast to
 * ConstraintLayout; the private constructor then casts those slots into the base fields.
 * mDirtyFlags is the only state: it starts at -1, becomes 1 when the constructor calls n(), falls
 * to 0 in e(), and l() reports whether it is nonzero, each access taking the instance lock.
 */
package com.valvodex.home.databinding;

import com.valvodex.home.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvodex.modular.widget.ComToolBar;

public class HeadFragDevEventBindingImpl extends HeadFragDevEventBinding {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * l() treats any nonzero value as pending, so both the initial -1 and the 1 written by n()
     * count.
     */
    public long mDirtyFlags = -1;

    static {
        viewIdMap.put(R.id.tool_bar5, 1);
    }

    public HeadFragDevEventBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        // The 2 passed here is one more than the highest slot number, 1, in viewIdMap.
        this(component, view, ViewDataBinding.p(component, view, 2, null, viewIdMap));
    }

    private HeadFragDevEventBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 1 must be a ComToolBar; viewIdMap gives that slot to id R.id.tool_bar5.
        super(component, view, (ComToolBar) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Stores this binding on the root view under the R.id.dataBinding key, so a lookup of that
        // tag on the view returns this object.
        view.setTag(R.id.dataBinding, this);
        n();
    }

    @Override
    public final void e() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void n() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        s();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean q(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean z(int variableId, @Nullable Object variable) {
        return true;
    }
}
