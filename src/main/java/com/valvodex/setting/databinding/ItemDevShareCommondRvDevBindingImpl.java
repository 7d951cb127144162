/*
 * Binds one child-device row: the icon from deviceName, the child's name, a waiting-status text
 * and one check box. Setters store their variable, mark a bit in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under the lock and updates only the views whose inputs
 * changed. The state holder's sharing field is observed as local field 0, so a change there reruns
 * the visibility logic. The check box shows when checked is false, or when checked is true and
 * sharing is on.
 */
package com.valvodex.setting.databinding;

import com.valvodex.setting.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.modular.datamodel.SharedDeviceInfo;
import com.valvodex.modular.http.bean.Child;
import com.valvodex.modular.http.bean.InviteState;
import com.valvodex.modular.http.bean.devshare.SharedDev;
import com.valvodex.modular.utils.bdadapter.ImageViewBindingAdapter;
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.valvodex.setting.viewmodel.state.DevShareDetailStateHolder;

public class ItemDevShareCommondRvDevBindingImpl extends ItemDevShareCommondRvDevBinding  {

    // 0x1 sharing field, 0x2 deviceName, 0x4 stateHolder, 0x8 sharedDeviceInfo, 0x10 checked, 0x20 invalidate all
    public long mDirtyFlags = -1L;

    public ItemDevShareCommondRvDevBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // There are five slots, all holding bound views, and no id-only views, so no id map is
        // passed.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null));
    }
    private ItemDevShareCommondRvDevBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (CheckBox) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.iconView.setTag(null);
        this.checkBox.setTag(null);
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.statusView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every input mask tested in executeBindings, so this forces a full
                // refresh.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        // Only the sharing field registered as local field 0 is watched; field id 0 means the
        // whole field changed and sets bit 0x1.
        if (localFieldId != 0) {
            return false;
        }
        State state = (State) object;
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id stores nothing and returns false; each known id matches the one its setter
        // notifies.
        if (11 == variableId) {
            setDeviceName((String) variable);
        }
        else if (23 == variableId) {
            setStateHolder((DevShareDetailStateHolder) variable);
        }
        else if (21 == variableId) {
            setSharedDeviceInfo((SharedDeviceInfo) variable);
        }
        else if (3 == variableId) {
            setChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setDeviceName(@Nullable String DeviceName) {
        this.deviceName = DeviceName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        // Each setter ORs in its own bit, so several changes made before the next pass are bound
        // together.
        requestRebind();
    }
    @Override
    public final void setStateHolder(@Nullable DevShareDetailStateHolder StateHolder) {
        this.stateHolder = StateHolder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }
    @Override
    public final void setSharedDeviceInfo(@Nullable SharedDeviceInfo SharedDeviceInfo) {
        this.sharedDeviceInfo = SharedDeviceInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }
    @Override
    public final void setChecked(@Nullable Boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed in one locked step, so a setter called during binding
            // sets fresh bits for the next pass.
            mDirtyFlags = 0L;
        }
        String deviceName = this.deviceName;
        DevShareDetailStateHolder stateHolder = this.stateHolder;
        SharedDeviceInfo sharedDeviceInfo = this.sharedDeviceInfo;
        Boolean checked = this.checked;
        boolean checkBoxVisible = false;
        // The device placeholder is used only when deviceName (0x2) or everything is dirty, the
        // only times the icon is loaded.
        int placeholder = (dirtyFlags & 0x22L) != 0L ? R.mipmap.ic_device_placeholder : 0;
        boolean sharedDeviceInfoIsSelect;
        boolean waiting;
        String childName;
        // With a null sharedDeviceInfo, isSelect is false, the child name is null and the status
        // is 0; that status is compared with the WAITING value to decide whether the status text
        // shows.
        if ((dirtyFlags & 0x28L) != 0L) {
            int waitingValue = InviteState.WAITING.getValue();
            Child sharedDeviceInfoChild;
            SharedDev sharedDeviceInfoShareInfo;
            if (sharedDeviceInfo != null) {
                sharedDeviceInfoIsSelect = sharedDeviceInfo.isSelect;
                sharedDeviceInfoChild = sharedDeviceInfo.getChild();
                sharedDeviceInfoShareInfo = sharedDeviceInfo.shareInfo;
            } else {
                sharedDeviceInfoIsSelect = false;
                sharedDeviceInfoShareInfo = null;
                sharedDeviceInfoChild = null;
            }
            childName = sharedDeviceInfoChild != null ? sharedDeviceInfoChild.getChild_name() : null;
            waiting = (sharedDeviceInfoShareInfo != null ? sharedDeviceInfoShareInfo.getStatus() : 0) == waitingValue;
        } else {
            waiting = false;
            sharedDeviceInfoIsSelect = false;
            childName = null;
        }
        long visibleFlags = dirtyFlags & 0x35L;
        boolean notChecked;
        // 0x35 covers sharing, stateHolder, checked and all. A null checked unboxes to false, so
        // notChecked becomes true. 0x80 marks the unchecked branch and 0x40 the checked one.
        if (visibleFlags != 0L) {
            notChecked = !ViewDataBinding.safeUnbox(checked);
            if (visibleFlags != 0L) {
                if (notChecked) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        } else {
            notChecked = false;
        }
        boolean sharing;
        // Sharing is read and registered as local field 0 only on the checked branch; a null
        // holder or value gives false.
        if ((dirtyFlags & 0x40L) != 0L) {
            ObservableField stateHolderSharing;
            if (stateHolder != null) {
                stateHolderSharing = stateHolder.sharing;
            } else {
                stateHolderSharing = null;
            }
            updateRegistration(0, stateHolderSharing);
            sharing = ViewDataBinding.safeUnbox(stateHolderSharing != null ? (Boolean) stateHolderSharing.get() : null);
        } else {
            sharing = false;
        }
        long checkBoxFlags = dirtyFlags & 0x35L;
        if (checkBoxFlags != 0L) {
            // Example: a null checked shows the box whatever sharing is; checked true with sharing
            // false hides it.
            checkBoxVisible = notChecked ? true : sharing;
        }
        if ((dirtyFlags & 0x22L) != 0L) {
                ImageViewBindingAdapter.loadImage(this.iconView, deviceName, placeholder, null);
        }
        if (checkBoxFlags != 0L) {
                ViewBindingAdapter.setVisible(this.checkBox, checkBoxVisible);
        }
        if ((dirtyFlags & 0x28L) != 0L) {
                // The box's checked state follows sharedDeviceInfo.isSelect, not the checked
                // variable, and is written only when sharedDeviceInfo or everything changed.
                CompoundButtonBindingAdapter.setChecked(this.checkBox, sharedDeviceInfoIsSelect);
                TextViewBindingAdapter.setText(this.nameView, childName);
                ViewBindingAdapter.setVisible(this.statusView, waiting);
        }
    }
}
