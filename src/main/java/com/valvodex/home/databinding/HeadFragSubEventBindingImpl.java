/*
 * Concrete binding for head_frag_sub_event. viewIdMap gives title_view4 slot 1 and logo_image slot
 * 2, and ViewDataBinding.p fills a slot array from it. The private constructor casts slots 2 and 1
 * into arrowDown and title and casts slot 0 to ConstraintLayout. mDirtyFlags starts at -1, is set
 * to 1 by n() during construction and cleared to 0 by e(), and l() is true for any nonzero value;
 * all three take the instance lock.
 */
package com.valvodex.home.databinding;

import com.valvodex.home.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HeadFragSubEventBindingImpl extends HeadFragSubEventBinding {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        viewIdMap.put(R.id.title_view4, 1);
        viewIdMap.put(R.id.logo_image, 2);
    }

    public HeadFragSubEventBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        this(component, view, ViewDataBinding.p(component, view, 3, null, viewIdMap));
    }

    private HeadFragSubEventBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The slots cross over: the base constructor takes the ImageView before the TextView, so
        // slot 2 (logo_image) becomes arrowDown and slot 1 (title_view4) becomes title. A view of
        // the wrong type at either slot throws ClassCastException.
        super(component, view, (ImageView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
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
