/*
 * Fills a shared-device row from three inputs: a selection mode flag, the device, and a state
 * holder whose editable field is watched. Each setter stores its value, ORs one bit into
 * dirtyFlags and notifies; e() then snapshots and clears the bits and updates only the views whose
 * inputs changed. Bits: 1 editable changed (set by q), 2 holder, 4 device, 8 mode, 16 full rebind
 * (set by n); e() adds 32 to 1024 to record which mode branch it took.
 */
package com.valvodex.setting.databinding;

import com.valvodex.setting.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.modular.http.bean.devshare.TuyaShareDev;
import com.valvodex.modular.utils.bdadapter.ImageViewBindingAdapter;
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.valvodex.setting.ui.devshare.tuya.TuyaDevShareDetailFragment;
import com.valvodex.setting.viewmodel.state.DevShareDetailStateHolder;

public class ItemTuyaDevShareCommondRvBindingImpl extends ItemTuyaDevShareCommondRvBinding {

    /**
     * Adds two divider ids at slots 5 and 6 of the seven-slot array; the constructor reads slots 0
     * to 4 as container, selectCheckBox, icon, nameText and checkBox.
     */
    @Nullable
    public static final SparseIntArray viewIds;

    /**
     * Pending-change bits, guarded by synchronized(this); written by the setters, q and n, and
     * cleared by e.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.view_divider, 5);
        sparseIntArray.put(R.id.view_divider_bottom, 6);
    }

    public ItemTuyaDevShareCommondRvBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, ViewDataBinding.p(dataBindingComponent, view, 7, null, viewIds));
    }

    // The views are looked up once and then handed to the base class.
    private ItemTuyaDevShareCommondRvBindingImpl(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        super(dataBindingComponent, view, (ImageView) bindings[2], (CheckBox) bindings[4], (CheckBox) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        // Tags on the bound views are cleared. The root then carries this binding under
        // R.id.dataBinding, so the binding can be found again from the view.
        this.icon.setTag(null);
        this.checkBox.setTag(null);
        this.selectCheckBox.setTag(null);
        this.container.setTag(null);
        this.nameText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        n();
    }

    @Override // com.valvodex.setting.databinding.ItemTuyaDevShareCommondRvBinding
    public final void setSelected(@Nullable Boolean bool) {
        this.mSelected = bool;
        synchronized (this) {
            // Bit 8 falls in masks 24, 27 and 28, so a mode change redoes visibility and checked
            // state of both check boxes, but not the icon or name.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(3);
        s();
    }

    @Override // com.valvodex.setting.databinding.ItemTuyaDevShareCommondRvBinding
    public final void setShareDev(@Nullable TuyaShareDev tuyaShareDev) {
        this.mShareDev = tuyaShareDev;
        synchronized (this) {
            // Bit 4 falls in masks 20 and 28, so the icon, the name and the checked states are
            // redone, but visibility is not.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(20);
        s();
    }

    @Override // com.valvodex.setting.databinding.ItemTuyaDevShareCommondRvBinding
    public final void setStateHolder(@Nullable TuyaDevShareDetailFragment.TuyaDevShareDetailStateHolder tuyaDevShareDetailStateHolder) {
        this.mStateHolder = tuyaDevShareDetailStateHolder;
        synchronized (this) {
            // Bit 2 falls only in mask 27, so a new holder just re-reads editable for the
            // selectCheckBox visibility.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        s();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void e() {
        long flags;
        // Snapshot and clear under the lock, so a setter that runs during binding sets its bit
        // again and is picked up on the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DevShareDetailStateHolder stateHolder = this.mStateHolder;
        TuyaShareDev tuyaShareDev = this.mShareDev;
        Boolean selectedValue = this.mSelected;
        int placeholderRes;
        String smallIcon;
        String name;
        // Mask 20 means device or full rebind. A null device leaves the icon URL and the name
        // null, while the placeholder is still passed.
        if ((flags & 20) != 0) {
            placeholderRes = R.mipmap.ic_tuya_share_device_default;
            if (tuyaShareDev != null) {
                smallIcon = tuyaShareDev.getSmallIcon();
                name = tuyaShareDev.getName();
            } else {
                smallIcon = null;
                name = null;
            }
        } else {
            smallIcon = null;
            name = null;
            placeholderRes = 0;
        }
        boolean selected;
        boolean notSelected;
        boolean checkBoxVisible;
        if ((flags & 31) != 0) {
            selected = ViewDataBinding.v(selectedValue);
            if ((flags & 27) != 0) {
                if (selected) {
                    flags |= 64;
                } else {
                    flags |= 32;
                }
            }
            if ((flags & 28) != 0) {
                if (selected) {
                    flags |= 1024;
                } else {
                    flags |= 512;
                }
            }
            // Within mask 28, exactly one of 1024 (selected) and 256 (not selected) is set; the
            // 1280 test below relies on this to read isSelect().
            if ((flags & 28) != 0) {
                notSelected = !selected;
                if (notSelected) {
                    flags |= 256;
                } else {
                    flags |= 128;
                }
                // checkBox is shown only when the mode is not selected, and its visibility is
                // recomputed only for mask 24 (mode or full rebind).
                checkBoxVisible = (flags & 24) != 0 ? ViewDataBinding.v(Boolean.valueOf(notSelected)) : false;
            } else {
                checkBoxVisible = false;
                notSelected = false;
            }
        } else {
            selected = false;
            checkBoxVisible = false;
            notSelected = false;
        }
        boolean editVisible;
        // Bit 64 is set only when mask 27 applied and selected is true, so editable is read only
        // in selection mode; a null holder or field passes null on.
        if ((flags & 64) != 0) {
            ObservableField editable = stateHolder != null ? stateHolder.editable : null;
            B(0, editable);
            editVisible = ViewDataBinding.v(editable != null ? (Boolean) editable.a : null);
        } else {
            editVisible = false;
        }
        boolean isSelect;
        if ((flags & 1280) != 0 && tuyaShareDev != null) {
            isSelect = tuyaShareDev.isSelect();
        } else {
            isSelect = false;
        }
        // Example: with selected true, setShareDev alone gives flags 4. Since 4 & 27 is 0,
        // editVisible is forced false here, but selectCheckBox visibility is not applied below and
        // keeps its old value.
        long selectVisibleFlags = flags & 27;
        if (selectVisibleFlags == 0 || !selected) {
            editVisible = false;
        }
        long checkedFlags = flags & 28;
        boolean checkBoxChecked;
        boolean selectCheckBoxChecked;
        // Only the check box that matches the mode mirrors isSelect(), and the other is unchecked.
        // With the same flags 4 and selected true, checkBox is unchecked and selectCheckBox takes
        // isSelect().
        if (checkedFlags != 0) {
            checkBoxChecked = notSelected ? isSelect : false;
            selectCheckBoxChecked = selected ? isSelect : false;
        } else {
            checkBoxChecked = false;
            selectCheckBoxChecked = false;
        }
        if ((flags & 20) != 0) {
            ImageViewBindingAdapter.loadImage(this.icon, smallIcon, placeholderRes, null);
            TextViewBindingAdapter.c(this.nameText, name);
        }
        if ((flags & 24) != 0) {
            ViewBindingAdapter.setVisible(this.checkBox, checkBoxVisible);
        }
        if (checkedFlags != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checkBoxChecked);
            CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, selectCheckBoxChecked);
        }
        if (selectVisibleFlags != 0) {
            ViewBindingAdapter.setVisible(this.selectCheckBox, editVisible);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean l() {
        synchronized (this) {
            // True while any bit is pending, including the 16 left by n before the first pass.
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void n() {
        synchronized (this) {
            // Assigns rather than ORs. Since 16 is in masks 20, 24, 27 and 28, one pass redoes
            // every view.
            this.dirtyFlags = 16L;
        }
        s();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean q(int localFieldId, int fieldId, Object obj) {
        boolean changed;
        // Only local field 0 with field id 0 counts: it sets bit 1, which is in mask 27 and so
        // reruns the selectCheckBox visibility. Any other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        State state = (State) obj;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            changed = true;
        } else {
            changed = false;
        }
        return changed;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean z(int variableId, @Nullable Object obj) {
        // Maps variable ids to the setters that notify the same ids; false tells the caller the id
        // is not a variable of this row.
        if (23 == variableId) {
            setStateHolder((TuyaDevShareDetailFragment.TuyaDevShareDetailStateHolder) obj);
            return true;
        } else if (20 == variableId) {
            setShareDev((TuyaShareDev) obj);
            return true;
        } else if (3 != variableId) {
            return false;
        } else {
            setSelected((Boolean) obj);
            return true;
        }
    }
}
