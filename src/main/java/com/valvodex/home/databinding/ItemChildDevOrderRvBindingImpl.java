/*
 * Concrete binding for item_child_dev_order_rv, with view ids taken from com.calverex.sdk.log.R.
 * viewIdMap numbers four ids as slots 1 to 4, ViewDataBinding.p returns the slot array, and the
 * private constructor casts slots 1, 3 and 0 into the icon, title and container fields.
 * mDirtyFlags starts at -1, is set to 1 when the constructor calls n() and is cleared by e(),
 * while l() reports whether it is nonzero; each access is synchronized on the instance.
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

import com.calverex.sdk.log.R;

public class ItemChildDevOrderRvBindingImpl extends ItemChildDevOrderRvBinding {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        viewIdMap.put(R.id.icon, 1);
        viewIdMap.put(R.id.linearLayout, 2);
        viewIdMap.put(R.id.title2, 3);
        viewIdMap.put(R.id.view2, 4);
    }

    public ItemChildDevOrderRvBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        this(component, view, ViewDataBinding.p(component, view, 5, null, viewIdMap));
    }

    private ItemChildDevOrderRvBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // container is slot 0, which viewIdMap does not list, while the icon is slot 1 (icon) and
        // title is slot 3 (title2).
        super(component, view, (ImageView) bindings[1], (TextView) bindings[3], (ConstraintLayout) bindings[0]);
        this.container.setTag((Object) null);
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
