package com.valvodex.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvodex.setting.viewmodel.state.FeedBackStateHolder;

/**
 * Bit 2 comes only from n(), and nothing else sets any bit. A pass therefore just resets what l()
 * reports.
 */
public class LayoutFeedbackSuccessfulBindingImpl extends LayoutFeedbackSuccessfulBinding {

    @Nullable
    public static final SparseIntArray viewIds;

    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Four ids fill slots 1 to 4 of a five-slot array. submitText is read from slot 4, and
        // only the root in slot 0 has its tag cleared.
        sparseIntArray.put(2131362807, 1);
        sparseIntArray.put(2131363857, 2);
        sparseIntArray.put(2131363856, 3);
        sparseIntArray.put(2131362013, 4);
    }

    public LayoutFeedbackSuccessfulBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, ViewDataBinding.p(dataBindingComponent, view, 5, null, viewIds));
    }

    // The views are looked up once and then handed to the base class.
    private LayoutFeedbackSuccessfulBindingImpl(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        super(dataBindingComponent, view, (TextView) bindings[4]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(2131362230, this);
        n();
    }

    /**
     * Clears the bits without writing to any view.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final void e() {
        synchronized (this) {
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
            this.dirtyFlags = 2L;
        }
        s();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean q(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean z(int variableId, @Nullable Object obj) {
        // Only variable id 22 is accepted; other ids return false.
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
