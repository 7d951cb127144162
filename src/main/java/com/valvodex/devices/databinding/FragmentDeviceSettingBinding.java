/*
 * Declares the abstract data-binding class for the device settings layout. It holds final
 * references to the layout's groups, dividers, texts, round buttons and toolbar, plus an included
 * camera header binding and a bindable state holder. The static inflate methods pass
 * R.layout.fragment_device_setting to DataBindingUtil and return the binding it creates.
 * Subclasses must implement setStateHolder so that a new holder reaches the bound views.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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
    public static final int DEFAULT_VALUE;
    @NonNull public final ImageView llHeadBg;
    @NonNull public final TextView statusText;
    @NonNull public final TextView footerText;
    /**
     * This is the binding of an included layout, not a plain view, so its own bindings run as part
     * of this binding's pass.
     */
    @NonNull public final LayoutHeadSettingCameraBinding llHeadCamera;
    @NonNull public final Group gpSpotlight;
    @NonNull public final Group group;
    @NonNull public final Group groupDeviceShare;
    @NonNull public final View firstDivider;
    @NonNull public final View secondDivider;
    @NonNull public final View thirdDivider;
    @NonNull public final View fourthDivider;
    @NonNull public final View fifthDivider;
    @NonNull public final View sixthDivider;
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ComToolBar toolBar;
    @NonNull public final RoundTextView tvDel;
    @NonNull public final RoundTextView tvNewVersion;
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
     * Parameters arrive in a different order from the field declarations: groups and dividers come
     * first, then the header image and camera header, the root, the toolbar and the texts. Each
     * parameter is assigned to the field of the same name. A caller that swaps two views of the
     * same type gets no compile error.
     */
    public FragmentDeviceSettingBinding(Object component, View root, Group gpSpotlight, Group group, Group groupDeviceShare, View firstDivider, View secondDivider, View thirdDivider, View fourthDivider, View fifthDivider, View sixthDivider, ImageView llHeadBg, LayoutHeadSettingCameraBinding llHeadCamera, ConstraintLayout rootLayout, ComToolBar toolBar, TextView nameText, TextView valueText, RoundTextView tvDel, TextView labelText, TextView statusText, RoundTextView tvNewVersion, TextView summaryText, TextView hintText, TextView detailText, TextView footerText) { super(root, 1, component); this.gpSpotlight = gpSpotlight; this.group = group; this.groupDeviceShare = groupDeviceShare; this.firstDivider = firstDivider; this.secondDivider = secondDivider; this.thirdDivider = thirdDivider; this.fourthDivider = fourthDivider; this.fifthDivider = fifthDivider; this.sixthDivider = sixthDivider; this.llHeadBg = llHeadBg; this.llHeadCamera = llHeadCamera; this.rootLayout = rootLayout; this.toolBar = toolBar; this.nameText = nameText; this.valueText = valueText; this.tvDel = tvDel; this.labelText = labelText; this.statusText = statusText; this.tvNewVersion = tvNewVersion; this.summaryText = summaryText; this.hintText = hintText; this.detailText = detailText; this.footerText = footerText; }
    /**
     * Implementations store the holder and schedule a rebind, and the annotation allows null.
     */
    public abstract void setStateHolder(@Nullable DeviceSettingsStateHolder stateHolder);
    /**
     * Binding execution reads this field. Set it through setStateHolder rather than directly,
     * because only the setter marks the binding dirty and requests a rebind.
     */
    @Bindable public DeviceSettingsStateHolder stateHolder;

    @NonNull
    public static FragmentDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add getRoot to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // When attachToRoot is true, the inflated view is added to root, which must then be
        // non-null. When it is false, root only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_device_setting, root, attachToRoot);
    }
}
