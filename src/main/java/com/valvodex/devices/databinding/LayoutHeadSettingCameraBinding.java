/*
 * Declares the abstract data binding for the camera settings header. It holds battery, signal and
 * camera state views, face containers with familiar and strange face lists, power and solar mode
 * rows, and an included face-placeholder binding. Subclasses hand every view to the constructor
 * and apply a DeviceSettingsStateHolder through setStateHolder, the one bindable variable declared
 * here.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.devices.fragment.state.DeviceSettingsStateHolder;
import com.valvodex.facerecognition.databinding.ViewFaceNoneBinding;
import com.valvodex.modular.widget.BatteryViewGroup;
import com.valvodex.modular.widget.RoundConstraintLayout;
import com.valvodex.modular.widget.WifiSignalView;
import com.flyco.roundview.RoundLinearLayout;

public abstract class LayoutHeadSettingCameraBinding extends ViewDataBinding{
    @NonNull
    public final BatteryViewGroup batteryView;
    /**
     * One of three RoundConstraintLayout containers; containerDetection, containerPower and
     * containerSolar are plain ConstraintLayouts.
     */
    @NonNull
    public final RoundConstraintLayout faceContainer;
    @NonNull
    public final RoundConstraintLayout secondaryRoundLayout;
    @NonNull
    public final ConstraintLayout containerDetection;
    @NonNull
    public final RoundConstraintLayout tertiaryRoundLayout;
    @NonNull
    public final ConstraintLayout containerPower;
    @NonNull
    public final ConstraintLayout containerSolar;
    /**
     * The top container is a RoundLinearLayout, unlike the other containers.
     */
    @NonNull
    public final RoundLinearLayout containerTop;
    @NonNull
    public final WifiSignalView signalView;
    @NonNull
    public final ImageView cameraSwitch;
    @NonNull
    public final ImageView cameraImage;
    /**
     * The three divider fields are typed as plain View, so any view class in the layout satisfies
     * them.
     */
    @NonNull
    public final View dividerOne;
    @NonNull
    public final View dividerTwo;
    @NonNull
    public final View dividerThree;
    @NonNull
    public final ConstraintLayout footerLayout;
    /**
     * Two separate lists, one for familiar faces and one for strange faces, each needing its own
     * adapter.
     */
    @NonNull
    public final RecyclerView rvFamiliarFace;
    @NonNull
    public final RecyclerView rvStrangeFace;
    @NonNull
    public final TextView cameraStateText;
    @NonNull
    public final TextView detectionText;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView cameraName;
    @NonNull
    public final TextView tvRemainingBattery;
    @NonNull
    public final TextView tvShareBy;
    @NonNull
    public final TextView solarModeText;
    @NonNull
    public final TextView workModeText;
    @NonNull
    public final TextView labelNine;
    @NonNull
    public final TextView tvUpgrading;
    /**
     * Holds the state holder for subclasses to bind from; this class itself never reads it.
     */
    @Bindable
    public DeviceSettingsStateHolder stateHolder;
    /**
     * The included layout's own binding, through which the face placeholder's views are reached.
     */
    @NonNull
    public final ViewFaceNoneBinding faceNoneBinding;

    /**
     * Every view arrives already resolved. Many parameters share a type, so subclasses must pass
     * them in exactly this order; a swapped pair would still compile and bind the wrong view.
     */
    public LayoutHeadSettingCameraBinding(
            Object component, View view,
            BatteryViewGroup batteryView,
            RoundConstraintLayout faceContainer,
            RoundConstraintLayout secondaryRoundLayout,
            ConstraintLayout containerDetection,
            RoundConstraintLayout tertiaryRoundLayout,
            ConstraintLayout containerPower,
            ConstraintLayout containerSolar,
            RoundLinearLayout containerTop,
            WifiSignalView signalView,
            ImageView cameraSwitch,
            ImageView cameraImage,
            View dividerOne,
            View dividerTwo,
            View dividerThree,
            ConstraintLayout footerLayout,
            RecyclerView rvFamiliarFace,
            RecyclerView rvStrangeFace,
            TextView cameraStateText,
            TextView detectionText,
            TextView labelThree,
            TextView cameraName,
            TextView tvRemainingBattery,
            TextView tvShareBy,
            TextView solarModeText,
            TextView workModeText,
            TextView labelNine,
            TextView tvUpgrading,
            ViewFaceNoneBinding faceNoneBinding
    ) {
        super(component, view, 8);
        this.batteryView = batteryView;
        this.faceContainer = faceContainer;
        this.secondaryRoundLayout = secondaryRoundLayout;
        this.containerDetection = containerDetection;
        this.tertiaryRoundLayout = tertiaryRoundLayout;
        this.containerPower = containerPower;
        this.containerSolar = containerSolar;
        this.containerTop = containerTop;
        this.signalView = signalView;
        this.cameraSwitch = cameraSwitch;
        this.cameraImage = cameraImage;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.footerLayout = footerLayout;
        this.rvFamiliarFace = rvFamiliarFace;
        this.rvStrangeFace = rvStrangeFace;
        this.cameraStateText = cameraStateText;
        this.detectionText = detectionText;
        this.labelThree = labelThree;
        this.cameraName = cameraName;
        this.tvRemainingBattery = tvRemainingBattery;
        this.tvShareBy = tvShareBy;
        this.solarModeText = solarModeText;
        this.workModeText = workModeText;
        this.labelNine = labelNine;
        this.tvUpgrading = tvUpgrading;
        this.faceNoneBinding = faceNoneBinding;
    }

    /**
     * The only setter declared here; implementations decide how stateHolder reaches the views.
     */
    public abstract void setStateHolder(@Nullable DeviceSettingsStateHolder stateHolder);
}
