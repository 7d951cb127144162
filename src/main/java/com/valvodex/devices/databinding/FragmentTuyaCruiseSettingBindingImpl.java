/*
 * Concrete data binding for the cruise setting layout, which includes an item_tuya_setting
 * sub-layout and shows or hides a Group from the holder's enabled state. The constructor maps the
 * layout into 15 slots, hands them to the parent fields, links the included binding and calls
 * invalidateAll. setCruisStateHolder and the change callback set bits in mDirtyFlags under a lock
 * on this and request a rebind. executeBindings later takes and clears those bits, re-registers
 * the enabledState observable, sets the Group's visibility and runs the included binding.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.fragment.tuya.TuyaCruisSettingFragment;
import com.valvodex.modular.viewmodel.State;
import com.valvodex.modular.widget.ComToolBar;

public class FragmentTuyaCruiseSettingBindingImpl extends FragmentTuyaCruiseSettingBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The included item_tuya_setting layout fills slot 6, and the constructor reads that slot
        // as settingItem.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.a(0, new int[]{6}, new int[]{R.layout.item_tuya_setting}, new String[]{"item_tuya_setting"});
        sViewsWithIds = new SparseIntArray();
        // item2 maps to slot 2 and item1 to slot 3, and likewise item4 to 4 and item3 to 5. The
        // constructor undoes this, so item1 is bound from bindings[3].
        sViewsWithIds.put(R.id.item2, 2);
        sViewsWithIds.put(R.id.item1, 3);
        sViewsWithIds.put(R.id.item4, 4);
        sViewsWithIds.put(R.id.item3, 5);
        sViewsWithIds.put(R.id.common_toolbar, 7);
        sViewsWithIds.put(R.id.cruise_mode_text, 8);
        sViewsWithIds.put(R.id.cruise_time_text, 9);
        sViewsWithIds.put(R.id.cruise_layout, 10);
        sViewsWithIds.put(R.id.cruise_title_text, 11);
        sViewsWithIds.put(R.id.cruise_image, 12);
        sViewsWithIds.put(R.id.touch_interceptor, 13);
        sViewsWithIds.put(R.id.cruise_divider2, 14);
    }
    /**
     * Bits are 0x1 for a settingItem change, 0x2 for an enabledState change, 0x4 for a newly set
     * holder and 0x8 for invalidateAll. The -1 is replaced by 0x8 when the constructor calls
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public FragmentTuyaCruiseSettingBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentTuyaCruiseSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the Group and slot 0 the root, and neither appears in sViewsWithIds. Slots 8,
        // 9 and 12 are not passed to the parent.
        super(bindingComponent, root
                , (ComToolBar) bindings[7]
                , (Group) bindings[1]
                , (ItemTuyaSettingBinding) bindings[6]
                , (ConstraintLayout) bindings[10]
                , bindings[3] != null ? ItemMultiTextSelBinding.bind((View) bindings[3]) : null
                , bindings[2] != null ? ItemMultiTextSelBinding.bind((View) bindings[2]) : null
                , bindings[5] != null ? ItemMultiTextSelBinding.bind((View) bindings[5]) : null
                , bindings[4] != null ? ItemMultiTextSelBinding.bind((View) bindings[4]) : null
                , (TextView) bindings[11]
                , (View) bindings[13]
                , (View) bindings[14]
        );
        ImageView imageView = (ImageView) bindings[12];
        TextView textView = (TextView) bindings[8];
        TextView textView1 = (TextView) bindings[9];
        this.group.setTag(null);
        // link the included layout's binding to this one
        if (this.settingItem != null) {
            setContainedBinding(this.settingItem);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing this binding as a tag on the root lets it be found again from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so the next pass rebinds it as well.
        settingItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either this binding's flags or the included binding have any.
        if(settingItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 22 is the same id setCruisStateHolder announces with notifyPropertyChanged, so
        // setting the variable generically or through the setter has the same effect.
        if (22 == variableId) {
            setCruisStateHolder((TuyaCruisSettingFragment.CruisStateHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setCruisStateHolder(@Nullable TuyaCruisSettingFragment.CruisStateHolder CruisStateHolder) {
        // The field is written before the flag is set under the lock, so a pass that reads 0x4
        // under the same lock also sees the new holder.
        this.mCruisStateHolder = CruisStateHolder;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        // Local field 0 is the included setting item and local field 1 is the holder's
        // enabledState registered in executeBindings, and any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeSettingItem((ItemTuyaSettingBinding) object, fieldId);
            case 1:
                return onChangeCruisStateHolderEnabledState((State) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSettingItem(ItemTuyaSettingBinding ItemTuyaSetting, int fieldId) {
        // Only field id 0 sets the bit, and other field ids are ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCruisStateHolderEnabledState(State CruisStateHolderEnabledState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and cleared together under the lock, so a change arriving while
            // bindings run sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TuyaCruisSettingFragment.CruisStateHolder cruisStateHolder = mCruisStateHolder;
        int groupVisibility = View.VISIBLE;

        // 0xe covers 0x2, 0x4 and 0x8, so a change to the included item alone (0x1) skips this
        // block and leaves the Group's visibility unchanged. After setCruisStateHolder the flags
        // are 0x4, and 0x4 & 0xe is 4, so visibility is recomputed.
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField cruisStateHolderEnabledState = null;
            if (cruisStateHolder != null) {
                cruisStateHolderEnabledState = cruisStateHolder.enabledState;
            }
            // Registering in local field 1 makes later changes to enabledState reach the change
            // callback as local field 1. Passing null when there is no holder drops the earlier
            // registration.
            updateRegistration(1, cruisStateHolderEnabledState);

            // safeUnbox turns a null Boolean into false, so a missing holder, a missing field or
            // an unset value all hide the Group.
            boolean cruisStateHolderEnabledStateGetValue = ViewDataBinding.safeUnbox(
                    cruisStateHolderEnabledState != null ? (Boolean) cruisStateHolderEnabledState.a : null);
            if ((dirtyFlags & 0xeL) != 0) {
                if (cruisStateHolderEnabledStateGetValue) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            if (!cruisStateHolderEnabledStateGetValue) {
                // GONE rather than INVISIBLE, so the Group's views take no layout space.
                groupVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.group.setVisibility(groupVisibility);
        }
        // run the included layout's bindings
        executeBindingsOn(this.settingItem);
    }
}
