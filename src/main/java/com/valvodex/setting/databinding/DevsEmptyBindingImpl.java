/*
 * Concrete binding for the DevsEmptyBinding layout. The constructor casts three view slots, tags
 * the root with itself and calls n(). z() stores one variable and sets bit 0x1. e() takes and
 * clears the flags under the lock, then hands ViewDataBinding.v(dataValue) to
 * ViewBindingAdapter.gone on the root. l() reports pending work while any flag bit remains set.
 */
package com.valvodex.setting.databinding;

import com.valvodex.setting.R;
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

public class DevsEmptyBindingImpl extends DevsEmptyBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // These slot numbers must agree with the casts in the private constructor, which reads
        // slot 1 as an ImageView, slot 2 as a TextView and slot 0 as the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_icon, 1);
        sViewsWithIds.put(R.id.id_7f0a0a1d, 2);
    }

    public DevsEmptyBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private DevsEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            );
        ImageView imageView = (ImageView) bindings[1];
        TextView textView = (TextView) bindings[2];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        n();
    }

    @Override
    public final void n() {
        synchronized(this) {
            // This assigns rather than ORs, so the initial all-ones value becomes exactly 0x2
            // before the first pass.
            mDirtyFlags = 0x2L;
        }
        s();
    }

    @Override
    public final boolean z(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 32 is stored; any other id leaves fields and flags untouched and returns false.
        if (32 == variableId) {
            this.mDataValue = (java.lang.Boolean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(32);
            super.s();
        }
        else {
            variableSet = false;
        }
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock, so a bit that z() sets after this
            // point is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean dataValue = mDataValue;
        boolean dataValueGone = false;

        // After construction the flags are 0x2, and 0x2 & 0x3 = 2 is non-zero, so the first pass
        // applies the value even if z() was never called.
        if ((dirtyFlags & 0x3L) != 0) {
            dataValueGone = ViewDataBinding.v(dataValue);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.gone(this.rootLayout, dataValueGone);
        }
    }
    // bit 0x1: dataValue changed, bit 0x2: full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}
