/*
 * Concrete binding for item_dev_order, using ids from com.calverex.sdk.log.R. viewIdMap numbers
 * seven ids as slots 1 to 7, ViewDataBinding.p is asked for 8 slots, and the private constructor
 * casts six of them into the base fields. mDirtyFlags follows the same cycle as the other Impl
 * bindings: -1 at first, 1 after the constructor calls n(), and 0 after e(), with l() true while
 * it is nonzero.
 */
package com.valvodex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.sdk.log.R;

public class ItemDevOrderBindingImpl extends ItemDevOrderBinding {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        viewIdMap.put(R.id.content_layout4, 1);
        viewIdMap.put(R.id.icon2, 2);
        viewIdMap.put(R.id.linearLayout, 3);
        viewIdMap.put(R.id.label, 4);
        viewIdMap.put(R.id.view3, 5);
        viewIdMap.put(R.id.child_rv, 6);
        viewIdMap.put(R.id.split_line, 7);
    }

    public ItemDevOrderBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        this(component, view, ViewDataBinding.p(component, view, 8, null, viewIdMap));
    }

    private ItemDevOrderBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot mapping: 6 (child_rv) to childRv, 2 (icon2) to the icon, 4 (label) to label, 0 to
        // headerLayout, 1 (content_layout4) to contentLayout, and 7 (split_line) to splitLine.
        super(component, view, (RecyclerView) bindings[6], (ImageView) bindings[2], (TextView) bindings[4], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1], (View) bindings[7]);
        // headerLayout is slot 0, the same object the other Impl bindings clear through
        // bindings[0].
        this.headerLayout.setTag((Object) null);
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
