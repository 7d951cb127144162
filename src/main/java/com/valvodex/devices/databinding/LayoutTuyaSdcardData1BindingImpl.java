/*
 * Keeps an SD-card storage panel in step with a TuyaSdcardStorageFragment.StorageStateHolder: a
 * progress bar, text views for total, used, percent and status values, and a free text whose
 * visibility follows the card status. z stores the holder and sets bit 0x40, q sets one bit per
 * observed holder field, and n marks everything dirty with 0x80. e then takes and clears the bits,
 * re-reads the status, chooses real values or placeholders per view, and writes only the views
 * whose mask meets the dirty bits. Every access to mDirtyFlags is inside synchronized(this), while
 * the computation in e runs outside the lock.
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
import com.calverex.smart.bizbundle.initializer.R;

/**
 * View masks used in e are built from 0x80, 0x40, the status bit 0x10 and one field bit: textTotal
 * 0xd1, textStatus 0xd2, textPercent 0xd4, textUsed 0xd8, progressStorage 0xf0, and 0xd0 for
 * textFree visibility. So a new holder, a full invalidation or a status change rewrites every
 * view, while a lone field change rewrites only one.
 */
public class LayoutTuyaSdcardData1BindingImpl extends LayoutTuyaSdcardData1Binding {

    /**
     * Slots 7-16 locate views that carry no binding expression; only slots 12 and 14 are passed to
     * the base constructor, and the others are found but not kept.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_tuya_sdcard_data_1_v7, 7);
        sViewsWithIds.put(R.id.layout_tuya_sdcard_data_1_v8, 8);
        sViewsWithIds.put(R.id.tv_symbol, 9);
        sViewsWithIds.put(R.id.textView3, 10);
        sViewsWithIds.put(R.id.layout_tuya_sdcard_data2_v13, 11);
        sViewsWithIds.put(com.youth.banner.R.id.line1, 12);
        sViewsWithIds.put(R.id.layout_tuya_sdcard_data2_v15, 13);
        sViewsWithIds.put(R.id.layout_tuya_sdcard_data2_view_divider_bottom, 14);
        sViewsWithIds.put(R.id.layout_tuya_sdcard_data2_v17, 15);
        sViewsWithIds.put(R.id.layout_tuya_sdcard_data2_text_status, 16);
    }

    // bits 0x1-0x20: observed holder fields, 0x40: holder variable, 0x80: invalidate all
    public long mDirtyFlags = -1L;

    public LayoutTuyaSdcardData1BindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private LayoutTuyaSdcardData1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must match the base constructor's parameter order; a slot
        // holding the wrong view type fails here with ClassCastException.
        super(bindingComponent, root,
              (View) bindings[12], (View) bindings[14], (ProgressBar) bindings[2],
              (ConstraintLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[4],
              (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[3]
              );
        // The tags were only needed for mapBindings to find these views, so they are cleared once
        // the views are located.
        this.progressStorage.setTag(null);
        this.layoutRoot.setTag(null);
        this.textTotal.setTag(null);
        this.textUsed.setTag(null);
        this.textFree.setTag(null);
        this.textPercent.setTag(null);
        this.textStatus.setTag(null);
        // Registering the binding on the root under R.id.dataBinding lets it be retrieved from the
        // root view later.
        root.setTag(R.id.dataBinding, this);
        // Invalidate (for a first time)
        n();
    }

    /**
     * General variable setter executed on the setter's respective thread
     */
    @Override
    public final boolean z(int variableId, @Nullable Object variable) {
        // Only variable ID 22 is accepted; for any other ID the holder and flags are left alone
        // and false is returned.
        boolean variableSet = true;
        if (22 == variableId) {
            // A null holder is allowed: e then reads status 0, passes false for textFree, sets
            // progress 0 and passes null to every text.
            mStorageState = (TuyaSdcardStorageFragment.StorageStateHolder) variable;
            // Bit 0x40 is part of every view mask, so the next e rewrites all views for the new
            // holder.
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(22);
            s();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Computes binding data and updates views.
     */
    @Override
    public final void e() {
        long dirtyFlags;
        // Copying and clearing happen together under the lock, so a change flagged while e
        // computes stays set for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The holder is read once into a local so every lookup in this pass sees the same holder.
        TuyaSdcardStorageFragment.StorageStateHolder holder = mStorageState;
        int status;
        boolean hasValues;
        boolean statusIsTwo;
        // 0xff covers all source bits, so the status is re-read for any change; for example, a
        // lone total-space change (0x1) still enters here.
        if ((dirtyFlags & 0xffL) != 0L) {
            ObservableField statusField = holder != null ? holder.getSdcardStatus() : null;
            // Slot 4 is registered again on each pass so a later status change reaches q as bit
            // 0x10; a null field drops any listener on that slot.
            updateRegistration(4, statusField);
            // safeUnbox turns a null field or null content into 0, a status that selects
            // placeholders and leaves textFree off.
            status = ViewDataBinding.safeUnbox(statusField != null ? (Integer) statusField.a : null);
            // real values are shown for status 1 or 3, placeholders otherwise
            hasValues = holder != null && (status == 1 || status == 3);
            // Bits above 0x80 never come from q. Each pair is chosen here per view mask, with the
            // lower bit for the placeholder and the higher for the real value. For example, status
            // 3 with 0x2 dirty sets 0x800, so free space is read below.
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
            if ((dirtyFlags & 0xd0L) != 0L) {
                // 0x200 records status 2 and 0x100 any other status; 0x100 then gates the status-3
                // test for textFree.
                statusIsTwo = status == 2;
                dirtyFlags |= statusIsTwo ? 0x200L : 0x100L;
            } else {
                statusIsTwo = false;
            }
        } else {
            // With no dirty bits no view mask matches, so none of the writes below run.
            status = 0;
            statusIsTwo = false;
            hasValues = false;
        }

        // Despite its name this holds the total-space text for textTotal; slot 0 is registered
        // only when the real value is chosen.
        String textPercentNum = null;
        if ((dirtyFlags & 0x8000L) != 0L) {
            ObservableField totalField = holder != null ? holder.getTotalSpace() : null;
            updateRegistration(0, totalField);
            textPercentNum = totalField != null ? (String) totalField.a : null;
        }
        // textTotal takes its placeholder from getEmptyUnit, while the other three texts share
        // getEmptyValue.
        String totalPlaceholder = (dirtyFlags & 0x4000L) != 0L && holder != null ? holder.getEmptyUnit() : null;
        String StorageStateHolderUsedSymbol = null;
        // The free-space text from slot 1 ends up in textStatus.
        if ((dirtyFlags & 0x800L) != 0L) {
            ObservableField capacityField = holder != null ? holder.getFreeSpace() : null;
            updateRegistration(1, capacityField);
            StorageStateHolderUsedSymbol = capacityField != null ? (String) capacityField.a : null;
        }
        String StorageStateHolderUnit = null;
        // 0x41400 joins the placeholder bits of textUsed, textPercent and textStatus, the three
        // views that share placeholderText.
        if ((dirtyFlags & 0x41400L) != 0L && holder != null) {
            StorageStateHolderUnit = holder.getEmptyValue();
        }
        String StorageStateHolderTotalSymbol = null;
        // The usage-percent text from slot 2 ends up in textPercent.
        if ((dirtyFlags & 0x2000L) != 0L) {
            ObservableField percentField = holder != null ? holder.getUsagePercentText() : null;
            updateRegistration(2, percentField);
            StorageStateHolderTotalSymbol = percentField != null ? (String) percentField.a : null;
        }
        String StorageStateHolderFreeSymbol = null;
        // The used-space text from slot 3 ends up in textUsed.
        if ((dirtyFlags & 0x80000L) != 0L) {
            ObservableField usedField = holder != null ? holder.getUsedSpace() : null;
            updateRegistration(3, usedField);
            StorageStateHolderFreeSymbol = usedField != null ? (String) usedField.a : null;
        }
        Integer viewModelPercentNum = null;
        // The integer usage percent from slot 5 drives progressStorage.
        if ((dirtyFlags & 0x20000L) != 0L) {
            ObservableField progressField = holder != null ? holder.getUsagePercent() : null;
            updateRegistration(5, progressField);
            viewModelPercentNum = progressField != null ? (Integer) progressField.a : null;
        }

        long visibilityFlags = dirtyFlags & 0xd0L;
        // the free text is shown for status 2 or 3
        boolean textFreeVisible = visibilityFlags != 0L
                ? (statusIsTwo ? true : (dirtyFlags & 0x100L) != 0L && status == 3) : false;
        long capacityFlags = dirtyFlags & 0xd2L;
        // If no bit in this mask is set, the value stays null and textStatus is not written, so
        // it keeps its current text.
        if (capacityFlags != 0L) {
            // On the placeholder path 0x800 was not set, so the real value was never read and is
            // replaced here.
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
        // Status 1 or 3 passes the stored percent, so 42 gives setProgress(42); any other status
        // gives 0.
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPercentNum = progressFlags != 0L
                ? ViewDataBinding.safeUnbox(Integer.valueOf(hasValues ? viewModelPercentNum.intValue() : 0)) : 0;
        long usedFlags = dirtyFlags & 0xd8L;
        if (usedFlags != 0L) {
            if (!hasValues) {
                StorageStateHolderFreeSymbol = StorageStateHolderUnit;
            }
        } else {
            StorageStateHolderFreeSymbol = null;
        }

        // Each write is guarded by its own mask, so a change to one field leaves the other views
        // untouched.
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
            TextViewBindingAdapter.c(this.textStatus, StorageStateHolderUsedSymbol);
        }
    }

    /**
     * Returns whether any binding is still pending.
     */
    @Override
    public final boolean l() {
        // This stays true after construction until the first e runs, since n leaves 0x80 set.
        synchronized (this) {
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
            // The flags are assigned rather than OR-ed, because 0x80 is in every view mask and
            // other bits would add nothing.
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
        // localFieldId is the slot passed to updateRegistration in e: 0 total space, 1 free space,
        // 2 percent text, 3 used space, 4 status, 5 usage percent.
        switch (localFieldId) {
            case 0: {
                State state = (State) object;
                // Only fieldId 0 marks the slot dirty; any other fieldId returns false.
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
        // Slots outside 0-5 are never registered by e and report no change.
        return false;
    }
}
