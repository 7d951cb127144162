/*
 * Concrete binding for the setting row: it writes title and value into two TextViews, each with a
 * visibility flag that is true only when its string is non-null and non-empty. z takes title (id
 * 4) or value (id 27, through setValue), and each sets its own bit in mDirtyFlags, while n sets
 * bit 2 to refresh both. e reads and clears the flags under the lock. It then adds per-string null
 * markers to its local copy and updates only the TextViews whose mask matched.
 */
package com.valvodex.modular.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.calverex.sdk.log.R;

public class IncludeCommonSettingItemBindingImpl extends IncludeCommonSettingItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the arrow icon is registered by id, at slot 3. The constructor reads slots 0 to 3,
        // so p is asked for four.
        sViewsWithIds.put(R.id.iv_arrow, 3);
    }

    public IncludeCommonSettingItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private IncludeCommonSettingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed as titleText and slot 1 as valueText.
        super(bindingComponent, root
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        ImageView arrowIcon = (ImageView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);

        root.setTag(R.id.dataBinding, this);
        n();
    }

    @Override
    public final void n() {
        synchronized(this) {
                // Only bit 2 is set, and it lies in both the 0x5 title mask and the 0x6 value
                // mask, so e refreshes both text views.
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
        // Title is stored directly here, while value goes through setValue; each path sets its
        // bit, notifies its id and calls s(). A non-String value throws ClassCastException, and
        // any id other than 4 or 27 returns false without changing state.
        if (4 == variableId) {
            this.title = (String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            s();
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
        String title = this.title;
        String value = this.value;
        // Mask 0x5 is bit 0 (title set) or bit 2 (full rebind).
        long titleChanged = dirtyFlags & 0x5L;
        boolean valueVisible = false;
        int titleNotNull;

        if (titleChanged != 0) {
            if (title != null) {
                titleNotNull = 1;
            } else {
                titleNotNull = 0;
            }
            if (titleChanged != 0) {
                if (titleNotNull != 0) {
                        // These bits are added only to the local copy: 0x10 marks a non-null title
                        // and 0x8 a null one.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        } else {
            titleNotNull = 0;
        }
        long valueChanged = dirtyFlags & 0x6L;
        int valueNotNull;
        if (valueChanged != 0) {
            if (value != null) {
                valueNotNull = 1;
            } else {
                valueNotNull = 0;
            }
            if (valueChanged != 0) {
                if (valueNotNull != 0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        } else {
            valueNotNull = 0;
        }
        // 0x10 / 0x40 are set when title / value are non-null
        boolean valueNotEmpty = (dirtyFlags & 0x40L) != 0 ? !(value != null ? value.isEmpty() : false) : false;
        // Worked case: a title of "" gives titleNotNull 1 and bit 0x10, but isEmpty is true, so
        // titleVisible is false. A title of "Mode" gives true.
        boolean titleVisible = (0x10L & dirtyFlags) != 0 ? !(title != null ? title.isEmpty() : false) : false;
        long titleDirty = 0x5L & dirtyFlags;
        // This forces the flag to false when the title was not part of this pass or is null.
        if (titleDirty == 0 || titleNotNull == 0) {
            titleVisible = false;
        }
        long valueDirty = dirtyFlags & 0x6L;
        // valueVisible starts false, so a null value or one outside this pass sends false. For
        // example, "5" with bit 1 set yields true, while "" yields false.
        if (valueDirty != 0 && valueNotNull != 0) {
            valueVisible = valueNotEmpty;
        }
        // Each TextView is touched only when its own mask matched, so calling setValue alone
        // leaves titleText as it was.
        if (titleDirty != 0) {
            ViewBindingAdapter.setVisible(this.titleText, titleVisible);
            TextViewBindingAdapter.c(this.titleText, title);
        }
        if (valueDirty != 0) {
            ViewBindingAdapter.setVisible(this.valueText, valueVisible);
            TextViewBindingAdapter.c(this.valueText, value);
        }
    }

    // bit 0: title changed, bit 1: value changed, bit 2: full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}
