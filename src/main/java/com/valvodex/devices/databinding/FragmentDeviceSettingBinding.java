package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.fragment.state.DeviceSettingsStateHolder;
import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

/**
 * 设备设置数据绑定类。
 */
public abstract class FragmentDeviceSettingBinding extends ViewDataBinding {
    /**
     * Always 0, set once in the static initializer.
     */
    public static final int DEFAULT_VALUE;
    @NonNull public final ImageView arrowImage;
    @NonNull public final TextView statusText;
    @NonNull public final TextView footerText;
    @NonNull public final LayoutHeadSettingCameraBinding cameraHead;
    @NonNull public final Group groupTop;
    @NonNull public final Group groupMiddle;
    @NonNull public final Group groupBottom;
    @NonNull public final View firstDivider;
    @NonNull public final View secondDivider;
    @NonNull public final View thirdDivider;
    @NonNull public final View fourthDivider;
    @NonNull public final View fifthDivider;
    @NonNull public final View sixthDivider;
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ComToolBar toolBar;
    @NonNull public final RoundTextView actionButton;
    @NonNull public final RoundTextView confirmButton;
    @NonNull public final TextView valueText;
    @NonNull public final TextView labelText;
    @NonNull public final TextView nameText;
    @NonNull public final TextView detailText;
    @NonNull public final TextView hintText;
    @NonNull public final TextView summaryText;
    static {
        DEFAULT_VALUE = 0;
    }
    /**
     * Arguments come in a different order from the field declarations, so each view must be passed
     * in its own slot; for example, the nameText argument comes before valueText.
     */
    public FragmentDeviceSettingBinding(Object component, View root, Group groupTop, Group groupMiddle, Group groupBottom, View firstDivider, View secondDivider, View thirdDivider, View fourthDivider, View fifthDivider, View sixthDivider, ImageView arrowImage, LayoutHeadSettingCameraBinding cameraHead, ConstraintLayout rootLayout, ComToolBar toolBar, TextView nameText, TextView valueText, RoundTextView actionButton, TextView labelText, TextView statusText, RoundTextView confirmButton, TextView summaryText, TextView hintText, TextView detailText, TextView footerText) { super(root, 1, component); this.groupTop = groupTop; this.groupMiddle = groupMiddle; this.groupBottom = groupBottom; this.firstDivider = firstDivider; this.secondDivider = secondDivider; this.thirdDivider = thirdDivider; this.fourthDivider = fourthDivider; this.fifthDivider = fifthDivider; this.sixthDivider = sixthDivider; this.arrowImage = arrowImage; this.cameraHead = cameraHead; this.rootLayout = rootLayout; this.toolBar = toolBar; this.nameText = nameText; this.valueText = valueText; this.actionButton = actionButton; this.labelText = labelText; this.statusText = statusText; this.confirmButton = confirmButton; this.summaryText = summaryText; this.hintText = hintText; this.detailText = detailText; this.footerText = footerText; }
    /**
     * Implementations must keep the value in stateHolder and schedule a rebind. Null is accepted.
     */
    public abstract void setStateHolder(@Nullable DeviceSettingsStateHolder stateHolder);
    /**
     * Holds the last value given to setStateHolder, which may be null. The subclass reads it when
     * bindings execute.
     */
    @Bindable public DeviceSettingsStateHolder stateHolder;
}
