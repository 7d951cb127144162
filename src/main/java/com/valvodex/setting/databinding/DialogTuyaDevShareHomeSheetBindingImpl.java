/*
 * Concrete binding for the home sheet layout, with no bindable variables. The constructor casts
 * slot 0 to the root and slot 1 to the RecyclerView, tags the root with itself and calls n(). n()
 * sets bit 0x1 and l() reports it while it is set. e() only clears the flags, so a pass updates no
 * views.
 */
package com.valvodex.setting.databinding;

import com.valvodex.setting.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class DialogTuyaDevShareHomeSheetBindingImpl extends DialogTuyaDevShareHomeSheetBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // recycler_view2 must stay in slot 1, the slot the constructor casts to RecyclerView.
        sViewsWithIds.put(R.id.recycler_view2, 1);
    }

    public DialogTuyaDevShareHomeSheetBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private DialogTuyaDevShareHomeSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[1]
            );
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        n();
    }

    @Override
    public final void n() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        s();
    }

    @Override
    public final boolean z(int variableId, @Nullable Object variable)  {
        // No variable is stored and no flag changes, yet every id reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean l() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void e() {
        // Clearing under the lock is the whole pass, since no view depends on a variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
