/*
 * Concrete data binding for fragment_tuya_sdcard_storage that shows or hides the formatting and
 * no-sdcard sub-layouts from two observable fields of a StorageStateHolder. The constructor
 * receives the view array built from INCLUDED_LAYOUTS and VIEW_ID_MAP, registers the three
 * included bindings and calls n() to mark everything dirty. Change callbacks arrive in q(), which
 * sets one bit per source in the shared dirtyFlags under this object's lock. e() consumes those
 * bits, reads the holder's fields and passes a boolean to ViewBindingAdapter.setVisible for each
 * of the two layouts, then runs the included bindings. The holder arrives through
 * setStorageStateHolder or through z() with id 22.
 */
package com.valvodex.devices.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.fragment.tuya.TuyaSdcardStorageFragment;
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.valvodex.modular.widget.ComToolBar;
import com.calverex.sdk.log.R;

public class FragmentTuyaSdcardStorageBindingImpl extends FragmentTuyaSdcardStorageBinding {

    /**
     * Included Layouts Map
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(5);

    // views
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        // The name array, the slot array and the layout id array are parallel. Slot 1 is
        // layout_tuya_sdcard_data_2, slot 2 the formatting layout and slot 3 the no-sdcard layout,
        // matching the indices the private constructor casts. Reordering one array without the
        // others mixes up the layouts.
        final String[] inc = {"layout_tuya_sdcard_data_2", "layout_tuya_sdcard_formating", "layout_tuya_no_sdcard"};
        INCLUDED_LAYOUTS.a(0, new int[]{1, 2, 3}, new int[]{R.layout.layout_tuya_sdcard_data_2, R.layout.layout_tuya_sdcard_formating, R.layout.layout_tuya_no_sdcard}, inc);
        VIEW_ID_MAP = new SparseIntArray();
        // The toolbar gets slot 4, the index the private constructor casts to ComToolBar; slot 0
        // is the root layout.
        VIEW_ID_MAP.put(R.id.toolbar, 4);
    }

    public FragmentTuyaSdcardStorageBindingImpl(@NonNull final View root,
                                                @Nullable final DataBindingComponent bindingComponent) {
        // The count 5 equals the IncludedLayouts size and is one more than the highest slot (4)
        // read in the private constructor.
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 5, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }

    private FragmentTuyaSdcardStorageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (LayoutTuyaSdcardData2Binding) bindings[1]
                , (LayoutTuyaSdcardFormatingBinding) bindings[2]
                , (LayoutTuyaNoSdcardBinding) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (ComToolBar) bindings[4]
        );
        // Each included binding that was found is registered as contained by this binding.
        if (this.layoutData2 != null) {
            setContainedBinding(this.layoutData2);
        }
        if (this.layoutFormatting != null) {
            setContainedBinding(this.layoutFormatting);
        }
        if (this.layoutNoSdcard != null) {
            setContainedBinding(this.layoutNoSdcard);
        }
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so it can be looked up from
        // that view later.
        root.setTag(R.id.dataBinding, this);
        // Must come last, after the fields and tags are set, because n() dereferences all three
        // included bindings. It also replaces the all-ones field initializer with 0x40.
        n();
    }

    /**
     * Marks every binding as dirty, including the included layouts, and requests a rebind.
     */
    @Override
    public void n() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending per-field bits are replaced by 0x40. Every
            // mask in e() (0x62, 0x64 and 0x66) includes 0x40, so the next e() recomputes both
            // visibilities.
            this.dirtyFlags = 0x40L;
        }
        // All three included bindings must be non-null at this point, as each one is dereferenced
        // directly.
        this.layoutData2.n();
        this.layoutFormatting.n();
        this.layoutNoSdcard.n();
        s();
    }

    /**
     * @return true if the Binding has been invalidated since the last
     * time it's method was called. Note: This is not cleared at a new frame.
     */
    @Override
    public boolean l() {
        // Checks this binding's own flags first, under the lock; the included bindings are asked
        // only when this one is clean, and the check stops at the first dirty one.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (layoutData2.l()) {
            return true;
        }
        if (layoutFormatting.l()) {
            return true;
        }
        if (layoutNoSdcard.l()) {
            return true;
        }
        return false;
    }

    @Override
    public void e() {
        long flags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being updated sets fresh bits and is handled in the next pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        boolean sdcardStatusValueBoolean = false;
        // Read once into a local, so both branches work from the same holder even if
        // setStorageStateHolder runs in the meantime.
        TuyaSdcardStorageFragment.StorageStateHolder storageStateHolder = mStorageStateHolder;
        boolean formatStateValueBoolean = false;

        // Bits are 0x1 layoutFormatting, 0x2 sdcardStatus, 0x4 formatState, 0x8 layoutNoSdcard,
        // 0x10 layoutData2, 0x20 holder replaced and 0x40 full invalidate. 0x66 is the union of
        // 0x62 and 0x64, so the booleans are always computed before either visibility is applied.
        // For example, flags 0x2 enter here and the 0x62 branch but not the 0x64 branch.
        if ((flags & 0x66) != 0) {


            // Taken on a full invalidate, on a new holder or on a sdcardStatus change.
            if ((flags & 0x62) != 0) {
                ObservableField sdcardStatusValue;
                if (storageStateHolder != null) {
                    // read storageStateHolder.sdcardStatus
                    sdcardStatusValue = storageStateHolder.getSdcardStatus();
                } else {
                    // With no holder, the value passed on below is null as well.
                    sdcardStatusValue = null;
                }
                // Local id 1 is the id that q() routes to onChangeStorageStateHolderSdcardStatus,
                // so the two must stay in step.
                B(1, sdcardStatusValue);


                // The boxed Integer, or null when the holder or the field is missing, goes through
                // t(); the boolean is true only when that result equals 5.
                int sdcardStatusValueJavaLangObjectNull = t(sdcardStatusValue != null ? (Integer) sdcardStatusValue.a : null);
                sdcardStatusValueBoolean = (sdcardStatusValueJavaLangObjectNull) == (5);
            }
            if ((flags & 0x64) != 0) {
                ObservableField formatStateValue;
                if (storageStateHolder != null) {
                    // read storageStateHolder.formatState
                    formatStateValue = storageStateHolder.getFormatState();
                } else {
                    formatStateValue = null;
                }
                // Local id 2 pairs with case 2 in q(), which routes to
                // onChangeStorageStateHolderFormatState.
                B(2, formatStateValue);


                // True for every state except NOT_FORMATING, including a null holder or a null
                // field value, since null never equals NOT_FORMATING.
                formatStateValueBoolean = !((formatStateValue != null ? (TuyaSdcardStorageFragment.FormatState) formatStateValue.a : null) == (TuyaSdcardStorageFragment.FormatState.NOT_FORMATING));
            }
        }
        // Visibility is written only when its inputs may have changed; otherwise the view keeps
        // its last value, so the default false of formatStateValueBoolean is never applied on its
        // own.
        if ((flags & 0x64) != 0) {


            ViewBindingAdapter.setVisible(this.layoutFormatting.d, formatStateValueBoolean);

        }
        if ((flags & 0x62) != 0) {


            ViewBindingAdapter.setVisible(this.layoutNoSdcard.d, sdcardStatusValueBoolean);

        }
        // The included bindings run after this binding's own view updates, so their pending
        // changes are applied in the same pass.
        executeBindingsOn(layoutData2);
        executeBindingsOn(layoutFormatting);
        executeBindingsOn(layoutNoSdcard);
    }

    @Override
    public boolean q(final int localFieldId, final int fieldId, final Object variable) {
        // localFieldId names the observed object that changed: 1 and 2 are the ids given in e(),
        // and 0, 3 and 4 are cast to the included bindings. Any unknown id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeLayoutFormatting((LayoutTuyaSdcardFormatingBinding) variable, fieldId);
            case 1:
                return onChangeStorageStateHolderSdcardStatus((State) variable, fieldId);
            case 2:
                return onChangeStorageStateHolderFormatState((State) variable, fieldId);
            case 3:
                return onChangeLayoutNoSdcard((LayoutTuyaNoSdcardBinding) variable, fieldId);
            case 4:
                return onChangeLayoutData2((LayoutTuyaSdcardData2Binding) variable, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutData2(LayoutTuyaSdcardData2Binding LayoutData2, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other property id is ignored and reported as
        // unhandled, and the other onChange methods follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                // 0x10 lies outside every mask tested in e(), so it leaves both visibilities
                // untouched and only makes l() report pending work.
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLayoutFormatting(LayoutTuyaSdcardFormatingBinding LayoutFormatting, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x1, like 0x8 below, is outside 0x66, so neither visibility is recomputed for
                // it.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLayoutNoSdcard(LayoutTuyaNoSdcardBinding LayoutNoSdcard, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStorageStateHolderFormatState(State StorageStateHolderFormatState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x4 selects the 0x64 branch in e(), which refreshes the formatting layout's
                // visibility.
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStorageStateHolderSdcardStatus(State StorageStateHolderSdcardStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x2 selects the 0x62 branch in e(), which refreshes the no-sdcard layout's
                // visibility.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean z(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // 22 is the same id that setStorageStateHolder passes to notifyPropertyChanged; any other
        // id returns false and leaves the binding unchanged.
        if (22 == variableId) {
            setStorageStateHolder((TuyaSdcardStorageFragment.StorageStateHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStorageStateHolder(@Nullable TuyaSdcardStorageFragment.StorageStateHolder StorageStateHolder) {
        this.mStorageStateHolder = StorageStateHolder;
        synchronized (this) {
            // 0x20 lies in both 0x62 and 0x64, so the next e() re-reads both fields from the new
            // holder, or treats both as null when the holder is null.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        s();
    }


    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
