/*
 * Concrete binding for a live-view control button. Each of the three setters stores its input, ORs
 * in its own dirty bit and requests a rebind. executeBindings reads and clears the bits under the
 * lock and refreshes only the views whose inputs changed. The status, the helper and the button's
 * iconIndex are registered as observable local fields 0, 1 and 2, and onFieldChange turns their
 * notifications into the same bits. The bits are 1 status, 2 helper, 4 iconIndex, 8 button and 16
 * invalidateAll, and every update mask includes 16.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.R;
import com.valvodex.devices.datamodel.CameraLiveViewStatus;
import com.valvodex.devices.datamodel.ControlPanelButton;
import com.valvodex.devices.helper.ViewStateHelper;
import com.valvodex.modular.utils.bdadapter.ImageViewBindingAdapter;
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;

public class ItemLiveControlBtnBindingImpl extends ItemLiveControlBtnBinding {

    public long dirtyFlags;
    @NonNull
    public final TextView label;

    public ItemLiveControlBtnBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // bindings holds the layout's views by their binding index
    private ItemLiveControlBtnBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (ConstraintLayout) bindings[0]);
        // -1 sets every bit, but invalidateAll below replaces it with 16.
        this.dirtyFlags = -1L;
        this.icon.setTag(null);
        TextView textView = (TextView) bindings[2];
        this.label = textView;
        textView.setTag(null);
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setViewStateHelper(@Nullable ViewStateHelper helper) {
        // Registered as local field 1, so later notifications from the helper reach
        // onChangeViewStateHelper.
        updateRegistration(1, helper);
        this.viewStateHelper = helper;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public final void setControlButton(@Nullable ControlPanelButton btn) {
        // The button itself is not registered, so in-place edits to its textRes reach the label
        // only when bit 8 or 16 is set again.
        this.controlButton = btn;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void setLiveViewStatus(@Nullable CameraLiveViewStatus status) {
        updateRegistration(0, status);
        this.liveViewStatus = status;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ControlPanelButton controlPanelButton = this.controlButton;
        CameraLiveViewStatus liveViewStatus = this.liveViewStatus;
        ViewStateHelper viewStateHelper = this.viewStateHelper;
        float alpha = 0.0f;
        int iconRes = 0;
        // The masks are 27 = 16|8|2|1 for enabled state and alpha, 28 = 16|8|4 for the icon, and
        // 24 = 16|8 for the text. For example, a status change alone gives flags 1, which matches
        // only 27, so enabled state and alpha are recomputed while the icon and text stay.
        int type = (flags & 27) != 0 ? controlPanelButton != null ? controlPanelButton.type : 0 : 0;
        ObservableInt observableInt = null;
        boolean enabled = false;
        if ((flags & 28) != 0) {
            if (controlPanelButton != null) {
                observableInt = controlPanelButton.iconIndex;
            }
            // Runs on each icon refresh, so local field 2 follows the current button's
            // ObservableInt. A null button passes null here and the icon gets resource 0.
            updateRegistration(2, observableInt);
            iconRes = observableInt != null ? observableInt.a : 0;
        }
        int textRes = (flags & 24) != 0 ? controlPanelButton != null ? controlPanelButton.textRes : 0 : 0;
        // With a null helper, alpha stays 0 and enabled stays false, so the icon, label and
        // container are disabled.
        if ((flags & 27) != 0 && viewStateHelper != null) {
            alpha = viewStateHelper.getEnabledAlpha(type, liveViewStatus);
            enabled = viewStateHelper.isEnabled(type, liveViewStatus);
        }
        if ((flags & 28) != 0) {
            ImageViewBindingAdapter.setImageRes(this.icon, iconRes);
        }
        if ((flags & 27) != 0) {
            ViewBindingAdapter.setEnabled(this.icon, enabled);
            ViewBindingAdapter.setEnabled(this.label, enabled);
            ViewBindingAdapter.setEnabled(this.container, enabled);
            // The alpha is applied only when the build SDK level is at least 11; below that, only
            // the enabled state changes.
            if (getBuildSdkInt() >= 11) {
                this.icon.setAlpha(alpha);
                this.label.setAlpha(alpha);
            }
        }
        if ((flags & 24) != 0) {
            this.label.setText(textRes);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is part of all three masks, so the next executeBindings refreshes the icon,
            // enabled state, alpha and text.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object sender, int propertyId) {
        boolean changed;
        if (localFieldId != 0) {
            // Local field 0 is the status, 1 the helper and 2 the button's iconIndex, matching the
            // registration ids; any other id returns false.
            changed = localFieldId != 1 ? localFieldId == 2 ? onChangeControlButtonIconIndex((ObservableInt) sender, propertyId) : false : onChangeViewStateHelper((ViewStateHelper) sender, propertyId);
        } else {
            changed = onChangeLiveViewStatus((CameraLiveViewStatus) sender, propertyId);
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Ids 16, 24 and 8 match the ids each setter passes to notifyPropertyChanged; an unknown
        // id returns false and stores nothing.
        if (16 == variableId) {
            setControlButton((ControlPanelButton) value);
        } else if (24 == variableId) {
            setLiveViewStatus((CameraLiveViewStatus) value);
        } else if (8 != variableId) {
            return false;
        } else {
            setViewStateHelper((ViewStateHelper) value);
        }
        return true;
    }

    /**
     * Each of the three handlers reacts only to property id 0 by setting its bit (1, 2 or 4) and
     * returning true; any other property id is reported as no change.
     */
    private boolean onChangeLiveViewStatus(CameraLiveViewStatus liveViewStatus, int propertyId) {
        if (propertyId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeViewStateHelper(ViewStateHelper viewStateHelper, int propertyId) {
        if (propertyId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Bit 4 appears only in mask 28, so an iconIndex change refreshes just the icon image.
     */
    private boolean onChangeControlButtonIconIndex(ObservableInt observableInt, int propertyId) {
        if (propertyId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        return true;
    }
}
