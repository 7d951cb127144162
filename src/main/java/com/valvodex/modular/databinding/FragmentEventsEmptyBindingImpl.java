/*
 * Concrete binding that collects the layout's views into a slot array, tracks pending changes in
 * mDirtyFlags and applies showEmpty to the container. Setting the variable through z sets bit 0,
 * and n sets bit 1. e then reads and clears the flags under the object lock and passes the flag to
 * ViewBindingAdapter.setVisible. The constructor's call to n sets bit 1, so the first e call
 * applies the value even if showEmpty was never set.
 */
package com.valvodex.modular.databinding;

import com.valvodex.modular.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;

public class FragmentEventsEmptyBindingImpl extends FragmentEventsEmptyBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 is the icon and slot 2 the second view, with slot 0 the root, so p is asked for
        // three slots.
        sViewsWithIds.put(R.id.left_icon, 1);
        sViewsWithIds.put(R.id.id_7f0a0a1d, 2);
    }

    public FragmentEventsEmptyBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentEventsEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0]);
        ImageView image = (ImageView) bindings[1];
        TextView text = (TextView) bindings[2];
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        n();
    }

    @Override
    public final void n() {
        synchronized(this) {
                // This replaces the flags rather than OR-ing them, leaving only bit 1 (full
                // rebind). Bit 1 lies inside the 0x3 mask that e checks, so showEmpty is
                // reapplied.
                mDirtyFlags = 0x2L;
        }
        s();
    }

    @Override
    public final boolean l() {
        synchronized(this) {
            // Any nonzero flag counts as a pending refresh, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean z(int variableId, @Nullable Object variable)  {
        boolean variableSet;
        // Only variable id 32 is accepted, and any other id returns false. The value is cast to
        // Boolean, so another type throws ClassCastException, while null is stored as is.
        if (32 == variableId) {
            this.showEmpty = (Boolean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(32);
            s();
            variableSet = true;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void e() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean showEmpty = this.showEmpty;
        boolean showEmptyGetValue = false;
        // Mask 0x3 covers bit 0 (showEmpty set) and bit 1 (full rebind). For example, flags of 0x2
        // left by n give 0x2 here, which is nonzero, so the container is updated.
        long showEmptyChanged = dirtyFlags & 0x3L;

        if (showEmptyChanged != 0) {
            showEmptyGetValue = ViewDataBinding.v(showEmpty);
        }
        if (showEmptyChanged != 0) {
            ViewBindingAdapter.setVisible(this.container, showEmptyGetValue);
        }
    }

    // bit 0: showEmpty changed, bit 1: full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}
