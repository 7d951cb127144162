/*
 * Concrete binding for a playback control button, built like the live-view control binding. Each
 * of the three setters stores the button, status or UI state helper, ORs in its bit and calls s().
 * e() reads and clears the bits under the lock, then refreshes the icon, enabled state, alpha and
 * text only where the matching bits are set. The status, the helper and the button's iconIndex go
 * to B with local ids 0, 1 and 2, the same ids q routes to the three onChange handlers. The bits
 * are 1 status, 2 helper, 4 iconIndex, 8 button and 16 set by n().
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
import com.valvodex.devices.helper.TuyaPlaybackUIStateHelper;
import com.valvodex.modular.utils.bdadapter.ImageViewBindingAdapter;
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;

public class ItemPlaybackControlBtnBindingImpl extends ItemPlaybackControlBtnBinding {

    public long dirtyFlags;

    public ItemPlaybackControlBtnBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.p(bindingComponent, root, 3, null, null));
    }

    // bindings holds the layout's views by their binding index
    private ItemPlaybackControlBtnBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[2]);
        // -1 sets every bit, but n() below replaces it with 16.
        this.dirtyFlags = -1L;
        this.icon.setTag(null);
        this.container.setTag(null);
        this.label.setTag(null);
        root.setTag(R.id.dataBinding, this);
        n();
    }

    @Override
    public final void setUiStateHelper(@Nullable TuyaPlaybackUIStateHelper helper) {
        // Local id 1 matches the helper branch in q.
        B(1, helper);
        this.uiStateHelper = helper;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(8);
        s();
    }

    @Override
    public final void setControlButton(@Nullable ControlPanelButton btn) {
        // Only stored, with no B call for the button itself, so in-place edits to its textRes
        // reach the label only when bit 8 or 16 is set again.
        this.controlButton = btn;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(16);
        s();
    }

    @Override
    public final void setLiveViewStatus(@Nullable CameraLiveViewStatus status) {
        B(0, status);
        this.liveViewStatus = status;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(24);
        s();
    }

    @Override
    public final void e() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ControlPanelButton controlPanelButton = this.controlButton;
        CameraLiveViewStatus liveViewStatus = this.liveViewStatus;
        TuyaPlaybackUIStateHelper tuyaPlaybackUIStateHelper = this.uiStateHelper;
        float alpha = 0.0f;
        boolean isEnabled = false;
        ObservableInt observableInt = null;
        int iconRes = 0;
        // Mask 28 = 16|8|4: the icon follows a new button, a change to its iconIndex, or n(). A
        // null button passes null to B and gives resource 0.
        if ((flags & 28) != 0) {
            if (controlPanelButton != null) {
                observableInt = controlPanelButton.iconIndex;
            }
            B(2, observableInt);
            iconRes = observableInt != null ? observableInt.a : 0;
        }
        // Mask 24 = 16|8 limits the text to button changes and n(), while mask 27 = 16|8|2|1
        // recomputes type, enabled state and alpha. For example, a helper change alone gives flags
        // 2: 2&27 is 2, but 2&28 and 2&24 are 0, so the icon and text stay.
        int textRes = (flags & 24) != 0 ? controlPanelButton != null ? controlPanelButton.textRes : 0 : 0;
        int type = (flags & 27) != 0 ? controlPanelButton != null ? controlPanelButton.type : 0 : 0;
        // With a null helper, alpha stays 0 and enabled stays false for the icon, container and
        // label.
        if ((flags & 27) != 0 && tuyaPlaybackUIStateHelper != null) {
            alpha = tuyaPlaybackUIStateHelper.getEnabledAlpha(type, liveViewStatus);
            isEnabled = tuyaPlaybackUIStateHelper.isEnabled(type, liveViewStatus);
        }
        if ((flags & 28) != 0) {
            ImageViewBindingAdapter.setImageRes(this.icon, iconRes);
        }
        if ((flags & 27) != 0) {
            ViewBindingAdapter.setEnabled(this.icon, isEnabled);
            ViewBindingAdapter.setEnabled(this.container, isEnabled);
            ViewBindingAdapter.setEnabled(this.label, isEnabled);
            // Alpha is applied only when the static ViewDataBinding.n is at least 11; otherwise
            // only the enabled state changes.
            if (ViewDataBinding.n >= 11) {
                this.icon.setAlpha(alpha);
                this.label.setAlpha(alpha);
            }
        }
        if ((flags & 24) != 0) {
            this.label.setText(textRes);
        }
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void n() {
        synchronized (this) {
            // 16 is in masks 24, 27 and 28, so the next e() refreshes every view.
            this.dirtyFlags = 16L;
        }
        s();
    }

    @Override
    public final boolean q(int localFieldId, int propertyId, Object sender) {
        boolean changed;
        if (localFieldId != 0) {
            // Local id 0 is the status, 1 the helper and 2 the iconIndex; any other id returns
            // false.
            changed = localFieldId != 1 ? localFieldId == 2 ? onChangeControlButtonIconIndex((ObservableInt) sender, propertyId) : false : onChangeUiStateHelper((TuyaPlaybackUIStateHelper) sender, propertyId);
        } else {
            changed = onChangeLiveViewStatus((CameraLiveViewStatus) sender, propertyId);
        }
        return changed;
    }

    @Override
    public final boolean z(int variableId, @Nullable Object value) {
        // Variable ids 16, 24 and 8 are the ids each setter passes to notifyPropertyChanged; any
        // other id returns false with nothing stored.
        if (16 == variableId) {
            setControlButton((ControlPanelButton) value);
        } else if (24 == variableId) {
            setLiveViewStatus((CameraLiveViewStatus) value);
        } else if (8 != variableId) {
            return false;
        } else {
            setUiStateHelper((TuyaPlaybackUIStateHelper) value);
        }
        return true;
    }

    /**
     * Each of the three handlers below reacts only to property id 0 by setting bit 1, 2 or 4 and
     * returning true; other property ids report no change.
     */
    private boolean onChangeLiveViewStatus(CameraLiveViewStatus cameraLiveViewStatus, int propertyId) {
        if (propertyId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeUiStateHelper(TuyaPlaybackUIStateHelper tuyaPlaybackUIStateHelper, int propertyId) {
        if (propertyId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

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
