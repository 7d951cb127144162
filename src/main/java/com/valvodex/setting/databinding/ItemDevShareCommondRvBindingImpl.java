/*
 * Binds one row of a shared-device list: an icon, a name, a waiting-status text, two check boxes
 * and a nested list of child devices. Setters store a variable, set its bit in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears the bits under the lock, derives values
 * only for the dirty inputs and writes them to the views. The state holder's sharing field is the
 * only observed field; it is registered in executeBindings and reported back through
 * onFieldChange. The first check box shows when selected is false, and the second when selected is
 * true and sharing is on.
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

import com.valvodex.modular.datamodel.SharedDeviceInfo;
import com.valvodex.modular.http.bean.Device;
import com.valvodex.modular.http.bean.InviteState;
import com.valvodex.modular.http.bean.devshare.SharedDev;
import com.valvodex.modular.utils.bdadapter.ImageViewBindingAdapter;
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.valvodex.modular.widget.VerticalNestedSlideChildRv;
import com.valvodex.setting.viewmodel.state.DevShareDetailStateHolder;

import java.util.List;

public class ItemDevShareCommondRvBindingImpl extends ItemDevShareCommondRvBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // 0x1 sharing field, 0x2 shareName, 0x4 stateHolder, 0x8 deviceInfo, 0x10 selected, 0x20 invalidate all
    public long mDirtyFlags = -1L;

    static {
        // The bottom divider has an id but no expression, so mapBindings puts it in slot 8 of the
        // bindings array, which the constructor does not pass on to the base class.
        sViewsWithIds.put(R.id.view_divider_bottom, 8);
    }

    public ItemDevShareCommondRvBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
    }
    private ItemDevShareCommondRvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[2]
            , (CheckBox) bindings[5]
            , (CheckBox) bindings[1]
            , (LinearLayout) bindings[0]
            , (VerticalNestedSlideChildRv) bindings[7]
            , (View) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // The binding tags on the layout views are only needed by mapBindings, so each bound
        // view's tag is reset to null; the root then carries this binding under R.id.dataBinding.
        this.iconImage.setTag(null);
        this.firstCheckBox.setTag(null);
        this.secondCheckBox.setTag(null);
        this.rootLayout.setTag(null);
        this.rvStationDev.setTag(null);
        this.divider.setTag(null);
        this.nameText.setTag(null);
        this.detailText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Starts from the invalidate-all bit so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them; 0x20 is in every input mask
                // that executeBindings tests, so it forces each view to refresh.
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
        // Only local field 0 is observed, the sharing field registered in executeBindings; field
        // id 0 means the whole field changed and sets bit 0x1.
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
        // Each variable id is the same one its setter passes to notifyPropertyChanged; an unknown
        // id stores nothing and returns false.
        if (11 == variableId) {
            setShareName((String) variable);
        }
        else if (3 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (21 == variableId) {
            setDeviceInfo((SharedDeviceInfo) variable);
        }
        else if (23 == variableId) {
            setStateHolder((DevShareDetailStateHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setShareName(@Nullable String ShareName) {
        // Every setter follows one pattern: store the value, OR its bit under the lock, notify,
        // then request a rebind. Several setters called before the next pass are therefore bound
        // together.
        this.shareName = ShareName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }
    @Override
    public final void setSelected(@Nullable Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
    @Override
    public final void setDeviceInfo(@Nullable SharedDeviceInfo DeviceInfo) {
        this.deviceInfo = DeviceInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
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
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String shareName = this.shareName;
        DevShareDetailStateHolder stateHolder = this.stateHolder;
        SharedDeviceInfo deviceInfo = this.deviceInfo;
        Boolean selected = this.selected;
        boolean firstChecked = false;
        // The placeholder is only needed when the icon is reloaded, that is when shareName (0x2)
        // or everything (0x20) is dirty.
        int placeholder = (dirtyFlags & 0x22L) != 0L ? R.mipmap.ic_station_placeholder : 0;
        boolean hasChildren;
        String deviceName;
        boolean waiting;
        // With a null deviceInfo, the child count and status fall back to 0 and the name to null.
        // Example: two shared children and a status equal to the WAITING value make hasChildren
        // and waiting both true.
        if ((dirtyFlags & 0x28L) != 0L) {
            int waitingValue = InviteState.WAITING.getValue();
            List<SharedDeviceInfo> sharedChildList;
            Device device;
            SharedDev shareInfo;
            if (deviceInfo != null) {
                sharedChildList = deviceInfo.sharedChildList;
                device = deviceInfo.getDevice();
                shareInfo = deviceInfo.shareInfo;
            } else {
                shareInfo = null;
                sharedChildList = null;
                device = null;
            }
            int childCount = sharedChildList != null ? sharedChildList.size() : 0;
            deviceName = device != null ? device.getDevice_name() : null;
            int status = shareInfo != null ? shareInfo.getStatus() : 0;
            hasChildren = childCount > 0;
            waiting = status == waitingValue;
        } else {
            waiting = false;
            hasChildren = false;
            deviceName = null;
        }
        boolean isSelected;
        boolean notSelected;
        boolean firstVisible;
        // 0x3d covers every input except shareName; a null selected unboxes to false.
        if ((dirtyFlags & 0x3dL) != 0L) {
            isSelected = ViewDataBinding.safeUnbox(selected);
            // For sharing, stateHolder, selected or all, 0x80 records the selected branch and 0x40
            // the unselected one; the second check box's visibility depends on this.
            if ((dirtyFlags & 0x35L) != 0L) {
                if (isSelected) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // When deviceInfo, selected or all changed, 0x200/0x100 and 0x800/0x400 record the
            // selection branch; deviceInfo.isSelect is read below only if 0x200 or 0x800 is set.
            if ((dirtyFlags & 0x38L) != 0L) {
                dirtyFlags |= isSelected ? 0x200L : 0x100L;
            }
            long checkFlags = dirtyFlags & 0x38L;
            if (checkFlags != 0L) {
                notSelected = !isSelected;
                if (checkFlags != 0L) {
                    dirtyFlags |= notSelected ? 0x800L : 0x400L;
                }
                // The first check box is visible exactly when not selected; this is recomputed
                // only when selected or all changed.
                firstVisible = (dirtyFlags & 0x30L) != 0L ? ViewDataBinding.safeUnbox(Boolean.valueOf(notSelected)) : false;
            } else {
                notSelected = false;
                firstVisible = false;
            }
        } else {
            isSelected = false;
            notSelected = false;
            firstVisible = false;
        }
        boolean sharing;
        // The sharing field is read and registered as local field 0 only on the selected branch.
        if ((dirtyFlags & 0x80L) != 0L) {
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
        boolean deviceInfoIsSelect;
        if ((dirtyFlags & 0xa00L) != 0L && deviceInfo != null) {
            deviceInfoIsSelect = deviceInfo.isSelect;
        } else {
            deviceInfoIsSelect = false;
        }
        long secondVisibleFlags = dirtyFlags & 0x35L;
        // The second check box ends up visible only when selected and sharing are both true; a
        // null stateHolder or sharing value counts as false.
        if (secondVisibleFlags == 0L || !isSelected) {
            sharing = false;
        }
        long checkedFlags = dirtyFlags & 0x38L;
        boolean secondChecked;
        // isSelect drives whichever check box is showing. Example: selected false and isSelect
        // true checks the first box and unchecks the second.
        if (checkedFlags != 0L) {
            secondChecked = isSelected ? deviceInfoIsSelect : false;
            if (notSelected) {
                firstChecked = deviceInfoIsSelect;
            }
        } else {
            secondChecked = false;
        }
        // Each view write is guarded by the same mask its value was derived under, so views with
        // unchanged inputs are not touched.
        if ((0x22L & dirtyFlags) != 0L) {
                ImageViewBindingAdapter.loadImage(this.iconImage, shareName, placeholder, null);
        }
        if ((dirtyFlags & 0x30L) != 0L) {
                ViewBindingAdapter.setVisible(this.firstCheckBox, firstVisible);
        }
        if (checkedFlags != 0L) {
                CompoundButtonBindingAdapter.setChecked(this.firstCheckBox, firstChecked);
                CompoundButtonBindingAdapter.setChecked(this.secondCheckBox, secondChecked);
        }
        if (secondVisibleFlags != 0L) {
                ViewBindingAdapter.setVisible(this.secondCheckBox, sharing);
        }
        // The nested child list and the divider appear only when the device has shared children,
        // and the detail text only while the share status is waiting.
        if ((dirtyFlags & 0x28L) != 0L) {
                ViewBindingAdapter.setVisible(this.rvStationDev, hasChildren);
                ViewBindingAdapter.setShown(this.divider, hasChildren);
                TextViewBindingAdapter.setText(this.nameText, deviceName);
                ViewBindingAdapter.setVisible(this.detailText, waiting);
        }
    }
}
