/*
 * Keeps titleText in step with the userName ObservableField of the bound
 * DevShareDetailStateHolder. Setters and the observable callback q only mark bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the object lock
 * and pushes the current value toward the view. The binding registers itself under the root view's
 * dataBinding tag and starts fully invalidated, so the first pass always runs.
 */
package com.valvodex.setting.databinding;

import com.valvodex.setting.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.modular.viewmodel.State;
import com.valvodex.setting.viewmodel.state.DevShareDetailStateHolder;

public class HeadDecShareDetailDevicesBindingImpl extends HeadDecShareDetailDevicesBinding {
    /**
     * Bit 1 marks a change in the observed userName field, bit 2 a new state holder and bit 4 a
     * full invalidation. executeBindings masks all three with 7.
     */
    public long mDirtyFlags;

    public HeadDecShareDetailDevicesBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Two slots are mapped: slot 0 is the root ConstraintLayout and slot 1 is the title
        // TextView.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, null));
    }

    private HeadDecShareDetailDevicesBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, (TextView) objArr[1]);
        // Set to all ones until invalidateAll replaces it with 4, which still counts as pending.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
        this.titleText.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared in one locked step, so a change flagged during the pass
            // sets new bits and brings another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DevShareDetailStateHolder devShareDetailStateHolder = this.stateHolder;
        ObservableField<String> observableField = null;
        long changedFlags = dirtyFlags & 7;
        String str = null;
        if (changedFlags != 0) {
            if (devShareDetailStateHolder != null) {
                observableField = devShareDetailStateHolder.userName;
            }
            // Registration runs on every flagged pass, which moves slot 0 onto whatever userName
            // field the current holder has.
            updateRegistration(0, observableField);
            if (observableField != null) {
                str = observableField.a;
            }
        }
        // For example, setStateHolder(null) sets bit 2, and 2 & 7 is non-zero, so this call still
        // runs with str left null.
        if (changedFlags != 0) {
            TextViewBindingAdapter.c(this.titleText, str);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean q(int localFieldId, int fieldId, Object obj) {
        // Only slot 0, the userName field, is observed, and every other slot returns false. A
        // callback with fieldId 0 sets bit 1 and returns true to report the change.
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        State state = (State) obj;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object obj) {
        // Only variable id 23 is accepted. Any other id returns false, so the caller learns this
        // binding has no such variable.
        if (23 != variableId) {
            return false;
        }
        setStateHolder((DevShareDetailStateHolder) obj);
        return true;
    }

    @Override // com.valvodex.setting.databinding.HeadDecShareDetailDevicesBinding
    public final void setStateHolder(@Nullable DevShareDetailStateHolder devShareDetailStateHolder) {
        this.stateHolder = devShareDetailStateHolder;
        synchronized (this) {
            // Bit 2 is set before the notification and the rebind request, so the next pass sees
            // the new holder.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }
}
