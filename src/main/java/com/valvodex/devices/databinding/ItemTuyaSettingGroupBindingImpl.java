/*
 * Binds a settings group row by pushing the group's observable list of CameraSettingItem into its
 * RecyclerView through RecycleViewBindingAdapter.setItems. Bit 2 marks a new group from
 * setGroupItem, bit 4 a full invalidate, and bit 1 a change of the items observable reported
 * through q. executeBindings snapshots and clears these bits under the lock and reapplies the list
 * when any of them is set.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.devices.datamodel.CameraSettingGroupItem;
import com.valvodex.devices.datamodel.CameraSettingItem;
import com.valvodex.modular.utils.bdadapter.RecycleViewBindingAdapter;

import java.util.List;

public class ItemTuyaSettingGroupBindingImpl extends ItemTuyaSettingGroupBinding {
    /**
     * Starts as -1, but the constructor's call to invalidateAll replaces it with 4.
     */
    public long dirtyFlags = -1L;
    public ItemTuyaSettingGroupBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        // Slot 0 of the one-slot array from mapBindings becomes recyclerView; no id map is
        // supplied.
        super(component, view, (RecyclerView) ViewDataBinding.mapBindings(component, view, 1, null,null)[0]);
        this.recyclerView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setGroupItem(@Nullable CameraSettingGroupItem value) {
        this.groupItem = value;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CameraSettingGroupItem groupItem = this.groupItem;
        List<CameraSettingItem> itemsField = null;
        // Mask 7 covers all three bits. The items observable is registered at local id 0, which is
        // q's only case. With a null group or a null observable, setItems receives null.
        if ((dirtyFlags & 7L) != 0L) {
            ObservableField<List<CameraSettingItem>> items = null;
            if (groupItem != null) {
                items = groupItem.items;
            }
            updateRegistration(0, items);
            if (items != null) {
                itemsField = items.get();
            }
        }
        if ((dirtyFlags & 7) != 0L) {
            RecycleViewBindingAdapter.setItems(this.recyclerView, itemsField);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        // Mask 7 includes bit 4, so the next pass reapplies the list.
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean q(int localFieldId, int changedId, Object object) {
        // Only local id 0 with changedId 0 sets bit 1 and returns true; any other pair returns
        // false.
        switch (localFieldId) {
            case 0:
                ObservableField<List<CameraSettingItem>> s = (ObservableField<List<CameraSettingItem>>) object;
                if (changedId != 0) {
                return false;
                }
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variableValue) {
        // Accepts only variable id 16 and returns false for any other id.
        if (16 == variableId) {
            setGroupItem((CameraSettingGroupItem) variableValue);
        } else {
            return false;
        }
        return true;
    }
}
