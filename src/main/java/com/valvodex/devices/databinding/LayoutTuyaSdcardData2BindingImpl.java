/*
 * Binds a TuyaSdcardStorageFragment.StorageStateHolder to the second SD-card storage panel with
 * the same dirty-bit scheme as the first: slots 0-5 observe holder fields, 0x40 marks a new holder
 * and 0x80 a full refresh. z routes variable 22 through setStorageStateHolder, q turns field
 * changes into bits, and e recomputes only the views whose masks meet those bits. Here the
 * free-space text goes to textCapacity, and the RoundTextView textStatus is held by the base class
 * but not written by e.
 */
package com.valvodex.devices.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.devices.fragment.tuya.TuyaSdcardStorageFragment;
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.flyco.roundview.RoundTextView;
import com.calverex.smart.bizbundle.initializer.R;

/**
 * Bit layout in e: 0x1 total space, 0x2 free space, 0x4 percent text, 0x8 used space, 0x10 status,
 * 0x20 usage percent. The derived pairs are 0x400/0x800 textCapacity, 0x1000/0x2000 textPercent,
 * 0x4000/0x8000 textTotal, 0x10000/0x20000 progressStorage and 0x40000/0x80000 textUsed, the lower
 * of each being the placeholder.
 */
public class LayoutTuyaSdcardData2BindingImpl extends LayoutTuyaSdcardData2Binding {

