/*
 * Concrete binding for the switch row that drives only the value TextView; the switch icon is
 * taken from slot 2 and not updated here. setValue, reached directly or through z with id 27, sets
 * bit 1 of mDirtyFlags, and n sets bit 2. e reads and clears the flags under the lock, then sends
 * the value text together with a flag that is true only for a non-null, non-empty value.
 */
package com.valvodex.modular.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.valvodex.modular.widget.CheckableImageView;
import com.calverex.sdk.log.R;

public class IncludeSwitchSettingItemBindingImpl extends IncludeSwitchSettingItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The switch icon is registered by id at slot 2, and slot 1 is the value text, so p is
        // asked for three slots.
        sViewsWithIds.put(R.id.iv_switch, 2);
    }

    public IncludeSwitchSettingItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private IncludeSwitchSettingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CheckableImageView) bindings[2]
            , (TextView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.valueText.setTag(null);

        root.setTag(R.id.dataBinding, this);
        n();
    }

    @Override
    public final void n() {
        synchronized(this) {
                // Bit 2 alone falls inside the 0x6 mask, so the value is reapplied on the next e.
                mDirtyFlags = 0x4L;
        }
        s();
    }

    @Override
    public final boolean l() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean z(int variableId, @Nullable Object variable)  {
        // Id 4 is reported as handled, but the cast value is kept only in a local, so no field or
        // flag changes. A non-String value throws ClassCastException, and any id other than 4 or
        // 27 returns false.
        if (4 == variableId) {
            String title = (String) variable;
        }
        else {
            if (27 != variableId) {
                return false;
            }
            setValue((String) variable);
        }
            return true;
    }

    @Override
    public final void setValue(@Nullable String Value) {
        this.value = Value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        s();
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
        String value = this.value;
        // Mask 0x6 is bit 1 (value set) or bit 2 (full rebind).
        long valueChanged = dirtyFlags & 0x6L;
        boolean valueVisible = false;
        int valueNotNull;

        if (valueChanged != 0) {
            if (value != null) {
                valueNotNull = 1;
            } else {
                valueNotNull = 0;
            }
            if (valueChanged != 0) {
                if (valueNotNull != 0) {
                        // 0x10 marks a non-null value and 0x8 a null one, set only in the local
                        // copy of the flags.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        } else {
            valueNotNull = 0;
        }
        // 0x10 is set when value is non-null
        boolean valueNotEmpty = (0x10L & dirtyFlags) != 0 ? !(value != null ? value.isEmpty() : false) : false;
        long valueDirty = dirtyFlags & 0x6L;
        // Trace: after n the flags are 0x4. A value of "On" gives valueNotNull 1 and bit 0x10, so
        // valueVisible is true; a null value leaves it false.
        if (valueDirty != 0 && valueNotNull != 0) {
            valueVisible = valueNotEmpty;
        }
        if (valueDirty != 0) {
            ViewBindingAdapter.setVisible(this.valueText, valueVisible);
            TextViewBindingAdapter.c(this.valueText, value);
        }
    }

    // bit 1: value changed, bit 2: full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}
