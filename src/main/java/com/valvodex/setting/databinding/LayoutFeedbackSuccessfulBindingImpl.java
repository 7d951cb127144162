/*
 * Builds the feedback success binding from a five-slot view array. Slot 0 is the ConstraintLayout
 * root and slots 1 to 4 are the ids listed in viewIds, of which only slot 4 becomes tvDone. No
 * view depends on a variable, so e() only clears the dirty bits that n and the constructor set.
 */
package com.valvodex.setting.databinding;

import com.valvodex.setting.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvodex.setting.viewmodel.state.FeedBackStateHolder;

public class LayoutFeedbackSuccessfulBindingImpl extends LayoutFeedbackSuccessfulBinding {

    @Nullable
    public static final SparseIntArray viewIds;

    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Slot numbers here must match the indexes the constructor reads; tv_done at slot 4 is the
        // view passed as tvDone.
        sparseIntArray.put(R.id.iv_success, 1);
        sparseIntArray.put(R.id.view_success_top, 2);
        sparseIntArray.put(R.id.view_success_bottom, 3);
        sparseIntArray.put(R.id.tv_done, 4);
    }

    public LayoutFeedbackSuccessfulBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, ViewDataBinding.p(dataBindingComponent, view, 5, null, viewIds));
    }

    // The views are looked up once and then handed to the base class.
    private LayoutFeedbackSuccessfulBindingImpl(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        super(dataBindingComponent, view, (TextView) bindings[4]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding under R.id.dataBinding lets the binding be looked up
        // from the view.
        view.setTag(R.id.dataBinding, this);
        n();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void e() {
        synchronized (this) {
            // Clears the pending bits under the lock so l() reports false afterwards; no view is
            // written.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean l() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void n() {
        synchronized (this) {
            // Bit 2 is the only bit this class ever sets, and it is what l() sees until the first
            // e().
            this.dirtyFlags = 2L;
        }
        s();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean q(int localFieldId, int fieldId, Object obj) {
        // No observable field is watched, so no change is ever reported.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean z(int variableId, @Nullable Object obj) {
        if (22 != variableId) {
            return false;
        }
        FeedBackStateHolder feedBackStateHolder = (FeedBackStateHolder) obj;
        return true;
    }

    @Override // com.valvodex.setting.databinding.LayoutFeedbackSuccessfulBinding
    public final void setFeedBackState(@Nullable FeedBackStateHolder feedBackStateHolder) {
    }
}