    /**
     * Slots 7-18 hold views without binding tags. R.id.layout_tuya_sdcard_data2_text_status lands in slot 11, which is passed on
     * as textStatus.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content_layout, 7);
        sViewsWithIds.put(R.id.layout_tuya_sdcard_data2_v8, 8);
        sViewsWithIds.put(R.id.layout_tuya_sdcard_data2_v9, 9);
        sViewsWithIds.put(R.id.layout_tuya_sdcard_data2_v10, 10);
        sViewsWithIds.put(R.id.layout_tuya_sdcard_data2_text_status, 11);
        sViewsWithIds.put(R.id.tv_symbol, 12);
        sViewsWithIds.put(R.id.layout_tuya_sdcard_data2_v13, 13);
        sViewsWithIds.put(com.youth.banner.R.id.line1, 14);
        sViewsWithIds.put(R.id.layout_tuya_sdcard_data2_v15, 15);
        sViewsWithIds.put(R.id.layout_tuya_sdcard_data2_view_divider_bottom, 16);
        sViewsWithIds.put(R.id.layout_tuya_sdcard_data2_v17, 17);
        sViewsWithIds.put(R.id.layout_tuya_sdcard_data2_v18, 18);
    }

    // bits 0x1-0x20: observed holder fields, 0x40: holder variable, 0x80: invalidate all
    public long mDirtyFlags = -1L;

    public LayoutTuyaSdcardData2BindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The array has 19 slots: the tagged views 0-6 plus the twelve ids mapped to 7-18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private LayoutTuyaSdcardData2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 14 becomes viewDividerTop, 16 becomes viewDividerBottom and 11 becomes textStatus;
        // slots 0-6 fill the root, the progress bar and the bound text views in the base parameter
        // order.
        super(bindingComponent, root,
              (View) bindings[14], (View) bindings[16], (ProgressBar) bindings[2],
              (ConstraintLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[4],
              (TextView) bindings[6], (RoundTextView) bindings[11], (TextView) bindings[5],
              (TextView) bindings[3]
              );
        this.progressStorage.setTag(null);
        this.layoutRoot.setTag(null);
        this.textTotal.setTag(null);
        this.textUsed.setTag(null);
        this.textFree.setTag(null);
        this.textPercent.setTag(null);
        // textCapacity, from slot 3, receives free space in e.
        this.textCapacity.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Invalidate (for a first time)
        n();
    }

    /**
     * General variable setter executed on the setter's respective thread
     */
    @Override
    public final boolean z(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // z and direct calls to the setter share the same flag and notify steps.
        if (22 == variableId) {
            // A holder of another type throws ClassCastException here; null is accepted.
            setStorageStateHolder((TuyaSdcardStorageFragment.StorageStateHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setStorageStateHolder(@Nullable TuyaSdcardStorageFragment.StorageStateHolder StorageStateHolder) {
        storageStateHolder = StorageStateHolder;
        synchronized (this) {
            // 0x40 makes every view mask match on the next e.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(22);
        s();
    }

    /**
     * Computes binding data and updates views.
     */
    @Override
    public final void e() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and reset in one locked step; bits set by q during the pass survive
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TuyaSdcardStorageFragment.StorageStateHolder holder = storageStateHolder;
        int status;
        boolean hasValues;
        boolean statusIsTwo;
        // A change to any single source bit re-reads the status, since each view's choice between
        // value and placeholder depends on it.
        if ((dirtyFlags & 0xffL) != 0L) {
            ObservableField statusField = holder != null ? holder.getSdcardStatus() : null;
            updateRegistration(4, statusField);
            status = ViewDataBinding.safeUnbox(statusField != null ? (Integer) statusField.a : null);
            // real values are shown for status 1 or 3, placeholders otherwise
            hasValues = holder != null && (status == 1 || status == 3);
            // For example, with the holder set (0x40) and status 1, every mask matches, so 0x800,
            // 0x2000, 0x8000, 0x20000, 0x80000 and 0x100 are set and all real fields are read.
            if ((dirtyFlags & 0xd2L) != 0L) {
                dirtyFlags |= hasValues ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0xd4L) != 0L) {
                dirtyFlags |= hasValues ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0xd1L) != 0L) {
                dirtyFlags |= hasValues ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0xf0L) != 0L) {
                dirtyFlags |= hasValues ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0xd8L) != 0L) {
                dirtyFlags |= hasValues ? 0x80000L : 0x40000L;
            }
            // Only the 0xd0 sources (status, holder, full refresh) recompute statusIsTwo;
            // otherwise it stays false and textFree is not written.
            if ((dirtyFlags & 0xd0L) != 0L) {
                statusIsTwo = status == 2;
                dirtyFlags |= statusIsTwo ? 0x200L : 0x100L;
            } else {
                statusIsTwo = false;
            }
        } else {
            status = 0;
            statusIsTwo = false;
            hasValues = false;
        }

        String textPercentNum = null;
        // Total space is read and slot 0 registered only on the real-value path.
        if ((dirtyFlags & 0x8000L) != 0L) {
            ObservableField totalField = holder != null ? holder.getTotalSpace() : null;
            updateRegistration(0, totalField);
            textPercentNum = totalField != null ? (String) totalField.a : null;
        }
        // getEmptyUnit feeds only textTotal.
        String totalPlaceholder = (dirtyFlags & 0x4000L) != 0L && holder != null ? holder.getEmptyUnit() : null;
        String StorageStateHolderUsedSymbol = null;
        if ((dirtyFlags & 0x800L) != 0L) {
            ObservableField capacityField = holder != null ? holder.getFreeSpace() : null;
            updateRegistration(1, capacityField);
            StorageStateHolderUsedSymbol = capacityField != null ? (String) capacityField.a : null;
        }
        String StorageStateHolderUnit = null;
        // getEmptyValue is fetched once when any of the three placeholder bits is set, and is
        // reused for textCapacity, textPercent and textUsed.
        if ((dirtyFlags & 0x41400L) != 0L && holder != null) {
            StorageStateHolderUnit = holder.getEmptyValue();
        }
        String StorageStateHolderTotalSymbol = null;
        if ((dirtyFlags & 0x2000L) != 0L) {
            ObservableField percentField = holder != null ? holder.getUsagePercentText() : null;
            updateRegistration(2, percentField);
            StorageStateHolderTotalSymbol = percentField != null ? (String) percentField.a : null;
        }
        String StorageStateHolderFreeSymbol = null;
        if ((dirtyFlags & 0x80000L) != 0L) {
            ObservableField usedField = holder != null ? holder.getUsedSpace() : null;
            updateRegistration(3, usedField);
            StorageStateHolderFreeSymbol = usedField != null ? (String) usedField.a : null;
        }
        Integer viewModelPercentNum = null;
        if ((dirtyFlags & 0x20000L) != 0L) {
            ObservableField progressField = holder != null ? holder.getUsagePercent() : null;
            updateRegistration(5, progressField);
            viewModelPercentNum = progressField != null ? (Integer) progressField.a : null;
        }

        long visibilityFlags = dirtyFlags & 0xd0L;
        // the free text is shown for status 2 or 3
        boolean textFreeVisible = visibilityFlags != 0L
                ? (statusIsTwo ? true : (dirtyFlags & 0x100L) != 0L && status == 3) : false;
        // capacityFlags guards the textCapacity write at the end.
        long capacityFlags = dirtyFlags & 0xd2L;
        if (capacityFlags != 0L) {
            if (!hasValues) {
                StorageStateHolderUsedSymbol = StorageStateHolderUnit;
            }
        } else {
            StorageStateHolderUsedSymbol = null;
        }
        long percentFlags = dirtyFlags & 0xd4L;
        if (percentFlags != 0L) {
            if (!hasValues) {
                StorageStateHolderTotalSymbol = StorageStateHolderUnit;
            }
        } else {
            StorageStateHolderTotalSymbol = null;
        }
        long totalFlags = dirtyFlags & 0xd1L;
        if (totalFlags != 0L) {
            if (!hasValues) {
                textPercentNum = totalPlaceholder;
            }
        } else {
            textPercentNum = null;
        }
        long progressFlags = dirtyFlags & 0xf0L;
        // safeUnbox turns a null usage percent into 0, so with status 1 or 3 and no value the bar
        // gets 0.
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPercentNum = progressFlags != 0L
                ? ViewDataBinding.safeUnbox(Integer.valueOf(hasValues ? ViewDataBinding.safeUnbox(viewModelPercentNum) : 0)) : 0;
        long usedFlags = dirtyFlags & 0xd8L;
        if (usedFlags != 0L) {
            if (!hasValues) {
                StorageStateHolderFreeSymbol = StorageStateHolderUnit;
            }
        } else {
            StorageStateHolderFreeSymbol = null;
        }

        // Writes happen only after all values are computed, each behind its own mask.
        if (progressFlags != 0L) {
            this.progressStorage.setProgress(androidxDatabindingViewDataBindingSafeUnboxViewModelPercentNum);
        }
        if (totalFlags != 0L) {
            TextViewBindingAdapter.c(this.textTotal, textPercentNum);
        }
        if (usedFlags != 0L) {
            TextViewBindingAdapter.c(this.textUsed, StorageStateHolderFreeSymbol);
        }
        if (visibilityFlags != 0L) {
            ViewBindingAdapter.setVisible(this.textFree, textFreeVisible);
        }
        if (percentFlags != 0L) {
            TextViewBindingAdapter.c(this.textPercent, StorageStateHolderTotalSymbol);
        }
        if (capacityFlags != 0L) {
            // textCapacity gets either the free-space text or getEmptyValue.
            TextViewBindingAdapter.c(this.textCapacity, StorageStateHolderUsedSymbol);
        }
    }

    /**
     * Returns whether any binding is still pending.
     */
    @Override
    public final boolean l() {
        synchronized (this) {
            // Any remaining bit, including the 0x80 left by the constructor, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Invalidates all binding expressions.
     */
    @Override
    public final void n() {
        synchronized (this) {
            // Overwrites the flags, since 0x80 alone matches every view mask.
            mDirtyFlags = 0x80L;
        }
        s();
    }

    /**
     * Marks the dirty flag of an observed holder field when that field changes.
     *
     * @return true if a dirty flag was set
     */
    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        // Slot numbers mirror the updateRegistration calls in e, and each slot sets its own source
        // bit.
        switch (localFieldId) {
            case 0: {
                State state = (State) object;
                // fieldId 0 is the only one that marks a change.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                State state = (State) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                State state = (State) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                State state = (State) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                State state = (State) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            }
            case 5: {
                State state = (State) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            }
        }
        // Unknown slots return false.
        return false;
    }
}
